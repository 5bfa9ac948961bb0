/*
 * Lays out a find row with a label and text field above a row holding a status label and Previous
 * and Next buttons, and keeps both buttons enabled only while the field holds text. A document
 * listener calls findTextChanged on every edit, and initComponents runs it once at start, so the
 * buttons begin disabled. createDialog places the panel in a dialog from WindowUtilities, makes a
 * button the Enter default, installs the close shortcut and packs. The panel performs no search
 * itself: the buttons get no listeners here, and results are shown through setStatus.
 */
package com.bellelor.swing.dialogs;

import com.bellelor.swing.WindowUtilities;
import com.bellelor.swing.action.CloseWindowAction;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Panel with a find text field, next and previous buttons and a status label.
 */
public class FindPanel extends JPanel
{
    /**
     * Creates a new FindPanel
     */
    public FindPanel()
    {
        super();
        
        initComponents();
    }

    /**
     * Creates a dialog from the find panel
     */
    public JDialog createDialog(Component comp)
    {
        return createDialog(comp, "Find");
    }

    /**
     * Creates a dialog from the find panel
     */
    public JDialog createDialog(Component comp, String title)
    {
        return createDialog(comp, title, false);
    }

    /**
     * Creates a dialog from the find panel
     */
    public JDialog createDialog(Component comp, String title, boolean modal)
    {
        JDialog dialog = WindowUtilities.createDialog(comp, title, modal);

        dialog.getContentPane().add(this);
        
        // set the default button, if necessary
        JButton defaultButton = null;
        
        // A button counts only if this panel is its direct parent; Next is checked before
        // Previous, so Enter in the dialog presses Next while it is enabled.
        if (nextButton != null && equals(nextButton.getParent()))
        {
            defaultButton = nextButton;
        }
        else if (previousButton != null && equals(previousButton.getParent()))
        {
            defaultButton = previousButton;
        }
        
        if (defaultButton != null)
        {
            dialog.getRootPane().setDefaultButton(defaultButton);
        }
        
        // sets up the close shortcut key
        CloseWindowAction.createCloseWindowAction(dialog);
        
        // Packing after the content and the close action are in place sizes the dialog to the
        // panel's preferred size, which includes the 323-pixel preferred width the layout gives
        // the text field.
        dialog.pack();
        
        return dialog;
    }

    public JButton getNextButton()
    {
        return nextButton;
    }

    public JButton getPreviousButton()
    {
        return previousButton;
    }

    public String getFindText()
    {
        return findTextField.getText();
    }
    
    public void setFindText(String text)
    {
        // Non-null text is selected so typing replaces it; null clears the field, which through
        // the document listener disables both buttons, while for example "abc" enables them.
        if (text != null)
        {
            findTextField.setText(text);
            findTextField.selectAll();
        }
        else
        {
            findTextField.setText("");
        }
    }

    private void initComponents()
    {
        findLabel = new JLabel();
        findTextField = new JTextField();
        nextButton = new JButton();
        previousButton = new JButton();
        statusLabel =  new JLabel();

        findLabel.setText("Find");

        findTextField.setColumns(16);
        findTextField.setToolTipText("Enter text that you want to find");
        // Button state follows the field from the start and on each document edit.
        findTextFieldPostInit();

        nextButton.setText("Next");
        previousButton.setText("Previous");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The text field has its default minimum, a preferred width of 323 and no practical
        // maximum, so it absorbs extra width; in the button row a gap of at least 18, preferably
        // 182, grows between the status label and the buttons, pushing them to the trailing edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(
                        layout.createSequentialGroup().addContainerGap().add(
                                layout.createParallelGroup(GroupLayout.LEADING).add(
                                        layout.createSequentialGroup().add(findLabel).addPreferredGap(LayoutStyle.RELATED).add(
                                                findTextField,
                                                GroupLayout.DEFAULT_SIZE,
                                                323,
                                                Short.MAX_VALUE)).add(
                                                GroupLayout.TRAILING,
                                                layout.createSequentialGroup().add(statusLabel).add(
                                                        18,
                                                        182,
                                                        Short.MAX_VALUE).add(previousButton).addPreferredGap(LayoutStyle.RELATED).add(nextButton))).addContainerGap()));
        // Both rows align on text baselines with a gap of at least 8 that can grow between them,
        // and the text field is held at its preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(
                        layout.createSequentialGroup().addContainerGap().add(
                                layout.createParallelGroup(GroupLayout.BASELINE).add(findLabel).add(findTextField,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 8,
                                Short.MAX_VALUE).add(
                                layout.createParallelGroup(GroupLayout.BASELINE).add(nextButton).add(previousButton).add(
                                        statusLabel)).addContainerGap()));
    }

    private void findTextFieldPostInit()
    {
        findTextField.getDocument().addDocumentListener(findTextFieldDocumentListener);
        findTextChanged();
    }

    private class FindTextFieldDocumentListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e)
        {
            findTextChanged();
        }

        public void removeUpdate(DocumentEvent e)
        {
            findTextChanged();
        }

        public void changedUpdate(DocumentEvent e)
        {
            findTextChanged();
        }
    }

    /**
     * Reads the document length rather than the text: after typing "a" it is 1 and both buttons
     * enable, after deleting it the length is 0 and they disable.
     */
    private void findTextChanged()
    {
        boolean hasText = findTextField.getDocument().getLength() > 0;

        if (nextButton != null)
        {
            nextButton.setEnabled(hasText);
        }
        
        if (previousButton != null)
        {
            previousButton.setEnabled(hasText);
        }
    }

    /**
     * Initialised with the other field initializers before the constructor body runs, so it
     * already exists when findTextFieldPostInit registers it during initComponents.
     */
    private FindTextFieldDocumentListener findTextFieldDocumentListener = new FindTextFieldDocumentListener();
    private JLabel findLabel;
    private JTextField findTextField;
    private JButton nextButton;
    private JButton previousButton;
    private JLabel statusLabel;

    public void setStatus(String text)
    {
        statusLabel.setText(text);
    }

    public String getStatus()
    {
        return statusLabel.getText();
    }

    private static final transient Logger logger = Logger.getLogger(FindPanel.class.getName());
}
