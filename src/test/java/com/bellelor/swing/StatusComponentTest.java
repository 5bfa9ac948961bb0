/*
 * Checks that configureStatusComponent gives a label the logical "Dialog" font at size 10 and the
 * foreground colour the current look and feel defines for disabled labels.
 */
package com.bellelor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class StatusComponentTest {

	@Test
	void statusComponentGetsTheSmallDialogFontAndDisabledLabelColour() {
		JLabel label = new JLabel("status");
		StatusComponent.configureStatusComponent(label);
		assertEquals("Dialog", label.getFont().getName());
		assertEquals(10, label.getFont().getSize());
		assertEquals(UIManager.getColor("Label.disabledForeground"), label.getForeground());
	}
}
