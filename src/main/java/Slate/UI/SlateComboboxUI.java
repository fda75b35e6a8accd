/*
 * Restyles an existing JComboBox: applySlateToComboBox installs this delegate on one combo and
 * makes the combo non-opaque, so paint can draw a white rounded box whose outline darkens while
 * the combo or its editor has focus. The current value is always painted as unfocused, so the box
 * and outline alone show focus. The arrow button paints a small downward triangle, the same one
 * the Slate pickers draw, on no background of its own.
 */
package Slate.UI;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class SlateComboboxUI extends BasicComboBoxUI {

    private static final Color BG_COLOR = Color.WHITE;
    private static final Color DISABLED_BG_COLOR = new Color(241, 245, 249);  // Slate-100
    private static final Color BORDER_COLOR = new Color(226, 232, 240);       // Slate-200
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184); // Slate-400
    private static final Color TEXT_COLOR = new Color(15, 23, 42);            // Slate-900
    private static final Color ARROW_COLOR = new Color(100, 116, 139);        // Slate-500
    private static final Color ARROW_DISABLED_COLOR = new Color(148, 163, 184); // Slate-400

    /**
     * Aplica el skin personalizado de Slate UI al JComboBox
     */
    public static void applySlateToComboBox(JComboBox<?> comboBox) {
        comboBox.setUI(new SlateComboboxUI());
        // Set after setUI, so the delegate's install cannot make the combo opaque again.
        comboBox.setOpaque(false);
        comboBox.setBackground(BG_COLOR);
        comboBox.setForeground(TEXT_COLOR);
        comboBox.setBorder(new EmptyBorder(3, 10, 3, 4));
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        RoundRectangle2D shape = new RoundRectangle2D.Float(0.5f, 0.5f, c.getWidth() - 1f, c.getHeight() - 1f, 12, 12);
        g2.setColor(c.isEnabled() ? BG_COLOR : DISABLED_BG_COLOR);
        g2.fill(shape);
        // hasFocus is kept by the delegate's focus handler, for the combo and its editor alike.
        g2.setColor(hasFocus ? BORDER_FOCUS_COLOR : BORDER_COLOR);
        g2.setStroke(new BasicStroke(1f));
        g2.draw(shape);
        g2.dispose();
        super.paint(g, c);
    }

    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
        // The rounded box painted in paint is the background.
    }

    @Override
    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
        super.paintCurrentValue(g, bounds, false);
    }

    @Override
    protected JButton createArrowButton() {
        JButton button = new JButton() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(comboBox.isEnabled() ? ARROW_COLOR : ARROW_DISABLED_COLOR);
                int w = getWidth();
                int h = getHeight();
                int[] xPoints = {w / 2 - 4, w / 2 + 4, w / 2};
                int[] yPoints = {h / 2 - 2, h / 2 - 2, h / 2 + 3};
                g2.fillPolygon(xPoints, yPoints, 3);
                g2.dispose();
            }
        };
        button.setOpaque(false);
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setFocusable(false);
        return button;
    }
}
