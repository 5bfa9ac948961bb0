/*
 * Tests ViewInBrowserAction. The action is enabled only while it holds a URL, and triggering it
 * hands the URL to the system browser. A failure opens a "Cannot Open Browser" dialog that names
 * the URL and the cause. The browser test depends on the environment variable BROWSER_STUB_LOG
 * naming a file that is expected to receive the opened URL.
 */
package com.bellelor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ViewInBrowserActionTest {

	@Test
	void enabledOnlyWithAUrl() throws Exception {
		ViewInBrowserAction action = new ViewInBrowserAction();
		assertFalse(action.isEnabled());
		action.setUrl(new URL("http://localhost/"));
		assertTrue(action.isEnabled());
		action.setUrl(null);
		assertFalse(action.isEnabled());
	}

	@Test
	void theBrowserIsGivenTheUrl() throws Exception {
		Path log = Path.of(System.getenv("BROWSER_STUB_LOG"));
		// The log is removed first, so the wait below sees only what this run writes.
		Files.deleteIfExists(log);
		// The nanoTime suffix makes the URL differ on every run, so a leftover log cannot match.
		URL url = new URL("http://localhost/page?id=" + System.nanoTime());
		ViewInBrowserAction action = new ViewInBrowserAction();
		action.setUrl(url);
		action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "open"));
		SwingTestSupport.waitUntil(() -> Files.exists(log));
		assertEquals(url.toString(), Files.readString(log).trim());
	}

	@Test
	void failureShowsCannotOpenBrowserNamingTheUrl() throws Exception {
		ViewInBrowserAction action = new ViewInBrowserAction();
		action.setUrl(new URL("http://localhost/missing"));
		AtomicReference<String> shown = new AtomicReference<>();
		var answered = SwingTestSupport.answerDialog("Cannot Open Browser", dialog -> {
			MessagePane pane = SwingTestSupport.find(dialog, MessagePane.class, p -> true);
			shown.set(pane.getText());
			SwingTestSupport.click(dialog, "OK");
		});
		// handleError shows a modal dialog, so it is queued on the event thread while
		// answerDialog's background thread reads the pane text and clicks OK.
		SwingUtilities.invokeLater(() -> action.handleError(new IOException("no browser")));
		answered.get(10, TimeUnit.SECONDS);
		// The expected text is the message, then the URL line, then the exception's message, each
		// pair separated by a blank line.
		assertEquals("Cannot open browser\n\nhttp://localhost/missing cannot be opened in your browser\n\nno browser",
				shown.get());
	}
}
