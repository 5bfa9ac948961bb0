/*
 * Presents editable combo boxes for the User-Agent and Accept-Language header values and
 * republishes each selection as a bound property named after its header. The combo boxes use the
 * same models as the setters and getters: setUserAgent and setAcceptLanguage put an unknown value
 * at the top of the list and select it, and the getters read the selection back as text. Each
 * combo box action stores the new selection and fires a property change with the previous one as
 * old value. Field initializers create the models and the default language before the constructor
 * body builds the form.
 */
package com.bellelor.swing.net;

import com.bellelor.net.URLConnectionUtilities;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.JPanel;

/***
 * This class provides a GUI for selecting HTTP extension Request Headers
 * fields User-Agent and Accept-Language.
 */

public class RequestHeadersPanel extends JPanel
{

    /**
     * Last user agent reported to listeners, kept as the old value for the next event. It starts
     * null, so the first event reports null as its old value.
     */
    private Object userAgent;

    public static final String PROPERTY_NAME_ACCEPT_LANGUAGE = "Accept-Language";


    public void setUserAgent(String userAgent)
    {
        // A value already in the list is reused, so repeated calls do not grow the list; a new
        // value goes to index 0.
        if (userAgentComboBoxModel.contains(userAgent) == false)
            userAgentComboBoxModel.add(0, userAgent);
        // Changing the model's selection makes the combo box fire an action event, which publishes
        // the value through userAgentComboBoxActionPerformed.
        userAgentComboBoxModel.setSelectedItem(userAgent);

    }


    public String getUserAgent()
    {
        // String.valueOf turns an empty selection into the text "null" rather than returning null.
        return String.valueOf(userAgentComboBox.getSelectedItem());
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        userAgentLabel = new javax.swing.JLabel();
        userAgentComboBox = new javax.swing.JComboBox<>();
        languageLabel = new javax.swing.JLabel();
        languageComboBox = new javax.swing.JComboBox<>();

        userAgentLabel.setText("User-Agent");

        // Editable, so a typed value that is not in the list becomes the selection and is reported
        // by the action listener.
        userAgentComboBox.setEditable(true);
        // The model is set before the listener is attached, so installing it does not call the
        // handler.
        userAgentComboBox.setModel(userAgentComboBoxModel);
        userAgentComboBox.setToolTipText("Select User-Agent ");
        userAgentComboBox.addActionListener(new java.awt.event.ActionListener()
                                            {
                                                @Override
                                                public void actionPerformed(java.awt.event.ActionEvent evt)
                                                {
                                                    userAgentComboBoxActionPerformed(evt);
                                                }
                                            });

        languageLabel.setText("Accept-Language");

        languageComboBox.setEditable(true);
        languageComboBox.setModel(languageComboBoxModel);
        languageComboBox.setToolTipText("HTTP Language tags separated by commas");
        languageComboBox.addActionListener(new java.awt.event.ActionListener()
                                           {
                                               @Override
                                               public void actionPerformed(java.awt.event.ActionEvent evt)
                                               {
                                                   languageComboBoxActionPerformed(evt);
                                               }
                                           });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                     .addContainerGap()
                                     .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                  .add(org.jdesktop.layout.GroupLayout.TRAILING, userAgentLabel)
                                                  .add(org.jdesktop.layout.GroupLayout.TRAILING, languageLabel))
                                     .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                     .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                  .add(userAgentComboBox, 0, 247, Short.MAX_VALUE)
                                                  .add(languageComboBox, 0, 247, Short.MAX_VALUE))
                                     .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                     .addContainerGap()
                                     .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                  .add(userAgentComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                  .add(userAgentLabel))
                                     .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                     .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                  .add(languageLabel)
                                                  .add(languageComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                     .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void languageComboBoxActionPerformed(ActionEvent evt)
    {
        Object old = acceptLang;
        acceptLang = String.valueOf(languageComboBoxModel.getSelectedItem());
        // PropertyChangeSupport drops the event when old and new values are equal, so re-selecting
        // the same language is silent.
        firePropertyChange(PROPERTY_NAME_ACCEPT_LANGUAGE, old, acceptLang);
    }

    private void userAgentComboBoxActionPerformed(ActionEvent evt)
    {
        Object old = userAgent;
        // Stores the raw selected object, which in an editable box can be text the user typed.
        userAgent = userAgentComboBoxModel.getSelectedItem();
        firePropertyChange(PROPERTY_NAME_USER_AGENT, old, userAgent);
    }
    /**
     * Initialized before the constructor body runs, and equal to the entry LanguageComboBoxModel
     * adds and selects when it is created.
     */
    private String acceptLang = URLConnectionUtilities.getDefaultLanguage();
    public static final String PROPERTY_NAME_USER_AGENT = "User-Agent";


    public void setAcceptLanguage(String acceptLang)
    {
        if (languageComboBoxModel.contains(acceptLang) == false)
            languageComboBoxModel.add(0, acceptLang);
        languageComboBoxModel.setSelectedItem(acceptLang);
    }


    public String getAcceptLanguage()
    {
        return String.valueOf(languageComboBoxModel.getSelectedItem());
    }


    /** Creates new form RequestHeadersPanel */
    public RequestHeadersPanel()
    {
        initComponents();
        // Run after initComponents so the model's selection agrees with acceptLang once the form
        // exists.
        languageComboBoxModel.setSelectedItem(acceptLang);
    }


    /**
     * Field initializers run before the constructor body even though they are declared below it,
     * so initComponents finds both models ready.
     */
    private UserAgentComboBoxModel userAgentComboBoxModel = new UserAgentComboBoxModel();
    private LanguageComboBoxModel languageComboBoxModel = new LanguageComboBoxModel();
    private javax.swing.JComboBox languageComboBox;
    private javax.swing.JLabel languageLabel;
    private javax.swing.JComboBox userAgentComboBox;
    private javax.swing.JLabel userAgentLabel;
    private static final Logger logger = Logger.getLogger(RequestHeadersPanel.class.getName());
    private static final long serialVersionUID = 1L;
}
