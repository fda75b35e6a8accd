/*
 * Combines a masked date text field with a drop-down calendar popup, inside a rounded panel whose
 * outline follows enabled and focus state. Two pieces of state drive it: date, the selected day,
 * and vistaMes, the month the popup shows. Typed text reaches date through a strict parser when
 * Enter is pressed or focus leaves, while clicking a day cell sets date and rewrites the text.
 * refrescarCalendario rebuilds the grid from vistaMes and has to run after either one changes.
 * Clicking, Space or F2 toggles the popup, and when the picker is disabled every handler returns
 * early.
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
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.MaskFormatter;

/**
 * Selector de fecha premium y moderno.
 * Utiliza JFormattedTextField para validación estricta y un popup personalizado.
 */
public class SlateDatePicker extends JPanel {

    private JFormattedTextField editor;
    private JLabel lblIconoCalendario;

    private JPopupMenu popupMenu;
    /**
     * Starts as today at midnight; setDate ignores null and a parse only assigns a non-null
     * result, so it never becomes null here.
     */
    private Date date; 
    /**
     * Kept on day 1 at midnight wherever it is set; the navigation buttons move it by whole months
     * without touching date.
     */
    private Calendar vistaMes; 
    /**
     * Non-lenient, so text such as 31/02/2024 throws ParseException instead of rolling over into
     * March.
     */
    private final SimpleDateFormat formatter;
    private String formatoFecha;

    // Componentes de vista del calendario
    private JPanel gridDias;
    private JLabel lblMesAnio;

    /**
     * Time in milliseconds when the popup last began to hide; alternarPopup will not reopen it
     * within 250 ms of this.
     */
    private long lastCloseTime = 0;

    // Paleta de colores del componente
    private static final Color SLATE_BORDER = new Color(203, 213, 225);
    private static final Color SLATE_DISABLED_BORDER = new Color(226, 232, 240);
    private static final Color SLATE_FOCUS_BORDER = new Color(148, 163, 184);
    private static final Color SLATE_TEXT_MAIN = new Color(30, 41, 59);
    private static final Color SLATE_TEXT_MUTED = new Color(100, 116, 139);
    private static final Color SLATE_TEXT_DISABLED = new Color(148, 163, 184);
    private static final Color SLATE_BG_DISABLED = new Color(248, 250, 252);
    private static final Color SLATE_HOVER = new Color(37, 99, 235);
    private static final Color SLATE_DAY_HOVER = new Color(226, 232, 240);
    private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254);
    private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42);

    public SlateDatePicker() {
        // The default format and mask have the same length and separators, so a fully typed mask
        // matches the parser.
        this("dd/MM/yyyy", "##/##/####");
    }

    public SlateDatePicker(String formatoFecha, String patronMascara) {
        this.formatoFecha = formatoFecha;
        this.formatter = new SimpleDateFormat(formatoFecha);
        this.formatter.setLenient(false);

        // Layout principal del componente
        setLayout(new BorderLayout());
        setBackground(Color.WHITE);
        setFocusable(false); // El componente contenedor no recibe foco, el editor interno sí

        // --- DIMENSIONES EXPLÍCITAS ---
        // Ancho preferido 180px
        setPreferredSize(new Dimension(180, 30));
        // Altura fija de 30px
        setMinimumSize(new Dimension(120, 30));
        // Height is pinned at 30 in preferred, minimum and maximum sizes, so layouts that honour
        // maximum size can only stretch the width.
        setMaximumSize(new Dimension(Short.MAX_VALUE, 30));

        // Inicializa fecha
        Calendar cal = Calendar.getInstance();
        // Clearing the time lets date format and compare as a plain day.
        limpiarHora(cal);
        this.date = cal.getTime();
        this.vistaMes = Calendar.getInstance();
        this.vistaMes.setTime(this.date);
        this.vistaMes.set(Calendar.DAY_OF_MONTH, 1);
        limpiarHora(this.vistaMes);

        // --- EDITOR (Mask Formatter) ---
        editor = crearFormattedTextField(patronMascara);
        editor.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        editor.setForeground(SLATE_TEXT_MAIN); // Texto principal gris oscuro
        editor.setOpaque(true);
        editor.setBackground(Color.WHITE);
        // The editor gets no outline of its own because the panel's RoundedBorder draws the
        // outline around editor and icon together.
        editor.setBorder(BorderFactory.createEmptyBorder()); // Borde vacío
        editor.setSelectionColor(SELECTION_BG_COLOR);
        editor.setSelectedTextColor(SELECTION_TEXT_COLOR);

        // Must run after the editor exists; it writes the initial date into the masked text.
        actualizarTextoFecha();

        // --- BORDE DEL PANEL PRINCIPAL ---
        setBorder(BorderFactory.createCompoundBorder(
                new RoundedBorder(
                        SLATE_BORDER,
                        SLATE_FOCUS_BORDER,
                        SLATE_DISABLED_BORDER,
                        8,
                        1.2f,
                        editor,
                        this),
                BorderFactory.createEmptyBorder(2, 8, 2, 8)));

        // --- ICONO CALENDARIO ---
        lblIconoCalendario = new JLabel() {
            // Paints a small downward triangle centred in the label, muted grey or a lighter grey
            // when disabled; at 20x20 the points are (6,8), (14,8) and (10,13).
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                // Color gris slate para el icono
                g2.setColor(SlateDatePicker.this.isEnabled() ? SLATE_TEXT_MUTED : SLATE_TEXT_DISABLED);

                int w = getWidth();
                int h = getHeight();

                // Dibujar una flecha hacia abajo
                int[] xPoints = { w / 2 - 4, w / 2 + 4, w / 2 };
                int[] yPoints = { h / 2 - 2, h / 2 - 2, h / 2 + 3 };
                g2.fillPolygon(xPoints, yPoints, 3);
                g2.dispose();
            }
        };
        // In the EAST slot only the preferred width of 20 counts; the height follows the panel.
        lblIconoCalendario.setPreferredSize(new Dimension(20, 20));
        lblIconoCalendario.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        lblIconoCalendario.setCursor(new Cursor(Cursor.HAND_CURSOR));

        add(editor, BorderLayout.CENTER);
        add(lblIconoCalendario, BorderLayout.EAST);

        // Inicializar Popup del Calendario
        crearPopupCalendario();

        // --- EVENTOS ---
        editor.addFocusListener(new FocusAdapter() {
            // A disabled picker hands focus straight on, so keyboard navigation skips it;
            // otherwise the picker repaints so RoundedBorder switches to the focus colour.
            @Override
            public void focusGained(FocusEvent e) {
                if (!isEnabled()) {
                    editor.transferFocus();
                    return;
                }
                repaint();
            }

            // Leaving the field commits the typed text, or restores the previous date if the text
            // does not parse.
            @Override
            public void focusLost(FocusEvent e) {
                if (!isEnabled())
                    return;
                sincronizarFechaDesdeTexto();
                repaint();
            }
        });

        // Both keys trigger the toggle only while the editor itself has focus.
        editor.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("SPACE"), "alternarPopup");
        editor.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F2"), "alternarPopup");
        editor.getActionMap().put("alternarPopup", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!isEnabled())
                    return;
                alternarPopup();
            }
        });

        // One adapter is shared by the editor, the icon and the panel, so a click anywhere on the
        // control focuses the editor and toggles the popup.
        MouseAdapter interaccionAdapter = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!isEnabled())
                    return;
                editor.requestFocusInWindow();
                alternarPopup();
            }
        };
        editor.addMouseListener(interaccionAdapter);
        lblIconoCalendario.addMouseListener(interaccionAdapter);
        this.addMouseListener(interaccionAdapter);
    }

    /**
     * Uses '_' for unfilled mask positions, and pressing Enter commits the text through the action
     * listener. If MaskFormatter rejects the pattern, a plain field without that listener is
     * returned, so typed text is then committed only when focus leaves.
     */
    private JFormattedTextField crearFormattedTextField(String patron) {
        try {
            MaskFormatter mascara = new MaskFormatter(patron);
            mascara.setPlaceholderCharacter('_');
            JFormattedTextField field = new JFormattedTextField(mascara);
            field.addActionListener(e -> {
                if (!isEnabled())
                    return;
                sincronizarFechaDesdeTexto();
            });
            return field;
        } catch (ParseException e) {
            return new JFormattedTextField();
        }
    }

    /**
     * Parses the whole trimmed editor text. On success it stores the date, moves the view to the
     * first of that month and rebuilds the grid; when the text does not parse, or only its start
     * does (a year left with mask placeholders), it rewrites the text from the current date,
     * discarding the edit.
     */
    private void sincronizarFechaDesdeTexto() {
        if (!isEnabled())
            return;
        try {
            String texto = editor.getText().trim();
            ParsePosition posicion = new ParsePosition(0);
            Date parsedDate = formatter.parse(texto, posicion);
            if (parsedDate == null || posicion.getIndex() != texto.length())
                throw new ParseException(texto, posicion.getIndex());
            this.date = parsedDate;
            vistaMes.setTime(date);
            vistaMes.set(Calendar.DAY_OF_MONTH, 1);
            limpiarHora(vistaMes);
            refrescarCalendario();
        } catch (ParseException e) {
            actualizarTextoFecha();
        }
    }

    /**
     * Toggles the popup. When disabled it can only close an open popup, never open one.
     */
    private void alternarPopup() {
        if (!isEnabled()) {
            if (popupMenu != null && popupMenu.isVisible()) {
                popupMenu.setVisible(false);
            }
            return;
        }

        if (popupMenu.isVisible()) {
            popupMenu.setVisible(false);
        } else {
            // Evita reabrir el popup justo después de cerrarlo con el mismo clic
            if (System.currentTimeMillis() - lastCloseTime > 250) {
                // Shown left-aligned, 5 pixels below the control's bottom edge.
                popupMenu.show(this, 0, this.getHeight() + 5);
            }
        }
    }

    /**
     * Writes date into the editor as formatted text. The value is reset to null first, and a null
     * date leaves the text untouched.
     */
    private void actualizarTextoFecha() {
        if (date != null) {
            editor.setValue(null);
            editor.setText(formatter.format(date));
        }
    }

    private void crearPopupCalendario() {
        // The popup is non-opaque and fills its own 12-pixel rounded rectangle, so its square
        // corners stay unpainted.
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
        // With no target component and the picker as parent, this outline changes colour mainly
        // with the picker's enabled state; the focus colour applies only through the first-child
        // check in paintBorder.
        popupMenu.setBorder(BorderFactory.createCompoundBorder(
                new RoundedBorder(
                        SLATE_BORDER,
                        SLATE_FOCUS_BORDER,
                        SLATE_DISABLED_BORDER,
                        12,
                        1.2f,
                        null,
                        this),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));

        popupMenu.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Covers a popup shown by other means while disabled. Hiding is deferred to a
                // later event-dispatch turn because this callback runs before the show has
                // finished.
                if (!isEnabled()) {
                    SwingUtilities.invokeLater(() -> {
                        popupMenu.setVisible(false);
                    });
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // Runs on every close, whether by day selection, toggle or a click outside, and
                // feeds the 250 ms guard in alternarPopup.
                lastCloseTime = System.currentTimeMillis();
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });

        // A fixed 240x210 content area, with a 10-pixel gap between the navigation row and the day
        // grid.
        JPanel panelPrincipal = new JPanel(new BorderLayout(0, 10));
        panelPrincipal.setBackground(Color.WHITE);
        panelPrincipal.setPreferredSize(new Dimension(240, 210));

        JPanel panelNavegacion = new JPanel(new BorderLayout());
        panelNavegacion.setBackground(Color.WHITE);

        // The previous and next buttons step vistaMes one month at a time; Calendar carries the
        // year, so December plus one becomes January of the following year.
        JButton btnAnterior = new JButton("\u2039");
        estiloBotonNav(btnAnterior);
        btnAnterior.addActionListener(e -> {
            if (!isEnabled())
                return;
            vistaMes.add(Calendar.MONTH, -1);
            refrescarCalendario();
        });

        JButton btnSiguiente = new JButton("\u203a");
        estiloBotonNav(btnSiguiente);
        btnSiguiente.addActionListener(e -> {
            if (!isEnabled())
                return;
            vistaMes.add(Calendar.MONTH, 1);
            refrescarCalendario();
        });

        lblMesAnio = new JLabel("", SwingConstants.CENTER);
        lblMesAnio.setFont(new Font("Segoe UI", Font.BOLD, 13));
        lblMesAnio.setForeground(SLATE_TEXT_MAIN);

        panelNavegacion.add(btnAnterior, BorderLayout.WEST);
        panelNavegacion.add(lblMesAnio, BorderLayout.CENTER);
        panelNavegacion.add(btnSiguiente, BorderLayout.EAST);

        panelPrincipal.add(panelNavegacion, BorderLayout.NORTH);

        // Seven rows by seven columns: one row of weekday headers plus six week rows, matching the
        // 7 headers and 42 day cells that refrescarCalendario adds.
        gridDias = new JPanel(new GridLayout(7, 7, 2, 2));
        gridDias.setBackground(Color.WHITE);
        panelPrincipal.add(gridDias, BorderLayout.CENTER);

        popupMenu.add(panelPrincipal);

        // Fills the grid for the first time; it needs lblMesAnio and gridDias, which are created
        // just above.
        refrescarCalendario();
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
     * Rebuilds the popup from vistaMes. It sets the month and year label, then replaces every grid
     * label with weekday headers and 42 day cells that start on the Sunday on or before the 1st.
     * Each cell gets listeners bound to its own date. It can be called repeatedly, because
     * removeAll drops the old labels along with their listeners.
     */
    public void refrescarCalendario() {
        // Month names come from the default locale.
        SimpleDateFormat formatoMesAnio = new SimpleDateFormat("MMMM yyyy");
        lblMesAnio.setText(formatoMesAnio.format(vistaMes.getTime()));

        gridDias.removeAll();

        // The headers always start on Sunday, matching the Sunday-based offset below whatever the
        // locale's first day of the week.
        String[] diasSemana = { "Do", "Lu", "Ma", "Mi", "Ju", "Vi", "Sa" };
        for (String d : diasSemana) {
            JLabel lbl = new JLabel(d, SwingConstants.CENTER);
            lbl.setFont(new Font("Segoe UI", Font.BOLD, 11));
            lbl.setForeground(SLATE_TEXT_MUTED);
            gridDias.add(lbl);
        }

        Calendar calIteracion = (Calendar) vistaMes.clone();
        calIteracion.set(Calendar.DAY_OF_MONTH, 1);

        // Retrocede hasta el domingo anterior al primer día del mes
        int diaSemanaInicio = calIteracion.get(Calendar.DAY_OF_WEEK) - 1;
        calIteracion.add(Calendar.DAY_OF_MONTH, -diaSemanaInicio);

        int mesActualIndex = vistaMes.get(Calendar.MONTH);

        // Always 42 cells, or six weeks. That covers the worst case of 6 leading days plus 31
        // days, which is 37, and the rest come from the next month.
        for (int i = 0; i < 42; i++) {
            // A separate final Date is taken on each pass, so each cell's listeners keep their own
            // day while calIteracion moves on.
            final Date fechaActual = calIteracion.getTime();
            int diaNum = calIteracion.get(Calendar.DAY_OF_MONTH);

            final JLabel lblDia = new JLabel(String.valueOf(diaNum), SwingConstants.CENTER);
            lblDia.setFont(new Font("Segoe UI", Font.PLAIN, 12));
            lblDia.setOpaque(true);

            // Initial style, without hover.
            aplicarEstiloDia(lblDia, fechaActual, mesActualIndex, false);

            lblDia.setCursor(new Cursor(Cursor.HAND_CURSOR));

            lblDia.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    if (!isEnabled())
                        return;
                    aplicarEstiloDia(lblDia, fechaActual, mesActualIndex, true);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    if (!isEnabled())
                        return;
                    aplicarEstiloDia(lblDia, fechaActual, mesActualIndex, false);
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (!isEnabled()) {
                        if (popupMenu != null && popupMenu.isVisible()) {
                            popupMenu.setVisible(false);
                        }
                        return;
                    }
                    // setDate also moves the view to the clicked day's month and rebuilds the
                    // grid, so the popup reopens on that month with the new day selected.
                    setDate(fechaActual);
                    popupMenu.setVisible(false);
                }
            });

            gridDias.add(lblDia);
            calIteracion.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Forzamos la actualización de las medidas y el repintado del popup
        popupMenu.revalidate();
        popupMenu.repaint();
    }

    // Método estandarizado para no repetir el bloque de colores y lógicas al pasar
    // el Mouse
    private void aplicarEstiloDia(JLabel lblDia, Date fechaActual, int mesActualIndex, boolean isHover) {
        // Styles are checked in order: selected, then hover, then in-month, then other-month. So
        // hovering the selected cell keeps the selection colours, while hovering a day from an
        // adjacent month shows the hover colours.
        boolean esSeleccionado = date != null && esMismoDia(fechaActual, date);
        // Comparing only the month index is enough, because 42 consecutive days around vistaMes
        // cannot reach the same month of another year.
        boolean esDelMes = obtenerMes(fechaActual) == mesActualIndex;

        // El día seleccionado siempre tiene prioridad visual
        if (esSeleccionado) {
            lblDia.setBackground(SELECTION_BG_COLOR); // Resaltado de selección
            lblDia.setForeground(SELECTION_TEXT_COLOR);
        } else if (isHover) {
            lblDia.setBackground(SLATE_DAY_HOVER); // Gris claro hover
            lblDia.setForeground(SLATE_TEXT_MAIN);
        } else if (esDelMes) {
            lblDia.setBackground(Color.WHITE);
            lblDia.setForeground(SLATE_TEXT_MAIN);
        } else {
            lblDia.setBackground(Color.WHITE);
            lblDia.setForeground(new Color(203, 213, 225)); // Slate-300 (Días de otro mes)
        }
    }

    private int obtenerMes(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH);
    }

    /**
     * Compares year and day of year in the default time zone and ignores the time of day, so a
     * date set through setDate with a time still matches its cell.
     */
    private boolean esMismoDia(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private void limpiarHora(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public Date getDate() {
        return date;
    }

    /**
     * Null is ignored and the current date is kept. The given time of day is stored unchanged, and
     * only the month view is normalised; the text and the grid are both refreshed.
     */
    public void setDate(Date fecha) {
        if (fecha != null) {
            this.date = fecha;
            vistaMes.setTime(fecha);
            vistaMes.set(Calendar.DAY_OF_MONTH, 1);
            limpiarHora(vistaMes);
            actualizarTextoFecha();
            refrescarCalendario();
        }
    }

    /**
     * Outline shared by the picker and its popup. The colour is chosen at paint time from the
     * parent's enabled state and the target's focus, so a change appears only after a repaint,
     * which the focus listener and setEnabled trigger.
     */
    private static class RoundedBorder implements Border {

        private final Color normalColor;
        private final Color focusColor;
        private final Color disabledColor;
        private final int radius;
        private final float thickness;
        private final JComponent targetComponent;
        private final JComponent parentComponent;

        public RoundedBorder(Color normalColor, Color focusColor, Color disabledColor, int radius, float thickness,
                JComponent targetComponent, JComponent parentComponent) {
            this.normalColor = normalColor;
            this.focusColor = focusColor;
            this.disabledColor = disabledColor;
            this.radius = radius;
            this.thickness = thickness;
            this.targetComponent = targetComponent;
            this.parentComponent = parentComponent;
        }

        @Override
        public Insets getBorderInsets(Component c) {
            // The insets are fixed whatever the radius or thickness. For the picker they add to
            // the inner 2/8 empty border, which gives 5 pixels of padding top and bottom and 14
            // left and right.
            return new Insets(3, 6, 3, 6);
        }

        @Override
        public boolean isBorderOpaque() {
            // The rounded outline leaves the corner pixels unpainted, so the border reports itself
            // as non-opaque.
            return false;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // A null parent counts as enabled.
            boolean isEnabled = parentComponent == null || parentComponent.isEnabled();
            boolean hasFocus = targetComponent != null && targetComponent.isFocusOwner();
            // A second focus check: if the first child of a container owns focus, that counts too.
            // For the picker the first child is the editor, added before the icon, so this matches
            // the target check.
            if (!hasFocus && c instanceof Container) {
                Container cont = (Container) c;
                if (cont.getComponentCount() > 0 && cont.getComponent(0).isFocusOwner()) {
                    hasFocus = true;
                }
            }

            // The disabled colour wins over focus. A focused outline is 0.5 thicker, so 1.2
            // becomes 1.7.
            if (!isEnabled) {
                g2.setColor(disabledColor);
                g2.setStroke(new BasicStroke(thickness));
            } else if (hasFocus) {
                g2.setColor(focusColor);
                g2.setStroke(new BasicStroke(thickness + 0.5f));
            } else {
                g2.setColor(normalColor);
                g2.setStroke(new BasicStroke(thickness));
            }

            // Subtracting 1 keeps the right and bottom strokes inside the component.
            g2.drawRoundRect(x, y, width - 1, height - 1, radius, radius);
            g2.dispose();
        }
    }

    public JFormattedTextField getEditor() {
        return editor;
    }

    /**
     * Besides setting Swing's flag, this makes the editor read-only with muted colours, closes an
     * open popup and resets the icon's cursor. super.setEnabled runs first, so the repaint at the
     * end already sees the new state and RoundedBorder picks the disabled colour. The editor
     * itself stays enabled, which is why its focus listener passes focus on when the picker is
     * disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (editor != null) {
            editor.setEditable(enabled);
            editor.setBackground(enabled ? Color.WHITE : SLATE_BG_DISABLED);
            editor.setForeground(enabled ? SLATE_TEXT_MAIN : SLATE_TEXT_DISABLED);
            editor.setSelectionColor(enabled ? SELECTION_BG_COLOR : SLATE_BG_DISABLED);
            editor.setSelectedTextColor(enabled ? SELECTION_TEXT_COLOR : SLATE_TEXT_DISABLED);
        }
        setBackground(enabled ? Color.WHITE : SLATE_BG_DISABLED);
        if (!enabled && popupMenu != null && popupMenu.isVisible()) {
            popupMenu.setVisible(false);
        }
        if (lblIconoCalendario != null) {
            lblIconoCalendario.setCursor(enabled ? new Cursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
        }
        repaint();
    }
}
