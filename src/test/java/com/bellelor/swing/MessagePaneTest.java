/*
 * Tests how MessagePane lays out a bold message followed by info lines, with a blank line before
 * each. It also tests the factory's choice between a bare pane and a scroll pane for text taller
 * than the screen. One test shows a pane in a non-modal option-pane dialog and checks that its
 * height after layout equals the preferred height measured beforehand, so no line is cut off. The
 * exception variants are checked for the order of message, info and cause chain.
 */
package com.bellelor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class MessagePaneTest {

	private static String text(JComponent pane) {
		return ((MessagePane) pane).getText();
	}

	@Test
	void messageIsBoldAndEachInfoLineFollowsABlankLine() throws Exception {
		JComponent pane = MessagePane.createMessagePane("Error", new String[] {"first", null, "second"});
		assertInstanceOf(MessagePane.class, pane);
		// The null entry adds nothing: "Error" is followed by "\n\n" before each remaining line.
		assertEquals("Error\n\nfirst\n\nsecond", text(pane));
		MessagePane messagePane = (MessagePane) pane;
		assertTrue(StyleConstants.isBold(messagePane.getStyledDocument().getCharacterElement(0).getAttributes()));
		// Offset 7 is the "f" of "first", after the five letters of "Error" and two newlines, so
		// the info text is not bold.
		assertFalse(StyleConstants.isBold(messagePane.getStyledDocument().getCharacterElement(7).getAttributes()));
	}

	@Test
	void aDialogKeepsEveryLineOfThePaneInView() throws Exception {
		JComponent pane = MessagePane.createMessagePane("Cannot open browser",
				new String[] {"http://localhost/x cannot be opened in your browser", "no browser"});
		int height = SwingTestSupport.callOnEdt(() -> pane.getPreferredSize().height);
		JDialog dialog = SwingTestSupport.callOnEdt(() -> {
			JDialog d = new JOptionPane(pane, JOptionPane.ERROR_MESSAGE).createDialog("Cannot Open Browser");
			// Non-modal, so setVisible returns and invokeAndWait does not block the test thread.
			d.setModal(false);
			d.setVisible(true);
			return d;
		});
		SwingTestSupport.waitUntil(pane::isShowing);
		// Waits for pending events, then gives the window system time to settle before the sizes
		// are compared.
		new Robot().waitForIdle();
		Thread.sleep(300);
		assertEquals(height, (int) SwingTestSupport.callOnEdt(pane::getHeight));
		assertEquals(height, (int) SwingTestSupport.callOnEdt(() -> pane.getPreferredSize().height));
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	void textTallerThanTheScreenComesInAScrollPane() {
		// Four hundred copies of "line" are expected to exceed the screen height, so the pane
		// comes back inside a scroll pane.
		String[] info = new String[400];
		Arrays.fill(info, "line");
		JComponent pane = MessagePane.createMessagePane("Tall", info);
		assertInstanceOf(JScrollPane.class, pane);
		assertInstanceOf(MessagePane.class, ((JScrollPane) pane).getViewport().getView());
	}

	@Test
	void exceptionMessagesComeOutermostFirstWithInfoPlacedByOverload() throws Exception {
		Exception thrown = new Exception("outer", new IllegalStateException("inner"));
		// Causes are listed outermost first, "outer" then "inner". The info goes before the chain
		// when it is passed before the exception, and after the chain when it is passed after.
		assertEquals("M\n\ninfo\n\nouter\n\ninner",
				text(MessagePane.createExceptionMessagePane("M", "info", thrown)));
		assertEquals("M\n\na\n\nb\n\nouter\n\ninner",
				text(MessagePane.createExceptionMessagePane("M", new String[] {"a", "b"}, thrown)));
		assertEquals("M\n\nouter\n\ninner\n\na",
				text(MessagePane.createExceptionMessagePane("M", thrown, new String[] {"a"})));
	}
}
