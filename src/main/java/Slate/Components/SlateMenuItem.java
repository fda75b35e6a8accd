/*
 * Menu item with a flat look whose only painted background is a rounded light rectangle, drawn
 * while the item is armed or selected. Each constructor calls initStyle, which sets colours, font,
 * padding, cursor and icon placement. initStyle then installs a BasicMenuItemUI whose
 * paintBackground draws only that highlight, so the popup behind shows through otherwise.
 */
package Slate.Components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * SlateMenuItem
 * - Flat menu item without a painted background
 * - Rounded light highlight when armed or selected
 */
public class SlateMenuItem extends JMenuItem {
	
	private static final Color BG_HOVER = new Color(241, 245, 249);
	private static final Color TEXT_COLOR = new Color(15, 23, 42);
	
	public SlateMenuItem() {
		super();
		initStyle();
	}
	
	public SlateMenuItem(String text) {
		super(text);
		initStyle();
	}
	
	public SlateMenuItem(String text, Icon icon) {
		super(text, icon);
		initStyle();
	}
	
	private void initStyle() {
		// Non-opaque, and the overridden paintBackground never uses the white background colour,
		// so the item itself never fills its rectangle.
		setOpaque(false);
		setBackground(Color.WHITE);
		
		setForeground(TEXT_COLOR);
		setFont(new Font("Segoe UI", Font.PLAIN, 13));
		
		setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		// Text to the right of the icon
		setHorizontalTextPosition(SwingConstants.RIGHT);
		setIconTextGap(12);
		
		// Custom UI for smooth hover highlight
		setUI(new BasicMenuItemUI() {
			@Override
			protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {
				Graphics2D g2 = (Graphics2D) g.create();
				g2.setRenderingHint(
				        RenderingHints.KEY_ANTIALIASING,
				        RenderingHints.VALUE_ANTIALIAS_ON
				);
				
				// Nothing is painted when neither condition holds.
				if (menuItem.getModel().isArmed() || menuItem.isSelected()) {
					// Hover/selection highlight
					g2.setColor(BG_HOVER);
					// Inset by 2 pixels on each side. A 120x34 item gets a 116x30 highlight with
					// 8-pixel corner arcs.
					g2.fill(new RoundRectangle2D.Float(
					        2,
					        2,
					        menuItem.getWidth() - 4,
					        menuItem.getHeight() - 4,
					        8,
					        8
					));
				}
				
				g2.dispose();
			}
		});
	}
}
