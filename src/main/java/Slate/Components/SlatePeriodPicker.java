/*
 * A Swing panel that lets the user choose a month and year, shown in a masked text field and read
 * back as a year string followed by a two-digit month. The selection lives only in
 * mesSeleccionadoIndex and anioSeleccionado. Typed text reaches them through
 * sincronizarPeriodoDesdeTexto when focus leaves or Enter is pressed. The popup grid and setPeriod
 * write them directly, then rewrite the text through actualizarTextoPeriodo and rebuild the grid
 * through refrescarPopupPeriodo. Clicks, Space and F2 toggle the popup, and every handler checks
 * isEnabled first, so a disabled picker neither edits nor opens.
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
import java.text.SimpleDateFormat;
import java.util.Calendar;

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
 * Selector de periodo con máscara ####/## por defecto.
 * Muestra únicamente mes y año; el periodo se expone en formato YYYYMM.
 */
public class SlatePeriodPicker extends JPanel {

    private JFormattedTextField editor;
    private JLabel lblIconoCalendario;
    private JPopupMenu popupMenu;

    /**
     * Every path that changes anioSeleccionado also sets this calendar's YEAR, so the two always
     * hold the same year.
     */
    private Calendar vistaAnio; 

    /**
     * Zero-based month, where 0 is January and 11 is December; the text and getPeriod add one
     * before printing it.
     */
    private int mesSeleccionadoIndex;
    private int anioSeleccionado;

    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
    private String formatoMascara; 

    
    /**
     * This grid is emptied and refilled with twelve fresh labels on every refresh.
     */
    private JPanel gridMeses;
    private JLabel lblAnioCabecera;

    // Evita reabrir el popup con el mismo clic que lo acaba de cerrar
    private long lastCloseTime = 0;

    /**
     * Palette for the three border states (normal, focused, disabled), the main and muted text,
     * and the disabled background, shared by the field, the arrow and the popup.
     */
    private static final Color SLATE_BORDER = new Color(203, 213, 225);
    private static final Color SLATE_DISABLED_BORDER = new Color(226, 232, 240);
    private static final Color SLATE_FOCUS_BORDER = new Color(148, 163, 184);
    private static final Color SLATE_TEXT_MAIN = new Color(30, 41, 59);
    private static final Color SLATE_TEXT_MUTED = new Color(100, 116, 139);
    private static final Color SLATE_TEXT_DISABLED = new Color(148, 163, 184);
    private static final Color SLATE_BG_DISABLED = new Color(248, 250, 252);
    private static final Color SLATE_DAY_HOVER = new Color(226, 232, 240);

    
    /**
     * The same pair colours both the editor's text selection and the selected month cell, so the
     * two look alike.
     */
    private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254); 
    private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42); 

    /**
     * Grid labels in row-major order, indexed by the same zero-based month as
     * mesSeleccionadoIndex.
     */
    private static final String[] NOMBRE_MESES = {
            "Ene", "Feb", "Mar", "Abr", "May", "Jun",
            "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"
    };

    public SlatePeriodPicker() {
        // The mask gives four digit slots, a literal slash and two digit slots.
        this("yyyyMM", "####/##");
    }

    /**
     * The order of steps matters: the editor must exist before actualizarTextoPeriodo writes to it
     * and before RoundedBorder keeps a reference to it. The popup must exist before the listeners
     * that toggle it are attached.
     */
    public SlatePeriodPicker(String formatoSalida, String patronMascara) {
        this.formatoMascara = patronMascara;
        setLayout(new BorderLayout());
        setBackground(Color.WHITE);
        setFocusable(false);

        // Every size has a height of 30, so a layout may widen the picker up to Short.MAX_VALUE
        // but never makes it taller or shorter.
        setPreferredSize(new Dimension(160, 30));
        setMinimumSize(new Dimension(120, 30));
        setMaximumSize(new Dimension(Short.MAX_VALUE, 30));

        // The picker starts on the current month and year of the default calendar.
        Calendar cal = Calendar.getInstance();
        this.mesSeleccionadoIndex = cal.get(Calendar.MONTH);
        this.anioSeleccionado = cal.get(Calendar.YEAR);
        this.vistaAnio = Calendar.getInstance();
        this.vistaAnio.set(Calendar.YEAR, anioSeleccionado);

        editor = crearFormattedTextField(patronMascara);
        editor.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        editor.setForeground(SLATE_TEXT_MAIN);
        editor.setOpaque(true);
        editor.setBackground(Color.WHITE);
        editor.setBorder(BorderFactory.createEmptyBorder());
        editor.setSelectionColor(SELECTION_BG_COLOR);
        editor.setSelectedTextColor(SELECTION_TEXT_COLOR);

        // Writes year, a slash and the zero-padded month, so month index 2 appears as "03" after
        // the slash.
        actualizarTextoPeriodo();

        // The border receives the editor, so the outline turns to the focus colour while the
        // editor holds focus. It also receives this panel, so it greys out when the panel is
        // disabled. The empty border adds inner padding.
        setBorder(BorderFactory.createCompoundBorder(
                new RoundedBorder(SLATE_BORDER, SLATE_FOCUS_BORDER, SLATE_DISABLED_BORDER, 8, 1.2f, editor, this),
                BorderFactory.createEmptyBorder(2, 8, 2, 8)
        ));

        // The label paints a small downward triangle instead of an icon. At its preferred 20x20
        // size the points are (6,8), (14,8) and (10,13).
        lblIconoCalendario = new JLabel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // A copy of the graphics context is used so the antialias hint and colour do not
                // leak into later painting; it is disposed at the end.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(SlatePeriodPicker.this.isEnabled() ? SLATE_TEXT_MUTED : SLATE_TEXT_DISABLED);
                int w = getWidth();
                int h = getHeight();
                int[] xPoints = {w / 2 - 4, w / 2 + 4, w / 2};
                int[] yPoints = {h / 2 - 2, h / 2 - 2, h / 2 + 3};
                g2.fillPolygon(xPoints, yPoints, 3);
                g2.dispose();
            }
        };
        lblIconoCalendario.setPreferredSize(new Dimension(20, 20));
        lblIconoCalendario.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        lblIconoCalendario.setCursor(new Cursor(Cursor.HAND_CURSOR));

        add(editor, BorderLayout.CENTER);
        add(lblIconoCalendario, BorderLayout.EAST);

        crearPopupPeriodo();

        editor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // While the picker is disabled, focus is passed on, so the field can never be
                // typed in.
                if (!isEnabled()) {
                    editor.transferFocus();
                    return;
                }
                // The caret goes to the end, and the repaint lets RoundedBorder redraw in its
                // focus colour.
                editor.setCaretPosition(editor.getText().length());
                repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (!isEnabled()) return;
                // Leaving the field commits any complete typed period into the selection.
                sincronizarPeriodoDesdeTexto();
                repaint();
            }
        });

        // Space and F2, while the editor has focus, toggle the popup through the action registered
        // just below.
        editor.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("SPACE"), "alternarPopup");
        editor.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F2"), "alternarPopup");

        editor.getActionMap().put("alternarPopup", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!isEnabled()) return;
                alternarPopup();
            }
        });

        // One adapter is shared by the editor, the arrow label and the panel, so a click on any of
        // them toggles the popup. Focus moves to the editor first so the border shows the focused
        // state.
        MouseAdapter interaccionAdapter = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!isEnabled()) return;
                editor.requestFocusInWindow();
                editor.setCaretPosition(editor.getText().length());
                alternarPopup();
            }
        };
        editor.addMouseListener(interaccionAdapter);
        lblIconoCalendario.addMouseListener(interaccionAdapter);
        this.addMouseListener(interaccionAdapter);
    }

    /**
     * Builds a masked field that shows '_' in empty digit slots, and commits typed text when Enter
     * is pressed. An invalid pattern falls back to a plain field with no action listener, so that
     * field is read only when focus is lost.
     */
    private JFormattedTextField crearFormattedTextField(String patron) {
        try {
            MaskFormatter mascara = new MaskFormatter(patron);
            mascara.setPlaceholderCharacter('_');
            JFormattedTextField field = new JFormattedTextField(mascara);
            field.addActionListener(e -> {
                if (!isEnabled()) return;
                sincronizarPeriodoDesdeTexto();
            });
            return field;
        } catch (ParseException e) {
            return new JFormattedTextField();
        }
    }

    /**
     * Keeps only the digits and acts only when exactly six remain. The first four become the year
     * and the last two the month. For "1234/05" the year is 1234 and the index is 4. With fewer
     * digits, or a month outside 01–12 such as "13", the selection and the text are left as they
     * are. Any exception rewrites the text from the current selection.
     */
    private void sincronizarPeriodoDesdeTexto() {
        if (!isEnabled()) return;
        try {
            String texto = editor.getText().replaceAll("[^0-9]", "");
            if (texto.length() == 6) {
                int anio = Integer.parseInt(texto.substring(0, 4));
                int mes = Integer.parseInt(texto.substring(4, 6)) - 1;
                if (mes >= 0 && mes <= 11) {
                    anioSeleccionado = anio;
                    mesSeleccionadoIndex = mes;
                    vistaAnio.set(Calendar.YEAR, anioSeleccionado);
                    refrescarPopupPeriodo();
                }
            }
        } catch (Exception e) {
            actualizarTextoPeriodo();
        }
    }

    /**
     * A disabled picker can only close the popup here, never open it.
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
            // A click on the field while the popup is open first closes the popup, which records
            // lastCloseTime, and then fires mouseClicked. The 250 ms window stops that same click
            // from reopening it.
            if (System.currentTimeMillis() - lastCloseTime > 250) {
                // The popup opens left-aligned, 5 pixels below the panel.
                popupMenu.show(this, 0, this.getHeight() + 5);
            }
        }
    }

    private void actualizarTextoPeriodo() {
        // Month index 8 is padded to "09", while index 9 gives "10" unpadded.
        String mesStr = (mesSeleccionadoIndex + 1 < 10 ? "0" : "") + (mesSeleccionadoIndex + 1);
        // The text is set as the field's value, so a partial edit that the field reverts when
        // focus leaves returns to the current selection rather than to an empty mask.
        editor.setValue(anioSeleccionado + "/" + mesStr);
    }

    
    /**
     * Returns the year followed by a two-digit month, so year 1234 with index 0 gives "123401".
     * The year is not padded, so a year below 1000 gives fewer than six characters.
     */
    public String getPeriod() {
        String mesStr = (mesSeleccionadoIndex + 1 < 10 ? "0" : "") + (mesSeleccionadoIndex + 1);
        return anioSeleccionado + mesStr;
    }

    
    /**
     * Only six-character input is read: four year characters, then a month from 01 to 12. A null
     * input, any other length, non-numeric text, or a month such as "13" (index 12) leaves the
     * selection, the text and the grid unchanged.
     */
    public void setPeriod(String periodoYYYYMM) {
        if (periodoYYYYMM != null && periodoYYYYMM.length() == 6) {
            try {
                int anio = Integer.parseInt(periodoYYYYMM.substring(0, 4));
                int mes = Integer.parseInt(periodoYYYYMM.substring(4, 6)) - 1;
                if (mes < 0 || mes > 11) return;
                anioSeleccionado = anio;
                mesSeleccionadoIndex = mes;
                vistaAnio.set(Calendar.YEAR, anioSeleccionado);
                actualizarTextoPeriodo();
                refrescarPopupPeriodo();
            } catch (NumberFormatException e) {
                
            }
        }
    }

    /**
     * Builds the popup once. It must create lblAnioCabecera and gridMeses before the closing
     * refrescarPopupPeriodo call, which writes to both.
     */
    private void crearPopupPeriodo() {
        // The popup is made non-opaque and fills only a rounded rectangle, so its corners outside
        // the 12-pixel radius stay unpainted.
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
                new RoundedBorder(SLATE_BORDER, SLATE_FOCUS_BORDER, SLATE_DISABLED_BORDER, 12, 1.2f, null, this),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)
        ));

        // When the popup closes, the time is stored for alternarPopup. If the popup is shown while
        // the picker is disabled, it hides itself on the next event-queue turn.
        popupMenu.addPopupMenuListener(new PopupMenuListener() {
            @Override public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                if (!isEnabled()) {
                    SwingUtilities.invokeLater(() -> popupMenu.setVisible(false));
                }
            }
            @Override public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                lastCloseTime = System.currentTimeMillis();
            }
            @Override public void popupMenuCanceled(PopupMenuEvent e) {}
        });

        JPanel panelPrincipal = new JPanel(new BorderLayout(0, 10));
        panelPrincipal.setBackground(Color.WHITE);
        panelPrincipal.setPreferredSize(new Dimension(220, 180));

        JPanel panelNavegacion = new JPanel(new BorderLayout());
        panelNavegacion.setBackground(Color.WHITE);

        // The arrows change the selected year itself, not just the year on display, and rewrite
        // the editor text at once, so the text and getPeriod always show the same year.
        JButton btnAnteriorAnio = new JButton("‹");
        estiloBotonNav(btnAnteriorAnio);
        btnAnteriorAnio.addActionListener(e -> {
            if (!isEnabled()) return;
            anioSeleccionado--;
            vistaAnio.set(Calendar.YEAR, anioSeleccionado);
            actualizarTextoPeriodo();
            refrescarPopupPeriodo();
        });

        JButton btnSiguienteAnio = new JButton("›");
        estiloBotonNav(btnSiguienteAnio);
        btnSiguienteAnio.addActionListener(e -> {
            if (!isEnabled()) return;
            anioSeleccionado++;
            vistaAnio.set(Calendar.YEAR, anioSeleccionado);
            actualizarTextoPeriodo();
            refrescarPopupPeriodo();
        });

        lblAnioCabecera = new JLabel("", SwingConstants.CENTER);
        lblAnioCabecera.setFont(new Font("Segoe UI", Font.BOLD, 14));
        lblAnioCabecera.setForeground(SLATE_TEXT_MAIN);

        panelNavegacion.add(btnAnteriorAnio, BorderLayout.WEST);
        panelNavegacion.add(lblAnioCabecera, BorderLayout.CENTER);
        panelNavegacion.add(btnSiguienteAnio, BorderLayout.EAST);

        panelPrincipal.add(panelNavegacion, BorderLayout.NORTH);

        // Four rows of three with 6-pixel gaps, filled row by row, so Ene, Feb and Mar form the
        // first row.
        gridMeses = new JPanel(new GridLayout(4, 3, 6, 6));
        gridMeses.setBackground(Color.WHITE);

        panelPrincipal.add(gridMeses, BorderLayout.CENTER);
        popupMenu.add(panelPrincipal);

        refrescarPopupPeriodo();
    }

    /**
     * Makes the year arrows flat text buttons with no border, no fill and no focus ring.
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
     * Rebuilds all twelve month labels, each with new listeners, rather than restyling the old
     * ones. This is how the highlight follows the selection after every change.
     */
    public void refrescarPopupPeriodo() {
        lblAnioCabecera.setText(String.valueOf(anioSeleccionado));

        gridMeses.removeAll();

        for (int i = 0; i < 12; i++) {
            final int mesIdx = i;
            JLabel lblMes = new JLabel(NOMBRE_MESES[i], SwingConstants.CENTER);
            lblMes.setFont(new Font("Segoe UI", Font.PLAIN, 13));
            lblMes.setOpaque(true);
            lblMes.setCursor(new Cursor(Cursor.HAND_CURSOR));

            aplicarEstiloMes(lblMes, mesIdx, false);

            lblMes.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    if (!isEnabled()) return;
                    aplicarEstiloMes(lblMes, mesIdx, true);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    if (!isEnabled()) return;
                    aplicarEstiloMes(lblMes, mesIdx, false);
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (!isEnabled()) {
                        if (popupMenu != null && popupMenu.isVisible()) popupMenu.setVisible(false);
                        return;
                    }
                    // A month click sets the index, rewrites the text, rebuilds the grid so the
                    // highlight moves, and closes the popup. The year already chosen with the
                    // arrows is kept.
                    mesSeleccionadoIndex = mesIdx;
                    actualizarTextoPeriodo();
                    refrescarPopupPeriodo();
                    popupMenu.setVisible(false); 
                }
            });

            gridMeses.add(lblMes);
        }

        // After removeAll and add, the grid must be revalidated and repainted to lay out and show
        // the new labels.
        gridMeses.revalidate();
        gridMeses.repaint();
    }

    /**
     * The selected style wins over the hover style, so hovering the selected month keeps its
     * highlight.
     */
    private void aplicarEstiloMes(JLabel lblMes, int mesIdx, boolean isHover) {
        boolean seleccionadoExacto = (mesSeleccionadoIndex == mesIdx);

        if (seleccionadoExacto) {
            lblMes.setBackground(SELECTION_BG_COLOR);
            lblMes.setForeground(SELECTION_TEXT_COLOR);
            lblMes.setFont(new Font("Segoe UI", Font.BOLD, 13));
        } else if (isHover) {
            lblMes.setBackground(SLATE_DAY_HOVER);
            lblMes.setForeground(SLATE_TEXT_MAIN);
            lblMes.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        } else {
            lblMes.setBackground(Color.WHITE);
            lblMes.setForeground(SLATE_TEXT_MAIN);
            lblMes.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        }
    }

    /**
     * Draws a rounded outline whose colour and stroke depend on whether parentComponent is enabled
     * and whether targetComponent, or the first child of the painted container, owns focus.
     */
    private static class RoundedBorder implements Border {
        private final Color normalColor;
        private final Color focusColor;
        private final Color disabledColor;
        private final int radius;
        private final float thickness;
        private final JComponent targetComponent;
        private final JComponent parentComponent;

        public RoundedBorder(Color normalColor, Color focusColor, Color disabledColor,
                             int radius, float thickness, JComponent targetComponent, JComponent parentComponent) {
            this.normalColor = normalColor;
            this.focusColor = focusColor;
            this.disabledColor = disabledColor;
            this.radius = radius;
            this.thickness = thickness;
            this.targetComponent = targetComponent;
            this.parentComponent = parentComponent;
        }

        /**
         * These fixed insets reserve room for the outline; the inner empty border of the compound
         * border adds more padding on top.
         */
        @Override
        public Insets getBorderInsets(Component c) {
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

            // A null parent counts as enabled, and a null target counts as not focused unless the
            // child check below finds focus.
            boolean isEnabled = (parentComponent == null || parentComponent.isEnabled());
            boolean hasFocus = (targetComponent != null && targetComponent.isFocusOwner());

            if (!hasFocus && c instanceof Container) {
                Container cont = (Container) c;
                if (cont.getComponentCount() > 0 && cont.getComponent(0).isFocusOwner()) {
                    hasFocus = true;
                }
            }

            if (!isEnabled) {
                g2.setColor(disabledColor);
                g2.setStroke(new BasicStroke(thickness));
            } else if (hasFocus) {
                g2.setColor(focusColor);
                // The focused outline is half a pixel thicker than the normal and disabled ones.
                g2.setStroke(new BasicStroke(thickness + 0.5f));
            } else {
                g2.setColor(normalColor);
                g2.setStroke(new BasicStroke(thickness));
            }
            // Drawing at width-1 and height-1 keeps the whole stroke inside the component's
            // bounds.
            g2.drawRoundRect(x, y, width - 1, height - 1, radius, radius);
            g2.dispose();
        }
    }

    /**
     * Returns the live field itself. Text set on it reaches the selection only through
     * sincronizarPeriodoDesdeTexto, on focus loss or Enter.
     */
    public JFormattedTextField getEditor() {
        return editor;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null checks cover calls that arrive before the constructor has built the editor, the
        // popup and the label.
        if (editor != null) {
            editor.setEditable(enabled);
            editor.setBackground(enabled ? Color.WHITE : SLATE_BG_DISABLED);
            editor.setForeground(enabled ? SLATE_TEXT_MAIN : SLATE_TEXT_DISABLED);
            editor.setSelectionColor(enabled ? SELECTION_BG_COLOR : SLATE_BG_DISABLED);
            editor.setSelectedTextColor(enabled ? SELECTION_TEXT_COLOR : SLATE_TEXT_DISABLED);
        }
        setBackground(enabled ? Color.WHITE : SLATE_BG_DISABLED);
        // Disabling closes an open popup at once, because its handlers would otherwise only close
        // it on the next interaction.
        if (!enabled && popupMenu != null && popupMenu.isVisible()) {
            popupMenu.setVisible(false);
        }
        if (lblIconoCalendario != null) {
            lblIconoCalendario.setCursor(enabled ? new Cursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
        }
        repaint();
    }
}
