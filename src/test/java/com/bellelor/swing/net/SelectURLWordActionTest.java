/*
 * Checks that after SelectURLWordAction.install, the field's select-word action selects only the
 * letters and digits around the caret, so a word inside a URL stops at punctuation. A caret
 * touching no letter or digit selects nothing.
 */
package com.bellelor.swing.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;
import javax.swing.text.DefaultEditorKit;

import org.junit.jupiter.api.Test;

class SelectURLWordActionTest {

	private static String selectWordAt(JTextField field, int caret) {
		field.setCaretPosition(caret);
		field.getActionMap().get(DefaultEditorKit.selectWordAction)
				.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, null));
		return field.getSelectedText();
	}

	@Test
	void selectWordSelectsTheLettersAndDigitsAroundTheCaret() {
		JTextField field = new JTextField("see http://host42.example/path now");
		SelectURLWordAction.install(field);
		// Offsets 11 and 14 both fall in host42, with 11 just before its h. 25 sits right after
		// example, before the slash, and still selects it. 9 lies between the colon and a slash.
		assertEquals("host42", selectWordAt(field, 14));
		assertEquals("host42", selectWordAt(field, 11));
		assertEquals("example", selectWordAt(field, 25));
		assertNull(selectWordAt(field, 9));
	}
}
