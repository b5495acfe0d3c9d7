/*
 * Stand-in for LWUIT's com.sun.lwuit.layouts.Layout: the base of the stand-in's layouts, which
 * size and place the children of a container and give the container's preferred size.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

/**
 * Places the children of a container.
 */
public abstract class Layout {

    /**
     * Sets the position and size of every child of the container, inside its padding.
     *
     * @param parent the container, already sized
     */
    public abstract void layoutContainer(Container parent);

    /**
     * @param parent the container
     * @return the size the container needs for its children, padding included
     */
    public abstract Dimension getPreferredSize(Container parent);

    /**
     * Called when a child is added with a constraint (null when added without one).
     */
    public void addLayoutComponent(Object constraint, Component comp, Container parent) {
    }

    /**
     * Called when a child is removed.
     */
    public void removeLayoutComponent(Component comp) {
    }

    /**
     * @return the height children are laid out in: the inner height, or, for a container that
     *         scrolls vertically, at least the height its children need
     */
    protected int getLayoutHeight(Container parent) {
        int h = parent.getHeight() - padding(parent, Component.TOP)
                - padding(parent, Component.BOTTOM);
        if (parent.isScrollableY()) {
            h = Math.max(h, getPreferredSize(parent).getHeight()
                    - padding(parent, Component.TOP) - padding(parent, Component.BOTTOM));
        }
        return h;
    }

    /**
     * @return the inner width of the container
     */
    protected int getLayoutWidth(Container parent) {
        return parent.getWidth() - padding(parent, Component.LEFT)
                - padding(parent, Component.RIGHT);
    }

    protected static int padding(Component c, int side) {
        return c.getStyle().getPadding(side);
    }

    protected static int margin(Component c, int side) {
        return c.getStyle().getMargin(side);
    }

    /**
     * Sets a child's bounds relative to its container.
     */
    protected static void place(Component c, int x, int y, int width, int height) {
        c.setX(x);
        c.setY(y);
        c.setWidth(Math.max(0, width));
        c.setHeight(Math.max(0, height));
    }
}
