/*
 * Tests how WindowUtilities picks a parent window for dialogs and builds owned dialogs. A parent
 * is expected from a component's own window, from a popup menu item through the popup's invoker,
 * and from a component in an owned window through to that window's owner frame. An action event
 * resolves through its source. A loose component, a null component and a non-component event
 * source all give null. A dialog created without a parent falls back to Swing's shared hidden
 * frame.
 */
package com.bellelor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

class WindowUtilitiesTest {

	@Test
	void ownedDialogIsCreatedForTheComponentsFrame() {
		JFrame frame = new JFrame();
		JButton button = new JButton();
		JPanel panel = new JPanel();
		panel.add(button);
		frame.add(panel);
		JDialog dialog = WindowUtilities.createDialog(button, "Owned", true);
		assertSame(frame, dialog.getOwner());
		assertEquals("Owned", dialog.getTitle());
		assertTrue(dialog.isModal());
		// The first dialog's content pane lies inside that dialog, so the nested dialog is owned
		// by the dialog, not the frame.
		JDialog nested = WindowUtilities.createDialog(dialog.getContentPane(), "Nested", false);
		assertSame(dialog, nested.getOwner());
		frame.dispose();
	}

	@Test
	void parentIsFoundThroughPopupInvokersAndWindowOwners() {
		JFrame frame = new JFrame();
		JButton button = new JButton();
		frame.add(button);
		JPopupMenu popup = new JPopupMenu();
		JMenuItem item = popup.add(new JMenuItem("item"));
		popup.setInvoker(button);
		assertSame(frame, WindowUtilities.getParentForDialog(item));
		JWindow owned = new JWindow(frame);
		JButton inOwned = new JButton();
		owned.add(inOwned);
		// The button sits in a JWindow owned by the frame, yet the frame is returned rather than
		// the JWindow.
		assertSame(frame, WindowUtilities.getParentForDialog(
				new ActionEvent(inOwned, ActionEvent.ACTION_PERFORMED, "go")));
		owned.dispose();
		frame.dispose();
	}

	@Test
	void nullAndOwnerlessCases() {
		JButton loose = new JButton();
		assertNull(WindowUtilities.getParentForDialog(loose));
		assertNull(WindowUtilities.getParentForDialog((java.awt.Component) null));
		// A String source is not a component, so no window can be found.
		assertNull(WindowUtilities.getParentForDialog(new ActionEvent("source", ActionEvent.ACTION_PERFORMED, "go")));
		// A dialog without an owner gets Swing's shared hidden frame.
		assertSame(JOptionPane.getRootFrame(), WindowUtilities.createDialog(null, "a", false).getOwner());
		// A button in no window gives no parent, so this dialog also gets the shared frame.
		assertSame(JOptionPane.getRootFrame(), WindowUtilities.createDialog(loose, "b", false).getOwner());
	}
}
