/*
 * Checks the formatter that PortFormatterFactory installs. Values 1 to 65535 display as digits and
 * 0 displays as empty text. Empty text parses to null, and input that would leave the range is
 * refused.
 */
package com.bellelor.swing.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

class PortFormatterFactoryTest {

	@Test
	void portsFromOneTo65535EmptyIsNullAndZeroShowsEmpty() throws Exception {
		JFormattedTextField field = new JFormattedTextField(new PortFormatterFactory());
		field.setValue(8080);
		assertEquals("8080", field.getText());
		field.setValue(0);
		assertEquals("", field.getText());
		field.setText("");
		field.getDocument().insertString(0, "65535", null);
		assertEquals(65535, field.getValue());
		field.getDocument().insertString(5, "0", null);
		// Appending 0 to 65535 would give 655350, which is beyond 65535, so the insert is refused
		// and the text stays as it was.
		assertEquals("65535", field.getText());
		JFormattedTextField.AbstractFormatter formatter = field.getFormatter();
		assertNull(formatter.stringToValue(""));
		assertEquals(1, formatter.stringToValue("1"));
		// Both values just outside the range, 0 and 65536, fail to parse.
		assertThrows(ParseException.class, () -> formatter.stringToValue("0"));
		assertThrows(ParseException.class, () -> formatter.stringToValue("65536"));
	}
}
