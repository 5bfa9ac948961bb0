/*
 * Checks that a caret listener keeps exactly one line highlight on the caret's line, moves it when
 * the caret changes line, and drops it on request.
 */
package com.bellelor.swing.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class CurrentLineHighlighterTest {

	/**
	 * Keeps only highlights drawn by the line painter, as start-end offsets, so other highlights
	 * such as the selection are ignored.
	 */
	private static List<String> lineHighlights(JTextArea area) {
		return Arrays.stream(area.getHighlighter().getHighlights())
				.filter(h -> h.getPainter() instanceof CurrentLineHighlighter.LinePainter)
				.map(h -> h.getStartOffset() + "-" + h.getEndOffset())
				.collect(Collectors.toList());
	}

	@Test
	void oneHighlightFollowsTheCaretsLineAndCanBeRemoved() {
		JTextArea area = new JTextArea("one\ntwo\nthree");
		CurrentLineHighlighter highlighter = new CurrentLineHighlighter();
		area.addCaretListener(highlighter);
		area.setCaretPosition(5);
		// Offset 5 lies in "two", which spans 4 up to its line end 8, newline included.
		assertEquals(List.of("4-8"), lineHighlights(area));
		area.setCaretPosition(10);
		// Offset 10 lies in the last line, whose element ends at 14, one past the text length of
		// 13.
		assertEquals(List.of("8-14"), lineHighlights(area));
		highlighter.removeHighlight(area);
		assertEquals(List.of(), lineHighlights(area));
	}
}
