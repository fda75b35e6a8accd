/*
 * Entry point for trying the global virtual keyboard. It applies the Nimbus look and feel if
 * installed and turns on GlobalVirtualKeyboardManager. Then, on the event thread, it builds a
 * frame with a normal field, a numeric formatted field, a disabled field, a non-editable field and
 * a button that opens a TestDialog. That lets keyboard behavior be checked for each kind of field
 * and across two windows.
 */
package Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class MainApp {

    public static void main(String[] args) {
        // Matches the look and feel by display name; if it is absent or fails to load, the default
        // stays and the error is only logged.
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                try {
                    UIManager.setLookAndFeel(info.getClassName());
                    // Stops searching once one has been applied.
                    break;
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                    Logger.getLogger(MainApp.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        // Activa el interceptor global del teclado virtual
        GlobalVirtualKeyboardManager.init();

        // init has already run at this point; its listener is global, so it also covers windows
        // created later, such as the dialog.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Light Slate UI - Teclado con Cierre y Salto de Foco");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(620, 480);
            frame.setLocationRelativeTo(null);

            JPanel panel = new JPanel(new GridLayout(6, 1, 10, 10));
            panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
            panel.setBackground(new Color(241, 245, 249));

            panel.add(new JLabel("Prueba principal de salto de foco y cierre (ESC / ENTER):"));
            
            // JTextField normal
            JTextField txtNormal = new JTextField("Campo normal 1 (Prueba ENTER)");
            panel.add(txtNormal);

            // JFormattedTextField Numérico
            JFormattedTextField formattedNumField = new JFormattedTextField();
            NumberFormatter numFormatter = new NumberFormatter();
            // Lets the user type text that isn't yet a valid number while editing instead of
            // rejecting those keystrokes.
            numFormatter.setAllowsInvalid(true);
            formattedNumField.setFormatterFactory(new DefaultFormatterFactory(numFormatter));
            formattedNumField.setValue(12345);
            panel.add(formattedNumField);

            // Campo que no debe activar el teclado (desactivado)
            JTextField txtDisabled = new JTextField("Campo deshabilitado (No debe abrir teclado)");
            // The manager's enabled and editable checks skip this field and the next, so clicking
            // them should not open the keyboard.
            txtDisabled.setEnabled(false);
            panel.add(txtDisabled);

            // Campo que no debe activar el teclado (no editable)
            JTextField txtNonEditable = new JTextField("Campo no editable (No debe abrir teclado)");
            txtNonEditable.setEditable(false);
            panel.add(txtNonEditable);

            JButton btnAbrirDialogo = new JButton("Abrir Diálogo de Prueba con Campos");
            btnAbrirDialogo.setFont(new Font("Segoe UI", Font.BOLD, 13));
            btnAbrirDialogo.addActionListener(e -> {
                // Null owner and a modal dialog, so setVisible blocks this handler until the
                // dialog closes; clicks in it make the manager rebuild the keyboard for the new
                // window.
                TestDialog dialogPrueba = new TestDialog(null);
                dialogPrueba.setVisible(true);
            });
            panel.add(btnAbrirDialogo);

            frame.add(panel);
            frame.setVisible(true);
        });
    }
}
