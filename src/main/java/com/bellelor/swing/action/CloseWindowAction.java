package com.bellelor.swing.action;

import com.bellelor.swing.WindowUtilities;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.RootPaneContainer;

public class CloseWindowAction extends BaseAction
{
    private static final transient Logger logger = Logger.getLogger(CloseWindowAction.class.getName());

    private Window window;
    
    private static final long serialVersionUID = 1L;

    /**
     * Create a close window action. It takes a name and a window as parameters. 
     * When the action is exercised, the given window will close. The action adds
     * itself as a keyboard shortcut
     * @param window
     * @param name
     * @return
     */
    public static CloseWindowAction createCloseWindowAction(RootPaneContainer window, String name)
    {
        // The keystroke is bound even when the container is not a Window. In that case no window
        // is set, and the action stays disabled.
        CloseWindowAction action = new CloseWindowAction(name);
        action.installAccelleratorKeyStroke(window);

        if (window instanceof Window)
        {
            action.setWindow((Window)window);
        }
        
        return action;
    }

    /**
     * Create a close window action. It takes a window as parameter. 
     * When the action is exercised, the given window will close. The action adds
     * itself as a keyboard shortcut
     * @param window
     * @return
     */
    public static CloseWindowAction createCloseWindowAction(RootPaneContainer window)
    {
        CloseWindowAction action = new CloseWindowAction();
        action.installAccelleratorKeyStroke(window);

        if (window instanceof Window)
        {
            action.setWindow((Window)window);
        }
        
        return action;
    }

    public CloseWindowAction()
    {
        this("Close");
    }

    public CloseWindowAction(String name)
    {
        super(name);
        setDescription("Close Window");
        putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        // This is the menu shortcut mask plus W, for example Ctrl+W, or Cmd+W on macOS.
        setAcceleratorKey(KeyEvent.VK_W);

    }

    public Window getWindow()
    {
        return window;
    }
    
    public void setWindow(Window window)
    {
        this.window = window;
        // The action is enabled exactly while a window is set.
        setEnabled(window != null);
    }

    public void actionPerformed(ActionEvent e)
    {
        // When no window has been set, the window is looked up from the event instead.
        Window theWindow = window;
        if (theWindow == null)
        {
            theWindow = WindowUtilities.getParentForDialog(e);
        }
        if (theWindow != null)
        {
            // Disposing releases the window's native resources rather than only hiding it.
            theWindow.dispose();
        }
    }
}
