package com.bellelor.swing.text;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class TextUtilities {

	/**
	 * Scroll the text so that a given position is visible with some text around
	 * it and also position the caret in the same position.
	 *
	 * @param textComponent the concerned text component
	 * @param position the character position in the text document to show
	 */
	public static void gotoSourcePosition(JTextComponent textComponent, int position) {
		try {
			Rectangle posRec = textComponent.modelToView(position);
			// modelToView can return null before layout. The caret is still set in that case.
			if(posRec!=null) {
				int viewWidth = textComponent.getWidth();
				int viewHeight = textComponent.getHeight();
				Component parent = textComponent.getParent();
				// Inside a viewport, the visible size is the limit, not the full component size.
				if (parent instanceof JViewport) {
					Rectangle viewBounds = ((JViewport) parent).getBounds();
					viewWidth = Math.min(textComponent.getWidth(), viewBounds.width);
					viewHeight = Math.min(textComponent.getHeight(), viewBounds.height);
				}
				int widthOffset = viewWidth/3;
				// For example, a 300x150 view gives offsets of 100 and 50. The result is a 200x100
				// rectangle around the position, so about a third of the view stays visible on
				// each side.
				int heightOffset = viewHeight/3;
				// Keep the rectangle inside the component
				posRec.x=Math.max(0,posRec.x-widthOffset);
				// The width and height are clamped so the rectangle never extends past the
				// component.
				posRec.width=Math.min(textComponent.getWidth()-posRec.x,2*widthOffset);
				posRec.y=Math.max(0,posRec.y-heightOffset);
				posRec.height=Math.min(textComponent.getHeight()-posRec.y,2*heightOffset);
				textComponent.scrollRectToVisible(posRec);
			}
			textComponent.setCaretPosition(position);
		} catch (BadLocationException ex) {
			Logger.getLogger(TextUtilities.class.getName())
					.log(Level.WARNING, "Cannot go to position "+ position, ex);
		}
	}
}
