/*
 * Builds Swing actions that start disabled and keep their name, description and keyboard
 * accelerator in the AbstractAction property table, with typed getters and setters over it.
 * Accelerators use the toolkit's menu shortcut mask, optionally with Shift and Alt added.
 * installAccelleratorKeyStroke binds that keystroke in a window's root pane, using the action's
 * name as the key that links the input map to the action map. Subclasses supply the behaviour by
 * overriding actionPerformed, which does nothing here.
 */
package com.bellelor.swing.action;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

public class BaseAction extends AbstractAction
{
    public BaseAction()
    {
        super();
        // New actions start disabled, so something has to enable them before they can fire.
        setEnabled(false);
    }

    public BaseAction(String name)
    {
        this();
        setName(name);
    }

    private Toolkit toolkit = Toolkit.getDefaultToolkit();

    public Toolkit getToolkit()
    {
        return toolkit;
    }

    public void setToolkit(Toolkit toolkit)
    {
        this.toolkit = toolkit;
    }

    /**
     * Copies each stored key/value pair into dest with putValue, overwriting any values dest
     * already holds under the same keys.
     */
    public void CopyPropertiesTo(Action dest)
    {
        Object[] keys = getKeys();
        for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex)
        {
            String key = (String)keys[keyIndex];
            dest.putValue(key, getValue(key));
        }
    }

    public void setName(String name)
    {
        putValue(NAME, name);
    }

    public String getName()
    {
        return getStringProperty(NAME);
    }

    protected String getStringProperty(String name)
    {
        Object returns = getValue(name);
        if (returns != null)
        {
            return returns.toString();
        }
        return null;
    }

    public void setDescription(String desc)
    {
        putValue(SHORT_DESCRIPTION, desc);
    }

    public String getDescription()
    {
        return getStringProperty(SHORT_DESCRIPTION);
    }

    public KeyStroke getAcceleratorKey()
    {
        return (KeyStroke)getValue(ACCELERATOR_KEY);
    }

    /**
     * The modifier is read from the toolkit at call time, so a toolkit given to setToolkit only
     * affects accelerators set afterwards; for example VK_W gives Ctrl+W where the menu shortcut
     * key is Ctrl.
     */
    public void setAcceleratorKey(int keyEvent)
    {
        putValue(ACCELERATOR_KEY, getMenuShortcutKeystroke(keyEvent));
    }

    public void setAcceleratorKey(int keyEvent, boolean shift, boolean alt)
    {
        putValue(ACCELERATOR_KEY, getMenuShortcutKeystroke(keyEvent, shift, alt));
    }    

    public void actionPerformed(ActionEvent e)
    {
    }

    protected KeyStroke getMenuShortcutKeystroke(int keyEvent)
    {
        return KeyStroke.getKeyStroke(keyEvent, 
                getToolkit().getMenuShortcutKeyMask());
    }

    protected KeyStroke getMenuShortcutKeystroke(int keyEvent, boolean shift, boolean alt)
    {
        // Starts from the platform menu shortcut mask and ORs in Shift and Alt; with both flags
        // false the result equals the one-argument form.
        int modifier = getToolkit().getMenuShortcutKeyMask();
        if (shift)
        {
            modifier |= InputEvent.SHIFT_MASK;
        }
        
        if (alt)
        {
            modifier |= InputEvent.ALT_MASK;
        }
        
        return KeyStroke.getKeyStroke(keyEvent, modifier);
    }
    
    public void installAccelleratorKeyStroke(RootPaneContainer window)
    {
        KeyStroke keystroke = getAcceleratorKey();
        // Without an accelerator nothing is registered. Binding with
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane fires the action while focus is
        // anywhere in the window, and another action with the same name replaces this one in the
        // action map.
        if (keystroke != null)
        {
            JRootPane root = window.getRootPane();
            
            root.getActionMap().put(getName(), this);
            root.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keystroke, getName());
        }
    }
}
