package com.bellelor.swing.table;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.netbeans.swing.etable.ETable;

/**
 * A table that enlarges the edited row while the editor needs more height
 * than the row has.
 */
public class EditableTable extends ETable {

	public EditableTable() {
	}

	public EditableTable(TableModel dataModel) {
		super(dataModel);
	}

	public EditableTable(TableModel dataModel, TableColumnModel columnModel) {
		super(dataModel, columnModel);
	}
	
	/**
	 * The original height of the edited row, or -1 if the height was not changed.
	 */
	private int editRowHeight = -1;

	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		// Enlarge the row when the editor is higher than the row
		Component returns = super.prepareEditor(editor, row, column);
		Dimension size = returns.getPreferredSize();
		int rowHeight = getRowHeight(row);
		// The row only ever grows. -1 marks an unchanged row, so the reset leaves rows with
		// shorter editors alone.
		if (rowHeight < size.height) {
			editRowHeight = rowHeight;
			setRowHeight(row, size.height);
		} else {
			editRowHeight = -1;
		}
		return returns;
	}

	
	/**
	 * Restores the original height of the edited row
	 */
	private void resetRowHeight() {
		if (editRowHeight != -1) {
			// This must run while the editing row is still set. That is why removeEditor resets
			// the height before calling super, which ends editing.
			int editingRow = getEditingRow();
			setRowHeight(editingRow, editRowHeight);
			editRowHeight = -1;
		}
	}

	@Override
	public void removeEditor() {
		resetRowHeight();
		super.removeEditor();
	}
}
