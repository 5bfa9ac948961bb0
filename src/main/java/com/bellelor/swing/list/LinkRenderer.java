package com.bellelor.swing.list;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Renders a <code>JLabel</code> with an underlined font, usually to indicate
 * that the &quot;label&quot; is actually clickable.
 *
 */
public class LinkRenderer extends DefaultListCellRenderer {

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		underline(graphics, this, 1); // one-pixel insets on left and right
	}

	public static void underline(JLabel label) {
		// Needs a displayable label, since getGraphics returns null otherwise.
		underline(label.getGraphics(), label);
	}

	public static void underline(Graphics graphics, JLabel label) {
		underline(graphics, label, 1);
	}

	/**
	 * Underlines the label used by this renderer.
	 *
	 * @param graphics A <code>Graphics</code> context to use.
	 */
	public static void underline(Graphics graphics, JLabel label, int offset) {
		Insets insets = label.getInsets();
		FontMetrics fm = graphics.getFontMetrics(label.getFont());
		Rectangle bounds = label.getBounds();
		// The line sits two pixels below the top of the descent area: height 20, bottom inset 1
		// and descent 4 give y = 17.
		int y = bounds.height - insets.bottom - fm.getDescent() + 2;
		int left = insets.left + offset;
		int width = fm.stringWidth(label.getText());
		Icon icon = label.getIcon();
		if (label.getHorizontalAlignment() != SwingConstants.CENTER) {
			// If the text is not centered, make sure to include any icon.
			// Otherwise, ignore the icon's width so the line starts and
			// ends just about flush with the text.
			if (icon != null) {
				width += icon.getIconWidth() + label.getIconTextGap();
			}
		}
		// Clipped at the right inset and shortened by offset on each side, so the line never
		// passes the label's edge.
		int right = Math.min(bounds.width - insets.right, left + width - 2*offset);
		graphics.drawLine(left, y, right, y);
	}
}
