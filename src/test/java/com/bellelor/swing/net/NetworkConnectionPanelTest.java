/*
 * Checks NetworkConnectionPanel's configuration type, its host and port for each protocol, and the
 * ready and modified flags it fires as property changes. Each test touches the panel only on the
 * event dispatch thread, through invokeAndWait or callOnEdt. DIRECT starts ready and unmodified.
 * MANUAL with every pair empty, or with a host lacking its port, is not ready. SYSTEM is chosen
 * through its radio button.
 */
package com.bellelor.swing.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;
import com.bellelor.swing.net.NetworkConnectionPanel.ConfigurationType;

class NetworkConnectionPanelTest {

	private static List<String> listen(NetworkConnectionPanel panel) {
		List<String> events = new ArrayList<>();
		// Both listeners log only the new value, so the list shows which flag fired and in what
		// order.
		panel.addPropertyChangeListener(NetworkConnectionPanel.PROPERTY_NAME_READY,
				e -> events.add("valid=" + e.getNewValue()));
		panel.addPropertyChangeListener(NetworkConnectionPanel.PROPERTY_NAME_MODIFIED,
				e -> events.add("modified=" + e.getNewValue()));
		return events;
	}

	@Test
	void typesHostsAndPortsReadBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			NetworkConnectionPanel panel = new NetworkConnectionPanel();
			assertEquals(ConfigurationType.DIRECT, panel.getConfigurationType());
			assertTrue(panel.isReady());
			assertFalse(panel.isModified());
			for (ConfigurationType type : ConfigurationType.values()) {
				panel.setConfigurationType(type);
				assertEquals(type, panel.getConfigurationType());
			}
			panel.setDefaultHost("proxy");
			panel.setDefaultPort(3128);
			panel.setHttpHost("web.proxy");
			panel.setHttpPort(8080);
			panel.setHttpsHost("secure.proxy");
			panel.setHttpsPort(8443);
			assertEquals("proxy", panel.getDefaultHost());
			assertEquals(3128, panel.getDefaultPort());
			assertEquals("web.proxy", panel.getHttpHost());
			assertEquals(8080, panel.getHttpPort());
			assertEquals("secure.proxy", panel.getHttpsHost());
			assertEquals(8443, panel.getHttpsPort());
			assertTrue(panel.isReady());
		});
	}

	@Test
	void manualReadinessAndModifiedAreFired() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			NetworkConnectionPanel panel = new NetworkConnectionPanel();
			List<String> events = listen(panel);
			// All pairs empty is not ready.
			panel.setConfigurationType(ConfigurationType.MANUAL);
			// Switching to MANUAL fires modified before readiness.
			assertEquals(List.of("modified=true", "valid=false"), events);
			// A valid pair with the others empty is ready.
			panel.setHttpHost("proxy");
			panel.setHttpPort(8080);
			assertTrue(panel.isReady());
			// A host without a port is not.
			panel.setHttpsHost("secure");
			assertFalse(panel.isReady());
			panel.setHttpsPort(8443);
			assertTrue(panel.isReady());
			// The HTTP host on its own fires nothing, because readiness stays false until its port
			// comes. modified is not fired again because it is already true.
			assertEquals(List.of("modified=true", "valid=false", "valid=true", "valid=false", "valid=true"), events);
			panel.setModified(false);
			panel.setConfigurationType(ConfigurationType.DIRECT);
			// After setModified(false), a type change fires modified=true again as the last event.
			assertEquals("modified=true", events.get(events.size() - 1));
		});
	}

	@Test
	void aHostThatNeededFilteringMakesManualReady() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			NetworkConnectionPanel panel = new NetworkConnectionPanel();
			panel.setConfigurationType(ConfigurationType.MANUAL);
			// Listening starts after MANUAL is set, so only the readiness change caused by this
			// host and port is recorded.
			List<String> events = listen(panel);
			panel.setDefaultHost("my proxy.example.com");
			panel.setDefaultPort(8080);
			// The space is dropped from the host, and the filtered host still counts toward
			// readiness.
			assertEquals("myproxy.example.com", panel.getDefaultHost());
			assertEquals(List.of("valid=true"), events);
		});
	}

	@Test
	void theSystemSettingsChoiceIsShownAndChosen() throws Exception {
		NetworkConnectionPanel panel = SwingTestSupport.callOnEdt(NetworkConnectionPanel::new);
		// The panel is built on the event dispatch thread and shown in a frame, so isShowing can
		// confirm that the system-settings choice is on screen.
		JFrame frame = SwingTestSupport.showFrame("Network", panel);
		SwingUtilities.invokeAndWait(() -> {
			JRadioButton system = SwingTestSupport.find(panel, JRadioButton.class, b -> "Use System Settings".equals(b.getText()));
			assertTrue(system.isShowing());
			system.doClick();
			assertEquals(ConfigurationType.SYSTEM, panel.getConfigurationType());
			assertTrue(panel.isModified());
			assertTrue(panel.isReady());
		});
		frame.dispose();
	}
}
