/*
 * Checks that AlwaysBlinkCaret is visible as soon as it is installed. It must also keep blinking
 * while its field lacks focus, both before the field was ever focused and after focus has moved
 * away. assertBlinks reads visibility on the event dispatch thread and then waits until it flips.
 */
package com.bellelor.swing.text;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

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
		// The other field is expected to take focus first, so the first check covers a caret whose
		// field was never focused.
		JFrame frame = SwingTestSupport.showFrame("Caret", other, blinking);
		SwingTestSupport.waitUntil(other::isFocusOwner);
		assertBlinks(caret);
		SwingUtilities.invokeAndWait(blinking::requestFocusInWindow);
		SwingTestSupport.waitUntil(blinking::isFocusOwner);
		SwingUtilities.invokeAndWait(other::requestFocusInWindow);
		SwingTestSupport.waitUntil(other::isFocusOwner);
		assertBlinks(caret);
		frame.dispose();
	}

	private static void assertBlinks(AlwaysBlinkCaret caret) throws Exception {
		boolean visible = SwingTestSupport.callOnEdt(caret::isVisible);
		// A flip in either direction shows the blinking goes on, whereas a caret stuck on or off
		// never ends the wait.
		SwingTestSupport.waitUntil(() -> caret.isVisible() != visible);
	}
}
