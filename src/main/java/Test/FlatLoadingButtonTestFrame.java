/*
 * Demo window showing one FlatLoadingButton per ButtonVariant in a single column. Clicking any
 * button shows a transparent glass pane that swallows mouse input for the whole frame and puts
 * that button in loading state; a one-shot timer restores both after 3 seconds.
 */
package Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class FlatLoadingButtonTestFrame extends JFrame {

    private final JPanel glassPane;

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new FlatLoadingButtonTestFrame().setVisible(true));
    }

    public FlatLoadingButtonTestFrame() {
        setTitle("Prueba - Cambio de color en estado de carga");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(520, 560);
        setLocationRelativeTo(null);

        glassPane = new JPanel();
        glassPane.setOpaque(false);
        glassPane.setLayout(null);
        // The empty listeners are what make the glass pane consume mouse events; without them
        // clicks would pass through to the buttons underneath while it is visible.
        glassPane.addMouseListener(new MouseAdapter() {});
        glassPane.addMouseMotionListener(new MouseMotionAdapter() {});
        setGlassPane(glassPane);

        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBackground(new Color(245, 247, 250));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(8, 10, 8, 10);
        gbc.gridx = 0;
        gbc.gridy = 0;

        JLabel titleLabel = new JLabel("Haz clic para ver el cambio de color y bloqueo global:");
        titleLabel.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        titleLabel.setForeground(new Color(100, 100, 100));
        mainPanel.add(titleLabel, gbc);

        for (ButtonVariant variant : ButtonVariant.values()) {
            gbc.gridy++;
            String buttonText = "Botón " + variant.name().toLowerCase();
            // Builds the label from the enum name, e.g. PRIMARY gives "Botón primary"; the first
            // character is already upper case, so this step leaves it unchanged.
            buttonText = Character.toUpperCase(buttonText.charAt(0)) + buttonText.substring(1);
            FlatLoadingButton btn = createDemoButton(buttonText, variant);
            mainPanel.add(btn, gbc);
        }

        add(mainPanel);
    }

    private FlatLoadingButton createDemoButton(String text, ButtonVariant variant) {
        FlatLoadingButton button = new FlatLoadingButton(text, variant);
        button.addActionListener(e -> {
            glassPane.setVisible(true);
            button.setLoading(true);
            // Fires once on the event thread after 3000 ms because setRepeats(false) is set below,
            // then clears the loading state and hides the glass pane.
            Timer worker = new Timer(3000, evt -> {
                button.setLoading(false);
                glassPane.setVisible(false);
                ((Timer) evt.getSource()).stop();
            });
            worker.setRepeats(false);
            worker.start();
        });
        return button;
    }
}
