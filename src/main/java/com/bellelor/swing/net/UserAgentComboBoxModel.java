package com.bellelor.swing.net;

import com.bellelor.net.URLConnectionUtilities;
import com.bellelor.swing.list.GenericListModel;

import java.util.Arrays;
import java.util.List;

/**
 * The combo box model to enter or choose a User Agent
 */
public class UserAgentComboBoxModel extends GenericListModel<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates combo box with all predefined User Agent strings in URLConnectionUtilities
	 */
	public UserAgentComboBoxModel() {
		addAll(Arrays.asList(URLConnectionUtilities.userAgents));
	}

	/**
	 * Create a model with the specified current selection
	 *
	 * @param defaultUserAgent the string that should be selected, may be the
	 * string that is not one of the predefined strings in
	 * URLConnectionUtilities User Agent tables
	 */
	public UserAgentComboBoxModel(String defaultUserAgent) {
		List<String> commonAgents = Arrays.asList(URLConnectionUtilities.userAgents);
		// A custom agent goes in first, so it leads the list. If it is already predefined it is
		// not added again, which avoids a duplicate entry.
		if (!commonAgents.contains(defaultUserAgent)) {
			add(defaultUserAgent);
		}
		addAll(commonAgents);
		setSelectedItem(defaultUserAgent);
	}

	/**
	 * Select first mobile user agent
	 */
	public void selectMobile() {
		// The scan follows list order, so a custom agent at the front wins if it qualifies. If no
		// agent matches, the selection stays unchanged.
		for (String agent : this) {
			if (URLConnectionUtilities.isMobileUserAgent(agent)) {
				setSelectedItem(agent);
				break;
			}
		}
	}

	/**
	 * Select first desktop user agent
	 */
	public void selectDesktop() {
		for (String agent : this) {
			if (!URLConnectionUtilities.isMobileUserAgent(agent)) {
				setSelectedItem(agent);
				break;
			}
		}
	}
}
