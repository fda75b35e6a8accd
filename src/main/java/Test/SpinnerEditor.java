/*
 * Cell editor for whole quantities. One JSpinner over a SpinnerNumberModel is reused for every
 * cell, seeded from the cell value and committed back as a number. The table focuses the spinner
 * when an edit starts, and the spinner hands that focus to its text field so typed digits land
 * there. Key presses in that field go to the enclosing AdvancedTable, so Escape and F4 act as in
 * the table's other editors.
 */
package Test;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

class SpinnerEditor extends AbstractCellEditor implements TableCellEditor {
    private final JSpinner spinner;
    private final JFormattedTextField textField;

    public SpinnerEditor() {
        spinner = new JSpinner(new SpinnerNumberModel(0, null, null, 1));
        textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();

        spinner.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                textField.requestFocusInWindow();
            }
        });

        // --- REDIRECCIÓN DE TECLAS ---
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                forwardToTable(e);
            }
        });
    }

    // Ubica la tabla padre y reenvía la tecla capturada al flujo centralizado
    private void forwardToTable(KeyEvent e) {
        AdvancedTable table = (AdvancedTable) SwingUtilities.getAncestorOfClass(AdvancedTable.class, spinner);
        if (table != null) {
            table.handleEditorKeyEvent(e);
        }
    }

    @Override
    public Object getCellEditorValue() {
        // Text that doesn't parse leaves the spinner on its last valid number.
        try {
            spinner.commitEdit();
        } catch (java.text.ParseException e) {
            // Se conserva el último valor válido
        }
        return spinner.getValue();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Any non-Number value, such as the demo's empty strings, starts the spinner at 0.
        spinner.setValue(value instanceof Number ? ((Number) value).intValue() : 0);
        return spinner;
    }
}
