package com.bellelor.swing.dnd;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Transfer handler that starts its own drags so that an icon from getIcon is shown as the drag
 * image. The gesture recognizer and its DragHandler are shared by every instance.
 */
public class DragImageTransferHandler extends TransferHandler implements Serializable
{
    private static final Logger logger = Logger.getLogger(DragImageTransferHandler.class.getName());

    public DragImageTransferHandler()
    {
        super();
    }

    /**
     * Constructs a transfer handler
     * that transfers the <code>property</code> property of a component.
     *
     * @param property the name of the property to transfer
     */
    public DragImageTransferHandler(String property)
    {
        super(property);
    }

    /**
     * getIcon
     *
     * Called to setup a drag image to be displayed during a drag operation.On some platforms, like Java 2 on Microsoft Windows,
     * an image will actually be rendered, while on other platforms only a cursor is supported.
     * The full set of semantics can be found in the documentation of{@link java.awt.dnd.DragSource#startDrag(java.awt.dnd.DragGestureEvent,Cursor, Image, Point, Transferable, DragSourceListener, FlavorMap) DragSource.startDrag}.
     *
     * @param c the component being dragged
     * @param e the original MouseEvent that triggered the drag
     * @param t the transferable to be transferred
     * @return an icon to use as a drag image or null for none.
     */
    protected Icon getIcon(JComponent c, InputEvent e, Transferable t)
    {
        return getVisualRepresentation(t);
    }

    /**
     * Centres the drag image on the cursor. A 32x20 icon gives (-16, -10). Odd sizes truncate
     * toward zero, so a width of 33 also gives -16.
     */
    protected Point getDragImageOffset(JComponent c, InputEvent e, Icon i)
    {
        int h = i.getIconHeight();
        int w = i.getIconWidth();
        return new Point((0 - w) / 2, (0 - h) / 2);
    }

    /**
     * The requested action must be exactly COPY, MOVE or LINK, and must also be in the component's
     * source actions. Anything else, including COPY_OR_MOVE, becomes NONE. So does a non-mouse
     * event or a headless environment.
     */
    public void exportAsDrag(JComponent comp, InputEvent e, int action)
    {
        int srcActions = getSourceActions(comp);
        if (GraphicsEnvironment.isHeadless() || !(e instanceof MouseEvent) || ((action != TransferHandler.COPY) && (action != TransferHandler.MOVE) && (action != TransferHandler.LINK)) || ((srcActions & action) == 0))
        {
            action = TransferHandler.NONE;
        }

        if (action != TransferHandler.NONE && !GraphicsEnvironment.isHeadless())
        {
            // only mouse events supported for drag operation
            recognizeGesture(comp, (MouseEvent) e, srcActions, action);
        }
        else
        {
            // No drag was started, so the component is told right away that nothing was exported.
            exportDone(comp, null, 0);
        }
    }

    /**
     * Starts the drag immediately from this event rather than waiting for mouse motion.
     */
    protected void recognizeGesture(JComponent c, MouseEvent event, int sourceActions, int action)
    {
        getDragGestureRecognizer().gestured(c, event, sourceActions, action);
    }

    /**
     * Created lazily once and stored statically, so every handler instance feeds the same
     * recognizer.
     */
    protected GestureRecognizer getDragGestureRecognizer()
    {
        if (recognizer == null)
        {
            recognizer = new GestureRecognizer(new DragHandler());
        }
        return recognizer;
    }

    private static GestureRecognizer recognizer = null;

    private static class GestureRecognizer extends DragGestureRecognizer
    {
        GestureRecognizer(DragGestureListener dgl)
        {
            // Built with no component and no actions. gestured supplies both for each drag.
            super(DragSource.getDefaultDragSource(), null, NONE, dgl);
        }

        /**
         * No listeners are registered; gestures are fed in through gestured.
         */
        protected void registerListeners()
        {
        }

        /**
         * No listeners are registered, so there is nothing to remove.
         */
        protected void unregisterListeners()
        {
        }

        /**
         * appendEvent records e so that DragGestureEvent.getTriggerEvent returns it. The event's
         * point becomes the drag origin.
         */
        void gestured(JComponent c, MouseEvent e, int srcActions, int action)
        {
            setComponent(c);
            setSourceActions(srcActions);
            appendEvent(e);
            fireDragGestureRecognized(action, e.getPoint());
        }
    }

    /**
     * This class handles the spoofed dnd related events. It communicates with
     * the component's transfer handler to do most of its work.
     */
    private static class DragHandler implements DragGestureListener, DragSourceListener
    {
        /**
         * Autoscroll state saved at drag start and restored when the drag ends. This handler is
         * shared, so it holds the state of the most recent drag only.
         */
        private boolean scrolls;

        // --- DragGestureListener methods -----------------------------------

        /**
         * a Drag gesture has been recognized
         */
        public void dragGestureRecognized(DragGestureEvent dge)
        {
            // The component's transfer handler must be a DragImageTransferHandler, or this cast
            // throws.
            JComponent c = (JComponent) dge.getComponent();
            DragImageTransferHandler h = (DragImageTransferHandler) c.getTransferHandler();
            Transferable t = h.createTransferable(c);
            if (t != null)
            {
                scrolls = c.getAutoscrolls();
                // Autoscroll stays off during the drag so the component does not scroll while the
                // pointer leaves it.
                c.setAutoscrolls(false);
                try
                {
                    Icon dragIcon = null;
                    // The icon is only requested when the platform can render a drag image.
                    if (DragSource.isDragImageSupported())
                    {
                        dragIcon = h.getIcon(c, dge.getTriggerEvent(), t);
                    }

                    if (dragIcon == null)
                    {
                        dge.startDrag(null, t, this);
                    }
                    else
                    {
                        Image dragImage = getImage(c, dragIcon);
                        Point offset = h.getDragImageOffset(c, dge.getTriggerEvent(), dragIcon);
                        dge.startDrag(null, dragImage, offset, t, this);
                    }
                    // On a successful start, exportDone is left to dragDropEnd.
                    return;
                }
                catch (RuntimeException re)
                {
                    c.setAutoscrolls(scrolls);
                }
            }
            // Reached when there is nothing to transfer or the drag failed to start. A zero-sized
            // icon ends up here, because BufferedImage rejects a width or height of 0.
            h.exportDone(c, t, TransferHandler.NONE);
        }

        private Image getImage(Component comp, Icon icon)
        {
            Image result = null;
            if (icon instanceof ImageIcon)
            {
                result = ((ImageIcon) icon).getImage();
            }
            else if (icon != null)
            {
                // A 4-byte ABGR buffer keeps the area around the icon's shape transparent.
                BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
                icon.paintIcon(comp, image.getGraphics(), 0, 0);
                result = image;
            }
            return result;
        }

        public void dragEnter(DragSourceDragEvent dsde)
        {
        }

        public void dragOver(DragSourceDragEvent dsde)
        {
        }

        public void dragExit(DragSourceEvent dsde)
        {
        }

        /**
         * The drop has been completed.
         */
        public void dragDropEnd(DragSourceDropEvent dsde)
        {
            DragSourceContext dsc = dsde.getDragSourceContext();
            JComponent c = (JComponent) dsc.getComponent();
            // A failed or cancelled drop reports NONE, so a MOVE source does not remove its data.
            if (dsde.getDropSuccess())
            {
                ((DragImageTransferHandler) c.getTransferHandler()).exportDone(c, dsc.getTransferable(), dsde.getDropAction());
            }
            else
            {
                ((DragImageTransferHandler) c.getTransferHandler()).exportDone(c, dsc.getTransferable(), TransferHandler.NONE);
            }
            c.setAutoscrolls(scrolls);
        }

        public void dropActionChanged(DragSourceDragEvent dsde)
        {
        }

    }
}
