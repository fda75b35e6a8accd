/*
 * LineNumberHeader beside a JTable: a click on a row number selects that row and opens the menu.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

import Slate.Components.SlateMenuItem;
import Slate.Components.SlatePopupMenu;

/**
 * Builds a five-row, three-column JTable and places a LineNumberHeader, which is given the table
 * and a SlatePopupMenu with one item, as the row header of a scroll pane in a shown frame. It then
 * sends the header a single synthetic click at the vertical middle of row 2. The click and both
 * checks run in one event-thread task: the table must select row 2 and the menu must be visible.
 */
public class LineNumberHeaderTest {

    @Test
    public void clickOnARowNumberSelectsTheRowAndShowsTheMenu() throws Exception {
        JTable table = new JTable(5, 3);
        SlatePopupMenu menu = new SlatePopupMenu();
        LineNumberHeader header = new LineNumberHeader(table, menu);
        JFrame frame = new JFrame();
        Gui.run(() -> {
            menu.add(new SlateMenuItem("Editar"));
            JScrollPane scrollPane = new JScrollPane(table);
            scrollPane.setRowHeaderView(header);
            frame.add(scrollPane);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
        Gui.run(() -> {
            // The y comes from the table's own rectangle for row 2, so the test relies on the
            // header's rows lining up with the table's.
            Rectangle row = table.getCellRect(2, 0, true);
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    10, row.y + row.height / 2, 1, false));
            assertEquals(2, table.getSelectedRow());
            assertTrue(menu.isVisible());
            frame.dispose();
        });
    }
}
