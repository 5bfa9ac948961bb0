package com.bellelor.swing.text;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.JTextComponent;

/**
 * Select all contents of the text component when it gains the focus.
 * 
 * Select all on focus gained helps the user to understand what will be changed by editing.
 * 
 */
public class SelectAllFocusListener implements FocusListener {

	@Override
	public void focusGained(FocusEvent e) {
		Object source = e.getSource();
		if (source instanceof JTextComponent) {
			JTextComponent textComponent = (JTextComponent) source;
			// The whole text is selected, so typing replaces it.
			textComponent.selectAll();
		} else {
			// Components that are not text components only get a warning. The listener does
			// nothing else for them.
			logger.log(Level.WARNING, "Cannot select all of class "+source.getClass().getName());
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	private static final Logger 
			logger = Logger.getLogger(SelectAllFocusListener.class.getName());

}
