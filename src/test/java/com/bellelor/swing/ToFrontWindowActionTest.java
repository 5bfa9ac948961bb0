/*
 * Checks ToFrontWindowAction by reading screen pixels. Two same-sized frames, red and blue, are
 * placed at the same spot, so whichever frame is in front colours the sampled point. Frame B,
 * shown last, is expected on top first. Clicking a menu item built from the action for frame A
 * must then turn the point red. A second test checks that the action is enabled only while it
 * holds a window and matches only that exact window object.
 */
package com.bellelor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ToFrontWindowActionTest {

	private static JFrame coloredFrame(String title, Color color) throws Exception {
		JPanel content = new JPanel();
		content.setBackground(color);
		content.setPreferredSize(new java.awt.Dimension(200, 200));
		JFrame frame = SwingTestSupport.showFrame(title, content);
		SwingUtilities.invokeAndWait(() -> frame.setLocation(100, 100));
		return frame;
	}

	@Test
	void menuItemShowsTheTitleAndRaisesTheFrame() throws Exception {
		JFrame frameA = coloredFrame("Title A", Color.RED);
		JFrame frameB = coloredFrame("Title B", Color.BLUE);
		Robot robot = new Robot();
		Point center = SwingTestSupport.callOnEdt(() -> {
			Point p = frameA.getContentPane().getLocationOnScreen();
			// The FlowLayout gap places the 200 by 200 panel at 5,5, so 100,100 from the content
			// pane's corner lies inside it.
			p.translate(100, 100);
			return p;
		});
		SwingTestSupport.waitUntil(() -> Color.BLUE.equals(robot.getPixelColor(center.x, center.y)));
		JMenuItem item = SwingTestSupport.callOnEdt(() -> new JMenuItem(new ToFrontWindowAction(frameA)));
		assertEquals("Title A", item.getText());
		// The click runs on the event thread, as a real menu selection would.
		SwingUtilities.invokeAndWait(item::doClick);
		SwingTestSupport.waitUntil(() -> Color.RED.equals(robot.getPixelColor(center.x, center.y)));
		frameA.dispose();
		frameB.dispose();
	}

	@Test
	void enabledOnlyWithItsOwnWindow() {
		JFrame frame = new JFrame("Title");
		ToFrontWindowAction action = new ToFrontWindowAction(frame);
		assertTrue(action.isEnabled());
		assertTrue(action.isForWindow(frame));
		// A different frame with the same title is no match, so identity decides, not the title.
		assertFalse(action.isForWindow(new JFrame("Title")));
		action.setWindow(null);
		assertFalse(action.isEnabled());
		assertFalse(action.isForWindow(frame));
	}
}
