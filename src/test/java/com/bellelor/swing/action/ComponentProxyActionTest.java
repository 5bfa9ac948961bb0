/*
 * Tests ComponentProxyAction, which looks up an action by name in a target component's action map
 * and runs it with that component as the event source. The proxy is enabled only when a component
 * is set, the looked-up action is enabled, and setAllowEnabled has not turned it off. After the
 * component is cleared, changes to the old delegate no longer change the proxy's state.
 */
package com.bellelor.swing.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.text.DefaultEditorKit;

import org.junit.jupiter.api.Test;

class ComponentProxyActionTest {

	@Test
	void runsTheComponentsOwnActionWithTheComponentAsSource() {
		JTextField field = new JTextField("select me");
		// DefaultEditorKit.selectAllAction is a key name, which is looked up in the text field's
		// action map.
		ComponentProxyAction proxy = new ComponentProxyAction(DefaultEditorKit.selectAllAction);
		assertFalse(proxy.isEnabled());
		proxy.setComponent(field);
		assertTrue(proxy.isEnabled());
		// The event comes from an unrelated button, yet the text field gets selected because the
		// proxy substitutes its component as the source.
		proxy.actionPerformed(new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, "go"));
		assertEquals("select me", field.getSelectedText());
	}

	@Test
	void enabledStateFollowsTheDelegateAndAllowEnabled() {
		List<Object> sources = new ArrayList<>();
		Action delegate = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				sources.add(e.getSource());
			}
		};
		JButton component = new JButton();
		component.getActionMap().put("press", delegate);
		ComponentProxyAction proxy = new ComponentProxyAction("press");
		proxy.setComponent(component);
		proxy.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "cmd"));
		// The delegate sees the component as the source, not the test object that fired the event.
		assertSame(component, sources.get(0));
		delegate.setEnabled(false);
		assertFalse(proxy.isEnabled());
		delegate.setEnabled(true);
		assertTrue(proxy.isEnabled());
		proxy.setAllowEnabled(false);
		assertFalse(proxy.isEnabled());
		proxy.setAllowEnabled(true);
		assertTrue(proxy.isEnabled());
		proxy.setComponent(null);
		assertFalse(proxy.isEnabled());
		// Toggling the old delegate after clearing shows the proxy no longer follows it.
		delegate.setEnabled(false);
		delegate.setEnabled(true);
		assertFalse(proxy.isEnabled());
	}
}
