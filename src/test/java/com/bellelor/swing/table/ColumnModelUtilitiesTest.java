/*
 * Checks how ColumnModelUtilities.resizeColumn sizes a column from a header text and a sample
 * value, both measured with the table's default Object renderer.
 */
package com.bellelor.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

class ColumnModelUtilitiesTest {

	private static int rendered(JTable table, Object value) {
		TableCellRenderer renderer = table.getDefaultRenderer(Object.class);
		return renderer.getTableCellRendererComponent(table, value, false, false, 0, 0).getPreferredSize().width;
	}

	@Test
	void widthsComeFromTheHeaderAndValuePlusSpacing() {
		JTable table = new JTable(2, 2);
		table.setIntercellSpacing(new Dimension(3, 1));
		ColumnModelUtilities.resizeColumn(table, 0, "A rather wide header", "value");
		int header = rendered(table, "A rather wide header");
		int value = rendered(table, "value");
		TableColumn column = table.getColumnModel().getColumn(0);
		// The 6 is twice the horizontal spacing of 3. The header sets the maximum, the value sets
		// the minimum, and the preferred width is their integer average; a header of 120 and a
		// value of 30 give 75 + 6 = 81.
		assertEquals(header + 6, column.getMaxWidth());
		assertEquals(value + 6, column.getMinWidth());
		assertEquals((header + value) / 2 + 6, column.getPreferredWidth());
		// Narrow text still leaves a maximum of at least 16 plus spacing.
		ColumnModelUtilities.resizeColumn(table, 1, "", "");
		assertEquals(16 + 6, table.getColumnModel().getColumn(1).getMaxWidth());
	}
}
