/*
 * A floating, undecorated, modeless dialog that types into whichever JTextComponent was last
 * passed to setTargetComponent. Three keypads (alphanumeric, numeric and symbols) are cards in one
 * CardLayout, and every button sends its label to manejarAccionTecla. That method edits the
 * target's text at the caret, switches cards, toggles letter case or fires Enter. switchMode
 * records which base card is in use so the symbols card's "ABC" key can return to it, and
 * positionNear places the dialog below or above the target after pack(). Hiding the dialog by any
 * route clears the target, so callers must set it again before each use.
 */
package Test;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Teclado virtual confeccionado con Java Swing (JPanel/JDialog), dimensionable
 * por código y que envía las teclas al componente de texto de destino.
 */
class VirtualKeyboard extends JDialog {
	/**
	 * Holds the cards under the keys "ALFA", "NUMERICO" and "SIMBOLOS"; the strings passed to add
	 * and to cardLayout.show must match exactly.
	 */
	private JPanel cardPanel;
	private CardLayout cardLayout;
	/**
	 * While null, manejarAccionTecla ignores every key, including the card-switching and case
	 * keys.
	 */
	private JTextComponent targetComponent;
	/**
	 * Sets the case of inserted letters in manejarAccionTecla; toggleUpperCase flips it and
	 * relabels the letter keys to match.
	 */
	private boolean isUpperCase = true;

	// Estado: true = modo numérico, false = alfanumérico
	private boolean isNumericContext = false;

	/**
	 * Only the single-letter keys of the alphanumeric card, including "ñ", so that toggleUpperCase
	 * relabels nothing else.
	 */
	private final List<RoundedButton> letterButtons = new ArrayList<>();

	/**
	 * Base unit for every key size; wide keys are multiples, e.g. keyWidth 50 gives Espacio
	 * (int)(50*2.3) = 115 and BKSP (int)(50*1.15) = 57.
	 */
	private final int keyWidth;
	private final int keyHeight;
	private final int fontSize;

	// Colores de diseño
	private static final Color BG_WINDOW = new Color(255, 255, 255);
	private static final Color BORDER_COLOR = new Color(203, 213, 225);
	private static final Color BTN_NORMAL_BG = new Color(233, 237, 243);
	private static final Color BTN_TEXT_COLOR = new Color(15, 23, 42);
	private static final Color BTN_BLUE_HOVER = new Color(0, 119, 182);
	private static final Color BTN_BLUE_HOVER_TEXT = Color.WHITE;
	private static final Color BTN_RED_HOVER = new Color(239, 68, 68);
	private static final Color BTN_RED_HOVER_TEXT = Color.WHITE;

	/**
	 * Constructor principal del teclado
	 *
	 * @param owner     ventana padre (o null)
	 * @param keyWidth  ancho base de las teclas en píxeles
	 * @param keyHeight alto base de las teclas en píxeles
	 * @param fontSize  tamaño de letra base
	 */
	public VirtualKeyboard(Window owner, int keyWidth, int keyHeight, int fontSize) {
		// MODELESS lets the owner window and the target field stay usable while the keyboard is
		// shown.
		super(owner, "Teclado Virtual Configurable", Dialog.ModalityType.MODELESS);
		this.keyWidth = keyWidth;
		this.keyHeight = keyHeight;
		this.fontSize = fontSize;

		// Siempre visible por encima de las demás ventanas, sin decoración
		setAlwaysOnTop(true);
		setUndecorated(true);
		// A fully transparent window background lets the rounded corners painted by mainPanel show
		// through; Window only accepts a translucent background when undecorated, so
		// setUndecorated must come first.
		setBackground(new Color(0, 0, 0, 0));

		// Cerrar con ESC
		getRootPane().registerKeyboardAction(e -> setVisible(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Both close events clear the target, covering closes that do not pass through
		// setVisible(false).
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				liberarComponenteDestino();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				liberarComponenteDestino();
			}
		});

		// Panel con fondo redondeado y borde
		JPanel mainPanel = new JPanel(new BorderLayout(0, 2)) {
			@Override
			protected void paintComponent(Graphics g) {
				// Paints on a copy of the Graphics so the antialiasing hint and stroke do not leak
				// to child painting; the copy is disposed at the end.
				Graphics2D g2 = (Graphics2D) g.create();
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(BG_WINDOW);
				g2.fill(new RoundRectangle2D.Float(0, 0, getWidth(), getHeight(), 16, 16));
				g2.setColor(BORDER_COLOR);
				g2.setStroke(new BasicStroke(1.2f));
				// Width and height minus one keep the outline inside the panel's bounds so its
				// right and bottom edges are not clipped.
				g2.draw(new RoundRectangle2D.Float(0, 0, getWidth() - 1, getHeight() - 1, 16, 16));
				g2.dispose();
			}
		};
		// Non-opaque so Swing does not fill a rectangle over the transparent corners.
		mainPanel.setOpaque(false);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 6, 8));

		// Barra superior con el botón de cerrar X (rojo al pasar el ratón)
		JPanel topBar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 2));
		topBar.setOpaque(false);
		RoundedButton closeIconBtn = new RoundedButton("X", BTN_NORMAL_BG, BTN_RED_HOVER, BTN_RED_HOVER_TEXT,
				BTN_TEXT_COLOR, fontSize + 4);
		closeIconBtn.setPreferredSize(new Dimension(44, 32));
		closeIconBtn.addActionListener(e -> setVisible(false));
		topBar.add(closeIconBtn);
		mainPanel.add(topBar, BorderLayout.NORTH);

		// Card Layout para los modos de teclado
		cardLayout = new CardLayout();
		// CardLayout normally reports the largest preferred size of all cards; returning the
		// visible card's size lets pack() shrink or grow the dialog to the card on show.
		cardPanel = new JPanel(cardLayout) {
			@Override
			public Dimension getPreferredSize() {
				for (Component comp : getComponents()) {
					if (comp.isVisible()) {
						return comp.getPreferredSize();
					}
				}
				// Fallback when no card is visible.
				return super.getPreferredSize();
			}
		};
		cardPanel.setOpaque(false);

		// 1. Panel ALFA
		cardPanel.add(crearTecladoAlfanumerico(), "ALFA");

		// 2. Panel NUMÉRICO
		cardPanel.add(crearTecladoNumerico(), "NUMERICO");

		// 3. Panel SÍMBOLOS
		cardPanel.add(crearTecladoSimbolos(), "SIMBOLOS");

		mainPanel.add(cardPanel, BorderLayout.CENTER);
		setContentPane(mainPanel);
		// The first card added, ALFA, is the one shown, so the initial size fits it.
		pack();
	}

	/**
	 * Fija cuál es el JTextComponent actualmente editable.
	 */
	public void setTargetComponent(JTextComponent comp) {
		this.targetComponent = comp;
	}

	private void liberarComponenteDestino() {
		this.targetComponent = null;
	}

	@Override
	public void setVisible(boolean b) {
		// The close button, ESC and ENTER all end here with false, so this is the single place
		// where a hide clears the target.
		super.setVisible(b);
		// Si se cierra por cualquier vía (X, ESC, o botón), se libera el componente
		// de destino.
		if (!b) {
			liberarComponenteDestino();
		}
	}

	/**
	 * Posiciona el teclado flotante justo por debajo del componente de texto que se
	 * está editando.
	 */
	public void positionNear(Component comp) {
		// getLocationOnScreen needs a showing component, so otherwise the dialog is simply centred
		// on screen.
		if (comp == null || !comp.isShowing()) {
			setLocationRelativeTo(null);
			return;
		}
		try {
			// The active card may have changed, so pack first to make getSize reflect it.
			pack(); // Asegurar el tamaño actualizado antes de posicionar
			Point locOnScreen = comp.getLocationOnScreen();
			int compX = locOnScreen.x;
			int compY = locOnScreen.y;
			int compHeight = comp.getHeight();
			int compWidth = comp.getWidth();

			Dimension kbSize = this.getSize();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Centres the keyboard under the field, e.g. field x=300 width 200 with keyboard width
			// 600 gives 300 + 100 - 300 = 100.
			int x = compX + (compWidth / 2) - (kbSize.width / 2);
			// Posicionar justo debajo del componente de texto, con un pequeño margen
			int y = compY + compHeight + 8;

			// Validar que no choque con el borde inferior de la pantalla
			if (y + kbSize.height > screenSize.height - 40) {
				// Si choca por abajo, lo subimos justo por encima del campo
				y = compY - kbSize.height - 8;
			}

			// Validar bordes laterales
			if (x + kbSize.width > screenSize.width - 10) {
				// Right-edge clamp with a 10 px margin, e.g. screen 1920 and keyboard 600 gives x
				// = 1310; the bottom check above flips the keyboard above the field when it would
				// come within 40 px of the screen's bottom edge.
				x = screenSize.width - kbSize.width - 10;
			}
			// Applied after the right clamp, so a keyboard wider than the screen ends up at x =
			// 10.
			if (x < 10)
				x = 10;
			// Also catches the flipped position going negative when the field sits near the top of
			// the screen.
			if (y < 10)
				y = 10;

			setLocation(x, y);
		} catch (Exception e) {
			// Any failure while measuring falls back to centring rather than leaving the old
			// position.
			setLocationRelativeTo(null);
		}
	}

	/**
	 * Hace el cambio de teclado Alfa <-> Númerico y ajusta el tamaño.
	 */
	public void switchMode(boolean numeric) {
		// Remembered so that "ABC" on the symbols card goes back to this card rather than always
		// to ALFA.
		this.isNumericContext = numeric;
		if (numeric) {
			cardLayout.show(cardPanel, "NUMERICO");
		} else {
			cardLayout.show(cardPanel, "ALFA");
		}
		// Revalidate before pack so the overridden getPreferredSize sees the newly visible card.
		cardPanel.revalidate();
		cardPanel.repaint();
		pack();

		// Moves the resized keyboard back next to the field, since its size changed.
		if (targetComponent != null) {
			positionNear(targetComponent);
		}
	}

	/**
	 * Crea el panel de teclado ALFANUMÉRICO estándar (QWERTY)
	 */
	private JPanel crearTecladoAlfanumerico() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setOpaque(false);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.fill = GridBagConstraints.BOTH;

		// The last row has 11 labels, but Espacio spans two columns, so every row covers columns 0
		// to 11 and ENTER fits in column 12.
		String[][] filas = { { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "BKSP", "CLR" },
				{ "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "@", "_" },
				{ "a", "s", "d", "f", "g", "h", "j", "k", "l", "ñ", ".", "/" },
				{ "▲", "z", "x", "c", "v", "b", "n", "m", ",", "SYM", "Espacio" } };

		for (int row = 0; row < filas.length; row++) {
			for (int c = 0; c < filas[row].length; c++) {
				String text = filas[row][c];
				// The same GridBagConstraints object is reused, so every field is reset on each
				// key to keep earlier spans from carrying over.
				gbc.gridx = c;
				gbc.gridy = row;
				gbc.gridwidth = 1;
				gbc.gridheight = 1;

				int w = keyWidth;
				int h = keyHeight;

				if (row == 3 && text.equals("Espacio")) {
					gbc.gridwidth = 2;
					w = (int) (keyWidth * 2.3);
				} else if (text.equals("BKSP") || text.equals("CLR") || text.equals("▲") || text.equals("SYM")) {
					w = (int) (keyWidth * 1.15);
				}

				RoundedButton btn = new RoundedButton(text, BTN_NORMAL_BG, BTN_BLUE_HOVER, BTN_BLUE_HOVER_TEXT,
						BTN_TEXT_COLOR, fontSize);
				btn.setPreferredSize(new Dimension(w, h));
				// text is a fresh local on each iteration, so each lambda sends its own label.
				btn.addActionListener(e -> manejarAccionTecla(text));

				// The regex matches exactly one letter, so multi-character labels such as "SYM"
				// and the "▲" key stay out of the case list. Letter labels start in the case that
				// isUpperCase types.
				if (text.matches("[a-zA-ZñÑ]")) {
					letterButtons.add(btn);
					btn.setText(isUpperCase ? text.toUpperCase() : text.toLowerCase());
				}

				panel.add(btn, gbc);
			}
		}

		// Columna de ENTER a la derecha
		gbc.gridx = 12;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		// Spans all four letter rows, taking the column to the right of them.
		gbc.gridheight = 4;
		RoundedButton enterBtn = new RoundedButton("ENTER", BTN_NORMAL_BG, BTN_BLUE_HOVER, BTN_BLUE_HOVER_TEXT,
				BTN_TEXT_COLOR, fontSize);
		// Four keys high plus the three inter-row gaps of 2 + 2 px insets: 4*keyHeight + 12.
		enterBtn.setPreferredSize(new Dimension((int) (keyWidth * 1.4), keyHeight * 4 + 12));
		enterBtn.addActionListener(e -> manejarAccionTecla("ENTER"));
		panel.add(enterBtn, gbc);

		return panel;
	}

	/**
	 * Crea el panel de teclado NUMÉRICO
	 */
	private JPanel crearTecladoNumerico() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setOpaque(false);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.fill = GridBagConstraints.BOTH;

		String[] teclas = { "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", ",", "BKSP", "DEL", "CLR" };
		// Each pair is {gridx, gridy} for the label at the same index: a 3-wide, 5-high grid with
		// "BKSP DEL CLR" on the bottom row.
		int[][] posiciones = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 0, 1 }, { 1, 1 }, { 2, 1 }, { 0, 2 }, { 1, 2 },
				{ 2, 2 }, { 0, 3 }, { 1, 3 }, { 2, 3 }, { 0, 4 }, { 1, 4 }, { 2, 4 } };

		for (int i = 0; i < teclas.length; i++) {
			gbc.gridx = posiciones[i][0];
			gbc.gridy = posiciones[i][1];
			gbc.gridwidth = 1;
			gbc.gridheight = 1;

			RoundedButton btn = new RoundedButton(teclas[i], BTN_NORMAL_BG, BTN_BLUE_HOVER, BTN_BLUE_HOVER_TEXT,
					BTN_TEXT_COLOR, fontSize);
			btn.setPreferredSize(new Dimension((int) (keyWidth * 1.45), keyHeight));
			String t = teclas[i];
			btn.addActionListener(e -> manejarAccionTecla(t));

			panel.add(btn, gbc);
		}

		// Columna de ENTER a la derecha abarcando de arriba a abajo
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		// Spans all five rows in column 3, right of the 3-column pad.
		gbc.gridheight = 5;
		RoundedButton enterBtn = new RoundedButton("ENTER", BTN_NORMAL_BG, BTN_BLUE_HOVER, BTN_BLUE_HOVER_TEXT,
				BTN_TEXT_COLOR, fontSize);
		// Five keys plus four 4 px gaps: 5*keyHeight + 16.
		enterBtn.setPreferredSize(new Dimension((int) (keyWidth * 1.5), keyHeight * 5 + 16));
		enterBtn.addActionListener(e -> manejarAccionTecla("ENTER"));
		panel.add(enterBtn, gbc);

		return panel;
	}

	/**
	 * Crea el panel de teclado SÍMBOLOS extendido
	 */
	private JPanel crearTecladoSimbolos() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setOpaque(false);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.fill = GridBagConstraints.BOTH;

		// Row 3 has only five labels; Espacio sits at column 4 and spans eight columns (4 to 11),
		// so ENTER again lands in column 12.
		String[][] filas = { { "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "BKSP", "CLR" },
				{ "-", "_", "+", "=", "[", "]", "{", "}", "|", "\\", "~", "`" },
				{ ";", ":", "'", "\"", "<", ">", ",", ".", "?", "/", "€", "£" },
				{ "ABC", "¥", "°", "DEL", "Espacio" } };

		for (int row = 0; row < filas.length; row++) {
			for (int c = 0; c < filas[row].length; c++) {
				String text = filas[row][c];
				gbc.gridx = c;
				gbc.gridy = row;
				gbc.gridwidth = 1;
				gbc.gridheight = 1;

				int w = keyWidth;
				int h = keyHeight;

				if (row == 3 && text.equals("Espacio")) {
					gbc.gridwidth = 8;
					// About eight key widths, chosen to match the eight columns spanned.
					w = (int) (keyWidth * 8.2);
				} else if (text.equals("ABC") || text.equals("BKSP") || text.equals("DEL") || text.equals("CLR")) {
					w = (int) (keyWidth * 1.15);
				}

				RoundedButton btn = new RoundedButton(text, BTN_NORMAL_BG, BTN_BLUE_HOVER, BTN_BLUE_HOVER_TEXT,
						BTN_TEXT_COLOR, fontSize);
				btn.setPreferredSize(new Dimension(w, h));
				btn.addActionListener(e -> manejarAccionTecla(text));

				panel.add(btn, gbc);
			}
		}

		// Columna de ENTER a la derecha
		gbc.gridx = 12;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 4;
		RoundedButton enterBtn = new RoundedButton("ENTER", BTN_NORMAL_BG, BTN_BLUE_HOVER, BTN_BLUE_HOVER_TEXT,
				BTN_TEXT_COLOR, fontSize);
		enterBtn.setPreferredSize(new Dimension((int) (keyWidth * 1.4), keyHeight * 4 + 12));
		enterBtn.addActionListener(e -> manejarAccionTecla("ENTER"));
		panel.add(enterBtn, gbc);

		return panel;
	}

	/**
	 * Only the alphanumeric card's letter labels change; the case actually inserted is decided
	 * from isUpperCase at insert time.
	 */
	private void toggleUpperCase() {
		isUpperCase = !isUpperCase;
		for (RoundedButton b : letterButtons) {
			String text = b.getText();
			b.setText(isUpperCase ? text.toUpperCase() : text.toLowerCase());
		}
	}

	/**
	 * With no target even "SYM", "ABC" and "▲" do nothing; an empty label is also ignored.
	 */
	private void manejarAccionTecla(String tecla) {
		if (targetComponent == null || tecla.isEmpty())
			return;

		try {
			// Caret and text are read once up front; the BKSP and DEL branches rely on these
			// values.
			int caretPos = targetComponent.getCaretPosition();
			String currentText = targetComponent.getText();

			if (tecla.equals("▲")) {
				toggleUpperCase();
				return;
			}

			if (tecla.equals("SYM")) {
				cardLayout.show(cardPanel, "SIMBOLOS");
				cardPanel.revalidate();
				cardPanel.repaint();
				pack();
				if (targetComponent != null)
					positionNear(targetComponent);
				return;
			}

			if (tecla.equals("ABC")) {
				// Returns to whichever base card switchMode last selected.
				if (isNumericContext)
					cardLayout.show(cardPanel, "NUMERICO");
				else
					cardLayout.show(cardPanel, "ALFA");
				cardPanel.revalidate();
				cardPanel.repaint();
				pack();
				if (targetComponent != null)
					positionNear(targetComponent);
				return;
			}

			if (tecla.equals("ENTER")) {
				// Only a JTextArea gets a newline at the caret; single-line fields just receive
				// the Enter events.
				if (targetComponent instanceof JTextArea) {
					targetComponent.getDocument().insertString(caretPos, "\n", null);
				}
				// Must run before setVisible(false), because hiding nulls targetComponent and
				// dispararAccionEnterComponente returns early on null.
				dispararAccionEnterComponente();
				setVisible(false);
				return;
			}

			if (tecla.equals("CLR")) {
				// Empties the whole field regardless of caret position.
				targetComponent.setText("");
			} else if (tecla.equals("BKSP")) {
				// Rebuilds the text without the character before the caret and restores the caret
				// one step left, e.g. "abc" with caret 2 becomes "ac" with caret 1; nothing
				// happens at caret 0.
				if (currentText != null && !currentText.isEmpty() && caretPos > 0) {
					StringBuilder sb = new StringBuilder(currentText);
					sb.deleteCharAt(caretPos - 1);
					targetComponent.setText(sb.toString());
					targetComponent.setCaretPosition(caretPos - 1);
				}
			} else if (tecla.equals("DEL")) {
				// Removes the character after the caret and keeps the caret in place, e.g. "abc"
				// with caret 1 becomes "ac" with caret 1; nothing happens at the end of the text.
				if (currentText != null && !currentText.isEmpty() && caretPos < currentText.length()) {
					StringBuilder sb = new StringBuilder(currentText);
					sb.deleteCharAt(caretPos);
					targetComponent.setText(sb.toString());
					targetComponent.setCaretPosition(caretPos);
				}
			} else if (tecla.equals("Espacio")) {
				targetComponent.getDocument().insertString(caretPos, " ", null);
			} else {
				// Transformar si es letra con la mayúscula actual
				String textToInsert = tecla;
				// Letters take the current case, e.g. "ñ" becomes "Ñ" when isUpperCase is true;
				// digits and symbols are inserted as written.
				if (tecla.matches("[a-zA-ZñÑ]")) {
					textToInsert = isUpperCase ? tecla.toUpperCase() : tecla.toLowerCase();
				}
				targetComponent.getDocument().insertString(caretPos, textToInsert, null);
			}
		} catch (Exception ex) {
			// Any failure, such as a bad document offset, is printed and the key press is dropped
			// without changing the field.
			ex.printStackTrace();
		}
	}

	/**
	 * Despacha los eventos de ENTER directamente sobre el componente de destino,
	 * llamando a los ActionListener de un JTextField y enviando la pulsación de
	 * teclado.
	 */
	private void dispararAccionEnterComponente() {
		if (targetComponent == null)
			return;

		// 1. Si es un campo de texto de una línea (JTextField), llamamos explícitamente a sus ActionListeners
		if (targetComponent instanceof JTextField) {
			JTextField tf = (JTextField) targetComponent;
			// Each listener is called directly and synchronously with a null action command, as if
			// the user had pressed Enter in the field.
			for (ActionListener al : tf.getActionListeners()) {
				al.actionPerformed(new ActionEvent(tf, ActionEvent.ACTION_PERFORMED, null));
			}
		}

		// 2. Mandamos también la secuencia de teclado ENTER (pulsar y soltar)
		targetComponent.dispatchEvent(new KeyEvent(targetComponent, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, KeyEvent.VK_ENTER, '\n'));
		// Only KEY_PRESSED and KEY_RELEASED are sent, with no KEY_TYPED, so key bindings and
		// listeners for Enter see a press-release pair.
		targetComponent.dispatchEvent(new KeyEvent(targetComponent, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
				0, KeyEvent.VK_ENTER, '\n'));
	}

}
