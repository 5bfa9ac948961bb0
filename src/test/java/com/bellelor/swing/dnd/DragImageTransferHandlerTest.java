/*
 * Tests DragImageTransferHandler through a subclass that records each exportDone action in a list.
 * JUnit creates a fresh list and handler for each test. A real Robot drag from a label to a text
 * field must end with a single COPY and leave the label's text in the field. A MOVE request with a
 * mouse event, and a COPY request with a key event, must each end at once with NONE.
 */
package com.bellelor.swing.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Robot;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.Test;

import com.bellelor.swing.SwingTestSupport;

class DragImageTransferHandlerTest {

	/**
	 * A copy-on-write list, because exportDone runs on the event thread while the test thread
	 * polls the list.
	 */
	private final List<Integer> done = new CopyOnWriteArrayList<>();

	private final DragImageTransferHandler handler = new DragImageTransferHandler("text") {
		protected void exportDone(JComponent source, Transferable data, int action) {
			done.add(action);
		}
	};

	private static Point center(JComponent component) throws Exception {
		return SwingTestSupport.callOnEdt(() -> {
			Point p = component.getLocationOnScreen();
			p.translate(component.getWidth() / 2, component.getHeight() / 2);
			return p;
		});
	}

	@Test
	void dragOfAnAllowedActionCarriesTheDataToTheDrop() throws Exception {
		JLabel source = new JLabel("dragged text");
		source.setTransferHandler(handler);
		source.addMouseMotionListener(new MouseAdapter() {
			public void mouseDragged(MouseEvent e) {
				// Once an export has ended and been recorded, further drag events start no new
				// export.
				if (done.isEmpty()) {
					handler.exportAsDrag(source, e, TransferHandler.COPY);
				}
			}
		});
		JTextField target = new JTextField(12);
		JFrame frame = SwingTestSupport.showFrame("Drag", source, target);
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		Point from = center(source);
		Point to = center(target);
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Moves in ten steps rather than jumping, so drag events arrive along the way. For
		// example, from x 50 to x 250 the points are 70, 90 and so on up to 250.
		for (int step = 1; step <= 10; step++) {
			robot.mouseMove(from.x + (to.x - from.x) * step / 10, from.y + (to.y - from.y) * step / 10);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		SwingTestSupport.waitUntil(() -> !done.isEmpty());
		assertEquals(List.of(TransferHandler.COPY), done);
		assertEquals("dragged text", SwingTestSupport.callOnEdt(target::getText));
		frame.dispose();
	}

	@Test
	void disallowedActionOrNonMouseEventEndsAtOnce() {
		JLabel source = new JLabel("text");
		source.setTransferHandler(handler);
		handler.exportAsDrag(source, new MouseEvent(source, MouseEvent.MOUSE_DRAGGED, 0, 0, 1, 1, 0, false),
				TransferHandler.MOVE);
		handler.exportAsDrag(source, new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_C, 'c'),
				TransferHandler.COPY);
		// Each call is expected to report NONE straight away, in call order, without a drag
		// starting.
		assertEquals(List.of(TransferHandler.NONE, TransferHandler.NONE), done);
	}
}
