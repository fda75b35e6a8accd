/*
 * NetBeansRefactorApp run as a user does on a folder named View holding a NetBeans JDialog pair
 * with one component for each rule, and a JFrame pair that must stay untouched.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Copies four fixture files into a temporary project's src/View folder, runs the tool twice
 * through its own window, and checks the results. The JDialog pair must be rewritten and the
 * JFrame pair left unchanged. In the dialog, both the .form and the .java must name each of
 * fourteen Slate component classes, drop separators, icons and the date-format setter, keep the
 * non-focusable formatted field, and gain exactly one block of Slate injections after
 * initComponents. The second run must change nothing, and the rewritten dialog must compile
 * against the test classpath.
 */
public class NetBeansRefactorAppTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /**
     * One event-thread task fills the first text field with the folder path and clicks the button
     * whose text contains "Ejecutar". The run counts as done once that button reads as enabled,
     * polled for up to five seconds.
     */
    private static void runTool(File folder) throws Exception {
        NetBeansRefactorApp app = Gui.onEdt(NetBeansRefactorApp::new);
        JButton run = Gui.onEdt(() -> {
            Gui.find(app.getContentPane(), JTextField.class, f -> true).setText(folder.getAbsolutePath());
            JButton button = Gui.find(app.getContentPane(), JButton.class, b -> b.getText().contains("Ejecutar"));
            button.doClick();
            return button;
        });
        assertTrue(Gui.waitFor(run::isEnabled));
        Gui.run(app::dispose);
    }

    @Test
    public void rewritesDialogFormsToSlateClassesThatCompile() throws Exception {
        File project = temp.newFolder("proyecto");
        Path view = Files.createDirectories(project.toPath().resolve("src/View"));
        for (String name : new String[] {"ClienteDialog.form", "ClienteDialog.java", "PrincipalFrame.form", "PrincipalFrame.java"}) {
            // If a fixture is missing, getResourceAsStream returns null and Files.copy then
            // throws, so the test stops here.
            try (InputStream in = getClass().getResourceAsStream("/refactor/" + name)) {
                Files.copy(in, view.resolve(name));
            }
        }
        // The frame pair is read before any run, so the later comparisons check it against the
        // original text.
        String frameForm = read(view.resolve("PrincipalFrame.form"));
        String frameJava = read(view.resolve("PrincipalFrame.java"));

        runTool(project);
        String form = read(view.resolve("ClienteDialog.form"));
        String java = read(view.resolve("ClienteDialog.java"));

        for (String slate : new String[] {"SlateTextField", "SlateFormattedTextField", "SlateSearchField", "SlateSpinner",
                "SlateCardPanel", "SlateToolBar", "SlateButton", "SlatePasswordField", "SlateTextArea",
                "SlateScrollPane", "SlatePopupMenu", "SlateMenuItem", "SlateProgressBar", "SlateDatePicker"}) {
            // Each class name is the assertion message, so a failure names the rule that did not
            // apply.
            assertTrue(slate, form.contains("class=\"Slate.Components." + slate + "\""));
            assertTrue(slate, java.contains("new Slate.Components." + slate + "("));
        }
        assertFalse(form.contains("Separator"));
        assertFalse(form.contains("name=\"icon\""));
        assertFalse(java.contains("JToolBar.Separator"));
        assertFalse(java.contains("setIcon"));
        assertFalse(java.contains("setDateFormatString"));
        // The non-focusable formatted field keeps its class.
        assertTrue(form.contains("class=\"javax.swing.JFormattedTextField\" name=\"txtCodigo\""));
        assertTrue(java.contains("private javax.swing.JFormattedTextField txtCodigo;"));

        // The block must follow initComponents() directly, on the next line with eight spaces of
        // indent and \n line endings.
        assertTrue(java.contains("initComponents();\n        // Slate UI Custom Injections\n"));
        // With limit -1, split keeps trailing empty pieces, so pieces minus one counts the marker
        // exactly; one occurrence gives two pieces, giving 1.
        assertEquals(1, java.split("Slate UI Custom Injections", -1).length - 1);
        assertTrue(java.contains("Slate.UI.SlateComboboxUI.applySlateToComboBox(cboTipo);"));
        assertTrue(java.contains("btnGuardar.setButtonType(Slate.Components.SlateButton.ButtonType.PRIMARY);"));
        assertTrue(java.contains("contentPane.setBackground(Slate.UI.SlateUI.WINDOW_BG_COLOR);"));

        // The second run works on already-rewritten files. Its output must equal the first run's,
        // so neither a second injection block nor a further change is accepted.
        runTool(project);
        assertEquals(form, read(view.resolve("ClienteDialog.form")));
        assertEquals(java, read(view.resolve("ClienteDialog.java")));
        assertEquals(frameForm, read(view.resolve("PrincipalFrame.form")));
        assertEquals(frameJava, read(view.resolve("PrincipalFrame.java")));

        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StringWriter errors = new StringWriter();
        // The compiler gets this JVM's own classpath, so the Slate classes resolve, and writes
        // classes into a fresh folder. Its diagnostics collect in errors, which becomes the
        // failure message.
        boolean compiled = javac.getTask(errors, null, null,
                Arrays.asList("-classpath", System.getProperty("java.class.path"), "-d", temp.newFolder("out").getPath()),
                null, javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)
                        .getJavaFileObjects(view.resolve("ClienteDialog.java").toFile())).call();
        assertTrue(errors.toString(), compiled);
    }
}
