/*
 * Opens a demo frame holding one AdvancedTable that starts with a single blank row. All columns
 * are selectable and editable, Enter moves across columns, and the last three columns have custom
 * editors. Everything is built on the event dispatch thread via invokeLater.
 */
package Test;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

// Clase Principal
public class AdvancedTableDemo {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Tabla Avanzada Genérica en Swing");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(850, 450);

            String[] columns = {"Código", "Nombre", "Cantidad (Spinner)", "Precio (Decimal)", "Categoría (Lista)"};
            Object[][] initialData = {
                    {"", "", "", "", ""}
            };

            AdvancedTableModel model = new AdvancedTableModel(initialData, columns);

            // null for both arrays tells AdvancedTable to apply no column restriction.
            int[] selectableCols = null;
            int[] editableCols = null;
            boolean skipEmptyFirstCell = true;
            boolean enterMovesHorizontally = true;

            AdvancedTable table = new AdvancedTable(model, selectableCols, editableCols, skipEmptyFirstCell, enterMovesHorizontally);

            // Configuramos los editores por columna
            table.setEditorForColumn(2, new SpinnerEditor());
            // Editor keys are column indexes: 2, 3 and 4 match the quantity, price and category
            // headers. Columns 0 and 1 use the table's default text editor.
            table.setEditorForColumn(3, new DecimalEditor());
            table.setEditorForColumn(4, new DynamicComboBoxEditor());

            frame.add(new JScrollPane(table), BorderLayout.CENTER);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
