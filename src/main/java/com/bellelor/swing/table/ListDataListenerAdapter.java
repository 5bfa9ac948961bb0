package com.bellelor.swing.table;

import java.util.logging.Logger;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/**
 * Fire the AbstractTableModel event methods when the corresponding ListDataEvents
 * happen.
 */
public class ListDataListenerAdapter implements ListDataListener {

	public ListDataListenerAdapter() {
	}

	
	public ListDataListenerAdapter(AbstractTableModel tableModel) {
		this();
		setTableModel(tableModel);
	}
	
	/**
	 * Gives notice that a range of records has been added to a DefaultListModel.
	 *
	 * @param e A ListDataEvent encapsulating the
	 *        event information
	 */
	@Override
	public void intervalAdded(ListDataEvent e) {
		// Without a table model, list events are silently dropped.
		if (tableModel != null) {
			// List indices are passed on unchanged as row indices. The table rows must therefore
			// map one to one onto the list elements.
			tableModel.fireTableRowsInserted(e.getIndex0(), e.getIndex1());
		}
	}

	/**
	 * Gives notice that a range of records has been removed from a
	 * DefaultListModel.
	 *
	 * @param e A ListDataEvent encapsulating the
	 *          event information
	 */
	@Override
	public void intervalRemoved(ListDataEvent e) {
		if (tableModel != null) {
			tableModel.fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
		}
	}

	/**
	 * Gives notice that the contents of a DefaultListModel
	 * have been changed.
	 *
	 * @param e a ListDataEvent encapsulating the
	 *          event information, (which is NOT used in this implementation)
	 */
	@Override
	public void contentsChanged(ListDataEvent e) {
		if (tableModel != null) {
			// The event's range is ignored and the whole table is refreshed.
			tableModel.fireTableDataChanged();
		}
	}

	private static final Logger logger = Logger.getLogger(ListDataListenerAdapter.class.getName());

	private AbstractTableModel tableModel;

	public AbstractTableModel getTableModel() {
		return tableModel;
	}

	/**
	 * Passing null stops forwarding. A new model gets only later events.
	 */
	public void setTableModel(AbstractTableModel tableModel) {
		this.tableModel = tableModel;
	}
}
