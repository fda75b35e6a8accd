/*
 * VirtualKeyboard keys pressed as a user does, by clicking the RoundedButton with that label, and
 * GlobalVirtualKeyboardManager opening the keyboard from a click on a field.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.junit.Test;

public class VirtualKeyboardTest {

    /**
     * Matches the label without regard to case because letter labels change with the case key. The
     * assertion names the missing label before the click, so a missing key fails clearly instead
     * of with a NullPointerException.
     */
    static void press(VirtualKeyboard keyboard, String label) {
        RoundedButton key = Gui.find(keyboard, RoundedButton.class, b -> b.getText().equalsIgnoreCase(label));
        assertNotNull("no key " + label, key);
        key.doClick();
    }

    @Test
    public void keysEditTheTargetAtTheCaret() throws Exception {
        Gui.run(() -> {
            VirtualKeyboard keyboard = new VirtualKeyboard(null, 50, 40, 12);
            JTextField field = new JTextField("abc");
            keyboard.setTargetComponent(field);
            // With the caret at 1 in "abc", "q" inserts "Q" and "5" follows it, giving "aQ5bc".
            // BKSP removes the 5 before the caret and leaves the caret at 2. DEL removes the "b"
            // after the caret, Espacio inserts a space at the caret, and CLR empties the field.
            field.setCaretPosition(1);
            press(keyboard, "q");
            press(keyboard, "5");
            assertEquals("aQ5bc", field.getText());
            press(keyboard, "BKSP");
            assertEquals("aQbc", field.getText());
            assertEquals(2, field.getCaretPosition());
            press(keyboard, "DEL");
            assertEquals("aQc", field.getText());
            press(keyboard, "Espacio");
            assertEquals("aQ c", field.getText());
            press(keyboard, "CLR");
            assertEquals("", field.getText());

            field.setText("xy");
            field.setCaretPosition(0);
            // At caret 0 there is nothing before the caret, so BKSP must change neither the text
            // nor the caret position.
            press(keyboard, "BKSP");
            assertEquals("xy", field.getText());
            assertEquals(0, field.getCaretPosition());
            keyboard.dispose();
        });
    }

    @Test
    public void letterLabelsMatchWhatTheyTypeBeforeAndAfterTheCaseKey() throws Exception {
        Gui.run(() -> {
            VirtualKeyboard keyboard = new VirtualKeyboard(null, 50, 40, 12);
            JTextField field = new JTextField();
            keyboard.setTargetComponent(field);
            RoundedButton q = Gui.find(keyboard, RoundedButton.class, b -> b.getText().equalsIgnoreCase("q"));
            // Whatever case the label shows, a click must type exactly that label. After the ▲ key
            // the label must change, and the next click must append the new label, so the shown
            // label and the typed text stay in step.
            String first = q.getText();
            q.doClick();
            assertEquals(first, field.getText());
            press(keyboard, "▲");
            String second = q.getText();
            assertTrue(!first.equals(second));
            q.doClick();
            assertEquals(first + second, field.getText());
            keyboard.dispose();
        });
    }

    /**
     * Returns the first visible VirtualKeyboard among all windows, or null when none is shown.
     */
    private static VirtualKeyboard shownKeyboard() {
        for (Window w : Window.getWindows()) {
            if (w instanceof VirtualKeyboard && w.isVisible()) return (VirtualKeyboard) w;
        }
        return null;
    }

    private static void click(JTextField field) {
        // Builds a single click at (5,5) and dispatches it straight to the field, so anything
        // listening for clicks on that field receives it without a real mouse.
        field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
    }

    @Test
    public void managerOpensNumericCardForNumberFieldsAndNothingForDisabledOnes() throws Exception {
        // The manager is initialised before the frame and its fields exist. It has to react to
        // fields that are created later.
        GlobalVirtualKeyboardManager.init();
        JFrame frame = new JFrame();
        JTextField disabled = new JTextField("off");
        JFormattedTextField number = new JFormattedTextField();
        Gui.run(() -> {
            disabled.setEnabled(false);
            number.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter()));
            number.setValue(12);
            frame.setLayout(new GridLayout(2, 1));
            frame.add(disabled);
            frame.add(number);
            frame.setSize(300, 120);
            frame.setVisible(true);
        });
        // A click on a disabled field must leave no keyboard visible. Gui.flush runs between each
        // click and its check.
        Gui.run(() -> click(disabled));
        Gui.flush();
        assertNull(Gui.onEdt(VirtualKeyboardTest::shownKeyboard));

        Gui.run(() -> click(number));
        Gui.flush();
        Gui.run(() -> {
            VirtualKeyboard keyboard = shownKeyboard();
            assertNotNull(keyboard);
            // DEL lives on the numeric and symbol cards only; "q" on the letter card only.
            assertTrue(Gui.find(keyboard, RoundedButton.class, b -> b.getText().equals("DEL")).isShowing());
            // "DEL" showing while the "q" key is hidden means the number field opened the numeric
            // card, not the letter card.
            assertTrue(!Gui.find(keyboard, RoundedButton.class, b -> b.getText().equalsIgnoreCase("q")).isShowing());
            keyboard.dispose();
            frame.dispose();
        });
    }
}
