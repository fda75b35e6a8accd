/*
 * Flat toolbar: it cannot be dragged out of its window and has no raised border, only a little
 * padding. It paints nothing of its own, so the panel behind it shows through; SlateButton and
 * SlateToolbarSeparator are the pieces meant to go inside.
 */
package Slate.Components;

import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

public class SlateToolBar extends JToolBar {

    public SlateToolBar() {
        setFloatable(false);
        setOpaque(false);
        setBorder(new EmptyBorder(2, 5, 2, 5));
    }
}
