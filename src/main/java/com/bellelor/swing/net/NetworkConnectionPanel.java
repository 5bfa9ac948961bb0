/*
 * Builds a form for choosing how network connections are made (direct, system settings or a manual
 * proxy) and for entering a default, an http and an https proxy host and port. Two derived states
 * are published as bound properties. Ready is recomputed by updateReady from testValid whenever a
 * field value or the radio selection changes. Modified is set on the first such change. Host
 * fields use HostnameFormatter and port fields PortFormatter, so validation reads committed
 * values, and getInt turns an empty port into 0. The constructor builds the components before
 * updateReady reads them and attaches listeners last.
 */
package com.bellelor.swing.net;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** This panel selects the network connection type (direct, system or manual proxy)
 * and holds the manual proxy hosts and ports.
 */
public class NetworkConnectionPanel extends JPanel
{
    /** Creates new form NetworkConnectionPanel */
    public NetworkConnectionPanel()
    {
        // Components must exist first, because updateReady calls testValid, which reads the radio
        // buttons and the fields.
        initComponents();
        // With directButton selected, testValid returns true, which matches the initial ready
        // value, so no property event is fired here.
        updateReady(); // this begins to bootstrap the meaning of "ok" state.
        // Listeners are attached only after setup, so building the form does not count as an edit.
        addProxyPropertyListeners();
        directButton.addItemListener(configTypeListener);
        systemButton.addItemListener(configTypeListener);
        manualButton.addItemListener(configTypeListener);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        systemButton = new javax.swing.JRadioButton();
        connectionTypeGroup = new javax.swing.ButtonGroup();
        directButton = new javax.swing.JRadioButton();
        manualButton = new javax.swing.JRadioButton();
        defaultHostLabel = new javax.swing.JLabel();
        // Each host field gets its own HostnameFormatter instance, because the formatter's
        // document filter commits edits through the one field it is installed in.
        defaultHostTextField = new javax.swing.JFormattedTextField(new HostnameFormatter());
        defaultPortLabel = new javax.swing.JLabel();
        defaultPortTextField = new javax.swing.JFormattedTextField();
        httpHostLabel = new javax.swing.JLabel();
        httpHostTextField = new javax.swing.JFormattedTextField(new HostnameFormatter());
        httpPortLabel = new javax.swing.JLabel();
        httpPortTextField = new javax.swing.JFormattedTextField();
        httpsHostLabel = new javax.swing.JLabel();
        httpsHostTextField = new javax.swing.JFormattedTextField(new HostnameFormatter());
        httpsPortLabel = new javax.swing.JLabel();
        httpsPortTextField = new javax.swing.JFormattedTextField();

        // The group keeps the three connection types exclusive: selecting one deselects the
        // others, and each change raises item events for ConfigTypeListener.
        connectionTypeGroup.add(systemButton);
        systemButton.setText("Use System Settings");
        systemButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        systemButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        connectionTypeGroup.add(directButton);
        // Direct is the starting selection, so a new panel is ready with no proxy entries.
        directButton.setSelected(true);
        directButton.setText("Direct Connection");
        directButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        directButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        connectionTypeGroup.add(manualButton);
        manualButton.setText("Manual Proxy Configuration");
        manualButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        manualButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        defaultHostLabel.setText("Default");

        defaultHostTextField.setColumns(16);
        defaultHostTextField.setToolTipText("HTTP Proxy Host");

        defaultPortLabel.setText(":Port");

        defaultPortTextField.setColumns(5);
        // The factory hands out a new PortFormatter on each request. That formatter accepts whole
        // numbers from 1 to 65535 and maps an empty string to null.
        defaultPortTextField.setFormatterFactory(new PortFormatterFactory());

        httpHostLabel.setText("http");

        httpHostTextField.setColumns(16);
        httpHostTextField.setToolTipText("HTTP Proxy Host");

        httpPortLabel.setText(":Port");

        httpPortTextField.setColumns(5);
        httpPortTextField.setFormatterFactory(new PortFormatterFactory());

        httpsHostLabel.setText("https");

        httpsHostTextField.setColumns(16);
        httpsHostTextField.setToolTipText("HTTP Proxy Host");

        httpsPortLabel.setText(":Port");

        httpsPortTextField.setColumns(5);
        httpsPortTextField.setFormatterFactory(new PortFormatterFactory());

        // Uses the swing-layout GroupLayout. The three radio buttons stack at the left, and the
        // three host and port rows are indented 22 pixels beneath them with right-aligned labels.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(directButton)
                        .add(279, 279, 279))
                    .add(systemButton)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(22, 22, 22)
                                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(httpHostLabel)
                                    .add(defaultHostLabel)
                                    .add(httpsHostLabel))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(layout.createSequentialGroup()
                                        .add(defaultHostTextField)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(defaultPortLabel)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(defaultPortTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                                        .add(httpHostTextField)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(httpPortLabel)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(httpPortTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(layout.createSequentialGroup()
                                        .add(httpsHostTextField)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(httpsPortLabel)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(httpsPortTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                            .add(layout.createSequentialGroup()
                                .add(manualButton)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 198, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        // Vertically, each proxy row aligns its label, host field, port label and port field on a
        // common text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(directButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(systemButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(manualButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(defaultHostLabel)
                    .add(defaultHostTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(defaultPortLabel)
                    .add(defaultPortTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(httpPortTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(httpPortLabel)
                    .add(httpHostLabel)
                    .add(httpHostTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(httpsHostTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(httpsPortTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(httpsPortLabel)
                    .add(httpsHostLabel))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }



    public String getDefaultHost()
    {
        // Reads the text rather than the value. The host filter commits every edit, so the two
        // normally agree, and an empty field gives an empty string rather than null.
        return defaultHostTextField.getText();
    }


    public void setDefaultHost(String host)
    {
        // setText passes through the HostnameFormatter filter, which drops characters other than
        // letters, digits, dots and hyphens and commits the result. If the value changes, the
        // value listener fires and the panel becomes modified.
        defaultHostTextField.setText(host);
    }


    public void setDefaultPort(int port)
    {
        // setValue fires a value property change when the number differs, which marks the panel
        // modified. A port of 0 is shown as an empty field by PortFormatter and counts as no proxy
        // in isProxyNull.
        defaultPortTextField.setValue(port);
    }


    public int getDefaultPort()
    {
        // An empty port field gives 0, because getInt maps any non-number value to 0.
        return getInt(defaultPortTextField);
    }


    public String getHttpHost()
    {
        return httpHostTextField.getText();
    }


    public void setHttpHost(String host)
    {
        httpHostTextField.setText(host);
    }


    public void setHttpPort(int port)
    {
        httpPortTextField.setValue(port);
    }


    public int getHttpPort()
    {
        return getInt(httpPortTextField);
    }


    public String getHttpsHost()
    {
        return httpsHostTextField.getText();
    }


    public void setHttpsHost(String host)
    {
        httpsHostTextField.setText(host);
    }


    public void setHttpsPort(int port)
    {
        httpsPortTextField.setValue(port);
    }


    public int getHttpsPort()
    {
        return getInt(httpsPortTextField);
    }


    private int getInt(JFormattedTextField field)
    {
        final int returns;
        // getValue holds the last committed value, not text still being typed; the null of an
        // empty port field falls to the 0 branch.
        final Object value = field.getValue();
        if (value instanceof Number)
            returns = ((Number) value).intValue();
        else
            returns = 0;
        return returns;
    }



    public enum ConfigurationType
    {DIRECT, SYSTEM, MANUAL}


    public void setConfigurationType(ConfigurationType type)
    {
        // Selecting a button that was not already selected fires an item event, so
        // ConfigTypeListener marks the panel modified as a side effect. A null type falls through
        // to the warning and leaves the selection unchanged.
        if (ConfigurationType.DIRECT.equals(type))
            directButton.setSelected(true);
        else if (ConfigurationType.SYSTEM.equals(type))
            systemButton.setSelected(true);
        else if (ConfigurationType.MANUAL.equals(type))
            manualButton.setSelected(true);
        else
            logger.warning("Unrecognized configuration type " + type);
        // Called again so readiness is current even when no item event fired, for example when the
        // type was already selected.
        updateReady();
    }


    public ConfigurationType getConfigurationType()
    {
        ConfigurationType returns;
        // DIRECT is the fallback when no button reports selected.
        returns = ConfigurationType.DIRECT;
        if (directButton.isSelected())
            returns = ConfigurationType.DIRECT;
        else if (systemButton.isSelected())
            returns = ConfigurationType.SYSTEM;
        else if (manualButton.isSelected())
            returns = ConfigurationType.MANUAL;
        else
            logger.fine("No configuration type selected");
        return returns;
    }





    /**
     * Only MANUAL mode is checked. Each of the three proxy pairs must be either complete (a
     * non-empty committed host and an Integer port) or empty (a blank host with port null or 0);
     * isOk records that. isValid records whether at least one pair is complete. Example: default
     * empty, http host proxy with port 8080, https empty gives isValid true from http and isOk
     * true, so the panel is ready. With all three empty, isValid stays false. A host without a
     * port fails both checks, which sets isOk false.
     */
    private boolean testValid()
    {
        boolean isValid;

        final NetworkConnectionPanel.ConfigurationType configType = getConfigurationType();
        if (configType.equals(NetworkConnectionPanel.ConfigurationType.MANUAL))
        {
            boolean isOk = true;

            // this one is required to be valid or null. Non-veridical is bad!
            isValid = isProxyValid(defaultHostTextField, defaultPortTextField);
            // An incomplete default pair is tolerated only if it is entirely empty; isValid stays
            // false until a later pair proves complete.
            if (!isValid)
                isOk = isProxyNull(defaultHostTextField, defaultPortTextField);
            // else could short cut the remainder of the tests but we won't

            if (isOk)
            {
                final boolean isHttpValid;
                isHttpValid = isProxyValid(httpHostTextField, httpPortTextField);
                if (!isHttpValid)
                    isOk = isProxyNull(httpHostTextField, httpPortTextField);
                else
                    isValid = true;

                // The https pair is checked only while every earlier pair was complete or empty.
                if (isOk)
                {
                    final boolean isHttpsValid;
                    isHttpsValid = isProxyValid(httpsHostTextField, httpsPortTextField);

                    if (!isHttpsValid)
                        isOk = isProxyNull(httpsHostTextField, httpsPortTextField);
                    else
                        isValid = true;
                }
            }
            // Both conditions are needed: at least one complete pair and no half-filled pair.
            isValid = isValid && isOk;
        }
        else
            isValid = true;
        return isValid;
    }


    private void updateReady()
    {
        // the manual mode requires valid or empty proxy entries.
        final boolean nowValid = testValid();
        // Events fire only on an actual change, so repeated calls with the same result are silent.
        if (ready != nowValid)
        {
            ready = nowValid;
            // The old value is the negation of the new one because the value just flipped.
            // Listeners subscribe under the name held in PROPERTY_NAME_READY, which is "valid".
            firePropertyChange(PROPERTY_NAME_READY, !ready, ready);
        }
    }
    public static String PROPERTY_NAME_READY = "valid";
    /**
     * Starts true to match the direct selection made in initComponents; the constructor's first
     * updateReady relies on this to stay silent.
     */
    private boolean ready = true;


    public boolean isReady()
    {
        return ready;
    }
    public static final String PROPERTY_NAME_MODIFIED = "modified";
    /** true if the value has been modified by an edit of the fields or the connection type */
    private boolean modified = false;


    /***
     * True once a field or the connection type has been edited.
     */
    public boolean isModified()
    {
        return modified;
    }


    public void setModified(boolean edited)
    {
        // Only a real change fires an event. Passing false clears the flag, so a later edit sets
        // it again and fires a new event.
        if (edited != modified)
        {
            modified = edited;
            firePropertyChange(PROPERTY_NAME_MODIFIED, !modified, edited);
        }
    }
    /**
     * One shared listener serves all six fields. As a field initializer it exists before the
     * constructor calls addProxyPropertyListeners.
     */
    private DocumentUpdatedListener documentUpdatedListener = new DocumentUpdatedListener();


    private void addProxyPropertyListeners()
    {
        // Listens to the committed value property rather than the document, so an edit counts once
        // a formatter commits it. Both formatters commit on each valid edit.
        defaultHostTextField.addPropertyChangeListener("value", documentUpdatedListener);
        defaultPortTextField.addPropertyChangeListener("value", documentUpdatedListener);
        httpHostTextField.addPropertyChangeListener("value", documentUpdatedListener);
        httpPortTextField.addPropertyChangeListener("value", documentUpdatedListener);
        httpsHostTextField.addPropertyChangeListener("value", documentUpdatedListener);
        httpsPortTextField.addPropertyChangeListener("value", documentUpdatedListener);
    }


    private boolean isProxyValid(JFormattedTextField hostTextField, JFormattedTextField portTextField)
    {
        // Host is checked before port, and both must pass for the pair to count as a complete
        // proxy.
        return isProxyHostValid(hostTextField) && isProxyPortValid(portTextField);
    }


    private boolean isProxyHostValid(JFormattedTextField hostTextField)
    {
        final boolean returns;

        // isEditValid is false while the text cannot be parsed by the field's formatter, so an
        // uncommitted edit never counts as valid.
        if (hostTextField.isEditValid())
        {
            final Object value = hostTextField.getValue();

            // null is only valid of the entire entry is ommitted
            // For string objects, we require a non zero length entry.

            if ((value instanceof String) && (((String) value).length() > 0))
                returns = true;
            else
                returns = false;
        }
        else
            returns = false;
        return returns;
    }


    private boolean isProxyPortValid(JFormattedTextField portTextField)
    {
        final boolean returns;

        if (portTextField.isEditValid())
        {
            final Object value = portTextField.getValue();
            // The port formatter produces Integer values, limited to 1 to 65535 when typed; an
            // empty field yields null and fails this check.
            if (value instanceof Integer)
                returns = true;
            else
                returns = false;
        }
        else
            returns = false;
        return returns;
    }


    /**
     *         Both values must be null or zero
     */
    private boolean isProxyNull(JFormattedTextField hostTextField, JFormattedTextField portTextField)
    {
        final boolean isNull;

        // first had better be blank.
        final Object value = hostTextField.getValue();
        // A host value of null or an empty string counts as blank, and only then is the port
        // examined.
        if ((value != null) && (((String) value).length() != 0))
            isNull = false;
        else // a new port field has a null; 0 counts as empty too
        {
            final Object port = portTextField.getValue();
            // Example: a fresh port field holds null and counts as empty, and so does a port set
            // to 0 through a setter.
            isNull = (port == null) || ((port instanceof Number) && (((Number) port).intValue() == 0));
        }
        return isNull;
    }

    /**
     * Marks the panel modified and re-evaluates readiness when a field changes.
     */
    private class DocumentUpdatedListener implements javax.swing.event.DocumentListener, Runnable,
                                                     java.beans.PropertyChangeListener
    {

        @Override
        public void insertUpdate(javax.swing.event.DocumentEvent e)
        {
            run();
        }


        @Override
        public void removeUpdate(javax.swing.event.DocumentEvent e)
        {
            run();
        }


        @Override
        public void changedUpdate(javax.swing.event.DocumentEvent e)
        {
            run();
        }


        @Override
        public void run() // the update is done on the event dispatch thread
        {
            // Changes can be reported from any thread. The work runs on the event dispatch thread;
            // from any other thread this same runnable is reposted there with invokeLater, so
            // panel state and property events stay on that thread.
            if (SwingUtilities.isEventDispatchThread())
            {
                // after the listeners notice a change, we consider document modified
                if (modified == false)
                    setModified(true);
                updateReady();
            }
            else
                SwingUtilities.invokeLater(this);
        }


        /**
         * Reacts to changes of the formatted text field value.
         */
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt)
        {
            // The name is checked so the listener stays correct even if it is registered without a
            // property filter.
            if ("value".equals(evt.getPropertyName()))
                run();
        }
    }
     private ConfigTypeListener configTypeListener = new ConfigTypeListener();

    private class ConfigTypeListener implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // we don't care which got clicked
            if (modified == false)
                setModified(true);
            // Switching to or from MANUAL changes what testValid demands, so readiness is
            // recomputed on every item event. This includes the deselect event of the previous
            // button, which is harmless because updateReady fires only on change.
            updateReady();
        }
    }
    private static final Logger logger = Logger.getLogger(NetworkConnectionPanel.class.getName());


    
    private javax.swing.ButtonGroup connectionTypeGroup;
    private javax.swing.JLabel defaultHostLabel;
    private javax.swing.JFormattedTextField defaultHostTextField;
    private javax.swing.JLabel defaultPortLabel;
    private javax.swing.JFormattedTextField defaultPortTextField;
    private javax.swing.JRadioButton directButton;
    private javax.swing.JLabel httpHostLabel;
    private javax.swing.JFormattedTextField httpHostTextField;
    private javax.swing.JLabel httpPortLabel;
    private javax.swing.JFormattedTextField httpPortTextField;
    private javax.swing.JLabel httpsHostLabel;
    private javax.swing.JFormattedTextField httpsHostTextField;
    private javax.swing.JLabel httpsPortLabel;
    private javax.swing.JFormattedTextField httpsPortTextField;
    private javax.swing.JRadioButton manualButton;
    private javax.swing.JRadioButton systemButton;
    
    private static final long serialVersionUID = 1L;
}
