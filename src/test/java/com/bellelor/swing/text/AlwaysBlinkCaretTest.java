package com.bellelor.swing.text;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;

class AlwaysBlinkCaretTest {

	@Test
	void caretBlinksFromInstallAndAfterFocusIsLost() throws Exception {
		JTextField blinking = new JTextField("text", 10);
		JTextField other = new JTextField(10);
		AlwaysBlinkCaret caret = new AlwaysBlinkCaret();
		blinking.setCaret(caret);
		assertTrue(caret.isVisible());
		JFrame frame = SwingTestSupport.showFrame("Caret", other, blinking);
		SwingTestSupport.waitUntil(other::isFocusOwner);
		assertBlinks(caret);
		SwingTestSupport.runOnEdt(blinking::requestFocusInWindow);
		SwingTestSupport.waitUntil(blinking::isFocusOwner);
		SwingTestSupport.runOnEdt(other::requestFocusInWindow);
		SwingTestSupport.waitUntil(other::isFocusOwner);
		assertBlinks(caret);
		frame.dispose();
	}

	private static void assertBlinks(AlwaysBlinkCaret caret) throws Exception {
		boolean visible = SwingTestSupport.callOnEdt(caret::isVisible);
		SwingTestSupport.waitUntil(() -> caret.isVisible() != visible);
	}
}
