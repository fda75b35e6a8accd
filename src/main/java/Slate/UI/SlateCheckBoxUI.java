/*
 * Restyles an existing JCheckBox by giving it four inline Icon objects that draw a 14 px rounded
 * square inside an 18 px icon. The icons use colours held in local final variables, and each is
 * assigned to a button state: normal, selected, rollover, pressed and disabled-selected. The
 * normal, hover and selected icons ask the component for focus at paint time to decide whether to
 * draw a halo. Because of this, a focus listener repaints on each focus change. Each call builds a
 * new set of icons for the given checkbox.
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
import java.awt.geom.Path2D;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * Clase utilitaria que gestiona la interfaz personalizada de SlateUI
 * para botones de verificación (JCheckBox).
 */
public class SlateCheckBoxUI {

    /**
     * Aplica el skin personalizado de Slate UI al JCheckBox
     */
    public static void applySlateToCheckBox(JCheckBox checkBox) {
        // Paleta de colores calculada y armoniosa con SlateUI
        final Color bgWhite = Color.WHITE;
        final Color borderNormal = new Color(203, 213, 225);   // #cbd5e1 Slate 300
        final Color borderHover = new Color(148, 163, 184);    // #94a3b8 Slate 400
        final Color borderFocus = new Color(100, 116, 139);    // #64748b Slate 500 (Foco)
        
        final Color checkActiveBg = new Color(30, 41, 59);     // #1e293b Slate 800 (Activado)
        final Color checkIconColor = Color.WHITE;              // Color del check
        final Color textSlate800 = new Color(30, 41, 59);      // #1e293b Slate 800 para la fuente activa
        final Color textDisabled = new Color(148, 163, 184);   // #94a3b8 Slate 400 para deshabilitado

        // The 2 px left on each side by (18 - 14) / 2 is exactly the room the focus halo uses,
        // from px - 2 to px + 16.
        final int iconSize = 18;
        final int squareSize = 14;

        // 1. Icono Normal (Sin seleccionar)
        Icon unselectedIcon = new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                
                // For example, x = 0 gives px = 0 + (18 - 14) / 2 = 2, which centres the square.
                int px = x + (getIconWidth() - squareSize) / 2;
                int py = y + (getIconHeight() - squareSize) / 2;

                boolean hasFocus = c.hasFocus();

                // The halo is a translucent rounded rectangle, 4 px larger than the square, drawn
                // before the white fill so it only shows as a ring.
                if (hasFocus) {
                    g2.setColor(new Color(148, 163, 184, 80));
                    g2.fillRoundRect(px - 2, py - 2, squareSize + 4, squareSize + 4, 6, 6);
                }

                g2.setColor(bgWhite);
                g2.fillRoundRect(px, py, squareSize, squareSize, 4, 4);

                // Focus darkens the border from Slate 300 to Slate 500.
                g2.setColor(hasFocus ? borderFocus : borderNormal);
                g2.drawRoundRect(px, py, squareSize, squareSize, 4, 4);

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
                
                int px = x + (getIconWidth() - squareSize) / 2;
                int py = y + (getIconHeight() - squareSize) / 2;

                boolean hasFocus = c.hasFocus();

                if (hasFocus) {
                    // On hover the halo is a little more opaque (alpha 100 against 80), and the
                    // border uses the hover colour whether or not the box has focus.
                    g2.setColor(new Color(148, 163, 184, 100));
                    g2.fillRoundRect(px - 2, py - 2, squareSize + 4, squareSize + 4, 6, 6);
                }

                g2.setColor(bgWhite);
                g2.fillRoundRect(px, py, squareSize, squareSize, 4, 4);

                g2.setColor(borderHover);
                g2.drawRoundRect(px, py, squareSize, squareSize, 4, 4);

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
                
                int px = x + (getIconWidth() - squareSize) / 2;
                int py = y + (getIconHeight() - squareSize) / 2;

                boolean hasFocus = c.hasFocus();

                if (hasFocus) {
                    // The selected halo uses a darker slate tone, so it shows against the dark
                    // filled square.
                    g2.setColor(new Color(71, 85, 105, 80));
                    g2.fillRoundRect(px - 2, py - 2, squareSize + 4, squareSize + 4, 6, 6);
                }

                g2.setColor(checkActiveBg);
                g2.fillRoundRect(px, py, squareSize, squareSize, 4, 4);

                // Check blanco sobre el fondo activo
                g2.setColor(checkIconColor);
                g2.setStroke(new BasicStroke(1.8f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                Path2D path = new Path2D.Float();
                // The tick's points are offsets inside the 14 px square. For example, with px = 2
                // the stroke runs from x 5.5 to 8.0 to 12.5.
                path.moveTo(px + 3.5, py + 7.0);
                path.lineTo(px + 6.0, py + 9.5);
                path.lineTo(px + 10.5, py + 4.5);
                g2.draw(path);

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
                
                int px = x + (getIconWidth() - squareSize) / 2;
                int py = y + (getIconHeight() - squareSize) / 2;

                // The disabled-selected state checks no focus and draws no halo. It repeats the
                // same tick path in the disabled gray with a thinner 1.5 stroke.
                g2.setColor(new Color(241, 245, 249)); // Slate 100 de fondo inactivo
                g2.fillRoundRect(px, py, squareSize, squareSize, 4, 4);

                g2.setColor(borderNormal);
                g2.drawRoundRect(px, py, squareSize, squareSize, 4, 4);

                // Check gris slate-400 paralelo al modo check normal
                g2.setColor(textDisabled);
                g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                Path2D path = new Path2D.Float();
                path.moveTo(px + 3.5, py + 7.0);
                path.lineTo(px + 6.0, py + 9.5);
                path.lineTo(px + 10.5, py + 4.5);
                g2.draw(path);

                g2.dispose();
            }

            @Override public int getIconWidth() { return iconSize; }
            @Override public int getIconHeight() { return iconSize; }
        };

        // Asignar iconos al checkbox
        checkBox.setIcon(unselectedIcon);
        checkBox.setSelectedIcon(selectedIcon);
        checkBox.setRolloverIcon(unselectedHoverIcon);
        // Rollover over a checked box reuses selectedIcon, so hovering changes only unchecked
        // boxes. The pressed state shows the hover-style empty box.
        checkBox.setRolloverSelectedIcon(selectedIcon);
        checkBox.setPressedIcon(unselectedHoverIcon);
        checkBox.setDisabledSelectedIcon(disabledSelectedIcon);

        // Reforzar el foco en pintado
        checkBox.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                checkBox.repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                checkBox.repaint();
            }
        });

        // Tipografía y Colores elegantes
        checkBox.setForeground(textSlate800);
        checkBox.setOpaque(false);
        // Turning off the stock focus rectangle leaves the icon halo as the only focus indicator.
        checkBox.setFocusPainted(false);
    }
}
