package com.bellelor.swing.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Column manipulation support functions
 */
public class ColumnModelUtilities {

	/**
	 * Evaluate and change column width to contain the header, some value
	 * and a little more space.
	 *
	 * @param table the table to modify
	 * @param column the column number to modify
	 * @param header the column header to be included in the estimation
	 * @param value the typical contents to be included in the estimate
	 */
	public static void resizeColumn(JTable table, int column, Object header, Object value) {
		TableColumnModel columnModel = table.getColumnModel();
		TableColumn tableColumn = columnModel.getColumn(column);
		TableCellRenderer renderer = table.getDefaultRenderer(table.getModel().getColumnClass(column));
		int minWidth = Integer.MAX_VALUE;
		// The maximum starts at 16, so the column's maximum width is never below 16 plus spacing.
		// The minimum starts high, so it ends up as the smaller of the two widths.
		int maxWidth = 16;
		Component comp = renderer.getTableCellRendererComponent(table, value, false, false, 0, column);
		int width = comp.getPreferredSize().width;
		if (width < minWidth) {
			minWidth = width;
		}
		if (width > maxWidth) {
			maxWidth = width;
		}
		// Row -1 asks the renderer for the header text, rendered like a cell.
		comp = renderer.getTableCellRendererComponent(table, header, false, false, -1, column);
		width = comp.getPreferredSize().width;
		if (width < minWidth) {
			minWidth = width;
		}
		if (width > maxWidth) {
			maxWidth = width;
		}
		// Add the intercell spacing on both sides
		int spacing = table.getIntercellSpacing().width;
		tableColumn.setMaxWidth(maxWidth+spacing*2);
		tableColumn.setMinWidth(minWidth+spacing*2);
		// For example, a value width of 40, a header width of 80 and spacing of 1 give a max of
		// 82, a min of 42 and a preferred width of 62.
		tableColumn.setPreferredWidth((minWidth+maxWidth)/2 + spacing*2);
	}
}
