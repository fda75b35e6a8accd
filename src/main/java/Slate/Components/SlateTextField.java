/*
 * Provides a single-line text field drawn as a rounded white shape with a one-pixel outline whose
 * colour follows focus. paintComponent draws the shape and outline itself, then lets the installed
 * BasicTextFieldUI paint the text, caret and selection. That UI's background painting does
 * nothing, so it cannot cover the rounded corners with a rectangle. updateUI reinstalls the UI
 * after any look-and-feel change, and focus listeners trigger the repaints that switch the outline
 * colour.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JTextField;
import javax.swing.UIDefaults;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicTextFieldUI;

public class SlateTextField extends JTextField {

    // Modern Colors
    private static final Color BORDER_COLOR = new Color(226, 232, 240);     // Slate-200
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184); // Slate-400 (Subtle Grey Highlight)
    private static final Color TEXT_COLOR = new Color(15, 23, 42);           // Slate-900 (for readability)
    private static final Color DISABLED_TEXT_COLOR = new Color(148, 163, 184); // Slate-400 (muted)
    private static final Color BG_COLOR = Color.WHITE;
    
    // Selection colors
    private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254); // Indigo-200 (Soft)
    private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42);  // Dark text
    
    public static final Font MODERN_FONT = resolveModernFont(13f);

    /**
     * Passed as both the arc width and the arc height, so each corner curve spans half this value.
     */
    private int cornerRadius = 12;

    public SlateTextField() {
        this(12);
    }

    public SlateTextField(int radius) {
        this.cornerRadius = radius;

        // Non-opaque, so the parent shows through outside the rounded corners.
        setOpaque(false);
        setFont(MODERN_FONT);
        setForeground(TEXT_COLOR);
        setBackground(BG_COLOR);
        setCaretColor(TEXT_COLOR);
        
        // Distinct Selection Colors
        setSelectionColor(SELECTION_BG_COLOR);
        setSelectedTextColor(SELECTION_TEXT_COLOR);
        
        // Breathable padding
        setBorder(new EmptyBorder(6, 12, 6, 12));

        setupCustomUI();

        // Focus painting support
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) { repaint(); }
            @Override
            public void focusLost(FocusEvent e) { repaint(); }
        });
    }

    /**
     * A Font for a family that is not installed reports the logical family Dialog, which is how
     * each candidate is found missing; SansSerif at the integer size is used when neither family
     * exists.
     */
    private static Font resolveModernFont(float size) {
        String[] preferredFonts = { "Segoe UI", "Roboto" };
        for (String fontName : preferredFonts) {
            Font font = new Font(fontName, Font.PLAIN, (int) size);
            if (!font.getFamily().equalsIgnoreCase("Dialog")) return font.deriveFont(size);
        }
        return new Font("SansSerif", Font.PLAIN, (int) size);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Replaces the foreground directly, so any custom foreground set earlier is lost after
        // toggling.
        setForeground(enabled ? TEXT_COLOR : DISABLED_TEXT_COLOR);
        repaint();
    }

    private void setupCustomUI() {
        setUI(new BasicTextFieldUI() {
            @Override
            protected void paintBackground(Graphics g) {
                // Background painting is handled by paintComponent
            }
        });
    }

    @Override
    public void updateUI() {
        // Runs on every look-and-feel change; reinstalling the custom UI afterwards keeps the
        // look-and-feel's UI from painting its rectangular background over the rounded shape.
        super.updateUI();
        setupCustomUI();
        putClientProperty("Nimbus.Overrides", new UIDefaults());
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        float strokeWidth = 1f; // Thin, elegant border
        // The stroke is centred on the path, so shifting by half its width and shrinking by the
        // full width keeps it inside the bounds. With width 120, the shape spans 0.5 to 119.5 and
        // the stroke covers 0 to 120.
        float offset = strokeWidth / 2f;
        float w = getWidth() - strokeWidth;
        float h = getHeight() - strokeWidth;

        // 1. Background
        g2.setColor(getBackground());
        g2.fill(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        // 2. Border
        g2.setColor(hasFocus() ? BORDER_FOCUS_COLOR : BORDER_COLOR);
        g2.setStroke(new BasicStroke(strokeWidth));
        g2.draw(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        // Disposed before delegating, so these hints and the stroke stay off the graphics the UI
        // paints text with.
        g2.dispose();

        // Delegate text rendering to L&F
        super.paintComponent(g);
    }
}
