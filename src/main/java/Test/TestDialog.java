/*
 * Modal dialog with a plain text field, a numeric formatted field and a close button, used to
 * check that the virtual keyboard follows input into a second window. Because it is a separate
 * window, clicking its fields makes the keyboard manager rebuild the keyboard with this dialog as
 * owner.
 */
package Test;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

class TestDialog extends JDialog {
    public TestDialog(JFrame parent) {
        super(parent, "Ventana de Diálogo Secundaria - Pruebas", true);
        setSize(450, 300);
        setLocationRelativeTo(parent);

        JPanel panel = new JPanel(new GridLayout(4, 1, 10, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        panel.setBackground(new Color(248, 250, 252));

        panel.add(new JLabel("Campos dentro del JDialog independiente:"));
        
        JTextField txtDialog1 = new JTextField("Texto en diálogo 1");
        panel.add(txtDialog1);

        // JFormattedTextField dentro del diálogo
        JFormattedTextField dialogNumField = new JFormattedTextField();
        // Lacks the setAllowsInvalid(true) call used in the main frame, so this field keeps the
        // formatter's default editing rules.
        dialogNumField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter()));
        dialogNumField.setValue(98765);
        panel.add(dialogNumField);

        JButton btnCerrar = new JButton("Cerrar Diálogo");
        // dispose closes and releases the dialog, which ends the modal wait in the code that
        // opened it.
        btnCerrar.addActionListener(e -> dispose());
        panel.add(btnCerrar);

        add(panel);
    }
}
