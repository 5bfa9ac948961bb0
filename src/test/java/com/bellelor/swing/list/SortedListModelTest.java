/*
 * Checks SortedListModel, which keeps its elements in comparator order, refuses an element that
 * compares equal to one already listed, and inserts an unknown combo-box selection in its sorted
 * place. Events are recorded with GenericListModelTest.listen.
 */
package com.bellelor.swing.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortedListModelTest {

	@Test
	void addAndAddAllInsertInOrderAndSkipEquals() {
		SortedListModel<String> model = new SortedListModel<>(String.CASE_INSENSITIVE_ORDER);
		List<String> events = GenericListModelTest.listen(model);
		assertTrue(model.add("d"));
		assertTrue(model.add("b"));
		assertFalse(model.add("B"));
		assertTrue(model.addAll(List.of("e", "a", "c", "D")));
		assertEquals(List.of("a", "b", "c", "d", "e"), model.getAll());
		// The batch reports a at 0, c at 2 and e at 4, following the final order rather than the
		// given order e, a, c, and D is skipped as equal to d.
		assertEquals(List.of("added 0-0", "added 0-0", "added 0-0", "added 2-2", "added 4-4"), events);
		assertFalse(model.addAll(List.of("A", "E")));
		// indexOf compares with the comparator, so D finds d at 3.
		assertEquals(3, model.indexOf("D"));
		assertEquals(-1, model.indexOf("f"));
	}

	@Test
	void selectingAnEqualItemPicksTheListedOne() {
		SortedListModel<String> model = new SortedListModel<>(String.CASE_INSENSITIVE_ORDER);
		model.addAll(List.of("Beta", "Delta"));
		String listed = model.get(0);
		model.setSelectedItem("BETA");
		// The listed Beta instance becomes the selection, not the BETA string passed in.
		assertSame(listed, model.getSelectedItem());
		model.setSelectedItem("Charlie");
		assertEquals(List.of("Beta", "Charlie", "Delta"), model.getAll());
		assertEquals("Charlie", model.getSelectedItem());
	}

	@Test
	void clearingTheSelectionUnderNaturalOrderingKeepsTheOrder() {
		SortedListModel<String> model = new SortedListModel<>(null);
		model.addAll(List.of("b", "a"));
		model.setSelectedItem("a");
		model.setSelectedItem(null);
		assertNull(model.getSelectedItem());
		assertTrue(model.add("c"));
		// Selecting null leaves a null element in the list, and under natural ordering it stays
		// after c.
		assertEquals(Arrays.asList("a", "b", "c", null), model.getAll());
	}
}
