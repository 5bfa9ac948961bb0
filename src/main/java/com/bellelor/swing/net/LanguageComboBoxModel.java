package com.bellelor.swing.net;

import com.bellelor.net.URLConnectionUtilities;
import com.bellelor.swing.list.GenericListModel;

import java.util.logging.Logger;

/***
 * This class provides an instantiation
 * for ComboBox Model for language.
 */
public class LanguageComboBoxModel extends GenericListModel<String>
{

    /**
     * Create a new model holding and selecting the default language.
     */
    public LanguageComboBoxModel()
    {
        // The model starts with one entry, the default language, and selects it, so the combo box
        // opens with that language.
        String acceptLangSys = URLConnectionUtilities.getDefaultLanguage();
        add(acceptLangSys);
        setSelectedItem(acceptLangSys);

    }


    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(LanguageComboBoxModel.class.getName());

}
