package com.bellelor.swing.text;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * A non-editable JTextField implementing a static text display
*/
public class StaticTextField extends JTextField {

	public StaticTextField() {
		setEditable(false);
		// A null background makes the field show its parent's background. The null border removes
		// the text field frame.
		setBackground(null);
		setBorder(null);
	}

	// Keep the background and border unchanged when the enabled state changes
	@Override
	public void setEnabled(boolean enabled) {
		Color bg = isBackgroundSet() ? getBackground() : null;
		Border border = getBorder();
		// Saving before the call and restoring after it undoes any look change that enabling or
		// disabling makes.
		super.setEnabled(enabled);
		setBorder(border);
		setBackground(bg); 
	}
}
