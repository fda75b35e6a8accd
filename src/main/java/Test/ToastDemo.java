/*
 * Shows stacked, self-closing notification windows in the corners of the screen, plus a small demo
 * frame that launches them. ToastManager.showToast builds a ToastWindow and appends it to a shared
 * static list. It then restacks every toast in the same corner, shows the new one and starts a
 * one-shot Swing timer that later calls closeToast. closeToast runs from that timer or from the
 * window's close button: it stops the timer, disposes the window, drops it from the list and
 * restacks the remaining toasts of that corner. Each ToastWindow measures its own height from its
 * wrapped HTML message at a fixed width, so its getHeight is final before any position is
 * computed.
 */
package Test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * ToastDemo: Implementación flexible (No se reserva un área fija).
 * 
 * Características:
 * - Calcula el tamaño del componente dinámicamente según el contenido.
 * - Reutiliza la lógica de posicionamiento (esquinas).
 * - Reajusta el layout si se quita uno.
 */
public class ToastDemo {

    // --- Enums de Configuración ---
    public enum ToastType {
        /**
         * Each constant pairs a strong accent color with a pale background fill and a heading
         * shown above the message. The accent color is used for the side bar, and a darkened
         * version of it for the title.
         */
        SUCCESS(new Color(40, 167, 69), new Color(212, 237, 218), "ÉXITO"),
        WARNING(new Color(255, 193, 7), new Color(255, 243, 205), "ADVERTENCIA"),
        ERROR(new Color(220, 53, 69), new Color(248, 215, 218), "ERROR");

        private final Color accentColor;
        private final Color bgColor;
        private final String title;

        ToastType(Color accentColor, Color bgColor, String title) {
            this.accentColor = accentColor;
            this.bgColor = bgColor;
            this.title = title;
        }

        public Color getAccentColor() { return accentColor; }
        public Color getBgColor() { return bgColor; }
        public String getTitle() { return title; }
    }

    /**
     * updatePositions derives top/bottom and right/left from these constants, and anything that is
     * neither a top nor a right value is handled as bottom-left.
     */
    public enum ToastPosition {
        TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    // --- Gestor de Toasts (Singleton lógico) ---
    public static class ToastManager {
        /**
         * Shared by all four corners and kept in insertion order, which decides stacking order. It
         * is read and changed only through showToast and closeToast, both synchronized on the
         * class.
         */
        private static final List<ToastWindow> activeToasts = new ArrayList<>();
        /**
         * Every toast gets this width; only its height varies with the message.
         */
        private static final int WIDTH = 380; // Ancho fijo aceptable para estetica
        /**
         * Gap between a stack and the edge of the usable desktop area.
         */
        private static final int MARGIN = 20;
        /**
         * Vertical gap between neighbouring toasts in one stack.
         */
        private static final int SPACING = 10;

        /**
         * Creates and shows Swing windows, so it is called on the event dispatch thread, as the
         * demo's button listeners do. durationSeconds is turned into milliseconds, so 5 gives a
         * 5000 ms timer. Only the stack in the new toast's own corner is moved.
         */
        public static synchronized void showToast(String message, ToastType type, ToastPosition position, int durationSeconds) {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            // Maximum window bounds leave out areas such as a taskbar, so toasts sit inside the
            // usable desktop rather than the full screen.
            Rectangle screenBounds = ge.getMaximumWindowBounds();
            
            // 1. Crear Toast (calculará su propio tamaño)
            ToastWindow toast = new ToastWindow(message, type, WIDTH, position);
            
            // 2. Agregar a la lista
            activeToasts.add(toast);
            
            // 3. Calcular posiciones
            updatePositions(position, screenBounds);

            // 4. Mostrar
            toast.setFocusableWindowState(false);
            // Positions are computed before the window is shown, so it appears at its final spot.
            // The non-focusable state set just before keeps it from taking focus from the active
            // window.
            toast.setVisible(true);

            // 5. Timer usando javax.swing.Timer (Thread-safe para UI)
            Timer timer = new Timer(durationSeconds * 1000, null);
            // The listener stops the timer before closing. closeToast also stops and clears
            // associatedTimer, so both closing paths leave no running timer.
            timer.addActionListener(e -> {
                timer.stop();
                closeToast(toast);
            });
            // One-shot: without this the timer would fire again each period, although closeToast
            // would then ignore the toast because it is no longer in the list.
            timer.setRepeats(false);
            // Guardar referencia al timer para detenerlo si se cierra manualmente
            toast.associatedTimer = timer; 
            timer.start();
        }

        /**
         * A null toast or one already removed is ignored, so a timer firing after a manual close,
         * or a second click on the button, does nothing. The window is disposed before it leaves
         * the list. Then only its own corner is restacked, using the position stored on the toast.
         */
        public static synchronized void closeToast(ToastWindow toast) {
            if (toast != null && activeToasts.contains(toast)) {
                // Detener timer si existe
                if (toast.associatedTimer != null) {
                    toast.associatedTimer.stop();
                    toast.associatedTimer = null;
                }
                
                if (toast.isVisible()) {
                    toast.setVisible(false);
                }
                toast.dispose();
                activeToasts.remove(toast);
                
                // Reajustar las otras notificaciones
                GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                Rectangle screenBounds = ge.getMaximumWindowBounds();
                updatePositions(toast.position, screenBounds);
            }
        }

        /**
         * Places every toast whose position matches, in list order, either downward from the top
         * margin or downward from a start point computed above the bottom edge. Toasts in other
         * corners are skipped, so the four stacks never move each other. The newest toast is last
         * in the list, so it always ends up lowest in its stack.
         */
        private static void updatePositions(ToastPosition position, Rectangle screenBounds) {
            boolean isTop = position == ToastPosition.TOP_RIGHT || position == ToastPosition.TOP_LEFT;
            boolean isRight = position == ToastPosition.TOP_RIGHT || position == ToastPosition.BOTTOM_RIGHT;

            int currentY;
            if (isTop) {
                currentY = screenBounds.y + MARGIN;
            } else {
                // Iniciar desde abajo
                currentY = screenBounds.y + screenBounds.height - MARGIN;
                // Restar la altura de cada toast para que la pila termine en el margen inferior
                 for (ToastWindow t : activeToasts) {
                    if (t.position != position) {
                        continue;
                    }
                    // Example: a usable area with y=0 and height=1040 gives a start of 1020. Two
                    // toasts of heights 70 and 90 subtract 80 and 100, so the first is placed at
                    // 840 and the second at 920. The second ends at 1010, one SPACING above the
                    // margin line.
                    currentY -= (t.getHeight() + SPACING);
                }
            }

            // Reposicionar solo los toasts de esta esquina
            for (int i = 0; i < activeToasts.size(); i++) {
                ToastWindow t = activeToasts.get(i);
                if (t.position != position) {
                    continue;
                }
                // In right corners each toast's right edge sits MARGIN inside the usable area:
                // with x=0, width=1920 and the fixed 380 width, x is 1520. Left corners use x plus
                // MARGIN.
                int x = isRight ? screenBounds.x + screenBounds.width - t.getWidth() - MARGIN : screenBounds.x + MARGIN;
                t.setLocation(x, currentY);
                
                // Avanzar coordenada y para el siguiente
                currentY += t.getHeight() + SPACING;
            }
        }
    }

    // --- Ventana del Toast (Contenido Visual) ---
    private static class ToastWindow extends JWindow {
        /**
         * Set by showToast after construction and cleared by closeToast. It is public so the
         * manager can stop the timer when the toast is closed early.
         */
        public Timer associatedTimer;
        /**
         * Fixed at construction. updatePositions uses it to choose which toasts belong to the
         * corner being restacked, including after this toast has been removed.
         */
        public final ToastPosition position;

        /**
         * Builds the content and sizes the window itself, so callers can read getHeight right
         * after construction. width is the fixed ToastManager width.
         */
        public ToastWindow(String message, ToastType type, int width, ToastPosition position) {
            this.position = position;
            setLayout(new BorderLayout()); // BorderLayout del container principal
            // Fondo transparente; se ignora si la plataforma no soporta translucidez
            try {
                // The fully transparent window background is what lets the panel's painted rounded
                // corners show the desktop behind them.
                setBackground(new Color(0,0,0,0));
            } catch (Exception e1) {}
            
            // Panel Contenedor con renderizado personalizado
            JPanel panel = new JPanel() {
                @Override
                protected void paintComponent(Graphics g) {
                    // Works on a copy of the graphics context so the hint and colors set here
                    // don't affect other painting. The copy is disposed at the end.
                    Graphics2D g2 = (Graphics2D) g.create();
                    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    
                    int arcSize = 16; // Radio de borde más moderno
                    int w = getWidth();
                    int h = getHeight();

                    // 1. Crear la forma completa (Shape)
                    RoundRectangle2D fullRect = new RoundRectangle2D.Double(0, 0, w, h, arcSize, arcSize);

                    // 2. Pintar el fondo general (con esquinas redondeadas)
                    g2.setColor(type.getBgColor());
                    g2.fill(fullRect);

                    // 3. Pintar la barra lateral izquierda (SOLO por dentro)
                    RoundRectangle2D leftBarBase = new RoundRectangle2D.Double(0, 0, 8, h, arcSize, arcSize);
                    // Intersectar con el fondo para que no se salga la curva
                    Area leftBarArea = new Area(leftBarBase);
                    // The 8px bar on its own would have its own rounded right side. Intersecting
                    // with the card keeps only the part inside the card's left curve.
                    leftBarArea.intersect(new Area(fullRect));
                    
                    g2.setColor(type.getAccentColor());
                    g2.fill(leftBarArea);
                    // Borde derecho de la barra recto en lugar de redondeado
                    g2.fillRect(4, 0, 4, h);
                    
                    // An alpha of 20 out of 255 gives a faint outline, drawn over both the fill
                    // and the bar.
                    g2.setColor(new Color(0,0,0,20)); // Borde muy suave para definir
                    g2.draw(fullRect);
                    
                    g2.dispose();
                }
            };
            // Non-opaque, so Swing doesn't clear the rectangular bounds before paintComponent
            // runs, which would hide the rounded corners.
            panel.setOpaque(false);
            
            // Layout interno: Texto a la izquierda, Botón a la derecha
            // Utilizaremos BorderLayout pero configurado para que el Texto (Center) se expanda.
            // El texto va en un JPanel con BoxLayout para apilar título y mensaje.
            
            panel.setLayout(new BorderLayout(10, 5)); 
            int paddingLeft = 20;
            int paddingRight = 18;
            // The left padding clears the 8px accent bar. The 14px top and bottom padding is part
            // of the height that pack measures. These values feed contentWidth: 380 - (20 + 18 +
            // 25) = 317 pixels for the text.
            panel.setBorder(BorderFactory.createEmptyBorder(14, paddingLeft, 14, paddingRight));

            // Calcular ancho disponible real para texto
            // Ancho Total - (BordeIzq + BordeDer + espacio estimado del botón)
            int contentWidth = width - (paddingLeft + paddingRight + 25);

            // 1. Texto del mensaje
            JLabel lblTitle = new JLabel(type.getTitle());
            // Segoe UI is requested by name. Where it isn't installed Java substitutes a default
            // font, so measured heights can differ between platforms.
            lblTitle.setFont(new Font("Segoe UI", Font.BOLD, 13));
            lblTitle.setForeground(type.getAccentColor().darker());
            lblTitle.setAlignmentX(Component.LEFT_ALIGNMENT);

            JTextPane txtMessage = new JTextPane();
            // The HTML content type lets the message carry tags such as b, br and i, as the
            // warning demo does. Newlines are converted to br tags further down.
            txtMessage.setContentType("text/html");
            txtMessage.setEditable(false);
            txtMessage.setOpaque(false); 
            txtMessage.setBackground(new Color(0,0,0,0)); // Transparente total
            txtMessage.setBorder(BorderFactory.createEmptyBorder(0,0,0,0)); // SIN BORDE
            // With this property the pane uses its own font and foreground as defaults for the
            // HTML, instead of those from its stylesheet.
            txtMessage.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
            txtMessage.setFont(new Font("Segoe UI", Font.PLAIN, 12));
            txtMessage.setForeground(new Color(50, 50, 50));
            // Forzar márgenes internos cero para el editor de html
            txtMessage.setMargin(new Insets(0,0,0,0)); 
            txtMessage.setAlignmentX(Component.LEFT_ALIGNMENT);

            // Fijar el ancho para que la altura preferida se calcule con el ajuste de línea
            txtMessage.setSize(new Dimension(contentWidth, Short.MAX_VALUE)); 

            // The inline body style sets the font, size and color again and removes body margins,
            // so the text lines up with the title at the left edge. The message is inserted as it
            // is, so any markup in it is rendered.
            String htmlContent = "<html><body style='background-color: transparent; "
                                +"font-family: Segoe UI; "
                                +"font-size: 11px; " 
                                +"color: #323232; "
                                +"margin: 0; padding: 0;'>" 
                                + message.replace("\n", "<br>")
                                + "</body></html>";
            
            // The text is set after the width is fixed, so the preferred height the pane reports
            // reflects wrapping at contentWidth, which pack depends on.
            txtMessage.setText(htmlContent);
            
            // Contenedor vertical para apilar Titulo y Mensaje
            JPanel textPanel = new JPanel();
            textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
            textPanel.setOpaque(false);
            textPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            
            // Permitir que el textPanel sea flexible en altura
            textPanel.setMaximumSize(new Dimension(contentWidth, Integer.MAX_VALUE));
            
            textPanel.add(lblTitle);
            // 4px gap between the title and the message.
            textPanel.add(Box.createVerticalStrut(4)); 
            textPanel.add(txtMessage);
            
            // 2. Botón Cerrar Distintivo (Estilo "X" moderno)
            JButton btnClose = new JButton("×"); // Char multiplicación tipográfica es más bonito
            // The border is empty, so the button's size comes only from this glyph. That is the
            // space the 25px allowance in contentWidth stands for.
            btnClose.setFont(new Font("Arial", Font.BOLD, 16)); // Tamaño ajustado
            btnClose.setForeground(new Color(120, 120, 120)); // Gris elegante
            btnClose.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0)); 
            btnClose.setContentAreaFilled(false);
            btnClose.setFocusPainted(false);
            btnClose.setBorderPainted(false);
            btnClose.setCursor(new Cursor(Cursor.HAND_CURSOR)); // Mano clickable
            
            // Hover effects
            btnClose.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    btnClose.setForeground(new Color(30, 30, 30)); // Más oscuro al pasar mouse
                }
                @Override
                public void mouseExited(MouseEvent e) {
                    btnClose.setForeground(new Color(120, 120, 120)); // Vuelve al gris original
                }
            });
            
            // Manual closing goes through the manager, so the timer is stopped, the toast leaves
            // the list and the stack closes the gap.
            btnClose.addActionListener(e -> ToastManager.closeToast(this));
            
            // Panel derecho para el botón
            JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0)); // Sin espaciado
            rightPanel.setOpaque(false);
            rightPanel.add(btnClose);
            
            // The center region takes the width left over after the button in the east region,
            // with BorderLayout's 10px horizontal gap between them.
            panel.add(textPanel, BorderLayout.CENTER);
            panel.add(rightPanel, BorderLayout.EAST);

            add(panel);
            
            // Ajuste final de tamaño
            setSize(width, 50); // Tamaño base temporal
            // pack sets the size from the preferred sizes, replacing the temporary size set just
            // before.
            pack();
            
            // Ajuste manual del tamaño para que sea compacto y no deje huecos raros
            int calculatedHeight = getPreferredSize().height;
            // Adds 16 to the preferred height and enforces a minimum of 70: a preferred height of
            // 40 gives 70, and one of 120 gives 136. The width is forced back to the fixed value
            // whatever pack chose.
            calculatedHeight += 16; // Margen de seguridad visual extra
            setSize(width, Math.max(calculatedHeight, 70)); // Mínimo 70px
        }
    }

    // --- Main de Prueba ---
    public static void main(String[] args) {
        // Nimbus is applied only if it is installed. Any failure is printed and the default look
        // and feel stays. This runs before any component is created, so all of them use it.
        try {
            // Usar Nimbus para look and feel más moderno en Java 8
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All frame construction runs on the event dispatch thread, which is also where the button
        // listeners, and so showToast, run.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Demo de Toasts Modernos - Java 8 / Swing");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(500, 350);
            frame.setLocationRelativeTo(null);
            
            JPanel mainPanel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(10, 10, 10, 10);
            gbc.fill = GridBagConstraints.HORIZONTAL;

            JButton btnSuccess = new JButton("Lanzar Success Gigante");
            JButton btnWarning = new JButton("Lanzar Warning HTML");
            JButton btnError = new JButton("Lanzar Error Estándar");
            
            // The selected corner is read on every click, so toasts can be sent to different
            // corners and stack separately.
            JComboBox<ToastPosition> comboPosition = new JComboBox<>(ToastPosition.values());
            comboPosition.setSelectedItem(ToastPosition.BOTTOM_RIGHT);

            btnSuccess.addActionListener(e -> {
                // The long text checks that wrapping makes the toast taller. It stays for 5
                // seconds.
                ToastManager.showToast("Prueba de estrés con un texto masivo para validar que la altura se recalcula de forma perfecta y fluida sin desbordar los límites del contenedor visual.", 
                    ToastType.SUCCESS, (ToastPosition)comboPosition.getSelectedItem(), 5);
            });

            btnWarning.addActionListener(e -> {
                // The markup in this message is rendered, not shown as text.
                ToastManager.showToast("<b>¡Atención crítica!</b><br>Se detectaron múltiples intentos fallidos de inicio de sesión.<br><i>Verifique sus credenciales.</i>", 
                    ToastType.WARNING, (ToastPosition)comboPosition.getSelectedItem(), 5);
            });
            
            btnError.addActionListener(e -> {
                 // Short message: its height is raised to the 70px minimum if the measured one is
                 // smaller, and it closes after 3 seconds.
                 ToastManager.showToast("Error al sincronizar con el servidor central.", 
                    ToastType.ERROR, (ToastPosition)comboPosition.getSelectedItem(), 3);
            });

            // Each button goes on its own row in a single column. HORIZONTAL fill gives them all
            // the same width.
            gbc.gridx = 0; gbc.gridy = 0; mainPanel.add(btnSuccess, gbc);
            gbc.gridx = 0; gbc.gridy = 1; mainPanel.add(btnWarning, gbc);
            gbc.gridx = 0; gbc.gridy = 2; mainPanel.add(btnError, gbc);
            
            JPanel posPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            posPanel.add(new JLabel("Posición:"));
            posPanel.add(comboPosition);
            // The position selector sits on the fourth row, below the three buttons.
            gbc.gridx = 0; gbc.gridy = 3; mainPanel.add(posPanel, gbc);

            frame.add(mainPanel);
            frame.setVisible(true);
        });
    }
}
