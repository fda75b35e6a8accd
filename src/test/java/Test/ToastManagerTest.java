/*
 * ToastDemo.ToastManager: toasts stack without overlapping in their corner, closing one restacks
 * the rest of that corner, and other corners stay where they are.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Point;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JWindow;

import org.junit.Test;

import Test.ToastDemo.ToastManager;
import Test.ToastDemo.ToastPosition;
import Test.ToastDemo.ToastType;

public class ToastManagerTest {

    /**
     * Scans every visible JWindow for a JEditorPane whose text contains the message. It returns
     * null when no shown toast holds that text, and the assertNotNull checks below turn that into
     * a failure.
     */
    private static JWindow toastWith(String message) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JWindow && w.isVisible() && Gui.find(((JWindow) w).getContentPane(), JEditorPane.class,
                    p -> p.getText().contains(message)) != null) {
                return (JWindow) w;
            }
        }
        return null;
    }

    @Test
    public void toastsStackAndRestackOnlyInTheirCorner() throws Exception {
        Gui.run(() -> {
            // Two toasts go to TOP_RIGHT and one goes to BOTTOM_LEFT, so the test covers both
            // stacking within one corner and the separation between corners.
            ToastManager.showToast("Primero", ToastType.SUCCESS, ToastPosition.TOP_RIGHT, 60);
            ToastManager.showToast("Otra esquina", ToastType.ERROR, ToastPosition.BOTTOM_LEFT, 60);
            ToastManager.showToast("Segundo", ToastType.WARNING, ToastPosition.TOP_RIGHT, 60);
        });
        Gui.run(() -> {
            JWindow first = toastWith("Primero");
            JWindow second = toastWith("Segundo");
            JWindow other = toastWith("Otra esquina");
            assertNotNull(first);
            assertNotNull(second);
            assertNotNull(other);
            // Toasts in the same corner must not overlap, so the second TOP_RIGHT toast has to be
            // placed clear of the first.
            assertFalse(first.getBounds().intersects(second.getBounds()));
            Point firstPlace = first.getLocation();
            Point otherPlace = other.getLocation();

            // Clicking the first toast's × button must hide it and move the second toast into the
            // first one's old location, while the BOTTOM_LEFT toast keeps its place.
            Gui.find(first.getContentPane(), JButton.class, b -> "×".equals(b.getText())).doClick();
            assertFalse(first.isVisible());
            assertEquals(firstPlace, second.getLocation());
            assertEquals(otherPlace, other.getLocation());
        });
    }
}
