/*
 * Checks that each GenericListModel mutation fires a ListDataEvent naming exactly the indexes it
 * touched, including combo-box selection and edits made through iterators. listen records events
 * as short strings and is also used by SortedListModelTest. model fills the list before any
 * listener is attached, so setup events are not recorded.
 */
package com.bellelor.swing.list;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

class GenericListModelTest {

	/** Records each event as "added 1-2", "removed 0-0" or "changed 0-3". */
	static List<String> listen(GenericListModel<String> model) {
		List<String> events = new ArrayList<>();
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
				events.add("added " + e.getIndex0() + "-" + e.getIndex1());
			}
			public void intervalRemoved(ListDataEvent e) {
				events.add("removed " + e.getIndex0() + "-" + e.getIndex1());
			}
			public void contentsChanged(ListDataEvent e) {
				events.add("changed " + e.getIndex0() + "-" + e.getIndex1());
			}
		});
		return events;
	}

	static GenericListModel<String> model(String... elements) {
		GenericListModel<String> model = new GenericListModel<>();
		model.addAll(List.of(elements));
		return model;
	}

	@Test
	void eachChangeFiresTheEventForTheIndexesItTouched() {
		GenericListModel<String> model = model("a", "b");
		List<String> events = listen(model);
		model.add("c");
		model.add(0, "z");
		model.addAll(List.of("d", "e"));
		model.addAll(1, List.of("x", "y"));
		model.set(0, "w");
		model.move(1, 3);
		model.remove("w");
		model.remove(0);
		BitSet indexes = new BitSet();
		indexes.set(0);
		indexes.set(1);
		indexes.set(3);
		// Before this call the list is a, x, b, c, d, e. Indexes 0, 1 and 3 are reported as the
		// run 0-1 and then as 1, which is where c sits once a and x are gone.
		model.removeAt(indexes);
		assertEquals(List.of("b", "d", "e"), model.getAll());
		model.removeAll(List.of("e"));
		model.addAll(List.of("f", "g", "h"));
		// Keeping d and h out of b, d, f, g, h is reported as the tail 2-4 removed and the two
		// kept places 0-1 changed, not as each removed element.
		model.retainAll(List.of("d", "h"));
		Iterator<String> iterator = model.iterator();
		iterator.next();
		iterator.remove();
		model.clear();
		assertEquals(List.of("added 2-2", "added 0-0", "added 4-5", "added 1-2", "changed 0-0",
				"changed 1-3", "removed 0-0", "removed 0-0", "removed 0-1", "removed 1-1",
				"removed 2-2", "added 2-4", "removed 2-4", "changed 0-1", "removed 0-0", "removed 0-0"),
				events);
	}

	@Test
	void comboSelectionAddsAnUnknownItem() {
		GenericListModel<String> model = model("a", "b");
		List<String> events = listen(model);
		model.setSelectedItem("b");
		model.setSelectedItem("new");
		assertEquals("new", model.getSelectedItem());
		assertEquals(List.of("a", "b", "new"), model.getAll());
		// Selecting b fires a change at its index 1. The unknown item is appended at 2 and then
		// selected, and the last change spans both indexes, 1-2.
		assertEquals(List.of("changed 1-1", "added 2-2", "changed 1-2"), events);
	}

	@Test
	void addingAnEqualElementReportsWhereItWasAppended() {
		GenericListModel<String> model = model("a", "b");
		List<String> events = listen(model);
		model.add("a");
		// The equal a already at 0 does not matter, because the event names 2, where the new
		// element went.
		assertEquals(List.of("added 2-2"), events);
	}

	@Test
	void removeAllRemovesEveryEqualElement() {
		GenericListModel<String> model = model("a", "b", "a");
		List<String> events = listen(model);
		model.removeAll(List.of("a"));
		assertEquals(List.of("b"), model.getAll());
		// The second a sat at 2 but is reported at 1, its index after the first removal.
		assertEquals(List.of("removed 0-0", "removed 1-1"), events);
	}

	@Test
	void iteratorAddReportsTheIteratorsNextIndex() {
		GenericListModel<String> model = model("a", "b", "c");
		List<String> events = listen(model);
		ListIterator<String> iterator = model.listIterator();
		iterator.next();
		iterator.add("x");
		iterator.add("y");
		iterator.next();
		iterator.previous();
		iterator.add("z");
		assertEquals(List.of("a", "x", "y", "z", "b", "c"), model.getAll());
		// x goes in at 1 and y at 2. next and previous both return b, which leaves the cursor
		// before b again, so z goes in at 3.
		assertEquals(List.of("added 1-1", "added 2-2", "added 3-3"), events);
	}
}
