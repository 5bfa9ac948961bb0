/*
 * Checks RequestHeadersPanel and UserAgentComboBoxModel. The panel starts with the default
 * locale's language tag as Accept-Language and fires each header change as a property change. The
 * model lists an optional custom agent first, then every agent in
 * URLConnectionUtilities.userAgents, and can select the first mobile or the first desktop agent.
 */
package com.bellelor.swing.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.bellelor.net.URLConnectionUtilities;

class RequestHeadersPanelTest {

	@Test
	void headersAreSetReadAndFiredAsPropertyChanges() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			RequestHeadersPanel panel = new RequestHeadersPanel();
			assertEquals(Locale.getDefault().toLanguageTag(), panel.getAcceptLanguage());
			List<String> fired = new ArrayList<>();
			panel.addPropertyChangeListener(RequestHeadersPanel.PROPERTY_NAME_USER_AGENT,
					e -> fired.add(e.getPropertyName() + "=" + e.getNewValue()));
			panel.addPropertyChangeListener(RequestHeadersPanel.PROPERTY_NAME_ACCEPT_LANGUAGE,
					e -> fired.add(e.getPropertyName() + "=" + e.getNewValue()));
			panel.setUserAgent("TestAgent/1.0");
			panel.setAcceptLanguage("fr-CA, fr");
			assertEquals("TestAgent/1.0", panel.getUserAgent());
			assertEquals("fr-CA, fr", panel.getAcceptLanguage());
			// The logged property names are the header names themselves.
			assertEquals(List.of("User-Agent=TestAgent/1.0", "Accept-Language=fr-CA, fr"), fired);
		});
	}

	@Test
	void mobileAndDesktopSelectTheFirstAgentOfThatKind() {
		UserAgentComboBoxModel model = new UserAgentComboBoxModel("Custom/2.0");
		assertEquals("Custom/2.0", model.get(0));
		assertEquals("Custom/2.0", model.getSelectedItem());
		// There is one entry more than the standard list, for the custom agent at index 0.
		assertEquals(URLConnectionUtilities.userAgents.length + 1, model.size());
		model.selectMobile();
		String mobile = (String) model.getSelectedItem();
		assertTrue(mobile.contains("Mobi"));
		model.selectDesktop();
		// The custom agent carries no mobile mark, so it is the first desktop agent.
		assertEquals("Custom/2.0", model.getSelectedItem());
		UserAgentComboBoxModel standard = new UserAgentComboBoxModel();
		standard.selectDesktop();
		String desktop = (String) standard.getSelectedItem();
		assertFalse(URLConnectionUtilities.isMobileUserAgent(desktop));
		// Without a custom agent, the first standard entry is itself a desktop agent, so
		// selectDesktop picks index 0.
		assertEquals(desktop, standard.get(0));
	}
}
