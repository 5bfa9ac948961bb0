/*
 * Forwards an action to the one a JComponent registers in its ActionMap under this action's NAME,
 * so a menu item or button can run it. It is enabled only while allowEnabled is true and the
 * delegate is enabled. A listener on the delegate recomputes that on each of its property changes.
 */
package com.bellelor.swing.action;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JComponent;

public class ComponentProxyAction extends BaseAction
{
    /**
     * Creates a new ComponentProxyAction
     */
    public ComponentProxyAction(String name)
    {
        super();
        putValue(NAME, name);
        setEnabled(false);
    }

    private JComponent component;
    private boolean allowEnabled = true;
    
    public void setComponent(JComponent comp)
    {
        component = comp;
        if (comp != null)
        {
            // The lookup key is the current NAME value, so a name that no action in the map uses
            // leaves the delegate null and this action disabled.
            setDelegate(component.getActionMap().get(getValue(NAME)));
        }
        else
        {
            setDelegate(null);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        Action action = delegate;
        if (action != null)
        {
            // A new event is passed on with the component as source and the original action
            // command, so the delegate sees its own component rather than the menu item or button.
            action.actionPerformed(new ActionEvent(
                    component, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
        }
    }

    private Action delegate; 
    
    public Action getDelegate()
    {
        return delegate;
    }

    public void setDelegate(Action delegate)
    {
        // The listener is removed from the old delegate first, so the old delegate's later changes
        // no longer affect this action's enabled state.
        if (this.delegate != null)
        {
            this.delegate.removePropertyChangeListener(delegateListener);
        }
        
        this.delegate = delegate;
        
        if (delegate != null)
        {
            setDelegateEnabled(delegate.isEnabled());
            delegate.addPropertyChangeListener(delegateListener);
        }
        else
        {
            setDelegateEnabled(false);
        }
    }

    private void setDelegateEnabled(boolean delegateEnabled)
    {
        setEnabled(isAllowEnabled() && delegateEnabled);
    }

    private class DelegateListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            setDelegateEnabled(delegate != null && delegate.isEnabled());
        }
    }

    private DelegateListener delegateListener = new DelegateListener();

    public boolean isAllowEnabled()
    {
        return allowEnabled;
    }

    public void setAllowEnabled(boolean allowEnabled)
    {
        this.allowEnabled = allowEnabled;
        setDelegateEnabled(delegate != null && delegate.isEnabled());
    }
}
