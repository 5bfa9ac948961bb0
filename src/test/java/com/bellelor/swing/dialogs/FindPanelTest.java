/*
 * Tests FindPanel's state and its dialog. The next and previous buttons follow the search field:
 * they are enabled while it holds text and disabled once it is emptied. setFindText both fills and
 * selects the text, and setStatus shows the status in a label that is a direct child of the panel.
 * The dialog must be owned by the opener's frame, hold the panel as its first content component,
 * use the next button as the default button, and dispose on the menu shortcut with W.
 */
package com.bellelor.swing.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;

class FindPanelTest {

	@Test
	void nextAndPreviousAreEnabledOnlyWhileTheFieldHoldsText() {
		FindPanel panel = new FindPanel();
		assertFalse(panel.getNextButton().isEnabled());
		assertFalse(panel.getPreviousButton().isEnabled());
		JTextField field = SwingTestSupport.find(panel, JTextField.class, f -> true);
		// Text is inserted through the document as typing would, and the buttons must react at
		// once.
		field.replaceSelection("needle");
		assertTrue(panel.getNextButton().isEnabled());
		assertTrue(panel.getPreviousButton().isEnabled());
		field.setText("");
		assertFalse(panel.getNextButton().isEnabled());
		assertFalse(panel.getPreviousButton().isEnabled());
		panel.setFindText("hay");
		assertEquals("hay", panel.getFindText());
		assertEquals("hay", field.getSelectedText());
		panel.setStatus("3 found");
		assertEquals("3 found", panel.getStatus());
		assertSame(panel, SwingTestSupport.find(panel, JLabel.class, l -> "3 found".equals(l.getText())).getParent());
	}

	@Test
	void dialogIsOwnedByTheFrameWithNextAsDefaultAndClosesWithItsShortcut() throws Exception {
		JButton opener = new JButton("Find…");
		JFrame frame = SwingTestSupport.showFrame("Finder", opener);
		FindPanel panel = new FindPanel();
		// setVisible below returns under invokeAndWait, so this dialog is non-modal.
		JDialog dialog = SwingTestSupport.callOnEdt(() -> panel.createDialog(opener, "Find", false));
		assertSame(frame, dialog.getOwner());
		assertSame(panel, dialog.getContentPane().getComponent(0));
		assertSame(panel.getNextButton(), dialog.getRootPane().getDefaultButton());
		SwingUtilities.invokeAndWait(() -> dialog.setVisible(true));
		// Focus is awaited so the shortcut keys reach the dialog rather than the frame.
		SwingTestSupport.waitUntil(dialog::isFocused);
		SwingTestSupport.pressShortcut(KeyEvent.VK_W);
		SwingTestSupport.waitUntil(() -> !dialog.isDisplayable());
		frame.dispose();
	}
}
