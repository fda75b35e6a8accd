/*
 * FlatLoadingButtonTestFrame: a click blocks the frame behind its glass pane and puts the button
 * in its loading state until the three-second timer restores both.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;

import org.junit.Test;

public class FlatLoadingButtonTestFrameTest {

    @Test
    public void clickShowsLoadingUntilTheTimerRestores() throws Exception {
        FlatLoadingButtonTestFrame frame = Gui.onEdt(FlatLoadingButtonTestFrame::new);
        Gui.run(() -> frame.setVisible(true));
        FlatLoadingButton button = Gui.onEdt(() -> Gui.find(frame.getContentPane(), FlatLoadingButton.class,
                b -> b.getVariant() == ButtonVariant.DANGER));
        Gui.run(button::doClick);
        assertTrue(frame.getGlassPane().isVisible());
        assertFalse(button.isEnabled());
        assertEquals(Cursor.WAIT_CURSOR, button.getCursor().getType());

        assertTrue(Gui.waitFor(() -> !frame.getGlassPane().isVisible()));
        assertTrue(button.isEnabled());
        assertEquals(Cursor.HAND_CURSOR, button.getCursor().getType());
        Gui.run(frame::dispose);
    }
}
