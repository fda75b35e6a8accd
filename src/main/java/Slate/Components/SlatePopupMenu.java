/*
 * Popup menu in the Slate look: a plain white panel with a thin Slate-200 outline and a little
 * padding. paintComponent fills the white itself instead of asking the look and feel, so the
 * non-opaque SlateMenuItem rows show it everywhere except under their own rounded highlight.
 */
package Slate.Components;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

public class SlatePopupMenu extends JPopupMenu {

    private static final Color BG_COLOR = Color.WHITE;
    private static final Color BORDER_COLOR = new Color(226, 232, 240); // Slate-200

    public SlatePopupMenu() {
        setBackground(BG_COLOR);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(BORDER_COLOR, 1),
                BorderFactory.createEmptyBorder(4, 4, 4, 4)));
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics g2 = g.create();
        g2.setColor(BG_COLOR);
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }
}
