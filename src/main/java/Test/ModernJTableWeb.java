/*
 * Palette of the web-style table that LineNumberHeader paints its row numbers with: the header's
 * background and text, the grid line, and the two alternating row backgrounds.
 */
package Test;

import java.awt.Color;

class ModernJTableWeb {
    static final Color TABLE_HEADER_BG = new Color(241, 245, 249); // Slate-100
    static final Color TABLE_HEADER_FG = new Color(51, 65, 85);    // Slate-700
    static final Color BORDER_COLOR = new Color(226, 232, 240);    // Slate-200
    static final Color ROW_EVEN_BG = Color.WHITE;
    static final Color ROW_ODD_BG = new Color(248, 250, 252);      // Slate-50
}
