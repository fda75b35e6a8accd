/*
 * Row header for a JTable that paints a 1-based number for each row, aligned to the table's row
 * rectangles and colored with the ModernJTableWeb palette. Mouse movement keeps hoveredRow on the
 * row under the pointer to highlight it and show a hand cursor. A click on a row selects it in the
 * table and opens the given popup menu beside the header at that row's height. With a null menu
 * rows still highlight, but clicks do nothing and the cursor stays default.
 */
package Test;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

// Row header personalizado que pinta números de fila con el estilo de la web
public class LineNumberHeader extends JComponent {
    private final JTable table;
    private final JPopupMenu actionMenu;
    /**
     * Index of the row under the mouse, or -1 when none; set by the motion listener and reset when
     * the mouse leaves.
     */
    private int hoveredRow = -1;

    public LineNumberHeader(JTable table, JPopupMenu actionMenu) {
        this.table = table;
        this.actionMenu = actionMenu;
        
        // Listener de movimiento para resaltar la fila al pasar el mouse
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                int row = getRowAtY(e.getY());
                // Repaints only when the pointer moves into a different row, not on every pixel of
                // movement.
                if (row != hoveredRow) {
                    hoveredRow = row;
                    // Cambia el cursor si hay una fila válida para hacer clic
                    if (hoveredRow != -1 && hoveredRow < table.getRowCount() && actionMenu != null) {
                        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    } else {
                        setCursor(Cursor.getDefaultCursor());
                    }
                    repaint();
                }
            }
        });
        
        // Listener de eventos del ratón (Salir, Hacer clic)
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                hoveredRow = -1;
                setCursor(Cursor.getDefaultCursor());
                repaint();
            }
            
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = getRowAtY(e.getY());
                // Row lookup uses table coordinates directly, so the header's y is taken to match
                // the table's; the menu opens 5 px right of the header at the row's top edge.
                if (row != -1 && row < table.getRowCount() && actionMenu != null) {
                    // Selecciona visualmente toda la fila
                    table.setRowSelectionInterval(row, row);
                    
                    // Calcula la coordenada Y correspondiente dentro de la tabla
                    Rectangle rect = table.getCellRect(row, 0, true);
                    
                    // Muestra el menú emergente a la derecha desplazado una pequeña distancia
                    actionMenu.show(LineNumberHeader.this, getWidth() + 5, rect.y);
                }
            }
        });
    }
    
    // Resuelve qué fila se encuentra bajo la coordenada vertical Y del mouse
    private int getRowAtY(int y) {
        // Linear scan over every row's rectangle; y above the first row or below the last gives
        // -1. With 30 px rows, y = 75 falls in row 2, which spans 60 to 89.
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            Rectangle rect = table.getCellRect(i, 0, true);
            if (y >= rect.y && y < rect.y + rect.height) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        
        // Fondo de la cabecera con el color del encabezado principal
        g2.setColor(ModernJTableWeb.TABLE_HEADER_BG);
        g2.fillRect(0, 0, getWidth(), getHeight());
        
        // Borde vertical independiente
        g2.setColor(ModernJTableWeb.BORDER_COLOR);
        g2.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
        
        g2.setFont(new Font("SansSerif", Font.BOLD, 11));
        FontMetrics fm = g2.getFontMetrics();
        
        int rowCount = table.getRowCount();
        // Each number is painted at the same y as its table row, so rows of different heights stay
        // aligned.
        for (int i = 0; i < rowCount; i++) {
            Rectangle rect = table.getCellRect(i, 0, true);
            
            // Fondo de la celda de la fila, resaltado en color claro bajo el mouse
            if (i == hoveredRow) {
                g2.setColor(new Color(224, 231, 255)); // Azul índigo pálido
            } else {
                // Even and odd rows alternate colors like the table body; the hovered row
                // overrides both.
                g2.setColor((i % 2 == 0) ? ModernJTableWeb.ROW_EVEN_BG : ModernJTableWeb.ROW_ODD_BG);
            }
            g2.fillRect(0, rect.y, getWidth() - 1, rect.height);
            
            // Borde vertical derecho de cada celda
            g2.setColor(ModernJTableWeb.BORDER_COLOR);
            g2.drawLine(getWidth() - 1, rect.y, getWidth() - 1, rect.y + rect.height);
            
            // Número de línea centrado
            g2.setColor(ModernJTableWeb.TABLE_HEADER_FG);
            String text = String.valueOf(i + 1);
            int x = (getWidth() - fm.stringWidth(text)) / 2;
            // Centers the number in its row: for a 24 px row, font height 14 and ascent 11, y =
            // rect.y + 5 + 11.
            int y = rect.y + (rect.height - fm.getHeight()) / 2 + fm.getAscent();
            
            // Skips numbers whose baseline lies more than one row height outside the header.
            if (y >= -rect.height && y <= getHeight() + rect.height) {
                g2.drawString(text, x, y);
            }
        }
        g2.dispose();
    }
    
    @Override
    public Dimension getPreferredSize() {
        // Covers all rows even before the table has been laid out: 40 rows of 25 px give 1000
        // while the table still reports height 0. The width is fixed at 45 px.
        int height = Math.max(table.getHeight(), table.getRowCount() * table.getRowHeight());
        return new Dimension(45, height); // Ancho de columna de guía
    }
}
