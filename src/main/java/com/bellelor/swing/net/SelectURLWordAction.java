package com.bellelor.swing.net;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Selects the sequence of word characters around the current caret for URL
 * navigation purpose. Similar to DefaultEditorKit.SelectWordAction but the
 * word boundaries are decided by {@link #isWordCharacter(char)}.
 */
public class SelectURLWordAction extends TextAction {

	/** A shared single instance of this action */
	private static SelectURLWordAction instance = new SelectURLWordAction();

	/**
	 * @return a shared single instance of this action
	 */
	public static TextAction getSelectURLWordAction() {
		return instance;
	}

	/**
	 * Replace the default word selection action for the target JTextComponent
	 * with this action.
	 *
	 * @param target the concerned text component
	 */
	public static void install(JTextComponent target) {
		// The action is stored under the standard select-word name, so any lookup of that name in
		// this component's ActionMap gets the shared instance. Other components keep their own
		// action.
		target.getActionMap().put(DefaultEditorKit.selectWordAction, instance);
	}

	/**
	 * Creates the object with the name "select-word".
	 */
	public SelectURLWordAction() {
		this(DefaultEditorKit.selectWordAction);
	}

	/**
	 * Creates the object with the given name.
	 *
	 * @param name the name of the action.
	 */
	public SelectURLWordAction(String name) {
		super(name);
	}

	/**
	 * Selects the sequence of word characters around the current caret.
	 *
	 * @param e the event that characterizes the action.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		JTextComponent target = getTextComponent(e);
		if (target != null) {
			try {
				Document doc = target.getDocument();
				int len = doc.getLength();
				if (len > 0) {
					// The whole document text is copied on every invocation, so the scans below
					// can index it directly.
					char[] text = doc.getText(0, len).toCharArray();
					// Caret position is always an insertion position
					int position = target.getCaretPosition();
					int start = position;
					// Scan back to the first word character before the caret
					while (--start >= 0 && isWordCharacter(text[start])) {
					}
					// The backward scan stops one before the first word character, or at -1, so
					// the increment gives the word's first index. Setting the caret there also
					// drops the mark of any earlier selection.
					target.setCaretPosition(++start);
					int end = position;
					// The scan starts at the character right after the caret. With no word
					// characters on either side, end equals start and nothing is selected.
					while (end < len && isWordCharacter(text[end])) {
						end++;
					}
					if (end != start) {
						// This extends the selection from the mark to the end of the word.
						target.moveCaretPosition(end);
					}
				}
			} catch (BadLocationException bl) {
				UIManager.getLookAndFeel().provideErrorFeedback(target);
			}
		}

	}

	/**
	 * Tests whether the character is a character that we consider part of the
	 * word. <br>
	 * Currently, all letters or digits.
	 *
	 * @param character character in the parsed text
	 * @return true if the character is a word character
	 */
	protected boolean isWordCharacter(char character) {
		return Character.isLetterOrDigit(character);
	}
}
