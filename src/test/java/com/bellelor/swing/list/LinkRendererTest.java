/*
 * Checks that LinkRenderer draws list entries underlined. The same value is rendered by a
 * DefaultListCellRenderer and by LinkRenderer, and every pixel where the two images differ must
 * lie on one row in the list's foreground colour.
 */
package com.bellelor.swing.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.junit.jupiter.api.Test;

class LinkRendererTest {

	private static BufferedImage render(ListCellRenderer<Object> renderer, JList<Object> list) {
		Component cell = renderer.getListCellRendererComponent(list, "http://localhost/link", 0, false, false);
		cell.setSize(cell.getPreferredSize().width + 20, cell.getPreferredSize().height + 4);
		BufferedImage image = new BufferedImage(cell.getWidth(), cell.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		cell.paint(g);
		g.dispose();
		return image;
	}

	@Test
	void entryTextIsDrawnWithAnUnderline() {
		JList<Object> list = new JList<>();
		list.setForeground(Color.BLUE);
		BufferedImage plain = render(new DefaultListCellRenderer(), list);
		BufferedImage link = render(new LinkRenderer(), list);
		// The only difference is one horizontal line in the foreground colour, about the text wide.
		int lineY = -1;
		int length = 0;
		for (int y = 0; y < plain.getHeight(); y++) {
			for (int x = 0; x < plain.getWidth(); x++) {
				if (plain.getRGB(x, y) != link.getRGB(x, y)) {
					// lineY stays -1 until the first differing pixel, and every later differing
					// pixel must share that pixel's row.
					assertTrue(lineY == -1 || lineY == y, "changed pixel off the line at " + x + "," + y);
					lineY = y;
					length++;
					assertEquals(Color.BLUE.getRGB(), link.getRGB(x, y));
				}
			}
		}
		int textWidth = list.getFontMetrics(list.getFont()).stringWidth("http://localhost/link");
		// More than three quarters of the text width is required so the line may stop short of the
		// glyph edges; for text 120 pixels wide, the line must exceed 90.
		assertTrue(length > textWidth * 3 / 4, "underline of " + length + " for text of " + textWidth);
	}
}
