/*
 * Button that paints itself as a rounded, borderless shape with centred text. Its ButtonType picks
 * the fill and text colours, and paintComponent moves the fill to a darker tone on rollover and
 * pressed and to a pale grey while disabled. The stock content area, border and focus ring are
 * switched off, so only this painting shows; the empty border just gives the text its padding.
 */
package Slate.Components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public class SlateButton extends JButton {

    public enum ButtonType { DEFAULT, PRIMARY, SECONDARY, DANGER }

    private static final Color DEFAULT_BG = Color.WHITE;
    private static final Color DEFAULT_HOVER_BG = new Color(241, 245, 249);   // Slate-100
    private static final Color BORDER_COLOR = new Color(226, 232, 240);       // Slate-200
    private static final Color PRIMARY_BG = new Color(37, 99, 235);           // Blue-600
    private static final Color PRIMARY_HOVER_BG = new Color(29, 78, 216);     // Blue-700
    private static final Color SECONDARY_BG = new Color(226, 232, 240);       // Slate-200
    private static final Color SECONDARY_HOVER_BG = new Color(203, 213, 225); // Slate-300
    private static final Color DANGER_BG = new Color(220, 38, 38);            // Red-600
    private static final Color DANGER_HOVER_BG = new Color(185, 28, 28);      // Red-700
    private static final Color TEXT_COLOR = new Color(51, 65, 85);            // Slate-700
    private static final Color LIGHT_TEXT_COLOR = Color.WHITE;
    private static final Color DISABLED_BG = new Color(241, 245, 249);        // Slate-100
    private static final Color DISABLED_TEXT_COLOR = new Color(148, 163, 184); // Slate-400

    private ButtonType buttonType;
    private int cornerRadius = 10;

    public SlateButton() {
        this(ButtonType.DEFAULT);
    }

    public SlateButton(ButtonType buttonType) {
        this.buttonType = buttonType;
        setOpaque(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
        setRolloverEnabled(true);
        setFont(SlateTextField.MODERN_FONT);
        setBorder(new EmptyBorder(7, 16, 7, 16));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Pressed and rollover share the darker tone of each type.
        boolean hover = getModel().isRollover() || getModel().isPressed();
        Color bg;
        Color fg = LIGHT_TEXT_COLOR;
        if (!isEnabled()) {
            bg = DISABLED_BG;
            fg = DISABLED_TEXT_COLOR;
        } else if (buttonType == ButtonType.PRIMARY) {
            bg = hover ? PRIMARY_HOVER_BG : PRIMARY_BG;
        } else if (buttonType == ButtonType.DANGER) {
            bg = hover ? DANGER_HOVER_BG : DANGER_BG;
        } else if (buttonType == ButtonType.SECONDARY) {
            bg = hover ? SECONDARY_HOVER_BG : SECONDARY_BG;
            fg = TEXT_COLOR;
        } else {
            bg = hover ? DEFAULT_HOVER_BG : DEFAULT_BG;
            fg = TEXT_COLOR;
        }

        RoundRectangle2D shape = new RoundRectangle2D.Float(0.5f, 0.5f, getWidth() - 1f, getHeight() - 1f,
                cornerRadius, cornerRadius);
        g2.setColor(bg);
        g2.fill(shape);
        // Only the white DEFAULT button needs an outline to stand out from a white background.
        if (buttonType == ButtonType.DEFAULT) {
            g2.setColor(BORDER_COLOR);
            g2.draw(shape);
        }

        g2.setFont(getFont());
        g2.setColor(fg);
        FontMetrics fm = g2.getFontMetrics();
        String text = getText() == null ? "" : getText();
        g2.drawString(text, (getWidth() - fm.stringWidth(text)) / 2,
                (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
        g2.dispose();
    }
}
