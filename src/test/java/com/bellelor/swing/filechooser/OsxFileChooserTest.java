/*
 * Checks the OsxFileChooser path, which shows an AWT FileDialog in place of a Swing chooser. The
 * first test selects that implementation through the system property and installs it with
 * setFileChooser. It then answers the dialog by setting its directory, reading the listed names
 * and pressing OK, and the static FileChooser.selectExistingFile call returns the typed file. The
 * installed chooser and the owner frame are reset in finally, even when an assertion fails. The
 * second test checks that FilenameFilterAdapter answers accept(folder, name) by the wrapped Swing
 * filter and reports that filter's description through toString.
 */
package com.bellelor.swing.filechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.bellelor.swing.SwingTestSupport;

class OsxFileChooserTest {

	@TempDir
	Path folder;

	@Test
	void fileDialogChoiceComesBackFilteredByTheSwingFilter() throws Exception {
		File text = Files.createFile(folder.resolve("notes.txt")).toFile();
		Files.createFile(folder.resolve("image.png"));
		System.setProperty(FileChooser.IMPLEMENTATION_PROPERTY_NAME, OsxFileChooser.class.getName());
		FileChooser chooser = FileChooser.createDefaultImplemenation();
		// The property is cleared right after creation so it cannot steer any other test that
		// creates a chooser.
		System.clearProperty(FileChooser.IMPLEMENTATION_PROPERTY_NAME);
		assertInstanceOf(OsxFileChooser.class, chooser);
		// Installing the chooser is what makes the static selection call below go through it.
		chooser.setFileChooser(chooser);
		JFrame frame = SwingTestSupport.showFrame("Owner", new JLabel("owner"));
		AtomicReference<String[]> listed = new AtomicReference<>();
		var answered = SwingTestSupport.answerDialog("Pick text", dialog -> {
			FileDialog fileDialog = (FileDialog) dialog;
			fileDialog.setDirectory(folder.toString());
			// The dialog lists folders first, then the files that the filter lets through.
			listed.set(Arrays.stream(fileDialog.getComponents()).filter(List.class::isInstance)
					.map(list -> ((List) list).getItems()).reduce((folders, files) -> files).get());
			SwingTestSupport.find(fileDialog, TextField.class, f -> f.getText().isEmpty()).setText(text.getPath());
			Button ok = SwingTestSupport.find(fileDialog, Button.class, b -> "OK".equals(b.getLabel()));
			// An ActionEvent dispatched straight to the OK button takes the place of a mouse
			// click.
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getActionCommand()));
		});
		try {
			assertEquals(text, FileChooser.selectExistingFile(frame, new FileNameExtensionFilter("Text", "txt"), "Pick text"));
			// The answer future is awaited after the selection, so an assertion failing inside the
			// handler surfaces here, within five seconds, through get.
			answered.get(5, TimeUnit.SECONDS);
			// Only notes.txt is listed, because the txt filter keeps image.png out.
			assertEquals(Arrays.asList("notes.txt"), Arrays.asList(listed.get()));
		} finally {
			chooser.setFileChooser(null);
			frame.dispose();
		}
	}

	@Test
	void adapterFiltersNamesWithTheSwingFilterAndWithoutAWindowNothingIsChosen() {
		FilenameFilterAdapter adapter = new FilenameFilterAdapter(new FileNameExtensionFilter("Text files", "txt"));
		assertTrue(adapter.accept(folder.toFile(), "a.txt"));
		assertFalse(adapter.accept(folder.toFile(), "a.png"));
		assertEquals("Text files", adapter.toString());
		// A JLabel that sits in no window gives the dialog no owner, and then no file is chosen.
		assertNull(new OsxFileChooser().chooseExistingFile(new JLabel(), null, "No owner"));
	}
}
