package com.bellelor.swing.text;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;

/**
 * Always blinks the caret if not specifically turned off on focus lost
 */
public class AlwaysBlinkCaret extends DefaultCaret {

	/**
	 * Sets the default blink rate of DefaultCaret 500.
	 *
	 */
	public AlwaysBlinkCaret() {
		super();
		// The blink interval is in milliseconds.
		setBlinkRate(500);
	}

	/**
	 * Installs the caret and makes it visible at once.
	 * 
	 */
	@Override
	public void install(JTextComponent c) {
		super.install(c);
		focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
		// The caret shows as soon as it is installed, without waiting for focus.
		setVisible(true);
	}

	/**
	 * Leave the caret blinking on focus lost
	 * @param e the focus lost event
	 */
	@Override
	public void focusLost(FocusEvent e) {
		// Keep the caret visible
	}



}
