package com.bellelor.swing.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A document filter that replaces substrings that match a certain pattern with a
 * replacement string according to the pattern.
 *
 */
public class ReplacePatternDocumentFilter extends DocumentFilter {

	public ReplacePatternDocumentFilter() {
	}
	/**
	 * Creates the filter with the given pattern. The replacement value is an
	 * empty string unless changed.
	 *
	 * @param pattern the pattern used to recognize sequences to replace
	 */
	public ReplacePatternDocumentFilter(Pattern pattern) {
		setPattern(pattern);
	}

	/**
	 * The pattern used to test the inserted or changed text
	 */
	public Pattern getPattern() {
		return pattern;
	}

	/**
	 * The pattern used to test the inserted or changed text
	 * @param pattern the new value
	 */
	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}


	private Pattern pattern;
	/**
	 * By default every match is deleted.
	 */
	private String replacement = "";

	/**
	 * Applies the pattern and replacement string from properties and returns
	 * the result
	 * @param text the text after editing, may be empty string if the text is removed
	 * @return new value for the text
	 */
	protected String filterText(String text) {
		// A null pattern makes the filter pass text through. Null text, as in a pure deletion,
		// also passes through unchanged.
		if (pattern != null && text != null) {
			Matcher m = pattern.matcher(text);
			// Matcher.replaceAll treats '$' and '\' in the replacement as group references and
			// escapes. A literal replacement needs Matcher.quoteReplacement.
			return m.replaceAll(replacement);
		} else {
			return text;
		}
	}

	/**
	 * Test and filter the text being inserted.
	 *
	 * @param doc the doc
	 * @param position the position to insert
	 * @param text the text inserted
	 * @param attributes the attribute set
	 * @throws BadLocationException on incorrect position
	 */
	@Override
	public void insertString(FilterBypass doc, int position, String text, AttributeSet attributes) throws BadLocationException {
		// Only the inserted text is matched. A match that would span the new text and the existing
		// document text is not found.
		doc.insertString(position, filterText(text), attributes);
	}

	/**
	 * Test and filter the text being replaced
	 *
	 * @param doc the doc
	 * @param offset the position to insert
	 * @param length the length to delete
	 * @param text the new text inserted
	 * @param attrs the attribute set
	 * @throws BadLocationException on incorrect position
	 */
	@Override
	public void replace(FilterBypass doc, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		// The same applies here: only the new text is filtered, not the characters around the
		// replaced range.
		doc.replace(offset, length, filterText(text), attrs);
	}

	public String getReplacement() {
		return replacement;
	}

	public void setReplacement(String replacement) {
		this.replacement = replacement;
	}
}
