/*
 * SlateComponentsDemo, the library's example: its frame builds and holds one of each control,
 * each labelled with its class name.
 */
package Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Test;

import Slate.Components.SlateCardPanel;
import Slate.Components.SlateDatePicker;
import Slate.Components.SlateDateRangePicker;
import Slate.Components.SlateFormattedTextField;
import Slate.Components.SlateFormattedTextFieldWithButton;
import Slate.Components.SlateFullWidthTree;
import Slate.Components.SlateMenuItem;
import Slate.Components.SlatePasswordField;
import Slate.Components.SlatePeriodPicker;
import Slate.Components.SlatePeriodRangePicker;
import Slate.Components.SlatePopupMenu;
import Slate.Components.SlateProgressBar;
import Slate.Components.SlateScrollPane;
import Slate.Components.SlateSearchField;
import Slate.Components.SlateSpinner;
import Slate.Components.SlateTextArea;
import Slate.Components.SlateTextField;
import Slate.Components.SlateTextFieldWithButton;
import Slate.Components.SlateToggleButton;
import Slate.Components.SlateToolBar;
import Slate.Components.SlateToolbarSeparator;
import Slate.Components.SlateTreeCellRenderer;
import Slate.UI.SlateComboboxUI;
import Slate.UI.SlateTabbedPaneUI;

/**
 * Starts the library's demo through its main method and drains the event queue, so anything main
 * queued for the event thread has run. It then picks the visible frame titled "Slate -
 * Componentes" from all frames of the JVM. On the event thread it checks that a component of each
 * listed type appears somewhere under the content pane and that five labels carrying class names
 * exist. It also checks that the combo box, tabbed pane, tree and table carry the Slate UI
 * delegates, the tree renderer and the popup menu, and finally disposes the frame.
 */
public class SlateComponentsDemoTest {

    @Test
    public void frameHoldsOneOfEachLabelledControl() throws Exception {
        SlateComponentsDemo.main(new String[0]);
        // Five empty invokeAndWait rounds let chains of queued tasks finish before the frame is
        // searched for.
        Gui.flush();
        // Frame.getFrames can return frames that are not shown, so the filter keeps only a visible
        // frame with the demo's title; orElse(null) lets assertNotNull report a missing frame.
        JFrame frame = Gui.onEdt(() -> (JFrame) Arrays.stream(Frame.getFrames())
                .filter(f -> f.isVisible() && "Slate - Componentes".equals(f.getTitle())).findFirst().orElse(null));
        assertNotNull(frame);
        Gui.run(() -> {
            for (Class<? extends java.awt.Component> type : Arrays.asList(SlateTextField.class,
                    SlateFormattedTextField.class, SlateSearchField.class, SlateSpinner.class, SlateCardPanel.class,
                    SlateScrollPane.class, SlateTextArea.class, SlateToolBar.class, SlateToolbarSeparator.class,
                    SlatePasswordField.class, SlateTextFieldWithButton.class, SlateFormattedTextFieldWithButton.class,
                    SlateDatePicker.class, SlateDateRangePicker.class, SlatePeriodPicker.class,
                    SlatePeriodRangePicker.class, SlateToggleButton.class, JCheckBox.class, JRadioButton.class,
                    SlateProgressBar.class, LineNumberHeader.class)) {
                // find tests with isInstance, so a subclass also satisfies an entry, and each
                // missing type is reported by its simple name.
                assertNotNull(type.getSimpleName(), Gui.find(frame.getContentPane(), type, c -> true));
            }
            // These labels are matched by exact text, each naming a class shown in the demo.
            for (String label : new String[] {"SlateCheckBoxUI", "SlateRadioButtonUI", "SlateSummaryCard",
                    "SlateDatePicker", "SlateToggleButton"}) {
                assertNotNull(label, Gui.find(frame.getContentPane(), JLabel.class, l -> label.equals(l.getText())));
            }
            // Only the first combo box and the first tabbed pane met in the depth-first search are
            // checked.
            assertTrue(Gui.find(frame.getContentPane(), JComboBox.class, c -> true).getUI() instanceof SlateComboboxUI);
            assertTrue(Gui.find(frame.getContentPane(), JTabbedPane.class, c -> true).getUI() instanceof SlateTabbedPaneUI);
            assertTrue(Gui.find(frame.getContentPane(), SlateFullWidthTree.class, c -> true).getCellRenderer()
                    instanceof SlateTreeCellRenderer);
            JTable table = Gui.find(frame.getContentPane(), JTable.class, c -> true);
            // The table's popup menu must be a SlatePopupMenu, and its first child must be a
            // SlateMenuItem; getComponent(0) throws if the menu is empty.
            assertTrue(table.getComponentPopupMenu() instanceof SlatePopupMenu);
            assertTrue(table.getComponentPopupMenu().getComponent(0) instanceof SlateMenuItem);
            frame.dispose();
        });
    }
}
