/*
 * AdvancedTable as AdvancedTableDemo joins it: one blank row, no column limits, Enter moving
 * across, and SpinnerEditor, DecimalEditor and DynamicComboBoxEditor on columns 2, 3 and 4.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test gets a fresh table in a new frame, disposed afterwards, so rows added by one test
 * never reach another.
 */
public class AdvancedTableTest {
    private JFrame frame;
    private AdvancedTable table;

    @Before
    public void buildDemoTable() throws Exception {
        Gui.run(() -> {
            // The frame is made visible because the focus checks below read the keyboard focus
            // owner, which needs a showing window.
            String[] columns = {"Código", "Nombre", "Cantidad (Spinner)", "Precio (Decimal)", "Categoría (Lista)"};
            // Starts with one row of empty strings in all five columns; in column 2, SpinnerEditor
            // turns that empty string into 0.
            AdvancedTableModel model = new AdvancedTableModel(new Object[][] {{"", "", "", "", ""}}, columns);
            table = new AdvancedTable(model, null, null, true, true);
            table.setEditorForColumn(2, new SpinnerEditor());
            table.setEditorForColumn(3, new DecimalEditor());
            table.setEditorForColumn(4, new DynamicComboBoxEditor());
            frame = new JFrame();
            frame.add(new JScrollPane(table));
            frame.setSize(850, 300);
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        Gui.run(() -> frame.dispose());
    }

    /**
     * Commits the code through the real editor and stopCellEditing rather than setValueAt, so
     * whatever the table does when a code is committed runs as it would for a user.
     */
    private void typeCode(String code) throws Exception {
        Gui.run(() -> {
            table.editCellAt(0, 0);
            ((JTextField) table.getEditorComponent()).setText(code);
            table.getCellEditor().stopCellEditing();
        });
        Gui.flush();
    }

    /**
     * Sends the press straight to the current editor component, with no modifiers and whether or
     * not that component has focus.
     */
    private void pressOnEditor(int keyCode) throws Exception {
        Gui.run(() -> {
            Component editor = table.getEditorComponent();
            editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    keyCode, KeyEvent.CHAR_UNDEFINED));
        });
        Gui.flush();
    }

    @Test
    public void committingACodeFillsDefaultsAndAppendsABlankRow() throws Exception {
        typeCode("A1");
        assertEquals("A1", table.getValueAt(0, 0));
        // Committing a code fills column 4 with the first combo option and appends a blank row, so
        // the single starting row becomes two.
        assertEquals("Opción A", table.getValueAt(0, 4));
        assertEquals(2, table.getRowCount());
        assertEquals("", table.getValueAt(1, 0));
    }

    @Test
    public void quantityTypedIntoTheSpinnerIsStoredAsANumber() throws Exception {
        typeCode("A1");
        // Selecting the cell is expected to start the spinner editor by itself; no editCellAt is
        // called.
        Gui.run(() -> table.changeSelection(0, 2, false, false));
        Gui.flush();
        assertTrue(table.getEditorComponent() instanceof JSpinner);
        // The table focuses the spinner; the digits must reach its text field.
        assertTrue(Gui.waitFor(() -> {
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            return owner instanceof JTextComponent && SwingUtilities.isDescendingFrom(owner, table.getEditorComponent());
        }));
        Gui.run(() -> {
            JTextComponent field = (JTextComponent) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // Selecting all first makes the typed "12" replace the starting 0 instead of giving
            // "012".
            field.selectAll();
            for (char c : "12".toCharArray()) {
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                        KeyEvent.VK_UNDEFINED, c));
            }
            // stopCellEditing reads SpinnerEditor.getCellEditorValue, which commits the typed text
            // before taking the spinner's value.
            table.getCellEditor().stopCellEditing();
        });
        Object stored = table.getValueAt(0, 2);
        assertTrue(stored instanceof Number);
        assertEquals(12, ((Number) stored).intValue());
    }

    @Test
    public void f4ClearsTheCellAndEscapeKeepsIt() throws Exception {
        typeCode("A1");
        // The cell is given a value directly, so the test can check that Escape leaves it in
        // place.
        Gui.run(() -> table.setValueAt("Juan", 0, 1));
        Gui.run(() -> table.changeSelection(0, 1, false, false));
        Gui.flush();
        // Only the editor's text changes; nothing reaches the model yet.
        Gui.run(() -> ((JTextField) table.getEditorComponent()).setText("Pedro"));
        pressOnEditor(KeyEvent.VK_ESCAPE);
        assertFalse(table.isEditing());
        assertEquals("Juan", table.getValueAt(0, 1));

        // Editing is restarted on the same cell, since Escape left the table with no editor open.
        Gui.run(() -> table.editCellAt(0, 1));
        pressOnEditor(KeyEvent.VK_F4);
        assertFalse(table.isEditing());
        assertEquals("", table.getValueAt(0, 1));
    }

    @Test
    public void laterCellsOfARowWithoutCodeAreLocked() throws Exception {
        // Row 0 has no code yet, so its later columns report themselves not editable and
        // editCellAt refuses.
        assertFalse(table.isCellEditable(0, 2));
        assertFalse(Gui.onEdt(() -> table.editCellAt(0, 3)));
        // An attempt to select a later cell leaves the selection on column 0, the code column.
        Gui.run(() -> table.changeSelection(0, 3, false, false));
        assertEquals(0, table.getSelectedColumn());
    }

    @Test
    public void enterOnTheComboMovesToTheNextRow() throws Exception {
        typeCode("A1");
        Gui.run(() -> table.changeSelection(0, 4, false, false));
        // Waits until focus is inside the combo editor, because the Enter below is sent to
        // whichever component owns focus.
        assertTrue(Gui.waitFor(() -> {
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            return owner != null && table.getEditorComponent() instanceof JComboBox
                    && SwingUtilities.isDescendingFrom(owner, table.getEditorComponent());
        }));
        Gui.run(() -> {
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_ENTER, '\n'));
        });
        Gui.flush();
        // Enter commits the combo's current choice, still the default filled in by the code, and
        // moves to column 0 of the next row.
        assertEquals("Opción A", table.getValueAt(0, 4));
        assertEquals(1, table.getSelectedRow());
        assertEquals(0, table.getSelectedColumn());
    }
}
