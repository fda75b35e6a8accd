/*
 * SlateUI: setup() after Nimbus writes the tree selection colours, the flat selection painter and
 * the fonts.
 */
package Test;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.Painter;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.Test;

import Slate.UI.SlateUI;

public class SlateUITest {

    @Test
    @SuppressWarnings("unchecked")
    public void setupAfterNimbusWritesTreeSelectionAndFonts() throws Exception {
        // Nimbus is installed before setup() runs, so the test shows that setup() overrides Nimbus
        // values under plain UIManager keys and also under Nimbus state keys, such as the one for
        // a focused, selected tree cell.
        Gui.run(() -> {
            try {
                UIManager.setLookAndFeel(new NimbusLookAndFeel());
            } catch (Exception e) {
                // A failure to install Nimbus is rethrown unchecked, so the test ends here instead
                // of checking setup() against another look and feel.
                throw new IllegalStateException(e);
            }
            SlateUI.setup();
            Color selection = new Color(219, 234, 254);
            assertEquals(selection, UIManager.getColor("Tree.selectionBackground"));
            assertEquals(new Color(30, 58, 138), UIManager.getColor("Tree.selectionForeground"));

            Painter<JComponent> painter = (Painter<JComponent>) UIManager.getLookAndFeelDefaults()
                    .get("Tree:TreeCell[Focused+Selected].backgroundPainter");
            // The painter fills a 10x10 image, and its centre pixel (5,5) must equal the selection
            // colour 219,234,254, which shows the painter draws that flat colour.
            BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            painter.paint(g, new JTree(), 10, 10);
            g.dispose();
            assertEquals(selection.getRGB(), image.getRGB(5, 5));

            Font label = UIManager.getLookAndFeelDefaults().getFont("Label.font");
            assertEquals("Segoe UI", label.getName());
            assertEquals(13, label.getSize());
            // Equal fonts show that setup() stores the same 13-point font under the Nimbus combo
            // box state key as under Label.font.
            assertEquals(label, UIManager.getLookAndFeelDefaults().getFont("ComboBox[Enabled].font"));
            assertEquals(SlateUI.TEXT_FOREGROUND, UIManager.getLookAndFeelDefaults().getColor("Label.textForeground"));
        });
    }
}
