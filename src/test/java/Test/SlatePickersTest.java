/*
 * The Slate pickers: SlateDatePicker, SlateDateRangePicker, SlatePeriodPicker and
 * SlatePeriodRangePicker.
 */
package Test;

import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

import Slate.Components.SlateDatePicker;
import Slate.Components.SlatePeriodPicker;

public class SlatePickersTest {
    private static final Color SLATE_TEXT_DISABLED = new Color(148, 163, 184);

    /** Paints the arrow at the picker's east side and returns the colour at its centre. */
    private static Color arrowColour(JPanel picker) {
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
                picker.setEnabled(false);
                assertEquals(picker.getClass().getSimpleName(), SLATE_TEXT_DISABLED, arrowColour(picker));
            }
        });
    }
}
