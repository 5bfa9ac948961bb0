/*
 * Checks that the filter rewrites every pattern match in inserted and replacing text, with an
 * empty replacement by default, and leaves text unchanged once the pattern is null.
 */
package com.bellelor.swing.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

import org.junit.jupiter.api.Test;

class ReplacePatternDocumentFilterTest {

	@Test
	void insertedAndReplacedTextHasEveryMatchReplaced() {
		JTextField field = new JTextField();
		ReplacePatternDocumentFilter filter = new ReplacePatternDocumentFilter(Pattern.compile("\\s+"));
		((AbstractDocument) field.getDocument()).setDocumentFilter(filter);
		// Both whitespace runs vanish, since no replacement has been set yet.
		field.replaceSelection("a b  c");
		assertEquals("abc", field.getText());
		filter.setReplacement("_");
		field.setText("x y\tz");
		assertEquals("x_y_z", field.getText());
		filter.setPattern(null);
		field.setText("x y");
		assertEquals("x y", field.getText());
	}
}
