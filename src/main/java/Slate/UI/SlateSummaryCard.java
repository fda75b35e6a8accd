/*
 * Turns any JPanel into a card by installing a compound border. The outer border paints the card
 * background, an outline, a top accent stripe and, optionally, a title chip. The inner border adds
 * 2 px of padding. The overloads fill in default colours and a default title, then all go through
 * the five-argument form. The panel is made non-opaque so that the border's own rounded fill acts
 * as its background.
 */
package Slate.UI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;

public class SlateSummaryCard {

    public static void applySlateToPanel(JPanel panel) {
        // Without arguments the card is titled "Totales".
        applySlateToPanel(panel, "Totales");
    }

    public static void applySlateToPanel(JPanel panel, String topText) {
        Color cardBg = new Color(255, 255, 255);
        Color slateBorder = new Color(226, 232, 240);
        // The default accent is taken from a SlateUI constant, so it follows that shared value.
        Color accent = SlateUI.WINDOW_HEADER_BG_COLOR;
        applySlateToPanel(panel, cardBg, slateBorder, accent, topText);
    }

    public static void applySlateToPanel(JPanel panel, Color accentColor, String topText) {
        Color cardBg = new Color(255, 255, 255);
        Color slateBorder = new Color(226, 232, 240);
        applySlateToPanel(panel, cardBg, slateBorder, accentColor, topText);
    }

    public static void applySlateToPanel(JPanel panel, Color bgColor, Color borderColor, Color accentColor, String topText) {
        // A null panel is ignored without error.
        if (panel == null) return;

        panel.setOpaque(false);
        // Más espacio superior cuando se dibuja la etiqueta del título
        final int topInset = (topText != null && !topText.trim().isEmpty()) ? 24 : 10;

        panel.setBorder(BorderFactory.createCompoundBorder(
                new AbstractBorder() {
                    @Override
                    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                        Graphics2D g2 = (Graphics2D) g.create();
                        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

                        g2.setColor(bgColor);
                        // Using width - 1 and height - 1 keeps the right and bottom edges of the
                        // outline stroke inside the component.
                        g2.fillRoundRect(x, y, width - 1, height - 1, 12, 12);
                        g2.setColor(borderColor);
                        g2.drawRoundRect(x, y, width - 1, height - 1, 12, 12);

                        // Franja de acento en el borde superior
                        g2.setColor(accentColor);
                        g2.fillRoundRect(x, y, width - 1, 4, 12, 12);
                        // The 4 px rounded stripe has rounded bottom corners too, so this
                        // rectangle from y + 2 to y + 4 squares them off. That leaves only the top
                        // corners rounded, matching the card.
                        g2.fillRect(x, y + 2, width - 1, 2);

                        if (topText != null && !topText.trim().isEmpty()) {
                            // The font is created on every paint; a missing family falls back to a
                            // default one.
                            g2.setFont(new Font("Segoe UI", Font.BOLD, 13));
                            FontMetrics fm = g2.getFontMetrics();
                            int textWidth = fm.stringWidth(topText);
                            int textHeight = fm.getHeight();

                            int paddingX = 12;
                            int boxX = x + paddingX;
                            int boxY = y + 8;
                            // Drawing the text at boxX + 7 leaves 7 px of chip padding on each
                            // side of the 14 extra pixels. The baseline at ascent - 2 fits the
                            // text inside a chip 2 px shorter than the font height.
                            int boxWidth = textWidth + 14;
                            int boxHeight = textHeight - 2;

                            g2.setColor(new Color(241, 245, 249));
                            g2.fillRoundRect(boxX, boxY, boxWidth, boxHeight, 6, 6);
                            g2.setColor(new Color(71, 85, 105));
                            g2.drawString(topText, boxX + 7, boxY + fm.getAscent() - 2);
                        }
                        g2.dispose();
                    }

                    @Override
                    public Insets getBorderInsets(Component c) {
                        // The 24 or 10 px top inset leaves room for the stripe and the optional
                        // chip. The 12 px sides and 8 px bottom keep content off the rounded edge.
                        return new Insets(topInset, 12, 8, 12);
                    }
                },
                BorderFactory.createEmptyBorder(2, 2, 2, 2)
        ));
    }
}
