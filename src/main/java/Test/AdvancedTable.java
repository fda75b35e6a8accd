/*
 * A JTable for row-by-row data entry. A row's later cells stay locked until its first column holds
 * non-blank text, and moving the selection opens an editor on the target cell. Enter advances
 * through cells with wrap-around, and F4 clears the selected cell. Both keys live in the table's
 * action map, and the text editor built here and other editors route their keystrokes back to
 * those actions. Committing a non-blank first cell fills that row's empty cells with defaults and,
 * on the last row, appends a blank row, so there is always a fresh line to type into.
 */
package Test;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

// Tabla con editores por columna y navegación con Enter y F4
class AdvancedTable extends JTable {
    /**
     * Columns whose cells may paint as selected; null means every column.
     */
    private final int[] selectableColumns;
    /**
     * Whitelist of editable columns; null means all, though columns after the first still need a
     * non-blank first cell.
     */
    private final int[] editableColumns;
    private final boolean skipEmptyFirstCell;
    private final boolean enterMovesHorizontally;
    /**
     * Keyed by the column index JTable passes to getCellEditor; columns without an entry get a new
     * text editor on each edit.
     */
    private final Map<Integer, TableCellEditor> columnEditors = new HashMap<>();

    public AdvancedTable(AdvancedTableModel model, int[] selectableColumns, int[] editableColumns,
                         boolean skipEmptyFirstCell, boolean enterMovesHorizontally) {
        super(model);
        this.selectableColumns = selectableColumns;
        this.editableColumns = editableColumns;
        this.skipEmptyFirstCell = skipEmptyFirstCell;
        this.enterMovesHorizontally = enterMovesHorizontally;

        // A keystroke that starts editing also moves focus into the editor component, so typing
        // goes straight into the field.
        setSurrendersFocusOnKeystroke(true);
        setupKeyBindings();
    }

    public void setEditorForColumn(int column, TableCellEditor editor) {
        columnEditors.put(column, editor);
    }

    /**
     * One DynamicComboBoxEditor instance serves all rows, so its items are reset from the model's
     * per-row choices each time a cell in its column is about to be edited.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        if (columnEditors.containsKey(column)) {
            TableCellEditor editor = columnEditors.get(column);

            if (editor instanceof DynamicComboBoxEditor) {
                AdvancedTableModel model = (AdvancedTableModel) getModel();
                Object[] items = model.getChoicesForRow(row);
                ((DynamicComboBoxEditor) editor).setItems(items);
            }
            return editor;
        }
        return getDefaultTextEditor();
    }

    private TableCellEditor getDefaultTextEditor() {
        return new DefaultCellEditor(new JTextField()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JTextField tf = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                tf.setText(value != null ? value.toString() : "");

                // Limpiamos oyentes de fábrica de Swing para evitar conflictos
                for (KeyListener kl : tf.getKeyListeners()) {
                    tf.removeKeyListener(kl);
                }

                tf.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent e) {
                        // Enter commits first, which fires editingStopped and may append a row,
                        // then runs handleEnter; its isEditing check is false by then, so it only
                        // moves the selection.
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            stopCellEditing();

                            // Buscamos la acción en la tabla para ejecutarla de forma explícita
                            Action enterAction = table.getActionMap().get("handleEnter");
                            if (enterAction != null) {
                                enterAction.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "handleEnter"));
                            }
                            e.consume(); // Evitamos que el evento de tecla adicional se propague al InputMap
                        } else {
                            // Delegamos Esc y F4 al método central
                            AdvancedTable.this.handleEditorKeyEvent(e);
                        }
                    }
                });
                return tf;
            }
        };
    }

    /**
     * Row and column are read before super, because super.editingStopped removes the editor and
     * resets both to -1. In a one-row table, committing A1 in row 0, column 0 fills row 0's empty
     * cells and appends row 1.
     */
    @Override
    public void editingStopped(ChangeEvent e) {
        int row = getEditingRow();
        int col = getEditingColumn();

        super.editingStopped(e);

        if (col == 0 && row != -1) {
            Object val = getValueAt(row, 0);
            if (val != null && !val.toString().trim().isEmpty()) {
                fillRemainingColumnsWithDefaults(row);

                if (row == getRowCount() - 1) {
                    AdvancedTableModel model = (AdvancedTableModel) getModel();
                    Object[] emptyRow = new Object[getColumnCount()];
                    Arrays.fill(emptyRow, "");
                    model.addRow(emptyRow);
                }
            }
        }
    }

    /**
     * Only null or empty cells in columns 1 onward change: a combo column gets the row's first
     * choice, such as Opción A in the demo, or an empty string when the row has none, and other
     * columns get an empty string. Without trim, a cell of spaces counts as filled.
     */
    private void fillRemainingColumnsWithDefaults(int row) {
        AdvancedTableModel model = (AdvancedTableModel) getModel();
        for (int c = 1; c < getColumnCount(); c++) {
            if (getValueAt(row, c) == null || getValueAt(row, c).toString().isEmpty()) {
                if (columnEditors.get(c) instanceof DynamicComboBoxEditor) {
                    Object[] choices = model.getChoicesForRow(row);
                    if (choices != null && choices.length > 0) {
                        setValueAt(choices[0], row, c);
                    } else {
                        setValueAt("", row, c);
                    }
                } else {
                    setValueAt("", row, c);
                }
            }
        }
    }

    /**
     * Cells after the first are locked while the first cell is null or blank after trimming;
     * column 0 is limited only by the editableColumns whitelist.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        if (col > 0) {
            Object firstVal = getValueAt(row, 0);
            if (firstVal == null || firstVal.toString().trim().isEmpty()) {
                return false;
            }
        }
        if (editableColumns == null) return true;
        for (int c : editableColumns) {
            if (c == col) return true;
        }
        return false;
    }

    @Override
    public boolean isCellSelected(int row, int col) {
        if (selectableColumns == null) return super.isCellSelected(row, col);
        for (int c : selectableColumns) {
            if (c == col) return super.isCellSelected(row, col);
        }
        return false;
    }

    /**
     * A move into a later column of a row whose first cell is blank is redirected to column 0 of
     * that row.
     */
    @Override
    public void changeSelection(int row, int col, boolean toggle, boolean extend) {
        if (col > 0 && row >= 0 && row < getRowCount()) {
            Object firstVal = getValueAt(row, 0);
            if (firstVal == null || firstVal.toString().trim().isEmpty()) {
                col = 0;
            }
        }

        // When skipEmptyFirstCell is set, the row advances downward while its first cell is blank
        // and the column is not 0, clamped to the last row.
        if (skipEmptyFirstCell && row >= 0 && row < getRowCount()) {
            Object firstVal = getValueAt(row, 0);
            while (row < getRowCount() && (firstVal == null || firstVal.toString().trim().isEmpty()) && col != 0) {
                row++;

                if (row >= getRowCount()) {
                    row = getRowCount() - 1;
                    break;
                }

                firstVal = getValueAt(row, 0);
            }
        }

        super.changeSelection(row, col, toggle, extend);

        final int targetRow = row;
        final int targetCol = col;

        // The edit starts in invokeLater, after the current mouse or key event has been fully
        // processed, and then focus goes to the editor component.
        if (isCellEditable(targetRow, targetCol)) {
            SwingUtilities.invokeLater(() -> {
                if (editCellAt(targetRow, targetCol)) {
                    Component editorComp = getEditorComponent();
                    if (editorComp != null) {
                        editorComp.requestFocusInWindow();
                    }
                }
            });
        }
    }

    // --- MAPEO DE ACCIONES ---
    private void setupKeyBindings() {
        // The ancestor-of-focused map lets Enter and F4 fire while focus is in the table or in an
        // editor component inside it; these entries take precedence over JTable's own Enter
        // binding.
        InputMap im = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap am = getActionMap();

        // 1. Tecla Enter: mover a la siguiente celda
        KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        im.put(enterKey, "handleEnter");

        am.put("handleEnter", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (isEditing()) {
                    TableCellEditor editor = getCellEditor();
                    if (editor != null) {
                        editor.stopCellEditing();
                    }
                }

                int row = getSelectedRow();
                int col = getSelectedColumn();

                if (enterMovesHorizontally) {
                    // With 5 columns and 3 rows, horizontal mode moves (0,4) to (1,0) and (2,4) to
                    // (0,0), and vertical mode moves (2,1) to (0,2). With no selection both
                    // indexes are -1, so horizontal mode lands on (0,0).
                    col = (col + 1) % getColumnCount();
                    if (col == 0) {
                        row = (row + 1) % getRowCount();
                    }
                } else {
                    row = (row + 1) % getRowCount();
                    if (row == 0) {
                        col = (col + 1) % getColumnCount();
                    }
                }

                // The move goes through the overridden changeSelection, so blank-first-cell
                // redirection and auto-editing apply to Enter as well.
                changeSelection(row, col, false, false);
            }
        });

        // 2. Tecla F4: Limpiar celda
        KeyStroke f4Key = KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0);
        im.put(f4Key, "handleF4");

        am.put("handleF4", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = getSelectedRow();
                int col = getSelectedColumn();
                if (row != -1 && col != -1 && isCellEditable(row, col)) {
                    setValueAt("", row, col);
                }
            }
        });
    }

    // --- MÉTODO CENTRALIZADO PARA LOS EDITORES ---
    public void handleEditorKeyEvent(KeyEvent e) {
        // Escape discards the edit and returns focus to the table. F4 cancels any edit before
        // clearing, so the editor's pending text cannot be committed over the cleared cell. It
        // then runs handleF4, which ignores its event argument.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            if (isEditing()) {
                getCellEditor().cancelCellEditing();
                requestFocusInWindow();
            }
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_F4) {
            if (isEditing()) {
                getCellEditor().cancelCellEditing();
            }

            // Invocar la acción registrada de F4 en el ActionMap de la tabla
            getActionMap().get("handleF4").actionPerformed(null);
            e.consume();
        }
    }
}
