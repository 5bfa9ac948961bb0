package com.bellelor.swing;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.jdesktop.swingx.action.OpenBrowserAction;

/**
 * 
 * <code>ViewInBrowserAction</code> is an extension to
 *  {@link OpenBrowserAction} that is disabled without a URL
 *  and shows a descriptive message on failure.
 *   
 */
public class ViewInBrowserAction extends OpenBrowserAction {
	
	public ViewInBrowserAction() {
		super();
		// Disabled until setUrl is given a non-null URL.
		setEnabled(false);
		putValue(Action.NAME, "Browse");
	}
	
	/**
	 * 
	 * @see OpenBrowserAction#OpenBrowserAction(URL)
	 */
	public ViewInBrowserAction(URL url) {
		super(url);
	}
	
	/**
	 * This method is overriden to enable the action if the URL is not <code>null</code>
	 * @see OpenBrowserAction#setUrl(java.net.URL)
	 */
	public void setUrl(URL url) {
		// The enabled state follows the URL: a null URL disables the action.
		super.setUrl(url);
		setEnabled(url != null);
	}

	/**
	 * This message is displayed if the attempt to active a web page fails.  
	 * 
	 */
	protected void handleError(Throwable thr) {
		logger.log(Level.WARNING, "Cannot open " + getUrl(), thr);
		// The dialog lists the info line followed by the messages of the exception and its causes.
		JComponent message = MessagePane.createExceptionMessagePane("Cannot open browser",
				getUrl() + " cannot be opened in your browser", thr);
	    // With a null parent, the dialog has no owning window.
	    JOptionPane.showMessageDialog(null, 
	    		message,
	    		"Cannot Open Browser",
	    		JOptionPane.ERROR_MESSAGE);
	}
	
	private final static Logger logger = Logger.getLogger(ViewInBrowserAction.class.getName());
}
