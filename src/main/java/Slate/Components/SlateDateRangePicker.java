/*
 * Builds a Swing date-range picker: a read-only text field shows the chosen start and end dates,
 * and a click on the control, or Space or F2 while the field has focus, toggles a popup with quick
 * shortcuts and two side-by-side month grids. The range lives in fechaDesde and fechaHasta, with
 * starts snapped to midnight and ends to the last millisecond of their day. Every change goes
 * through actualizarTextoRango to update the text and refrescarMesesCalendario to rebuild both
 * grids from vistaMesIzquierda. Day clicks work as a two-step selection, while shortcuts set both
 * ends at once and close the popup. RoundedBorder outlines both the field and the popup and
 * recolors while the editor holds focus.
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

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

/**
 * Callers read the range through getInitialDate and getFinalDate; there is no setter, so the range
 * changes only through day clicks and shortcuts inside the popup.
 */
public class SlateDateRangePicker extends JPanel {

    private JTextField editor;
    private JLabel lblIconoCalendario;
    private JPopupMenu popupMenu;

    /**
     * Start of the range, set to 00:00:00.000 of its day wherever it is assigned.
     */
    private Date fechaDesde;
    /**
     * End of the range at 23:59:59.999 of its day. It is null after the first click of a new
     * selection until the second click completes it.
     */
    private Date fechaHasta;
    
    // Primer mes visible en el calendario de rango
    private Calendar vistaMesIzquierda;

    /**
     * Day/month/year pattern used only for the editor text; the month titles build their own
     * formatter.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("dd/MM/yyyy");
    
    // Contenedores del calendario de rango
    private JPanel panelCalendariosContainer;
    private JLabel lblMesAnioIzq;
    private JLabel lblMesAnioDer;
    /**
     * Each grid holds 49 cells in a 7x7 layout: one row of weekday headers, then 42 day labels,
     * all rebuilt on every refresh.
     */
    private JPanel gridDiasIzq;
    private JPanel gridDiasDer;
    
    /**
     * Time in milliseconds when the popup last began to hide; alternarPopup ignores a reopen
     * request that comes within 250 ms of it.
     */
    private long lastCloseTime = 0;
    private static final Color SLATE_BORDER = new Color(203, 213, 225);
    private static final Color SLATE_FOCUS_BORDER = new Color(148, 163, 184);
    private static final Color SLATE_TEXT_MAIN = new Color(30, 41, 59);
    private static final Color SLATE_TEXT_MUTED = new Color(100, 116, 139);
    private static final Color SLATE_BG_ALT = new Color(248, 250, 252);
    private static final Color SLATE_HOVER = new Color(37, 99, 235);
    private static final Color SLATE_SELECTED_BG = new Color(219, 234, 254); // Fondo suave para el rango
    private static final Color SLATE_ACTIVE_BG = new Color(37, 99, 235); // Fondo azul sólido vibrante para inicio/fin
    private static final Color SLATE_DAY_HOVER = new Color(226, 232, 240);

    public SlateDateRangePicker() {
        setLayout(new BorderLayout());
        setBackground(Color.WHITE); 
        setFocusable(false);

        // --- Inicializar valores predeterminados ---
        Calendar cal = Calendar.getInstance();
        // The time is cleared first so the default start is the first of the current month at
        // midnight.
        configurarHoraInicio(cal);
        // Primer día del mes actual por defecto
        cal.set(Calendar.DAY_OF_MONTH, 1);
        fechaDesde = cal.getTime();
        
        // Hoy al final del día por defecto
        Calendar calHoy = Calendar.getInstance();
        // The default end is today at the last millisecond, so the whole of today is inside the
        // range.
        configurarHoraFin(calHoy);
        fechaHasta = calHoy.getTime();

        // The left grid opens on the month of the default start. This must be set before
        // crearPopupCalendario, because its first refresh formats this calendar.
        vistaMesIzquierda = Calendar.getInstance();
        vistaMesIzquierda.setTime(fechaDesde);
        vistaMesIzquierda.set(Calendar.DAY_OF_MONTH, 1);
        configurarHoraInicio(vistaMesIzquierda);

        // --- Editor de texto (no editable, muestra el rango) ---
        editor = new JTextField(20);
        editor.setBorder(BorderFactory.createEmptyBorder());
        editor.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        editor.setForeground(SLATE_TEXT_MAIN);
        editor.setOpaque(false);
        // Not editable, so the text is written only by actualizarTextoRango and always matches the
        // stored dates.
        editor.setEditable(false);
        editor.setCursor(new Cursor(Cursor.HAND_CURSOR));

        actualizarTextoRango();

        // The outer RoundedBorder is tied to the editor, so the whole panel outline recolors while
        // the editor has focus; the inner empty border pads the content inside it.
        setBorder(BorderFactory.createCompoundBorder(
                new RoundedBorder(SLATE_BORDER, SLATE_FOCUS_BORDER, 8, 1.2f, editor),
                BorderFactory.createEmptyBorder(4, 10, 4, 10)));

        // --- Ícono desplegable (triángulo) ---
        lblIconoCalendario = new JLabel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(SLATE_TEXT_MUTED);
                int w = getWidth();
                int h = getHeight();
                // Draws a downward triangle 8 px wide and 5 px tall around the center; at a 20x20
                // size its points are (6,8), (14,8) and (10,13).
                int[] xPoints = {w / 2 - 4, w / 2 + 4, w / 2};
                int[] yPoints = {h / 2 - 2, h / 2 - 2, h / 2 + 3};
                g2.fillPolygon(xPoints, yPoints, 3);
                g2.dispose();
            }
        };
        lblIconoCalendario.setPreferredSize(new Dimension(20, 20));
        lblIconoCalendario.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 2));
        lblIconoCalendario.setCursor(new Cursor(Cursor.HAND_CURSOR));

        add(editor, BorderLayout.CENTER);
        add(lblIconoCalendario, BorderLayout.EAST);

        // Built only after the editor and the date defaults exist, since its first refresh reads
        // vistaMesIzquierda.
        crearPopupCalendario();

        // The border checks focus only when it paints, so repainting the panel on each focus
        // change is what switches the outline color.
        editor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) { repaint(); }
            @Override
            public void focusLost(FocusEvent e) { repaint(); }
        });

        // Space and F2 act only while the editor has focus, and both map to the same toggle
        // action.
        editor.getInputMap(JComponent.WHEN_FOCUSED)
                .put(KeyStroke.getKeyStroke("SPACE"), "alternarPopup");
        editor.getInputMap(JComponent.WHEN_FOCUSED)
                .put(KeyStroke.getKeyStroke("F2"), "alternarPopup");
        editor.getActionMap().put("alternarPopup", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                alternarPopup();
            }
        });

        // One listener serves the editor, the arrow icon and the panel, so a click anywhere on the
        // control moves focus to the editor, which lights the border, and toggles the popup.
        MouseAdapter interaccionAdapter = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                editor.requestFocusInWindow();
                alternarPopup();
            }
        };

        editor.addMouseListener(interaccionAdapter);
        lblIconoCalendario.addMouseListener(interaccionAdapter);
        addMouseListener(interaccionAdapter);
    }

    /**
     * If the popup is open when the control is clicked, the popup normally hides as the press
     * lands outside it, which stamps lastCloseTime. The 250 ms check then stops the click that
     * follows from opening it again at once.
     */
    private void alternarPopup() {
        if (popupMenu.isVisible()) {
            popupMenu.setVisible(false);
        } else {
            if (System.currentTimeMillis() - lastCloseTime > 250) {
                // Anchored to this panel, left-aligned and 5 px below its bottom edge.
                popupMenu.show(this, 0, getHeight() + 5);
            }
        }
    }

    /**
     * Three states: a full range, a start that is waiting for its second click, and no start at
     * all.
     */
    private void actualizarTextoRango() {
        if (fechaDesde != null && fechaHasta != null) {
            editor.setText(FORMATTER.format(fechaDesde) + "    →    " + FORMATTER.format(fechaHasta));
        } else if (fechaDesde != null) {
            editor.setText(FORMATTER.format(fechaDesde) + "    →    Seleccione fecha...");
        } else {
            editor.setText("Seleccione rango de fechas");
        }
    }

    private void crearPopupCalendario() {
        // Only a rounded rectangle in the background color is filled. With opacity turned off,
        // Swing does not fill the square corners first, and the RoundedBorder with the same 12 px
        // radius traces the edge.
        popupMenu = new JPopupMenu() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(getBackground());
                g2.fillRoundRect(0, 0, getWidth(), getHeight(), 12, 12);
                g2.dispose();
            }
        };
        popupMenu.setOpaque(false);
        popupMenu.setBackground(Color.WHITE);
        popupMenu.setBorder(BorderFactory.createCompoundBorder(
                new RoundedBorder(SLATE_BORDER, SLATE_BORDER, 12, 1.2f, null),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)
        ));

        // Only the hide event is used: it records the time that alternarPopup compares against.
        popupMenu.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                lastCloseTime = System.currentTimeMillis();
            }
            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {}
        });

        // Layout principal del Popup (Horizontal: Shortcuts izq | Calendarios der)
        JPanel panelPrincipal = new JPanel(new BorderLayout(15, 0));
        panelPrincipal.setBackground(Color.WHITE);

        // --- PANEL DE ATAJOS RÁPIDOS (Lado izquierdo) ---
        JPanel panelAtajos = new JPanel();
        panelAtajos.setLayout(new BoxLayout(panelAtajos, BoxLayout.Y_AXIS));
        panelAtajos.setBackground(SLATE_BG_ALT); // Fondo gris muy suave
        panelAtajos.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 0, 1, new Color(226, 232, 240)),
                BorderFactory.createEmptyBorder(5, 5, 5, 10)
        ));

        // Each label text is also the key that aplicarAtajo switches on, so a renamed entry must
        // be renamed there as well. Otherwise its click sets both ends to the current instant with
        // no time snapping.
        String[] atajos = {"Hoy", "Ayer", "Mes actual", "Mes anterior", "Año actual", "Todos los días"};
        for (String atajo : atajos) {
            JLabel lblAtajo = new JLabel(atajo);
            lblAtajo.setFont(new Font("Segoe UI", Font.PLAIN, 13));
            lblAtajo.setForeground(SLATE_TEXT_MAIN);
            lblAtajo.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
            lblAtajo.setCursor(new Cursor(Cursor.HAND_CURSOR));
            lblAtajo.setAlignmentX(Component.LEFT_ALIGNMENT);

            lblAtajo.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) { lblAtajo.setForeground(SLATE_HOVER); }
                @Override
                public void mouseExited(MouseEvent e) { lblAtajo.setForeground(SLATE_TEXT_MAIN); }
                @Override
                public void mouseClicked(MouseEvent e) {
                    aplicarAtajo(atajo);
                    actualizarTextoRango();
                    refrescarMesesCalendario();
                    popupMenu.setVisible(false);
                }
            });
            panelAtajos.add(lblAtajo);
        }

        panelPrincipal.add(panelAtajos, BorderLayout.WEST);

        // --- PANEL DERECHO DE CALENDARIOS ---
        JPanel panelDerecho = new JPanel(new BorderLayout(0, 10));
        panelDerecho.setBackground(Color.WHITE);

        // --- NAVEGACIÓN DE CALENDARIOS ---
        JPanel panelNavegacion = new JPanel(new BorderLayout());
        panelNavegacion.setBackground(Color.WHITE);

        JButton btnAnterior = new JButton("‹");
        estiloBotonNav(btnAnterior);
        // Navigation moves only the left month. The right grid always shows the month after it, so
        // both shift by one month per click.
        btnAnterior.addActionListener(e -> {
            vistaMesIzquierda.add(Calendar.MONTH, -1);
            refrescarMesesCalendario();
        });

        JButton btnSiguiente = new JButton("›");
        estiloBotonNav(btnSiguiente);
        btnSiguiente.addActionListener(e -> {
            vistaMesIzquierda.add(Calendar.MONTH, 1);
            refrescarMesesCalendario();
        });

        lblMesAnioIzq = new JLabel("", SwingConstants.CENTER);
        lblMesAnioIzq.setFont(new Font("Segoe UI", Font.BOLD, 13));
        lblMesAnioIzq.setForeground(SLATE_TEXT_MAIN);

        lblMesAnioDer = new JLabel("", SwingConstants.CENTER);
        lblMesAnioDer.setFont(new Font("Segoe UI", Font.BOLD, 13));
        lblMesAnioDer.setForeground(SLATE_TEXT_MAIN);

        // Paneles de meses situados lado a lado sobre la barra de navegación
        JPanel panelMesesTitulos = new JPanel(new GridLayout(1, 2));
        panelMesesTitulos.setBackground(Color.WHITE);
        panelMesesTitulos.add(lblMesAnioIzq);
        panelMesesTitulos.add(lblMesAnioDer);

        panelNavegacion.add(btnAnterior, BorderLayout.WEST);
        panelNavegacion.add(panelMesesTitulos, BorderLayout.CENTER);
        panelNavegacion.add(btnSiguiente, BorderLayout.EAST);

        panelDerecho.add(panelNavegacion, BorderLayout.NORTH);

        // --- CONTENEDOR DOBLE DE CALENDARIOS ---
        panelCalendariosContainer = new JPanel(new GridLayout(1, 2, 20, 0));
        panelCalendariosContainer.setBackground(Color.WHITE);

        // Seven rows by seven columns fits the header row plus the six weeks of 42 days that
        // construirGrillaCalendario adds.
        gridDiasIzq = new JPanel(new GridLayout(7, 7, 2, 2));
        gridDiasDer = new JPanel(new GridLayout(7, 7, 2, 2));
        gridDiasIzq.setBackground(Color.WHITE);
        gridDiasDer.setBackground(Color.WHITE);

        panelCalendariosContainer.add(gridDiasIzq);
        panelCalendariosContainer.add(gridDiasDer);

        panelDerecho.add(panelCalendariosContainer, BorderLayout.CENTER);

        panelPrincipal.add(panelDerecho, BorderLayout.CENTER);

        popupMenu.add(panelPrincipal);

        // Renderizado inicial
        refrescarMesesCalendario();
    }

    private void estiloBotonNav(JButton btn) {
        btn.setBorderPainted(false);
        btn.setContentAreaFilled(false);
        btn.setFocusPainted(false);
        btn.setFont(new Font("Segoe UI", Font.BOLD, 16));
        btn.setForeground(SLATE_TEXT_MUTED);
        btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Rebuilds the titles and both grids. It must run after any change to the range or to the
     * visible month, because each cell's colors are set when the cell is built and change later
     * only on hover.
     */
    public void refrescarMesesCalendario() {
        // Month names follow the default locale.
        SimpleDateFormat formatoMesAnio = new SimpleDateFormat("MMMM yyyy");
        
        // Configurar título mes izquierdo
        lblMesAnioIzq.setText(formatoMesAnio.format(vistaMesIzquierda.getTime()));
        
        // Clonar e incrementar mes para el mes de la derecha
        Calendar calDer = (Calendar) vistaMesIzquierda.clone();
        // The right month is a moved clone, so vistaMesIzquierda stays as it is. Calendar.add
        // rolls the year, so a December view on the left gives January of the next year on the
        // right.
        calDer.add(Calendar.MONTH, 1);
        lblMesAnioDer.setText(formatoMesAnio.format(calDer.getTime()));
        
        // Reconstruir grillas de cada mes
        construirGrillaCalendario(gridDiasIzq, vistaMesIzquierda);
        construirGrillaCalendario(gridDiasDer, calDer);
        
        popupMenu.revalidate();
        popupMenu.repaint();
    }

    /**
     * Fills a grid for the month of mesBase: 7 weekday headers, then 42 consecutive days that
     * start on the Sunday on or before the first of that month.
     */
    private void construirGrillaCalendario(JPanel grid, Calendar mesBase) {
        grid.removeAll();
        
        // Encabezados de días de la semana
        String[] diasSemana = {"Do", "Lu", "Ma", "Mi", "Ju", "Vi", "Sa"};
        for (String d : diasSemana) {
            JLabel lbl = new JLabel(d, SwingConstants.CENTER);
            lbl.setFont(new Font("Segoe UI", Font.BOLD, 11));
            lbl.setForeground(SLATE_TEXT_MUTED);
            grid.add(lbl);
        }

        // Calendario dedicado para empezar a iterar desde el primer día de la grilla
        Calendar calIteracion = (Calendar) mesBase.clone();
        // Working on a clone leaves mesBase, which may be vistaMesIzquierda itself, unchanged.
        calIteracion.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so this gives the number of leading
        // days taken from the month before. Example: a month that starts on a Wednesday gives 4 -
        // 1 = 3, so the walk starts three days earlier, on a Sunday.
        int diaSemanaInicio = calIteracion.get(Calendar.DAY_OF_WEEK) - 1;
        
        // Retroceder días para alinear el domingo anterior (si el mes no empieza en domingo)
        calIteracion.add(Calendar.DAY_OF_MONTH, -diaSemanaInicio);

        // Cells are compared by month index only, so days from the neighboring months get the
        // muted color.
        int mesActualIndex = mesBase.get(Calendar.MONTH);

        // Renderizar ciclo completo de 42 cajas (6 semanas) para ambos calendarios
        for (int i = 0; i < 42; i++) {
            // Un clon final para capturarlo fuera del scope del bucle en los listeners anónimos
            final Calendar calDiaActual = (Calendar) calIteracion.clone();
            
            // Each cell keeps its own clone because calIteracion keeps moving, and the listeners
            // read this fixed copy later. Cell times stay at the midnight of vistaMesIzquierda, so
            // a cell equals a midnight start exactly.
            int diaNum = calDiaActual.get(Calendar.DAY_OF_MONTH);

            final JLabel lblDia = new JLabel(String.valueOf(diaNum), SwingConstants.CENTER);
            lblDia.setFont(new Font("Segoe UI", Font.PLAIN, 12));
            lblDia.setOpaque(true);
            
            // Llamar al cálculo de estilo (sin hover por defecto)
            aplicarEstiloDia(lblDia, calDiaActual.getTime(), mesActualIndex, false);

            lblDia.setCursor(new Cursor(Cursor.HAND_CURSOR));
            lblDia.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    aplicarEstiloDia(lblDia, calDiaActual.getTime(), mesActualIndex, true);
                }
                @Override
                public void mouseExited(MouseEvent e) {
                    aplicarEstiloDia(lblDia, calDiaActual.getTime(), mesActualIndex, false);
                }
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Cloned again so that setting the end-of-day time below leaves the cell's
                    // calendar untouched. The click starts a new range when there is no start yet
                    // or when a full range already exists; otherwise it completes the open range.
                    Calendar cTemp = (Calendar) calDiaActual.clone();
                    
                    // Logica de clicks de rango
                    if (fechaDesde == null || (fechaDesde != null && fechaHasta != null)) {
                        // Reiniciar rango
                        configurarHoraInicio(cTemp);
                        // A new range is started, and the end is cleared so the next click
                        // completes it.
                        fechaDesde = cTemp.getTime();
                        fechaHasta = null;
                    } else if (fechaHasta == null) {
                        // Completar rango
                        if (cTemp.getTime().before(fechaDesde)) {
                            // Invertir si se selecciona una fecha anterior a la inicial
                            Calendar cDesdeTemp = Calendar.getInstance();
                            // A click on a day before the start swaps the roles: the old start day
                            // becomes the end at 23:59:59.999, and the clicked day becomes the
                            // start. Example: with the start on the 10th, a click on the 4th gives
                            // the 4th through the end of the 10th.
                            cDesdeTemp.setTime(fechaDesde);
                            configurarHoraFin(cDesdeTemp);
                            fechaHasta = cDesdeTemp.getTime();
                            
                            configurarHoraInicio(cTemp);
                            fechaDesde = cTemp.getTime();
                        } else {
                            // Seleccionado hasta esta fecha (resetear horario fin del día para abarcar todo el día)
                            configurarHoraFin(cTemp);
                            // A click on the start day or any later day closes the range at the
                            // end of that day. Clicking the start day again gives a one-day range,
                            // because two equal midnights are not before each other.
                            fechaHasta = cTemp.getTime();
                        }
                    }
                    
                    // The popup stays open, so the next click can start a new range straight away.
                    actualizarTextoRango();
                    refrescarMesesCalendario();
                }
            });
            grid.add(lblDia);
            calIteracion.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void aplicarEstiloDia(JLabel lblDia, Date fechaActual, int mesActualIndex, boolean isHover) {
        // Endpoints match by calendar day, not by exact instant, because the end carries an
        // end-of-day time.
        boolean esInicioFin = (fechaDesde != null && esMismoDia(fechaActual, fechaDesde)) ||
                              (fechaHasta != null && esMismoDia(fechaActual, fechaHasta));
                              
        // The check is strict on both sides. A midnight cell is after a midnight start only on
        // later days, and it is before a 23:59:59.999 end on every day up to and including the end
        // day; the two endpoint days are covered by esInicioFin.
        boolean esSeleccionado = esInicioFin || 
                                 (fechaDesde != null && fechaHasta != null && 
                                  fechaActual.after(fechaDesde) && fechaActual.before(fechaHasta));

        // The month is worked out from the date, so days from the month before or after are muted.
        boolean esDelMes = (obtenerMes(fechaActual) == mesActualIndex);

        // The order of the checks sets the priority: endpoint style beats range fill, which beats
        // hover, so hovering a selected day changes nothing.
        if (esInicioFin) {
            // Inicio o fin: fondo azul sólido con texto blanco
            lblDia.setBackground(SLATE_ACTIVE_BG);
            lblDia.setForeground(Color.WHITE);
        } else if (esSeleccionado) {
            // Días intermedios del rango: fondo celeste suave con texto oscuro
            lblDia.setBackground(SLATE_SELECTED_BG);
            lblDia.setForeground(SLATE_TEXT_MAIN);
        } else if (isHover) {
            // Hover suave
            lblDia.setBackground(SLATE_DAY_HOVER);
            lblDia.setForeground(SLATE_TEXT_MAIN);
        } else {
            // Estilo normal
            if (esDelMes) {
                lblDia.setBackground(Color.WHITE);
                lblDia.setForeground(SLATE_TEXT_MAIN);
            } else {
                // Días fuera del mes opacados
                lblDia.setBackground(Color.WHITE);
                lblDia.setForeground(new Color(203, 213, 225));
            }
        }
    }

    /**
     * Month index from 0 to 11 in the default time zone, the same index that
     * construirGrillaCalendario passes in.
     */
    private int obtenerMes(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH);
    }

    /**
     * Compares year and day of year in the default time zone and ignores the time of day.
     */
    private boolean esMismoDia(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
               c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Snaps the calendar to midnight in place, so the caller's calendar is changed.
     */
    private void configurarHoraInicio(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Snaps the calendar to the last millisecond of the day, so an end stored this way is at or
     * after every instant of that day.
     */
    private void configurarHoraFin(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Both ends start from the current instant, and each case moves them and snaps their times.
     * The method then moves the left view to the month of the new start, so the grids show the
     * start month after the caller refreshes them.
     */
    private void aplicarAtajo(String atajo) {
        Calendar cal = Calendar.getInstance();
        Calendar calDesde = (Calendar) cal.clone();
        Calendar calHasta = (Calendar) cal.clone();

        switch (atajo) {
            case "Hoy":
                configurarHoraInicio(calDesde);
                configurarHoraFin(calHasta);
                break;
            case "Ayer":
                calDesde.add(Calendar.DAY_OF_MONTH, -1);
                calHasta.add(Calendar.DAY_OF_MONTH, -1);
                configurarHoraInicio(calDesde);
                configurarHoraFin(calHasta);
                break;
            case "Mes actual":
                calDesde.set(Calendar.DAY_OF_MONTH, 1);
                configurarHoraInicio(calDesde);
                configurarHoraFin(calHasta);
                break;
            case "Mes anterior":
                // Month arithmetic clamps the day. From the 31st, going back one month lands on
                // the last day of the month before, and the start is then set to day 1;
                // getActualMaximum gives the end that month's last day, for example 30 for a
                // 30-day month.
                calDesde.add(Calendar.MONTH, -1);
                calDesde.set(Calendar.DAY_OF_MONTH, 1);
                calHasta.add(Calendar.MONTH, -1);
                calHasta.set(Calendar.DAY_OF_MONTH, calHasta.getActualMaximum(Calendar.DAY_OF_MONTH));
                configurarHoraInicio(calDesde);
                configurarHoraFin(calHasta);
                break;
            case "Año actual":
                // The start is the first day of the year at midnight, and the end is today at the
                // last millisecond.
                calDesde.set(Calendar.DAY_OF_YEAR, 1);
                configurarHoraInicio(calDesde);
                configurarHoraFin(calHasta);
                break;
            case "Todos los días":
                // Un rango grande de regreso
                calDesde.add(Calendar.YEAR, -5);
                // The start is the same day five years back, at midnight; the end is today.
                configurarHoraInicio(calDesde);
                configurarHoraFin(calHasta);
                break;
        }

        this.fechaDesde = calDesde.getTime();
        this.fechaHasta = calHasta.getTime();
        // The view month is reset to day 1 at midnight, so the cell dates built from it keep their
        // midnight time.
        this.vistaMesIzquierda = (Calendar) calDesde.clone();
        this.vistaMesIzquierda.set(Calendar.DAY_OF_MONTH, 1);
        configurarHoraInicio(this.vistaMesIzquierda);
    }

    /**
     * Both getters return the stored Date objects; the final date is null while a day-click
     * selection is waiting for its second click.
     */
    public Date getInitialDate() { return fechaDesde; }
    public Date getFinalDate() { return fechaHasta; }

    // --- CLASE INTERNA ROUNDED BORDER ---
    private static class RoundedBorder implements Border {

        /**
         * focusColor and a stroke half a point thicker are used while the focus target holds
         * focus; targetComponent may be null, as it is for the popup.
         */
        private final Color normalColor;
        private final Color focusColor;
        private final int radius;
        private final float thickness;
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
            // The insets are fixed and do not depend on radius or thickness; the picker adds its
            // own padding through the empty border in its compound border.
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

            // Focus is read only when painting; nothing here listens for focus, so the owner must
            // repaint on focus changes, as the editor's focus listener does.
            boolean hasFocus = (targetComponent != null && targetComponent.isFocusOwner());

            // Fallback: if the container's first child holds focus, the focus style is drawn too.
            // For the picker that child is the editor, because it is added first.
            if (!hasFocus && c instanceof Container) {
                Container cont = (Container) c;
                if (cont.getComponentCount() > 0 && cont.getComponent(0).isFocusOwner()) {
                    hasFocus = true;
                }
            }

            if (hasFocus) {
                g2.setColor(focusColor);
                g2.setStroke(new BasicStroke(thickness + 0.5f));
            } else {
                g2.setColor(normalColor);
                g2.setStroke(new BasicStroke(thickness));
            }

            // Using width - 1 and height - 1 keeps the right and bottom strokes inside the
            // component bounds.
            g2.drawRoundRect(x, y, width - 1, height - 1, radius, radius);
            g2.dispose();
        }
    }
 
    /**
     * Returns the inner field itself; any text set on it from outside is replaced on the next
     * range change by actualizarTextoRango.
     */
    public JTextField getEditor() { return editor; }
}
