/*
 * Checks that the field stays read-only, borderless and without a background of its own across
 * enable changes, so it always shows its parent's colour.
 */
package com.bellelor.swing.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class StaticTextFieldTest {

	@Test
	void looksLikeALabelAlsoAfterEnablingOrDisabling() {
		JPanel panel = new JPanel();
		StaticTextField field = new StaticTextField();
		panel.add(field);
		// Each state is checked, including the return to enabled, so neither transition restores
		// an editable look.
		for (boolean enabled : new boolean[] {true, false, true}) {
			field.setEnabled(enabled);
			assertFalse(field.isEditable());
			assertNull(field.getBorder());
			assertFalse(field.isBackgroundSet());
			assertEquals(panel.getBackground(), field.getBackground());
		}
		// Because no background was set on the field, a later change to the parent's colour shows
		// through.
		panel.setBackground(Color.ORANGE);
		assertEquals(Color.ORANGE, field.getBackground());
	}
}
