/*
 * Holds the two Swing combo box models behind a font chooser: a sorted list of font family names
 * ordered by a shared case-insensitive Collator, and an editable list of point sizes that starts
 * on 12. The constructors differ only in where the names come from: the local graphics
 * environment's available families, an array, or a collection. getFontName and getFontSize read
 * the current selections back, and createSelectedFont combines them into a Font. configureEditor
 * limits a size combo box's text editor to an IntegerDocument.
 */
package com.bellelor.swing.font;

import com.bellelor.swing.list.SortedListModel;
import com.bellelor.swing.text.IntegerDocument;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.Serializable;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.MutableComboBoxModel;

public class FontChooserModel implements Serializable {

	public FontChooserModel() {
		// The Collator is static and shared by every instance, so static createFontNameModel calls
		// made before any constructor has run sort with the Collator's default strength.
		fontNameComparator.setStrength(Collator.PRIMARY); // Ignore case
		nameModel = createFontNameModel();
		sizeComboBoxModel = createFontSizeComboBoxModel();
	}

	public FontChooserModel(String[] names) {
		fontNameComparator.setStrength(Collator.PRIMARY); // Ignore case
		nameModel = createFontNameModel(names);
		sizeComboBoxModel = createFontSizeComboBoxModel();
	}

	public FontChooserModel(Collection<String> names) {
		fontNameComparator.setStrength(Collator.PRIMARY); // Ignore case
		nameModel = createFontNameModel(names);
		sizeComboBoxModel = createFontSizeComboBoxModel();
	}

	/**
	 * @return A <code>ComboBoxModel</code> of <code>String</code>s &quot;bound&quot; to &quot;selected&quot;
	 * <code>Font</code> family names.
	 */
	public ComboBoxModel getFontNameComboBoxModel() {
		return nameModel;
	}

	/**
	 * @return The selected <code>fontName</code>.
	 */
	public String getFontName() {
		// Returns null when nothing is selected.
		Object selected = nameModel.getSelectedItem();
		if (selected != null) {
			return selected.toString();
		} else {
			return null;
		}
	}

	public void setFontName(String fontName) {
		// A name not yet in the list is first inserted at its sorted position by
		// SortedListModel.setSelectedItem, then selected.
		nameModel.setSelectedItem(fontName);
	}

	private static Collator fontNameComparator = Collator.getInstance();

	public static SortedListModel<String> createFontNameModel() {
		return createFontNameModel(GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getAvailableFontFamilyNames());
	}

	public static SortedListModel<String> createFontNameModel(String[] names) {
		return createFontNameModel(Arrays.asList(names));
	}

	public static SortedListModel<String> createFontNameModel(Collection<String> fontNames) {
		SortedListModel<String> returns = new SortedListModel<>(fontNameComparator);
		returns.addAll(fontNames);
		return returns;
	}

	private static Integer defaultFontSize = new Integer(12);
	/**
	 * The default is included as a String so that the initial selection matches an existing entry.
	 */
	private static String[] sizeValues = new String[] { "8", "10", defaultFontSize.toString(), "14", "16", "24" };
	private MutableComboBoxModel sizeComboBoxModel;

	public static MutableComboBoxModel createFontSizeComboBoxModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel(sizeValues);
		model.setSelectedItem(defaultFontSize.toString());
		return model;
	}

	public MutableComboBoxModel getFontSizeComboBoxModel() {
		return sizeComboBoxModel;
	}

	public void setFontSize(int size) {
		// This selects an Integer while the list entries are Strings; getFontSize accepts both
		// forms.
		sizeComboBoxModel.setSelectedItem(new Integer(size));
	}

	public int getFontSize() {
		int size;
		Object selected = sizeComboBoxModel.getSelectedItem();
		// Numbers come from setFontSize, and Strings come from list entries or typed editor text.
		// Text such as "abc" logs a warning and yields 12, and a null selection also yields 12.
		if (selected instanceof Number) {
			size = ((Number) selected).intValue();
		} else if (selected != null) {
			try {
				size = Integer.parseInt(selected.toString());
			} catch (Throwable parseError) {
				logger.log(Level.WARNING, "Unrecognized font size " + selected, parseError);
				size = defaultFontSize;
			}
		} else {
			size = defaultFontSize;
		}

		return size;
	}

	public Font createSelectedFont() {
		return createSelectedFont(Font.PLAIN);
	}

	public void configureEditor(JComboBox comboBox) {
		try {
			// The cast assumes the editor component is a JTextField. Any failure is logged and
			// leaves the combo box unchanged.
			JTextField component = (JTextField) comboBox.getEditor().getEditorComponent();
			component.setColumns(3);
			component.setDocument(new IntegerDocument());
		} catch (Throwable thrown) {
			logger.log(Level.WARNING, "Cannot configure editor " + comboBox.getEditor(), thrown);
		}
	}

	public Font createSelectedFont(int style) {
		// The style is a Font constant such as Font.BOLD, and the size is in points.
		return new Font(getFontName(), style, getFontSize());
	}

	private static final Logger logger = Logger.getLogger(FontChooserModel.class.getName());
	private static final long serialVersionUID = 1L;
	private SortedListModel<String> nameModel;
}
