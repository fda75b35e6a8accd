/*
 * Centralizes the app's Swing styling: setup writes tree selection colors, tree cell painters,
 * fonts and text colors, and static factories hand out new Slate components. setup reads
 * getLookAndFeelDefaults, which returns the table of whichever look and feel is current, and a
 * later setLookAndFeel replaces that table. setup must therefore run after the Nimbus look and
 * feel is installed. It must also run before components are built, because delegates read these
 * values when they install.
 */
package Slate.UI;

import Slate.Components.SlateButton;
import Slate.Components.SlateCardPanel;
import Slate.Components.SlateFormattedTextField;
import Slate.Components.SlateScrollPane;
import Slate.Components.SlateSearchField;
import Slate.Components.SlateSpinner;
import Slate.Components.SlateTextField;
import Slate.Components.SlateToolBar;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.Painter;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class SlateUI {

    public static final Color WINDOW_HEADER_BG_COLOR = new Color(224, 242, 254); // Azul muy claro
    public static final Color WINDOW_HEADER_TITLE_FG_COLOR = new Color(3, 105, 161); // Azul oceano oscuro


    public static final Color WINDOW_BG_COLOR = new Color(248, 250, 252);
    public static final Color TITLE_BG_COLOR = new Color(248, 250, 252); // Alineado con el fondo elegante
    public static final Color TITLE_FG_COLOR = new Color(30, 41, 59); // Azul oscuro/gris pizarra profundo
    public static final Color TEXT_FOREGROUND = new Color(51, 65, 85); // Cuerpo de texto (Slate 700)

    // Colores para el Tree
    private static final Color COLOR_TREE_SELECTION_BG = new Color(219, 234, 254); // Azul muy pálido
    private static final Color COLOR_TREE_SELECTION_TEXT = new Color(30, 58, 138); // Azul corporativo elegante
    private static final Color COLOR_SIDEBAR_BG = new Color(255, 255, 255);

    // --- CONFIGURACIÓN GLOBAL (Instalador del UIManager) ---

    public static void setup() {
// 1. CONFIGURACIÓN DE COMPONENTES ESPECÍFICOS (UIManager)
        // Esto modifica los colores y texturas por defecto de los componentes en Nimbus.

// Tree
        UIManager.put("Tree.selectionBackground", COLOR_TREE_SELECTION_BG);
        // These tree keys go through UIManager.put, which stores developer defaults that outrank
        // the look and feel's own values and survive a look and feel change, unlike the puts into
        // getLookAndFeelDefaults below.
        UIManager.put("Tree.selectionForeground", COLOR_TREE_SELECTION_TEXT);
        UIManager.put("Tree.selectionBorderColor", COLOR_TREE_SELECTION_BG);
        UIManager.put("Tree.textBackground", COLOR_SIDEBAR_BG);

        // 2. NIMBUS OVERRIDES / UIDefaults
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();

        // Painter de selección azul pálido
        Painter<JComponent> selectionPainter = (g, c, w, h) -> {
            // Fills the whole w by h cell area that Nimbus passes in, giving selected cells one
            // flat color with no gradient or border.
            g.setColor(COLOR_TREE_SELECTION_BG);
            g.fillRect(0, 0, w, h);
        };

        // Reemplazo de colores de selección por defecto (Nimbus tree)
        defaults.put("Tree:TreeCell[Selected].backgroundPainter", selectionPainter);
        // The same painter goes under every selected or focused state key, including focus without
        // selection, so a cell looks identical whichever state combination Nimbus resolves.
        defaults.put("Tree:TreeCell[Focused+Selected].backgroundPainter", selectionPainter);
        defaults.put("Tree:TreeCell[Focused].backgroundPainter", selectionPainter);
        defaults.put("Tree:TreeCell[Enabled+Selected].backgroundPainter", selectionPainter);
        defaults.put("Tree:TreeCell[Focused+Enabled+Selected].backgroundPainter", selectionPainter);
        // 2. Cambiar la fuente global para componentes de Swing (Nimbus)
        Font nuevaFuente = new Font("Segoe UI", Font.PLAIN, 13);
        // Both the plain key and the state-qualified key are written for each component. The
        // family is used without an availability check, so where it is absent Java substitutes its
        // logical Dialog font.
        UIManager.getLookAndFeelDefaults().put("Label.font", nuevaFuente);
        UIManager.getLookAndFeelDefaults().put("Label[Enabled].font", nuevaFuente);
        UIManager.getLookAndFeelDefaults().put("CheckBox.font", nuevaFuente);
        UIManager.getLookAndFeelDefaults().put("CheckBox[Enabled].font", nuevaFuente);
        UIManager.getLookAndFeelDefaults().put("ComboBox.font", nuevaFuente);
        UIManager.getLookAndFeelDefaults().put("ComboBox[Enabled].font", nuevaFuente);
// 3. Cambiar el color de las letras de forma global
// En Nimbus, se usan las llaves "textForeground" para etiquetas y textos de botones
        UIManager.getLookAndFeelDefaults().put("Label.textForeground", SlateUI.TEXT_FOREGROUND);
        // Only labels and buttons get this foreground; other components keep the look and feel's
        // text color.
        UIManager.getLookAndFeelDefaults().put("Label[Enabled].textForeground", SlateUI.TEXT_FOREGROUND);
        UIManager.getLookAndFeelDefaults().put("Button.textForeground", SlateUI.TEXT_FOREGROUND);
    }

    /**
     * Each factory returns a new instance on every call; nothing is cached or shared.
     */
    public static SlateScrollPane createScrollPane() {
        return new SlateScrollPane();
    }

    public static SlateTextField createTextField() {
        return new SlateTextField();
    }

    public static SlateFormattedTextField createFormattedTextField() {
        return new SlateFormattedTextField();
    }

    public static SlateSearchField createSearchTextField() {
        return new SlateSearchField();
    }

    public static SlateCardPanel createCardPanel() {
        return new SlateCardPanel();
    }

    public static SlateSpinner createSpinner(){
        return new SlateSpinner();
    }

    public static SlateToolBar createToolbar(){
        return new SlateToolBar();
    }

    // --- MÉTODOS DE CREACIÓN DE BOTONES ---

    public static SlateButton createDefaultButton(){
        // The button factories differ only in the SlateButton.ButtonType given to the constructor.
        return new SlateButton(SlateButton.ButtonType.DEFAULT);
    }
    public static SlateButton createPrimaryButton() {
        return new SlateButton(SlateButton.ButtonType.PRIMARY);
    }
    public static SlateButton createSecondaryButton() {
        return new SlateButton(SlateButton.ButtonType.SECONDARY);
    }
    public static SlateButton createDangerButton() {
        return new SlateButton(SlateButton.ButtonType.DANGER);
    }
}
