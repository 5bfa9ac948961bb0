package com.bellelor.swing;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * This action raises another window to the front.
 * 
 *
 */
public class ToFrontWindowAction extends AbstractAction {

	protected ToFrontWindowAction() {
		// this is a JavaBean
	}
	
	public ToFrontWindowAction(Window window, String label) {
		this();
		setWindow(window);
		// The label is the action's NAME, shown by menu items and buttons made from it.
		putValue(Action.NAME, label);
	}

	public ToFrontWindowAction(Frame frame) {
		// The frame must be non-null here because its title is read.
		this(frame, frame.getTitle());
	}

	private final static Logger logger = 
		Logger.getLogger(ToFrontWindowAction.class.getName());

	private static final long serialVersionUID = 1;
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		if (window != null)
			window.toFront();
	}

	private Window window;
	
	public Window getWindow() {
		return window;
	}
	/**
	 * @param window The window to set.
	 */
	public void setWindow(Window window) {
		this.window = window;
		// The action is enabled exactly when a window is set.
		setEnabled(window != null);
	}
	
	/**
	 * 
	 * @param compareWindow
	 * @return boolean - are we associated to the indicated window? 
	 */
	public boolean isForWindow(Window compareWindow) {
		// Identity comparison: true only for the same Window object, or when both are null.
		return compareWindow == window;
	}
}
