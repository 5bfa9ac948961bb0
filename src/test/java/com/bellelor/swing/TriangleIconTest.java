package com.bellelor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class TriangleIconTest {

	/** Paints the icon at (10, 10) on white, in a component whose foreground is red. */
	private static BufferedImage paint(TriangleIcon icon) {
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 40, 40);
		JLabel component = new JLabel();
		component.setForeground(Color.RED);
		icon.paintIcon(component, g, 10, 10);
		g.dispose();
		return image;
	}

	private static boolean painted(BufferedImage image, int x, int y) {
		Color color = new Color(image.getRGB(10 + x, 10 + y));
		// Half-alpha red over white: full red, less green and blue.
		return color.getRed() == 255 && color.getGreen() < 200 && color.getBlue() < 200;
	}

	@Test
	void southAndEastTrianglesArePaintedInTheForeground() {
		TriangleIcon icon = new TriangleIcon();
		assertEquals(TriangleIcon.DIRECTION_SOUTH, icon.getDirection());
		BufferedImage south = paint(icon);
		// Default size 12 and margin 2: the triangle spans 2..9 in each direction, so (7, 3) lies
		// under the top edge of the south shape and (3, 7) beside the left edge of the east one.
		assertTrue(painted(south, 7, 3));
		assertFalse(painted(south, 3, 7));
		icon.setDirection(TriangleIcon.DIRECTION_EAST);
		BufferedImage east = paint(icon);
		assertFalse(painted(east, 7, 3));
		assertTrue(painted(east, 3, 7));
		assertEquals(Color.WHITE.getRGB(), east.getRGB(9, 9));
	}
}
