package com.bellelor.swing;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a simple factory for {@link Logger}
 * 
 * <p>Loggers for this package are obtained through this class.
 * 
 *
 */
public class LoggerFactory {

	/**
	 * Protected so a subclass can be installed as instance; log() goes through that instance too.
	 */
	protected LoggerFactory(){
		// for subclasses
	}
	
	static public void log(Class forClass, Level level, String msg){
		instance.getLogger(forClass).log(level, msg);
	}
	
	/**
	 * Replacing this with a subclass instance redirects both getLogger() callers and the static
	 * log() helper.
	 */
	static public LoggerFactory instance = new LoggerFactory();
	
	public Logger getLogger(Class forClass){
		return Logger.getLogger(forClass.getName());
	}
}
