/*
 * Cell editor for decimal numbers. One JFormattedTextField with a #0.00 format is reused for every
 * cell, seeded from the cell value and parsed back on commit. Its key presses go to the enclosing
 * AdvancedTable, so Escape and F4 act as in the table's other editors.
 */
package Test;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class DecimalEditor extends AbstractCellEditor implements TableCellEditor {
    private final JFormattedTextField textField;

    public DecimalEditor() {
        NumberFormat format = new DecimalFormat("#0.00");
        textField = new JFormattedTextField(format);

        // --- REDIRECCIÓN DE TECLAS ---
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                forwardToTable(e);
            }
        });
    }

    // Ubica el padre y reenvía la tecla capturada al flujo centralizado
    private void forwardToTable(KeyEvent e) {
        // While editing, JTable adds the editor component as its child, so walking up the parents
        // reaches the table; outside an AdvancedTable nothing is forwarded.
        Container parent = textField.getParent();
        while (parent != null && !(parent instanceof AdvancedTable)) {
            parent = parent.getParent();
        }
        if (parent instanceof AdvancedTable) {
            ((AdvancedTable) parent).handleEditorKeyEvent(e);
        }
    }

    @Override
    public Object getCellEditorValue() {
        // commitEdit parses the current text; unparseable text such as abc leaves the field on
        // its last valid value, which starts as the cell's own.
        // DecimalFormat returns a Long for whole numbers, so 5 comes back as a Long and shows as
        // 5.00 on the next edit.
        try {
            textField.commitEdit();
        } catch (Exception e) {
            // Se conserva el último valor válido
        }
        return textField.getValue();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Any non-Number value, such as the demo's empty strings, starts the field at 0.00.
        textField.setValue(value instanceof Number ? value : 0.0);
        return textField;
    }
}
