/*
 * Slate inputs: SlatePasswordField's eye, and the "..." button, text or value and single rounded
 * outline of SlateTextFieldWithButton and SlateFormattedTextFieldWithButton.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

import Slate.Components.SlateFormattedTextFieldWithButton;
import Slate.Components.SlatePasswordField;
import Slate.Components.SlateTextFieldWithButton;

/**
 * Builds each input directly on the event thread without a window, sizes it by hand, and drives it
 * with synthetic events, doClick, or painting into an off-screen image. The password test clicks
 * one point twice to show the text and mask it again. The field-with-button tests attach a
 * counting listener and check that text and value pass both ways between the wrapper and its inner
 * editor. The paint test samples two pixels of a 200 by 34 rendering.
 */
public class SlateInputsTest {

    @Test
    public void eyeShowsThePasswordAndMasksItAgain() throws Exception {
        Gui.run(() -> {
            SlatePasswordField field = new SlatePasswordField();
            field.setSize(200, 34);
            field.setText("secreto");
            // The starting echo char is saved so the second click can be checked against it,
            // whatever mask the field uses; an echo char of 0 shows the text plainly.
            char mask = field.getEchoChar();
            assertNotEquals(0, mask);
            // The eye sits 12 px from the right edge and is 18 px wide.
            MouseEvent click = new MouseEvent(field, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    200 - 12 - 9, 17, 1, false);
            // The x is 200 - 12 - 9 = 179, which is half of the 18 px eye in from its right end,
            // and y 17 is half the 34 px height, so both clicks land on the eye's centre.
            field.dispatchEvent(click);
            assertEquals(0, field.getEchoChar());
            field.dispatchEvent(click);
            assertEquals(mask, field.getEchoChar());
        });
    }

    private static void assertButtonReachesListener(JPanel fieldWithButton) {
        AtomicInteger calls = new AtomicInteger();
        // The concrete class picks which addActionButtonListener to call, and any panel that is
        // not a SlateTextFieldWithButton is cast to the formatted variant.
        if (fieldWithButton instanceof SlateTextFieldWithButton) {
            ((SlateTextFieldWithButton) fieldWithButton).addActionButtonListener(e -> calls.incrementAndGet());
        } else {
            ((SlateFormattedTextFieldWithButton) fieldWithButton).addActionButtonListener(e -> calls.incrementAndGet());
        }
        // doClick on the inner button labelled "..." must reach the listener exactly once; if no
        // such button exists, find returns null and the call throws.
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
            // 42 and 7 are boxed as Integer and compared with Object equality, so the value must
            // come back unchanged in type as well, whether set on the wrapper or on the editor.
            formatted.setValue(42);
            assertEquals(42, formatted.getEditor().getValue());
            formatted.getEditor().setValue(7);
            assertEquals(7, formatted.getValue());
            formatted.setText("abc");
            assertEquals("abc", formatted.getEditor().getText());
        });
    }

    @Test
    public void fieldsWithButtonPaintOneRoundedOutline() throws Exception {
        Gui.run(() -> {
            for (JPanel panel : new JPanel[] {new SlateTextFieldWithButton(), new SlateFormattedTextFieldWithButton()}) {
                panel.setSize(200, 34);
                // doLayout places the inner field and button for the manual 200 by 34 size, since
                // there is no window to lay them out.
                panel.doLayout();
                BufferedImage image = new BufferedImage(200, 34, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = image.createGraphics();
                panel.paint(g);
                g.dispose();
                // The class name serves as the assertion message, and >>> 24 keeps only the alpha
                // byte, so 0 at (0, 0) means that corner pixel is fully transparent.
                String name = panel.getClass().getSimpleName();
                // The rounded corner stays clear, and where the field meets the button there is
                // no second outline, only the white fill.
                assertEquals(name, 0, image.getRGB(0, 0) >>> 24);
                // The column is 200 - 32 - 1 = 167 at mid-height 17, the point where the field
                // meets the button, and it must be exactly opaque white.
                assertEquals(name, Color.WHITE.getRGB(), image.getRGB(200 - 32 - 1, 17));
            }
        });
    }
}
