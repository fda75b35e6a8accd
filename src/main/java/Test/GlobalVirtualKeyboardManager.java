/*
 * Watches every mouse click in the application and, when an enabled, editable, focusable text
 * component is clicked, shows a VirtualKeyboard aimed at it. Only one keyboard is kept, in a
 * static field, and it is owned by the window of the clicked field; a click in another window
 * disposes it and builds a new one for that window. Before showing, the keyboard is given the
 * target field, switched to numeric mode for formatted fields with a NumberFormatter, and
 * positioned near the field. Each call to init adds another listener.
 */
package Test;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.text.NumberFormatter;

class GlobalVirtualKeyboardManager {
    private static VirtualKeyboard keyboardInstance;

    public static void init() {
        // The toolkit delivers mouse events from every component to this listener, so fields need
        // no listener of their own.
        Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
            if (event instanceof MouseEvent) {
                MouseEvent me = (MouseEvent) event;
                if (me.getID() == MouseEvent.MOUSE_CLICKED) {
                    Component source = me.getComponent();
                    
                    if (source instanceof JTextComponent) {
                        JTextComponent textComp = (JTextComponent) source;
                        
                        // Si no está habilitado, no es editable o no es enfocable, se ignora
                        if (!textComp.isEnabled() || !textComp.isEditable() || !textComp.isFocusable()) {
                            return;
                        }

                        Window window = SwingUtilities.getWindowAncestor(textComp);
                        
                        // A click on a text component that belongs to the keyboard itself leaves
                        // the keyboard, its current target, mode and position unchanged.
                        boolean isInsideKeyboard = keyboardInstance != null && isDescendant(keyboardInstance, source);
                        
                        // Rebuilds the keyboard when none exists yet or the clicked field sits in
                        // a different window than the keyboard's owner.
                        if (!isInsideKeyboard && (keyboardInstance == null || keyboardInstance.getOwner() != window)) {
                            if (keyboardInstance != null) {
                                keyboardInstance.dispose();
                            }
                            keyboardInstance = new VirtualKeyboard(window, 60, 50, 13);
                        }
                        
                        if (!isInsideKeyboard) {
                            keyboardInstance.setTargetComponent(textComp);
                            
                            boolean isNumeric = false;
                            if (textComp instanceof JFormattedTextField) {
                                JFormattedTextField fmtField = (JFormattedTextField) textComp;
                                // Numeric mode is chosen only when the factory's current formatter
                                // for this field is a NumberFormatter; a plain text field or a
                                // null factory keeps the default mode.
                                JFormattedTextField.AbstractFormatterFactory factory = fmtField.getFormatterFactory();
                                if (factory != null) {
                                    JFormattedTextField.AbstractFormatter currentFormatter = factory.getFormatter(fmtField);
                                    if (currentFormatter instanceof NumberFormatter) {
                                        isNumeric = true;
                                    }
                                }
                            }
                            
                            keyboardInstance.switchMode(isNumeric);
                            keyboardInstance.positionNear(textComp);
                            
                            if (!keyboardInstance.isVisible()) {
                                keyboardInstance.setVisible(true);
                            }
                        }
                    }
                }
            }
        }, AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Depth-first search of parent's component tree; true when child is parent itself or nested at
     * any depth, false for a null child.
     */
    private static boolean isDescendant(Container parent, Component child) {
        if (child == null) return false;
        if (parent == child) return true;
        for (Component c : parent.getComponents()) {
            if (c instanceof Container) {
                if (isDescendant((Container) c, child)) return true;
            }
            if (c == child) return true;
        }
        return false;
    }
}
