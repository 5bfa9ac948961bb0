/*
 * Tests BaseAction's accelerator handling and property copying. setAcceleratorKey builds a
 * KeyStroke from the platform's menu shortcut mask, optionally adding Shift or Alt.
 * installAccelleratorKeyStroke binds that stroke in a window, so a real key press through Robot
 * must fire the action. Copying must carry the name, short description and accelerator to another
 * Action. An action without an accelerator must leave no entry under its name in the frame's
 * root-pane action map.
 */
package com.bellelor.swing.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;

class BaseActionTest {

	@Test
	void acceleratorKeyFiresTheActionInTheWindow() throws Exception {
		AtomicInteger fired = new AtomicInteger();
		BaseAction action = new BaseAction("Kick") {
			public void actionPerformed(ActionEvent e) {
				fired.incrementAndGet();
			}
		};
		action.setAcceleratorKey(KeyEvent.VK_K);
		action.setEnabled(true);
		JFrame frame = SwingTestSupport.showFrame("Keys", new JTextField(10));
		// Installed on the event thread after showFrame has waited for focus, so the pressed keys
		// reach this frame's bindings.
		SwingUtilities.invokeAndWait(() -> action.installAccelleratorKeyStroke(frame));
		SwingTestSupport.pressShortcut(KeyEvent.VK_K);
		// Polls until the counter reaches exactly one.
		SwingTestSupport.waitUntil(() -> fired.get() == 1);
		frame.dispose();
	}

	@Test
	void acceleratorIsTheMenuShortcutMaskWithShiftAndAlt() {
		BaseAction action = new BaseAction("Find");
		int menu = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
		action.setAcceleratorKey(KeyEvent.VK_F);
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F, menu), action.getAcceleratorKey());
		action.setAcceleratorKey(KeyEvent.VK_F, true, false);
		// For example, with Ctrl as the menu mask, the arguments (VK_F, true, false) give
		// Ctrl+Shift+F.
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F, menu | InputEvent.SHIFT_DOWN_MASK), action.getAcceleratorKey());
		action.setAcceleratorKey(KeyEvent.VK_F, false, true);
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F, menu | InputEvent.ALT_DOWN_MASK), action.getAcceleratorKey());
	}

	@Test
	void propertiesAreCopiedAndNoAcceleratorInstallsNothing() {
		BaseAction action = new BaseAction("Copy");
		action.setDescription("Copies");
		action.setAcceleratorKey(KeyEvent.VK_C);
		Action dest = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			}
		};
		action.CopyPropertiesTo(dest);
		assertEquals("Copy", dest.getValue(Action.NAME));
		assertEquals("Copies", dest.getValue(Action.SHORT_DESCRIPTION));
		assertEquals(action.getAcceleratorKey(), dest.getValue(Action.ACCELERATOR_KEY));
		JFrame frame = new JFrame();
		new BaseAction("Plain").installAccelleratorKeyStroke(frame);
		// With no accelerator set, nothing is registered under the name "Plain".
		assertNull(frame.getRootPane().getActionMap().get("Plain"));
	}
}
