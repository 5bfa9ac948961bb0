/*
 * Drives FileChooser's dialogs as a user would. Each test first arranges an answer for the dialog
 * with a given title, then makes the blocking selection call and checks what it returns. The
 * answer has to be arranged before the call, because the call only comes back once the dialog is
 * closed. A cancelled dialog yields null. Saving over an existing file passes through a second
 * dialog titled after the file's name.
 */
package com.bellelor.swing.filechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.bellelor.swing.SwingTestSupport;

class FileChooserTest {

	@TempDir
	Path folder;

	/** Types the file's path into the chooser and presses its button, as a user would. */
	private static CompletableFuture<Dialog> choose(String title, File file, String button) {
		return SwingTestSupport.answerDialog(title, dialog -> {
			SwingTestSupport.find(dialog, JTextField.class, f -> true).setText(file.getAbsolutePath());
			SwingTestSupport.click(dialog, button);
		});
	}

	private static CompletableFuture<Dialog> press(String title, String button) {
		return SwingTestSupport.answerDialog(title, dialog -> SwingTestSupport.click(dialog, button));
	}

	@Test
	void chosenExistingFileComesBackFromAnyThreadAndNullOnCancel() throws Exception {
		File file = Files.createFile(folder.resolve("chosen.txt")).toFile();
		choose("Pick", file, "Open");
		// This call runs on the test thread, while the cancelled call below runs through
		// callOnEdt, so both calling threads are exercised.
		assertEquals(file, FileChooser.selectExistingFile(null, null, "Pick"));
		press("Pick", "Cancel");
		assertNull(SwingTestSupport.callOnEdt(() -> FileChooser.selectExistingFile(null, null, "Pick")));
	}

	@Test
	void replacingAnExistingOutputFileAsksFirst() throws Exception {
		File file = Files.createFile(folder.resolve("out.txt")).toFile();
		choose("Write", file, "Save");
		// out.txt already exists, so Save is followed by the replace prompt, and answering Replace
		// lets the existing file come back.
		press("Replace out.txt?", "Replace");
		assertEquals(file, FileChooser.selectOutputFile(null, null, "Write"));
		choose("Write", file, "Save");
		press("Replace out.txt?", "Cancel");
		assertNull(SwingTestSupport.callOnEdt(() -> FileChooser.selectOutputFile(null, file, "Write")));
		File fresh = folder.resolve("new.txt").toFile();
		assertTrue(FileChooser.confirmOutput(null, fresh));
	}

	@Test
	void chosenDirectoryComesBack() throws Exception {
		File directory = Files.createDirectory(folder.resolve("dir")).toFile();
		choose("Select Directory", directory, "Open");
		assertEquals(directory, FileChooser.selectDirectory(null, null, null, false));
	}
}
