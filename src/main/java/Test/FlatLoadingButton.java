/*
 * Button that paints itself: a rounded rectangle filled with a color picked from its ButtonVariant
 * and current state, with centered text. setLoading(true) disables it, shows a wait cursor and
 * starts a timer that advances a spinner angle and repaints, so each frame draws an open arc to
 * the left of the text; setLoading(false) undoes all of that. The timer also stops when the button
 * leaves a displayable hierarchy, so a closed window doesn't keep it ticking.
 */
package Test;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

import javax.swing.JButton;
import javax.swing.Timer;

// -----------------------------------------------------------------------
// Botón personalizado de carga
// -----------------------------------------------------------------------
class FlatLoadingButton extends JButton {

    // ------- estado -------
    private boolean isLoading = false;
    /**
     * Start angle in degrees of the spinner arc, kept between 0 and 359 by the timer.
     */
    private int angle = 0;
    private Timer spinnerTimer;
    private ButtonVariant variant;

    // Color para estado deshabilitado (es el mismo para todas las variantes)
    private final Color disabledBackground = new Color(189, 195, 199);  // gris #BDC3C7

    public FlatLoadingButton(String text) {
        this(text, ButtonVariant.PRIMARY);
    }

    public FlatLoadingButton(String text, ButtonVariant variant) {
        super(text);
        this.variant = variant;
        setFont(new Font("Segoe UI", Font.BOLD, 14));
        setForeground(Color.WHITE);
        setFocusPainted(false);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setPreferredSize(new Dimension(240, 50));

        // Fires every 16 ms and turns the arc 12 degrees, so a full turn takes 30 ticks, about 480
        // ms; it stays stopped until setLoading(true).
        spinnerTimer = new javax.swing.Timer(16, e -> {
            angle = (angle + 12) % 360;
            repaint();
        });

        // Limpieza automática del timer cuando la ventana se cierra
        addHierarchyListener(e -> {
            // Stops the spinner once the button or an ancestor is no longer displayable; the timer
            // object is kept, so a later setLoading(true) can start it again.
            if (!isDisplayable()) {
                stopTimer();
            }
        });
    }

    public void setVariant(ButtonVariant variant) {
        this.variant = variant;
        repaint();
    }

    public ButtonVariant getVariant() {
        return variant;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
        // Disabling blocks further clicks while loading; because paintComponent tests isLoading
        // before isEnabled, a loading button shows the variant's pressed color, not the gray
        // disabled color.
        setEnabled(!loading);
        if (loading) {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            if (!spinnerTimer.isRunning()) {
                spinnerTimer.start();
            }
        } else {
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            stopTimer();
            // Needed because the stopped timer no longer repaints; this final repaint removes the
            // spinner and restores the normal color.
            repaint();
        }
    }

    public void stopTimer() {
        if (spinnerTimer != null && spinnerTimer.isRunning()) {
            spinnerTimer.stop();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Paints on a copy of the graphics so the hints and stroke set here don't carry over to
        // other painting; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        int width = getWidth();
        int height = getHeight();

        // ---- Determina el color de fondo según estado ----
        Color bgColor;
        // Order matters: loading wins over disabled, disabled over pressed, and pressed over
        // rollover.
        if (isLoading) {
            // Durante la carga se usa el color pressed de la variante
            bgColor = variant.getPressed();
        } else if (!isEnabled()) {
            bgColor = disabledBackground;
        } else if (getModel().isPressed()) {
            bgColor = variant.getPressed();
        } else if (getModel().isRollover()) {
            bgColor = variant.getHover();
        } else {
            bgColor = variant.getNormal();
        }

        g2.setColor(bgColor);
        g2.fillRoundRect(0, 0, width, height, 10, 10);

        // ---- Dibuja texto centrado ----
        FontMetrics metrics = g2.getFontMetrics(getFont());
        String text = getText();
        int textWidth = metrics.stringWidth(text);
        int textHeight = metrics.getHeight();
        int textX = (width - textWidth) / 2;
        // Baseline for vertical centering: with height 50, font height 19 and ascent 15, textY =
        // (50 - 19) / 2 + 15 = 30.
        int textY = (height - textHeight) / 2 + metrics.getAscent();

        // ---- spinner durante la carga ----
        if (isLoading) {
            int spinnerSize = 18;
            int spacing = 12;
            // The 18 px arc ends 12 px before the text's left edge and is centered vertically in
            // the button.
            int spinnerX = textX - spinnerSize - spacing;
            int spinnerY = (height - spinnerSize) / 2;

            g2.setColor(Color.WHITE);
            g2.setStroke(new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            // Draws 300 of 360 degrees from the current angle, leaving a 60-degree gap that
            // rotates as the angle advances.
            Arc2D.Float arc = new Arc2D.Float(spinnerX, spinnerY, spinnerSize, spinnerSize,
                    angle, 300, Arc2D.OPEN);
            g2.draw(arc);
        }

        // ---- Texto ----
        g2.setColor(getForeground());
        g2.drawString(text, textX, textY);

        g2.dispose();
    }
}
