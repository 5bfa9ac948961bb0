package com.bellelor.swing.list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps elements in comparator order and drops any the comparator finds equal to one already
 * present. indexOf uses binary search.
 */
public class SortedListModel<T extends Serializable> extends GenericListModel<T> {

	/**
	 * Leaves the comparator null, which makes the search and the sort use natural ordering.
	 */
	protected SortedListModel() {
	}

	public SortedListModel(Comparator<? super T> comparator) {
		this();
		this.comparator = comparator;
	}

	/**
	 * Adds a single item.
	 * @see java.util.List#add(Object)
	 */
	@Override
	public boolean add(T o) {
		boolean wasAdded = false;
		// An element equal under the comparator is left out and false is returned.
		int index = findIndex(o);
		// A search result of -3 means insert at index 2.
		if (index < 0) {
			super.add(0 - index - 1, o); // insertion point from the binary search
			wasAdded = true;
		}
		return wasAdded;
	}

	public int findIndex(Object o) {
		// Natural ordering places null last, so a null item such as a cleared selection is found
		// or placed without calling compareTo on null.
		return Collections.binarySearch(getWrapped(), (T) o,
				comparator != null ? comparator : Comparator.nullsLast((Comparator) Comparator.naturalOrder()));
	}

	@Override
	public int indexOf(Object o) {
		int index = findIndex(o);
		if (index < 0) {
			index = -1;
		}
		return index;
	}

	/*
	 * Adds items collected into groups to minimize fires:
	 * 1) Compute the indexes for the new Collection.
	 * 2) Collect sequences of indexes such that they are contiguous.
	 * 3) Call the superclass addAll() with the contiguous item.
	 */
	@Override
	public boolean addAll(Collection<? extends T> c) {
		// With [b, d] and {a, c, e}: a goes at 0, then c's point 1 differs, so [a] is flushed and
		// c starts at 1 + 1 = 2. e is flushed the same way, ending in [a, b, c, d, e].
		boolean returns = false;
		int cSize = c.size();
		if (cSize == 0) {
			// Nothing to do.
		} else if (cSize == 1) {
			return add(c.iterator().next());
		} else {
			// Must sort the list before looking up indexes.
			TreeSet<T> sortedSet = new TreeSet<>(comparator);
			sortedSet.addAll(c);
			int firstAdded = -1;
			ArrayList<T> segment = new ArrayList<>();
			for (T elem : sortedSet) {
				int index = findIndex(elem);
				if (index < 0) {
					returns = true;

					int insertAt = 0 - index - 1; // insertion point from the binary search
					if (firstAdded == -1) {
						// This is the first thing to be added.
						firstAdded = insertAt;
					} else if (insertAt != firstAdded) {
						// Flush the earlier segment that should have gone from firstAdded
						// up to insertAt (exclusive) but now doesn't.
						super.addAll(firstAdded, segment);
						firstAdded = insertAt + segment.size();
						// Clearing is fine because addAll copied the elements into the backing
						// list.
						segment.clear(); // same list object
					}
					segment.add(elem);
				} // else it's already in the list.
			}

			if (firstAdded != -1) {
				super.addAll(firstAdded, segment); // the transitional or final state segment
			}
		}

		return returns;
	}

	/**
	 * For ensuring that the selectedItem, if set, is added to the list.
	 */
	@Override
	public void setSelectedItem(Object anItem) {
		try {
			// If the anItem is found, use its element in the list even if
			// this element is not the same object as the anItem
			int index = findIndex(anItem);
			// Inserting at the sorted position here means the superclass finds the item and does
			// not append it.
			if (index < 0) {
				// Note that if anItem is not Serializable, an exception is thrown.
				super.add(0 - index - 1, (T) anItem); // NOSONAR
			} else {
				anItem = get(index);
			}
		} catch (ClassCastException cce) {
			logger.log(Level.WARNING, "The selected item " + anItem + " cannot be added", cce);
		}
		super.setSelectedItem(anItem);
	}

	private Comparator<? super T> comparator;
	private static final Logger logger = Logger.getLogger(SortedListModel.class.getName());
	private static final long serialVersionUID = 1L;
}
