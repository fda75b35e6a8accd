/*
 * Password field with the same rounded background and focus-coloured border as the formatted
 * field. An eye icon painted at the right toggles between masked and visible text. The right
 * padding reserves room for the icon so text does not run under it. A click inside the enlarged
 * icon hit area flips showPassword and the echo character. Mouse motion tracks eyeHovered for the
 * cursor and icon colour. isInsideEyeIcon and paintEyeIcon derive the icon position from the same
 * width and height, so the hit area follows the drawing. While disabled, the icon is not drawn and
 * the mouse handlers do nothing.
 */
package Slate.Components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPasswordField;
import javax.swing.UIDefaults;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

/**
 * SlatePasswordField
 * - Rounded password field with a darker border on focus
 * - Eye icon on the right toggles showing the password
 */
public class SlatePasswordField extends JPasswordField {
	
	private static final Color BORDER_COLOR = new Color(226, 232, 240);
	private static final Color BORDER_FOCUS_COLOR = new Color(148, 163, 184);
	private static final Color TEXT_COLOR = new Color(15, 23, 42);
	private static final Color DISABLED_TEXT_COLOR = new Color(148, 163, 184);
	private static final Color BG_COLOR = Color.WHITE;
	private static final Color SELECTION_BG_COLOR = new Color(199, 210, 254);
	private static final Color SELECTION_TEXT_COLOR = new Color(15, 23, 42);
	
	public static final Font MODERN_FONT = resolveModernFont(13f);
	
	private int cornerRadius = 12;
	
	/**
	 * True means the echo character is 0, so the typed characters are shown.
	 */
	private boolean showPassword = false;
	private boolean eyeHovered = false;
	
	private final int eyeIconSize = 18;
	private final int eyeIconMargin = 12;
	
	public SlatePasswordField() {
		this(12);
	}
	
	public SlatePasswordField(int radius) {
		this.cornerRadius = radius;
		
		setOpaque(false);
		setFont(MODERN_FONT);
		setForeground(TEXT_COLOR);
		setBackground(BG_COLOR);
		setCaretColor(TEXT_COLOR);
		setSelectionColor(SELECTION_BG_COLOR);
		setSelectedTextColor(SELECTION_TEXT_COLOR);
		setEchoChar('•');
		
		// The right inset of 38 is the 12-pixel margin plus the 18-pixel icon plus an 8-pixel gap
		// before the text.
		setBorder(new EmptyBorder(6, 12, 6, 38));
		
		setupCustomUI();
		
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				repaint();
			}
			
			@Override
			public void focusLost(FocusEvent e) {
				repaint();
			}
		});
		
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (!isEnabled()) return;
				
				if (isInsideEyeIcon(e.getX(), e.getY())) {
					showPassword = !showPassword;
					// With an echo character of 0, JPasswordField shows the characters as typed.
					setEchoChar(showPassword ? (char) 0 : '•');
					repaint();
				}
			}
		});
		
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				if (!isEnabled()) return;
				
				boolean hovering = isInsideEyeIcon(e.getX(), e.getY());
				// Cursor change and repaint happen only when the pointer crosses the hit area's
				// edge, not on every move.
				if (hovering != eyeHovered) {
					eyeHovered = hovering;
					setCursor(Cursor.getPredefinedCursor(eyeHovered ? Cursor.HAND_CURSOR : Cursor.TEXT_CURSOR));
					repaint();
				}
			}
		});
	}
	
	private static Font resolveModernFont(float size) {
	    String[] preferredFonts = { "Segoe UI", "Roboto" };

	    for (String fontName : preferredFonts) {
	        Font font = new Font(fontName, Font.PLAIN, (int) size);
	        if (!font.getFamily().equalsIgnoreCase(Font.DIALOG)) {
	            return font.deriveFont(size);
	        }
	    }

	    return new Font(Font.SANS_SERIF, Font.PLAIN, (int) size);
	}
	
	private boolean isInsideEyeIcon(int x, int y) {
		// For a 200x34 field, the icon sits at (170, 8). The hit box starts at (164, 2) and is
		// 30x30, adding 6 pixels of slack around the 18-pixel icon.
		int xPos = getWidth() - eyeIconMargin - eyeIconSize;
		int yPos = (getHeight() - eyeIconSize) / 2;
		
		Rectangle bounds = new Rectangle(xPos - 6, yPos - 6, eyeIconSize + 12, eyeIconSize + 12);
		return bounds.contains(x, y);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		setForeground(enabled ? TEXT_COLOR : DISABLED_TEXT_COLOR);
		
		// Clearing the hover flag means a re-enabled field starts with the unhovered icon colour
		// and the default cursor.
		if (!enabled) {
			eyeHovered = false;
			setCursor(Cursor.getDefaultCursor());
		}
		
		repaint();
	}
	
	private void setupCustomUI() {
		setUI(new BasicPasswordFieldUI() {
			@Override
			protected void paintBackground(Graphics g) {
				// No square background; paintComponent draws the rounded one
			}
		});
	}
	
	@Override
	public void updateUI() {
		super.updateUI();
		setupCustomUI();
	putClientProperty("Nimbus.Overrides", new UIDefaults());
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		
		float strokeWidth = 1.0f;
		float offset = 0.5f;
		float w = getWidth() - 1.0f;
		float h = getHeight() - 1.0f;
		
		g2.setColor(getBackground());
		g2.fill(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));
		
		g2.setColor(hasFocus() ? BORDER_FOCUS_COLOR : BORDER_COLOR);
		g2.setStroke(new BasicStroke(strokeWidth));
		g2.draw(new RoundRectangle2D.Float(offset, offset, w, h, cornerRadius, cornerRadius));
		
		// The rounded shape is drawn first so text and caret land on top. The icon is painted
		// afterwards with the antialiased copy, so it overlays the padded area; the copy is
		// disposed only after that.
		super.paintComponent(g);
		
		paintEyeIcon(g2);
		
		g2.dispose();
	}
	
	private void paintEyeIcon(Graphics2D g2) {
		// Matches the mouse handlers, which also ignore input while disabled.
		if (!isEnabled()) return;
		
		int xPos = getWidth() - eyeIconMargin - eyeIconSize;
		int yPos = (getHeight() - eyeIconSize) / 2;
		
		g2.setColor(eyeHovered ? TEXT_COLOR : BORDER_FOCUS_COLOR);
		g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		
		// Simple eye outline
		Path2D eyePath = new Path2D.Float();
		// Two quadratic curves run from the left middle to the right middle and back. The control
		// points sit at the top and bottom edges, which gives a lens shape reaching halfway to
		// those edges.
		eyePath.moveTo(xPos, yPos + eyeIconSize / 2.0f);
		eyePath.quadTo(xPos + eyeIconSize / 2.0f, yPos, xPos + eyeIconSize, yPos + eyeIconSize / 2.0f);
		eyePath.quadTo(xPos + eyeIconSize / 2.0f, yPos + eyeIconSize, xPos, yPos + eyeIconSize / 2.0f);
		g2.draw(eyePath);
		
		if (!showPassword) {
			// Pupil dot
			g2.fillOval(xPos + eyeIconSize / 3, yPos + eyeIconSize / 3, eyeIconSize / 3, eyeIconSize / 3);
		} else {
			// Diagonal strike
			g2.drawLine(xPos + 2, yPos + 2, xPos + eyeIconSize - 2, yPos + eyeIconSize - 2);
		}
	}
}
