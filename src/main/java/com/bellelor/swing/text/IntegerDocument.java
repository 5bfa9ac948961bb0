package com.bellelor.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes digits only. An insert holding any other character is refused whole.
 */
public class IntegerDocument extends PlainDocument {

	@Override
	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
		if (text != null && text.chars().allMatch(Character::isDigit)) {
			super.insertString(offset, text, attributes);
		}
	}

	private static final long serialVersionUID = 1L;
}
