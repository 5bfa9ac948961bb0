/*
 * Tests the editor that leftJustify installs on an editable combo box. After setItem, the text
 * field's caret must sit at offset 0 and its alignment must be LEFT, so a long item shows its
 * beginning. Item get and set, selectAll and action listeners are checked to pass through to the
 * wrapped text field.
 */
package com.bellelor.swing.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class LeftJustifiedComboBoxEditorTest {

	@Test
	void setItemLeavesTheCaretAtTheStartAndLeftAligned() {
		JComboBox<String> comboBox = new JComboBox<>();
		comboBox.setEditable(true);
		LeftJustifiedComboBoxEditor.leftJustify(comboBox);
		JTextField field = (JTextField) comboBox.getEditor().getEditorComponent();
		// Set to RIGHT first, so the assertion shows that setItem resets the alignment.
		field.setHorizontalAlignment(JTextField.RIGHT);
		comboBox.getEditor().setItem("a rather long item that does not fit");
		assertEquals(0, field.getCaretPosition());
		assertEquals(JTextField.LEFT, field.getHorizontalAlignment());
	}

	@Test
	void editingCallsPassThrough() {
		JComboBox<String> comboBox = new JComboBox<>();
		comboBox.setEditable(true);
		LeftJustifiedComboBoxEditor.leftJustify(comboBox);
		LeftJustifiedComboBoxEditor editor = (LeftJustifiedComboBoxEditor) comboBox.getEditor();
		JTextField field = (JTextField) editor.getEditorComponent();
		editor.setItem("typed");
		assertEquals("typed", editor.getItem());
		editor.selectAll();
		assertEquals("typed", field.getSelectedText());
		AtomicInteger actions = new AtomicInteger();
		editor.addActionListener(e -> actions.incrementAndGet());
		// Firing the field's action must reach the listener added through the editor exactly once.
		field.postActionEvent();
		assertEquals(1, actions.get());
	}
}
