/*
 * Styles a number spinner as a white rounded box whose outline darkens and thickens while focus is
 * inside it, with hand-drawn up and down arrows stacked at the right. An anonymous BasicSpinnerUI
 * builds the arrow buttons and keeps references to them. It also supplies a layout that places the
 * editor and both buttons at fixed pixel offsets. styleEditor makes the editor and its text field
 * transparent so the box painted by paintComponent shows behind the number, and it reruns whenever
 * the editor is replaced. Focus listeners on the text field repaint the spinner, because focus
 * sits in the editor rather than the spinner.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicSpinnerUI;

public class SlateSpinner extends JSpinner {

    // Modern Colors (consistent with other Slate components)
    private static final Color BORDER_COLOR = new Color(226, 232, 240);     // Slate-200
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184); // Slate-400
    private static final Color HOVER_BG = new Color(241, 245, 249);         // Slate-100
    private static final Color TEXT_COLOR = new Color(15, 23, 42);           // Slate-900
    private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254); // Indigo-200
    private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42);

    public SlateSpinner() {
        super();
        initStyle();
    }

    public SlateSpinner(SpinnerModel model) {
        super(model);
        initStyle();
    }

    private void initStyle() {
        setOpaque(false);
        setFont(new Font("Segoe UI", Font.PLAIN, 13));
        setForeground(TEXT_COLOR);
        setBackground(Color.WHITE);
        
        // Remove default border
        setBorder(BorderFactory.createEmptyBorder());

        // Custom UI for the arrow buttons
        setUI(new BasicSpinnerUI() {
            // Kept because the custom layout ignores addLayoutComponent and must find the buttons
            // itself.
            private Component nextButton;
            private Component prevButton;
            
            @Override
            protected Component createNextButton() {
                JButton btn = createArrowButton(SwingConstants.NORTH);
                btn.setName("Spinner.nextButton");
                // Attaches BasicSpinnerUI's increment handling; without it a custom button would
                // paint but never change the value.
                installNextButtonListeners(btn);
                this.nextButton = btn;
                return btn;
            }
            
            @Override
            protected Component createPreviousButton() {
                JButton btn = createArrowButton(SwingConstants.SOUTH);
                btn.setName("Spinner.previousButton");
                installPreviousButtonListeners(btn);
                this.prevButton = btn;
                return btn;
            }
            
            private JButton createArrowButton(int direction) {
                JButton btn = new JButton() {
                    @Override
                    protected void paintComponent(Graphics g) {
                        Graphics2D g2 = (Graphics2D) g.create();
                        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                        
                        int w = getWidth();
                        int h = getHeight();
                        
                        // Background
                        if (getModel().isPressed()) {
                            g2.setColor(new Color(226, 232, 240));
                        } else if (getModel().isRollover()) {
                            g2.setColor(HOVER_BG);
                        } else {
                            g2.setColor(Color.WHITE);
                        }
                        g2.fillRect(0, 0, w, h);
                        
                        // Arrow
                        g2.setColor(new Color(100, 116, 139)); // Slate-500
                        int[] xPoints, yPoints;
                        // Triangles are centred on the button. For a 20 by 12 button, the up arrow
                        // has its base at y 7 from x 7 to 13 and its tip at (10, 4); the down
                        // arrow has its base at y 5 and its tip at (10, 8).
                        if (direction == SwingConstants.NORTH) {
                            xPoints = new int[]{w/2 - 3, w/2 + 3, w/2};
                            yPoints = new int[]{h/2 + 1, h/2 + 1, h/2 - 2};
                        } else {
                            xPoints = new int[]{w/2 - 3, w/2 + 3, w/2};
                            yPoints = new int[]{h/2 - 1, h/2 - 1, h/2 + 2};
                        }
                        g2.fillPolygon(xPoints, yPoints, 3);
                        
                        g2.dispose();
                    }
                };
                btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
                btn.setFocusPainted(false);
                btn.setBorderPainted(false);
                btn.setContentAreaFilled(false);
                // Not focusable, so clicking an arrow leaves keyboard focus in the editor and the
                // focused outline stays.
                btn.setFocusable(false);
                btn.setPreferredSize(new Dimension(20, 12));
                return btn;
            }
            
            @Override
            public LayoutManager createLayout() {
                return new LayoutManager() {
                    @Override
                    public void addLayoutComponent(String name, Component comp) {}
                    
                    @Override
                    public void removeLayoutComponent(Component comp) {}
                    
                    @Override
                    public Dimension preferredLayoutSize(Container parent) {
                        Insets i = parent.getInsets();
                        JComponent editor = spinner.getEditor();
                        Dimension edSz = editor != null ? editor.getPreferredSize() : new Dimension(50, 26);
                        // Adds 30 pixels for the 20-pixel button column and its margins, and never
                        // reports less than 30 in height. With no editor, 50 by 26 is assumed,
                        // giving 80 by 30 at zero insets.
                        return new Dimension(edSz.width + 30, Math.max(edSz.height + i.top + i.bottom, 30));
                    }
                    
                    @Override
                    public Dimension minimumLayoutSize(Container parent) {
                        // Minimum equals preferred, so containers that honour minimum sizes never
                        // shrink the spinner below its content.
                        return preferredLayoutSize(parent);
                    }
                    
                    @Override
                    public void layoutContainer(Container parent) {
                        Insets i = parent.getInsets();
                        int w = parent.getWidth();
                        int h = parent.getHeight();
                        
                        int btnWidth = 20;
                        int btnX = w - i.right - btnWidth - 2;
                        
                        // Editor
                        JComponent editor = spinner.getEditor();
                        if (editor != null) {
                            // The editor starts 4 pixels in and stops 2 pixels before the buttons.
                            // At width 100, height 30 and zero insets, btnX is 78 and the editor
                            // gets (4, 2, 72, 26).
                            editor.setBounds(i.left + 4, i.top + 2, btnX - (i.left + 4) - 2, h - i.top - i.bottom - 4);
                        }
                        
                        // Buttons
                        int totalBtnHeight = h - i.top - i.bottom - 4;
                        // Integer halving gives the lower button the odd pixel: 26 splits into 13
                        // and 13, and 27 into 13 and 14, so the pair always fills the column
                        // exactly.
                        int btnHeight = totalBtnHeight / 2;
                        
                        int btnY = i.top + 2;
                        if (nextButton != null) {
                            nextButton.setBounds(btnX, btnY, btnWidth, btnHeight);
                        }
                        if (prevButton != null) {
                            prevButton.setBounds(btnX, btnY + btnHeight, btnWidth, totalBtnHeight - btnHeight);
                        }
                    }
                };
            }
        });

        // Style the internal editor
        styleEditor();
    }
    
    @Override
    public void setEditor(JComponent editor) {
        super.setEditor(editor);
        styleEditor();
    }
    
    private void styleEditor() {
        JComponent editor = getEditor();
        if (editor instanceof JSpinner.DefaultEditor) {
            JSpinner.DefaultEditor defEditor = (JSpinner.DefaultEditor) editor;
            defEditor.setOpaque(false);
            defEditor.setBorder(BorderFactory.createEmptyBorder());
            
            JTextField tf = defEditor.getTextField();
            if (tf != null) {
                tf.setFont(new Font("Segoe UI", Font.PLAIN, 13));
                tf.setForeground(TEXT_COLOR);
                tf.setOpaque(false);
                tf.setBorder(BorderFactory.createEmptyBorder());
                tf.setBackground(new Color(0, 0, 0, 0)); // Transparent
                tf.setHorizontalAlignment(JTextField.RIGHT); // Align numbers to right
                tf.setSelectionColor(SELECTION_BG_COLOR);
                tf.setSelectedTextColor(SELECTION_TEXT_COLOR);
                
                // repaint here is the spinner's own, since focus lands on this text field rather
                // than the spinner and the outline must follow it.
                tf.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) { repaint(); }
                    @Override
                    public void focusLost(FocusEvent e) { repaint(); }
                });
            }
        } else if (editor != null) {
            editor.setOpaque(false);
            editor.setBorder(BorderFactory.createEmptyBorder());
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int w = getWidth();
        int h = getHeight();

        // Background
        g2.setColor(Color.WHITE);
        g2.fill(new RoundRectangle2D.Float(0, 0, w - 1, h - 1, 8, 8));

        // Border
        boolean isFocused = isFocusOwner() || (getEditor() != null && getEditor().isAncestorOf(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()));
        
        if (isFocused) {
            g2.setColor(BORDER_FOCUS_COLOR);
            g2.setStroke(new BasicStroke(1.5f));
        } else {
            g2.setColor(BORDER_COLOR);
            g2.setStroke(new BasicStroke(1f));
        }
        g2.draw(new RoundRectangle2D.Float(0, 0, w - 1, h - 1, 8, 8));

        g2.dispose();
        
        // Runs after the custom drawing; with the spinner non-opaque, it adds no background fill
        // over the rounded box.
        super.paintComponent(g);
    }
}
