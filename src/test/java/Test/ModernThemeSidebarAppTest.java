/*
 * ModernThemeSidebarApp: the search field filters the sidebar sections, the switch changes the
 * theme, and Dashboard opens an internal frame.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Opens a fresh ModernThemeSidebarApp on the event thread before each test and disposes it after.
 * Each test then drives the app through components found in its content pane: the first JTextField
 * serves as the search box, the first JToggleButton as the theme switch, and sidebar sections are
 * found by their JLabel text. A section counts as hidden when its label is not showing, that is
 * when the label or any parent is not visible.
 */
public class ModernThemeSidebarAppTest {
    private ModernThemeSidebarApp app;

    @Before
    public void open() throws Exception {
        app = Gui.onEdt(ModernThemeSidebarApp::new);
        Gui.run(() -> app.setVisible(true));
    }

    @After
    public void close() throws Exception {
        Gui.run(app::dispose);
    }

    /**
     * Finds the label whose text equals the title and reports isShowing. If no label has that
     * text, find returns null and this throws, so a missing title fails the test instead of
     * reading as hidden.
     */
    private boolean showing(String title) {
        return Gui.find(app.getContentPane(), JLabel.class, l -> title.equals(l.getText())).isShowing();
    }

    @Test
    public void searchHidesSectionsThatDontMatchAndClearingBringsThemBack() throws Exception {
        Gui.run(() -> {
            JTextField search = Gui.find(app.getContentPane(), JTextField.class, f -> true);
            // The lower-case query still keeps the "Bancos" section, so the filter must match
            // regardless of case.
            search.setText("bancos");
            // The layout is validated after each text change, before visibility is read.
            app.validate();
            assertTrue(showing("Bancos"));
            assertFalse(showing("Inventario"));
            assertFalse(showing("Dashboard"));
            search.setText("");
            app.validate();
            assertTrue(showing("Inventario"));
            assertTrue(showing("Dashboard"));
        });
    }

    @Test
    public void themeSwitchChangesTheSidebarColours() throws Exception {
        Gui.run(() -> {
            // The sidebar is whatever the content pane's BorderLayout holds in its WEST slot, and
            // the cast assumes that layout.
            Component sidebar = ((BorderLayout) app.getContentPane().getLayout()).getLayoutComponent(BorderLayout.WEST);
            Color light = sidebar.getBackground();
            JToggleButton themeSwitch = Gui.find(app.getContentPane(), JToggleButton.class, b -> true);
            themeSwitch.doClick();
            assertNotEquals(light, sidebar.getBackground());
            // After the first click, the "Modo Oscuro" label must be on screen.
            assertTrue(showing("Modo Oscuro"));
            // A second click must restore exactly the starting colour, not just some other colour.
            themeSwitch.doClick();
            assertEquals(light, sidebar.getBackground());
        });
    }

    @Test
    public void dashboardOpensAnInternalFrame() throws Exception {
        Gui.run(() -> {
            // Pressed through the window, as a real press is delivered to the row under it.
            JLabel dashboard = Gui.find(app.getContentPane(), JLabel.class, l -> "Dashboard".equals(l.getText()));
            // Takes a point 5 px in from the label's left edge at half its height and converts it
            // into window coordinates, so the window routes the press to the component under that
            // point.
            Point p = SwingUtilities.convertPoint(dashboard, 5, dashboard.getHeight() / 2, app);
            app.dispatchEvent(new MouseEvent(app, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
            JDesktopPane desktop = Gui.find(app.getContentPane(), JDesktopPane.class, d -> true);
            assertNotNull(desktop);
            // Exactly one internal frame must exist after one press, titled "Dashboard Principal".
            assertEquals(1, desktop.getAllFrames().length);
            assertEquals("Dashboard Principal", desktop.getAllFrames()[0].getTitle());
        });
    }
}
