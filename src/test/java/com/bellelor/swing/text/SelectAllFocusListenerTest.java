/*
 * Checks that gaining keyboard focus selects a field's whole text; focus moves asynchronously, so
 * the test requests it on the event thread and then polls until it arrives.
 */
package com.bellelor.swing.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;

class SelectAllFocusListenerTest {

	@Test
	void textIsAllSelectedWhenFocusIsGained() throws Exception {
		JTextField first = new JTextField("first", 10);
		JTextField selecting = new JTextField("select all of this", 10);
		selecting.addFocusListener(new SelectAllFocusListener());
		JFrame frame = SwingTestSupport.showFrame("Focus", first, selecting);
		SwingUtilities.invokeAndWait(selecting::requestFocusInWindow);
		SwingTestSupport.waitUntil(selecting::isFocusOwner);
		// The selection is read on the event thread only after focus is confirmed, so it reflects
		// the listener's effect.
		assertEquals("select all of this", SwingTestSupport.callOnEdt(selecting::getSelectedText));
		frame.dispose();
	}
}
