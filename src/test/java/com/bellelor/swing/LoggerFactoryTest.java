/*
 * Checks that replacing the shared LoggerFactory.instance redirects the library's logging. A stub
 * factory records which classes ask for a logger and returns one anonymous logger whose handler
 * collects "LEVEL message" strings. One warning comes indirectly from a combo box editor wrapped
 * around a non-text editor, and one message is logged directly. The requesting classes and the
 * messages are then compared in order. The old factory is restored in a finally block, so later
 * tests get it back even if a call throws.
 */
package com.bellelor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.combobox.LeftJustifiedComboBoxEditor;

class LoggerFactoryTest {

	@Test
	void installedSubclassReceivesTheLibrarysLogCalls() {
		List<String> received = new ArrayList<>();
		Logger logger = Logger.getAnonymousLogger();
		// Parent handlers are off, so records reach only the collecting handler.
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				received.add(record.getLevel() + " " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		List<Class> askedFor = new ArrayList<>();
		LoggerFactory old = LoggerFactory.instance;
		LoggerFactory.instance = new LoggerFactory() {
			public Logger getLogger(Class forClass) {
				askedFor.add(forClass);
				return logger;
			}
		};
		try {
			// An editor that is not a text component makes the library log a warning.
			new LeftJustifiedComboBoxEditor(new BasicComboBoxEditor() {
				public java.awt.Component getEditorComponent() {
					return new JLabel();
				}
			}).setItem("x");
			LoggerFactory.log(LoggerFactoryTest.class, Level.INFO, "direct");
		} finally {
			LoggerFactory.instance = old;
		}
		assertEquals(List.of(LeftJustifiedComboBoxEditor.class, LoggerFactoryTest.class), askedFor);
		assertEquals(List.of("WARNING Cannot left justify combo box editor type class javax.swing.JLabel",
				"INFO direct"), received);
	}
}
