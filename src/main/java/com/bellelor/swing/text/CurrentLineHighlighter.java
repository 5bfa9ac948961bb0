package com.bellelor.swing.text;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;
import javax.swing.text.View;

/**
 * A caret listener that paints highlights on the current line.
 *
 *
 */
 public class CurrentLineHighlighter implements CaretListener {
     // Painter for the highlights
     public static class LinePainter extends DefaultHighlighter.DefaultHighlightPainter {
         /**
          * Creates a highlighter for the given color
          * @param c the color
          */
         public LinePainter(Color c) {
             super(c);
         }

         @Override
		public void paint(Graphics g, int start, int end, Shape bounds, JTextComponent c) {
			 // The guard avoids building the message string when FINEST logging is off.
			 if (logger.isLoggable(Level.FINEST)) {
				 logger.finest("start="+start+" end="+end);
			 }
			 super.paint(g, start, end, bounds, c);
         }

         @Override
		public Shape paintLayer(Graphics graphics, int start, int end, Shape bounds, JTextComponent c, View view) {
			 if (logger.isLoggable(Level.FINEST)) {
				 logger.finest("start="+start+" end="+end+" x="+bounds.getBounds().x+" y="+bounds.getBounds().y
						 +" width="+bounds.getBounds().width+" height="+bounds.getBounds().height);
			 }
			 // Only the rectangle of the start offset is painted. A wrapped paragraph is
			 // highlighted on its first visual line only, however many lines the bounds cover.
			 try {
                 // Do highlight only in the first line of the bounds used to paint line
				 Rectangle rect = c.modelToView(start);
				 // Stretch the highlight over the full width of the bounds
				 rect.x = 0;
				 // The highlight spans the full width of the bounds, not just the text.
				 rect.width = bounds.getBounds().width;

                 graphics.setColor(getColor());
                 graphics.fillRect(rect.x, rect.y, rect.width, rect.height);
                 // The returned shape reports the painted area to the highlighter.
                 return rect;
             } catch (Exception ex) {
				 logger.log(Level.WARNING, "Cannot highlight "+start, ex);
                 // On failure nothing is painted and an empty area is reported.
                 return new Rectangle();
             }
         }

	 }

     // The painter for the line highlights
     private Highlighter.HighlightPainter painter;
     /**
      * The alpha is 75 of 255, so the text under the highlight stays readable.
      */
     static final Color DEFAULT_COLOR = new Color(255, 255, 85, 75);

	/**
	 * A painter of highlights; the default color is semitransparent yellow
     */
     public CurrentLineHighlighter() {
         this(null);
     }

	/**
	 * Creates the painter
	 * @param highlightColor (may be null which takes the highlight color from DEFAULT_COLOR)
     */
     public CurrentLineHighlighter(Color highlightColor) {
         Color c = highlightColor != null ? highlightColor : DEFAULT_COLOR;
         painter = new LinePainter(c);
     }


    // The tag of the current highlight, or null
    private Object highlight;

    /**
     * Removes the current highlight. Has to be called once after every highlight even if caretUpdate
     * is not called.
     * @param comp component to remove highlight from
     */
    public void removeHighlight(JTextComponent comp) {
        // A null tag means no highlight is present, so repeated calls do nothing.
        if (comp != null && highlight != null) {
			comp.getHighlighter().removeHighlight(highlight);
            highlight = null;
        }
    }

    /**
     * Removes any existing highlight and adds new line highlight on the current caret position
     * @param evt caret event
     */
    @Override
    public void caretUpdate(CaretEvent evt) {
        JTextComponent comp = (JTextComponent) evt.getSource();
        // Removing before adding keeps at most one highlight per listener.
        removeHighlight(comp);

        int pos = comp.getCaretPosition();
        // The paragraph element holding the caret gives the offsets of the line to highlight.
        Element elem = Utilities.getParagraphElement(comp, pos);
        int start = elem.getStartOffset();
        int end = elem.getEndOffset();

        if (end >= start) {
            try {
				highlight = comp.getHighlighter().addHighlight(start, end, painter);
            } catch (BadLocationException ex) {
                // After a failure the tag stays null, so the next update has nothing to remove.
                ex.printStackTrace();
            }
        }
    }

	/**
	 * The nested painter also logs through this logger.
	 */
	private static final Logger logger = Logger.getLogger(CurrentLineHighlighter.class.getName());
}
