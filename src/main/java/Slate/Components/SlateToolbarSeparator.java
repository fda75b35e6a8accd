/*
 * Provides a vertical separator that only reserves 6 px of width and never paints a line, because
 * paintComponent is empty.
 */
package Slate.Components;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSeparator;

/**
 * SlateToolbarSeparator: Separador vertical limpio.
 * Simplemente deja un espacio en blanco de 6px, sin dibujar ninguna línea.
 */
public class SlateToolbarSeparator extends JSeparator {
    public SlateToolbarSeparator() {
        super(JSeparator.VERTICAL);
        // A height of 0 leaves the vertical extent to the containing layout.
        setPreferredSize(new Dimension(6, 0));
    }

    @Override
    protected void paintComponent(Graphics g) {
        // No se pinta nada; solo ocupa espacio.
    }
}
