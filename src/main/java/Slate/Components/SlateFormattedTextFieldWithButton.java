/*
 * Panel that joins a SlateFormattedTextField and a "..." button on its right inside one rounded
 * white border. The panel paints the rounded fill and the border. The embedded editor paints only
 * its text, caret and selection, through its UI. The editor's focus listener repaints the panel,
 * whose border colour follows editor.hasFocus(). Callers read and write the value and text
 * through the delegate methods. They react to the button through addActionButtonListener or by
 * using getActionButton directly.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SlateFormattedTextFieldWithButton extends JPanel {

    /**
     * The only focusable child, so its focus alone decides the panel's border colour.
     */
    private SlateFormattedTextField editor;
    private final JButton actionButton; 
    
    private static final Color BORDER_COLOR = new Color(226, 232, 240);
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184);
    private static final Color BG_COLOR = Color.WHITE;
    private static final Color HOVER_BTN_COLOR = new Color(241, 245, 249);

    /**
     * The same radius is passed to the editor's constructor below.
     */
    private int cornerRadius = 12;

    public SlateFormattedTextFieldWithButton() {
        this(12); 
    }

    public SlateFormattedTextFieldWithButton(int radius) {
        this.cornerRadius = radius;
        setLayout(new BorderLayout());
        setOpaque(false);

        // The anonymous subclass skips SlateFormattedTextField's own rounded fill and outline and
        // paints only through its UI, whose paintBackground draws nothing.
        editor = new SlateFormattedTextField(radius) {
            @Override
            protected void paintComponent(Graphics g) {
                // Inner field paints only text, caret and selection; the panel draws the rounded fill and border
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                getUI().update(g2, this);
                g2.dispose();
            }
        };
        // The right padding is 8 rather than 12 because the button, not the panel edge, sits
        // beside the text.
        editor.setBorder(new EmptyBorder(6, 12, 6, 8)); 
        
        actionButton = new JButton("...");
        actionButton.setFont(new Font("Segoe UI", Font.BOLD, 12));
        actionButton.setForeground(new Color(100, 116, 139)); 
        actionButton.setFocusPainted(false);
        actionButton.setBorderPainted(false);
        actionButton.setContentAreaFilled(false);
        actionButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // In BorderLayout.EAST only the preferred width matters, so the button column is 32 pixels
        // wide. The height of 0 is overridden because EAST stretches the button to the panel's
        // height.
        actionButton.setPreferredSize(new Dimension(32, 0));
        // Clicking the button leaves focus in the editor, so the border keeps its focus colour
        // while the button is used.
        actionButton.setFocusable(false); 

        // setBackground alone shows nothing while contentAreaFilled is false, so filling is
        // switched on only while the pointer is over the button.
        actionButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                actionButton.setContentAreaFilled(true);
                actionButton.setBackground(HOVER_BTN_COLOR);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                actionButton.setContentAreaFilled(false);
            }
        });

        add(editor, BorderLayout.CENTER);
        add(actionButton, BorderLayout.EAST);

        // Repaints the panel rather than the editor, because the panel draws the border whose
        // colour depends on the editor's focus.
        editor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) { repaint(); }
            @Override
            public void focusLost(FocusEvent e) { repaint(); }
        });
    }

    // --- Delegated Methods ---
    public JFormattedTextField getTextField() { return editor; }
    /**
     * These delegates act directly on the editor; the panel keeps no value or text of its own.
     */
    public Object getValue() { return editor.getValue(); }
    public void setValue(Object value) { editor.setValue(value); }
    public String getText() { return editor.getText(); }
    public void setText(String text) { editor.setText(text); }

    public void addActionButtonListener(ActionListener listener) {
        actionButton.addActionListener(listener);
    }

    public JButton getActionButton() {
        return actionButton;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        float strokeWidth = 1.0f;
        float offset = 0.5f;
        float w = getWidth() - 1.0f;
        float h = getHeight() - 1.0f;

        g2.setColor(BG_COLOR);
        g2.fill(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        // The panel is never focused itself, so the border colour is taken from the editor.
        g2.setColor(editor.hasFocus() ? BORDER_FOCUS_COLOR : BORDER_COLOR); 
        g2.setStroke(new BasicStroke(strokeWidth));
        g2.draw(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        g2.dispose();
        // The panel is non-opaque, so JPanel's own painting does not refill the square bounds over
        // the rounded shape.
        super.paintComponent(g);
    }
    
    /**
     * Returns the same object as getTextField, typed as SlateFormattedTextField.
     */
    public SlateFormattedTextField getEditor() { return editor; }
}
