/*
 * The Slate pickers: SlateDatePicker, SlateDateRangePicker, SlatePeriodPicker and
 * SlatePeriodRangePicker, driven through their text fields, popup grids and shortcuts.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.text.DefaultEditorKit;

import org.junit.After;
import org.junit.Test;

import Slate.Components.SlateDatePicker;
import Slate.Components.SlateDateRangePicker;
import Slate.Components.SlatePeriodPicker;
import Slate.Components.SlatePeriodRangePicker;

/**
 * Tests each picker either built bare on the event thread or shown alone in a 400 by 120 frame,
 * which the after hook disposes. A shown picker is opened by a synthetic click, and the popup it
 * opens is read back as the first element of the menu selection path. Days, months and shortcuts
 * inside the popup are found by label text and clicked the same way. Expected dates come from a
 * cleared Calendar in the default zone, so single dates fall at midnight and range ends at the
 * day's last millisecond. Periods are six-digit year-and-month strings.
 */
public class SlatePickersTest {
    /**
     * The arrow's centre pixel is compared with its alpha included, and this colour has alpha 255,
     * so the painted pixel must also be opaque.
     */
    private static final Color SLATE_TEXT_DISABLED = new Color(148, 163, 184);
    /**
     * Background expected on the selected day's label in the popup grid.
     */
    private static final Color SELECTION_BG = new Color(199, 210, 254);

    /**
     * show sets this at most once per test; tests that build pickers bare leave it null, so close
     * skips the dispose.
     */
    private JFrame frame;

    @After
    public void close() throws Exception {
        if (frame != null) Gui.run(frame::dispose);
    }

    /**
     * Puts the picker alone in a FlowLayout frame and shows it, so the picker is on screen when
     * clicked, and returns the same picker for use in the test.
     */
    private <T extends JComponent> T show(T picker) throws Exception {
        Gui.run(() -> {
            frame = new JFrame();
            frame.setLayout(new FlowLayout());
            frame.add(picker);
            frame.setSize(400, 120);
            frame.setVisible(true);
        });
        return picker;
    }

    private static void click(Component c) {
        // Only a MOUSE_CLICKED event at (2, 2) is sent, with no press or release before it, so
        // only listeners that act on clicks react.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false));
    }

    /** Clicks the picker as a user does and returns the popup it opened. */
    private static JPopupMenu openPopup(JComponent picker) throws Exception {
        // A popup closed less than 250 ms ago is not reopened by the same click.
        Thread.sleep(300);
        // The click and the read of the selection path happen in one event-thread task, so the
        // path holds the popup this click opened; if nothing opened, the path is empty and index 0
        // throws.
        return Gui.onEdt(() -> {
            click(picker);
            return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        });
    }

    /** Types the characters into the field as key presses do. */
    private static void type(JComponent field, String keys) {
        for (char c : keys.toCharArray()) {
            // A KEY_TYPED event with VK_UNDEFINED carries only the character, so the field's own
            // input handling decides where each one lands, which is how the mask below fills in.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
        }
    }

    private static JLabel label(Container root, String text) {
        return Gui.find(root, JLabel.class, l -> text.equals(l.getText()));
    }

    private static Date at(int year, int month, int day, int hour, int minute, int second, int milli) {
        Calendar c = Calendar.getInstance();
        // clear leaves every field unset, so the built date keeps nothing from the current time;
        // the month is Calendar's zero-based constant, as in Calendar.MARCH.
        c.clear();
        c.set(year, month, day, hour, minute, second);
        c.set(Calendar.MILLISECOND, milli);
        return c.getTime();
    }

    private static Date startOf(Calendar day) {
        // Midnight of the given day, the value a picker's start date is expected to hold.
        return at(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
    }

    private static Date endOf(Calendar day) {
        // 23:59:59.999 of the given day, the value a range picker's final date is expected to
        // hold.
        return at(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 23, 59, 59, 999);
    }

    private static String period(Calendar month) {
        // Calendar months are zero-based, hence the +1, and %02d pads the month; March 2024 gives
        // "202403".
        return String.format("%d%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    @Test
    public void datePickerTakesTypedDatesRejectsImpossibleOnesAndSetsClickedDays() throws Exception {
        SlateDatePicker picker = show(new SlateDatePicker());
        JFormattedTextField editor = picker.getEditor();
        Gui.run(() -> {
            // The text is read as day/month/year, and it is taken only once the action event is
            // posted.
            editor.setText("15/03/2024");
            editor.postActionEvent(); // lo que hace Enter
            assertEquals(at(2024, Calendar.MARCH, 15, 0, 0, 0, 0), picker.getDate());
            // 31 February does not exist, so the date must stay 15 March and the text must go back
            // to it rather than roll the date over.
            editor.setText("31/02/2024");
            editor.postActionEvent();
            assertEquals(at(2024, Calendar.MARCH, 15, 0, 0, 0, 0), picker.getDate());
            assertEquals("15/03/2024", editor.getText());
            // A year of two digits, the rest left as mask placeholders, is not year 20.
            editor.selectAll();
            // selectAll makes the typed keys replace the whole text; six digits fill day, month
            // and only two of the four year places.
            type(editor, "120520");
            assertEquals("12/05/20__", editor.getText());
            editor.postActionEvent();
            assertEquals(at(2024, Calendar.MARCH, 15, 0, 0, 0, 0), picker.getDate());
            assertEquals("15/03/2024", editor.getText());
        });
        // openPopup sleeps, so it runs outside Gui.run and keeps that wait off the event thread.
        JPopupMenu popup = openPopup(picker);
        Gui.run(() -> {
            // The first label reading "20" is taken as 20 March; the click must set the date,
            // update the text and close the popup.
            click(label(popup, "20"));
            assertEquals(at(2024, Calendar.MARCH, 20, 0, 0, 0, 0), picker.getDate());
            assertEquals("20/03/2024", editor.getText());
            assertFalse(popup.isVisible());
        });
        // The grid ends with the first days of April; a click there turns the view to April.
        JPopupMenu reopened = openPopup(picker);
        Gui.run(() -> {
            JLabel april2 = null;
            // The siblings of the "20" label are the grid cells. The loop keeps the last one
            // reading "2", which is the trailing 2 April, not 2 March; the cast assumes every cell
            // is a JLabel.
            for (Component c : label(reopened, "20").getParent().getComponents()) {
                if ("2".equals(((JLabel) c).getText())) april2 = (JLabel) c;
            }
            click(april2);
            assertEquals(at(2024, Calendar.APRIL, 2, 0, 0, 0, 0), picker.getDate());
            // After the click, the header must name April 2024 in the default locale's format, and
            // the first "2" label must carry the selection background.
            String april = new SimpleDateFormat("MMMM yyyy").format(picker.getDate());
            assertTrue(label(reopened, april) != null);
            assertEquals(SELECTION_BG, label(reopened, "2").getBackground());
        });
    }

    @Test
    public void dateRangePickerShortcutsAndTwoDayClicksSetBothEnds() throws Exception {
        SlateDateRangePicker picker = show(new SlateDateRangePicker());
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Day 1 of the previous month gives the range start, and getActualMaximum gives that
        // month's own last day (28 to 31) for the end.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        Date lastMonthStart = startOf(lastMonth);
        lastMonth.set(Calendar.DAY_OF_MONTH, lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastMonthEnd = endOf(lastMonth);

        JPopupMenu popup = openPopup(picker);
        // "Mes anterior" must set the whole previous month, from its first day at midnight to the
        // last millisecond of its last day.
        Gui.run(() -> click(label(popup, "Mes anterior")));
        assertEquals(lastMonthStart, picker.getInitialDate());
        assertEquals(lastMonthEnd, picker.getFinalDate());

        JPopupMenu reopened = openPopup(picker);
        // "Hoy" must set both ends to today, from midnight to the last millisecond.
        Gui.run(() -> click(label(reopened, "Hoy")));
        Calendar today = Calendar.getInstance();
        assertEquals(startOf(today), picker.getInitialDate());
        assertEquals(endOf(today), picker.getFinalDate());

        // The left grid shows this month; its first "10" and "20" are this month's days.
        JPopupMenu grids = openPopup(picker);
        Calendar tenth = (Calendar) today.clone();
        tenth.set(Calendar.DAY_OF_MONTH, 10);
        Calendar twentieth = (Calendar) today.clone();
        twentieth.set(Calendar.DAY_OF_MONTH, 20);
        Gui.run(() -> {
            click(label(grids, "10"));
            // After one day click only the start is set; the final date stays null until the
            // second click.
            assertNull(picker.getFinalDate());
            click(label(grids, "20"));
            assertEquals(startOf(tenth), picker.getInitialDate());
            assertEquals(endOf(twentieth), picker.getFinalDate());

            // Clicking the later day first and then the earlier one must still give 10 to 20, so
            // the picker itself orders the two ends.
            click(label(grids, "20"));
            click(label(grids, "10"));
            assertEquals(startOf(tenth), picker.getInitialDate());
            assertEquals(endOf(twentieth), picker.getFinalDate());
        });
    }

    @Test
    public void periodPickerShowsSetPeriodsAndTakesOnlyValidTypedMonths() throws Exception {
        Gui.run(() -> {
            SlatePeriodPicker picker = new SlatePeriodPicker();
            // setPeriod takes yyyyMM, and the editor must show the same period as yyyy/MM.
            picker.setPeriod("202403");
            assertEquals("2024/03", picker.getEditor().getText());
            assertEquals("202403", picker.getPeriod());
            picker.getEditor().setText("2025/11");
            picker.getEditor().postActionEvent();
            assertEquals("202511", picker.getPeriod());
            // Month 13 is refused, so the previously accepted period is kept.
            picker.getEditor().setText("2025/13");
            picker.getEditor().postActionEvent();
            assertEquals("202511", picker.getPeriod());
        });
    }

    @Test
    public void periodPickerTextFollowsTheYearArrowsAndAPartialEditRevertsToTheSelection() throws Exception {
        SlatePeriodPicker picker = show(new SlatePeriodPicker());
        JFormattedTextField editor = picker.getEditor();
        Gui.run(() -> picker.setPeriod("202403"));
        JPopupMenu popup = openPopup(picker);
        Gui.run(() -> {
            // The forward year arrow moves the shown year from 2024 to 2025; even with the popup
            // closed and no month clicked, the period must take the new year and keep March.
            Gui.find(popup, JButton.class, b -> "\u203a".equals(b.getText())).doClick();
            popup.setVisible(false);
            assertEquals("202503", picker.getPeriod());
            assertEquals("2025/03", editor.getText());
        });
        JPopupMenu grid = openPopup(picker);
        Gui.run(() -> {
            // Clicking "Jun" selects 2025/06. The editor is then asked for focus, which arrives
            // later, hence the wait that follows.
            click(label(grid, "Jun"));
            editor.requestFocus();
        });
        assertTrue(Gui.waitFor(editor::isFocusOwner));
        Gui.run(() -> {
            editor.setCaretPosition(editor.getText().length());
            // The editor's own backspace action, run with the caret at the end, removes the last
            // digit and leaves the mask placeholder in its place.
            editor.getActionMap().get(DefaultEditorKit.deletePrevCharAction).actionPerformed(new ActionEvent(editor, 0, ""));
            assertEquals("2025/0_", editor.getText());
            // Moving focus to the root pane makes the editor lose focus while holding a partial
            // period, and the text must then revert to the selected 2025/06.
            frame.getRootPane().requestFocusInWindow();
        });
        assertTrue(Gui.waitFor(() -> !editor.isFocusOwner()));
        assertEquals("202506", picker.getPeriod());
        // The text is read on the event thread, after the focus change has been handled there.
        assertEquals("2025/06", Gui.onEdt(editor::getText));
    }

    @Test
    public void periodRangePickerTakesSetRangesShortcutsAndMonthClicksAcrossYears() throws Exception {
        SlatePeriodRangePicker picker = show(new SlatePeriodRangePicker());
        // setRangoPeriodos takes the start and then the end, both as yyyyMM.
        Gui.run(() -> picker.setRangoPeriodos("202403", "202405"));
        assertEquals("202403", picker.getInitialPeriod());
        assertEquals("202405", picker.getFinalPeriod());

        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        JPopupMenu popup = openPopup(picker);
        // "Mes anterior" here must set both ends to the previous month.
        Gui.run(() -> click(label(popup, "Mes anterior")));
        assertEquals(period(lastMonth), picker.getInitialPeriod());
        assertEquals(period(lastMonth), picker.getFinalPeriod());

        // The grids now show last month's year on the left and the next year on the right.
        int leftYear = lastMonth.get(Calendar.YEAR);
        JPopupMenu grids = openPopup(picker);
        Gui.run(() -> {
            // Each click rebuilds the grids, so the left grid is noted before the first one.
            Container leftGrid = label(grids, "Nov").getParent();
            // The "Nov" click lands in the left grid, which shows leftYear. "Feb" is then taken
            // from any container other than that grid, which is the right grid showing leftYear +
            // 1.
            click(label(grids, "Nov"));
            click(Gui.find(grids, JLabel.class, l -> "Feb".equals(l.getText()) && l.getParent() != leftGrid));
        });
        // The range crosses a year: for leftYear 2024 it runs from 202411 to 202502.
        assertEquals(leftYear + "11", picker.getInitialPeriod());
        assertEquals((leftYear + 1) + "02", picker.getFinalPeriod());
    }

    /** Paints the arrow at the picker's east side and returns the colour at its centre. */
    private static Color arrowColour(JPanel picker) {
        // The arrow is whatever the picker's BorderLayout holds at EAST. It is sized 20 by 20,
        // painted alone, and the pixel at (10, 10) is read with its alpha.
        Component arrow = ((BorderLayout) picker.getLayout()).getLayoutComponent(BorderLayout.EAST);
        arrow.setSize(20, 20);
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        arrow.paint(g);
        g.dispose();
        return new Color(image.getRGB(10, 10), true);
    }

    @Test
    public void disabledPickersPaintTheirArrowInTheDisabledColour() throws Exception {
        Gui.run(() -> {
            for (JPanel picker : new JPanel[] {new SlateDatePicker(), new SlatePeriodPicker()}) {
                // Only the picker is disabled, not the arrow, yet the arrow must paint in the
                // disabled colour.
                picker.setEnabled(false);
                assertEquals(picker.getClass().getSimpleName(), SLATE_TEXT_DISABLED, arrowColour(picker));
            }
        });
    }
}
