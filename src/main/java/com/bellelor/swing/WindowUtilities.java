package com.bellelor.swing;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPopupMenu;

/**
 * <p>
 * An assortment of JavaBeans utilities for use in the context of windows.
 * 
 */
public class WindowUtilities {
    /**
     * Logger for this class
     */
    private static Logger LOGGER = Logger.getLogger(WindowUtilities.class.getName());

    protected WindowUtilities() {
        // do nothing
    }

    /**
     * Search up the component foundation for a window
     * 
     * @param event
     *            - the action event
     * @return parent - either a frame or a modal dialog
     * @see Component
     * @see Frame
     * @see Dialog
     * @see JPopupMenu
     * @see ActionEvent
     */
    public static Window getParentForDialog(ActionEvent event) {
        Object source = event.getSource();
        if (source instanceof Component) {
            // Only Component sources are searched; any other source yields null.
            return getParentForDialog(((Component) source));
        } else {
            LOGGER.fine("Cannot find parent for event " + event);
            return null;
        }
    }

    /**
     * Search up the component hierarchy for a Frame
     * 
     * @param aComponent
     *            - the source component
     * @return parent - either a frame or a modal dialog
     * @see Component
     * @see Frame
     * @see Dialog
     * @see JPopupMenu
     */
    public static Window getParentForDialog(Component aComponent) {
        Component returns = aComponent;
        while (returns != null) {
            // Only a Frame or Dialog is returned. Other windows are followed to their owner
            // instead.
            if (returns instanceof Frame || returns instanceof Dialog) {
                LOGGER.fine("Window for component(" + aComponent + ") is" + returns);
                return ((Window) returns);
            } else if (returns instanceof Window) {
                returns = ((Window) returns).getOwner();
            } else if (returns instanceof JPopupMenu) {
                // A popup menu continues from its invoker, so a menu item resolves to the window
                // that opened the menu.
                returns = ((JPopupMenu) returns).getInvoker();
            } else {
                returns = returns.getParent();
            }
        }
        LOGGER.fine("Window for component(" + aComponent + ") is" + returns);
        // Reached only when the chain ends without a Frame or Dialog, so the result is always
        // null.
        return null;
    }

    /**
     * Create a dialog owned by the frame or dialog containing the component.
     * 
     * @param comp the component whose window owns the dialog, or null
     * @param title the dialog title
     * @param modal whether the dialog is modal
     * @return the new dialog
     */
    public static JDialog createDialog(Component comp, String title, boolean modal) {
        JDialog returns = null;
        if (comp == null) {
            // A null component gives a dialog with no owner.
            return createDialog(title, modal);
        } else {
            Window window = getParentForDialog(comp);
            if (window instanceof Frame) {
                returns = new JDialog((Frame) window, title, modal);
            } else if (window instanceof Dialog) {
                returns = new JDialog((Dialog) window, title, modal);
            } else {
                // When no Frame or Dialog is found above the component, the dialog is created
                // without an owner.
                returns = createDialog(title, modal);
            }
        }
        return returns;
    }

    /**
     * Create a dialog without an owner.
     * 
     * @param title the dialog title
     * @param modal whether the dialog is modal
     * @return the new dialog
     */
    public static JDialog createDialog(String title, boolean modal) {
        // The cast selects the JDialog(Frame, String, boolean) constructor for the null owner.
        return new JDialog((Frame) null, title, modal);
    }

}
