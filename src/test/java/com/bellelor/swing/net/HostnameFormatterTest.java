/*
 * Checks that HostnameFormatter drops characters that cannot appear in a host name, both while
 * typing and on setText. It commits the filtered text as the field's value, and empty text gives
 * null.
 */
package com.bellelor.swing.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

class HostnameFormatterTest {

	@Test
	void charactersOutsideHostNamesAreDroppedAndTheRestCommitted() throws Exception {
		JFormattedTextField field = new JFormattedTextField(new HostnameFormatter());
		field.getDocument().insertString(0, "proxy.example-1", null);
		assertEquals("proxy.example-1", field.getValue());
		field.getDocument().insertString(0, "web 1,", null);
		// Inserting "web 1," at 0 keeps only web1, because the space and the comma are dropped.
		assertEquals("web1proxy.example-1", field.getValue());
		field.setText("my host:80/é");
		// The space, colon, slash and é are dropped from "my host:80/é", which leaves myhost80.
		assertEquals("myhost80", field.getText());
		assertEquals("myhost80", field.getValue());
		field.setText(" :: ");
		assertEquals("", field.getText());
		assertNull(field.getValue());
		field.setText("proxy");
		field.setText(null);
		assertEquals("", field.getText());
		assertNull(field.getValue());
	}
}
