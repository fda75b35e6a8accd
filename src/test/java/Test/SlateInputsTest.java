/*
 * Slate inputs: SlatePasswordField's eye, and the "..." button and text or value of
 * SlateTextFieldWithButton and SlateFormattedTextFieldWithButton.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

import Slate.Components.SlateFormattedTextFieldWithButton;
import Slate.Components.SlatePasswordField;
import Slate.Components.SlateTextFieldWithButton;

public class SlateInputsTest {

    @Test
    public void eyeShowsThePasswordAndMasksItAgain() throws Exception {
        Gui.run(() -> {
            SlatePasswordField field = new SlatePasswordField();
            field.setSize(200, 34);
            field.setText("secreto");
            char mask = field.getEchoChar();
            assertNotEquals(0, mask);
            // The eye sits 12 px from the right edge and is 18 px wide.
            MouseEvent click = new MouseEvent(field, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    200 - 12 - 9, 17, 1, false);
            field.dispatchEvent(click);
            assertEquals(0, field.getEchoChar());
            field.dispatchEvent(click);
            assertEquals(mask, field.getEchoChar());
        });
    }

    private static void assertButtonReachesListener(JPanel fieldWithButton) {
        AtomicInteger calls = new AtomicInteger();
        if (fieldWithButton instanceof SlateTextFieldWithButton) {
            ((SlateTextFieldWithButton) fieldWithButton).addActionButtonListener(e -> calls.incrementAndGet());
        } else {
            ((SlateFormattedTextFieldWithButton) fieldWithButton).addActionButtonListener(e -> calls.incrementAndGet());
        }
        Gui.find(fieldWithButton, JButton.class, b -> "...".equals(b.getText())).doClick();
        assertEquals(1, calls.get());
    }

    @Test
    public void fieldsWithButtonReachTheirListenerAndInnerField() throws Exception {
        Gui.run(() -> {
            SlateTextFieldWithButton text = new SlateTextFieldWithButton();
            assertButtonReachesListener(text);
            text.setText("Cliente");
            assertEquals("Cliente", text.getEditor().getText());
            text.getEditor().setText("Proveedor");
            assertEquals("Proveedor", text.getText());

            SlateFormattedTextFieldWithButton formatted = new SlateFormattedTextFieldWithButton();
            assertButtonReachesListener(formatted);
            formatted.setValue(42);
            assertEquals(42, formatted.getEditor().getValue());
            formatted.getEditor().setValue(7);
            assertEquals(7, formatted.getValue());
            formatted.setText("abc");
            assertEquals("abc", formatted.getEditor().getText());
        });
    }
}
