/*
 * Tests three ways CloseWindowAction disposes a window. The first is the menu shortcut with W
 * after createCloseWindowAction installs the action on a frame. The second is Alt+C on a button
 * that carries the action. The third is a direct call on an action with no window, which closes
 * the window holding the event's source. Disposal is detected by the frame no longer being
 * displayable.
 */
package com.bellelor.swing.action;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;

class CloseWindowActionTest {

	@Test
	void shortcutKeyDisposesTheWindow() throws Exception {
		JFrame frame = SwingTestSupport.showFrame("Closing", new JButton("focus"));
		CloseWindowAction action = SwingTestSupport.callOnEdt(() -> CloseWindowAction.createCloseWindowAction(frame));
		assertTrue(action.isEnabled());
		SwingTestSupport.pressShortcut(KeyEvent.VK_W);
		SwingTestSupport.waitUntil(() -> !frame.isDisplayable());
	}

	@Test
	void altCOnAButtonDisposesTheWindow() throws Exception {
		JButton button = new JButton();
		JFrame frame = SwingTestSupport.showFrame("Mnemonic", button);
		SwingUtilities.invokeAndWait(() -> {
			// The button takes its text and mnemonic from the action, and pack resizes the frame
			// for the new text.
			button.setAction(CloseWindowAction.createCloseWindowAction(frame));
			frame.pack();
		});
		SwingTestSupport.pressKeys(KeyEvent.VK_ALT, KeyEvent.VK_C);
		SwingTestSupport.waitUntil(() -> !frame.isDisplayable());
	}

	@Test
	void withoutAWindowTheEventsWindowIsClosed() throws Exception {
		JButton button = new JButton("close");
		JFrame frame = SwingTestSupport.showFrame("From event", button);
		CloseWindowAction action = new CloseWindowAction();
		// An action without a window starts disabled, yet a direct call still acts on the event.
		assertFalse(action.isEnabled());
		SwingUtilities.invokeAndWait(() -> action.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "close")));
		assertFalse(frame.isDisplayable());
	}
}
