package com.bellelor.swing.list.editor;

import javax.swing.ListModel;

/***
 * ListModel's interface doesn't support modifying data.
 *
 * Editing implies setting values.
 *
 */
public interface MutableListModel extends ListModel
{


    /***
     * Set the value at the location.
     *
     * @param value
     *            the value to set
     * @param pos
     *            the index of the cell
     */
    public void setValueAt(Object value, int pos);




    /***
     * The cell editor can't determine if the cell is editable or not;
     * the list data model has this answer for the editor.
     */
    boolean isCellEditable(int idx);

}
