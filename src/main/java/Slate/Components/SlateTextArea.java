/*
 * Provides a multi-line text area that wraps at word boundaries and paints no background of its
 * own, so whatever lies behind it shows through. Its border only adds padding. It installs a
 * BasicTextAreaUI whose background painting does nothing, and reinstalls it in updateUI so a
 * look-and-feel change cannot restore the default background. setEnabled swaps the foreground to a
 * muted colour while disabled.
 */
package Slate.Components;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;
import javax.swing.UIDefaults;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * A modern, flat-design multiline text area.
 * Installs a UI that skips the L&F's default background painting.
 */
public class SlateTextArea extends JTextArea {

    // Modern Colors
    private static final Color BORDER_COLOR = new Color(226, 232, 240);     // Slate-200
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184); // Slate-400
    private static final Color TEXT_COLOR = new Color(15, 23, 42);           // Slate-900
    private static final Color DISABLED_TEXT_COLOR = new Color(148, 163, 184); // Slate-400
    private static final Color BG_COLOR = Color.WHITE;
    
    // Selection colors
    private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254); // Indigo-200 (Soft)
    private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42);  // Dark text
    
    /**
     * Resolved once when the class loads and shared by every instance.
     */
    public static final Font MODERN_FONT = resolveModernFont(13f);

    private int cornerRadius = 12;

    public SlateTextArea() {
        this(12);
    }

    public SlateTextArea(int radius) {
        this.cornerRadius = radius;

        setOpaque(false);
        setFont(MODERN_FONT);
        setForeground(TEXT_COLOR);
        setBackground(BG_COLOR);
        setCaretColor(TEXT_COLOR);
        setLineWrap(true);
        setWrapStyleWord(true);
        
        setSelectionColor(SELECTION_BG_COLOR);
        setSelectedTextColor(SELECTION_TEXT_COLOR);
        // Breathable padding
        setBorder(new EmptyBorder(8, 12, 8, 12));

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
     * Tries each family in order. A Font for a family that is not installed reports the logical
     * family Dialog and is skipped; SansSerif is the result when neither family is found.
     */
    private static Font resolveModernFont(float size) {
        String[] preferredFonts = { "Inter", "Segoe UI" };
        for (String fontName : preferredFonts) {
            Font font = new Font(fontName, Font.PLAIN, (int) size);
            if (!font.getFamily().equalsIgnoreCase("Dialog")) return font.deriveFont(size);
        }
        return new Font("SansSerif", Font.PLAIN, (int) size);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The foreground itself is switched, so a later setForeground call while disabled replaces
        // the muted colour until setEnabled runs again.
        setForeground(enabled ? TEXT_COLOR : DISABLED_TEXT_COLOR);
        repaint();
    }

    private void setupCustomUI() {
        setUI(new BasicTextAreaUI() {
            @Override
            protected void paintBackground(Graphics g) {
                // Background is intentionally not painted
            }
        });
    }

    /**
     * Swing calls this whenever the look and feel is updated. Without reinstalling the custom UI
     * afterwards, the look-and-feel's own UI would paint a background again.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        setupCustomUI();
        putClientProperty("Nimbus.Overrides", new UIDefaults());
    }
}
