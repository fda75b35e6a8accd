/*
 * Scroll pane that supplies the white rounded box for a view that paints no background of its own,
 * such as SlateTextArea. The pane and its viewport are non-opaque, paintComponent draws the box and
 * its outline, and the outline darkens while the view has focus. Each view the viewport receives
 * gets a focus listener that only repaints the pane.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class SlateScrollPane extends JScrollPane {

    private static final Color BORDER_COLOR = new Color(226, 232, 240);       // Slate-200
    private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184); // Slate-400
    private static final Color BG_COLOR = Color.WHITE;

    private int cornerRadius = 12;

    public SlateScrollPane() {
        setOpaque(false);
        getViewport().setOpaque(false);
        // Keeps the view inside the rounded outline.
        setBorder(new EmptyBorder(2, 2, 2, 2));

        FocusAdapter repaintOnFocus = new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) { repaint(); }
            @Override
            public void focusLost(FocusEvent e) { repaint(); }
        };
        getViewport().addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                e.getChild().addFocusListener(repaintOnFocus);
            }

            @Override
            public void componentRemoved(ContainerEvent e) {
                e.getChild().removeFocusListener(repaintOnFocus);
            }
        });
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        RoundRectangle2D shape = new RoundRectangle2D.Float(0.5f, 0.5f, getWidth() - 1f, getHeight() - 1f,
                cornerRadius, cornerRadius);
        g2.setColor(BG_COLOR);
        g2.fill(shape);

        Component view = getViewport().getView();
        g2.setColor(view != null && view.hasFocus() ? BORDER_FOCUS_COLOR : BORDER_COLOR);
        g2.setStroke(new BasicStroke(1f));
        g2.draw(shape);
        g2.dispose();
    }
}
