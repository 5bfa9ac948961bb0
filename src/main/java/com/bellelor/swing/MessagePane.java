package com.bellelor.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.View;

/**
 * This is a component for displaying error, warning and informational messages 
 */
public class MessagePane extends JTextPane {

	// factory methods
	
	static public JComponent createMessagePane(String message, String [] info) {
		// Null entries in info are skipped. The pane is wrapped in a scroll pane only when its
		// preferred size exceeds the viewport size.
		MessagePane returns = new MessagePane();
		returns.setMessage(message);
		if (info != null) {
			for (int infoIndex=0; infoIndex < info.length; ++infoIndex) {
				String infoPart = info[infoIndex];
				if (infoPart != null) {
					returns.addInfo(infoPart);
				}
			}
		}
		returns.setEditable(false);
		// The view is sized first so the preferred size below reflects text wrapped at the bounded
		// width, not one long line.
		returns.resizeView();
		Dimension pSize = returns.getPreferredSize();
		Dimension vSize = returns.getPreferredScrollableViewportSize();
		// The viewport size is the preferred size with height capped at 80% of screen height, so
		// the two differ only when the text is taller than that.
		if (pSize.width != vSize.width || pSize.height != vSize.height) {
			// must confine to a scrollable viewport
			JScrollPane scroller = new JScrollPane(returns, 
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Keeps the scroll pane see-through, matching the non-opaque text pane inside it.
			scroller.getViewport().setOpaque(false);
			return scroller;
		} else {
			return returns;
		}
	}
	
	static public JComponent createMessagePane(String message) {
		return createMessagePane(message, new String[] {});
	}
	
	static public JComponent createMessagePane(String message, String info) {
		return createMessagePane(message, new String[] {info});
	}

	/**
	 * Adds the localized message of the exception and then of each cause, outermost first. Null
	 * messages are added as null, and createMessagePane skips them. A null exception adds nothing.
	 */
	static protected void addMessages(Collection messageList, Throwable exception) {
		Throwable thr;
		for (thr = exception; thr != null; ) {
			messageList.add (thr.getLocalizedMessage());
			thr = thr.getCause();
		}
	}

	static public JComponent createExceptionMessagePane(String message, String info, Throwable exception) {
		List infos = new LinkedList();
		if (info != null) {
			infos.add(info);
		}
		addMessages(infos, exception);
		return createMessagePane(message, (String[]) infos.toArray(new String[infos.size()]));
	}
	
	/**
	 * Info lines come before the exception messages here; the overload with the exception second
	 * puts them after.
	 */
	static public JComponent createExceptionMessagePane(String message, String [] info, Throwable exception) {
		List infos = new LinkedList();
		if (info != null) {
			infos.addAll(Arrays.asList(info));
		}
		addMessages(infos, exception);
		return createMessagePane(message, (String[]) infos.toArray(new String[infos.size()]));
	}

	static public JComponent createExceptionMessagePane(String message, Throwable exception, String [] info) {
		List infos = new LinkedList();
		addMessages(infos, exception);
		if (info != null) {
			infos.addAll(Arrays.asList(info));
		}
		return createMessagePane(message, (String[]) infos.toArray(new String[infos.size()]));
	}

	
	private static final Logger LOG =Logger.getLogger(MessagePane.class.getName());
	
	public MessagePane() {
		// The document must be a DefaultStyledDocument because the next line casts to it.
		super(new DefaultStyledDocument());
		errorDocument = (DefaultStyledDocument) getDocument();
		setOpaque(false);
		// Order matters: both styles must exist before initSize, which reads the font of the
		// message style.
		initMessageAttributeSet();
		initInfoStyle();
		initSize();
	}
	
	/**
	 * Lengths are counted in widths of "M". With the 13 px default width, 12 chars give 156 px and
	 * 39 chars give 507 px.
	 */
	private int minMessageLineLength = 12; //min reasonable line length of the message
	private int maxMessageLineLength = 39; //max reasonable line length of the message 

	// initialize min and max size
	private void initSize() {
		Insets insets = getInsets();
		if (insets == null) {
			insets = new Insets(0, 0, 0, 0);
		}
		int messageHeight; //height of a message line 
		try {
			Font font  = errorDocument.getFont(messageAttributeSet);
			FontMetrics metrics = getFontMetrics(font);
			messageHeight = metrics.getHeight();
		} catch (Exception ex) {
			LOG.log(Level.WARNING, "Cannot determine message line height", ex);
			// Fallback line height in pixels when the font cannot be measured.
			messageHeight = 13;
		}
		Dimension minSize = new Dimension(getMessageCharWidth() * minMessageLineLength, messageHeight);
		minSize.width += insets.left+insets.right;
		minSize.height += insets.top + insets.bottom;
		setMinimumSize(minSize);
		LOG.finer("initSize minimum size=" + minSize);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension maxSize = new Dimension();
		// The smaller of 39 message characters and 80% of screen width. For example, a 1280 px
		// screen caps the width at 1024 px.
		maxSize.width = Math.min(getMessageCharWidth() * maxMessageLineLength +
				insets.left+insets.right, (int)Math.ceil(screenSize.width * .8));
		// Height is unbounded; a tall message is handled by the scroll pane in createMessagePane.
		maxSize.height = Integer.MAX_VALUE;
		setMaximumSize (maxSize);
		LOG.finer("initSize maximum size=" + maxSize);
		View view = getUI().getRootView(this);
		view.setSize(view.getMinimumSpan(View.X_AXIS), view.getMinimumSpan(View.Y_AXIS));		
	}
	
	private int messageCharWidth = -1;
	private static final int DEFAULT_MESSAGE_CHAR_WIDTH = 13;
	/**
	 * @return The width of a message char, measured from the "M" of the message font, or a default if it cannot be measured.
	 */
	protected int getMessageCharWidth() {
		// -1 means not measured yet. A failed measurement returns the default without caching it,
		// so the next call tries again.
		if (messageCharWidth == -1) {
			try {
				Font font  = errorDocument.getFont(messageAttributeSet);
				FontMetrics metrics = getFontMetrics(font);
				LOG.finest("maxAdvance=" + metrics.getMaxAdvance() + " M=" + metrics.stringWidth("M"));
				messageCharWidth = metrics.charWidth('M');
			} catch (Exception ex) {
				LOG.log(Level.WARNING, "Cannot determine character width using default", ex);
				return DEFAULT_MESSAGE_CHAR_WIDTH;
			}		
		}
		return messageCharWidth;
	}
		
	private DefaultStyledDocument errorDocument;
	/**
	 * @return The errorDocument, the {@link DefaultStyledDocument} holding the message text
	 */
	protected DefaultStyledDocument getErrorDocument() {
		return errorDocument;
	}
	
	private Style messageAttributeSet;
	
	private void initMessageAttributeSet() {
		try {
			// Bold, derived from the document's default style. The fallback is the shared default
			// style, which is not bold.
			messageAttributeSet = errorDocument.addStyle("messageStyle", errorDocument.getStyle("default"));
			StyleConstants.setBold(messageAttributeSet, true);	
		} catch (Exception ex) {
			LOG.log(Level.WARNING, "Cannot initialize Message Attribute Set Using default", ex);
			messageAttributeSet = StyleContext.getDefaultStyleContext().getStyle("default");
		}
	}
	
	private Style infoStyle; // attributes for informational (rather than error) messages
	
	private void initInfoStyle() {
		try {
			infoStyle = errorDocument.addStyle("infoStyle", errorDocument.getStyle("default"));
			StyleConstants.setSpaceAbove(infoStyle, 1);
		} catch (Exception ex) {
			LOG.log(Level.WARNING, "Cannot initialize info style using default", ex);
			infoStyle = StyleContext.getDefaultStyleContext().getStyle("default");
		}
		
	}
	
	private boolean newLineNeeded = false;
	/**
	 * @return is a new line needed?
	 */
	protected boolean isNewLineNeeded() {
		return newLineNeeded;
	}
	
	/**
	 * Add a <code>text</code> with the given <code>attribute</code>, 
	 * inserting a new line if necessary between existing text 
	 * and the new text if a new line was needed, per {@link #isNewLineNeeded()} 
	 * @param text
	 * @param attributes the attributes of the inserted text
	 */
	private void addParagraph(String text, AttributeSet attributes) {
		/* if the last string added did not complete with a "\n", we need one now
		 * in order to produce a new paragraph
		 */		
		int location = errorDocument.getLength();
		if (LOG.isLoggable(Level.FINEST))
			LOG.finest("addParagraph(" + text +", " + attributes);
		// Set when the previous paragraph did not end in "\n". The break takes the attributes of
		// the last character, not the new text's.
		if (isNewLineNeeded()) {
			try {
				errorDocument.insertString(location, "\n", errorDocument.getCharacterElement(location).getAttributes());
				LOG.finest("appended line break");
			} catch (BadLocationException ble) {
				LOG.log(Level.WARNING, "New line cannot be inserted", ble);
			}
			location = errorDocument.getLength();
		}
		// Updated before the insert, so it reflects this text even if the insert fails.
		newLineNeeded = !text.endsWith("\n");
		try {		
			errorDocument.insertString(location, text, attributes);
		} catch (BadLocationException ble) {
			LOG.log(Level.WARNING, "append(" + text + ") at " + location, ble);
			try {
				// Last resort after a failed append: the text goes at the start of the document
				// instead.
				errorDocument.insertString(0, text, attributes);
			} catch (BadLocationException ble2) {
				LOG.log(Level.SEVERE, "append(" + text + ") at 0", ble2);					
			}
		}	
		revalidate();
	}
	
	/**
	 * Set a message (first paragraph).
	 * @param text
	 */
	public void setMessage(String text) {
		if (text != null) {
			addParagraph(text, messageAttributeSet);
		}
	}
	
	/**
	 * Text to be added after the message and before any exceptions or data 
	 * @param text
	 */
	public void addInfo(String text) {
		// The leading "\n" combines with the break after the message. For example, message "Error"
		// and info "detail" give "Error\n\ndetail", a blank line between them.
		addParagraph("\n" + text, infoStyle);
		LOG.log(Level.FINEST, "addInfo completes preferred size=" + getPreferredSize());
	}
	
	public void setSize(int width, int height) {
		LOG.log(Level.FINEST, "start setSize(" + width + ", " + height +
				") preferred=" + getPreferredSize() + " visible=" + isVisible());
		super.setSize(width, height);
		LOG.log(Level.FINEST, "finish setSize(" + width + ", " + height +
				") preferred=" + getPreferredSize() + " pViewPort=" + getPreferredScrollableViewportSize());
	}
	
	public void setSize(Dimension dimension) {
		LOG.log(Level.FINEST, "setSize(" + dimension +
				") preferred=" + getPreferredSize() + " pViewPort=" + getPreferredScrollableViewportSize());
		super.setSize(dimension);
	}

	public Dimension getPreferredSize() {
		// An explicitly set preferred size always wins over the computed one.
		if (isPreferredSizeSet()) return super.getPreferredSize();
		Dimension returns = new Dimension();
		Insets insets = getInsets();
		if (insets == null) {
			insets = new Insets(0, 0, 0, 0);
		}
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "getPreferredSize size=" + getSize() + " super says " + super.getPreferredSize());
			 View view = getUI().getRootView(this);
			LOG.log(Level.FINE, "view preferredWidth=" + view.getPreferredSpan(View.X_AXIS)); 
		}
		// Width is the bounded view width plus the one pixel the text UI keeps for the caret, so the
		// view gets its whole width; height is the root view's span at whatever width it was last given.
		returns.width = (int) Math.ceil(getPreferredViewWidth()) + 1 + insets.left+insets.right;
		returns.height = (int) Math.ceil(getUI().getRootView(this).getPreferredSpan(View.Y_AXIS)) + insets.top+insets.bottom;
		if (LOG.isLoggable(Level.FINE))	LOG.log(Level.FINE, "getPreferredSize =" + returns);
		return returns;
	}
	
	/**
	 * Determine size from current document and set view size.
	 */
	protected void resizeView() {
		Dimension size = getSize();
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "resizeView size=" + size);
		}
		
		Insets insets = getInsets();
		if (insets == null) {
			insets = new Insets(0, 0, 0, 0);
		}
		
		View view = getUI().getRootView(this);
		float width, height;
		
		// A zero size means the pane has not been laid out yet, so the preferred width is used.
		if (size.width == 0) {
			width = getPreferredViewWidth(); 
		} else {
			width = size.width - (insets.left+insets.right);
		}
		if (size.height == 0) {
			height = view.getPreferredSpan(View.Y_AXIS);
		} else {
			height = size.height - (insets.top+insets.bottom);
		}
		
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "resizeView width=" + width  +
				" height=" + height);
		}
		
		height = view.getMaximumSpan(View.Y_AXIS);
		// Width is clamped between the root view's minimum and maximum horizontal spans.
		width = Math.min( Math.max(width, view.getMinimumSpan(View.X_AXIS)), 
				view.getMaximumSpan(View.X_AXIS));

		
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "resizeView setSize(" + width + ", " + height);
		}
		view.setSize(width, height);
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "resizeView preferred span=" + view.getPreferredSpan(View.X_AXIS) +
					"x" + view.getPreferredSpan(View.Y_AXIS));
		}		
	}
	
	/**
	 * Get the width per preferredSpan, but limited if necessary to
	 * maxMessageLineLength characters and to 80% of the screen width,
	 * and at least the minimum width.
	 * 
	 * @return float pixel size
	 */
	protected float getPreferredViewWidth() {
		View view = getUI().getRootView(this);
		float width = view.getPreferredSpan(View.X_AXIS);
		// These fields are null while the JTextPane constructor runs; the unbounded view span is
		// then returned.
		if (errorDocument != null && messageAttributeSet != null) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Insets insets = getInsets();
			float maxWidth = 
				(float) Math.min(getMessageCharWidth() * maxMessageLineLength, 
						screenSize.width * .8 - (insets.left+insets.right));
			if (LOG.isLoggable(Level.FINE)) {
				LOG.log(Level.FINE, "getPreferredViewWidth preferred=" + width +	" max=" + maxWidth);			
				}	
			if (width > maxWidth) {
				width = maxWidth;
			}
			// Minimum size is applied after the max, so a view minimum span wider than maxWidth
			// still wins. Example: min size 156, max 507 gives 156.
			float minWidth = Math.max(view.getMinimumSpan(View.X_AXIS), 
					Math.min(maxWidth, getMinimumSize().width));
			if (width < minWidth) {
				width = minWidth;
			}
		}
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "getPreferredViewWidth returns" + width);
		}
		return width;
	}
	
	private boolean isRevalidating = false;
	
	public void revalidate() {
		LOG.log(Level.FINEST, "revalidate() start");
		super.revalidate();
		LOG.log(Level.FINEST, "revalidate() complete");
	}

	public void validate() {
		LOG.log(Level.FINEST, "validate() start");
		super.validate();
		LOG.log(Level.FINEST, "validate() complete");	
	}

	/**
	 * @return Screen height * 0.8 if the scrollable height is higher
	 */
	public Dimension getPreferredScrollableViewportSize() {
		// For example, a 1024 px tall screen caps the height at 820 (819.2 rounded up).
		Dimension retValue = super.getPreferredScrollableViewportSize();
		retValue.height = Math.min(retValue.height, 
				(int) Math.ceil(Toolkit.getDefaultToolkit().getScreenSize().height * .8));
		return retValue;
	}
}
