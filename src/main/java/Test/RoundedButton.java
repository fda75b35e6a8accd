/*
 * Key of the VirtualKeyboard: a button that paints a rounded key in its normal colours and
 * switches to its hover colours while the mouse is over it. The keyboard's window is transparent,
 * so the stock content area and border are switched off and paintComponent draws the whole key:
 * the rounded fill and the centred label.
 */
package Test;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

class RoundedButton extends JButton {

    private final Color normalBg;
    private final Color hoverBg;
    private final Color hoverText;
    private final Color normalText;

    public RoundedButton(String text, Color normalBg, Color hoverBg, Color hoverText, Color normalText, int fontSize) {
        super(text);
        this.normalBg = normalBg;
        this.hoverBg = hoverBg;
        this.hoverText = hoverText;
        this.normalText = normalText;
        setFont(new Font("Segoe UI", Font.BOLD, fontSize));
        setOpaque(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
        setRolloverEnabled(true);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        boolean hover = getModel().isRollover();
        g2.setColor(hover ? hoverBg : normalBg);
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);

        g2.setFont(getFont());
        g2.setColor(hover ? hoverText : normalText);
        FontMetrics fm = g2.getFontMetrics();
        String text = getText();
        g2.drawString(text, (getWidth() - fm.stringWidth(text)) / 2,
                (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
        g2.dispose();
    }
}
