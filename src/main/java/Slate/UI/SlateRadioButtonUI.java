/*
 * Restyles an existing JRadioButton with four inline Icon objects that draw a 14 px circle centred
 * in an 18 px icon. Positions are doubles and strokes are pure, so the fractional offsets are
 * kept. The icons are assigned to the normal, selected, rollover, pressed and disabled-selected
 * states. The normal, hover and selected icons check the component's focus while painting, and a
 * focus listener repaints so that the halo follows focus changes. Selection is shown by a dark
 * ring and a 6 px centre dot on a white body.
 */
package Slate.UI;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Clase utilitaria que gestiona la interfaz personalizada de SlateUI
 * para botones de radio (JRadioButton).
 */
public class SlateRadioButtonUI {

    /**
     * Aplica el skin personalizado de Slate UI al JRadioButton
     */
    public static void applySlateToRadioButton(JRadioButton radioButton) {
        // Paleta de colores calculada y armoniosa con SlateUI
        final Color bgWhite = Color.WHITE;
        final Color borderNormal = new Color(203, 213, 225);   // #cbd5e1 Slate 300
        final Color borderHover = new Color(148, 163, 184);    // #94a3b8 Slate 400
        final Color borderFocus = new Color(100, 116, 139);    // #64748b Slate 500 (Foco)
        
        final Color radioActiveBg = new Color(30, 41, 59);     // #1e293b Slate 800 (Activado)
        final Color textSlate800 = new Color(30, 41, 59);      // #1e293b Slate 800 para la fuente activa
        final Color textDisabled = new Color(148, 163, 184);   // #94a3b8 Slate 400 para deshabilitado

        final int iconSize = 18;
        // The (18 - 14) / 2 = 2 px margin holds the focus halo, which is drawn 2 px outside the
        // circle.
        final int circleSize = 14;

        // 1. Icono Normal (Sin seleccionar)
        Icon unselectedIcon = new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // STROKE_PURE stops the renderer from nudging strokes onto pixel positions, which
                // would shift the 0.6 px offsets used below.
                g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
                
                // Dividing by 2.0 keeps the centring exact for odd differences; here (18 - 14) /
                // 2.0 gives 2.0.
                double px = x + (getIconWidth() - circleSize) / 2.0;
                double py = y + (getIconHeight() - circleSize) / 2.0;

                boolean hasFocus = c.hasFocus();

                // Fondo de foco circular elegante
                if (hasFocus) {
                    g2.setColor(new Color(148, 163, 184, 80));
                    g2.fill(new Ellipse2D.Double(px - 2, py - 2, circleSize + 4, circleSize + 4));
                }

                // Cuerpo blanco del radio
                g2.setColor(bgWhite);
                g2.fill(new Ellipse2D.Double(px, py, circleSize, circleSize));

                // Contorno elegante
                g2.setColor(hasFocus ? borderFocus : borderNormal);
                g2.setStroke(new BasicStroke(1.2f));
                // The outline is inset by 0.6, which is half of the 1.2 stroke width. This keeps
                // its outer edge on the filled circle: 0.6 - 0.6 = 0 and 0.6 + 12.8 + 0.6 = 14.
                g2.draw(new Ellipse2D.Double(px + 0.6, py + 0.6, circleSize - 1.2, circleSize - 1.2));

                g2.dispose();
            }

            @Override public int getIconWidth() { return iconSize; }
            @Override public int getIconHeight() { return iconSize; }
        };

        // 2. Icono Hover/Presionado Normal (Sin seleccionar)
        Icon unselectedHoverIcon = new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
                
                double px = x + (getIconWidth() - circleSize) / 2.0;
                double py = y + (getIconHeight() - circleSize) / 2.0;

                boolean hasFocus = c.hasFocus();

                if (hasFocus) {
                    // Hover uses a slightly stronger halo (alpha 100) and the hover border colour
                    // even when the button has focus.
                    g2.setColor(new Color(148, 163, 184, 100));
                    g2.fill(new Ellipse2D.Double(px - 2, py - 2, circleSize + 4, circleSize + 4));
                }

                g2.setColor(bgWhite);
                g2.fill(new Ellipse2D.Double(px, py, circleSize, circleSize));

                g2.setColor(borderHover);
                g2.setStroke(new BasicStroke(1.2f));
                g2.draw(new Ellipse2D.Double(px + 0.6, py + 0.6, circleSize - 1.2, circleSize - 1.2));

                g2.dispose();
            }

            @Override public int getIconWidth() { return iconSize; }
            @Override public int getIconHeight() { return iconSize; }
        };

        // 3. Icono Seleccionado (Activado)
        Icon selectedIcon = new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
                
                double px = x + (getIconWidth() - circleSize) / 2.0;
                double py = y + (getIconHeight() - circleSize) / 2.0;

                boolean hasFocus = c.hasFocus();

                // Fondo de foco circular elegante
                if (hasFocus) {
                    // The selected halo uses a darker slate tone than the unselected one.
                    g2.setColor(new Color(71, 85, 105, 80));
                    g2.fill(new Ellipse2D.Double(px - 2, py - 2, circleSize + 4, circleSize + 4));
                }

                // Fondo blanco del círculo exterior
                g2.setColor(bgWhite);
                g2.fill(new Ellipse2D.Double(px, py, circleSize, circleSize));

                // Borde Slate 800 del radio activo
                g2.setColor(radioActiveBg);
                g2.setStroke(new BasicStroke(1.2f));
                g2.draw(new Ellipse2D.Double(px + 0.6, py + 0.6, circleSize - 1.2, circleSize - 1.2));

                // Círculo interior sólido Slate 800
                double dotSize = 6.0;
                // The dot is centred within the circle; for example, px + (14 - 6) / 2.0 = px + 4
                // leaves a 4 px ring on each side.
                double dotPx = px + (circleSize - dotSize) / 2.0;
                double dotPy = py + (circleSize - dotSize) / 2.0;
                g2.setColor(radioActiveBg);
                g2.fill(new Ellipse2D.Double(dotPx, dotPy, dotSize, dotSize));

                g2.dispose();
            }

            @Override public int getIconWidth() { return iconSize; }
            @Override public int getIconHeight() { return iconSize; }
        };

        // 4. Icono Seleccionado Deshabilitado
        Icon disabledSelectedIcon = new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
                
                double px = x + (getIconWidth() - circleSize) / 2.0;
                double py = y + (getIconHeight() - circleSize) / 2.0;

                // The disabled-selected icon skips the focus check. It draws a light body, the
                // normal border and a gray dot at the same size and position as the selected dot.
                g2.setColor(new Color(241, 245, 249)); // Slate 100 de fondo inactivo
                g2.fill(new Ellipse2D.Double(px, py, circleSize, circleSize));

                g2.setColor(borderNormal);
                g2.setStroke(new BasicStroke(1.2f));
                g2.draw(new Ellipse2D.Double(px + 0.6, py + 0.6, circleSize - 1.2, circleSize - 1.2));

                // Círculo interior slate-400
                double dotSize = 6.0;
                double dotPx = px + (circleSize - dotSize) / 2.0;
                double dotPy = py + (circleSize - dotSize) / 2.0;
                g2.setColor(textDisabled);
                g2.fill(new Ellipse2D.Double(dotPx, dotPy, dotSize, dotSize));

                g2.dispose();
            }

            @Override public int getIconWidth() { return iconSize; }
            @Override public int getIconHeight() { return iconSize; }
        };

        // Asignar iconos al radio button
        radioButton.setIcon(unselectedIcon);
        radioButton.setSelectedIcon(selectedIcon);
        radioButton.setRolloverIcon(unselectedHoverIcon);
        // Rollover on a selected button keeps selectedIcon, so hover feedback applies only to
        // unselected buttons. The pressed state uses the hover-style empty circle.
        radioButton.setRolloverSelectedIcon(selectedIcon);
        radioButton.setPressedIcon(unselectedHoverIcon);
        radioButton.setDisabledSelectedIcon(disabledSelectedIcon);

        // Reforzar el foco en pintado
        radioButton.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                radioButton.repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                radioButton.repaint();
            }
        });

        // Tipografía y Colores elegantes
        radioButton.setForeground(textSlate800);
        radioButton.setOpaque(false);
        // With the stock focus rectangle off, the icon halo is the only focus cue.
        radioButton.setFocusPainted(false);
    }
}
