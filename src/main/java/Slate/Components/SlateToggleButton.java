/*
 * Draws a toggle button as a rounded switch track with a white round thumb, with the button's
 * text, when there is any, drawn to its left. The constructor turns off the stock border, fill and
 * focus painting and then installs an inline BasicToggleButtonUI. That UI's paint draws the text
 * first and uses the text's measured width to place the switch. getPreferredSize uses the same 8
 * px margin, gap and switchWidth, so the size a layout reserves matches what paint draws. The
 * minimum and maximum sizes both return the preferred size, so layouts cannot stretch or shrink
 * the control.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * SlateToggleButton: Un JToggleButton estilizado con el lenguaje visual de SlateUI,
 * dibujado como un interruptor con texto opcional a la izquierda:
 * 1. Pista gris clara cuando está desactivado.
 * 2. Pista azul índigo cuando está activado.
 */
public class SlateToggleButton extends JToggleButton {

    // Colores base calculados desde el sistema Slate UI
    private static final Color INDIGO_ACTIVE = new Color(37, 99, 235);     // Azul Marino Índigo
    private static final Color INACTIVE_TRACK = new Color(226, 232, 240);  // Gris Slate 200
    private static final Color THUMB_COLOR = Color.WHITE;                  // Perilla interna blanca
    private static final Color CHECK_COLOR = Color.WHITE;                  // Checkmark en color blanco
    private static final Color TEXT_COLOR = new Color(15, 23, 42);         // Texto Slate 900

    // Fuente general del toggle
    public static final Font MODERN_FONT = resolveModernFont(13f);

    // Dimensiones de pista de la bolita
    private final int switchWidth = 45;
    /**
     * The track height also serves as both arc diameters in paint, so the track's ends are full
     * half-circles.
     */
    private final int switchHeight = 22;
    /**
     * Horizontal space between the end of the text and the track; getPreferredSize adds the same
     * value, so changing it keeps layout and painting in step.
     */
    private final int gap = 10;

    /**
     * Busca dinámicamente tipografías modernas en el sistema
     */
    private static Font resolveModernFont(float size) {
        // A Font built with a family name that is not installed reports the Dialog family, so any
        // other family means the font exists and is used. The int size given to the constructor is
        // replaced with the exact float size by deriveFont. The SansSerif fallback keeps only the
        // truncated int size, so 13f becomes 13.
        String[] preferredFonts = {"Segoe UI", "Roboto"};
        for (String fontName : preferredFonts) {
            Font font = new Font(fontName, Font.PLAIN, (int) size);
            if (!font.getFamily().equalsIgnoreCase(Font.DIALOG)) {
                return font.deriveFont(size);
            }
        }
        return new Font(Font.SANS_SERIF, Font.PLAIN, (int) size);
    }

    public SlateToggleButton() {
        // With empty text, paint centres the switch and getPreferredSize returns the switch-only
        // size of 53x30.
        this("");
    }

    public SlateToggleButton(String text) {
        super(text);
        setFont(MODERN_FONT);
        setForeground(TEXT_COLOR);
        setFocusPainted(false);
        setBorderPainted(false);
        setContentAreaFilled(false); // Se dibuja manualmente
        setOpaque(false);
        setCursor(new Cursor(Cursor.HAND_CURSOR));

        // This is called after the property setters, and the returned UI's paint replaces all
        // stock button painting. It reads state through the enclosing button's isSelected and
        // getText rather than through the component argument.
        setUI(createCustomUI());
    }

    private ButtonUI createCustomUI() {
        return new BasicToggleButtonUI() {
            @Override
            public void paint(Graphics g, JComponent c) {
                // Works on a copy so that the hints, the translate and the stroke set below do not
                // leak into the caller's Graphics; the copy is disposed at the end.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);

                int width = c.getWidth();
                int height = c.getHeight();
                boolean selected = isSelected();
                String text = getText();
                boolean hasText = text != null && !text.isEmpty();

                // Calcular posición del switch
                int switchY = (height - switchHeight) / 2;
                // switchY centres the 22 px track vertically, for example (30 - 22) / 2 = 4 at the
                // default height of 30. Without text, switchX centres the track horizontally, for
                // example (53 - 45) / 2 = 4.
                int switchX;

                if (hasText) {
                    g2.setFont(getFont());
                    // A disabled button ignores its foreground and draws the text in a fixed gray.
                    g2.setColor(isEnabled() ? getForeground() : new Color(148, 163, 184));
                    FontMetrics fm = g2.getFontMetrics();
                    
                    // Dibujar texto alineado al borde izquierdo con un margen de 8px
                    int textHeight = fm.getAscent();
                    // This gives the baseline that roughly centres the text on the track. For
                    // example, with switchY 4 and ascent 13, the baseline is 4 + (22 + 13) / 2 - 2
                    // = 4 + 17 - 2 = 19.
                    int textY = switchY + (switchHeight + textHeight) / 2 - 2;
                    int textX = 8;
                    g2.drawString(text, textX, textY);

                    int textWidth = fm.stringWidth(text);
                    // For example, text 60 px wide puts the track at 8 + 60 + 10 = 78.
                    switchX = textX + textWidth + gap;
                } else {
                    // Centrar solo la bolita si no hay texto
                    switchX = (width - switchWidth) / 2;
                }

                // Dibujar el switch usando coordenadas locales compactas
                g2.translate(switchX, switchY);

                // Usar color azul profesional compacto
                Color trackColor = selected ? INDIGO_ACTIVE : INACTIVE_TRACK;

                // Fondo de pista de 45x22 con bordes redondos y relleno
                g2.setColor(trackColor);
                // After the translate, (0,0) is the track's top-left corner, so all the shapes
                // below use coordinates inside the 45x22 track.
                g2.fill(new RoundRectangle2D.Float(0, 0, switchWidth, switchHeight, switchHeight, switchHeight));

                // Perilla interna levemente más pequeña a 16px para caber dentro de los 22px de la pista
                int thumbSize = 16;
                int thumbY = 3;
                // A 3 px inset centres the 16 px thumb vertically, since (22 - 16) / 2 = 3. When
                // selected it sits at 45 - 16 - 3 = 26; otherwise it sits at 3.
                int thumbX = selected ? (switchWidth - thumbSize - 3) : 3;

                // Dibujar perilla interna blanca
                g2.setColor(THUMB_COLOR);
                g2.fillOval(thumbX, thumbY, thumbSize, thumbSize);

                // Dibujar Checkmark blanco sobre la pista si está activado
                if (selected) {
                    g2.setColor(CHECK_COLOR);
                    g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    // The two strokes draw a tick at fixed track coordinates between x 12 and 20.
                    // That area is open because the thumb has moved right, to x 26.
                    g2.drawLine(12, 11, 15, 14);
                    g2.drawLine(15, 14, 20, 8);
                }

                g2.dispose();
            }
        };
    }

    @Override
    public Dimension getPreferredSize() {
        // Measures with the toolkit's font metrics, so the size is available before any Graphics
        // exists. For example, text 60 px wide gives 60 + 8 + 10 + 45 + 8 = 131 px. The height is
        // the larger of 30 and the font height plus 8.
        String text = getText();
        Font f = getFont();
        if (text != null && !text.isEmpty() && f != null) {
            FontMetrics fm = getToolkit().getFontMetrics(f);
            int textWidth = fm.stringWidth(text);
            // Texto + 8 px de margen + 10px de espaciador + ancho del switch + 8px de padding de borde
            return new Dimension(textWidth + 8 + gap + switchWidth + 8, Math.max(30, fm.getHeight() + 8));
        }
        // Switch de 45px + 8px de margen = 53px total
        return new Dimension(switchWidth + 8, 30);
    }

    /**
     * Minimum and maximum both equal the preferred size, which fixes the control's size in any
     * layout.
     */
    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
}
