/*
 * Extends DefaultTableModel with a per-row array of choices, held in a Vector beside the row data.
 * AdvancedTable reads these choices to fill combo editors and to pick default values.
 */
package Test;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

// Modelo de Tabla con opciones por fila
class AdvancedTableModel extends DefaultTableModel {
    private final Vector<Object[]> rowChoices = new Vector<>();

    public AdvancedTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        for (int i = 0; i < data.length; i++) {
            rowChoices.add(new String[]{"Opción A", "Opción B", "Opción C"});
        }
    }

    @Override
    public void addRow(Object[] rowData) {
        super.addRow(rowData);
        // Every added row gets its own new array of the three default choices, which
        // setChoicesForRow can later replace for that row alone.
        rowChoices.add(new String[]{"Opción A", "Opción B", "Opción C"});
    }

    public void setChoicesForRow(int row, Object[] choices) {
        if (row >= 0 && row < rowChoices.size()) {
            rowChoices.set(row, choices);
        }
    }

    /**
     * An out-of-range row yields an empty array, never null, so callers can test the length
     * directly.
     */
    public Object[] getChoicesForRow(int row) {
        if (row >= 0 && row < rowChoices.size()) {
            return rowChoices.get(row);
        }
        return new Object[0];
    }
}
