/*
 * Renders tree nodes as plain padded labels with no icons and no focus outline. Selected and
 * unselected rows are given fixed background and text colours on an opaque label.
 */
package Slate.Components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * SlateTreeCellRenderer: Renderizador para árboles con el estilo Slate.
 * Pinta las celdas seleccionadas en un azul claro, sin iconos ni contorno de foco.
 */
public class SlateTreeCellRenderer extends DefaultTreeCellRenderer {

    // Tonos Sky-Blue Slate para selecciones elegantes sin bordes ni relieves
    private static final Color COLOR_TREE_SELECTION_BG = new Color(219, 234, 254);
    private static final Color COLOR_TREE_SELECTION_TEXT = new Color(30, 58, 138);
    private static final Color COLOR_SIDEBAR_BG = new Color(255, 255, 255);
    private static final Color COLOR_TEXT_PRIMARY = new Color(15, 23, 42);

    /**
     * Null icons make the default renderer draw text only and reserve no icon space.
     */
    public SlateTreeCellRenderer() {
        // Quitar iconos de carpetas y documentos por defecto
        setOpenIcon(null);
        setClosedIcon(null);
        setLeafIcon(null);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Enviar sin foco para suprimir contornos de foco por defecto cuadriculados
        JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, false);

        // Opaque is needed for the label to fill its bounds with the background set below.
        label.setOpaque(true);
        if (sel) {
            label.setBackground(COLOR_TREE_SELECTION_BG);
            label.setForeground(COLOR_TREE_SELECTION_TEXT);
        } else {
            label.setBackground(COLOR_SIDEBAR_BG);
            label.setForeground(COLOR_TEXT_PRIMARY);
        }

        // Agregar margen izquierdo/derecho estético
        label.setBorder(new EmptyBorder(2, 6, 2, 6));
        return label;
    }
}
