/*
 * Checks that moving to a source position puts the caret there and scrolls the enclosing scroll
 * pane until that position is visible.
 */
package com.bellelor.swing.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;

class TextUtilitiesTest {

	@Test
	void caretMovesAndTheTextScrollsToShowThePosition() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int line = 0; line < 300; line++) {
			text.append("line ").append(line).append('\n');
		}
		JTextArea area = new JTextArea(text.toString(), 10, 20);
		JFrame frame = SwingTestSupport.showFrame("Goto", new JScrollPane(area));
		int position = text.indexOf("line 250");
		// View geometry and caret changes are handled on the event thread; checked exceptions are
		// rethrown as assertion errors.
		SwingUtilities.invokeAndWait(() -> {
			try {
				Rectangle target = area.modelToView(position);
				// The target must start outside the visible area, so the later check proves that
				// scrolling happened.
				assertFalse(area.getVisibleRect().contains(target));
				TextUtilities.gotoSourcePosition(area, position);
				assertEquals(position, area.getCaretPosition());
				assertTrue(area.getVisibleRect().contains(target));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		frame.dispose();
	}
}
