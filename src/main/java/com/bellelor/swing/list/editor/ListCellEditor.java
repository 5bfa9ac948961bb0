package com.bellelor.swing.list.editor;

import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JList;

/***
 * This class provides the ability to edit a list cell.
 * <p>
 * It emulates the behavior of a table cell editor with single cell editing:
 * the list asks for the component that edits the value at the given index.
 */
public interface ListCellEditor extends CellEditor
{
    /**
     * Supplies the component that edits value, the element at index of list; isSelected tells
     * whether that cell is currently selected.
     */
    public abstract Component getListCellEditorComponent(JList        list,
                                                         Object       value,
                                                         boolean      isSelected,
                                                         int          index);
}
