package com.bellelor.swing;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.util.logging.Logger;

import javax.swing.Icon;

/**
 * This TriangleIcon is a component icon
 * <p>presently the Triangle can be set to DIRECTION_SOUTH or DIRECTION_EAST)
 * <p>it is used to give components a similar look to the window manager.
 * 
 *
 */
public class TriangleIcon implements Icon {
    
    private int iconWidth = 12;
    private int iconHeight = 12;
    private int margin = 2;// margin between the rectangle and the arrow

    /* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The triangle is drawn as a GeneralPath with anti aliasing enabled,
        // pointing either downwards or to the right.
        GeneralPath triangle = new GeneralPath();
        // Even sizes lose one pixel. With the defaults (12, margin 2) this gives 12 - 4 - 1 = 7
        // px, so the apex sits at 2 + 3 = 5.
        int height = iconHeight-2*margin -
        		((iconHeight % 2 == 0) ? 1 : 0);
        int width = iconWidth-2*margin -
				((iconWidth % 2 == 0) ? 1 : 0);
		final int left = margin;
        final int top = margin;
        // Any value other than DIRECTION_SOUTH draws the east-pointing triangle.
        if (direction == DIRECTION_SOUTH) {
            triangle.moveTo(left, top);
            triangle.lineTo(left + width, top);
            triangle.lineTo(left + (width / 2), top + height);
        }
        else {
            triangle.moveTo(left, top);
            triangle.lineTo(left + width, top + (height / 2));
            triangle.lineTo(left, top + height);
        }
        triangle.closePath();
        

        // The copy is translated to (x, y), so the path coordinates are relative to the icon. It
        // is clipped to 2*margin + size: 11 px for the defaults.
        Graphics2D g2d = (Graphics2D)g.create(x, y, 
        		2*margin + width,
                2*margin + height);
        g2d.setColor(c.getForeground());
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // With SRC_ATOP, the half-alpha fill shows only where the destination already has
        // coverage.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, .5f)); // fill at .5 alpha
        g2d.fill(triangle);
        // Disposes only the copy; the caller's Graphics is left untouched.
        g2d.dispose();
    }

    /**
     * Sets width and height to the same value, giving a square icon.
     */
    public void setSize(int size) {
    	setIconWidth(size);
    	setIconHeight(size);
    }
    
    /**
     * @param width The icon width
     */
    public void setIconWidth(int width) {
    	this.iconWidth = width;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        return iconWidth;
    }
    
    /**
     * Set the icon height.
     * @param height The icon height.
     */
    public void setIconHeight(int height) {
    	this.iconHeight = height;
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return iconHeight;
    }
    
    /**
     * The direction of the Triangle.
     * 
     *  @see #setDirection
     *  @see #getDirection
     */
    private int direction = DIRECTION_SOUTH;
    
    public static final int DIRECTION_SOUTH = 0;
    public static final int DIRECTION_EAST = 1;
    
    /**
     * Set the direction of the Triangle.
     * @param direction The Triangle direction.
     * @see TriangleIcon#DIRECTION_SOUTH
     * @see TriangleIcon#DIRECTION_EAST
     */
    public void setDirection(int direction) {
    	this.direction = direction;
    }
    
    /**
     * @return The direction currently in effect.
     */
    public int getDirection() {
    	return this.direction;
    }
    
    /**
     *  @param margin the margin to set.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }
    
    /**
     * @return the margin, default = 2.
     */
    
    public int getMargin() {
        return margin;
    }

	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = 
		Logger.getLogger(TriangleIcon.class.getName());
}
