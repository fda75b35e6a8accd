/*
 * Builds a Swing window with a collapsible left sidebar, a top status bar (station text, JVM heap
 * use, clock) and a JDesktopPane that receives internal frames. The sidebar menu is a tree of
 * SubMenuModel nodes that MenuItemPanel turns into clickable rows, and the search field filters
 * those rows live. Theme state is the isDarkMode flag plus the color fields that updateThemeColors
 * fills; applyTheme pushes them into every stored widget, while the custom painters (scroll bar,
 * switch, progress bar, separators) read the same fields each time they paint. Two Swing timers
 * refresh the clock and memory readout, and the collapse button animates the sidebar's preferred
 * width from a worker thread.
 */
package Test;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.beans.PropertyVetoException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * Aplicación de Dashboard con Sidebar Moderno.
 * Utiliza iconos dibujados en tiempo de ejecución e incluye Modo Oscuro/Claro,
 * barra de desplazamiento personalizada y avatares con iniciales (UserAvatarIcon).
 */
public class ModernThemeSidebarApp extends JFrame {

    // --- ESTADO Y MODELOS DE TEMA ---
    private boolean isDarkMode = false;
    /**
     * Flipped by toggleSidebar before the width animation starts; the animation thread gets a copy
     * of it to pick the step direction and the stop condition.
     */
    private boolean isExpanded = true;
    /**
     * Counts the width animations started, on the event thread; a step posted by an animation that
     * a later toggle has replaced is dropped.
     */
    private int sidebarAnimationId = 0;

    /**
     * Target width of the animation when opening, and the sidebar's initial preferred width; also
     * the preferred width of menu headers and separators.
     */
    private final int EXPANDED_WIDTH = 250;
    /**
     * Target width when collapsed; it equals the toggle button's preferred width, so the button
     * still fits once the sidebar shrinks.
     */
    private final int COLLAPSED_WIDTH = 70;
    /**
     * Fixed height of each top-level menu header; used both as preferred and maximum height so
     * BoxLayout never stretches a header.
     */
    private final int ITEM_HEIGHT = 42;

    // Colores Dinámicos según el tema seleccionado
    private Color bgSidebar;
    /**
     * These palette fields stay null until updateThemeColors runs, and builders copy them into
     * components at creation time, so the constructor must fill them before building the sidebar
     * or the top bar. Widgets built earlier keep the old values until applyTheme replaces them.
     */
    private Color bgHover;
    private Color bgSelected;
    private Color bgSearch;
    private Color textPrimary;
    private Color textSecondary;
    private Color borderLine;

    // Colores fijos / semi-fijos
    private final Color bgDesktopPane = new Color(220, 224, 230);
    /**
     * The shown code never reassigns this accent, so the clock, selected text, switch fill,
     * progress fill and logo icon keep one blue across both themes.
     */
    private Color accentColor = new Color(59, 130, 246); // Azul vibrante principal

    // Componentes principales de la interfaz
    private JPanel sidebar;
    /**
     * Parent of every internal frame opened from the menu; openInternalWindow uses its frame count
     * to cascade new windows.
     */
    private JDesktopPane desktopPane;
    private JPanel topInfoBar;
    private JLabel lblClock;
    private JLabel lblStationInfo;
    /**
     * Created inside createTopInfoBar, so the memory timer in the constructor relies on that
     * builder having run first.
     */
    private MemoryUsageWidget memoryWidget;
    /**
     * Kept as a field so applyTheme can install a fresh scroll bar UI that picks up the new
     * palette.
     */
    private JScrollPane scrollMenu;

    // Encabezado con Logo y Búsqueda
    private JLabel lblLogo;
    private JButton btnToggle;
    /**
     * Declared as JTextField but holds the RoundedSearchTextField built in initSidebar; filterMenu
     * reads its text and toggleSidebar hides it.
     */
    private JTextField txtSearch;
    /**
     * Hidden together with the text field on collapse, so its empty-border padding does not leave
     * a blank band in the header.
     */
    private JPanel searchContainer;

    // Contenedor de Menús
    private JPanel menuContainer;

    // Componentes del Perfil Inferior
    private JPanel userProfilePanel;
    /**
     * The footer widgets are stored in fields because applyTheme recolors them and toggleSidebar
     * hides the text parts; the avatar and switch stay visible when collapsed.
     */
    private JPanel themeTogglePanel;
    private JLabel lblThemeStatus;
    private JToggleButton btnThemeSwitch;
    private JLabel lblAvatar;
    private JLabel lblUserName;
    private JLabel lblUserRole;
    private JButton btnLogout;

    // Lista de componentes para refrescar tema dinámicamente
    private final List<MenuItemPanel> menuItems = new ArrayList<>();
    /**
     * One highlighted sub-label shared across all menu panels; null after a top-level header
     * click, which clears the highlight.
     */
    private JLabel currentlySelectedSubLabel = null;

    /**
     * Construction order matters: palette first, then the sidebar (which builds the whole menu
     * tree), then the top bar (which creates memoryWidget and lblClock), and only then the timers
     * that write into those widgets.
     */
    public ModernThemeSidebarApp() {
        setTitle("Dashboard - Sidebar Moderno (Java 8 Swing)");
        setSize(1200, 750);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Called after setSize so centering on the screen uses the final window size.
        setLocationRelativeTo(null);
        setLayout(new BorderLayout());

        // Cargar colores iniciales
        updateThemeColors();

        // Inicializar el Sidebar
        initSidebar();

        // Centro de la Ventana: Barra Superior + Escritorio (JDesktopPane)
        JPanel centerPanel = new JPanel(new BorderLayout());

        // Crear la barra superior para estadísticas (Estación, RAM, Reloj)
        topInfoBar = createTopInfoBar();

        // The desktop background comes from a fixed color, not from the palette, so applyTheme
        // leaves it unchanged in dark mode.
        desktopPane = new JDesktopPane();
        desktopPane.setBackground(bgDesktopPane);

        centerPanel.add(topInfoBar, BorderLayout.NORTH);
        centerPanel.add(desktopPane, BorderLayout.CENTER);

        // BorderLayout's west region honors the sidebar's preferred width and stretches its
        // height, which is what lets toggleSidebar animate width alone.
        add(sidebar, BorderLayout.WEST);
        add(centerPanel, BorderLayout.CENTER);

        // Iniciar cronómetros de reloj y memoria
        Timer clockTimer = new Timer(1000, e -> updateClock());
        // The javax.swing.Timer fires on the event thread every 1000 ms, so updateClock may touch
        // the label directly; the immediate call below replaces the placeholder text before the
        // first tick.
        clockTimer.start();
        updateClock();

        // Refreshes the heap readout every 2000 ms; no immediate call is needed because the
        // widget's constructor already ran one update.
        Timer memoryTimer = new Timer(2000, e -> memoryWidget.updateMemoryStats());
        memoryTimer.start();
    }

    /**
     * Only assigns the seven palette fields for the current isDarkMode; it touches no component,
     * so callers must follow it with applyTheme or build widgets afterwards.
     */
    private void updateThemeColors() {
        if (isDarkMode) {
            bgSidebar = new Color(24, 28, 36);          // Oscuro profundo
            bgHover = new Color(35, 41, 52);            // Hover oscuro azulado
            bgSelected = new Color(45, 53, 68);         // Seleccionado oscuro
            bgSearch = new Color(35, 41, 52);           // Fondo búsqueda oscura
            textPrimary = new Color(240, 243, 246);     // Texto claro principal
            textSecondary = new Color(140, 150, 165);   // Texto oscuro secundario
            borderLine = new Color(42, 48, 60);         // Línea divisoria oscura
        } else {
            bgSidebar = new Color(255, 255, 255);       // Blanco limpio
            bgHover = new Color(243, 244, 246);         // Hover gris claro
            bgSelected = new Color(235, 240, 250);      // Seleccionado azul claro
            bgSearch = new Color(243, 244, 246);        // Fondo búsqueda clara
            textPrimary = new Color(31, 41, 55);        // Azul grisáceo oscuro para lectura
            textSecondary = new Color(107, 114, 128);   // Gris secundario
            borderLine = new Color(229, 231, 235);      // Línea divisoria sutil
        }
    }

    // --- BARRA SUPERIOR DE ESTADÍSTICAS ---
    private JPanel createTopInfoBar() {
        JPanel bar = new JPanel(new BorderLayout());
        // Integer.MAX_VALUE width is harmless because the north region stretches the bar
        // horizontally anyway; only the 45-pixel height takes effect.
        bar.setPreferredSize(new Dimension(Integer.MAX_VALUE, 45));
        bar.setBackground(bgSidebar); // Se integra con el color del sidebar para consistencia
        // A matte border keeps the color it was created with, so applyTheme builds a new one
        // instead of expecting this one to follow the theme.
        bar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, borderLine));

        // Panel Izquierdo: Datos de Estación
        JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 18));
        leftPanel.setOpaque(false);

        lblStationInfo = new JLabel("Estación: POS-01 (Sucursal Principal)");
        lblStationInfo.setFont(new Font("Segoe UI", Font.BOLD, 13));
        lblStationInfo.setForeground(textPrimary);
        leftPanel.add(lblStationInfo);

        // Panel Derecho: Memoria RAM y Reloj
        JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 15, 12));
        rightPanel.setOpaque(false);

        // Widget de Memoria
        memoryWidget = new MemoryUsageWidget();

        // Widget de Reloj
        lblClock = new JLabel("--:--:-- --");
        lblClock.setFont(new Font("Segoe UI", Font.BOLD, 13));
        // Uses the accent rather than a palette color, so applyTheme does not need to touch the
        // clock.
        lblClock.setForeground(accentColor);
        // Ten pixels on each side keep the clock text off the window edge and away from the memory
        // widget.
        lblClock.setBorder(new EmptyBorder(0, 10, 0, 10)); // Margen lateral interno

        rightPanel.add(memoryWidget);
        rightPanel.add(lblClock);

        bar.add(leftPanel, BorderLayout.WEST);
        bar.add(rightPanel, BorderLayout.EAST);

        return bar;
    }

    /**
     * Pattern gives day/month/year and a 12-hour time with an am/pm marker in the default locale;
     * a new formatter per call keeps no formatter state between ticks.
     */
    private void updateClock() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        lblClock.setText(sdf.format(new Date()));
    }

    // --- WIDGET PERSONALIZADO DE USO DE MEMORIA RAM ---
    private class MemoryUsageWidget extends JPanel {
        /**
         * Inner (non-static) class, so it reads the outer frame's textSecondary and isDarkMode
         * fields directly instead of holding its own copies.
         */
        private final JLabel lblText;
        private final MemoryProgressBar progressBar;
        private final JButton btnGarbageCollector;

        /**
         * Lays out label, bar and button left to right with an 8-pixel gap and no vertical gap, so
         * the widget stays as short as its tallest child.
         */
        public MemoryUsageWidget() {
            setOpaque(false);
            setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));

            lblText = new JLabel("RAM: -- MB / -- MB");
            lblText.setFont(new Font("Segoe UI", Font.PLAIN, 11));
            lblText.setForeground(textSecondary);

            progressBar = new MemoryProgressBar();
            // The 12-pixel preferred height is what MemoryProgressBar centers its 6-pixel track
            // in.
            progressBar.setPreferredSize(new Dimension(100, 12));

            // Botón interactivo: Liberador de memoria
            btnGarbageCollector = new JButton(new DrawerIcon(DrawerIcon.Type.CLEAN, textSecondary));
            // The button is stripped of fill, border and focus ring so only the drawn icon shows,
            // matching the other icon buttons in the window.
            btnGarbageCollector.setToolTipText("Liberar Memoria (Garbage Collector)");
            btnGarbageCollector.setPreferredSize(new Dimension(22, 22));
            btnGarbageCollector.setContentAreaFilled(false);
            btnGarbageCollector.setBorderPainted(false);
            btnGarbageCollector.setFocusPainted(false);
            btnGarbageCollector.setCursor(new Cursor(Cursor.HAND_CURSOR));

            // System.gc only requests a collection; the immediate refresh shows whatever the
            // runtime reports right after the request, which may or may not be lower.
            btnGarbageCollector.addActionListener(e -> {
                System.gc();
                updateMemoryStats(); // Actualiza las estadísticas inmediatamente
            });

            add(lblText);
            add(progressBar);
            add(btnGarbageCollector);

            // Fills real numbers at construction so the placeholder text is replaced before the
            // first timer tick two seconds later.
            updateMemoryStats();
        }

        /**
         * All three runtime figures are truncated to whole MiB first, then used is total minus
         * free and available is max minus used, counting heap not yet reserved. Example: max 4096,
         * total 512, free 312 gives used 200, available 3896, and percentage 200*100/4096 = 4.
         */
        public void updateMemoryStats() {
            Runtime runtime = Runtime.getRuntime();

            // Runtime.maxMemory returns Long.MAX_VALUE when the heap has no limit; then maxMem is
            // enormous and the percentage works out to zero.
            long maxMem = runtime.maxMemory() / (1024L * 1024L);      // Máxima expandible
            long totalMem = runtime.totalMemory() / (1024L * 1024L);  // Mem reservada actual
            long freeMem = runtime.freeMemory() / (1024L * 1024L);    // Mem libre en buffer

            long usedMem = totalMem - freeMem;                        // Mem activa en uso real
            long availableMem = maxMem - usedMem;                     // Mem disponible total para nuevas tareas

            // Integer division truncates, so 99.9 percent shows as 99; setProgress then clamps the
            // value into 0..100.
            int percentageUsed = (int) ((usedMem * 100) / maxMem);

            lblText.setText(String.format("RAM: %d MB us. (%d MB lib.)", usedMem, availableMem));
            progressBar.setProgress(percentageUsed);

            // Reapplying the palette color and icon on every refresh means the widget follows a
            // theme change within one timer tick even without refreshTheme.
            lblText.setForeground(textSecondary);
            btnGarbageCollector.setIcon(new DrawerIcon(DrawerIcon.Type.CLEAN, textSecondary));
        }

        /**
         * Called from applyTheme so the change is immediate; the progress bar only needs a repaint
         * because it reads isDarkMode and accentColor while painting.
         */
        public void refreshTheme() {
            lblText.setForeground(textSecondary);
            btnGarbageCollector.setIcon(new DrawerIcon(DrawerIcon.Type.CLEAN, textSecondary));
            progressBar.repaint();
        }
    }

    // --- PROGRESS BAR PERSONALIZADO PARA EL USO DE RAM ---
    private class MemoryProgressBar extends JComponent {
        /**
         * Percentage in 0..100, only ever written through setProgress.
         */
        private int progress = 0;

        /**
         * Clamps before storing, e.g. 130 becomes 100 and -5 becomes 0, so paintComponent never
         * draws past either end of the track.
         */
        public void setProgress(int p) {
            this.progress = Math.min(100, Math.max(0, p));
            repaint();
        }

        @Override
        protected void paintComponent(Graphics g) {
            // Painting on a copy keeps the antialiasing hint from leaking into the caller's
            // Graphics; the copy is disposed at the end.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            int width = getWidth();
            int height = getHeight();
            int barHeight = 6;
            // Centers the 6-pixel track vertically; with the 12-pixel preferred height, startY is
            // (12 - 6) / 2 = 3.
            int startY = (height - barHeight) / 2;

            // Fondo de la barra (Track)
            g2.setColor(isDarkMode ? new Color(50, 58, 72) : new Color(225, 229, 235));
            // An arc equal to the bar height makes both ends fully round.
            g2.fillRoundRect(0, startY, width, barHeight, 6, 6);

            // Color del relleno (Fill) acorde al nivel de carga
            Color fillColor;
            // Strict comparisons: 86 and above is red, 71 to 85 is orange, 70 and below uses the
            // accent.
            if (progress > 85) {
                fillColor = new Color(239, 68, 68); // Rojo Crítico
            } else if (progress > 70) {
                fillColor = new Color(245, 158, 11); // Naranja Advertencia
            } else {
                fillColor = accentColor; // Azul Dinámico del Sistema
            }

            // Scales the percentage to pixels, e.g. width 100 and progress 37 gives 37.
            int fillWidth = (width * progress) / 100;
            // At zero progress nothing is filled; any positive width is widened to at least the
            // bar height below, so 3 percent on a 100-pixel bar still draws a 6-pixel rounded dot.
            if (fillWidth > 0) {
                g2.setColor(fillColor);
                g2.fillRoundRect(0, startY, Math.max(fillWidth, barHeight), barHeight, 6, 6);
            }

            g2.dispose();
        }
    }

    // --- CREACIÓN DE COMPONENTES UI SIDEBAR ---
    private void initSidebar() {
        // Only the width matters here, because the west region supplies the height; the frame was
        // already sized, so getHeight is its full height.
        sidebar = new JPanel(new BorderLayout());
        sidebar.setPreferredSize(new Dimension(EXPANDED_WIDTH, getHeight()));
        sidebar.setBackground(bgSidebar);

        // 1. ZONA SUPERIOR: Encabezado + Buscador
        JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.setOpaque(false);
        // Fixed 50-pixel header; the maximum size stops the vertical BoxLayout of topPanel from
        // giving it extra height.
        headerPanel.setPreferredSize(new Dimension(EXPANDED_WIDTH, 50));
        headerPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));

        // Izquierda: Logotipo
        lblLogo = new JLabel("ADMIN", new DrawerIcon(DrawerIcon.Type.LOGO, accentColor), JLabel.LEFT);
        lblLogo.setFont(new Font("Segoe UI", Font.BOLD, 16));
        lblLogo.setForeground(textPrimary);
        // Twelve pixels between the logo dot and the title text; the 16-pixel left border aligns
        // the dot with the menu icons below.
        lblLogo.setIconTextGap(12);
        lblLogo.setBorder(new EmptyBorder(0, 16, 0, 0));

        // Derecha: Botón Colapsar
        btnToggle = new JButton(new DrawerIcon(DrawerIcon.Type.MENU, textPrimary));
        // COLLAPSED_WIDTH by the 50-pixel header height, so the toggle fills the whole
        // visible header when collapsed.
        btnToggle.setPreferredSize(new Dimension(COLLAPSED_WIDTH, 50));
        btnToggle.setContentAreaFilled(false);
        btnToggle.setBorderPainted(false);
        btnToggle.setFocusPainted(false);
        btnToggle.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Clicking starts the collapse or expand animation; repeated clicks flip the state each
        // time.
        btnToggle.addActionListener(e -> toggleSidebar());

        headerPanel.add(lblLogo, BorderLayout.CENTER);
        headerPanel.add(btnToggle, BorderLayout.EAST);

        // Buscador con autoselección y estilo redondeado
        searchContainer = new JPanel(new BorderLayout());
        searchContainer.setOpaque(false);
        // Sixteen pixels on each side line the search box up with the header icons; the 12-pixel
        // bottom gap separates it from the menu.
        searchContainer.setBorder(new EmptyBorder(0, 16, 12, 16));


        // Campo de texto redondeado con autoselección
        RoundedSearchTextField roundedSearch = new RoundedSearchTextField("Buscar en menú...");
        // Initial colors are copied from the palette here; applyTheme sets them again after a
        // theme switch.
        roundedSearch.setBackground(bgSearch);
        roundedSearch.setForeground(textPrimary);
        roundedSearch.setCaretColor(textPrimary);
        // White text on an accent selection keeps the auto-selected query readable in both themes.
        roundedSearch.setSelectedTextColor(Color.WHITE);
        roundedSearch.setSelectionColor(accentColor);
        roundedSearch.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        txtSearch = roundedSearch;

        // Every insertion or removal re-runs the filter over all panels; typing over the
        // auto-selected text fires a removal then an insertion, which simply filters twice with
        // the same end result.
        txtSearch.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) { filterMenu(); }
            @Override
            public void removeUpdate(DocumentEvent e) { filterMenu(); }
            @Override
            public void changedUpdate(DocumentEvent e) { filterMenu(); }
        });
        searchContainer.add(txtSearch, BorderLayout.CENTER);

        // 2. MENÚ CENTRAL
        menuContainer = new JPanel();
        menuContainer.setOpaque(false);
        menuContainer.setLayout(new BoxLayout(menuContainer, BoxLayout.Y_AXIS));

        // Must run after menuContainer exists, because addMenuItem adds each top-level panel
        // straight into it.
        buildMenuStructure();

        scrollMenu = new JScrollPane(menuContainer);
        // Both the scroll pane and its viewport are made transparent so the sidebar's own
        // background shows behind the menu in either theme.
        scrollMenu.setOpaque(false);
        scrollMenu.getViewport().setOpaque(false);
        scrollMenu.setBorder(BorderFactory.createEmptyBorder());
        scrollMenu.setViewportBorder(null);
        // Horizontal scrolling is disabled, so long menu labels are clipped at the sidebar edge
        // instead of widening the view.
        scrollMenu.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollMenu.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Moves 16 pixels per wheel notch or arrow step instead of the much smaller default.
        scrollMenu.getVerticalScrollBar().setUnitIncrement(16);

        JScrollBar verticalScrollBar = scrollMenu.getVerticalScrollBar();
        // Eight pixels wide; the height part is irrelevant because the scroll pane sizes the bar
        // to the viewport height.
        verticalScrollBar.setPreferredSize(new Dimension(8, Integer.MAX_VALUE));
        // This UI reads the palette once when installed, which is why applyTheme installs a new
        // instance rather than repainting.
        verticalScrollBar.setUI(new ModernScrollBarUI());

        // 3. ENSAMBLADO: Zona superior + Zona inferior (Toggle Tema + Usuario Perfil)
        JPanel topPanel = new JPanel();
        topPanel.setOpaque(false);
        // Stacks logo header and search box vertically at the top of the sidebar.
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(headerPanel);
        topPanel.add(searchContainer);

        JPanel footerPanel = new JPanel();
        footerPanel.setOpaque(false);
        footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.Y_AXIS));

        themeTogglePanel = createThemeTogglePanel();
        userProfilePanel = createProfilePanel();

        footerPanel.add(themeTogglePanel);
        footerPanel.add(userProfilePanel);

        // North, center and south let the scrolling menu take all height left between the header
        // and the footer.
        sidebar.add(topPanel, BorderLayout.NORTH);
        sidebar.add(scrollMenu, BorderLayout.CENTER);
        sidebar.add(footerPanel, BorderLayout.SOUTH);
    }

    /**
     * Builds the row with the mode label on the left and the painted switch on the right; the
     * switch's listener is the only place isDarkMode changes.
     */
    private JPanel createThemeTogglePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.setBorder(new EmptyBorder(8, 16, 8, 16));
        panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));

        // Starting text matches the initial light mode; the action listener rewrites it on every
        // toggle.
        lblThemeStatus = new JLabel("Modo Claro");
        lblThemeStatus.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        lblThemeStatus.setForeground(textSecondary);

        btnThemeSwitch = new JToggleButton();
        // Starts in step with isDarkMode so the switch knob and the palette agree from the first
        // paint.
        btnThemeSwitch.setSelected(isDarkMode);
        btnThemeSwitch.setFocusPainted(false);
        btnThemeSwitch.setBorderPainted(false);
        btnThemeSwitch.setContentAreaFilled(false);
        btnThemeSwitch.setBorder(null);
        btnThemeSwitch.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // 42 by 20 is the area SwitchUI paints: a 20-pixel-high pill with a 16-pixel knob.
        btnThemeSwitch.setPreferredSize(new Dimension(42, 20));
        btnThemeSwitch.setUI(new SwitchUI());

        // JToggleButton has already flipped its selection when the action fires, so reading
        // isSelected gives the new mode; applyTheme then recomputes the palette from it.
        btnThemeSwitch.addActionListener(e -> {
            isDarkMode = btnThemeSwitch.isSelected();
            lblThemeStatus.setText(isDarkMode ? "Modo Oscuro" : "Modo Claro");
            applyTheme();
        });

        panel.add(lblThemeStatus, BorderLayout.WEST);
        panel.add(btnThemeSwitch, BorderLayout.EAST);
        return panel;
    }

    /**
     * Builds the footer row: avatar on the left, name and role stacked in the middle, logout icon
     * on the right.
     */
    private JPanel createProfilePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        // A one-pixel top line plus padding separates the profile from the theme row; applyTheme
        // rebuilds it with the new line color.
        panel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, borderLine),
                new EmptyBorder(12, 16, 12, 16)
        ));
        panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 60));

        // The same string feeds both the avatar's initials and color and the name label, so they
        // always match.
        String userName = "Carlos Mendoza";

        // The 34-pixel size fixes both the circle diameter and the initials' font size inside
        // UserAvatarIcon.
        lblAvatar = new JLabel(new UserAvatarIcon(userName, 34));

        // Two equal rows give the name and role the same height within the 60-pixel row.
        JPanel infoPanel = new JPanel(new GridLayout(2, 1));
        infoPanel.setOpaque(false);
        infoPanel.setBorder(new EmptyBorder(0, 12, 0, 0));

        lblUserName = new JLabel(userName);
        lblUserName.setFont(new Font("Segoe UI", Font.BOLD, 13));
        lblUserName.setForeground(textPrimary);

        lblUserRole = new JLabel("Superadministrador");
        lblUserRole.setFont(new Font("Segoe UI", Font.PLAIN, 11));
        lblUserRole.setForeground(textSecondary);

        infoPanel.add(lblUserName);
        infoPanel.add(lblUserRole);

        btnLogout = new JButton(new DrawerIcon(DrawerIcon.Type.LOGOUT, textSecondary));
        btnLogout.setToolTipText("Cerrar Sesión");
        btnLogout.setPreferredSize(new Dimension(30, 30));
        btnLogout.setContentAreaFilled(false);
        btnLogout.setBorderPainted(false);
        btnLogout.setFocusPainted(false);
        btnLogout.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Confirmation happens inside logout, so a click alone never exits.
        btnLogout.addActionListener(e -> logout());

        panel.add(lblAvatar, BorderLayout.WEST);
        panel.add(infoPanel, BorderLayout.CENTER);
        panel.add(btnLogout, BorderLayout.EAST);

        return panel;
    }

    /**
     * Modal confirmation; only YES terminates the JVM with status 0, while No or closing the
     * dialog returns with nothing changed.
     */
    private void logout() {
        int confirm = JOptionPane.showConfirmDialog(this,
                "¿Está seguro de que desea cerrar la sesión del sistema?",
                "Cierre de Sistema",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (confirm == JOptionPane.YES_OPTION) {
            System.exit(0);
        }
    }

    /**
     * Recomputes the palette and pushes it into every widget that copied a color at creation;
     * custom painters that read the fields while painting only need the repaints at the end.
     * updateThemeColors must come first or every setter below would reapply the old colors.
     */
    private void applyTheme() {
        updateThemeColors();

        sidebar.setBackground(bgSidebar);
        topInfoBar.setBackground(bgSidebar);
        // A new matte border is required because the old one keeps the color it was built with.
        topInfoBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, borderLine));

        lblStationInfo.setForeground(textPrimary);

        txtSearch.setBackground(bgSearch);
        txtSearch.setForeground(textPrimary);
        txtSearch.setCaretColor(textPrimary);
        // RoundedSearchTextField paints its own outline, so what this border contributes is its
        // insets: 7 pixels top and bottom and 11 left and right of text padding, which also
        // positions the prompt text.
        txtSearch.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(borderLine, 1),
                BorderFactory.createEmptyBorder(6, 10, 6, 10)
        ));
        txtSearch.setSelectionColor(accentColor);

        lblLogo.setForeground(textPrimary);
        // DrawerIcon stores a fixed color, so every icon must be replaced with a new instance for
        // the theme change to show.
        btnToggle.setIcon(new DrawerIcon(DrawerIcon.Type.MENU, textPrimary));

        userProfilePanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, borderLine),
                new EmptyBorder(12, 16, 12, 16)
        ));
        lblUserName.setForeground(textPrimary);
        lblUserRole.setForeground(textSecondary);
        lblThemeStatus.setForeground(textSecondary);
        btnLogout.setIcon(new DrawerIcon(DrawerIcon.Type.LOGOUT, textSecondary));

        // Both widgets are created during construction, so these null checks only matter if the
        // theme were applied before they exist.
        if (memoryWidget != null) {
            memoryWidget.refreshTheme();
        }

        if (scrollMenu != null) {
            // A fresh UI makes configureScrollBarColors run again with the new isDarkMode and
            // bgSidebar.
            scrollMenu.getVerticalScrollBar().setUI(new ModernScrollBarUI());
        }

        // Each panel recolors its header, its icons and all of its sub-labels and separators.
        for (MenuItemPanel item : menuItems) {
            item.refreshTheme();
        }

        // Revalidating and repainting both roots makes the new colors visible at once instead of
        // on the next incidental repaint.
        sidebar.revalidate();
        sidebar.repaint();
        topInfoBar.revalidate();
        topInfoBar.repaint();
    }

    /**
     * Public handles to the top-level panels and to every menu node; each one is assigned once by
     * its buildMenu method and is null until initSidebar has run.
     */
    public MenuItemPanel bandInventory;
    public SubMenuModel inventoryRecords,inventoryDepartments,inventoryUnits,inventoryStore,inventoryLocations,inventoryMarks,inventoryModels,inventorySizes,inventoryColors,inventoryPharmacy,
    inventoryMedicalBase,inventoryProducts,inventoryServices,inventoryCompoundsProducts;

    public SubMenuModel productsManagerMenu,productsManager,lotsManager,serialsManager;

    public SubMenuModel inventoryOperations,inventoryLoad,inventoryDownload,inventoryTransfer,inventoryAdjustment;

    public SubMenuModel inventoryManagerMenu,inventoryManager,inventoryCostPriceUpdateManager;
    public SubMenuModel inventoryRecycler;

    public MenuItemPanel bandSales;
    public SubMenuModel salesRecords,sellers,clientsGroup,areaSales,technicians,drivers,vehicles,carrier,shippingType,country,province,city,town,raffle;
    public SubMenuModel client;
    public SubMenuModel sales,budget,order,deliveryNote,bill,billSalesPoint,debitNote,devolutionOrder,devolutionDeliveryNote,creditNote,creditNoteSalesPoint,salesVerification;
    public SubMenuModel salesPoint;
    public SubMenuModel delivery,shippingGuide;
    public SubMenuModel drawerOperations,drawerOpen,drawerClose,drawerIn,drawerOut;

    public SubMenuModel salesFiscalPrinter,salesFiscalPrinterReport,xReport,zReport,openFiscalDrawer,cancelFiscalPrinterDocument,
    reprintFiscalPrinterBill,reprintFiscalPrinterDebitNote,reprintFiscalPrinterCreditNote,reprintFiscalPrinterZReport,fiscalImpressionManager;

    public SubMenuModel salesDigitalPrinterMenu,salesDigitalPrinterDocumentManager,salesDigitalPrinterForwardBill,salesDigitalPrinterForwardCreditNote,salesDigitalPrinterForwardDebitNote,
    salesDigitalPrinterForwardDeliveryNote,salesDigitalPrinterForwardRetentionTax,salesDigitalPrinterForwardRetentionISLR;

    public SubMenuModel megasoftServiceOptions,megasoftServicePing,megasoftServiceLastTransactionProcessed,
    megasoftServiceLastTransactionApproved,megasoftServiceCancelTransaction,megasoftServicePreclosing,
    megasoftServiceClosing,megasoftServiceLastClosing;

    public SubMenuModel salesDocumentManagerMenu,retentionClientEditorSales,salesBookEditorSales,salesDocumentManager,drawerOperationManager,salesVerificationManager,shippingGuideManager,raffleManager;
    public SubMenuModel salesRecyclerMenu,salesRecycler,salesRetentionClientsRecycler,drawerOperationRecycler,salesVerificationRecycler,shippingGuideRecycler;

    public MenuItemPanel bandReceivable;
    public SubMenuModel receivable,receivableDocumentManagerMenu,retentionClientEditorReceivable,salesBookEditorReceivable,receivableDocumentManager;
    public SubMenuModel receivableRecyclerMenu,receivableRecycler,recivableRetentionClientsRecycler;

    public MenuItemPanel bandShopping;
    public SubMenuModel shoppingRecords,conceptsISLR;
    public SubMenuModel provider,shopping,shoppingOrder,shoppingDeliveryNote,shoppingExpense,shoppingBill,shoppingDebitNote,shoppingOrderDevolution,
    shoppingDeliveryNoteDevolution,shoppingExpenseDevolution,shoppingCreditNote,seniat,taxTxt,islrXml;
    public SubMenuModel shoppingDocumentManagerMenu,shoppingDocumentManager,retentionProviderEditorShopping,shoppingBookEditorShopping,shoppingCostPriceUpdateManager;
    public SubMenuModel shoppingRecyclerMenu,shoppingRecycler,shoppingRetentionProviderRecycler;

    public MenuItemPanel bandDebtsToPay;
    public SubMenuModel providerDebtsToPay,debtsToPay;
    public SubMenuModel debtsToPayManagerMenu,debtsToPayManager,retentionProviderEditorDebstToPay,shoppingBookEditorDebstToPay;
    public SubMenuModel debtsToPayRecyclerMenu,debtsToPayRecycler,debtsToPayRetentionProviderRecycler;

    public MenuItemPanel bandBank;
    public SubMenuModel bankRecords,bank,beneficiary,accountAccounting,cardTypes,bankSalesPoint,paymentMethodOtherType;
    public SubMenuModel bankAccount,bankSummary,cashBox,cashBoxSummary;
    public SubMenuModel bankDocumentManagerMenu,bankDocumentManager,bankDocumentManagerRecycler,cashBoxDocumentManager,cashBoxDocumentManagerRecycler,paymentMethodManagerModule,
    paymentMethodManager,paymentMethodRecycler,paymentMethodBankTransactionReceivedManager,transferBankTransactionPaymentMethodDocumentManager,transferBankTransactionPaymentMethodRecycler,
    paymentMethodPhysicalReceivedManager,depositPhysicalPaymentMethodDocumentManager,depositPhysicalPaymentMethodRecycler,paymentMethodBankSalesPointReceivedManager,
    bankSalesPointDocumentManager,bankSalesPointRecycler,paymentMethodPaymentOrderReceivedManager, payPaymentOrderPaymentMethodDocumentManager,payPaymentOrderPaymentMethodRecycler,
    paymentMethodMegasoftCardServiceConciliation,megasoftBankSalesPointDocumentManager,megasoftBankSalesPointRecycler;
    public SubMenuModel bankRecyclerMenu;

    public MenuItemPanel bandAbout;

    public SubMenuModel about,remoteAccess,fiscalDataQuery,cneDataQuery,seniatDataQuery,userSession,suspendSession;

    public MenuItemPanel bandSettings;
    public SubMenuModel companyRecords, emailsAccount, company,taxClass,taxTypes,numbering,stations,connection,properties,tools,skin,telegramBotConfiguration,telegramBotUsers;
    public SubMenuModel security, profileImages, profiles,users,usersAuthorizationManager,usersSesionManager,eventAuditManager,userRecoveryCredentialManager,
    postgresConnectionManager,notificationManager,messagesManager,specialKeyUsageManager,licenseHashManager,tableAuditManager,auditManager,
    database ,backupDatabase,restoreDatabase,maintenanceDatabase,managerDatabaseOperations,browsersEditor,reportEditor,formatEditor,listEditor,lists;
    public SubMenuModel fiscalPrinterMenu,fiscalModelTheFactory,fiscalModelBematech,fiscalModelPnp,fiscalModelElepos,fiscalModelNetsoft,fiscalModelEcrsDevtech,
    fiscalModelEcrsSewoo,fiscalModelQuantum,fiscalModelAEG,theFactoryPrinterConnection,bematechPrinterConnection,
    pnpPrinterConnection,eleposPrinterConnection,netsoftPrinterConnection,ecrsDevtechPrinterConnection,ecrsSewooPrinterConnection,
    quantumPrinterConnection,aegPrinterConnection,fiscalPrinterDocumentManager;
    public SubMenuModel digitalPrinterMenu,digitalPrinterTheFactory,digitalPrinterCGDigital,digitalPrinterNovus,
    digitalPrinterUnidigital,digitalPrinterOperationManager, digitalPrinterDocumentManager, scale,electronicScale,labelScale,electronicScaleDocumentManager,
    fiscalDrawer,fiscalDrawerConnection,
    fiscalDrawerManager,electronicPriceViewer,electronicPriceViewerConnection,electronicPriceViewerManager,megasoft,
    megasoftService,megasoftCardTypes,megasoftServiceServicesManager,
    web,cloudModule,cloud,cloudSynchronizationManagerMenu,cloudSynchronizationStackManager,cloudSynchronizationManager,portalWebModule,portalWeb;


    /**
     * Builds every top-level section in display order; the call order here is the order panels
     * appear in the sidebar. Only the Dashboard entry has a direct action and no children.
     */
    private void buildMenuStructure() {
        // Its action opens an internal frame titled after the entry on every click, so repeated
        // clicks stack several cascaded frames.
        addMenuItem(new MenuItemPanel("Dashboard", DrawerIcon.Type.DASHBOARD, null, (e) -> openInternalWindow("Dashboard Principal")));

        buildMenuInventory();

        buildMenuSales();

        buildMenuReceivable();

        buildMenuShopping();

        buildMenuDebtsToPay();

        buildMenuBank();

        buildMenuSettings();

        buildMenuHelp();
    }

    /**
     * Follows the pattern used by every section: create leaf nodes, gather them in lists, wrap
     * each list in a parent SubMenuModel, then wrap the top level in a MenuItemPanel. Leaves built
     * with the one-argument constructor have no action, so clicking them only changes the
     * highlight.
     */
    private void  buildMenuInventory(){
        inventoryDepartments = new SubMenuModel("Departamentos");
        inventoryUnits = new SubMenuModel("Unidades");
        inventoryStore = new SubMenuModel("Depósitos");
        inventoryLocations= new SubMenuModel("Ubicaciones");
        inventoryMarks= new SubMenuModel("Marcas");
        inventoryModels= new SubMenuModel("Modelos");
        inventorySizes= new SubMenuModel("Tallas");
        inventoryColors= new SubMenuModel("Colores");
        inventoryProducts= new SubMenuModel("Productos");
        inventoryServices= new SubMenuModel("Servicios");
        inventoryCompoundsProducts= new SubMenuModel("Compuestos");
        inventoryMedicalBase= new SubMenuModel("Principio Activo");

        List<SubMenuModel> subInventoryRecords = new ArrayList<>();
            subInventoryRecords.add(inventoryDepartments);
            subInventoryRecords.add(inventoryUnits);
            subInventoryRecords.add(inventoryStore);
            subInventoryRecords.add(inventoryLocations);
            subInventoryRecords.add(inventoryMarks);
            subInventoryRecords.add(inventoryModels);
            subInventoryRecords.add(inventorySizes);
            subInventoryRecords.add(inventoryColors);
            subInventoryRecords.add(inventoryProducts);
            subInventoryRecords.add(inventoryServices);
            subInventoryRecords.add(inventoryCompoundsProducts);
            subInventoryRecords.add(inventoryMedicalBase);
            
            productsManager = new SubMenuModel("Productos");
            lotsManager = new SubMenuModel("Lotes");
            serialsManager = new SubMenuModel("Seriales");

            List<SubMenuModel> subProductsManagerMenu = new ArrayList<>();
            subProductsManagerMenu.add(productsManager);
            subProductsManagerMenu.add(lotsManager);
            subProductsManagerMenu.add(serialsManager);

            inventoryLoad = new SubMenuModel("Carga");
            inventoryDownload = new SubMenuModel("Descarga");
            inventoryTransfer= new SubMenuModel("Traslado");
            inventoryAdjustment= new SubMenuModel("Ajuste");

            List<SubMenuModel> subInventoryOperations = new ArrayList<>();
            subInventoryOperations.add(inventoryLoad);
            subInventoryOperations.add(inventoryDownload);
            subInventoryOperations.add(inventoryTransfer);
            subInventoryOperations.add(inventoryAdjustment);

            inventoryManager = new SubMenuModel("Operaciones de Inventario");
            inventoryCostPriceUpdateManager = new SubMenuModel("Actualización de Costos y Precios de Productos");
            List<SubMenuModel> subInventoryManagerMenu = new ArrayList<>();
            subInventoryManagerMenu.add(inventoryManager);
            subInventoryManagerMenu.add(inventoryCostPriceUpdateManager);

        // The parent node stores the list reference itself, not a copy, so adding to a list after
        // this point would still show up in the tree.
        inventoryRecords = new SubMenuModel("Fichas",subInventoryRecords);
        productsManagerMenu = new SubMenuModel("Administrador de Inventario",subProductsManagerMenu);
        inventoryOperations = new SubMenuModel("Operaciones de Inventario",subInventoryOperations);
        inventoryManagerMenu = new SubMenuModel("Administrador de Documentos",subInventoryManagerMenu);
        inventoryRecycler = new SubMenuModel("Papelera");

        // Display order of the section's second level; a node created above but not listed here
        // does not appear in the sidebar.
        List<SubMenuModel> subBandInventory = new ArrayList<>();
            subBandInventory.add(inventoryRecords);
            subBandInventory.add(productsManagerMenu);
            subBandInventory.add(inventoryOperations);
            subBandInventory.add(inventoryManagerMenu);
            subBandInventory.add(inventoryRecycler);
        // No direct action is passed, so clicking the header only selects it and expands or
        // collapses the submenu.
        bandInventory = new MenuItemPanel("Inventario", DrawerIcon.Type.CART, subBandInventory, null);
        addMenuItem(bandInventory);
    }

    /**
     * Same construction pattern as the inventory section, with several statements per line; list
     * order is display order in every group.
     */
    private void buildMenuSales(){
        sellers= new SubMenuModel("Vendedores");clientsGroup= new SubMenuModel("Grupo de Clientes");areaSales= new SubMenuModel("Zona de Ventas");
        technicians= new SubMenuModel("Técnicos");drivers= new SubMenuModel("Choferes");vehicles= new SubMenuModel("Vehículos");carrier= new SubMenuModel("Transportista");
        shippingType= new SubMenuModel("Tipo de Envío");country= new SubMenuModel("Países");province= new SubMenuModel("Estados");city= new SubMenuModel("Ciudades");
        town= new SubMenuModel("Municipios");raffle= new SubMenuModel("Rifas");
        //region MenuData
        List<SubMenuModel> subSalesRecords = new ArrayList<>();
            subSalesRecords.add(sellers);subSalesRecords.add(clientsGroup);subSalesRecords.add(areaSales);subSalesRecords.add(technicians);
            subSalesRecords.add(drivers);subSalesRecords.add(vehicles);subSalesRecords.add(carrier);subSalesRecords.add(shippingType);
            subSalesRecords.add(country);subSalesRecords.add(province);subSalesRecords.add(city);subSalesRecords.add(town);
            subSalesRecords.add(raffle);
        salesRecords = new SubMenuModel("Fichas", subSalesRecords);
        //endregion MenuData
        client = new SubMenuModel("Clientes");
        budget = new SubMenuModel("Presupuesto"); order = new SubMenuModel("Pedido"); deliveryNote = new SubMenuModel("Orden de Entrega"); bill = new SubMenuModel("Factura"); billSalesPoint = new SubMenuModel("Factura Punto de Ventas"); debitNote = new SubMenuModel("Nota de Débito"); devolutionOrder = new SubMenuModel("Devolución de Pedido"); devolutionDeliveryNote = new SubMenuModel("Devolución de Orden de Entrega"); creditNote = new SubMenuModel("Nota de Crédito"); creditNoteSalesPoint = new SubMenuModel("Nota de Crédito Punto de Ventas"); salesVerification = new SubMenuModel("Control de Salida");
        List<SubMenuModel> subSalesDocs = new ArrayList<>();
            subSalesDocs.add(budget);subSalesDocs.add(order);subSalesDocs.add(deliveryNote);subSalesDocs.add(bill);subSalesDocs.add(billSalesPoint);subSalesDocs.add(debitNote);subSalesDocs.add(devolutionOrder);subSalesDocs.add(devolutionDeliveryNote);subSalesDocs.add(creditNote);subSalesDocs.add(creditNoteSalesPoint);subSalesDocs.add(salesVerification);
        // A level-2 node with children: MenuItemPanel draws it as an expandable row with these
        // eleven leaves as level-3 labels.
        sales = new SubMenuModel("Ventas",subSalesDocs);
        salesPoint = new SubMenuModel("Punto de Ventas"); shippingGuide = new SubMenuModel("Guía de Despacho");
        List<SubMenuModel> subDelivery = new ArrayList<>(); subDelivery.add(shippingGuide);
        delivery = new SubMenuModel("Despacho", subDelivery);
        drawerOpen = new SubMenuModel("Apertura de Caja"); drawerClose = new SubMenuModel("Cierre de Caja"); drawerIn = new SubMenuModel("Entrada de Dinero"); drawerOut = new SubMenuModel("Salida de Dinero");
        List<SubMenuModel> subDrawerOperations = new ArrayList<>();
            subDrawerOperations.add(drawerOpen); subDrawerOperations.add(drawerClose); subDrawerOperations.add(drawerIn); subDrawerOperations.add(drawerOut);
        drawerOperations = new SubMenuModel("Operaciones de Caja", subDrawerOperations);
        xReport = new SubMenuModel("Reporte X"); zReport = new SubMenuModel("Reporte Z");
        List<SubMenuModel> subFiscalReports = new ArrayList<>(); subFiscalReports.add(xReport);subFiscalReports.add(zReport);
        // This node becomes a level-3 entry under the fiscal printer group; MenuItemPanel draws
        // level-3 entries as plain labels, so its two children get no labels, but applyFilter
        // still checks them and a search for either keeps this entry visible.
        salesFiscalPrinterReport = new SubMenuModel("Reportes", subFiscalReports);
        openFiscalDrawer = new SubMenuModel("Abrir Gaveta");cancelFiscalPrinterDocument = new SubMenuModel("Anular Documento Activo");
        reprintFiscalPrinterBill = new SubMenuModel("Reimprimir Factura");
        reprintFiscalPrinterDebitNote = new SubMenuModel("Reimprimir Nota de Débito");
        reprintFiscalPrinterCreditNote= new SubMenuModel("Reimprimir Nota de Crédito");
        reprintFiscalPrinterZReport = new SubMenuModel("Reimprimir Reporte Z");
        fiscalImpressionManager = new SubMenuModel("Administrador de Impresión Fiscal");
        List<SubMenuModel> subFiscalPrinter = new ArrayList<>();
            subFiscalPrinter.add(salesFiscalPrinterReport);
            subFiscalPrinter.add(openFiscalDrawer);
            subFiscalPrinter.add(cancelFiscalPrinterDocument);
            subFiscalPrinter.add(reprintFiscalPrinterBill);
            subFiscalPrinter.add(reprintFiscalPrinterDebitNote);
            subFiscalPrinter.add(reprintFiscalPrinterCreditNote);
            subFiscalPrinter.add(reprintFiscalPrinterZReport);
            subFiscalPrinter.add(fiscalImpressionManager);
        salesFiscalPrinter = new SubMenuModel("Impresora Fiscal", subFiscalPrinter);
        salesDigitalPrinterForwardBill = new SubMenuModel("Reenviar Factura");
        salesDigitalPrinterForwardCreditNote= new SubMenuModel("Reenviar Nota de Crédito");
        salesDigitalPrinterForwardDebitNote= new SubMenuModel("Reenviar Nota de Débito");
        salesDigitalPrinterForwardDeliveryNote= new SubMenuModel("Reenviar Orden de Entrega");
        salesDigitalPrinterForwardRetentionTax= new SubMenuModel("Reenviar Retención de IVA");
        salesDigitalPrinterForwardRetentionISLR= new SubMenuModel("Reenviar Retención de ISLR");
        salesDigitalPrinterDocumentManager= new SubMenuModel("Administrador de Documentos en Imprenta Digital");
        List<SubMenuModel> subDigitalPrinter = new ArrayList<>();
            subDigitalPrinter.add(salesDigitalPrinterForwardBill);
            subDigitalPrinter.add(salesDigitalPrinterForwardCreditNote);
            subDigitalPrinter.add(salesDigitalPrinterForwardDebitNote);
            subDigitalPrinter.add(salesDigitalPrinterForwardDeliveryNote);
            subDigitalPrinter.add(salesDigitalPrinterForwardRetentionTax);
            subDigitalPrinter.add(salesDigitalPrinterForwardRetentionISLR);
            subDigitalPrinter.add(salesDigitalPrinterDocumentManager);
        salesDigitalPrinterMenu = new SubMenuModel("Imprenta Digital", subDigitalPrinter);
        megasoftServicePing= new SubMenuModel("Consultar Servicio ");
        megasoftServiceLastTransactionProcessed= new SubMenuModel("Última Transacción Procesada");
        megasoftServiceLastTransactionApproved= new SubMenuModel("Última Transacción Aprobada");
        megasoftServiceCancelTransaction= new SubMenuModel("Anular transacción");
        megasoftServicePreclosing= new SubMenuModel("Precierre");
        megasoftServiceClosing= new SubMenuModel("Cierre");
        megasoftServiceLastClosing = new SubMenuModel("Último Cierre");
        List<SubMenuModel> subMegasoft = new ArrayList<>();
            subMegasoft.add(megasoftServicePing);
            subMegasoft.add(megasoftServiceLastTransactionProcessed);
            subMegasoft.add(megasoftServiceLastTransactionApproved);
            subMegasoft.add(megasoftServiceCancelTransaction);
            subMegasoft.add(megasoftServicePreclosing);
            subMegasoft.add(megasoftServiceClosing);
            subMegasoft.add(megasoftServiceLastClosing);
        megasoftServiceOptions = new SubMenuModel("Megasoft", subMegasoft);
        salesDocumentManager = new SubMenuModel("Ventas");
        retentionClientEditorSales =new SubMenuModel("Retenciones");
        salesBookEditorSales =new SubMenuModel("Libro de Ventas");
        drawerOperationManager = new SubMenuModel("Operaciones de Caja");
        salesVerificationManager = new SubMenuModel("Control de Salida");
        shippingGuideManager = new SubMenuModel("Guía de Despacho");
        raffleManager = new SubMenuModel("Rifas");
        List<SubMenuModel> subDocumentManager = new ArrayList<>();
            subDocumentManager.add(salesDocumentManager); subDocumentManager.add(retentionClientEditorSales);
            subDocumentManager.add(salesBookEditorSales); subDocumentManager.add(drawerOperationManager);
            subDocumentManager.add(salesVerificationManager); subDocumentManager.add(shippingGuideManager);
                subDocumentManager.add(raffleManager);
        salesDocumentManagerMenu = new SubMenuModel("Administrador de Documentos", subDocumentManager);
        salesRecycler = new SubMenuModel("Ventas");
        salesRetentionClientsRecycler =new SubMenuModel("Retenciones");
        drawerOperationRecycler = new SubMenuModel("Operaciones de Caja");
        salesVerificationRecycler = new SubMenuModel("Control de Salida");
        shippingGuideRecycler = new SubMenuModel("Guía de Despacho");
        List<SubMenuModel> subRecycler = new ArrayList<>();
            subRecycler.add(salesRecycler); subRecycler.add(salesRetentionClientsRecycler);
            subRecycler.add(drawerOperationRecycler); subRecycler.add(salesVerificationRecycler); subRecycler.add(shippingGuideRecycler);
        salesRecyclerMenu = new SubMenuModel("Papelera", subRecycler);

        List<SubMenuModel> subBandSales = new ArrayList<>();
            subBandSales.add(salesRecords); subBandSales.add(client); subBandSales.add(sales); subBandSales.add(salesPoint);
            subBandSales.add(delivery); subBandSales.add(drawerOperations); subBandSales.add(salesFiscalPrinter);
            subBandSales.add(salesDigitalPrinterMenu); subBandSales.add(megasoftServiceOptions); subBandSales.add(salesDocumentManagerMenu);
            subBandSales.add(salesRecyclerMenu);
        // Uses the same CART icon as the inventory section.
        bandSales = new MenuItemPanel("Ventas", DrawerIcon.Type.CART, subBandSales, null);
        addMenuItem(bandSales);
    }

    /**
     * Builds the receivables section: one leaf plus two groups, each group listing its leaves in
     * display order.
     */
    private void buildMenuReceivable(){
        receivableDocumentManager = new SubMenuModel("Cuentas por Cobrar");
        retentionClientEditorReceivable = new SubMenuModel("Retenciones");
        salesBookEditorReceivable = new SubMenuModel("Libro de Ventas");
        List<SubMenuModel> subReceivableDocumentManagerMenu = new ArrayList<SubMenuModel>();
            subReceivableDocumentManagerMenu.add(receivableDocumentManager);
            subReceivableDocumentManagerMenu.add(retentionClientEditorReceivable);
            subReceivableDocumentManagerMenu.add(salesBookEditorReceivable);

        receivableRecycler = new SubMenuModel("Cuentas por Cobrar");
        recivableRetentionClientsRecycler = new SubMenuModel("Retenciones");
        List<SubMenuModel> subReceivableRecyclerMenu = new ArrayList<SubMenuModel>();
            subReceivableRecyclerMenu.add(receivableRecycler);
            subReceivableRecyclerMenu.add(recivableRetentionClientsRecycler);

        // A leaf with the same title as the section itself, shown as the first row under the
        // section header.
        receivable = new SubMenuModel("Cuentas por Cobrar");
        receivableDocumentManagerMenu = new SubMenuModel("Administrador de Documentos",subReceivableDocumentManagerMenu);
        receivableRecyclerMenu = new SubMenuModel("Papelera",subReceivableRecyclerMenu);

        List<SubMenuModel> subBandReceivable = new ArrayList<>();
            subBandReceivable.add(receivable);
            subBandReceivable.add(receivableDocumentManagerMenu);
            subBandReceivable.add(receivableRecyclerMenu);

        bandReceivable = new MenuItemPanel("Cuentas por Cobrar", DrawerIcon.Type.RECEIVABLES, subBandReceivable, null);
        addMenuItem(bandReceivable);
    }

    /**
     * Builds the purchases section; the records, document and recycle groups each become
     * expandable level-2 rows.
     */
    private void buildMenuShopping(){
        conceptsISLR = new SubMenuModel("Conceptos de ISLR");
        List<SubMenuModel> subShoppingRecords = new ArrayList<SubMenuModel>();
            subShoppingRecords.add(conceptsISLR);
        
        List<SubMenuModel> subShopping = new ArrayList<SubMenuModel>();
            shoppingOrder = new SubMenuModel("Orden");
            shoppingDeliveryNote = new SubMenuModel("Orden de Entrega");
            shoppingExpense = new SubMenuModel("Gastos");
            shoppingBill = new SubMenuModel("Factura");
            shoppingDebitNote = new SubMenuModel("Nota de Débito");
            shoppingOrderDevolution = new SubMenuModel("Devolución de Orden de Compras");
            shoppingDeliveryNoteDevolution = new SubMenuModel("Devolución de Orden de Entrega");
            shoppingExpenseDevolution = new SubMenuModel("Devolución de Gastos");
            shoppingCreditNote = new SubMenuModel("Nota de Crédito");
        subShopping.add(shoppingOrder);subShopping.add(shoppingDeliveryNote);
            subShopping.add(shoppingExpense);subShopping.add(shoppingBill);subShopping.add(shoppingDebitNote);
            subShopping.add(shoppingOrderDevolution);subShopping.add(shoppingDeliveryNoteDevolution);subShopping.add(shoppingExpenseDevolution);
            subShopping.add(shoppingCreditNote);

        List<SubMenuModel> subSeniat = new ArrayList<SubMenuModel>();
            taxTxt = new SubMenuModel("Txt de Impuestos");
            islrXml = new SubMenuModel("Xml de ISLR");
        subSeniat.add(taxTxt);
            subSeniat.add(islrXml);

            shoppingDocumentManager = new SubMenuModel("Compras");
            shoppingCostPriceUpdateManager = new SubMenuModel("Actualización de Costos y Precios de Productos");
            retentionProviderEditorShopping = new SubMenuModel("Retenciones");
            shoppingBookEditorShopping = new SubMenuModel("Libro de Compras");
        List<SubMenuModel> subShoppingDocumentManagerMenu = new ArrayList<SubMenuModel>();
            subShoppingDocumentManagerMenu.add(shoppingDocumentManager);
            subShoppingDocumentManagerMenu.add(shoppingCostPriceUpdateManager);
            subShoppingDocumentManagerMenu.add(retentionProviderEditorShopping);
            subShoppingDocumentManagerMenu.add(shoppingBookEditorShopping);

            shoppingRecycler = new SubMenuModel("Compras");
            shoppingRetentionProviderRecycler = new SubMenuModel("Retenciones");
        List<SubMenuModel> subShoppingRecyclerMenu = new ArrayList<SubMenuModel>();
            subShoppingRecyclerMenu.add(shoppingRecycler);
            subShoppingRecyclerMenu.add(shoppingRetentionProviderRecycler);

            shoppingRecords = new SubMenuModel("Fichas", subShoppingRecords);
            provider = new SubMenuModel("Proveedores");
            shopping = new SubMenuModel("Compras",subShopping);
            shoppingDocumentManagerMenu = new SubMenuModel("Administrador de Documentos",subShoppingDocumentManagerMenu);
            shoppingRecyclerMenu = new SubMenuModel("Papelera",subShoppingRecyclerMenu);
            // Its two children become level-3 labels under this group.
            seniat = new SubMenuModel("Seniat", subSeniat);

        List<SubMenuModel> subBandShopping = new ArrayList<>();
            subBandShopping.add(shoppingRecords);
            subBandShopping.add(provider);
            subBandShopping.add(shopping);
            subBandShopping.add(seniat);
            subBandShopping.add(shoppingDocumentManagerMenu);
            subBandShopping.add(shoppingRecyclerMenu);

        // Shares the BANKS icon with the payables and is distinct from the banking section's icon.
        bandShopping = new MenuItemPanel("Compras", DrawerIcon.Type.BANKS, subBandShopping, null);
        addMenuItem(bandShopping);
    }

    /**
     * Builds the payables section with a provider leaf, a leaf, and two expandable groups.
     */
    private void buildMenuDebtsToPay(){
            debtsToPayManager = new SubMenuModel("Cuentas por Pagar");
            retentionProviderEditorDebstToPay = new SubMenuModel("Retenciones");
            shoppingBookEditorDebstToPay = new SubMenuModel("Libro de Compras");
        List<SubMenuModel> subDebtsToPayManagerMenu = new ArrayList<SubMenuModel>();
            subDebtsToPayManagerMenu.add(debtsToPayManager);
            subDebtsToPayManagerMenu.add(retentionProviderEditorDebstToPay);
            subDebtsToPayManagerMenu.add(shoppingBookEditorDebstToPay);

            debtsToPayRecycler = new SubMenuModel("Cuentas por Pagar");
            debtsToPayRetentionProviderRecycler = new SubMenuModel("Retenciones");
        List<SubMenuModel> subDebtsToPayRecyclerMenu = new ArrayList<SubMenuModel>();
            subDebtsToPayRecyclerMenu.add(debtsToPayRecycler);
            subDebtsToPayRecyclerMenu.add(debtsToPayRetentionProviderRecycler);

            providerDebtsToPay = new SubMenuModel("Proveedores");
            debtsToPay = new SubMenuModel("Cuentas por Pagar");
            debtsToPayManagerMenu = new SubMenuModel("Administrador de Documentos",subDebtsToPayManagerMenu);
            debtsToPayRecyclerMenu = new SubMenuModel("Papelera",subDebtsToPayRecyclerMenu);

        List<SubMenuModel> subBandDebtsToPay = new ArrayList<>();
            subBandDebtsToPay.add(providerDebtsToPay);
            subBandDebtsToPay.add(debtsToPay);
            subBandDebtsToPay.add(debtsToPayManagerMenu);
            subBandDebtsToPay.add(debtsToPayRecyclerMenu);

        bandDebtsToPay = new MenuItemPanel("Cuentas por Pagar", DrawerIcon.Type.BANKS, subBandDebtsToPay, null);
        addMenuItem(bandDebtsToPay);
    }

    /**
     * Builds the banking section; the groups hold eight, five and eight leaves, and all appear as
     * level-3 labels.
     */
    private void buildMenuBank(){
            bank = new SubMenuModel("Bancos");
            beneficiary = new SubMenuModel("Beneficiarios");
            accountAccounting = new SubMenuModel("Cuentas Contables");
            cardTypes = new SubMenuModel("Tipos de Tarjetas");
            bankSalesPoint = new SubMenuModel("Puntos de Ventas");
            paymentMethodOtherType = new SubMenuModel("Tipo Forma de Pago Otros");
        List<SubMenuModel> subBankRecords = new ArrayList<SubMenuModel>();
            subBankRecords.add(bank);
            subBankRecords.add(beneficiary);
            subBankRecords.add(accountAccounting);
            subBankRecords.add(cardTypes);
            subBankRecords.add(bankSalesPoint);
            subBankRecords.add(paymentMethodOtherType);

            bankDocumentManager = new SubMenuModel("Transacciones Bancarias");
            cashBoxDocumentManager = new SubMenuModel("Transacciones de Caja Chica");
            paymentMethodManager = new SubMenuModel("Formas de Pago");
            transferBankTransactionPaymentMethodDocumentManager = new SubMenuModel("Transferencia de Movimientos Bancarios");
            depositPhysicalPaymentMethodDocumentManager = new SubMenuModel("Depósitos de Cheque y Efectivo");
            bankSalesPointDocumentManager = new SubMenuModel("Cierres de Punto de Ventas Bancario");
            payPaymentOrderPaymentMethodDocumentManager = new SubMenuModel("Pagos de Órdenes de Pago");
            megasoftBankSalesPointDocumentManager = new SubMenuModel("Cierres de Punto de Ventas Bancario Megasoft");
        List<SubMenuModel> subBankDocumentManagerMenu = new ArrayList<SubMenuModel>();
            subBankDocumentManagerMenu.add(bankDocumentManager);
            subBankDocumentManagerMenu.add(cashBoxDocumentManager);
            subBankDocumentManagerMenu.add(paymentMethodManager);
            subBankDocumentManagerMenu.add(transferBankTransactionPaymentMethodDocumentManager);
            subBankDocumentManagerMenu.add(depositPhysicalPaymentMethodDocumentManager);
            subBankDocumentManagerMenu.add(bankSalesPointDocumentManager);
            subBankDocumentManagerMenu.add(payPaymentOrderPaymentMethodDocumentManager);
            subBankDocumentManagerMenu.add(megasoftBankSalesPointDocumentManager);

            paymentMethodBankTransactionReceivedManager = new SubMenuModel("Movimientos Bancarios");
            paymentMethodPhysicalReceivedManager = new SubMenuModel("Cheques y Efectivo");
            paymentMethodBankSalesPointReceivedManager = new SubMenuModel("Punto de Ventas");
            paymentMethodPaymentOrderReceivedManager = new SubMenuModel("Órdenes de Pagos");
            paymentMethodMegasoftCardServiceConciliation = new SubMenuModel("Punto de Ventas Megasoft");
        List<SubMenuModel> subPaymentMethodManagerModule = new ArrayList<SubMenuModel>();
            subPaymentMethodManagerModule.add(paymentMethodBankTransactionReceivedManager);
            subPaymentMethodManagerModule.add(paymentMethodPhysicalReceivedManager);
            subPaymentMethodManagerModule.add(paymentMethodBankSalesPointReceivedManager);
            subPaymentMethodManagerModule.add(paymentMethodPaymentOrderReceivedManager);
            subPaymentMethodManagerModule.add(paymentMethodMegasoftCardServiceConciliation);

            bankDocumentManagerRecycler = new SubMenuModel("Transacciones Bancarias");
            cashBoxDocumentManagerRecycler = new SubMenuModel("Transacciones de Caja Chica");
            paymentMethodRecycler = new SubMenuModel("Formas de Pago");
            transferBankTransactionPaymentMethodRecycler = new SubMenuModel("Transferencia de Movimientos Bancarios");
            depositPhysicalPaymentMethodRecycler = new SubMenuModel("Depósitos de Cheque y Efectivo");
            bankSalesPointRecycler = new SubMenuModel("Cierres de Punto de Ventas Bancario");
            payPaymentOrderPaymentMethodRecycler = new SubMenuModel("Pagos de Órdenes de Pago");
            megasoftBankSalesPointRecycler = new SubMenuModel("Cierres de Punto de Ventas Bancario Megasoft");
        List<SubMenuModel> subBankRecyclerMenu = new ArrayList<SubMenuModel>();
            subBankRecyclerMenu.add(bankDocumentManagerRecycler);
            subBankRecyclerMenu.add(cashBoxDocumentManagerRecycler);
            subBankRecyclerMenu.add(paymentMethodRecycler);
            subBankRecyclerMenu.add(transferBankTransactionPaymentMethodRecycler);
            subBankRecyclerMenu.add(depositPhysicalPaymentMethodRecycler);
            subBankRecyclerMenu.add(bankSalesPointRecycler);
            subBankRecyclerMenu.add(payPaymentOrderPaymentMethodRecycler);
            subBankRecyclerMenu.add(megasoftBankSalesPointRecycler);

            bankRecords = new SubMenuModel("Fichas",subBankRecords);
            bankAccount = new SubMenuModel("Cuentas Bancarias");
            cashBox = new SubMenuModel("Caja Chica");
            bankDocumentManagerMenu = new SubMenuModel("Administrador de Documentos",subBankDocumentManagerMenu);
            bankRecyclerMenu = new SubMenuModel("Papelera",subBankRecyclerMenu);
            bankSummary = new SubMenuModel("Movimientos Bancarios");
            cashBoxSummary = new SubMenuModel("Movimientos Caja Chica");
            // Five reconciliation leaves grouped under one expandable row.
            paymentMethodManagerModule = new SubMenuModel("Conciliación de Formas de Pago",subPaymentMethodManagerModule);

        // The order here places account and summary rows next to each other rather than following
        // creation order.
        List<SubMenuModel> subBandBank = new ArrayList<>();
            subBandBank.add(bankRecords);
            subBandBank.add(bankAccount);
            subBandBank.add(bankSummary);
            subBandBank.add(cashBox);
            subBandBank.add(cashBoxSummary);
            subBandBank.add(paymentMethodManagerModule);
            subBandBank.add(bankDocumentManagerMenu);
            subBandBank.add(bankRecyclerMenu);

        bandBank = new MenuItemPanel("Bancos", DrawerIcon.Type.ANALYTICS, subBandBank, null);
        addMenuItem(bandBank);
    }

    /**
     * Builds the configuration section, the largest tree; web nests two more levels, of which only
     * the first level under it is drawn, with the deeper ones reachable only through search
     * matching.
     */
    private void buildMenuSettings(){
            emailsAccount = new SubMenuModel("Emails");
            company = new SubMenuModel("Empresa");
            taxClass = new SubMenuModel("Tipos de Impuestos");
            taxTypes = new SubMenuModel("Impuestos");
            stations = new SubMenuModel("Estaciones");
            numbering = new SubMenuModel("Numeraciones");
            connection = new SubMenuModel("Conexión");
            properties = new SubMenuModel("Propiedades");
            tools = new SubMenuModel("Herramientas");
            skin = new SubMenuModel("Estilos");
            telegramBotConfiguration = new SubMenuModel("Configurar Telegram");
            telegramBotUsers = new SubMenuModel("Usuarios Telegram");
        List<SubMenuModel> subCompanyRecords = new ArrayList<SubMenuModel>();
            subCompanyRecords.add(emailsAccount);
            subCompanyRecords.add(company);
            subCompanyRecords.add(taxClass);
            subCompanyRecords.add(taxTypes);
            subCompanyRecords.add(stations);
            subCompanyRecords.add(numbering);
            subCompanyRecords.add(connection);
            subCompanyRecords.add(properties);
            subCompanyRecords.add(tools);
            subCompanyRecords.add(skin);
            subCompanyRecords.add(telegramBotConfiguration);
            subCompanyRecords.add(telegramBotUsers);

            profileImages = new SubMenuModel("Imágenes de Perfil");
            profiles = new SubMenuModel("Perfiles");
            users = new SubMenuModel("Usuarios");
            usersAuthorizationManager = new SubMenuModel("Autorizaciones");
            usersSesionManager = new SubMenuModel("Sesiones");
            eventAuditManager = new SubMenuModel("Auditoria de Eventos");
            userRecoveryCredentialManager = new SubMenuModel("Recuperación de Claves");
            postgresConnectionManager = new SubMenuModel("Conexiones Postgres");
            notificationManager = new SubMenuModel("Notificaciones");
            messagesManager = new SubMenuModel("Mensajes");
            specialKeyUsageManager = new SubMenuModel("Uso de Claves Especiales");
            licenseHashManager = new SubMenuModel("Activación de Licencia");
            tableAuditManager = new SubMenuModel("Cambios Postgres");
            auditManager = new SubMenuModel("Auditorías");
        List<SubMenuModel> subSecurity = new ArrayList<SubMenuModel>();
            subSecurity.add(profileImages);
            subSecurity.add(profiles);
            subSecurity.add(users);
            subSecurity.add(usersAuthorizationManager);
            subSecurity.add(usersSesionManager);
            subSecurity.add(eventAuditManager);
            subSecurity.add(userRecoveryCredentialManager);
            subSecurity.add(postgresConnectionManager);
            subSecurity.add(notificationManager);
            subSecurity.add(messagesManager);
            subSecurity.add(specialKeyUsageManager);
            subSecurity.add(licenseHashManager);
            subSecurity.add(tableAuditManager);
            subSecurity.add(auditManager);
            backupDatabase = new SubMenuModel("Respaldo de Datos");
            restoreDatabase = new SubMenuModel("Recuperar Respaldo de Datos");
            maintenanceDatabase = new SubMenuModel("Mantenimiento de Base de Datos");
            managerDatabaseOperations = new SubMenuModel("Administrador de Operaciones de Base de Datos");
        List<SubMenuModel> subDatabase = new ArrayList<SubMenuModel>();
            subDatabase.add(backupDatabase);
            subDatabase.add(restoreDatabase);
            subDatabase.add(maintenanceDatabase);
            subDatabase.add(managerDatabaseOperations);

            formatEditor = new SubMenuModel("Editor de Formatos");
            listEditor = new SubMenuModel("Editor de Listados");
            lists = new SubMenuModel("Listas");
        List<SubMenuModel> subReportEditor = new ArrayList<SubMenuModel>();
            subReportEditor.add(formatEditor);
            subReportEditor.add(listEditor);
            subReportEditor.add(lists);

            fiscalModelTheFactory = new SubMenuModel("The Factory HKA");
            fiscalModelBematech = new SubMenuModel("Bematech");
            fiscalModelPnp = new SubMenuModel("Pnp");
            fiscalModelElepos = new SubMenuModel("Elepos");
            fiscalModelNetsoft = new SubMenuModel("Netsoft");
            fiscalModelEcrsDevtech = new SubMenuModel("ECRS Devtech");
            fiscalModelEcrsSewoo = new SubMenuModel("ECRS Sewoo");
            fiscalModelQuantum = new SubMenuModel("Quantum");
            fiscalModelAEG = new SubMenuModel("AEG");
            theFactoryPrinterConnection = new SubMenuModel("Conectar The Factory HKA");
            bematechPrinterConnection = new SubMenuModel("Conectar Bematech");
            pnpPrinterConnection = new SubMenuModel("Conectar Pnp");
            eleposPrinterConnection = new SubMenuModel("Conectar Elepos");
            netsoftPrinterConnection = new SubMenuModel("Conectar Netsoft");
            ecrsDevtechPrinterConnection = new SubMenuModel("Conectar ECRS Devtech");
            ecrsSewooPrinterConnection = new SubMenuModel("Conectar ECRS Sewoo");
            quantumPrinterConnection = new SubMenuModel("Conectar Quantum");
            aegPrinterConnection = new SubMenuModel("Conectar AEG");
            fiscalPrinterDocumentManager = new SubMenuModel("Operaciones Fiscales");
        List<SubMenuModel> subFiscalModels = new ArrayList<SubMenuModel>();
            subFiscalModels.add(fiscalModelTheFactory);
            subFiscalModels.add(fiscalModelBematech);
            subFiscalModels.add(fiscalModelPnp);
            subFiscalModels.add(fiscalModelElepos);
            subFiscalModels.add(fiscalModelNetsoft);
            subFiscalModels.add(fiscalModelEcrsDevtech);
            subFiscalModels.add(fiscalModelEcrsSewoo);
            subFiscalModels.add(fiscalModelQuantum);
            subFiscalModels.add(fiscalModelAEG);
            subFiscalModels.add(theFactoryPrinterConnection);
            subFiscalModels.add(bematechPrinterConnection);
            subFiscalModels.add(pnpPrinterConnection);
            subFiscalModels.add(eleposPrinterConnection);
            subFiscalModels.add(netsoftPrinterConnection);
            subFiscalModels.add(ecrsDevtechPrinterConnection);
            subFiscalModels.add(ecrsSewooPrinterConnection);
            subFiscalModels.add(quantumPrinterConnection);
            subFiscalModels.add(aegPrinterConnection);
            // Nineteen entries, so this level-3 list is the longest; the sidebar scrolls once
            // expanded content exceeds the visible height.
            subFiscalModels.add(fiscalPrinterDocumentManager);

            digitalPrinterTheFactory = new SubMenuModel("Conectar The Factory HKA");
            digitalPrinterCGDigital = new SubMenuModel("Conectar CG Digital");
            digitalPrinterNovus = new SubMenuModel("Conectar Novus");
            digitalPrinterUnidigital = new SubMenuModel("Conectar Unidigital");
            digitalPrinterOperationManager = new SubMenuModel("Operaciones con Imprenta Digital");
            digitalPrinterDocumentManager = new SubMenuModel("Documentos en Imprenta Digital");
        List<SubMenuModel> subDigitalPrinterMenu = new ArrayList<SubMenuModel>();
            subDigitalPrinterMenu.add(digitalPrinterTheFactory);
            subDigitalPrinterMenu.add(digitalPrinterCGDigital);
            subDigitalPrinterMenu.add(digitalPrinterNovus);
            subDigitalPrinterMenu.add(digitalPrinterUnidigital);
            subDigitalPrinterMenu.add(digitalPrinterOperationManager);
            subDigitalPrinterMenu.add(digitalPrinterDocumentManager);

            electronicScale = new SubMenuModel("Conectar Balanza");
            labelScale = new SubMenuModel("Balanza de Etiquetas");
            electronicScaleDocumentManager = new  SubMenuModel("Operaciones con Balanza");
        List<SubMenuModel> subScale = new ArrayList<SubMenuModel>();
            subScale.add(electronicScale );
            subScale.add(labelScale);
            subScale.add(electronicScaleDocumentManager);

            fiscalDrawerConnection = new SubMenuModel("Conectar Gaveta");
            fiscalDrawerManager = new SubMenuModel("Operaciones con Gavetas");
        List<SubMenuModel> subFiscalDrawer = new ArrayList<SubMenuModel>();
            subFiscalDrawer.add(fiscalDrawerConnection);
            subFiscalDrawer.add(fiscalDrawerManager);

            electronicPriceViewerConnection = new SubMenuModel("Conectar Visor de Precio con Conexión Directa al CPU");
            electronicPriceViewerManager = new SubMenuModel("Administrador de Operaciones con Visor de Precio");
        List<SubMenuModel> subElectronicPriceViewer = new ArrayList<SubMenuModel>();
            subElectronicPriceViewer.add(electronicPriceViewerConnection);
            subElectronicPriceViewer.add(electronicPriceViewerManager);

            megasoftService = new SubMenuModel("Configurar Servicio");
            megasoftCardTypes= new SubMenuModel("Tipos de Tarjetas");
            megasoftServiceServicesManager = new SubMenuModel("Administrador de Servicios con Megasoft");
        List<SubMenuModel> subMegasoft = new ArrayList<SubMenuModel>();
            subMegasoft.add(megasoftService);
            subMegasoft.add(megasoftCardTypes);
            subMegasoft.add(megasoftServiceServicesManager);

            cloudSynchronizationStackManager = new SubMenuModel("Pila");
            cloudSynchronizationManager = new SubMenuModel("Sincronizaciones");
        List<SubMenuModel> subCloudSynchronizationManagerMenu = new ArrayList<SubMenuModel>();
            subCloudSynchronizationManagerMenu.add(cloudSynchronizationStackManager);
            subCloudSynchronizationManagerMenu.add(cloudSynchronizationManager);
            cloud = new SubMenuModel("Cloud");
            cloudSynchronizationManagerMenu = new SubMenuModel("Administrador",subCloudSynchronizationManagerMenu);
        List<SubMenuModel> subCloudModule = new ArrayList<SubMenuModel>();
            subCloudModule.add(cloud);
            subCloudModule.add(cloudSynchronizationManagerMenu);
            portalWeb= new SubMenuModel("Portal Web");
            // cloudModule and portalWebModule are themselves parents, yet under web they are
            // level-3 entries and are drawn as plain labels.
            cloudModule = new SubMenuModel("Cloud",subCloudModule);
        List<SubMenuModel> subPortalWebModule = new ArrayList<SubMenuModel>();
            subPortalWebModule.add(portalWeb);
            portalWebModule = new SubMenuModel("Portal Web",subPortalWebModule);
        List<SubMenuModel> subWeb = new ArrayList<SubMenuModel>();
            subWeb.add(cloudModule);
            subWeb.add(portalWebModule);

            companyRecords = new SubMenuModel("Empresa", subCompanyRecords);
            database = new SubMenuModel("Base de Datos", subDatabase);
            security = new SubMenuModel("Seguridad", subSecurity);
            browsersEditor = new SubMenuModel("Editor de Browsers");
            reportEditor = new SubMenuModel("Editor de Informes",subReportEditor);
            scale = new SubMenuModel("Balanzas", subScale);
            electronicPriceViewer = new SubMenuModel("Visores de Precios", subElectronicPriceViewer);
            fiscalDrawer = new SubMenuModel("Gavetas Electrónicas",subFiscalDrawer);
            fiscalPrinterMenu = new SubMenuModel("Impresora Fiscal",subFiscalModels);
            digitalPrinterMenu = new SubMenuModel("Imprenta Digital",subDigitalPrinterMenu);
            megasoft = new SubMenuModel("Megasoft",subMegasoft) ;
            web = new SubMenuModel("Web",subWeb);

        List<SubMenuModel> subBandSettings = new ArrayList<>();
            subBandSettings.add(companyRecords);
            subBandSettings.add(security);
            subBandSettings.add(database);
            subBandSettings.add(browsersEditor);
            subBandSettings.add(reportEditor);
            subBandSettings.add(fiscalPrinterMenu);
            subBandSettings.add(digitalPrinterMenu);
            subBandSettings.add(scale);
            subBandSettings.add(electronicPriceViewer);
            subBandSettings.add(fiscalDrawer);
            subBandSettings.add(megasoft);
            subBandSettings.add(web);
            
        // Settings icon; the unused CONFIG type draws a different gear.
        bandSettings = new MenuItemPanel("Configuración", DrawerIcon.Type.SETTINGS, subBandSettings, null);
        addMenuItem(bandSettings);
    }

    /**
     * Builds the help section; its user-session and fiscal-query groups each become expandable
     * rows.
     */
    private void buildMenuHelp(){
            cneDataQuery= new SubMenuModel("CNE");seniatDataQuery= new SubMenuModel("SENIAT");
        List<SubMenuModel> subFiscalDataQuery = new ArrayList<SubMenuModel>();
            subFiscalDataQuery.add(cneDataQuery);subFiscalDataQuery.add(seniatDataQuery);
            suspendSession = new SubMenuModel("Suspender Sesión");
        List<SubMenuModel> subUserSession = new ArrayList<SubMenuModel>();
            subUserSession.add(suspendSession);
            userSession = new SubMenuModel("Sesión de Usuario",subUserSession);
            remoteAccess= new SubMenuModel("Solicitar Acceso Remoto");
            fiscalDataQuery = new SubMenuModel("Consultar Datos Fiscales",subFiscalDataQuery);
            about = new SubMenuModel("Acerca de");
        List<SubMenuModel> subBandAbout = new ArrayList<>();
            subBandAbout.add(userSession);
            subBandAbout.add(remoteAccess);
            subBandAbout.add(fiscalDataQuery);
            subBandAbout.add(about);
        bandAbout = new MenuItemPanel("Ayuda", DrawerIcon.Type.HELP, subBandAbout, null);
        addMenuItem(bandAbout);
    }

    /**
     * Both steps are needed: the list drives filtering, theming, compaction and single selection,
     * while the container is what displays the panel.
     */
    private void addMenuItem(MenuItemPanel item) {
        menuItems.add(item);
        menuContainer.add(item);
    }

    // Abre una ventana interna en el escritorio, desplazada según las ventanas ya abiertas
    private void openInternalWindow(String title) {
        JInternalFrame frame = new JInternalFrame(title, true, true, true, true);
        frame.setSize(400, 280);
        frame.setLocation(30 + desktopPane.getAllFrames().length * 20, 30 + desktopPane.getAllFrames().length * 20);

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.WHITE);
        JLabel label = new JLabel(title, SwingConstants.CENTER);
        label.setFont(new Font("Segoe UI", Font.BOLD, 15));
        panel.add(label, BorderLayout.CENTER);

        frame.add(panel);
        // The frame is made visible and added before setSelected, since selecting a frame that is
        // not in a desktop has no effect; a vetoed selection is ignored and leaves it unselected.
        frame.setVisible(true);
        desktopPane.add(frame);
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException ignored) {}
    }

    /**
     * Modal dialog: setVisible blocks the caller until Cerrar disposes it or the window is closed.
     */
    private void openDialog(String title) {
        JDialog dialog = new JDialog(this, title, true);
        dialog.setSize(350, 200);
        dialog.setLocationRelativeTo(this);

        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel(title, SwingConstants.CENTER);
        label.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        panel.add(label, BorderLayout.CENTER);

        JButton btnClose = new JButton("Cerrar");
        btnClose.addActionListener(e -> dialog.dispose());
        panel.add(btnClose, BorderLayout.SOUTH);

        dialog.add(panel);
        dialog.setVisible(true);
    }

    /**
     * Lowercases and trims once, so a whitespace-only query counts as empty and restores the full
     * menu; each panel then decides its own visibility, and the container is revalidated because
     * hidden rows change the BoxLayout heights.
     */
    private void filterMenu() {
        String query = txtSearch.getText().toLowerCase().trim();
        for (MenuItemPanel item : menuItems) {
            item.applyFilter(query);
        }
        menuContainer.revalidate();
        menuContainer.repaint();
    }

    // Colapsa o expande el sidebar con una animación de ancho por pasos
    private void toggleSidebar() {
        isExpanded = !isExpanded;
        int targetWidth = isExpanded ? EXPANDED_WIDTH : COLLAPSED_WIDTH;

        // Only text-bearing widgets are hidden; the avatar, theme switch and toggle button stay
        // visible in compact mode.
        lblLogo.setVisible(isExpanded);
        txtSearch.setVisible(isExpanded);
        searchContainer.setVisible(isExpanded);
        lblUserName.setVisible(isExpanded);
        lblUserRole.setVisible(isExpanded);
        lblThemeStatus.setVisible(isExpanded);
        btnLogout.setVisible(isExpanded);

        // Compact panels hide their labels and arrows and close their submenus, leaving only
        // icons.
        for (MenuItemPanel item : menuItems) {
            item.setCompact(!isExpanded);
        }

        // A plain thread is used so the sleeps between steps do not block the event thread; each
        // width change is posted back through invokeLater. The direction and the width the last
        // applied step set are read here, on the event thread, so the animation always begins
        // where the sidebar is now, and only the newest animation moves it.
        boolean expanding = isExpanded;
        int startWidth = sidebar.getPreferredSize().width;
        int animationId = ++sidebarAnimationId;
        new Thread(() -> {
            int currentWidth = startWidth;
            int step = expanding ? 15 : -15;
            while ((expanding && currentWidth < targetWidth) || (!expanding && currentWidth > targetWidth)) {
                currentWidth += step;
                // Clamps an overshoot to the target, so a width that is not a multiple of 15 away
                // from the target still finishes exactly on it.
                if ((expanding && currentWidth > targetWidth) || (!expanding && currentWidth < targetWidth)) {
                    currentWidth = targetWidth;
                }
                // Copies the loop value into a local that the lambda can capture, since the loop
                // variable itself changes.
                int w = currentWidth;
                SwingUtilities.invokeLater(() -> {
                    if (animationId != sidebarAnimationId) return;
                    // The west region reads only the preferred width, so revalidating makes the
                    // layout shrink or grow the sidebar to w.
                    sidebar.setPreferredSize(new Dimension(w, sidebar.getHeight()));
                    sidebar.revalidate();
                    sidebar.repaint();
                });
                try {
                    // About 8 ms per step; the twelve steps of a full toggle take roughly a tenth
                    // of a second plus scheduling delays.
                    Thread.sleep(8L);
                } catch (InterruptedException ignored) {}
            }
        }).start();
    }

    /**
     * Modelo para el menú, soportando submenús anidados de 3 niveles y separadores
     */
    public static class SubMenuModel {
        /**
         * Display text, also what applyFilter matches against after lowercasing.
         */
        String name;
        /**
         * Set only by the action constructor; nodes built otherwise keep null, and their labels
         * only change the highlight when clicked.
         */
        MenuActionListener action;
        /**
         * Defaults to an empty list; the two-argument constructor replaces it with the caller's
         * list reference, which a leaf check then reads as having children.
         */
        List<SubMenuModel> children = new ArrayList<>();
        boolean isSeparator = false;

        public SubMenuModel(String name) {
            this.name = name;
        }

        public SubMenuModel(String name, List<SubMenuModel> children) {
            this.name = name;
            this.children = children;
        }

        /**
         * The only constructor that stores a click action; createSubLabel runs it after updating
         * the selection.
         */
        public SubMenuModel(String name, MenuActionListener action) {
            this.name = name;
            this.action = action;
        }

        /**
         * An empty-named node flagged as a separator; MenuItemPanel draws it as a line, and
         * applyFilter never matches it, so it stays visible only while the section title matches.
         */
        public static SubMenuModel createSeparator() {
            SubMenuModel s = new SubMenuModel("");
            s.isSeparator = true;
            return s;
        }
    }

    // Gestión de selección única de sub-elementos para cambiar sus colores (resaltado con color de acento y negrita)
    private void setSelectedSubLabel(JLabel label) {
        if (currentlySelectedSubLabel != null && currentlySelectedSubLabel != label) {
            currentlySelectedSubLabel.setForeground(textSecondary);
            currentlySelectedSubLabel.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        }
        currentlySelectedSubLabel = label;
        if (currentlySelectedSubLabel != null) {
            currentlySelectedSubLabel.setForeground(accentColor); // Color de acento
            currentlySelectedSubLabel.setFont(new Font("Segoe UI", Font.BOLD, 12)); // Negrita
        }
    }

    /**
     * Componente interactivo del menú
     */
    private class MenuItemPanel extends JPanel {
        /**
         * Immutable configuration given to the constructor; subItems may be null, as for the
         * Dashboard entry.
         */
        private final String title;
        private final DrawerIcon.Type iconType;
        private final List<SubMenuModel> subItems;
        private final MenuActionListener directAction;

        /**
         * isSelected drives the header highlight, isSubMenuOpen remembers the user's expand state
         * across searches, and isCompact blocks expanding while collapsed.
         */
        private boolean isSelected = false;
        private boolean isSubMenuOpen = false;
        private boolean isCompact = false;

        private final JPanel header;
        private final JPanel subMenuPanel;
        private final JLabel lblIcon;
        private final JLabel lblText;
        private final JLabel lblArrow;

        // Listas para la paleta dinámica de temas en tiempo real
        private final List<JLabel> allSubLabels = new ArrayList<>();
        /**
         * Separators are tracked only so refreshTheme can visit them; their paint override reads
         * borderLine directly.
         */
        private final List<JSeparator> allSeparators = new ArrayList<>();

        // Árbol en memoria de los sub-componentes para realizar los filtrados
        private final List<SubMenuNode> nodes = new ArrayList<>();

        /**
         * One node per drawn row: container and childPanel are set only for level-2 rows that have
         * children; leaf and separator rows carry just the element.
         */
        private class SubMenuNode {
            JPanel container;      // Para los sub-menú de nivel 2
            JComponent element;    // Puede ser un JLabel (item) o JSeparator
            JPanel childPanel;     // Para los niveles de los elementos hijos (Nivel 3)
            SubMenuModel model;

            SubMenuNode(JPanel container, JComponent element, JPanel childPanel, SubMenuModel model) {
                this.container = container;
                this.element = element;
                this.childPanel = childPanel;
                this.model = model;
            }
        }

        /**
         * Builds a header row and a hidden submenu panel, creating a label or expandable row for
         * each second-level model and recording every drawn row in nodes for filtering.
         */
        public MenuItemPanel(String title, DrawerIcon.Type iconType, List<SubMenuModel> subItems, MenuActionListener directAction) {
            this.title = title;
            this.iconType = iconType;
            this.subItems = subItems;
            this.directAction = directAction;

            setOpaque(false);
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setAlignmentX(Component.LEFT_ALIGNMENT);

            // 1. CABECERA DEL PADRE
            header = new JPanel(new BorderLayout()) {
                // After the normal background, a selected header gets a 4-pixel accent strip along
                // its left edge.
                @Override
                protected void paintComponent(Graphics g) {
                    super.paintComponent(g);
                    if (isSelected) {
                        Graphics2D g2 = (Graphics2D) g;
                        g2.setColor(accentColor);
                        g2.fillRect(0, 0, 4, getHeight());
                    }
                }
            };
            header.setOpaque(false);
            // Sixteen pixels on each side; with the 16-pixel icon this keeps the icon visible
            // inside the 70-pixel collapsed width.
            header.setBorder(new EmptyBorder(0, 16, 0, 16));
            // Preferred width is EXPANDED_WIDTH, and the maximum height pins the header at
            // ITEM_HEIGHT inside the vertical BoxLayout.
            header.setPreferredSize(new Dimension(EXPANDED_WIDTH, ITEM_HEIGHT));
            header.setMaximumSize(new Dimension(Integer.MAX_VALUE, ITEM_HEIGHT));
            header.setAlignmentX(Component.LEFT_ALIGNMENT);
            header.setCursor(new Cursor(Cursor.HAND_CURSOR));

            // Icons are created with the unselected color; setSelected swaps in an accent version.
            lblIcon = new JLabel(new DrawerIcon(iconType, textSecondary));
            lblText = new JLabel(title);
            lblText.setFont(new Font("Segoe UI", Font.PLAIN, 13));
            lblText.setForeground(textSecondary);
            lblText.setBorder(new EmptyBorder(0, 12, 0, 0));

            lblArrow = new JLabel(new DrawerIcon(DrawerIcon.Type.ARROW_DOWN, textSecondary));
            // The arrow only appears for sections that actually have children.
            lblArrow.setVisible(subItems != null && !subItems.isEmpty());

            JPanel leftPanel = new JPanel(new BorderLayout());
            leftPanel.setOpaque(false);
            leftPanel.add(lblIcon, BorderLayout.WEST);
            leftPanel.add(lblText, BorderLayout.CENTER);

            header.add(leftPanel, BorderLayout.WEST);
            header.add(lblArrow, BorderLayout.EAST);

            // 2. SUBMENÚ (NIVEL 2 Y NIVEL 3)
            subMenuPanel = new JPanel();
            subMenuPanel.setOpaque(false);
            subMenuPanel.setLayout(new BoxLayout(subMenuPanel, BoxLayout.Y_AXIS));
            subMenuPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            // Starts collapsed; a header click toggles it, and applyFilter may force it open
            // during a search.
            subMenuPanel.setVisible(false);

            if (subItems != null) {
                for (SubMenuModel sub : subItems) {
                    if (sub.isSeparator) {
                        // Level-2 separators are inset 44 pixels on both sides, aligned with
                        // level-2 text.
                        JSeparator sep = createSubSeparator(44, 44);
                        allSeparators.add(sep);
                        subMenuPanel.add(sep);
                        nodes.add(new SubMenuNode(null, sep, null, sub));
                        continue;
                    }

                    // Rows without children become plain labels; rows with children get an
                    // expandable header and a nested level-3 panel.
                    if (sub.children.isEmpty()) {
                        // SUBMENÚ DE NIVEL 2 EN ÚLTIMO NIVEL
                        JLabel lblSub = createSubLabel(sub.name, 44, sub.action);
                        allSubLabels.add(lblSub);
                        subMenuPanel.add(lblSub);
                        nodes.add(new SubMenuNode(null, lblSub, null, sub));
                    } else {
                        // SUBMENÚ DE NIVEL 2 TIENE HIJOS (NIVEL 3)
                        JPanel level2Header = new JPanel(new BorderLayout());
                        level2Header.setOpaque(false);
                        level2Header.setAlignmentX(Component.LEFT_ALIGNMENT);
                        level2Header.setMaximumSize(new Dimension(Integer.MAX_VALUE, 30));
                        level2Header.setCursor(new Cursor(Cursor.HAND_CURSOR));

                        // No action is passed, so pressing the label runs only the selection logic
                        // from createSubLabel plus the toggle listener added below.
                        JLabel lblSubParent = createSubLabel(sub.name, 44, null); // Lógica de color independiente
                        JLabel lblSubArrow = new JLabel(new DrawerIcon(DrawerIcon.Type.ARROW_DOWN, textSecondary));
                        // Right padding keeps the small arrow away from the sidebar edge and the
                        // scroll bar.
                        lblSubArrow.setBorder(new EmptyBorder(0, 0, 0, 16));

                        level2Header.add(lblSubParent, BorderLayout.CENTER);
                        level2Header.add(lblSubArrow, BorderLayout.EAST);

                        // PANEL DE NIVEL 3
                        JPanel level3Panel = new JPanel();
                        level3Panel.setOpaque(false);
                        level3Panel.setLayout(new BoxLayout(level3Panel, BoxLayout.Y_AXIS));
                        level3Panel.setAlignmentX(Component.LEFT_ALIGNMENT);
                        // Each level-3 panel starts closed and is toggled by its own row header,
                        // independently of other rows.
                        level3Panel.setVisible(false);

                        // Children become flat labels indented 64 pixels against 44 for level 2;
                        // their own children, if any, are not drawn.
                        for (SubMenuModel child : sub.children) {
                            if (child.isSeparator) {
                                JSeparator sep = createSubSeparator(64, 64);
                                allSeparators.add(sep);
                                level3Panel.add(sep);
                                nodes.add(new SubMenuNode(null, sep, null, child));
                            } else {
                                JLabel lblChild = createSubLabel(child.name, 64, child.action);
                                allSubLabels.add(lblChild);
                                level3Panel.add(lblChild);
                                nodes.add(new SubMenuNode(null, lblChild, null, child));
                            }
                        }

                        // CONTROLADOR DE EVENTOS DEL SUBMENÚ
                        MouseAdapter subParentListener = new MouseAdapter() {
                            @Override
                            public void mouseEntered(MouseEvent e) {
                                // Hover coloring skips the highlighted label so hovering never
                                // dims the current selection.
                                if (lblSubParent != currentlySelectedSubLabel) {
                                    lblSubParent.setForeground(textPrimary);
                                }
                            }
                            @Override
                            public void mouseExited(MouseEvent e) {
                                if (lblSubParent != currentlySelectedSubLabel) {
                                    lblSubParent.setForeground(textSecondary);
                                }
                            }
                            @Override
                            public void mousePressed(MouseEvent e) {
                                // Marks this section selected, highlights the row label, toggles
                                // its level-3 panel, then revalidates the whole section so the
                                // BoxLayout heights follow the change.
                                selectItem();
                                setSelectedSubLabel(lblSubParent); // Resaltamos la etiqueta padre
                                level3Panel.setVisible(!level3Panel.isVisible());
                                MenuItemPanel.this.revalidate();
                                MenuItemPanel.this.repaint();
                            }
                        };
                        // Swing delivers a mouse event to the deepest component that has a mouse
                        // listener; the label already has one from createSubLabel, so it needs
                        // this listener too, or clicks on the text would never toggle the panel.
                        level2Header.addMouseListener(subParentListener);
                        lblSubParent.addMouseListener(subParentListener);
                        lblSubArrow.addMouseListener(subParentListener);

                        // Added so refreshTheme recolors the row label along with the leaves.
                        allSubLabels.add(lblSubParent);

                        subMenuPanel.add(level2Header);
                        subMenuPanel.add(level3Panel);

                        // Recorded with its container and child panel so applyFilter can show or
                        // hide the whole row and open its level-3 panel.
                        nodes.add(new SubMenuNode(level2Header, lblSubParent, level3Panel, sub));
                    }
                }
            }

            // 3. EVENTOS DEL ENCABEZADO DEL PADRE
            header.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    // Hover paints only unselected headers; a selected header already shows
                    // bgSelected and keeps it.
                    if (!isSelected) {
                        header.setOpaque(true);
                        header.setBackground(bgHover);
                        repaint();
                    }
                }
                @Override
                public void mouseExited(MouseEvent e) {
                    // Turning opacity off reveals the sidebar background again instead of
                    // resetting a color.
                    if (!isSelected) {
                        header.setOpaque(false);
                        repaint();
                    }
                }
                @Override
                public void mousePressed(MouseEvent e) {
                    // Selection first, then clearing any sub-label highlight, then the direct
                    // action, and finally the submenu toggle, which is skipped while compact.
                    selectItem();
                    setSelectedSubLabel(null); // Limpiamos resaltado de submenús
                    if (directAction != null) {
                        directAction.actionPerformed(e);
                    }
                    if (subItems != null && !subItems.isEmpty() && !isCompact) {
                        isSubMenuOpen = !isSubMenuOpen;
                        subMenuPanel.setVisible(isSubMenuOpen);
                        // Only a revalidate is needed because the visibility change alters the
                        // panel's preferred height.
                        MenuItemPanel.this.revalidate();
                    }
                }
            });

            add(header);
            add(subMenuPanel);
        }

        /**
         * Builds one clickable sub-label: leftPadding sets the nesting indent, and the listener
         * handles hover colors and selection before running the action.
         */
        private JLabel createSubLabel(String text, int leftPadding, MenuActionListener action) {
            JLabel lblSub = new JLabel(text);
            lblSub.setFont(new Font("Segoe UI", Font.PLAIN, 12));
            lblSub.setForeground(textSecondary);
            lblSub.setAlignmentX(Component.LEFT_ALIGNMENT);
            lblSub.setHorizontalAlignment(SwingConstants.LEFT);
            // Six pixels above and below plus a 12-point font keep each row within the 30-pixel
            // maximum height.
            lblSub.setBorder(new EmptyBorder(6, leftPadding, 6, 10));
            // The maximum width lets BoxLayout stretch the label across the panel, so the whole
            // row width is clickable.
            lblSub.setMaximumSize(new Dimension(Integer.MAX_VALUE, 30));
            lblSub.setCursor(new Cursor(Cursor.HAND_CURSOR));

            lblSub.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    if (lblSub != currentlySelectedSubLabel) {
                        lblSub.setForeground(textPrimary);
                    }
                }
                @Override
                public void mouseExited(MouseEvent e) {
                    if (lblSub != currentlySelectedSubLabel) {
                        lblSub.setForeground(textSecondary);
                    }
                }
                @Override
                public void mousePressed(MouseEvent e) {
                    // Selection is updated before the action runs, so an action that opens a frame
                    // already sees the new highlight.
                    selectItem();
                    setSelectedSubLabel(lblSub);
                    if (action != null) {
                        action.actionPerformed(e);
                    }
                }
            });
            return lblSub;
        }

        /**
         * Draws one horizontal line at mid-height between the two insets; its color comes from
         * borderLine at paint time, not from the separator's foreground.
         */
        private JSeparator createSubSeparator(int leftPadding, int rightPadding) {
            JSeparator sep = new JSeparator(JSeparator.HORIZONTAL) {
                @Override
                protected void paintComponent(Graphics g) {
                    Graphics2D g2 = (Graphics2D) g.create();
                    g2.setColor(borderLine);
                    int lineY = getHeight() / 2;
                    // For a 250-pixel-wide separator with 44-pixel insets, the line runs from x 44
                    // to x 206.
                    g2.drawLine(leftPadding, lineY, getWidth() - rightPadding, lineY);
                    g2.dispose();
                }
            };
            sep.setAlignmentX(Component.LEFT_ALIGNMENT);
            // A 9-pixel height puts the line at y 4.
            sep.setPreferredSize(new Dimension(EXPANDED_WIDTH, 9));
            sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 9));
            return sep;
        }

        /**
         * Filtrado de búsqueda sobre el título, los sub-elementos de nivel 2 y sus hijos de nivel 3
         */
        public void applyFilter(String query) {
            if (query.isEmpty()) {
                setVisible(true);
                // Clearing a search restores the submenu to the state the user last chose, since
                // searches never change isSubMenuOpen.
                subMenuPanel.setVisible(isSubMenuOpen);
                for (SubMenuNode node : nodes) {
                    if (node.container != null) node.container.setVisible(true);
                    if (node.element != null) node.element.setVisible(true);
                    // Every level-3 panel is closed on clear, even ones the user had opened before
                    // searching.
                    if (node.childPanel != null) node.childPanel.setVisible(false); // Se cierra el nivel 3 de forma predeterminada
                }
                return;
            }

            // A section-title match keeps every row of the section visible, separators included.
            boolean parentMatches = title.toLowerCase().contains(query);
            boolean hasAnyChildMatch = false;

            for (SubMenuNode node : nodes) {
                boolean nodeMatches = false;
                if (!node.model.isSeparator) {
                    nodeMatches = node.model.name.toLowerCase().contains(query);

                    // Verificamos si algún hijo en el Nivel 3 coincide con la búsqueda
                    if (!nodeMatches && node.model.children != null) {
                        for (SubMenuModel child : node.model.children) {
                            if (!child.isSeparator && child.name.toLowerCase().contains(query)) {
                                nodeMatches = true;
                                break;
                            }
                        }
                    }
                }

                boolean matchesFinal = nodeMatches || parentMatches;
                if (node.container != null) node.container.setVisible(matchesFinal);
                if (node.element != null) node.element.setVisible(matchesFinal);
                // Matching rows get their level-3 panel opened, so matched children show without a
                // click.
                if (node.childPanel != null) node.childPanel.setVisible(matchesFinal);

                if (nodeMatches) hasAnyChildMatch = true;
            }

            // The section hides entirely when neither its title nor any row matches; sections with
            // children get their submenu forced open or closed to follow.
            boolean shouldShow = parentMatches || hasAnyChildMatch;
            setVisible(shouldShow);
            if (subItems != null && !subItems.isEmpty()) {
                subMenuPanel.setVisible(shouldShow);
            }
        }

        /**
         * Clears every section in menuItems, then selects this one, so only one header is
         * highlighted across the whole sidebar.
         */
        public void selectItem() {
            for (MenuItemPanel item : menuItems) {
                item.setSelected(false);
            }
            setSelected(true);
        }

        /**
         * Unselected headers turn transparent, letting the sidebar background show; selected ones
         * become opaque with bgSelected, bold accent text and an accent icon.
         */
        public void setSelected(boolean sel) {
            this.isSelected = sel;
            header.setOpaque(sel);
            header.setBackground(sel ? bgSelected : bgSidebar);
            lblText.setForeground(sel ? accentColor : textSecondary);
            lblText.setFont(new Font("Segoe UI", sel ? Font.BOLD : Font.PLAIN, 13));
            lblIcon.setIcon(new DrawerIcon(iconType, sel ? accentColor : textSecondary));
            repaint();
        }

        /**
         * Refresca colores de manera dinámica sin recrear componentes
         */
        public void refreshTheme() {
            header.setBackground(isSelected ? bgSelected : bgSidebar);
            lblText.setForeground(isSelected ? accentColor : textSecondary);
            lblIcon.setIcon(new DrawerIcon(iconType, isSelected ? accentColor : textSecondary));
            lblArrow.setIcon(new DrawerIcon(DrawerIcon.Type.ARROW_DOWN, textSecondary));

            for (JLabel lblSub : allSubLabels) {
                if (lblSub == currentlySelectedSubLabel) {
                    lblSub.setForeground(accentColor);
                } else {
                    lblSub.setForeground(textSecondary);
                }
            }

            for (JSeparator sep : allSeparators) {
                sep.setForeground(borderLine);
                sep.setBackground(borderLine);
            }
        }

        /**
         * Collapsing hides the text, the arrow and the submenu and marks it closed; expanding shows
         * the text and arrow again but leaves the submenu hidden until the next header click opens
         * it.
         */
        public void setCompact(boolean compact) {
            this.isCompact = compact;
            lblText.setVisible(!compact);
            lblArrow.setVisible(!compact && subItems != null);
            if (compact) {
                isSubMenuOpen = false;
                subMenuPanel.setVisible(false);
            }
        }
    }

    // --- UI DELEGATE MODERNO PARA BARRA DE DESPLAZAMIENTO ---
    private class ModernScrollBarUI extends BasicScrollBarUI {
        /**
         * BasicScrollBarUI calls this when the UI is installed, so these colors stay fixed for the
         * life of the instance.
         */
        @Override
        protected void configureScrollBarColors() {
            thumbColor = isDarkMode ? new Color(75, 85, 99) : new Color(209, 213, 219);
            trackColor = bgSidebar;
        }

        @Override
        protected JButton createDecreaseButton(int orientation) {
            return createZeroButton();
        }

        @Override
        protected JButton createIncreaseButton(int orientation) {
            return createZeroButton();
        }

        /**
         * Zero-sized buttons remove the arrow buttons visually while still giving BasicScrollBarUI
         * the button objects it expects.
         */
        private JButton createZeroButton() {
            JButton btn = new JButton();
            btn.setPreferredSize(new Dimension(0, 0));
            btn.setMinimumSize(new Dimension(0, 0));
            btn.setMaximumSize(new Dimension(0, 0));
            return btn;
        }

        @Override
        protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
            // The track is filled with bgSidebar read at paint time, so it blends into the sidebar
            // in both themes.
            g.setColor(bgSidebar);
            g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
        }

        @Override
        protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
            // An empty thumb occurs when the content fits, and a disabled bar draws no thumb at
            // all.
            if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
                return;
            }

            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(thumbColor);
            // A 2-pixel inset on every side turns the 8-pixel bar into a 4-pixel rounded thumb
            // floating in the track.
            g2.fillRoundRect(thumbBounds.x + 2, thumbBounds.y + 2,
                    thumbBounds.width - 4, thumbBounds.height - 4, 6, 6);
            g2.dispose();
        }
    }

    // --- SWITCH CUSTOM UI DELEGATE ---
    private class SwitchUI extends BasicToggleButtonUI {
        /**
         * Paints the whole switch itself, without calling super: a pill whose arc equals its
         * height, then a white knob inset 2 pixels. For 42 by 20 the knob is 16 pixels, at x 2
         * when off and x 42 - 16 - 2 = 24 when on.
         */
        @Override
        public void paint(Graphics g, JComponent c) {
            JToggleButton btn = (JToggleButton) c;
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            boolean isSelected = btn.isSelected();
            int width = btn.getWidth();
            int height = btn.getHeight();

            // Fondo del interruptor
            g2.setColor(isSelected ? accentColor : new Color(209, 213, 219));
            // The off color is fixed gray rather than a palette value, so it is the same in both
            // themes.
            g2.fillRoundRect(0, 0, width, height, height, height);

            // Perilla del interruptor
            g2.setColor(Color.WHITE);
            int knobSize = height - 4;
            int xPos = isSelected ? (width - knobSize - 2) : 2;
            g2.fillOval(xPos, 2, knobSize, knobSize);

            g2.dispose();
        }
    }

    /**
     * Icono circular de avatar con las iniciales del usuario.
     * Toma la inicial de la primera palabra y la de la segunda adyacente;
     * el color de fondo se elige de forma determinista a partir del nombre.
     */
    private static class UserAvatarIcon implements Icon {
        /**
         * Initials and color are computed once in the constructor, so the icon never changes after
         * creation.
         */
        private final String initials;
        private final Color backgroundColor;
        private final int size;

        // Paleta de 8 colores
        private static final Color[] DETERMINISTIC_PALETTE = {
                new Color(59, 130, 246),  // Azul
                new Color(16, 185, 129),  // Verde Esmeralda
                new Color(245, 158, 11),  // Naranja Ámbar
                new Color(139, 92, 246),  // Violeta Frío
                new Color(236, 72, 153),  // Rosa Magenta
                new Color(14, 165, 233),  // Cyan
                new Color(20, 184, 166),  // Teal
                new Color(249, 115, 22)   // Naranja Vívido
        };

        /**
         * Size sets the circle diameter and, through paintIcon, a font of 40 percent of it.
         */
        public UserAvatarIcon(String fullName, int size) {
            this.size = size;
            this.initials = extractInitials(fullName);
            this.backgroundColor = calculateColor(fullName);
        }

        /**
         * Null or blank input gives "US". Otherwise the cleaned text is split on runs of
         * whitespace: two or more words give the first letters of the first two words ("alpha beta
         * gamma" gives "AB"), one word gives its first two letters ("alpha" gives "AL") or its
         * single letter, and an empty leftover gives "US".
         */
        private String extractInitials(String fullName) {
            if (fullName == null || fullName.trim().isEmpty()) return "US";

            // Limpieza de títulos y prefijos de cortesía
            String cleaned = fullName.replaceAll("(?i)\\b(Dra?\\.|Lic\\.|Ing\\.|Sr\\.|Sra\\.|Prof\\.)\\b", "").trim();

            // Segmentación por uno o múltiples espacios
            String[] parts = cleaned.split("\\s+");

            // Caso A: dos o más palabras.
            // Toma la PRIMERA palabra y la SEGUNDA adyacente.
            if (parts.length >= 2) {
                char first = parts[0].charAt(0);
                char second = parts[1].charAt(0);
                return ("" + first + second).toUpperCase();
            } else if (parts.length == 1 && parts[0].length() >= 2) {
                // Una sola palabra: extrae las primeras 2 letras
                return parts[0].substring(0, 2).toUpperCase();
            } else if (parts.length == 1 && !parts[0].isEmpty()) {
                return parts[0].substring(0, 1).toUpperCase();
            }

            return "US";
        }

        /**
         * String.hashCode is defined by the string's characters, so a given name maps to the same
         * of the eight palette entries on every run.
         */
        private Color calculateColor(String input) {
            if (input == null || input.isEmpty()) return DETERMINISTIC_PALETTE[0];
            // Proteger al usuario de números de hash negativos en el mapeo de colores
            int colorIndex = Math.abs(input.hashCode()) % DETERMINISTIC_PALETTE.length;
            return DETERMINISTIC_PALETTE[colorIndex];
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

            // Fondo del Círculo
            g2.setColor(backgroundColor);
            g2.fill(new Ellipse2D.Double(x, y, size, size));

            // Iniciales en Blanco
            g2.setColor(Color.WHITE);
            // For the 34-pixel avatar the font size is (int) 13.6 = 13.
            int fontSize = (int) (size * 0.40);
            g2.setFont(new Font("Segoe UI", Font.BOLD, fontSize));

            FontMetrics fm = g2.getFontMetrics();
            int textX = x + (size - fm.stringWidth(initials)) / 2;
            // Centers the font's line box in the circle, then adds the ascent to turn that top
            // into the baseline drawString needs.
            int textY = y + (size - fm.getHeight()) / 2 + fm.getAscent();

            g2.drawString(initials, textX, textY);
            g2.dispose();
        }

        @Override
        public int getIconWidth() { return size; }

        @Override
        public int getIconHeight() { return size; }
    }

    // --- COMPONENTE CUSTOM PARA EL BUSCADOR REDONDEADO ---
    private static class RoundedSearchTextField extends JTextField {
        /**
         * Gray hint text drawn while the field is empty; never null because both writers store the
         * given string.
         */
        private String promptText = "";

        public RoundedSearchTextField(String promptText) {
            this.promptText = promptText;
            // Non-opaque so the superclass does not fill a rectangle over the rounded background
            // that paintComponent draws itself.
            setOpaque(false);
            setMargin(new Insets(6, 12, 6, 12));

            // Invocación tardía de selectAll() al recibir el foco
            addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent evt) {
                    // Deferring the selection lets focus handling and any click-driven caret
                    // placement finish first, so the full text stays selected and the next
                    // keystroke replaces it.
                    SwingUtilities.invokeLater(() -> RoundedSearchTextField.this.selectAll());
                }
            });
        }

        /**
         * Repaints so a new hint shows at once while the field is empty.
         */
        public void setPromptText(String promptText) {
            this.promptText = promptText;
            repaint();
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            g2.setColor(getBackground());
            // One pixel is subtracted from each dimension so the rounded shape stays inside the
            // component bounds.
            g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 16, 16);

            // Text and caret are painted over the rounded fill; because the field is non-opaque,
            // the superclass paints no background of its own.
            super.paintComponent(g2);

            // Dibuja texto explicativo de entrada si está vacío
            if (getText().isEmpty() && !promptText.isEmpty()) {
                g2.setColor(new Color(150, 150, 150));
                g2.setFont(getFont());
                FontMetrics fm = g2.getFontMetrics();
                // The left inset, which comes from the border, is where typed text starts, so the
                // hint lines up with it.
                int x = getInsets().left;
                int y = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
                g2.drawString(promptText, x, y);
            }
            g2.dispose();
        }

        /**
         * Replaces the installed border's painting with a fixed gray rounded outline using the
         * same 16-pixel arc as the fill; the color does not follow the theme.
         */
        @Override
        protected void paintBorder(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(new Color(200, 205, 215));
            g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 16, 16);
            g2.dispose();
        }
    }

    /**
     * Tries the Nimbus look and feel and keeps the default if it cannot be set; the frame is then
     * created and shown on the event thread.
     */
    public static void main(String[] args) {
        // Aspecto Swing Nimbus como base
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch (Exception ignored) {}

        SwingUtilities.invokeLater(() -> {
            new ModernThemeSidebarApp().setVisible(true);
        });
    }

    /**
     * Receives the MouseEvent from the mousePressed that triggered the click.
     */
    @FunctionalInterface
    public interface MenuActionListener {
        void actionPerformed(MouseEvent e);
    }

    /**
     * Icono vectorial dibujado con Java2D
     */
    private static class DrawerIcon implements Icon {
        /**
         * Shape names for the drawn icons; each value has its own case in paintIcon, all within a
         * 16 by 16 box.
         */
        public enum Type {
            LOGO, MENU, DASHBOARD, CART, ANALYTICS, SETTINGS, USER, ARROW_DOWN, CLEAN,
            INVENTORY, SALES, RECEIVABLES, PURCHASES_PAYABLES, BANKS, CONFIG, HELP, REPORTS, LOGOUT
        }
        private final Type type;
        /**
         * Fixed at construction, so recoloring an icon means creating a new DrawerIcon.
         */
        private final Color color;

        public DrawerIcon(Type type, Color color) {
            this.type = type;
            this.color = color;
        }

        /**
         * Draws the shape for type at offset (x, y) on a disposable copy of the Graphics, so the
         * color, stroke and hints do not leak to the caller.
         */
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(color);

            switch (type) {
                case LOGO:
                    g2.fillOval(x, y, 16, 16);
                    break;
                case MENU:
                    // Three 2-pixel bars at y 2, 7 and 12 leave 3-pixel gaps between them.
                    g2.fillRect(x, y + 2, 16, 2);
                    g2.fillRect(x, y + 7, 16, 2);
                    g2.fillRect(x, y + 12, 16, 2);
                    break;
                case DASHBOARD:
                    // Four 7-pixel squares with a 2-pixel gap fill the 16-pixel box exactly: 7 + 2
                    // + 7.
                    g2.fillRect(x, y, 7, 7);
                    g2.fillRect(x + 9, y, 7, 7);
                    g2.fillRect(x, y + 9, 7, 7);
                    g2.fillRect(x + 9, y + 9, 7, 7);
                    break;
                case CART:
                    g2.drawRect(x + 1, y + 2, 14, 9);
                    g2.fillOval(x + 3, y + 12, 3, 3);
                    g2.fillOval(x + 10, y + 12, 3, 3);
                    break;
                case ANALYTICS:
                    g2.fillRect(x + 1, y + 9, 3, 7);
                    g2.fillRect(x + 6, y + 4, 3, 12);
                    g2.fillRect(x + 11, y + 1, 3, 15);
                    break;
                case SETTINGS:
                    g2.drawOval(x + 2, y + 2, 12, 12);
                    g2.drawOval(x + 6, y + 6, 4, 4);
                    break;
                case USER:
                    g2.fillOval(x + 3, y + 1, 10, 10);
                    g2.fillArc(x, y + 9, 16, 10, 0, 180);
                    break;
                case ARROW_DOWN:
                    // A triangle 8 pixels wide and 4 tall, with its point at (7, 10).
                    int[] xPoints = {x + 3, x + 7, x + 11};
                    int[] yPoints = {y + 6, y + 10, y + 6};
                    g2.fillPolygon(xPoints, yPoints, 3);
                    break;
                case CLEAN:
                    g2.fillRect(x + 2, y + 12, 12, 2);
                    g2.drawLine(x + 8, y + 2, x + 8, y + 10);
                    g2.drawArc(x + 4, y + 7, 8, 5, 0, 180);
                    break;
                case INVENTORY:
                    g2.drawRect(x + 1, y + 5, 14, 10);
                    g2.drawLine(x + 1, y + 5, x + 15, y + 5);
                    g2.drawLine(x + 6, y + 8, x + 10, y + 8);
                    break;
                case SALES:
                    int[] xTag = {x + 3, x + 9, x + 14, x + 8};
                    int[] yTag = {y + 3, y + 3, y + 8, y + 14};
                    g2.drawPolygon(xTag, yTag, 4);
                    g2.fillOval(x + 5, y + 5, 2, 2);
                    break;
                case RECEIVABLES:
                    g2.drawRect(x + 1, y + 4, 14, 9);
                    g2.drawOval(x + 6, y + 7, 3, 3);
                    g2.drawLine(x + 13, y + 2, x + 13, y + 4);
                    break;
                case PURCHASES_PAYABLES:
                    g2.drawRect(x + 2, y + 1, 12, 14);
                    g2.drawLine(x + 5, y + 4, x + 11, y + 4);
                    g2.drawLine(x + 5, y + 7, x + 11, y + 7);
                    g2.drawLine(x + 5, y + 10, x + 9, y + 10);
                    break;
                case BANKS:
                    int[] xRoof = {x + 1, x + 8, x + 15};
                    int[] yRoof = {y + 5, y + 1, y + 5};
                    g2.fillPolygon(xRoof, yRoof, 3);
                    g2.fillRect(x + 2, y + 6, 12, 2);
                    g2.fillRect(x + 3, y + 9, 2, 5);
                    g2.fillRect(x + 7, y + 9, 2, 5);
                    g2.fillRect(x + 11, y + 9, 2, 5);
                    g2.fillRect(x + 1, y + 14, 14, 2);
                    break;
                case CONFIG:
                    g2.drawOval(x + 3, y + 3, 10, 10);
                    g2.drawOval(x + 6, y + 6, 4, 4);
                    g2.fillRect(x + 7, y + 1, 2, 2);
                    g2.fillRect(x + 7, y + 13, 2, 2);
                    g2.fillRect(x + 1, y + 7, 2, 2);
                    g2.fillRect(x + 13, y + 7, 2, 2);
                    break;
                case HELP:
                    g2.drawOval(x + 1, y + 1, 14, 14);
                    // The question mark is text, so its exact placement depends on the installed
                    // font's metrics.
                    g2.setFont(new Font("Segoe UI", Font.BOLD, 10));
                    g2.drawString("?", x + 6, y + 12);
                    break;
                case REPORTS:
                    g2.drawRect(x + 1, y + 1, 14, 14);
                    g2.fillRect(x + 3, y + 8, 2, 5);
                    g2.fillRect(x + 7, y + 5, 2, 8);
                    g2.fillRect(x + 11, y + 3, 2, 10);
                    break;
                case LOGOUT:
                    // A thicker round-capped stroke for this icon only; it affects nothing else
                    // because the copy is disposed afterwards.
                    g2.setStroke(new BasicStroke(1.8f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    g2.drawArc(x + 1, y + 2, 8, 12, 90, 180);
                    g2.drawLine(x + 5, y + 2, x + 9, y + 2);
                    g2.drawLine(x + 5, y + 14, x + 9, y + 14);
                    g2.drawLine(x + 7, y + 8, x + 15, y + 8);
                    g2.drawLine(x + 12, y + 5, x + 15, y + 8);
                    g2.drawLine(x + 12, y + 11, x + 15, y + 8);
                    break;
            }
            g2.dispose();
        }

        @Override
        public int getIconWidth() { return 16; }
        @Override
        public int getIconHeight() { return 16; }
    }
}
