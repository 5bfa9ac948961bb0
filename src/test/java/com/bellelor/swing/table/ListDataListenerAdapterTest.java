/*
 * Checks that ListDataListenerAdapter forwards a list model's events to a table model as row
 * events. Additions become inserts and removals become deletes for the same rows.
 */
package com.bellelor.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.Test;

class ListDataListenerAdapterTest {

	@Test
	void listEventsBecomeTheTablesRowEvents() {
		DefaultListModel<String> list = new DefaultListModel<>();
		AbstractTableModel table = new AbstractTableModel() {
			public int getRowCount() {
				return list.size();
			}
			public int getColumnCount() {
				return 1;
			}
			public Object getValueAt(int row, int column) {
				return list.get(row);
			}
		};
		List<String> events = new ArrayList<>();
		table.addTableModelListener(e -> events.add(e.getType() + " " + e.getFirstRow() + "-" + e.getLastRow()));
		list.addListDataListener(new ListDataListenerAdapter(table));
		list.addElement("a");
		list.addElement("b");
		list.set(1, "c");
		list.remove(0);
		// The change to row 1 arrives as an update of 0 to Integer.MAX_VALUE, the range
		// TableModelEvent uses for all rows, rather than as an update of row 1 alone.
		assertEquals(List.of(TableModelEvent.INSERT + " 0-0", TableModelEvent.INSERT + " 1-1",
				TableModelEvent.UPDATE + " 0-" + Integer.MAX_VALUE, TableModelEvent.DELETE + " 0-0"), events);
	}
}
