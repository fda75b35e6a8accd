/*
 * Table cell editor that edits through one shared combo box, whose items setItems replaces
 * wholesale. When the table asks for the editor component, a global key dispatcher is registered.
 * It catches Enter while focus is inside the combo, closes the popup and stops editing, then on a
 * later event-loop turn runs the enclosing AdvancedTable's "handleEnter" action. Escape and F4
 * pressed on the combo go to the table's handleEditorKeyEvent instead. Stopping, cancelling or
 * reading the value removes the dispatcher, so it stays active only from
 * getTableCellEditorComponent to the end of that edit.
 */
package Test;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

class DynamicComboBoxEditor extends AbstractCellEditor implements TableCellEditor {

    private final JComboBox<Object> comboBox;

    /**
     * Installed on the global KeyboardFocusManager, so it sees key events before any component
     * listener does; returning true marks the event as handled so it isn't delivered further.
     */
    private KeyEventDispatcher keyDispatcher = new KeyEventDispatcher() {
        @Override
        public boolean dispatchKeyEvent(KeyEvent e) {
            if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ENTER) {
                Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                // Acts only when focus is in the combo box or one of its children, such as its
                // text editor or arrow button; Enter anywhere else returns false and is delivered
                // normally.
                if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, comboBox)) {
                    if (comboBox.isPopupVisible()) {
                        comboBox.hidePopup();
                    }
                    e.consume(); // Detiene que el Enter llegue a cualquier otro listener o al JTable
                    
                    // Deferred so the current key event finishes dispatching before editing stops
                    // and the table's Enter action runs; stopCellEditing here also removes this
                    // dispatcher.
                    SwingUtilities.invokeLater(() -> {
                        // Walks up the component tree to the nearest AdvancedTable before the edit
                        // stops, since the table then removes the combo; if none is found the edit
                        // still stops but no Enter action fires.
                        Container parent = comboBox.getParent();
                        while (parent != null && !(parent instanceof AdvancedTable)) {
                            parent = parent.getParent();
                        }

                        stopCellEditing(); // Cierra la celda y actualiza el valor

                        // Dispara programáticamente la acción de Enter de la tabla
                        if (parent instanceof AdvancedTable) {
                            AdvancedTable table = (AdvancedTable) parent;
                            // A table with no action under the key "handleEnter" gets nothing here
                            // beyond the stopped edit.
                            Action enterAction = table.getActionMap().get("handleEnter");
                            if (enterAction != null) {
                                enterAction.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "handleEnter"));
                            }
                        }
                    });
                    return true;
                }
            }
            return false;
        }
    };

    public DynamicComboBoxEditor() {
        super();
        comboBox = new JComboBox<>();
        
        // Opens the popup as soon as the editor gains focus; deferred so it runs after the combo
        // is shown, and skipped if the combo is no longer displayable or the popup is already
        // open.
        comboBox.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                SwingUtilities.invokeLater(() -> {
                    if (comboBox.isDisplayable() && !comboBox.isPopupVisible()) {
                        comboBox.showPopup();
                    }
                });
            }
        });

        comboBox.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Escape and F4 are handed to the table as well as the combo; Enter is not listed
                // because the dispatcher catches it first.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_F4) {
                    forwardToTable(e);
                }
            }
        });
    }

    /**
     * Removes before adding, so calling this at the start of every edit leaves exactly one
     * registration instead of stacking duplicates.
     */
    private void registerDispatcher() {
        if (keyDispatcher != null) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);
        }
    }

    private void unregisterDispatcher() {
        if (keyDispatcher != null) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
        }
    }

    @Override
    public boolean stopCellEditing() {
        unregisterDispatcher();
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        unregisterDispatcher();
        super.cancelCellEditing();
    }

    /**
     * Clears the old list first; a null array leaves the combo empty.
     */
    public void setItems(Object[] items) {
        comboBox.removeAllItems();
        if (items != null) {
            for (Object item : items) {
                comboBox.addItem(item);
            }
        }
    }

    private void forwardToTable(KeyEvent e) {
        Container parent = comboBox.getParent();
        while (parent != null && !(parent instanceof AdvancedTable)) {
            parent = parent.getParent();
        }
        if (parent instanceof AdvancedTable) {
            AdvancedTable table = (AdvancedTable) parent;
            table.handleEditorKeyEvent(e);
        }
    }

    @Override
    public Object getCellEditorValue() {
        // Reading the value also ends the dispatcher registration, so Enter handling stops once
        // the table has fetched the result.
        unregisterDispatcher();
        return comboBox.getSelectedItem();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        registerDispatcher();
        // A null or empty-text value falls back to the first item, so an empty cell with items [A,
        // B] opens on A; with no items nothing is selected. Any other value is passed to
        // setSelectedItem as is.
        if (value != null && !value.toString().isEmpty()) {
            comboBox.setSelectedItem(value);
        } else if (comboBox.getItemCount() > 0) {
            comboBox.setSelectedIndex(0); // Selecciona la opción por defecto
        }
        return comboBox;
    }
}
