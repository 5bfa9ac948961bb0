/*
 * Checks BusyIcon's painting and its animation timer. The icon is painted at offset 20,20 into a
 * transparent 80 by 80 image, so any coloured pixel outside the 32 by 32 square would show it drew
 * beyond its bounds.
 */
package com.bellelor.swing.icon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class BusyIconTest {

	@Test
	void pointsArePaintedInTheForegroundWithinTheIcon() {
		BusyIcon icon = new BusyIcon(32);
		icon.setForeground(Color.RED);
		BufferedImage image = new BufferedImage(80, 80, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		icon.paintIcon(new JLabel(), g, 20, 20);
		g.dispose();
		int red = 0;
		for (int y = 0; y < 80; y++) {
			for (int x = 0; x < 80; x++) {
				int rgb = image.getRGB(x, y);
				// The square runs from 20 up to but not including 52, which is the offset plus the
				// size of 32 given to the constructor.
				boolean inside = x >= 20 && x < 52 && y >= 20 && y < 52;
				if (!inside) {
					// Untouched pixels of a TYPE_INT_ARGB image stay 0, which is fully transparent
					// black.
					assertEquals(0, rgb, "painted outside at " + x + "," + y);
				} else if (rgb == Color.RED.getRGB()) {
					red++;
				}
			}
		}
		assertTrue(red > 0);
	}

	@Test
	void timerRepeatsEvery125MillisecondsAndIsNotStarted() {
		// The timer comes back stopped, so whoever uses it has to start it.
		Timer timer = BusyIcon.createTimer(e -> { });
		assertEquals(125, timer.getDelay());
		assertTrue(timer.isRepeats());
		assertFalse(timer.isRunning());
	}
}
