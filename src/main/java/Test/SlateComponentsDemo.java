/*
 * The Slate library's one short example: how a program uses it. main applies Nimbus if installed
 * and then calls SlateUI.setup(), which must run after the look and feel and before any component
 * is built. On the event thread it opens one frame with one of each Slate control, each labelled
 * with its class name: SlateUI's factories, the inputs, the pickers, plain Swing controls passed
 * through the Slate look delegates, and a JTable whose LineNumberHeader opens a SlatePopupMenu.
 */
package Test;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import Slate.Components.SlateButton;
import Slate.Components.SlateDatePicker;
import Slate.Components.SlateDateRangePicker;
import Slate.Components.SlateFormattedTextFieldWithButton;
import Slate.Components.SlateFullWidthTree;
import Slate.Components.SlateMenuItem;
import Slate.Components.SlatePasswordField;
import Slate.Components.SlatePeriodPicker;
import Slate.Components.SlatePeriodRangePicker;
import Slate.Components.SlatePopupMenu;
import Slate.Components.SlateProgressBar;
import Slate.Components.SlateScrollPane;
import Slate.Components.SlateTextArea;
import Slate.Components.SlateTextFieldWithButton;
import Slate.Components.SlateToggleButton;
import Slate.Components.SlateToolBar;
import Slate.Components.SlateToolbarSeparator;
import Slate.Components.SlateTreeCellRenderer;
import Slate.Components.SlateCardPanel;
import Slate.UI.SlateCheckBoxUI;
import Slate.UI.SlateComboboxUI;
import Slate.UI.SlateRadioButtonUI;
import Slate.UI.SlateSummaryCard;
import Slate.UI.SlateTabbedPaneUI;
import Slate.UI.SlateUI;

/**
 * Holds only the static main and two helpers; every control and the frame live in locals of the
 * event-thread lambda.
 */
public class SlateComponentsDemo {

    /**
     * Works in two phases: the look and feel and SlateUI.setup() run on the calling thread, then
     * everything built from Swing runs later on the event thread.
     */
    public static void main(String[] args) {
        // Looks up installed looks by display name; if none is called Nimbus, the loop ends with
        // no change and the current default look stays in place.
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                try {
                    UIManager.setLookAndFeel(info.getClassName());
                    // Stops the search after the first install that succeeds; a failed install
                    // does not break out, so the loop goes on to any later entry.
                    break;
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                    // A failure is only logged, with a null message, and startup continues on
                    // whichever look is current.
                    Logger.getLogger(SlateComponentsDemo.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        // Después de Nimbus y antes de construir cualquier componente
        SlateUI.setup();

        // main returns as soon as this task is queued; the form and the frame are built and shown
        // inside it.
        SwingUtilities.invokeLater(() -> {
            JPanel form = new JPanel(new GridBagLayout());
            // This colour shows through SlateToolBar, which is non-opaque and paints nothing, and
            // around the rounded corners of the Slate boxes.
            form.setBackground(SlateUI.WINDOW_BG_COLOR);
            form.setBorder(new EmptyBorder(16, 16, 16, 16));

            // --- Fábricas de SlateUI ---
            addRow(form, "SlateTextField", SlateUI.createTextField());
            addRow(form, "SlateFormattedTextField", SlateUI.createFormattedTextField());
            addRow(form, "SlateSearchField", SlateUI.createSearchTextField());
            addRow(form, "SlateSpinner", SlateUI.createSpinner());
            // Content goes in through getContentPanel(), the panel the card hands out for it, not
            // into the card itself.
            SlateCardPanel card = SlateUI.createCardPanel();
            card.getContentPanel().add(new JLabel("Contenido de la tarjeta"));
            addRow(form, "SlateCardPanel", card);
            // SlateTextArea paints no background, so it sits in a SlateScrollPane, which draws the
            // white rounded box behind it and darkens the outline while the area has focus.
            SlateScrollPane scrollPane = SlateUI.createScrollPane();
            SlateTextArea textArea = new SlateTextArea();
            // Three rows set the area's preferred height, and with it the height of this grid row.
            textArea.setRows(3);
            // Setting the view fires the viewport's componentAdded, which is where SlateScrollPane
            // attaches its repaint-on-focus listener to the text area.
            scrollPane.setViewportView(textArea);
            addRow(form, "SlateScrollPane + SlateTextArea", scrollPane);
            // Each factory is called with no arguments and returns a SlateButton of one type;
            // withText then gives it its label.
            SlateToolBar toolbar = SlateUI.createToolbar();
            toolbar.add(withText(SlateUI.createDefaultButton(), "Nuevo"));
            toolbar.add(withText(SlateUI.createPrimaryButton(), "Guardar"));
            toolbar.add(new SlateToolbarSeparator());
            toolbar.add(withText(SlateUI.createSecondaryButton(), "Cerrar"));
            toolbar.add(withText(SlateUI.createDangerButton(), "Eliminar"));
            addRow(form, "SlateToolBar + SlateButton + SlateToolbarSeparator", toolbar);

            // --- Entradas ---
            addRow(form, "SlatePasswordField", new SlatePasswordField());
            addRow(form, "SlateTextFieldWithButton", new SlateTextFieldWithButton());
            addRow(form, "SlateFormattedTextFieldWithButton", new SlateFormattedTextFieldWithButton());

            // --- Selectores de fecha y periodo ---
            addRow(form, "SlateDatePicker", new SlateDatePicker());
            addRow(form, "SlateDateRangePicker", new SlateDateRangePicker());
            addRow(form, "SlatePeriodPicker", new SlatePeriodPicker());
            addRow(form, "SlatePeriodRangePicker", new SlatePeriodRangePicker());

            // --- Otros ---
            addRow(form, "SlateToggleButton", new SlateToggleButton("Activo"));
            // Plain Swing controls are built first and restyled afterwards by each delegate's
            // static apply method, rather than being created as Slate subclasses.
            JCheckBox checkBox = new JCheckBox("Recordarme");
            SlateCheckBoxUI.applySlateToCheckBox(checkBox);
            addRow(form, "SlateCheckBoxUI", checkBox);
            JRadioButton radioButton = new JRadioButton("Contado");
            SlateRadioButtonUI.applySlateToRadioButton(radioButton);
            addRow(form, "SlateRadioButtonUI", radioButton);
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab("General", new JLabel("Datos generales"));
            tabs.addTab("Detalle", new JLabel("Datos de detalle"));
            SlateTabbedPaneUI.applySlateToTabbedPane(tabs);
            addRow(form, "SlateTabbedPaneUI", tabs);
            JComboBox<String> combo = new JComboBox<>(new String[] {"Opción A", "Opción B", "Opción C"});
            // applySlateToComboBox installs SlateComboboxUI and then sets opacity, colours and
            // padding; a later setUI call would replace the delegate that paints the rounded box.
            SlateComboboxUI.applySlateToComboBox(combo);
            addRow(form, "SlateComboboxUI", combo);
            JPanel summary = new JPanel();
            summary.add(new JLabel("Total: 1.250,00"));
            // The panel is filled before the call, and the title is passed in with it.
            SlateSummaryCard.applySlateToPanel(summary, "Totales");
            addRow(form, "SlateSummaryCard", summary);
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("Inventario");
            root.add(new DefaultMutableTreeNode("Productos"));
            root.add(new DefaultMutableTreeNode("Almacenes"));
            SlateFullWidthTree tree = new SlateFullWidthTree(new DefaultTreeModel(root));
            // The tree's constructor takes only the model, so the Slate renderer is set
            // separately.
            tree.setCellRenderer(new SlateTreeCellRenderer());
            addRow(form, "SlateFullWidthTree + SlateTreeCellRenderer", tree);
            SlateProgressBar progressBar = new SlateProgressBar();
            // With the default range of 0 to 100, 60 makes getPercentComplete() 0.6, so
            // SlateProgressBar fills round(0.6 × width) pixels: 240 of a 400-pixel bar.
            progressBar.setValue(60);
            addRow(form, "SlateProgressBar", progressBar);

            // The same menu instance is set on the table below and passed to LineNumberHeader.
            SlatePopupMenu menu = new SlatePopupMenu();
            menu.add(new SlateMenuItem("Editar"));
            menu.add(new SlateMenuItem("Eliminar"));
            JTable table = new JTable(new Object[][] {{"A1", "Teclado", 2}, {"B2", "Monitor", 1}, {"C3", "Ratón", 5}},
                    new String[] {"Código", "Producto", "Cantidad"});
            table.setComponentPopupMenu(menu);
            JScrollPane tableScroll = new JScrollPane(table);
            // The row header has its own viewport inside the table's scroll pane, so it scrolls
            // vertically with the rows.
            tableScroll.setRowHeaderView(new LineNumberHeader(table, menu));
            // Without a fixed size, the scroll pane would ask for the table's default scrollable
            // viewport size of 450 by 400.
            tableScroll.setPreferredSize(new java.awt.Dimension(400, 100));
            addRow(form, "LineNumberHeader + SlatePopupMenu + SlateMenuItem", tableScroll);

            JFrame frame = new JFrame("Slate - Componentes");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            // The form is wrapped in a scroll pane so rows below the 900-pixel window height can
            // still be reached.
            frame.add(new JScrollPane(form));
            frame.setSize(1000, 900);
            // A null argument centres the frame on the screen.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }

    /**
     * Returns the same button it was given, so a factory call can go straight into toolbar.add.
     */
    private static SlateButton withText(SlateButton button, String text) {
        button.setText(text);
        return button;
    }

    // Una fila del formulario: el nombre de la clase a la izquierda y el control a la derecha
    private static void addRow(JPanel form, String label, JComponent control) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // The 12 pixels on the right keep each label apart from its control.
        gbc.insets = new Insets(6, 6, 6, 12);
        gbc.anchor = GridBagConstraints.LINE_START;
        form.add(new JLabel(label), gbc);
        // add copies the constraints, so the changes made from here on affect only the control,
        // not the label already added.
        gbc.gridx = 1;
        // Only the control column takes extra width, so controls stretch as the window widens
        // while labels keep their natural size.
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        form.add(control, gbc);
    }
}
