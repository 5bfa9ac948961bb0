package com.bellelor.swing.combobox;

import com.bellelor.swing.LoggerFactory;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Forces text in a combo box editor to be left-justified. This class is an
 * implementation of ComboBoxEditor which delegates its methods to the underlying
 * decorated editor, except that the text component is made to scroll so that
 * the beginning of the text is always visible.
 */
public class LeftJustifiedComboBoxEditor implements ComboBoxEditor
{
    private ComboBoxEditor decorated;
    
    /**
     * Convenience method to left-justify a ComboBox's editor. The current editor
     * is wrapped in a LeftJustifiedComboBoxEditor.
     * @param comboBox A ComboBox whose editor will be left justified.
     */
    public static void leftJustify(JComboBox comboBox)
    {
        // Wraps whichever editor is installed now. An editor set on the combo box later replaces
        // this wrapper.
        comboBox.setEditor(new LeftJustifiedComboBoxEditor(comboBox.getEditor()));
    }
    
    public LeftJustifiedComboBoxEditor(ComboBoxEditor decorates)
    {
        decorated = decorates;
    }
    
    /**
     * Gets the editor text field and makes the text LEFT justified
     */
    private void leftJustify()
    {
        if (decorated != null)
        {
            Component editorComp = decorated.getEditorComponent();
            if (editorComp instanceof JTextComponent)
            {
                JTextComponent field = ((JTextComponent)editorComp);
                
                // this makes the leftmost part of the text visible
                field.setCaretPosition(0);
                
                if (editorComp instanceof JTextField)
                {    
                    ((JTextField)editorComp).setHorizontalAlignment(JTextField.LEFT);
                }
            }
            else
            {
                // Editors that are not text components are left unchanged, and a warning is logged
                // on every call.
                LoggerFactory.log(LeftJustifiedComboBoxEditor.class, Level.WARNING, "Cannot left justify combo box editor type "+editorComp.getClass());
            }
        }
        else
        {
            LoggerFactory.log(LeftJustifiedComboBoxEditor.class, Level.WARNING, "Cannot left justify combo box with no editor");
        }
    }
    
    public Component getEditorComponent()
    {
        // With no decorated editor, every method is a no-op or returns null.
        if (decorated == null)
        {
            return null;
        }
        else
        {
            // Reapplied on each call, so the component handed out always shows the start of its
            // text.
            leftJustify();
            return decorated.getEditorComponent();
        }
    }

    public void setItem(Object o)
    {
        if (decorated != null)
        {
            decorated.setItem(o);
            // Runs after the item is set, because setting new text can move the caret to the end
            // and scroll the start out of view.
            leftJustify();
        }
    }

    public Object getItem()
    {
        if (decorated != null)
        {
            return decorated.getItem();
        }
        else
        {
            return null;
        }
    }

    public void selectAll()
    {
        if (decorated != null)
        {
            decorated.selectAll();
        }
    }

    public void addActionListener(ActionListener al)
    {
        if (decorated != null)
        {
            decorated.addActionListener(al);
        }
    }

    public void removeActionListener(ActionListener al)
    {
        if (decorated != null)
        {
            decorated.removeActionListener(al);
        }
    }
}
