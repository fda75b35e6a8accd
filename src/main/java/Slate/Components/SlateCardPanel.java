/*
 * Draws a white rounded card with a thin grey outline behind whatever is added to its inner
 * content panel. The base panel is non-opaque so Swing never fills its square corners, and
 * paintComponent paints the fill and the outline itself before calling the standard delegate.
 * Callers add their components through getContentPanel, which fills the centre of a BorderLayout
 * inside a 16-pixel empty border.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SlateCardPanel extends JPanel {

    // Colores del Dashboard Minimalista
    private static final Color BG_CARD = new Color(255, 255, 255); // Blanco puro (bg-white)
    private static final Color BORDER_COLOR = new Color(226, 232, 240); // Gris muy suave para el borde
    
    // Radio de las esquinas (16px por defecto)
    private int cornerRadius = 16; 

    /**
     * Created once in initCard and never replaced, so the panel returned by getContentPanel stays
     * the same for the card's whole life.
     */
    private JPanel contentPanel;

    public SlateCardPanel() {
        initCard();
    }

    private void initCard() {
        setOpaque(false); // CRUCIAL: Hace transparente el panel base para que dibujemos las esquinas redondas
        setLayout(new BorderLayout());
        
        // Padding interno de 16 píxeles para que el contenido no esté pegado a la orilla
        setBorder(new EmptyBorder(16, 16, 16, 16)); 

        // Panel interno donde agregaremos el contenido real (las tablas, labels, etc.)
        contentPanel = new JPanel();
        contentPanel.setOpaque(false); // Transparente para que se vea el fondo blanco del CardPanel
        
        // The centre slot gives the inner panel all the space left inside the 16-pixel padding.
        add(contentPanel, BorderLayout.CENTER);
    }

    // Getter para agregar componentes al contenido de la tarjeta
    public JPanel getContentPanel() {
        return contentPanel;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Drawing on a copy keeps the antialiasing hint and stroke from leaking into
        // super.paintComponent, which still receives the original g.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // 1. Dibujar el fondo blanco con esquinas redondeadas
        // (Restamos 1 al ancho/alto para que el borde no se corte en las orillas)
        float offset = 0.5f;
        // The shape starts half a pixel in and is one pixel smaller, so the 1px stroke centred on
        // its edge stays inside the bounds; a 200x100 card draws from 0.5 to 199.5 across.
        float w = getWidth() - 1f;
        float h = getHeight() - 1f;

        g2.setColor(BG_CARD);
        g2.fill(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        // 2. Dibujar el borde de 1px
        g2.setColor(BORDER_COLOR);
        g2.setStroke(new BasicStroke(1f));
        g2.draw(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));

        // Because the panel is non-opaque, the standard delegate called next does not fill a
        // square background over the rounded card.
        g2.dispose();
        
        // Pintado estándar del delegado de Swing sobre el fondo ya dibujado
        super.paintComponent(g); 
    }
}
