package com.bellelor.swing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * This class is a central configuration for Status Panel status components.
 * 
 * <p> This is a lightweight component,
 * primarily a centralized source for font / color selection.
 * 
 */
public class StatusComponent  {

	private StatusComponent() {
		// this is a utility class
	}
	
	private static int FONT_SIZE = 10;
	/**
	 * Get the status component font size.
	 * 
	 * @return int The status font size
	 */
	static public int getStatusFontSize() {
		return FONT_SIZE;
	}
	
	static private Font statusFont;
	
	static protected Font getStatusFont() {
		if (statusFont == null) {
			statusFont = new Font("Dialog", Font.PLAIN, FONT_SIZE);
		}
		return statusFont;
	}
	
	static private Color statusForeground;
	protected static Color getStatusForeground() {
		// Read once from the look-and-feel defaults and cached. If the key is missing, null is
		// stored and looked up again on the next call.
		if (statusForeground == null) {
			statusForeground = 
				UIManager.getDefaults().getColor("Label.disabledForeground");
		}
		return statusForeground;
	}

	/**
	 * Sets both font and foreground, so all status components share one look.
	 */
	static public void configureStatusComponent(JComponent component) {
		component.setFont(getStatusFont());
		component.setForeground(getStatusForeground());
	}

}
