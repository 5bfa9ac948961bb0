/*
 * Draws a square animated icon with a SwingX BusyPainter spinner of eight points, sized from a
 * single edge length. Each paintIcon call picks the frame from wall-clock time, so the spinner
 * only advances when something repaints the icon. createTimer builds an unstarted repeating 125 ms
 * timer for the caller to start and use to drive those repaints.
 */
package com.bellelor.swing.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.geom.RoundRectangle2D;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.Timer;

import org.jdesktop.swingx.painter.BusyPainter;

/**
 * This class implements an <code>Icon</code> with a varying
 * animation based on the number of points.
 * 
 */
public class BusyIcon implements Icon, Serializable {

	public BusyIcon(int iconSize) {
		super();
		width = iconSize;
		// initPainter reads width, so width must be assigned before this call.
		initPainter();
	}

	protected void initPainter() {
		painter = new BusyPainter<>(width);
		painter.setPoints(points);
		// The division is done in int before widening, so a 16-pixel icon gives 128/26 = 4: each
		// point is a 4x2 rounded rectangle.
		float pointHeight = (width*8/26);
		painter.setPointShape(new RoundRectangle2D.Float(0F, 0F,
				pointHeight, pointHeight/2, pointHeight/2, pointHeight/2));
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Offset the origin and clip to the icon bounds.
		Graphics2D painterGraphics = (Graphics2D) g.create(x, y, getIconWidth(), getIconHeight()); 

		long points = painter.getPoints();
		// With 8 points each frame lasts 1000/8 = 125 ms, so the frame (millis/125) % 8 cycles
		// 0..7 once per second.
		int frame = (int) (System.currentTimeMillis() / (1000/points) % points);
		painter.setFrame(frame);
		if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST, "Frame={0}/{1}", new Object[] {painter.getFrame(), points});
		}
		painter.paint(painterGraphics, this, getIconWidth(), getIconHeight());
		// Only the copy is disposed, which leaves the caller's Graphics unchanged.
		painterGraphics.dispose();
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public int getIconHeight() {
		return width;
	}
	
	public Color getForeground() {
		return painter.getBaseColor();
	}
	
	public void setForeground(Color color) {
		painter.setBaseColor(color);
	}

	public static Timer createTimer(ActionListener listener) {
		final Timer timer = new Timer(125, listener);
		timer.setRepeats(true);
		timer.setCoalesce(true);
		if (timer.isRunning()) {
			timer.stop();
		}
		return timer;
	}

	/**
	 * The same value serves as both width and height.
	 */
	private int width = 16; // pixels
	private static final int POINTS = 8;
	private int points = POINTS;
	private BusyPainter<Icon> painter;
	private static final Logger logger = Logger.getLogger(BusyIcon.class.getName());
	private static final long serialVersionUID = 1L;
}
