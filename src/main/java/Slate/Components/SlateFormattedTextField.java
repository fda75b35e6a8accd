/*
 * Formatted text field that paints its own rounded white background and a thin border, which
 * darkens while the field has focus. Every constructor ends in initSlateStyle. That method sets
 * colours, font and padding, then installs a UI whose paintBackground draws nothing, so only the
 * rounded shape from paintComponent shows. updateUI installs that UI again whenever the look and
 * feel is refreshed. The focus listeners only repaint, and paintComponent reads hasFocus() to
 * choose the border colour.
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
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.UIDefaults;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

public class SlateFormattedTextField extends JFormattedTextField {

    private static final Color BORDER_COLOR = new Color(226, 232, 240);
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184);
    private static final Color TEXT_COLOR = new Color(15, 23, 42);
    private static final Color BG_COLOR = Color.WHITE;
    private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254);
    private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42);
    
    /**
     * Resolved once when the class loads and shared by every instance.
     */
    public static final Font MODERN_FONT = resolveModernFont(13f);
    
    private int cornerRadius = 12;

    public SlateFormattedTextField() {
        this(12);
    }

    /**
     * The Format and formatter constructors always use radius 12; only the int constructor chooses
     * another radius.
     */
    public SlateFormattedTextField(Format format) {
        super(format);
        initSlateStyle(12);
    }

    public SlateFormattedTextField(JFormattedTextField.AbstractFormatter formatter) {
        super(formatter);
        initSlateStyle(12);
    }

    public SlateFormattedTextField(int radius) {
        this.cornerRadius = radius;
        initSlateStyle(radius);
    }

    private void initSlateStyle(int radius) {
        this.cornerRadius = radius;
        // Non-opaque, so Swing does not fill the square bounds behind the rounded corners.
        setOpaque(false);
        setFont(MODERN_FONT);
        setForeground(TEXT_COLOR);
        setBackground(BG_COLOR);
        setCaretColor(TEXT_COLOR);
        setSelectionColor(SELECTION_BG_COLOR);
        setSelectedTextColor(SELECTION_TEXT_COLOR);

        // The 6/12 padding keeps the text and caret clear of the rounded corners and the border
        // stroke.
        setBorder(new EmptyBorder(6, 12, 6, 12));

        setupCustomUI();

        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                repaint();
            }
        });
    }

    /**
     * A Font built for a family that is not installed reports the logical Dialog family, so any
     * other family means the name resolved. deriveFont(size) restores the float size lost by the
     * int constructor. If neither name resolves, the result is the logical sans-serif font.
     */
    private static Font resolveModernFont(float size) {
        String[] preferredFonts = {"Segoe UI", "Roboto"};
        for (String fontName : preferredFonts) {
            Font font = new Font(fontName, Font.PLAIN, (int) size);
            if (!font.getFamily().equalsIgnoreCase("Dialog")) {
                return font.deriveFont(size);
            }
        }
        return new Font(Font.SANS_SERIF, Font.PLAIN, (int) size);
    }

    private void setupCustomUI() {
        setUI(new BasicFormattedTextFieldUI() {
            @Override
            protected void paintBackground(Graphics g) {
                // No square background; paintComponent draws the rounded one
            }
        });
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // super.updateUI installs the look and feel's own UI over the custom one, so the custom UI
        // must be set again afterwards.
        setupCustomUI();
	    putClientProperty("Nimbus.Overrides", new UIDefaults());
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        // The half-pixel offset and the one-pixel shrink keep the 1-pixel stroke inside the
        // bounds. For a width of 100, the shape spans 0.5 to 99.5, so the right edge is not
        // clipped.
        float strokeWidth = 1.0f;
        float offset = 0.5f;
        float w = getWidth() - 1.0f;
        float h = getHeight() - 1.0f;

        g2.setColor(getBackground());
        g2.fill(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        g2.setColor(hasFocus() ? BORDER_FOCUS_COLOR : BORDER_COLOR);
        g2.setStroke(new BasicStroke(strokeWidth));
        g2.draw(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        g2.dispose();

        // The hints were set only on the disposed copy. super.paintComponent paints text and caret
        // over the rounded fill, and the empty paintBackground keeps it from overwriting that
        // fill.
        super.paintComponent(g);
    }
}
