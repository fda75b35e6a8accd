/*
 * Gives a JTabbedPane a flat look. installDefaults sets a white background, a resolved sans-serif
 * font and wider tab padding. The paint overrides replace the base bevels and focus dots with
 * plain white tabs, a tinted box on the focused selected tab, bold dark text with a thin underline
 * for the selected title, and one divider line under the tab strip. Swing reaches the delegate
 * through createUI, while applySlateToTabbedPane installs it on one pane and blanks Nimbus
 * painters through client properties. Every paint method draws on a g.create() copy and disposes
 * it, so hints, strokes and colors never leak into the caller's Graphics.
 */
package Slate.UI;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.Painter;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class SlateTabbedPaneUI extends BasicTabbedPaneUI {

    // --- PALETA DE COLORES ---
    private static final Color BG_TABBED_PANE = Color.WHITE;
    private static final Color COLOR_TEXT_SELECTED = new Color(15, 23, 42);     // Slate-900 (Negro IU)
    private static final Color COLOR_TEXT_UNSELECTED = new Color(100, 116, 139); // Slate-500 (Gris Azulado)
    private static final Color COLOR_INDICATOR = new Color(148, 163, 184);      // Slate-400 (Gris sutil)
    private static final Color COLOR_HOVER_BG = new Color(241, 245, 249);       // Slate-100 (Fondo hover muy suave)
    private static final Color COLOR_LINE_BOTTOM = new Color(226, 232, 240);    // Slate-200 (Línea divisoria)

    /**
     * Built once at class load, so the font probe in resolveModernFont runs a single time and
     * every pane shares the same Font.
     */
    public static final Font MODERN_FONT = resolveModernFont(13f);

    /**
     * Swing's UI factory hook returns a fresh delegate per component, because BasicTabbedPaneUI
     * keeps per-pane layout state in its fields.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SlateTabbedPaneUI();
    }

    @Override
    protected void installDefaults() {
        // The base defaults go in first so that the background, font and tab insets set below
        // overwrite them.
        super.installDefaults();
        tabPane.setBackground(BG_TABBED_PANE);
        tabPane.setFont(MODERN_FONT);

        // Ajustamos los insets para dar espacio respirable a las letras
        // Top, Left, Bottom, Right
        tabInsets = new Insets(8, 16, 8, 16);
    }

    /**
     * Returns the first preferred family the JVM can supply; a Font built for an absent family
     * reports the logical Dialog family, which the check rejects. The int cast serves only the
     * constructor, and deriveFont(size) restores the exact float: 13.5f is built at 13 and derived
     * back to 13.5. The fallback keeps the truncated int size.
     */
    private static Font resolveModernFont(float size) {
        String[] preferredFonts = {"Segoe UI", "Roboto"};
        for (String fontName : preferredFonts) {
            Font font = new Font(fontName, Font.PLAIN, (int) size);
            if (!font.getFamily().equalsIgnoreCase(Font.DIALOG)) {
                return font.deriveFont(size);
            }
        }
        return new Font(Font.SANS_SERIF, Font.PLAIN, (int) size);
    }

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Limpiamos el fondo con blanco puro
        g2.setColor(BG_TABBED_PANE);
        // super is not called, so this white fill over the full tab bounds is the only background
        // a tab gets.
        g2.fillRect(x, y, w, h);

        // Si tiene foco, agregamos un rectángulo de fondo suave (opcional, estilo "Hover")
        if (tabPane.hasFocus() && isSelected) {
            g2.setColor(COLOR_HOVER_BG);
            // The box is inset 2 px on the top and sides and 4 px at the bottom, so an 80x30 tab
            // gets a 76x24 box at (x+2, y+2) with 6 px corner arcs.
            g2.fillRoundRect(x + 2, y + 2, w - 4, h - 6, 6, 6);
        }

        g2.dispose();
    }

    /**
     * Left empty so no focus outline is drawn; focus shows only through the tinted box in
     * paintTabBackground.
     */
    @Override
    protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
        // Desactivamos el foco punteado feo por defecto
    }

    /**
     * Left empty so tabs have no outline; the only separation is the divider from
     * paintContentBorder.
     */
    @Override
    protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
        // Eliminamos todo el dibujo de borde de pestaña original (el cuadro/bisel)
    }

    @Override
    protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
        Graphics2D g2 = (Graphics2D) g.create();

        int width = tabPane.getWidth();
        // runCount and maxTabHeight are filled by the base layout before painting, so this is the
        // height of the whole tab strip across all runs.
        int tabAreaHeight = calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);

        // Dibujamos una sola línea sutil inferior (border-bottom) de lado a lado
        g2.setColor(COLOR_LINE_BOTTOM);
        g2.setStroke(new BasicStroke(1f));
        // The line lies on the last pixel row of that height, measured from the pane's top, so
        // with tabs on top it runs along their bottom edge across the pane's full width.
        g2.drawLine(0, tabAreaHeight - 1, width, tabAreaHeight - 1);

        g2.dispose();
    }

    @Override
    protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex, String title, Rectangle textRect, boolean isSelected) {
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (isSelected) {
            // Activo: Fuente Bold y Color Negro
            g2.setFont(font.deriveFont(Font.BOLD));
            g2.setColor(COLOR_TEXT_SELECTED);
        } else {
            // Inactivo: Fuente Plain y Color Gris
            g2.setFont(font.deriveFont(Font.PLAIN));
            g2.setColor(COLOR_TEXT_UNSELECTED);
        }

        // 1. Dibujamos el texto dentro de su área asignada
        int textY = textRect.y + metrics.getAscent();
        // textY is the baseline: textRect.y is the top of the text box laid out by the base class,
        // and adding the ascent moves down to where drawString expects y.
        g2.drawString(title, textRect.x, textY);

        // 2. Si está seleccionado, dibujamos nuestra línea gris sutil debajo del texto
        if (isSelected) {
            g2.setColor(COLOR_INDICATOR);
            // Measured with g2's current font, which is bold for the selected tab, not with the
            // passed metrics of the plain font, so the underline spans the bold glyphs.
            int textWidth = g2.getFontMetrics().stringWidth(title);
            int lineX = textRect.x;
            // With a text box top of 10 and ascent 12, the baseline is 22 and the line falls at
            // 25.
            int lineY = textRect.y + metrics.getAscent() + 3; // 3 píxeles debajo de la base del texto
            g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g2.drawLine(lineX, lineY, lineX + textWidth, lineY);
        }

        g2.dispose();
    }

    /**
     * Installs the delegate on one existing pane without registering it globally. Nimbus.Overrides
     * carries per-component UIDefaults that Nimbus merges over its own, and InheritDefaults true
     * lets every key not listed fall back to the global Nimbus values.
     */
    public static void applySlateToTabbedPane(JTabbedPane tabbedPane) {
        // 1. Forzamos nuestra clase UI personalizada
        tabbedPane.setUI(new SlateTabbedPaneUI());

        // 2. Sobrescribimos con UIDefaults para cubrir Nimbus en todos los estados
        UIDefaults d = new UIDefaults();
        // This painter draws nothing, so each state key mapped to it leaves that area unpainted.
        Painter<JComponent> emptyPainter = (g, c, w, h) -> {
        };

        d.put("TabbedPane:TabbedPaneTab[Enabled].backgroundPainter", emptyPainter);
        d.put("TabbedPane:TabbedPaneTab[Selected].backgroundPainter", emptyPainter);
        d.put("TabbedPane:TabbedPaneTab[Focused+Selected].backgroundPainter", emptyPainter);
        d.put("TabbedPane:TabbedPaneTab[MouseOver+Selected].backgroundPainter", emptyPainter);
        d.put("TabbedPane:TabbedPaneTabArea[Enabled].backgroundPainter", emptyPainter);
        d.put("TabbedPane:TabbedPaneContentPane[Enabled].backgroundPainter", emptyPainter);

        tabbedPane.putClientProperty("Nimbus.Overrides", d);
        tabbedPane.putClientProperty("Nimbus.Overrides.InheritDefaults", true);
        tabbedPane.setBackground(Color.WHITE);
    }
}
