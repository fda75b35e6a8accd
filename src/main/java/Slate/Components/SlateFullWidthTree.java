/*
 * JTree whose rows count as full width. Path bounds are widened to the whole component, and
 * hit-testing looks only at the vertical position, so a press anywhere across a row's height finds
 * that row. FullWidthTreeUI widens the bounds from getPathBounds. getRowForLocation scans rows by
 * their y-range, and getPathForLocation maps the row it finds to a path.
 */
package Slate.Components;

import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * SlateFullWidthTree
 * A tree that forces every row to span the full available width.
 */
public class SlateFullWidthTree extends JTree {

    public SlateFullWidthTree() {
        super();
        initFullWidthUI();
    }
    
    public SlateFullWidthTree(DefaultTreeModel model) {
        super(model);
        initFullWidthUI();
    }
    
    /**
     * Only the constructors install this UI; a later updateUI installs the look and feel's default
     * tree UI instead.
     */
    private void initFullWidthUI() {
        // Swap in the extended BasicTreeUI
        setUI(new FullWidthTreeUI());
    }
    
    // Extended BasicTreeUI that forces rectangles to full width
    private static class FullWidthTreeUI extends BasicTreeUI {
        @Override
        public Rectangle getPathBounds(JTree tree, TreePath path) {
            Rectangle r = super.getPathBounds(tree, path);
            if (r != null && tree != null) {
                // Force X to 0 and Width to full component width
                // This eliminates the indent offset
                r.x = 0;
                // Uses the tree's current width, so before layout the width is 0.
                r.width = tree.getWidth();
            }
            return r;
        }
    }
    
    // Hit detection by row height only; the x coordinate is ignored
    @Override
    public int getRowForLocation(int x, int y) {
        // Linear scan over the visible rows. The result is -1 when y lies above the first row or
        // below the last, and always -1 for a tree with no visible rows.
        int count = getRowCount();
        for (int i = 0; i < count; i++) {
            Rectangle r = getRowBounds(i);
            if (r != null && y >= r.y && y < r.y + r.height) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TreePath getPathForLocation(int x, int y) {
        int row = getRowForLocation(x, y);
        return row != -1 ? getPathForRow(row) : null;
    }
}
