/*
 * Swing desktop tool that rewrites NetBeans GUI forms in place so that they use Slate component
 * classes instead of standard Swing and third-party ones. The run button starts a worker thread
 * that walks the chosen folder for directories named View. In each one it pairs every .form file
 * with its .java file and refactors the pair when the Java class extends JDialog or
 * JInternalFrame. refactorFormAndJava makes one pass over the form XML to rewrite class
 * attributes, drop properties and collect variable names, saves the XML, then applies regex edits
 * to the Java source and injects setup calls after initComponents(). Twenty checkboxes switch the
 * rules on and off and are read during the run, while progress text goes to a colored console
 * through log.
 */
package Test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Main window and engine in one class: the Swing fields are built once in initComponentsUI, and
 * the refactoring methods read the checkbox states and write to the console through log.
 */
public class NetBeansRefactorApp extends JFrame {

    /**
     * Holds the absolute path of the folder to process. It is read-only in the UI, so only
     * selectFolder fills it, and executeRefactoring trims it and refuses to run when it is empty.
     */
    private JTextField txtPath;
    private JTextPane txtLog;
    /**
     * Styled document behind txtLog, cached so that log can append colored runs at its end without
     * going back to the pane.
     */
    private StyledDocument docLog;
    private JButton btnBrowse;
    private JButton btnRun;
    private JButton btnClearLog;

    // Selector de reglas
    private JCheckBox chk1, chk2, chk3, chk4, chk5, chk6, chk7;
    /**
     * Each checkbox switches on the rule whose number appears in its label. refactorFormAndJava
     * queries them with isSelected() from the worker thread, so changing a box mid-run can affect
     * files not yet processed.
     */
    private JCheckBox chk8, chk9, chk10, chk11, chk12, chk13, chk14, chk15, chk16, chk17, chk18, chk19;
    private JCheckBox chk20; // Regla para JDateChooser

    /**
     * Builds the whole window up front. The frame is centered on screen, and closing it ends the
     * JVM.
     */
    public NetBeansRefactorApp() {
        setTitle("Refactorizador Slate UI para NetBeans - (Java 8)");
        setSize(1000, 880);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        initComponentsUI();
    }

    private void initComponentsUI() {
        // The content pane uses a BorderLayout with three areas: folder chooser at NORTH, rules
        // plus run button at CENTER, console at SOUTH.
        setLayout(new BorderLayout(10, 10));
        ((JPanel) getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Panel superior para selección de carpeta
        JPanel topPanel = new JPanel(new BorderLayout(5, 5));
        txtPath = new JTextField();
        txtPath.setEditable(false);
        btnBrowse = new JButton("Seleccionar Carpeta Fuente");
        // Browsing is the only way to set the path, because the text field itself is not editable.
        btnBrowse.addActionListener(e -> selectFolder());

        topPanel.add(new JLabel("Carpeta del Proyecto:"), BorderLayout.WEST);
        topPanel.add(txtPath, BorderLayout.CENTER);
        topPanel.add(btnBrowse, BorderLayout.EAST);
        add(topPanel, BorderLayout.NORTH);

        // Panel central de selección de reglas (Checkboxes)
        JPanel rulesPanel = new JPanel(new GridLayout(11, 2, 5, 5));
        rulesPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Every rule starts selected, so a run with the defaults applies all twenty rules; the
        // numbers in the labels match the "[Regla N]" tags written to the console.
        chk1 = new JCheckBox("1. JTextField -> SlateTextField", true);
        chk2 = new JCheckBox("2. JFormattedTextField (focusable) -> SlateFormattedTextField", true);
        chk3 = new JCheckBox("3. JXSearchField -> SlateSearchField", true);
        chk4 = new JCheckBox("4. JTabbedPane -> Inyectar SlateTabbedPaneUI", true);
        chk5 = new JCheckBox("5. JSpinner -> SlateSpinner", true);
        chk6 = new JCheckBox("6. JComboBox -> Inyectar SlateComboboxUI", true);
        chk7 = new JCheckBox("7. JCheckBox -> Inyectar SlateCheckBoxUI", true);
        chk8 = new JCheckBox("8. JPanel (IconBorder) -> SlateCardPanel", true);
        chk9 = new JCheckBox("9. JToolBar -> SlateToolBar", true);
        chk10 = new JCheckBox("10. JPasswordField -> SlatePasswordField", true);
        chk11 = new JCheckBox("11. JTextArea -> SlateTextArea", true);
        chk12 = new JCheckBox("12. JScrollPane -> SlateScrollPane", true);
        chk13 = new JCheckBox("13. JPopupMenu -> SlatePopupMenu", true);
        chk14 = new JCheckBox("14. JMenuItem -> SlateMenuItem", true);
        chk15 = new JCheckBox("15. JProgressBar -> SlateProgressBar", true);
        chk16 = new JCheckBox("16. JToolBar con Guardar/Cerrar/Cancelar (Slate + sin iconos)", true);
        chk17 = new JCheckBox("17. panelHeader (Fondo, sin borde, color label)", true);
        chk18 = new JCheckBox("18. JRadioButton -> Inyectar SlateRadioButtonUI", true);
        chk19 = new JCheckBox("19. Panel principal del formulario (WINDOW_BG_COLOR)", true);
        chk20 = new JCheckBox("20. JDateChooser -> SlateDatePicker (limpieza de propiedades XML)", true);
        
        JCheckBox chkSelectAll = new JCheckBox("Seleccionar / Deseleccionar Todas", true);
        // Forces all twenty boxes to the master state on every toggle. Changing a single rule box
        // afterwards does not update the master box, so it can show checked while some rules are
        // off.
        chkSelectAll.addItemListener(e -> {
            boolean sel = chkSelectAll.isSelected();
            chk1.setSelected(sel); chk2.setSelected(sel); chk3.setSelected(sel);
            chk4.setSelected(sel); chk5.setSelected(sel); chk6.setSelected(sel);
            chk7.setSelected(sel); chk8.setSelected(sel); chk9.setSelected(sel);
            chk10.setSelected(sel); chk11.setSelected(sel); chk12.setSelected(sel);
            chk13.setSelected(sel); chk14.setSelected(sel); chk15.setSelected(sel);
            chk16.setSelected(sel); chk17.setSelected(sel); chk18.setSelected(sel);
            chk19.setSelected(sel); chk20.setSelected(sel);
        });
        
        // The grid has 11 rows, so the 21 boxes are laid out in two columns filled row by row.
        // Adding them in the order 1, 11, 2, 12, … puts rules 1–10 in the left column and 11–20 in
        // the right, with the master box alone on the last row.
        rulesPanel.add(chk1);
        rulesPanel.add(chk11);
        rulesPanel.add(chk2);
        rulesPanel.add(chk12);
        rulesPanel.add(chk3);
        rulesPanel.add(chk13);
        rulesPanel.add(chk4);
        rulesPanel.add(chk14);
        rulesPanel.add(chk5);
        rulesPanel.add(chk15);
        rulesPanel.add(chk6);
        rulesPanel.add(chk16);
        rulesPanel.add(chk7);
        rulesPanel.add(chk17);
        rulesPanel.add(chk8);
        rulesPanel.add(chk18);
        rulesPanel.add(chk9);
        rulesPanel.add(chk19);
        rulesPanel.add(chk10);
        rulesPanel.add(chk20);
        rulesPanel.add(chkSelectAll);
        
        // The rules grid is wrapped in a scroll pane so the checkboxes stay reachable when the
        // window is made shorter.
        JScrollPane rulesScrollPane = new JScrollPane(rulesPanel);
        rulesScrollPane.setBorder(BorderFactory.createTitledBorder("Seleccione las Reglas de Refactorización a Aplicar"));

        // Botón de acción principal
        btnRun = new JButton("¡Ejecutar Refactorización!");
        btnRun.setFont(new Font("Arial", Font.BOLD, 14));
        btnRun.setBackground(new Color(46, 139, 87)); // SeaGreen
        btnRun.setForeground(Color.WHITE);
        // Starts a refactoring run; executeRefactoring disables this button until the worker
        // finishes.
        btnRun.addActionListener(e -> executeRefactoring());

        // Agrupar Reglas y Botón de ejecución en el centro
        JPanel centerContainer = new JPanel(new BorderLayout(5, 5));
        centerContainer.add(rulesScrollPane, BorderLayout.CENTER);
        centerContainer.add(btnRun, BorderLayout.SOUTH);
        add(centerContainer, BorderLayout.CENTER);

        // Panel inferior para consola de logs (color oscuro estilo terminal)
        txtLog = new JTextPane();
        txtLog.setEditable(false);
        txtLog.setBackground(new Color(30, 30, 30));
        txtLog.setFont(new Font("Consolas", Font.PLAIN, 13));
        // Captured once here; log inserts into this document, and the Clear Console button empties
        // it through setText.
        docLog = txtLog.getStyledDocument();
        
        JScrollPane scrollPane = new JScrollPane(txtLog);
        // A preferred width of 0 is harmless because BorderLayout stretches the SOUTH component to
        // the full width; only the 240-pixel height matters.
        scrollPane.setPreferredSize(new Dimension(0, 240));
        scrollPane.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(new Color(100, 100, 100)),
                " Consola de Progreso ",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new Font("Arial", Font.BOLD, 12),
                Color.DARK_GRAY
        ));

        // Botón para limpiar consola
        btnClearLog = new JButton("Limpiar Consola");
        // Clears the console text only; it does not stop or affect a run that is in progress.
        btnClearLog.addActionListener(e -> txtLog.setText(""));
        
        JPanel bottomHeader = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        bottomHeader.add(btnClearLog);
        
        JPanel bottomPanel = new JPanel(new BorderLayout(5, 5));
        bottomPanel.add(bottomHeader, BorderLayout.NORTH);
        bottomPanel.add(scrollPane, BorderLayout.CENTER);
        
        add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Restricts the chooser to directories. Cancelling the dialog leaves the previously chosen
     * path unchanged.
     */
    private void selectFolder() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            txtPath.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * May be called from any thread. The insertion is queued on the event dispatch thread, and
     * invokeLater runs tasks in submission order, so messages from the worker appear in the order
     * they were logged. The color comes from the first matching branch, so a message carrying a
     * success marker and a leading indent is still colored as success.
     */
    private void log(String message) {
        SwingUtilities.invokeLater(() -> {
            try {
                SimpleAttributeSet attr = new SimpleAttributeSet();
                StyleConstants.setFontFamily(attr, "Consolas");
                StyleConstants.setFontSize(attr, 13);
                
                // Asignar color según el prefijo del mensaje
                if (message.contains("\u2714\ufe0f") || message.contains("\u2705")) {
                    StyleConstants.setForeground(attr, new Color(78, 201, 176)); // Verde azulado
                } else if (message.contains("\u274c") || message.contains("\u26a0\ufe0f")) {
                    StyleConstants.setForeground(attr, new Color(244, 71, 71)); // Rojo
                } else if (message.contains("\u2699\ufe0f") || message.contains("\ud83d\udcc1") || message.contains("\ud83d\udd0d")) {
                    StyleConstants.setForeground(attr, new Color(156, 220, 254)); // Azul celeste
                } else if (message.contains("   -") || message.contains("      ->")) {
                    StyleConstants.setForeground(attr, new Color(220, 220, 170)); // Amarillo tenue / Dorado
                } else {
                    StyleConstants.setForeground(attr, new Color(212, 212, 212)); // Texto base claro
                }
                
                // Each message becomes its own line, and moving the caret to the new end scrolls
                // the pane so the latest line stays visible.
                docLog.insertString(docLog.getLength(), message + "\n", attr);
                txtLog.setCaretPosition(docLog.getLength());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on the event dispatch thread. It validates the path, locks the run button and clears
     * the console before handing the file work to a background thread.
     */
    private void executeRefactoring() {
        String pathStr = txtPath.getText().trim();
        if (pathStr.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Por favor seleccione una carpeta de proyecto.", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        btnRun.setEnabled(false);
        // The clear happens here on the event dispatch thread before the worker starts, so it
        // always runs before any log text queued by this run.
        txtLog.setText(""); // Limpiar consola al iniciar nueva ejecución
        
        // The directory walk and all file rewrites run off the event dispatch thread so the window
        // keeps repainting. Only one run can be active because the button stays disabled until the
        // finally block.
        new Thread(() -> {
            try {
                Path rootPath = Paths.get(pathStr);
                log("\ud83d\udd0d Buscando carpetas 'View' de forma recursiva...");
                List<Path> viewFolders = findViewFolders(rootPath);
                log("\ud83d\udcc1 Se encontraron " + viewFolders.size() + " carpetas 'View'.\n");
                
                int totalProcessed = 0;
                for (Path viewDir : viewFolders) {
                    // Each View directory reports how many form/Java pairs it refactored, and the
                    // final log line shows the sum.
                    totalProcessed += processViewDirectory(viewDir);
                }
                
                log("\n\u2705 ¡Refactorización finalizada con éxito!");
                log("Total de formularios JDialog / JInternalFrame procesados: " + totalProcessed);
                
            } catch (Exception ex) {
                log("\u274c Error crítico: " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                // Re-enables the button on the event dispatch thread whether the run succeeded or
                // failed.
                SwingUtilities.invokeLater(() -> btnRun.setEnabled(true));
            }
        }).start();
    }

    /**
     * Collects every directory under rootDir whose own name is "View" in any letter case,
     * including rootDir itself, in the order Files.walkFileTree visits them. Because the visitor
     * continues into matched directories, nested View folders are collected too.
     */
    private List<Path> findViewFolders(Path rootDir) throws IOException {
        List<Path> viewFolders = new ArrayList<>();
        Files.walkFileTree(rootDir, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
                // getFileName() is null for a filesystem root such as "/", so the null test keeps
                // a root selection from throwing.
                if (dir.getFileName() != null && dir.getFileName().toString().equalsIgnoreCase("View")) {
                    viewFolders.add(dir);
                }
                return FileVisitResult.CONTINUE;
            }

            // A folder that cannot be read, such as a system folder under a drive root, is
            // skipped so the rest of the tree is still searched.
            @Override
            public FileVisitResult visitFileFailed(Path file, IOException exc) {
                return FileVisitResult.CONTINUE;
            }
        });
        return viewFolders;
    }

    private int processViewDirectory(Path viewDir) {
        int count = 0;
        File dir = viewDir.toFile();
        // Only direct children are listed, not subfolders, and the ".form" suffix test is
        // case-sensitive. listFiles returns null when the path is not a directory or cannot be
        // read, and that case counts as zero forms.
        File[] formFiles = dir.listFiles((d, name) -> name.endsWith(".form"));
        if (formFiles == null) return 0;
        
        for (File formFile : formFiles) {
            // The base name is everything before the last ".form", so "ClienteDialog.form" pairs
            // with "ClienteDialog.java" in the same folder.
            String baseName = formFile.getName().substring(0, formFile.getName().lastIndexOf(".form"));
            File javaFile = new File(dir, baseName + ".java");
            
            // Forms with no matching .java, or whose class is not a JDialog or JInternalFrame, are
            // skipped without a console line and are not counted.
            if (javaFile.exists() && isJDialogOrJInternalFrame(javaFile)) {
                log("\u2699\ufe0f Procesando: " + baseName + " (en " + viewDir.getFileName() + ")");
                refactorFormAndJava(javaFile, formFile);
                count++;
            }
        }
        return count;
    }

    /**
     * A plain substring test on the whole source, so any of the four "extends …" phrases anywhere
     * in the text counts. A read failure is treated as "not a dialog".
     */
    private boolean isJDialogOrJInternalFrame(File javaFile) {
        try {
            String content = new String(Files.readAllBytes(javaFile.toPath()));
            return content.contains("extends javax.swing.JDialog") || 
                   content.contains("extends JDialog") ||
                   content.contains("extends javax.swing.JInternalFrame") ||
                   content.contains("extends JInternalFrame");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * One pending Java rewrite: the field and constructor call for variableName are retyped to the
     * fully qualified newClass after the XML pass.
     */
    private static class ComponentChange {
        String variableName;
        String newClass;
        public ComponentChange(String variableName, String newClass) {
            this.variableName = variableName;
            this.newClass = newClass;
        }
    }

    /**
     * Button styles chosen from the button text under rule 16. NORMAL produces no setButtonType
     * call, so those buttons keep SlateButton's own default.
     */
    private enum ButtonType { NORMAL, PRIMARY, SECONDARY, DANGER }

    /**
     * A toolbar button recorded under rule 16. toolbarName groups buttons of the same toolbar,
     * which is needed to decide which buttons get a separator after them and how much right
     * padding the toolbar gets.
     */
    private static class ButtonInfo {
        String name;
        ButtonType type;
        String toolbarName;
        public ButtonInfo(String name, ButtonType type, String toolbarName) {
            this.name = name;
            this.type = type;
            this.toolbarName = toolbarName;
        }
    }

    /**
     * Refactors one form/Java pair in three phases: a single pass over the XML that edits it and
     * fills the collection lists, an optional save of the .form, then text edits to the .java that
     * rely on those lists. All failures are caught at the end, so one bad file never stops the
     * run.
     */
    private void refactorFormAndJava(File javaFile, File formFile) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Evitar la resolución de entidades externas al leer el .form
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // If the parser does not support one of these features, setFeature throws. The catch
            // at the end then logs that file as failed, and neither of its files is changed.
            dbFactory.setXIncludeAware(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(formFile);
            // normalize() merges adjacent text nodes, so text read later through getTextContent
            // comes back as one string.
            doc.getDocumentElement().normalize();
            
            // The Java source is edited as a single string for the whole method and is written
            // back once at the end. Reading and writing both use the platform default charset.
            String javaContent = new String(Files.readAllBytes(javaFile.toPath()));
            // Decides only whether the .form is saved. The .java is written at the end in every
            // case.
            boolean formModified = false;
            
            // Names gathered during the XML pass. The UI-injection rules (4, 6, 7, 18) and title
            // labels only record names here; the actual calls are generated after initComponents()
            // further down.
            List<String> tabPanes = new ArrayList<>();
            List<String> combos = new ArrayList<>();
            List<String> checks = new ArrayList<>();
            List<String> radioButtons = new ArrayList<>();
            List<ButtonInfo> toolbarButtons = new ArrayList<>();
            List<String> toolbarsToBorder = new ArrayList<>();
            List<ComponentChange> javaComponentChanges = new ArrayList<>();
            List<String> buttonsToRemoveIconsFromJava = new ArrayList<>();
            List<String> separatorsToRemoveFromJava = new ArrayList<>();
            List<String> dateChoosersToCleanJava = new ArrayList<>();
            List<String> titleLabels = new ArrayList<>();
            // Rules 17 and 19 each need a single name: the header label and the main panel. These
            // stay null when nothing matches, and the injection step then skips them.
            boolean hasPanelHeader = false;
            String headerLabelName = null;
            String mainPanelName = null;

            // Returns every element in document order, parents before their children. The list is
            // live, so nodes removed later in this loop, such as toolbar separators, drop out of
            // it.
            NodeList allElements = doc.getElementsByTagName("*");
            
            for (int i = 0; i < allElements.getLength(); i++) {
                Node nodeItem = allElements.item(i);
                if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) nodeItem;
                    String tagName = element.getTagName();
                    
                    // NetBeans form elements that declare a component carry class and name
                    // attributes. Other tags, such as properties, are ignored here.
                    if (tagName.equalsIgnoreCase("component") || tagName.equalsIgnoreCase("container") ||
                        tagName.equalsIgnoreCase("subcomponent") || tagName.equalsIgnoreCase("menuitem")) {
                        
                        String clazz = element.getAttribute("class");
                        String name = element.getAttribute("name");
                        
                        // getAttribute yields "" for a missing attribute, so elements without a
                        // class are skipped. Separators never enter the rule chain; they are
                        // removed only through the rule 16 toolbar branch.
                        if (clazz != null && !clazz.isEmpty() && !clazz.contains("Separator") && !clazz.contains("$Separator")) {
                            
                            // Reemplazos de componentes estándar y Calendar
                            if (chk20.isSelected() && clazz.contains("com.toedter.calendar.JDateChooser")) {
                                // From here on it is an else-if chain, so each element gets at
                                // most one of rules 20, 1–15 and 18, in this order. Matching uses
                                // substrings of the class name, so the order of the tests matters.
                                element.setAttribute("class", "Slate.Components.SlateDatePicker");
                                log("   - [Regla 20] JDateChooser cambiado a SlateDatePicker (Variable: " + name + ")");
                                // The form-only properties are stripped from the XML now, while
                                // the matching Java setter calls are removed later through
                                // dateChoosersToCleanJava.
                                cleanDateChooserXmlProperties(element); // Limpiar XML
                                // An unnamed component still has its XML class changed, but it
                                // gets no Java rewrite, because the Java edits look up fields by
                                // name.
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateDatePicker"));
                                    dateChoosersToCleanJava.add(name); // Registrar para limpieza de .java
                                }
                                formModified = true;
                            }
                            else if (chk1.isSelected() && clazz.contains("JTextField") && !clazz.contains("JFormattedTextField")) {
                                // The explicit JFormattedTextField exclusion is needed because
                                // "JFormattedTextField" contains "TextField" but not "JTextField";
                                // it makes sure such fields fall through to rule 2.
                                element.setAttribute("class", "Slate.Components.SlateTextField");
                                log("   - [Regla 1] JTextField cambiado a SlateTextField (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateTextField"));
                                }
                                formModified = true;
                            } 
                            else if (chk2.isSelected() && clazz.contains("JFormattedTextField")) {
                                // A formatted field counts as non-focusable if its XML property
                                // says so, or if the Java source contains
                                // "name.setFocusable(false)". Either way the element is left as
                                // is.
                                boolean focusFalse = isFocusableFalse(element, name, javaContent);
                                if (!focusFalse) {
                                    element.setAttribute("class", "Slate.Components.SlateFormattedTextField");
                                    log("   - [Regla 2] JFormattedTextField cambiado a SlateFormattedTextField (Variable: " + name + ")");
                                    if (name != null && !name.isEmpty()) {
                                        javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateFormattedTextField"));
                                    }
                                    formModified = true;
                                } else {
                                    log("   - [Regla 2 Omitida] JFormattedTextField con focusable=false ignorado (Variable: " + name + ")");
                                }
                            }
                            else if (chk3.isSelected() && clazz.contains("JXSearchField")) {
                                element.setAttribute("class", "Slate.Components.SlateSearchField");
                                log("   - [Regla 3] JXSearchField cambiado a SlateSearchField (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateSearchField"));
                                }
                                formModified = true;
                            }
                            else if (chk4.isSelected() && clazz.contains("JTabbedPane")) {
                                // Rules 4, 6, 7 and 18 leave the XML and the field type alone;
                                // only the variable name is kept for an injected apply call.
                                // Unnamed components are dropped without a log line.
                                if (name != null && !name.isEmpty()) {
                                    tabPanes.add(name);
                                    log("   - [Regla 4] JTabbedPane detectado para inyección UI (Variable: " + name + ")");
                                }
                            }
                            else if (chk5.isSelected() && clazz.contains("JSpinner")) {
                                element.setAttribute("class", "Slate.Components.SlateSpinner");
                                log("   - [Regla 5] JSpinner cambiado a SlateSpinner (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateSpinner"));
                                }
                                formModified = true;
                            }
                            else if (chk6.isSelected() && clazz.contains("JComboBox")) {
                                if (name != null && !name.isEmpty()) {
                                    combos.add(name);
                                    log("   - [Regla 6] JComboBox detectado para inyección UI (Variable: " + name + ")");
                                }
                            }
                            else if (chk7.isSelected() && clazz.contains("JCheckBox")) {
                                if (name != null && !name.isEmpty()) {
                                    checks.add(name);
                                    log("   - [Regla 7] JCheckBox detectado para inyección UI (Variable: " + name + ")");
                                }
                            }
                            else if (chk18.isSelected() && clazz.contains("JRadioButton")) {
                                if (name != null && !name.isEmpty()) {
                                    radioButtons.add(name);
                                    log("   - [Regla 18] JRadioButton detectado para inyección UI (Variable: " + name + ")");
                                }
                            }
                            else if (chk8.isSelected() && clazz.contains("JPanel") && hasIconBorder(element)) {
                                // Rule 8 applies only to panels whose border property contains an
                                // IconBorder; other JPanels fall through to the remaining tests.
                                element.setAttribute("class", "Slate.Components.SlateCardPanel");
                                log("   - [Regla 8] JPanel con IconBorder cambiado a SlateCardPanel (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateCardPanel"));
                                }
                                formModified = true;
                            }
                            else if (chk9.isSelected() && clazz.contains("JToolBar") && !clazz.contains("Separator")) {
                                // A toolbar converted here can also be handled by the independent
                                // rule 16 block below. clazz still holds the original class, so
                                // that block still sees "JToolBar". If both add a ComponentChange,
                                // the second Java rewrite matches the already retyped field and
                                // writes the same text again.
                                element.setAttribute("class", "Slate.Components.SlateToolBar");
                                log("   - [Regla 9] JToolBar cambiado a SlateToolBar (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateToolBar"));
                                }
                                formModified = true;
                            }
                            else if (chk10.isSelected() && clazz.contains("JPasswordField")) {
                                element.setAttribute("class", "Slate.Components.SlatePasswordField");
                                log("   - [Regla 10] JPasswordField cambiado a SlatePasswordField (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlatePasswordField"));
                                }
                                formModified = true;
                            }
                            else if (chk11.isSelected() && clazz.contains("JTextArea")) {
                                element.setAttribute("class", "Slate.Components.SlateTextArea");
                                log("   - [Regla 11] JTextArea cambiado a SlateTextArea (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateTextArea"));
                                }
                                formModified = true;
                            }
                            else if (chk12.isSelected() && clazz.contains("JScrollPane")) {
                                element.setAttribute("class", "Slate.Components.SlateScrollPane");
                                log("   - [Regla 12] JScrollPane cambiado a SlateScrollPane (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateScrollPane"));
                                }
                                formModified = true;
                            }
                            else if (chk13.isSelected() && clazz.contains("JPopupMenu")) {
                                element.setAttribute("class", "Slate.Components.SlatePopupMenu");
                                log("   - [Regla 13] JPopupMenu cambiado a SlatePopupMenu (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlatePopupMenu"));
                                }
                                formModified = true;
                            }
                            else if (chk14.isSelected() && clazz.contains("JMenuItem")) {
                                element.setAttribute("class", "Slate.Components.SlateMenuItem");
                                log("   - [Regla 14] JMenuItem cambiado a SlateMenuItem (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateMenuItem"));
                                }
                                formModified = true;
                            }
                            else if (chk15.isSelected() && clazz.contains("JProgressBar")) {
                                element.setAttribute("class", "Slate.Components.SlateProgressBar");
                                log("   - [Regla 15] JProgressBar cambiado a SlateProgressBar (Variable: " + name + ")");
                                if (name != null && !name.isEmpty()) {
                                    javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateProgressBar"));
                                }
                                formModified = true;
                            }
                            
                            // Checks y correcciones generales
                            if (chk17.isSelected() && clazz.contains("JLabel") && name != null && !name.isEmpty() && name.toLowerCase().contains("title")) {
                                // Runs outside the else-if chain. A label counts as a title when
                                // its name contains "title" in any case and the Java source
                                // declares it public, for example "public javax.swing.JLabel
                                // lblTitle;". The name is inserted into the pattern unescaped.
                                String publicDeclRegex = "public\\s+(?:javax\\.swing\\.)?JLabel\\s+" + name + "\\s*;";
                                Pattern p = Pattern.compile(publicDeclRegex);
                                if (p.matcher(javaContent).find()) {
                                    // The same name can appear more than once in the form, so
                                    // duplicates are filtered to avoid injecting the color lines
                                    // twice.
                                    if (!titleLabels.contains(name)) {
                                        titleLabels.add(name);
                                        log("   - [Title Label] JLabel público detectado con 'title': " + name);
                                    }
                                }
                            }
                            
                            // Only the first qualifying panel is kept, because mainPanelName is
                            // set once and never overwritten.
                            if (clazz.contains("JPanel")) {
                                if (mainPanelName == null) {
                                    if ("contentPane".equals(name) || i == 0) {
                                        mainPanelName = name;
                                    }
                                }
                                // The header panel is found by its exact variable name. Its label
                                // is the first descendant, in document order, whose class contains
                                // "JLabel", however deep it is nested.
                                if (chk17.isSelected() && "panelHeader".equals(name)) {
                                    hasPanelHeader = true;
                                    NodeList subComps = element.getElementsByTagName("*");
                                    for (int sc = 0; sc < subComps.getLength(); sc++) {
                                        Node subNode = subComps.item(sc);
                                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                                            Element sub = (Element) subNode;
                                            // For a descendant without a class attribute,
                                            // getAttribute returns "", so the contains test is
                                            // false rather than throwing.
                                            if (sub.getAttribute("class").contains("JLabel")) {
                                                headerLabelName = sub.getAttribute("name");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            
                            // Rule 16 first scans the toolbar's descendants for a button whose
                            // text contains GUARDAR, CERRAR or CANCELAR in any case. For example,
                            // "Guardar" and "cancelar" both qualify, while a toolbar with only
                            // "Eliminar" does not.
                            if (chk16.isSelected() && clazz.contains("JToolBar") && !clazz.contains("Separator")) {
                                boolean hasTargetButton = false;
                                NodeList subComps = element.getElementsByTagName("*");
                                
                                for (int sc = 0; sc < subComps.getLength(); sc++) {
                                    Node subNode = subComps.item(sc);
                                    if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                                        Element sub = (Element) subNode;
                                        String subClass = sub.getAttribute("class");
                                        if (subClass != null && subClass.contains("JButton")) {
                                            String btnText = getButtonText(sub);
                                            if (btnText != null) {
                                                String upper = btnText.toUpperCase();
                                                if (upper.contains("GUARDAR") || upper.contains("CERRAR") || upper.contains("CANCELAR")) {
                                                    hasTargetButton = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                
                                // Once one target button is found, the whole toolbar is restyled:
                                // every descendant button becomes a SlateButton and every
                                // separator is removed, not just the matched button.
                                if (hasTargetButton) {
                                    element.setAttribute("class", "Slate.Components.SlateToolBar");
                                    log("   - [Regla 16] JToolBar con botones de Guardar/Cerrar/Cancelar/Eliminar detectado (Variable: " + name + ")");
                                    if (name != null && !name.isEmpty()) {
                                        javaComponentChanges.add(new ComponentChange(name, "Slate.Components.SlateToolBar"));
                                        if (!toolbarsToBorder.contains(name)) {
                                            toolbarsToBorder.add(name);
                                        }
                                    }
                                    formModified = true;
                                    
                                    // Separators are only collected here and detached after the
                                    // scan, because removing them while iterating would shift the
                                    // live subComps list and skip elements.
                                    List<Node> nodesToRemove = new ArrayList<>();
                                    for (int sc = 0; sc < subComps.getLength(); sc++) {
                                        Node subNode = subComps.item(sc);
                                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                                            Element sub = (Element) subNode;
                                            String subClass = sub.getAttribute("class");
                                            if (subClass != null && (subClass.contains("Separator") || subClass.contains("$Separator"))) {
                                                nodesToRemove.add(sub);
                                                String sepName = sub.getAttribute("name");
                                                if (sepName != null && !sepName.isEmpty()) {
                                                    separatorsToRemoveFromJava.add(sepName);
                                                }
                                            } else if (subClass != null && subClass.contains("JButton")) {
                                                String btnName = sub.getAttribute("name");
                                                String btnText = getButtonText(sub);
                                                
                                                // Every button in a qualifying toolbar is retyped,
                                                // whatever its text; the text only decides the
                                                // ButtonType below.
                                                sub.setAttribute("class", "Slate.Components.SlateButton");
                                                if (btnName != null && !btnName.isEmpty()) {
                                                    javaComponentChanges.add(new ComponentChange(btnName, "Slate.Components.SlateButton"));
                                                    buttonsToRemoveIconsFromJava.add(btnName);
                                                }
                                                formModified = true;
                                                
                                                // Removes icon properties from the XML. The matching
                                                // Java setIcon-style calls are deleted later through
                                                // buttonsToRemoveIconsFromJava.
                                                removeButtonIcon(sub);
                                                
                                                // The tests run in this order, so text containing
                                                // both words is classified by the first one. For
                                                // example, "Guardar y Cerrar" becomes PRIMARY, and
                                                // "Eliminar" becomes DANGER only because it matches
                                                // none of the earlier words.
                                                ButtonType type = ButtonType.NORMAL;
                                                if (btnText != null) {
                                                    String upper = btnText.toUpperCase();
                                                    if (upper.contains("GUARDAR")) {
                                                        type = ButtonType.PRIMARY;
                                                        log("     -> Botón '" + btnName + "' (Texto: " + btnText + ") -> SlateButton (PRIMARY)");
                                                    } else if (upper.contains("CERRAR") || upper.contains("CANCELAR")) {
                                                        type = ButtonType.SECONDARY;
                                                        log("     -> Botón '" + btnName + "' (Texto: " + btnText + ") -> SlateButton (SECONDARY)");
                                                    } else if (upper.contains("ELIMINAR")) {
                                                        type = ButtonType.DANGER;
                                                        log("     -> Botón '" + btnName + "' (Texto: " + btnText + ") -> SlateButton (DANGER)");
                                                    } else {
                                                        log("     -> Botón '" + btnName + "' (Texto: " + btnText + ") -> SlateButton (NORMAL)");
                                                    }
                                                } else {
                                                    log("     -> Botón '" + btnName + "' (Sin texto detectado) -> SlateButton (NORMAL)");
                                                }
                                                
                                                if (btnName != null && !btnName.isEmpty()) {
                                                    // Only named buttons are recorded, in document
                                                    // order. That order later decides after which
                                                    // buttons a runtime separator is inserted.
                                                    toolbarButtons.add(new ButtonInfo(btnName, type, name));
                                                }
                                            }
                                        }
                                    }
                                    
                                    // Each collected separator is detached from its own parent. A
                                    // separator nested inside a nested panel is removed from that
                                    // panel.
                                    for (Node oldNode : nodesToRemove) {
                                        Node parentNode = oldNode.getParentNode();
                                        if (parentNode != null) {
                                            parentNode.removeChild(oldNode);
                                            log("     -> Separator eliminado del XML (.form)");
                                        }
                                    }
                                } else {
                                    log("   - [Regla 16 Omitida] JToolBar sin botones de Guardar/Cerrar/Cancelar/Eliminar (Variable: " + name + ")");
                                }
                            }
                        }
                    }
                }
            }

            // The .form is rewritten only when at least one rule changed the XML. The save happens
            // before any Java edit.
            if (formModified) {
                saveXmlDocument(doc, formFile);
                log("   \u2714\ufe0f Archivo .form actualizado exitosamente.");
            } else {
                log("   \u2139\ufe0f No se requirieron cambios en el .form.");
            }
            
            // Reemplazos en código Java generado
            for (ComponentChange cc : javaComponentChanges) {
                // Retypes the field declaration and keeps the access modifier through group 1. For
                // example, "private javax.swing.JTextField txtNombre;" becomes "private
                // Slate.Components.SlateTextField txtNombre;". Because the name must be followed
                // directly by optional spaces and ";", a field named txtNombre2 is not touched.
                String declRegex = "(public|private|protected)\\s+[\\w$.]+\\s+" + cc.variableName + "\\s*;";
                javaContent = javaContent.replaceAll(declRegex, "$1 " + cc.newClass + " " + cc.variableName + ";");
                
                // Retypes the constructor call and keeps its arguments. For example, "txtNombre =
                // new javax.swing.JTextField(" becomes "txtNombre = new
                // Slate.Components.SlateTextField(". The leading \b stops a longer name that ends
                // in the same letters from matching.
                String initRegex = "\\b" + cc.variableName + "\\s*=\\s*new\\s+[\\w$.]+\\s*\\(";
                javaContent = javaContent.replaceAll(initRegex, cc.variableName + " = new " + cc.newClass + "(");
            }

            // Eliminar en el .java las llamadas setBackground, setDateFormatString y setOpaque de los JDateChooser
            if (chk20.isSelected()) {
                // Each pattern deletes a whole statement, including a trailing // comment and line
                // break. The lazy match runs to the first ")" that is followed by ";". For
                // example, "dc.setBackground(new java.awt.Color(1, 2, 3));" is removed in full,
                // because the inner ")" is followed by another ")", not ";".
                for (String dcName : dateChoosersToCleanJava) {
                    String bgRegex = "\\b" + dcName + "\\.setBackground\\s*\\([\\s\\S]*?\\)\\s*;(?:\\s*//.*)?\\r?\\n?";
                    javaContent = javaContent.replaceAll(bgRegex, "");
                    
                    String formatRegex = "\\b" + dcName + "\\.setDateFormatString\\s*\\([\\s\\S]*?\\)\\s*;(?:\\s*//.*)?\\r?\\n?";
                    javaContent = javaContent.replaceAll(formatRegex, "");
                    
                    String opaqueRegex = "\\b" + dcName + "\\.setOpaque\\s*\\([\\s\\S]*?\\)\\s*;(?:\\s*//.*)?\\r?\\n?";
                    javaContent = javaContent.replaceAll(opaqueRegex, "");
                    log("   - [Regla 20 Limpieza Java] Removidos setBackground, setDateFormatString y setOpaque para: " + dcName);
                }
            }

            // Eliminación total de Separators en Java
            for (String sepName : separatorsToRemoveFromJava) {
                // Deletes the field declaration for the two separator types. For example, "private
                // javax.swing.JToolBar.Separator jSeparator1;" and its line break are removed.
                String declSepRegex = "(?:public|private|protected|private\\s+transient)?\\s*(?:javax\\.swing\\.JToolBar\\.Separator|javax\\.swing\\.JSeparator)\\s+" + sepName + "\\s*;\\s*\\r?\\n?";
                javaContent = javaContent.replaceAll(declSepRegex, "");
                
                // Deletes the instantiation with any constructor arguments, such as "jSeparator1 =
                // new javax.swing.JToolBar.Separator();".
                String instSepRegex = "\\b" + sepName + "\\s*=\\s*new\\s+[\\w$.]+\\s*\\([\\s\\S]*?\\)\\s*;\\s*\\r?\\n?";
                javaContent = javaContent.replaceAll(instSepRegex, "");
                
                // Deletes single-argument add calls such as "jToolBar1.add(jSeparator1);". Calls
                // that pass a constraint or index are not matched.
                String addSepRegex = "\\w+\\.add\\(" + sepName + "\\)\\s*;\\s*\\r?\\n?";
                javaContent = javaContent.replaceAll(addSepRegex, "");
                log("   - [Limpieza Java] Separator eliminado por completo del código: " + sepName);
            }

            // Eliminar setters de iconos en Java
            for (String btnName : buttonsToRemoveIconsFromJava) {
                // Every icon setter of a converted toolbar button is deleted as a full statement,
                // using the same lazy-to-");" pattern as the date chooser cleanup.
                String[] iconMethods = {"setIcon", "setPressedIcon", "setRolloverIcon", "setSelectedIcon", "setDisabledIcon", "setDisabledSelectedIcon"};
                for (String method : iconMethods) {
                    String iconLineRegex = "\\b" + btnName + "\\." + method + "\\s*\\([\\s\\S]*?\\)\\s*;(?:\\s*//.*)?\\r?\\n?";
                    javaContent = javaContent.replaceAll(iconLineRegex, "");
                }
            }
            
            // Inyección de las líneas de color y setters tras initComponents()
            if (javaContent.contains("initComponents();") && !javaContent.contains("// Slate UI Custom Injections")) {
                // The marker comment written below makes the injection happen only once per file.
                // On a second run the marker is already present, so nothing is injected again,
                // although the regex edits above still run. String.replace substitutes every
                // literal "initComponents();" in the source.
                StringBuilder sb = new StringBuilder();
                sb.append("initComponents();\n");
                sb.append("        // Slate UI Custom Injections\n");
                
                // Injected lines follow a fixed order: tab panes, combo boxes, checkboxes, radio
                // buttons, title labels, toolbar borders, button types with separators, the
                // header, then the main panel.
                for (String tab : tabPanes) {
                    sb.append("        Slate.UI.SlateTabbedPaneUI.applySlateToTabbedPane(").append(tab).append(");\n");
                    log("   - [Regla 4] Inyectado SlateTabbedPaneUI para: " + tab);
                }
                for (String combo : combos) {
                    sb.append("        Slate.UI.SlateComboboxUI.applySlateToComboBox(").append(combo).append(");\n");
                    log("   - [Regla 6] Inyectado SlateComboboxUI para: " + combo);
                }
                for (String check : checks) {
                    sb.append("        Slate.UI.SlateCheckBoxUI.applySlateToCheckBox(").append(check).append(");\n");
                    log("   - [Regla 7] Inyectado SlateCheckBoxUI para: " + check);
                }
                for (String rb : radioButtons) {
                    sb.append("        Slate.UI.SlateRadioButtonUI.applySlateToRadioButton(").append(rb).append(");\n");
                    log("   - [Regla 18] Inyectado SlateRadioButtonUI para: " + rb);
                }
                
                // Title labels are made opaque first; otherwise the background color set next
                // would not be painted.
                if (chk17.isSelected()) {
                    for (String tLabel : titleLabels) {
                        sb.append("        ").append(tLabel).append(".setOpaque(true);\n");
                        sb.append("        ").append(tLabel).append(".setBackground(Slate.UI.SlateUI.TITLE_BG_COLOR);\n");
                        sb.append("        ").append(tLabel).append(".setForeground(Slate.UI.SlateUI.TITLE_FG_COLOR);\n");
                        log("   - [Title Label] Aplicado background y foreground a: " + tLabel);
                    }
                }
                
                // A button gets a separator after it when a later button belongs to the same
                // toolbar. That makes the count per toolbar equal to its named buttons minus one,
                // for example 3 buttons give 2 separators.
                Map<String, Integer> separatorCounts = new HashMap<>();
                for (int i = 0; i < toolbarButtons.size(); i++) {
                    ButtonInfo bi = toolbarButtons.get(i);
                    boolean isLastForToolbar = true;
                    for (int j = i + 1; j < toolbarButtons.size(); j++) {
                        if (toolbarButtons.get(j).toolbarName.equals(bi.toolbarName)) {
                            isLastForToolbar = false;
                            break;
                        }
                    }
                    if (!isLastForToolbar && bi.toolbarName != null && !bi.toolbarName.isEmpty()) {
                        separatorCounts.put(bi.toolbarName, separatorCounts.getOrDefault(bi.toolbarName, 0) + 1);
                    }
                }
                
                for (String tbName : toolbarsToBorder) {
                    int sepCount = separatorCounts.getOrDefault(tbName, 0);
                    // Each inserted separator adds 6 pixels to the right inset on top of a base of
                    // 5. For example, 3 buttons give 2 × 6 + 5 = 17, and a single button gives 5.
                    int rightPadding = sepCount * 6 + 5;
                    sb.append("        ").append(tbName).append(".setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 5, 2, ").append(rightPadding).append("));\n");
                    log("   - [Regla 16] Aplicado borde dinámico al toolbar '" + tbName + "' (Right Padding: " + rightPadding + "px)");
                }
                
                for (int i = 0; i < toolbarButtons.size(); i++) {
                    ButtonInfo bi = toolbarButtons.get(i);
                    // NORMAL buttons get no call, so only PRIMARY, SECONDARY and DANGER buttons
                    // produce a setButtonType line.
                    if (bi.type == ButtonType.PRIMARY) {
                        sb.append("        ").append(bi.name).append(".setButtonType(Slate.Components.SlateButton.ButtonType.PRIMARY);\n");
                    } else if (bi.type == ButtonType.SECONDARY) {
                        sb.append("        ").append(bi.name).append(".setButtonType(Slate.Components.SlateButton.ButtonType.SECONDARY);\n");
                    } else if (bi.type == ButtonType.DANGER) {
                        sb.append("        ").append(bi.name).append(".setButtonType(Slate.Components.SlateButton.ButtonType.DANGER);\n");
                    }
                    
                    boolean isLastForToolbar = true;
                    for (int j = i + 1; j < toolbarButtons.size(); j++) {
                        if (toolbarButtons.get(j).toolbarName.equals(bi.toolbarName)) {
                            isLastForToolbar = false;
                            break;
                        }
                    }
                    if (!isLastForToolbar && bi.toolbarName != null && !bi.toolbarName.isEmpty()) {
                        // The separator is inserted at the button's z-order index plus one, which
                        // places it right after that button. The index is read at runtime on each
                        // line, so separators inserted earlier are already counted.
                        sb.append("        ").append(bi.toolbarName).append(".add(new Slate.Components.SlateToolbarSeparator(), ").append(bi.toolbarName).append(".getComponentZOrder(").append(bi.name).append(") + 1);\n");
                    }
                }
                // The injected code uses the literal name panelHeader, which matches because rule
                // 17 only sets hasPanelHeader for a panel with exactly that variable name.
                if (chk17.isSelected() && hasPanelHeader) {
                    sb.append("        panelHeader.setBackground(Slate.UI.SlateUI.WINDOW_HEADER_BG_COLOR);\n");
                    sb.append("        panelHeader.setBorder(null);\n");
                    log("   - [Regla 17] Aplicado fondo y sin borde a panelHeader");
                    
                    if (headerLabelName != null) {
                        sb.append("        ").append(headerLabelName).append(".setForeground(Slate.UI.SlateUI.WINDOW_HEADER_TITLE_FG_COLOR);\n");
                        log("   - [Regla 17] Aplicado color de título a label: " + headerLabelName);
                    }
                }
                
                // The main panel is whichever JPanel the XML pass kept first; nothing is injected
                // when none qualified.
                if (chk19.isSelected() && mainPanelName != null) {
                    sb.append("        ").append(mainPanelName).append(".setBackground(Slate.UI.SlateUI.WINDOW_BG_COLOR);\n");
                    log("   - [Regla 19] Aplicado WINDOW_BG_COLOR al panel principal: " + mainPanelName);
                }
                
                // The injected block starts with "initComponents();" again, so the original call
                // stays in place and the Slate lines follow it.
                javaContent = javaContent.replace("initComponents();", sb.toString());
            }
            
            // The .java is always rewritten, even when no rule changed it, and it is encoded with
            // the platform default charset.
            Files.write(javaFile.toPath(), javaContent.getBytes());
            log("   \u2714\ufe0f Archivo .java actualizado exitosamente.\n");
            
        } catch (Exception e) {
            // Any failure for this file is logged, and processing moves on to the next form. The
            // file is still counted as processed by processViewDirectory.
            log("\u26a0\ufe0f Error en archivo " + javaFile.getName() + ": " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Recorre las propiedades del XML de un com.toedter.calendar.JDateChooser
     * y elimina dateFormatString, background y opaque.
     */
    private void cleanDateChooserXmlProperties(Element component) {
        // Property names are compared exactly and case-sensitively. Removal waits until the list
        // is complete, because properties under a <properties> wrapper have a different parent
        // than the component itself.
        List<Element> properties = getProperties(component);
        List<Element> propsToRemove = new ArrayList<>();
        
        for (Element prop : properties) {
            String propName = prop.getAttribute("name");
            if (propName != null) {
                if (propName.equals("dateFormatString") || propName.equals("opaque") || propName.equals("background")) {
                    propsToRemove.add(prop);
                }
            }
        }
        
        for (Element p : propsToRemove) {
            Node parent = p.getParentNode();
            if (parent != null) {
                parent.removeChild(p);
                log("     -> Propiedad XML removida: " + p.getAttribute("name"));
            }
        }
    }

    /**
     * Helper to retrieve all <property> elements of a component,
     * both direct children and those nested in <properties>
     */
    private List<Element> getProperties(Element parent) {
        // Looks one level down at most: <property> children of the component and <property>
        // children of a <properties> child. Anything deeper is not returned. The result is empty,
        // never null, when none exist.
        List<Element> props = new ArrayList<>();
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element el = (Element) node;
                String tagName = el.getTagName();
                if (tagName.equalsIgnoreCase("property")) {
                    props.add(el);
                } else if (tagName.equalsIgnoreCase("properties")) {
                    NodeList subNodes = el.getChildNodes();
                    for (int s = 0; s < subNodes.getLength(); s++) {
                        Node subNode = subNodes.item(s);
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element subEl = (Element) subNode;
                            if (subEl.getTagName().equalsIgnoreCase("property")) {
                                props.add(subEl);
                            }
                        }
                    }
                }
            }
        }
        return props;
    }

    /**
     * A formatted field is non-focusable if its "focusable" property has value="false" as an
     * attribute or on a nested boolean element, or if the Java text contains exactly
     * "variableName.setFocusable(false)". The Java test is literal, so a version with spaces
     * inside the parentheses does not match.
     */
    private boolean isFocusableFalse(Element component, String variableName, String javaContent) {
        List<Element> properties = getProperties(component);
        for (Element prop : properties) {
            String propName = prop.getAttribute("name");
            if ("focusable".equals(propName)) {
                String value = prop.getAttribute("value");
                if ("false".equals(value)) {
                    return true;
                }
                // getElementsByTagName is case-sensitive, so both <boolean> and <Boolean>
                // spellings are searched.
                NodeList boolNodes = prop.getElementsByTagName("boolean");
                for (int b = 0; b < boolNodes.getLength(); b++) {
                    Element val = (Element) boolNodes.item(b);
                    if (val != null && "false".equals(val.getAttribute("value"))) {
                        return true;
                    }
                }
                NodeList boolNodesCap = prop.getElementsByTagName("Boolean");
                for (int b = 0; b < boolNodesCap.getLength(); b++) {
                    Element val = (Element) boolNodesCap.item(b);
                    if (val != null && "false".equals(val.getAttribute("value"))) {
                        return true;
                    }
                }
            }
        }
        
        if (variableName != null && !variableName.isEmpty() && javaContent != null) {
            if (javaContent.contains(variableName + ".setFocusable(false)")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes only the border property and searches its XML text for the SwingX IconBorder
     * class name, wherever that name appears inside the property.
     */
    private boolean hasIconBorder(Element container) {
        List<Element> properties = getProperties(container);
        for (Element prop : properties) {
            String propName = prop.getAttribute("name");
            if ("border".equals(propName)) {
                String propXml = nodeToString(prop);
                if (propXml != null && propXml.contains("org.jdesktop.swingx.border.IconBorder")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes the element as XML text without a declaration. On any transformer failure it returns
     * null, which hasIconBorder treats as "no IconBorder".
     */
    private String nodeToString(Element node) {
        try {
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first non-empty text found, in this order: the property's value attribute, a
     * nested <string> or <String> value, then the trimmed text content. For example, <property
     * name="text" value="Guardar"/> gives "Guardar". It returns null when the button has no text
     * property or the text is empty.
     */
    private String getButtonText(Element button) {
        List<Element> properties = getProperties(button);
        for (Element prop : properties) {
            String propName = prop.getAttribute("name");
            if ("text".equals(propName)) {
                String val = prop.getAttribute("value");
                if (val != null && !val.isEmpty()) return val;
                
                NodeList stringNodes = prop.getElementsByTagName("string");
                for (int s = 0; s < stringNodes.getLength(); s++) {
                    Element stringNode = (Element) stringNodes.item(s);
                    if (stringNode != null) {
                        String sVal = stringNode.getAttribute("value");
                        if (sVal != null && !sVal.isEmpty()) return sVal;
                    }
                }
                NodeList stringNodesCap = prop.getElementsByTagName("String");
                for (int s = 0; s < stringNodesCap.getLength(); s++) {
                    Element stringNode = (Element) stringNodesCap.item(s);
                    if (stringNode != null) {
                        String sVal = stringNode.getAttribute("value");
                        if (sVal != null && !sVal.isEmpty()) return sVal;
                    }
                }
                String textContent = prop.getTextContent();
                if (textContent != null && !textContent.trim().isEmpty()) {
                    return textContent.trim();
                }
            }
        }
        return null;
    }

    /**
     * Any property whose name contains "icon" in any case is removed. That covers icon,
     * pressedIcon and rolloverIcon, and also other names containing it such as iconTextGap.
     */
    private void removeButtonIcon(Element button) {
        List<Element> properties = getProperties(button);
        List<Element> propsToRemove = new ArrayList<>();
        for (Element prop : properties) {
            String propName = prop.getAttribute("name");
            if (propName != null) {
                String lower = propName.toLowerCase();
                if (lower.equals("icon") || lower.contains("icon")) {
                    propsToRemove.add(prop);
                }
            }
        }
        for (Element p : propsToRemove) {
            Node parent = p.getParentNode();
            if (parent != null) {
                parent.removeChild(p);
                log("     -> Propiedad de icono removida: " + p.getAttribute("name"));
            }
        }
    }

    /**
     * Overwrites the .form file with the whole re-serialized document, indented with four spaces
     * per level, so formatting can change in places the rules did not touch.
     */
    private void saveXmlDocument(Document doc, File formFile) throws Exception {
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        DOMSource source = new DOMSource(doc);
        StreamResult result = new StreamResult(formFile);
        transformer.transform(source, result);
    }

    /**
     * Tries the system look and feel first; if it cannot be set, the default Swing look stays. The
     * frame is built on the event dispatch thread.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception e) {
                // Ignorar errores de L&F
            }
            new NetBeansRefactorApp().setVisible(true);
        });
    }
}
