package com.bellelor.swing.list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * A List backed by an ArrayList that fires a ListDataEvent for each change made through it. It
 * also serves as a combo box model whose selection need not be an element.
 */
public class GenericListModel<T extends Serializable> extends AbstractListModel implements
		List<T>, Serializable, ComboBoxModel {

	@Override
	public int getSize() {
		return getWrapped().size();
	}

	@Override
	public Object getElementAt(int index) {
		// Out-of-range indexes give null instead of throwing.
		return index >= 0 && index < getSize() ? getNthElement(index) : null;
	}

	protected Object getNthElement(int index) {
		return getWrapped().get(index);
	}

	@Override
	public int size() {
		return getWrapped().size();
	}

	@Override
	public boolean isEmpty() {
		return getWrapped().isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return getWrapped().contains(o);
	}

	@Override
	public Iterator<T> iterator() {
		// Goes through WrappedIterator so removals and inserts made while iterating still fire
		// events.
		return listIterator();
	}

	@Override
	public Object[] toArray() {
		return getWrapped().toArray();
	}

	@Override
	public <T> T[] toArray(T[] dest) {
		return getWrapped().toArray(dest);
	}

	@Override
	public boolean add(T o) {
		List<T> into = getWrapped();
		boolean returns = into.add(o);
		if (returns) {
			int location = into.size() - 1;
			returns = location >= 0;
			if (returns) {
				fireIntervalAdded(this, location, location);
			}
		}
		return returns;
	}

	@Override
	public boolean remove(Object o) {
		boolean returns = contains(o);
		if (returns) {
			// The event reports the first equal element, which is the one List.remove(Object)
			// takes out.
			int location = indexOf(o);
			if (location >= 0) {
				returns = getWrapped().remove(o);
				if (returns) {
					fireIntervalRemoved(this, location, location);
				}
			}
		}
		return returns;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return getWrapped().containsAll(c);
	}

	public void setAll(List<? extends T> c) {
		clear();
		addAll(c);
	}

	public List<T> getAll() {
		ArrayList<T> returns = new ArrayList<>();
		returns.addAll(this);
		return returns;
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		int oldSize = size();
		boolean returns = getWrapped().addAll(c);
		if (returns) {
			int newSize = size();
			if (newSize > oldSize) {
				// For example, 3 elements plus 2 new ones fire one interval of 3 to 4.
				fireIntervalAdded(this, oldSize, newSize - 1);
			}
		}
		return returns;
	}

	@Override
	public boolean removeAll(Collection c) {
		boolean returns = false;
		if (c != null) {
			// Every element contained in c is marked, as List.removeAll removes them all.
			BitSet indexes = new BitSet();
			for (int index = 0; index < size(); index++) {
				if (c.contains(get(index))) {
					indexes.set(index);
				}
			}
			if (!indexes.isEmpty()) {
				returns = true;
				removeAt(indexes);
			}
		}
		return returns;
	}

	/**
	 * Removes the indicated elements.
	 * @param indexes A BitSet denoting the indexes of elements to be removed.
	 */
	public void removeAt(BitSet indexes) {
		// Indexes are walked in ascending order, and each removal shifts later elements left by
		// one, hence index - removedCount. One event fires per contiguous run: removing {2,3,4,7}
		// fires 2..4, then 4..4 for what was index 7.
		List<T> wrapped = getWrapped();
		int removedCount = 0;
		int index = indexes.nextSetBit(0);
		int segmentLen = 0;
		while (index > -1) {
			wrapped.remove(index - removedCount);
			int nextIndex = indexes.nextSetBit(index + 1);
			if (nextIndex != index + 1) {
				fireIntervalRemoved(this,
						index - removedCount,
						index - removedCount + segmentLen);

				segmentLen = 0;
			} else {
				segmentLen++;
			}

			index = nextIndex;
			removedCount++;
		}
	}

	@Override
	public boolean retainAll(Collection c) {
		int oldSize = size();
		boolean returns = getWrapped().retainAll(c);
		if (returns) {
			int newSize = size();
			if (oldSize > newSize) {
				// Reports the vanished tail, so 5 to 3 elements gives 4..3, which ListDataEvent
				// orders as 3..4. Survivors may have moved, so 0..newSize-1 is also marked
				// changed.
				fireIntervalRemoved(this, oldSize - 1, newSize);
				if (newSize > 0) {
					fireContentsChanged(this, 0, newSize - 1);
				}
			}
		}
		return returns;
	}

	@Override
	public void clear() {
		// Size is read before clearing so the event covers the old range; an empty list fires
		// nothing.
		int end = getSize();
		if (end > 0) {
			getWrapped().clear();
			fireIntervalRemoved(this, 0, end - 1);
		}
	}

	private List<T> wrapped = new ArrayList<>();

	/**
	 * Every read and write goes through here, so a subclass that overrides it supplies the backing
	 * list.
	 */
	protected List<T> getWrapped() {
		return wrapped;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		int oldSize = size();
		boolean returns = getWrapped().addAll(index, c);
		if (returns) {
			int newSize = size();
			if (newSize > oldSize) {
				fireIntervalAdded(this, index, index + newSize - oldSize - 1);
			}
		}
		return returns;
	}

	@Override
	public T get(int index) {
		return getWrapped().get(index);
	}

	/**
	 * Call to {@link AbstractListModel#fireContentsChanged(Object, int, int)}
	 */
	public void fireContentsChanged(int lowIndex, int highIndex) {
		fireContentsChanged(this, lowIndex, highIndex);
	}

	public void elementChanged(Object element) {
		// One event per equal element, with null matching null.
		for (int index = 0; index < getSize(); index++) {
			Object ei = getElementAt(index);
			if ((element != null && element.equals(ei)) || ((element == null) && (ei == null))) {
				fireContentsChanged(this, index, index);
			}
		}
	}

	@Override
	public T set(int index, T value) {
		T old = getWrapped().set(index, value);
		fireContentsChanged(this, index, index);
		return old;
	}

	@Override
	public void add(int index, T value) {
		getWrapped().add(index, value);
		fireIntervalAdded(this, index, index);
	}

	@Override
	public T remove(int index) {
		T old = getWrapped().remove(index);
		fireIntervalRemoved(this, index, index);
		return old;
	}

	/**
	 * Moves an element within the list.
	 */
	public void move(int oldIndex, int newIndex) {
		// For example, move(1, 4) shifts elements 1 to 4, reported as one change over 1..4.
		if (oldIndex != newIndex) {
			List<T> theList = getWrapped();
			T value = theList.remove(oldIndex);
			theList.add(newIndex, value);
			int lowIndex;
			int highIndex;
			if (oldIndex < newIndex) {
				lowIndex = oldIndex;
				highIndex = newIndex;
			} else {
				// oldIndex > newIndex;
				lowIndex = newIndex;
				highIndex = oldIndex;
			}
			fireContentsChanged(lowIndex, highIndex);
		}
	}

	@Override
	public int lastIndexOf(Object o) {
		return getWrapped().lastIndexOf(o);
	}

	@Override
	public ListIterator<T> listIterator() {
		return new WrappedIterator<>(getWrapped().listIterator());
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		return new WrappedIterator<>(getWrapped().listIterator(index));
	}

	@Override
	public List<T> subList(int start, int end) {
		// A view of the backing list; changes made through it fire no events.
		return getWrapped().subList(start, end);
	}

	/**
	 * Makes an iterator, encapsulating the wrapping of elements into <code>ListDataEvents</code>.
	 */
	public class WrappedIterator<T> implements ListIterator<T> {
		public WrappedIterator(ListIterator<T> wrapped) {
			super();
			this.wrapped = wrapped;
		}

		@Override
		public boolean hasNext() {
			return wrapped.hasNext();
		}

		/**
		 * Index of the element last returned by next or previous; -1 before either and after
		 * remove.
		 */
		private int currentIndex = -1;

		@Override
		public T next() {
			currentIndex = wrapped.nextIndex();
			return wrapped.next();
		}

		@Override
		public boolean hasPrevious() {
			return wrapped.hasPrevious();
		}

		@Override
		public T previous() {
			currentIndex = wrapped.previousIndex();
			return wrapped.previous();
		}

		@Override
		public int nextIndex() {
			return wrapped.nextIndex();
		}

		@Override
		public int previousIndex() {
			return wrapped.previousIndex();
		}

		@Override
		public void remove() {
			wrapped.remove();
			fireIntervalRemoved(GenericListModel.this, currentIndex, currentIndex);
			currentIndex = -1;
		}

		@Override
		public void set(T value) {
			wrapped.set(value);
			fireContentsChanged(GenericListModel.this, currentIndex, currentIndex);
		}

		@Override
		public void add(T value) {
			// The value goes in at the iterator's next index.
			int index = wrapped.nextIndex();
			wrapped.add(value);
			fireIntervalAdded(GenericListModel.this, index, index);
		}

		private ListIterator<T> wrapped;
	}

	@Override
	public int indexOf(Object o) {
		return getWrapped().indexOf(o);
	}

	@Override
	public void setSelectedItem(Object anItem) {
		// Selection changes are detected by identity, and an item not in the list is appended
		// first.
		Object old = selectedItem;
		int newIndex = indexOf(anItem);
		if (newIndex < 0) {
			// Try to add the item to the list instead.
			try {
				// Note that if anItem is not Serializable, an exception is thrown
				// and added() method may be never called.
				if (add((T) anItem)) { // NOSONAR
					newIndex = indexOf(anItem);
				}
			} catch (Throwable thrown) {
				logger.log(Level.WARNING, "Selected item (" + anItem + ") cannot be added", thrown);
			}
		}
		// The item becomes the selection even if it could not be added.
		selectedItem = anItem;
		if (old != anItem) {
			// Because GenericListModel defers to its underlying list
			// for equality there could actually be multiple instances
			// of the selected "value", equal but not ==.
			int oldIndex;
			if (old != null) {
				oldIndex = indexOf(old);
			} else {
				// No previous selection; use the new index.
				oldIndex = newIndex;
			}
			if (newIndex < 0) {
				// If the new item couldn't be added, the index remains empty
				if (oldIndex < 0) {
					// Neither index is known, so it's "everything changed."
					oldIndex = 0;
					newIndex = size() - 1;
				} else {
					newIndex = oldIndex;
				}
			} else if (oldIndex < 0) {
				oldIndex = newIndex;
			}
			// There is one hitch from using *indexes* for the value because
			// if two of the values are equal then there might be no way to
			// "show" the other with the right index revealed, but there
			// is no way to come up with another way of doing it with a
			// poor "contract" such as AbstractListModel's
			fireContentsChanged(this, oldIndex, newIndex);
		}
	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	private Object selectedItem = null;
	private static final Logger logger = Logger.getLogger(GenericListModel.class.getName());
	private static final long serialVersionUID = 1L;
}
