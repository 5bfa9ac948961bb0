/*
 * Checks that EditableTable grows a row to the editor's preferred height while a cell in it is
 * being edited. The row gets its old height back once editing stops, and other rows are left
 * alone.
 */
package com.bellelor.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class EditableTableTest {

	@Test
	void rowGrowsWhileEditingAndReturnsAfter() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			EditableTable table = new EditableTable(new DefaultTableModel(new Object[][] {{"a"}, {"b"}}, new Object[] {"Name"}));
			int height = table.getRowHeight(1);
			JTextField tall = new JTextField();
			// An editor 30 pixels taller than the row makes the growth measurable.
			tall.setPreferredSize(new Dimension(50, height + 30));
			table.setDefaultEditor(Object.class, new DefaultCellEditor(tall));
			assertTrue(table.editCellAt(1, 0));
			assertEquals(height + 30, table.getRowHeight(1));
			assertEquals(height, table.getRowHeight(0));
			// Stopping the edit must restore the height the row had before, not keep the editor's
			// height.
			table.getCellEditor().stopCellEditing();
			assertEquals(height, table.getRowHeight(1));
		});
	}
}
