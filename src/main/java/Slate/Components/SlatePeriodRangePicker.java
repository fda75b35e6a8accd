/*
 * A compact Swing picker for a range of months. It shows the chosen range as read-only text,
 * "YYYYMM → YYYYMM". A click on the field, the arrow or the panel, or Space or F2 while the field
 * has focus, opens or closes a popup. The popup holds a column of shortcut ranges and two 4×3
 * month grids for consecutive years. The selection lives in four nullable fields, and every change
 * path updates them first, then calls actualizarTextoRango and refrescarPanelesMeses so the text
 * and the grids agree. Picking a range takes two month clicks. RoundedBorder repaints the outline
 * in a focus colour while the text field owns focus.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class SlatePeriodRangePicker extends JPanel {
    private JTextField txtRangoPeriodos;
    private JLabel lblIconoCalendario;
    private JPopupMenu popupMenu;
    
    // Variables de fecha para el rango
    private int anioVistaIzq;
    /**
     * Month indexes are 0-based, like Calendar.MONTH. A set start with a null end means the first
     * of the two selection clicks has happened and the second is awaited.
     */
    private Integer anioDesde = null;
    private Integer mesDesdeIndex = null; // 0-11
    private Integer anioHasta = null;
    private Integer mesHastaIndex = null; // 0-11
    
    /**
     * Both grids are emptied and rebuilt by construirGrillaMeses on every refresh, so only the
     * panels persist, never the month labels.
     */
    private JPanel gridMesesIzq;
    private JPanel gridMesesDer;
    /**
     * These labels show anioVistaIzq and anioVistaIzq + 1, matching the two grids below them.
     */
    private JLabel lblAnioIzq;
    private JLabel lblAnioDer;
    
    /**
     * Set whenever the popup starts to hide. alternarPopup refuses to reopen within 250 ms of this
     * time.
     */
    private long lastCloseTime = 0;
    
    // Colores de Slate
    private static final Color SLATE_BORDER = new Color(203, 213, 225); // #CBD5E1
    private static final Color SLATE_FOCUS_BORDER = new Color(148, 163, 184); // #94A3B8 (Slate Gray 400 para el foco)
    private static final Color SLATE_TEXT_MAIN = new Color(30, 41, 59);   // #1E293B
    private static final Color SLATE_TEXT_MUTED = new Color(100, 116, 139); // #64748B
    private static final Color SLATE_BG_ALT = new Color(248, 250, 252); // #F8FAFC
    private static final Color SLATE_HOVER = new Color(37, 99, 235);      // #2563EB
    private static final Color SLATE_SELECTED_BG = new Color(219, 234, 254); // #DBEAFE (Azul clarito para meses intermedios)
    private static final Color SLATE_ACTIVE_BG = new Color(37, 99, 235);     // #2563EB (Azul oscuro para los extremos seleccionados)
    private static final Color SLATE_DAY_HOVER = new Color(226, 232, 240); // #E2E8F0

    /**
     * Indexed by the 0-based month index, which is also the cell order in the 4×3 grids.
     */
    private static final String[] NOMBRE_MESES = {
            "Ene", "Feb", "Mar", "Abr", "May", "Jun",
            "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"
    };

    /**
     * The default range runs from January of the current year to the current month. For example,
     * if Calendar reports month index 4, the text reads YYYY01 → YYYY05 for the current year.
     */
    public SlatePeriodRangePicker() {
        setLayout(new BorderLayout());
        setBackground(Color.WHITE);
        setFocusable(false);
        // Preferred, minimum and maximum heights are all 30, so a stretching parent layout can
        // widen the picker but never make it taller.
        setPreferredSize(new Dimension(240, 30));
        setMinimumSize(new Dimension(180, 30));
        setMaximumSize(new Dimension(Short.MAX_VALUE, 30));

        Calendar cal = Calendar.getInstance();
        int anioActual = cal.get(Calendar.YEAR);
        int mesActual = cal.get(Calendar.MONTH); // 0-11

        anioDesde = anioActual;
        mesDesdeIndex = 0; // Enero
        anioHasta = anioActual;
        mesHastaIndex = mesActual;
        anioVistaIzq = anioActual;

        // Editor de Texto
        txtRangoPeriodos = new JTextField();
        txtRangoPeriodos.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        txtRangoPeriodos.setForeground(SLATE_TEXT_MAIN);
        txtRangoPeriodos.setOpaque(false);
        txtRangoPeriodos.setBorder(BorderFactory.createEmptyBorder());
        // The field is never edited by typing. Its text changes only through the popup, the
        // shortcuts or setRangoPeriodos.
        txtRangoPeriodos.setEditable(false);
        txtRangoPeriodos.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The text field must already exist here. The compound border set next also receives it,
        // so the outline colour can follow the field's focus.
        actualizarTextoRango();

        // Fondos y bordes del contenedor principal del componente
        setBorder(BorderFactory.createCompoundBorder(
            new RoundedBorder(SLATE_BORDER, SLATE_FOCUS_BORDER, 8, 1.2f, txtRangoPeriodos),
            BorderFactory.createEmptyBorder(2, 8, 2, 8)
        ));

        // Icono de Calendario / Flecha para desplegar
        lblIconoCalendario = new JLabel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // A copy of the graphics is used so the antialias hint and colour do not leak into
                // other painting; it is disposed at the end.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(SLATE_TEXT_MUTED);
                
                // Dibujamos un triángulo descendente
                int w = getWidth();
                int h = getHeight();
                // The triangle is centred in the label. For a 20×20 label its points are (6,8),
                // (14,8) and (10,13).
                int[] xPoints = {w/2 - 4, w/2 + 4, w/2};
                int[] yPoints = {h/2 - 2, h/2 - 2, h/2 + 3};
                g2.fillPolygon(xPoints, yPoints, 3);
                
                g2.dispose();
            }
        };
        lblIconoCalendario.setPreferredSize(new Dimension(20, 20));
        lblIconoCalendario.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        lblIconoCalendario.setCursor(new Cursor(Cursor.HAND_CURSOR));

        add(txtRangoPeriodos, BorderLayout.CENTER);
        add(lblIconoCalendario, BorderLayout.EAST);

        // Construir el Popup del calendario
        crearPopupRangoPeriodos();

        // Eventos para repintar el borde de foco (focus-within)
        txtRangoPeriodos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Repaints the whole picker, not the field, because the focus-dependent outline
                // belongs to the picker's border.
                repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                repaint();
            }
        });

        // Atajos de teclado y mouse para interactuar con el picker
        txtRangoPeriodos.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("SPACE"), "alternarPopup");
        txtRangoPeriodos.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F2"), "alternarPopup");
        txtRangoPeriodos.getActionMap().put("alternarPopup", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                alternarPopup();
            }
        });

        // Eventos para clics en el campo, icono o panel completo
        MouseAdapter interaccionAdapter = new MouseAdapter() {
            // The same handler is attached to the field, the arrow label and the panel itself, so
            // a click on the padding also toggles the popup.
            @Override
            public void mouseClicked(MouseEvent e) {
                txtRangoPeriodos.requestFocusInWindow();
                alternarPopup();
            }
        };
        txtRangoPeriodos.addMouseListener(interaccionAdapter);
        lblIconoCalendario.addMouseListener(interaccionAdapter);
        this.addMouseListener(interaccionAdapter);
    }

    /**
     * Hides the popup if it is showing. Otherwise it shows it 5 px below the picker, but only if
     * more than 250 ms have passed since the last close. If the press that lands on the field has
     * just auto-hidden the popup, the following click therefore does not reopen it at once.
     */
    private void alternarPopup() {
        if (popupMenu.isVisible()) {
            popupMenu.setVisible(false);
        } else if (System.currentTimeMillis() - lastCloseTime > 250) {
            popupMenu.show(this, 0, getHeight() + 5);
        }
    }

    private void actualizarTextoRango() {
        // Any missing endpoint shows the placeholder. This is the case between the first and
        // second month clicks, when the end is null.
        if (anioDesde == null || mesDesdeIndex == null || anioHasta == null || mesHastaIndex == null) {
            txtRangoPeriodos.setText("Seleccione rango de periodos");
            return;
        }
        // The month is converted to a 1-based number with a leading zero below 10. Index 2 becomes
        // "03" and index 10 becomes "11".
        String mD = ((mesDesdeIndex + 1) < 10 ? "0" : "") + (mesDesdeIndex + 1);
        String mH = ((mesHastaIndex + 1) < 10 ? "0" : "") + (mesHastaIndex + 1);
        txtRangoPeriodos.setText(anioDesde + mD + "    →    " + anioHasta + mH);
    }

    /**
     * Retorna el período inicial seleccionado en formato "YYYYMM".
     */
    public String getInitialPeriod() {
        // Returns null only when no start is set. The month is formatted as in
        // actualizarTextoRango.
        if (anioDesde == null || mesDesdeIndex == null) return null;
        String mD = ((mesDesdeIndex + 1) < 10 ? "0" : "") + (mesDesdeIndex + 1);
        return anioDesde + mD;
    }

    /**
     * Retorna el período final seleccionado en formato "YYYYMM".
     */
    public String getFinalPeriod() {
        // Returns null between the two selection clicks, while only the start is set, so callers
        // must handle null.
        if (anioHasta == null || mesHastaIndex == null) return null;
        String mH = ((mesHastaIndex + 1) < 10 ? "0" : "") + (mesHastaIndex + 1);
        return anioHasta + mH;
    }

    /**
     * Sobrescribe programáticamente el valor del rango de fechas (formato YYYYMM).
     */
    public void setRangoPeriodos(String desdeYYYYMM, String hastaYYYYMM) {
        // Both arguments must be exactly six characters, or the method returns with nothing
        // changed. The month part is made 0-based, so "03" gives index 2. All four numbers are
        // parsed before any is stored, so a parse error, swallowed by the catch, changes nothing.
        try {
            if (desdeYYYYMM == null || desdeYYYYMM.length() != 6) return;
            if (hastaYYYYMM == null || hastaYYYYMM.length() != 6) return;

            int anioD = Integer.parseInt(desdeYYYYMM.substring(0, 4));
            int mesD = Integer.parseInt(desdeYYYYMM.substring(4, 6)) - 1;
            int anioH = Integer.parseInt(hastaYYYYMM.substring(0, 4));
            int mesH = Integer.parseInt(hastaYYYYMM.substring(4, 6)) - 1;

            anioDesde = anioD;
            mesDesdeIndex = mesD;

            anioHasta = anioH;
            mesHastaIndex = mesH;

            // Moves the view so the start year appears in the left grid.
            anioVistaIzq = anioDesde;
            actualizarTextoRango();
            refrescarPanelesMeses();
        } catch (Exception e) {
            // Ignorar formato inválido
        }
    }

    /**
     * Builds the popup once. It also creates the year labels and grid panels that
     * refrescarPanelesMeses uses, so it must run before any refresh. It ends by filling the grids.
     */
    private void crearPopupRangoPeriodos() {
        popupMenu = new JPopupMenu() {
            @Override
            protected void paintComponent(Graphics g) {
                // Replaces the normal background painting with a rounded fill in the background
                // colour. setOpaque(false) below stops the rectangular default fill.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(getBackground());
                g2.fillRoundRect(0, 0, getWidth(), getHeight(), 12, 12);
                g2.dispose();
            }
        };
        popupMenu.setOpaque(false);
        popupMenu.setBackground(Color.WHITE);
        // The same colour is passed for both states and the target is null, so this outline never
        // changes with focus.
        popupMenu.setBorder(BorderFactory.createCompoundBorder(
            new RoundedBorder(SLATE_BORDER, SLATE_BORDER, 12, 1.2f, null),
            BorderFactory.createEmptyBorder(12, 12, 12, 12)
        ));

        // Listener para capturar y prevenir parpadeo de reapertura
        popupMenu.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // This fires however the popup closes (outside click, shortcut, toggle), so every
                // close feeds the 250 ms guard in alternarPopup.
                lastCloseTime = System.currentTimeMillis();
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {}
        });

        JPanel panelPrincipal = new JPanel(new BorderLayout(15, 0));
        panelPrincipal.setBackground(Color.WHITE);

        // 1. PANEL LATERAL IZQUIERDO (ATAJOS DE PERIODOS)
        JPanel panelAtajos = new JPanel();
        panelAtajos.setLayout(new BoxLayout(panelAtajos, BoxLayout.Y_AXIS));
        panelAtajos.setBackground(SLATE_BG_ALT);
        panelAtajos.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(0, 0, 0, 1, new Color(226, 232, 240)),
            BorderFactory.createEmptyBorder(5, 5, 5, 10)
        ));

        // These strings are both the visible text and the keys that aplicarAtajoRango compares
        // with equals. Changing one here needs the same change there.
        String[] atajos = {"Mes actual", "Mes anterior", "Año actual", "Últimos 6 meses", "Último año"};
        for (String atajo : atajos) {
            JLabel lblAtajo = new JLabel(atajo);
            lblAtajo.setFont(new Font("Segoe UI", Font.PLAIN, 12));
            lblAtajo.setForeground(SLATE_TEXT_MAIN);
            lblAtajo.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            lblAtajo.setCursor(new Cursor(Cursor.HAND_CURSOR));
            lblAtajo.setAlignmentX(Component.LEFT_ALIGNMENT);

            lblAtajo.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    lblAtajo.setForeground(SLATE_HOVER);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    lblAtajo.setForeground(SLATE_TEXT_MAIN);
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    // A shortcut sets the whole range at once, so the popup closes afterwards. A
                    // month click instead leaves it open for the second endpoint.
                    aplicarAtajoRango(atajo);
                    actualizarTextoRango();
                    refrescarPanelesMeses();
                    popupMenu.setVisible(false);
                }
            });
            panelAtajos.add(lblAtajo);
        }
        panelPrincipal.add(panelAtajos, BorderLayout.WEST);

        // 2. PANEL DERECHO (CALENDARIOS DOBLES)
        JPanel panelDerecho = new JPanel(new BorderLayout(0, 10));
        panelDerecho.setBackground(Color.WHITE);

        // Barra de navegación de dos años
        JPanel panelNavegacion = new JPanel(new BorderLayout());
        panelNavegacion.setBackground(Color.WHITE);

        JButton btnAnterior = new JButton("‹");
        estiloBotonNav(btnAnterior);
        btnAnterior.addActionListener(e -> {
            // The arrows move only the visible pair of years by one. The selected range is
            // unchanged.
            anioVistaIzq--;
            refrescarPanelesMeses();
        });

        JButton btnSiguiente = new JButton("›");
        estiloBotonNav(btnSiguiente);
        btnSiguiente.addActionListener(e -> {
            anioVistaIzq++;
            refrescarPanelesMeses();
        });

        lblAnioIzq = new JLabel("", SwingConstants.CENTER);
        lblAnioIzq.setFont(new Font("Segoe UI", Font.BOLD, 13));
        lblAnioIzq.setForeground(SLATE_TEXT_MAIN);

        lblAnioDer = new JLabel("", SwingConstants.CENTER);
        lblAnioDer.setFont(new Font("Segoe UI", Font.BOLD, 13));
        lblAnioDer.setForeground(SLATE_TEXT_MAIN);

        JPanel panelAniosTitulos = new JPanel(new GridLayout(1, 2, 30, 0));
        panelAniosTitulos.setBackground(Color.WHITE);
        panelAniosTitulos.add(lblAnioIzq);
        panelAniosTitulos.add(lblAnioDer);

        panelNavegacion.add(btnAnterior, BorderLayout.WEST);
        panelNavegacion.add(panelAniosTitulos, BorderLayout.CENTER);
        panelNavegacion.add(btnSiguiente, BorderLayout.EAST);

        panelDerecho.add(panelNavegacion, BorderLayout.NORTH);

        // Contenedor de las dos grillas de meses
        JPanel contenedorGrillas = new JPanel(new GridLayout(1, 2, 25, 0));
        contenedorGrillas.setBackground(Color.WHITE);

        // Twelve cells fill row by row, so the first row is Ene, Feb, Mar.
        gridMesesIzq = new JPanel(new GridLayout(4, 3, 6, 6));
        gridMesesDer = new JPanel(new GridLayout(4, 3, 6, 6));
        gridMesesIzq.setBackground(Color.WHITE);
        gridMesesDer.setBackground(Color.WHITE);

        contenedorGrillas.add(gridMesesIzq);
        contenedorGrillas.add(gridMesesDer);

        panelDerecho.add(contenedorGrillas, BorderLayout.CENTER);

        panelPrincipal.add(panelDerecho, BorderLayout.CENTER);

        popupMenu.add(panelPrincipal);

        refrescarPanelesMeses();
    }

    /**
     * Hides the default button border, fill and focus ring so only the arrow glyph shows.
     */
    private void estiloBotonNav(JButton btn) {
        btn.setBorderPainted(false);
        btn.setContentAreaFilled(false);
        btn.setFocusPainted(false);
        btn.setFont(new Font("Segoe UI", Font.BOLD, 16));
        btn.setForeground(SLATE_TEXT_MUTED);
        btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Public, so callers can resync the grids after changing state. It rebuilds both grids from
     * scratch. The revalidate and repaint are needed for the popup to lay out and show the newly
     * added labels.
     */
    public void refrescarPanelesMeses() {
        lblAnioIzq.setText(String.valueOf(anioVistaIzq));
        lblAnioDer.setText(String.valueOf(anioVistaIzq + 1));

        construirGrillaMeses(gridMesesIzq, anioVistaIzq);
        construirGrillaMeses(gridMesesDer, anioVistaIzq + 1);
        popupMenu.revalidate();
        popupMenu.repaint();
    }

    private void construirGrillaMeses(JPanel grid, int anio) {
        // Dropping the old labels also drops their listeners. Each new label's handlers capture
        // that label's year and month index.
        grid.removeAll();

        for (int i = 0; i < 12; i++) {
            final int mesIdx = i;
            JLabel lblMes = new JLabel(NOMBRE_MESES[i], SwingConstants.CENTER);
            lblMes.setFont(new Font("Segoe UI", Font.PLAIN, 12));
            lblMes.setOpaque(true);
            lblMes.setCursor(new Cursor(Cursor.HAND_CURSOR));
            lblMes.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));

            // The label is first styled without hover. The hover handlers then restyle only this
            // one label, not the whole grid.
            aplicarEstiloMes(lblMes, anio, mesIdx, false);

            lblMes.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    // Hover shows only on months outside the range, because aplicarEstiloMes
                    // checks endpoints and range first.
                    aplicarEstiloMes(lblMes, anio, mesIdx, true);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    aplicarEstiloMes(lblMes, anio, mesIdx, false);
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    // After the state changes the grids are rebuilt, so every label is restyled
                    // against the new range.
                    seleccionarPeriodo(anio, mesIdx);
                    actualizarTextoRango();
                    refrescarPanelesMeses();
                }
            });

            grid.add(lblMes);
        }
    }

    private void seleccionarPeriodo(int anio, int mes) {
        // A month is encoded as year * 100 + index, so numeric order matches calendar order. Index
        // 11 of year Y is Y*100+11, which is below Y*100+100, the value for January of Y+1.
        long seleccionadoValor = anio * 100L + mes;
        long desdeValor = (anioDesde != null && mesDesdeIndex != null) ? (anioDesde * 100L + mesDesdeIndex) : -1L;

        // A click with no start, or with a complete range, starts a new selection: it sets the
        // start and clears the end. Only a click while the end is null completes the range.
        if (anioDesde == null || (anioDesde != null && anioHasta != null)) {
            anioDesde = anio;
            mesDesdeIndex = mes;
            anioHasta = null;
            mesHastaIndex = null;
        } else if (anioHasta == null) {
            // Clicking before the start swaps the two. With a start at index 5 of year Y, a click
            // on index 2 of Y makes index 2 the start and index 5 the end. Clicking the same month
            // gives a one-month range.
            if (seleccionadoValor < desdeValor) {
                anioHasta = anioDesde;
                mesHastaIndex = mesDesdeIndex;
                anioDesde = anio;
                mesDesdeIndex = mes;
            } else {
                anioHasta = anio;
                mesHastaIndex = mes;
            }
        }
    }

    /**
     * Styles are chosen in priority order: endpoint, inside the range, hover, plain. An endpoint
     * or in-range cell therefore keeps its colour under the mouse.
     */
    private void aplicarEstiloMes(JLabel lblMes, int anio, int mesIdx, boolean isHover) {
        long actualVal = anio * 100L + mesIdx;
        // -1 marks a missing endpoint. It can never equal the encoded value of a month in year
        // zero or later.
        long valDesde = (anioDesde != null && mesDesdeIndex != null) ? (anioDesde * 100L + mesDesdeIndex) : -1L;
        long valHasta = (anioHasta != null && mesHastaIndex != null) ? (anioHasta * 100L + mesHastaIndex) : -1L;

        boolean esInicioFin = (valDesde != -1L && actualVal == valDesde) || (valHasta != -1L && actualVal == valHasta);
        // The comparison is strict because endpoints are handled above. From index 10 of Y to
        // index 1 of Y+1, January of Y+1 (value (Y+1)*100) lies between the two ends, so the range
        // spans the year boundary. With only a start set, nothing counts as in range.
        boolean enRango = (valDesde != -1L && valHasta != -1L && actualVal > valDesde && actualVal < valHasta);

        if (esInicioFin) {
            lblMes.setBackground(SLATE_ACTIVE_BG);
            lblMes.setForeground(Color.WHITE);
            lblMes.setFont(new Font("Segoe UI", Font.BOLD, 12));
        } else if (enRango) {
            lblMes.setBackground(SLATE_SELECTED_BG);
            lblMes.setForeground(SLATE_TEXT_MAIN);
            lblMes.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        } else if (isHover) {
            lblMes.setBackground(SLATE_DAY_HOVER);
            lblMes.setForeground(SLATE_TEXT_MAIN);
            lblMes.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        } else {
            lblMes.setBackground(Color.WHITE);
            lblMes.setForeground(SLATE_TEXT_MAIN);
            lblMes.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        }
    }

    /**
     * Each shortcut sets all four endpoint fields and moves the view to the start year. An
     * unrecognised string leaves everything unchanged.
     */
    private void aplicarAtajoRango(String atajo) {
        Calendar cal = Calendar.getInstance();
        int anioActual = cal.get(Calendar.YEAR);
        int mesActual = cal.get(Calendar.MONTH);

        if (atajo.equals("Mes actual")) {
            anioDesde = anioActual;
            mesDesdeIndex = mesActual;
            anioHasta = anioActual;
            mesHastaIndex = mesActual;
            anioVistaIzq = anioActual;
        } else if (atajo.equals("Mes anterior")) {
            Calendar calTemp = (Calendar) cal.clone();
            // Calendar.add carries into the year, so from January this gives December of the
            // previous year.
            calTemp.add(Calendar.MONTH, -1);
            anioDesde = calTemp.get(Calendar.YEAR);
            mesDesdeIndex = calTemp.get(Calendar.MONTH);
            anioHasta = anioDesde;
            mesHastaIndex = mesDesdeIndex;
            anioVistaIzq = anioDesde;
        } else if (atajo.equals("Año actual")) {
            anioDesde = anioActual;
            mesDesdeIndex = 0;
            anioHasta = anioActual;
            mesHastaIndex = mesActual;
            anioVistaIzq = anioActual;
        } else if (atajo.equals("Últimos 6 meses")) {
            Calendar calTemp = (Calendar) cal.clone();
            // The range counts five months back plus the current one, six in all. From index 2 the
            // start becomes index 9 of the previous year.
            calTemp.add(Calendar.MONTH, -5);
            anioDesde = calTemp.get(Calendar.YEAR);
            mesDesdeIndex = calTemp.get(Calendar.MONTH);
            anioHasta = anioActual;
            mesHastaIndex = mesActual;
            anioVistaIzq = anioDesde;
        } else if (atajo.equals("Último año")) {
            Calendar calTemp = (Calendar) cal.clone();
            // Going 11 months back gives twelve months inclusive. From index 4 the start is index
            // 5 of the previous year.
            calTemp.add(Calendar.MONTH, -11);
            anioDesde = calTemp.get(Calendar.YEAR);
            mesDesdeIndex = calTemp.get(Calendar.MONTH);
            anioHasta = anioActual;
            mesHastaIndex = mesActual;
            anioVistaIzq = anioDesde;
        }
    }

    /**
     * Custom Border para cambiar el color del borde según el foco interno
     */
    private static class RoundedBorder implements Border {
        private final Color normalColor;
        private final Color focusColor;
        private final int radius;
        private final float thickness;
        /**
         * May be null. Focus is read at paint time, which is why the picker repaints on the
         * field's focus changes.
         */
        private final JComponent targetComponent;

        public RoundedBorder(Color normalColor, Color focusColor, int radius, float thickness, JComponent targetComponent) {
            this.normalColor = normalColor;
            this.focusColor = focusColor;
            this.radius = radius;
            this.thickness = thickness;
            this.targetComponent = targetComponent;
        }

        @Override
        public Insets getBorderInsets(Component c) {
            // The insets are fixed and do not depend on radius or thickness. For the picker, the
            // empty border inside adds 2 px vertical and 8 px horizontal padding.
            return new Insets(3, 6, 3, 6);
        }

        @Override
        public boolean isBorderOpaque() {
            return false;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            
            // Focus counts if the target, or the painted container's first child, owns focus. For
            // the picker both are the text field, since it is added first.
            boolean hasFocus = (targetComponent != null && targetComponent.isFocusOwner());
            if (!hasFocus && c instanceof Container) {
                Container cont = (Container) c;
                if (cont.getComponentCount() > 0 && cont.getComponent(0).isFocusOwner()) {
                    hasFocus = true;
                }
            }

            if (hasFocus) {
                g2.setColor(focusColor);
                // The focused outline is half a unit thicker than the normal one.
                g2.setStroke(new BasicStroke(thickness + 0.5f));
            } else {
                g2.setColor(normalColor);
                g2.setStroke(new BasicStroke(thickness));
            }
            
            // Width and height are reduced by one so the stroke stays inside the component's
            // bounds. The radius is used for both arc dimensions.
            g2.drawRoundRect(x, y, width - 1, height - 1, radius, radius);
            g2.dispose();
        }
    }

    /**
     * Exposes the internal field so callers can focus it or attach listeners. Its text is
     * overwritten on every selection change.
     */
    public JTextField getEditor() {
        return txtRangoPeriodos;
    }
}
