/*
 * Enumerates button color schemes, each holding three colors for the normal, hover and pressed
 * states, read back through the getters.
 */
package Test;

import java.awt.Color;

enum ButtonVariant {
    PRIMARY(new Color(41, 128, 185), new Color(52, 152, 219), new Color(31, 97, 141)),
    SUCCESS(new Color(39, 174, 96), new Color(46, 204, 113), new Color(30, 132, 73)),
    WARNING(new Color(243, 156, 18), new Color(241, 196, 15), new Color(211, 84, 0)),
    DANGER(new Color(192, 57, 43), new Color(231, 76, 60), new Color(146, 43, 33)),
    SECONDARY(new Color(127, 140, 141), new Color(149, 165, 166), new Color(93, 109, 107)),
    INFO(new Color(22, 160, 133), new Color(26, 188, 156), new Color(17, 122, 101)),
    DEFAULT(new Color(52, 73, 94), new Color(78, 101, 124), new Color(44, 62, 80));

    private final Color normal;
    private final Color hover;
    private final Color pressed;

    /**
     * Each constant's arguments are taken in the order normal, hover, pressed and stored unchanged
     * in final fields.
     */
    ButtonVariant(Color normal, Color hover, Color pressed) {
        this.normal = normal;
        this.hover = hover;
        this.pressed = pressed;
    }

    public Color getNormal() { return normal; }
    public Color getHover() { return hover; }
    public Color getPressed() { return pressed; }
}
