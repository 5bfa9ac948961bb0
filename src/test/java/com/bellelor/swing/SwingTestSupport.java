package com.bellelor.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test helpers: work on the event thread, answer modal dialogs from a timer, press keys as a user.
 */
public final class SwingTestSupport {

	private SwingTestSupport() {
	}

	public static <T> T callOnEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Polls until the condition holds, failing after five seconds. */
	public static void waitUntil(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!callOnEdt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Waits in the background for a modal dialog with the title to show, then answers it on the
	 * event thread, as a user would. The future completes with the dialog once answered.
	 */
	public static CompletableFuture<Dialog> answerDialog(String title, Consumer<Dialog> answer) {
		CompletableFuture<Dialog> answered = new CompletableFuture<>();
		Thread waiter = new Thread(() -> {
			try {
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window instanceof Dialog && title.equals(((Dialog) window).getTitle()) && window.isShowing()) {
							Thread.sleep(300);
							SwingUtilities.invokeAndWait(() -> {
								try {
									answer.accept((Dialog) window);
								} catch (RuntimeException | Error failed) {
									// Closes the dialog so that the call under test returns.
									window.dispose();
									throw failed;
								}
							});
							answered.complete((Dialog) window);
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (Throwable thrown) {
				answered.completeExceptionally(thrown);
			}
		});
		waiter.setDaemon(true);
		waiter.start();
		return answered;
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void click(Container root, String buttonText) {
		find(root, AbstractButton.class, b -> buttonText.equals(b.getText())).doClick();
	}

	/** Shows a focused frame holding the components side by side. */
	public static JFrame showFrame(String title, JComponent... contents) throws Exception {
		JFrame frame = callOnEdt(() -> {
			JFrame f = new JFrame(title);
			f.setLayout(new FlowLayout());
			for (JComponent content : contents) {
				f.add(content);
			}
			f.pack();
			f.setVisible(true);
			return f;
		});
		waitUntil(frame::isFocused);
		return frame;
	}

	/** Presses the platform's menu shortcut modifier (Ctrl, or Cmd on macOS) with the key. */
	public static void pressShortcut(int keyCode) throws Exception {
		pressKeys(Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() == InputEvent.META_DOWN_MASK
				? KeyEvent.VK_META : KeyEvent.VK_CONTROL, keyCode);
	}

	/** Presses the modifier key with the key, as a user would. */
	public static void pressKeys(int modifier, int keyCode) throws Exception {
		Robot robot = new Robot();
		robot.setAutoDelay(30);
		robot.waitForIdle();
		robot.keyPress(modifier);
		robot.keyPress(keyCode);
		robot.keyRelease(keyCode);
		robot.keyRelease(modifier);
		robot.waitForIdle();
	}
}
