/*
 * Checks FontChooserModel, which feeds a font-name combo box and a font-size combo box and turns
 * their selections into a plain Font. Names are sorted ignoring case, with case-insensitive
 * duplicates dropped. The sizes are a fixed list with 12 selected, and configureEditor limits an
 * editable size box to digits.
 */
package com.bellelor.swing.font;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class FontChooserModelTest {

	private static List<Object> items(ComboBoxModel model) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++) {
			items.add(model.getElementAt(i));
		}
		return items;
	}

	@Test
	void namesSortedIgnoringCaseSizesListedAndFontCreated() {
		// SERIF is dropped as a case-insensitive duplicate of serif, and the spelling given first
		// is the one kept.
		FontChooserModel model = new FontChooserModel(new String[] {"serif", "Dialog", "Monospaced", "SERIF", "dialoginput"});
		assertEquals(List.of("Dialog", "dialoginput", "Monospaced", "serif"), items(model.getFontNameComboBoxModel()));
		assertEquals(List.of("8", "10", "12", "14", "16", "24"), items(model.getFontSizeComboBoxModel()));
		assertEquals("12", model.getFontSizeComboBoxModel().getSelectedItem());
		model.setFontName("Monospaced");
		model.setFontSize(16);
		Font font = model.createSelectedFont();
		assertEquals("Monospaced", font.getName());
		assertEquals(16, font.getSize());
		assertEquals(Font.PLAIN, font.getStyle());
	}

	@Test
	void sizeEditorTakesDigitsOnlyAndUnknownSizeTextGivesTwelve() throws Exception {
		FontChooserModel model = new FontChooserModel(new String[] {"Dialog"});
		JComboBox comboBox = new JComboBox(model.getFontSizeComboBoxModel());
		comboBox.setEditable(true);
		model.configureEditor(comboBox);
		Document document = ((JTextField) comboBox.getEditor().getEditorComponent()).getDocument();
		document.insertString(0, "18", null);
		// Both inserts are refused whole: "x" outright, and "2a" because it holds a letter, so not
		// even its 2 gets in.
		document.insertString(1, "x", null);
		document.insertString(2, "2a", null);
		assertEquals("18", document.getText(0, document.getLength()));
		// Size text that is not a number makes getFontSize fall back to 12.
		model.getFontSizeComboBoxModel().setSelectedItem("large");
		assertEquals(12, model.getFontSize());
	}
}
