/*
 * Flat progress bar: paintComponent draws a rounded Slate-200 track and, over it, a rounded blue
 * fill whose width follows getPercentComplete. The bar is non-opaque and paints no border, so
 * nothing but the two rounded shapes shows.
 */
package Slate.Components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JProgressBar;

public class SlateProgressBar extends JProgressBar {

    private static final Color TRACK_COLOR = new Color(226, 232, 240); // Slate-200
    private static final Color FILL_COLOR = new Color(37, 99, 235);    // Blue-600

    public SlateProgressBar() {
        setOpaque(false);
        setBorderPainted(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The arc equals the height, so both ends of the track and of the fill are half circles.
        int w = getWidth();
        int h = getHeight();
        g2.setColor(TRACK_COLOR);
        g2.fill(new RoundRectangle2D.Float(0, 0, w, h, h, h));

        int filled = (int) Math.round(w * getPercentComplete());
        if (filled > 0) {
            g2.setColor(FILL_COLOR);
            g2.fill(new RoundRectangle2D.Float(0, 0, filled, h, h, h));
        }
        g2.dispose();
    }
}
