/*
 * Combines a SlateTextField and a "..." button into one rounded box. The panel paints the white
 * rounded background and outline, the text field fills the centre of a BorderLayout, and the
 * button takes a 32-pixel column on the east edge. The outline colour follows the text field's
 * focus, and a focus listener on the field repaints the panel when it changes. Callers read and
 * write text through the wrapper and attach ActionListeners to the button, which is not focusable,
 * so clicking it leaves focus in the field.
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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SlateTextFieldWithButton extends JPanel {

    private SlateTextField editor;
    private final JButton actionButton;
    
    // Modern Colors (consistent with SlateTextField)
    private static final Color BORDER_COLOR = new Color(226, 232, 240);     // Slate-200
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184); // Slate-400
    private static final Color BG_COLOR = Color.WHITE;
    private static final Color HOVER_BTN_COLOR = new Color(241, 245, 249);  // Slate-100
    
    private int cornerRadius = 12;

    public SlateTextFieldWithButton() {
        this(12);
    }

    public SlateTextFieldWithButton(int radius) {
        this.cornerRadius = radius;
        setLayout(new BorderLayout());
        setOpaque(false);

        // 1. Editor: paints only its text, caret and selection through its UI, leaving the one
        // rounded fill and outline to the panel
        editor = new SlateTextField(radius) {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                getUI().update(g2, this);
                g2.dispose();
            }
        };
        // Replaces the padding set by SlateTextField's constructor.
        editor.setBorder(new EmptyBorder(6, 12, 6, 8)); // Reduced right padding because button is right
        
        // 2. Action Button
        actionButton = new JButton("...");
        actionButton.setFont(new Font("Segoe UI", Font.BOLD, 12));
        actionButton.setForeground(new Color(100, 116, 139));
        actionButton.setFocusPainted(false);
        actionButton.setBorderPainted(false);
        actionButton.setContentAreaFilled(false);
        actionButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Only the width matters; BorderLayout stretches an east component to the panel's full
        // height, so the 0 height is ignored.
        actionButton.setPreferredSize(new Dimension(32, 0)); // Fixed width
        actionButton.setFocusable(false);
        
        // Hover effect for button
        actionButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                // Content-area filling is on only while hovered, so otherwise the button is
                // transparent over the panel background.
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
        
        // Focus propagation
        editor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) { repaint(); }
            @Override
            public void focusLost(FocusEvent e) { repaint(); }
        });
    }
    
    /**
     * getTextField and getEditor return the same SlateTextField.
     */
    public JTextField getTextField() {
        return editor;
    }
    
    public String getText() {
        return editor.getText();
    }
    
    public void setText(String text) {
        editor.setText(text);
    }
    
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

        float strokeWidth = 1f;
        float offset = strokeWidth / 2f;
        float w = getWidth() - strokeWidth;
        float h = getHeight() - strokeWidth;

        // Background
        g2.setColor(BG_COLOR);
        g2.fill(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        // Border
        g2.setColor(editor.hasFocus() ? BORDER_FOCUS_COLOR : BORDER_COLOR);
        g2.setStroke(new BasicStroke(strokeWidth));
        g2.draw(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        g2.dispose();
        // The panel is non-opaque, so super.paintComponent adds no fill over the rounded
        // background.
        super.paintComponent(g);
    }
    
    public JTextField getEditor() {
        return editor;
    }
}
