package com.bellelor.swing;

import java.util.logging.Logger;

/**
 * This is static information to tweak spacing appearances
 * 
 * <p> A very simple class with a number of spacing constants published here.
 * 
 */
public class Spacing {

	/**
	 * Protected so the class can be extended; it holds only constants and needs no instances.
	 */
	protected Spacing() {
		//Do nothing
	}

	private static final Logger LOG = Logger.getLogger(Spacing.class.getName());
	
	
	/**
	 * Top margin of a window = 14
	 */
	public static final int WINDOW_MARGIN_TOP = 14;
	
	/**
	 * Bottom margin of a window = 20
	 */
	public static final int WINDOW_MARGIN_BOTTOM = 20;
	
	/**
	 * Left margin of a window = 20
	 */
	public static final int WINDOW_MARGIN_LEFT = 20;
	
	/**
	 * Right margin of a window = 20
	 */
	public static final int WINDOW_MARGIN_RIGHT = 20;
	

	
}
