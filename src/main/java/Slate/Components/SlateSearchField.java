/*
 * Draws a search field as a white rounded shape with a one-pixel outline whose colour follows
 * keyboard focus, on top of the JXSearchField text and icons. paintComponent fills the shape and
 * then delegates to the superclass. paintBorder replaces the EmptyBorder's painting with the
 * outline, while that border still supplies the padding. A focus listener repaints so the outline
 * colour switches.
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

import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXSearchField;

public class SlateSearchField extends JXSearchField {

    // Modern Colors (consistent with SlateTextField)
    private static final Color BORDER_COLOR = new Color(226, 232, 240);     // Slate-200
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184); // Slate-400 (subtle grey)
    private static final Color TEXT_COLOR = new Color(15, 23, 42);           // Slate-900
    private static final Color PROMPT_COLOR = new Color(148, 163, 184);      // Slate-400
    private static final Color BG_COLOR = Color.WHITE;

    // Selection colors
    private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254); // Indigo-200
    private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42);

    public static final Font MODERN_FONT = resolveModernFont(13f);

    /**
     * Used as both the arc width and the arc height of the rounded rectangle, so each corner curve
     * spans half this value.
     */
    private int cornerRadius = 12;

    public SlateSearchField() {
        this(12);
    }

    public SlateSearchField(int radius) {
        this.cornerRadius = radius;

        // Non-opaque, so the parent shows through outside the rounded corners.
        setOpaque(false);
        setFont(MODERN_FONT);
        setForeground(TEXT_COLOR);
        setBackground(BG_COLOR);
        setCaretColor(TEXT_COLOR);
        setPromptForeground(PROMPT_COLOR);
        setSelectionColor(SELECTION_BG_COLOR);
        setSelectedTextColor(SELECTION_TEXT_COLOR);

        // Standard padding
        setBorder(new EmptyBorder(6, 12, 6, 12));

        // hasFocus is read only while painting, so these repaints are what switch the outline
        // colour.
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) { repaint(); }
            @Override
            public void focusLost(FocusEvent e) { repaint(); }
        });
    }

    /**
     * A Font for a family that is not installed reports the logical family Dialog, which marks
     * that candidate as missing. If both are missing, SansSerif is used.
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
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        // The half-pixel offset and one-pixel shrink keep the outline inside the bounds: at width
        // 200 the path runs from 0.5 to 199.5.
        float offset = 0.5f;
        float w = getWidth() - 1;
        float h = getHeight() - 1;

        // 1. Background
        g2.setColor(getBackground());
        g2.fill(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        // Disposed first so these hints do not leak into the superclass painting.
        g2.dispose();

        // 2. Text and clear icons
        super.paintComponent(g);
    }

    @Override
    protected void paintBorder(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        float offset = 0.5f;
        float w = getWidth() - 1;
        float h = getHeight() - 1;

        g2.setColor(hasFocus() ? BORDER_FOCUS_COLOR : BORDER_COLOR);
        g2.setStroke(new BasicStroke(1f));
        g2.draw(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        g2.dispose();
    }
}
