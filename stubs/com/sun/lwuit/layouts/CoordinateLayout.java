/*
 * Stand-in for LWUIT's com.sun.lwuit.layouts.CoordinateLayout: keeps each child at the x and y
 * the program set (relative to the container) and gives it its preferred size; the container's
 * preferred size is the declared one (kept by reference, so a live Dimension stays live).
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

/**
 * Children at fixed coordinates.
 */
public class CoordinateLayout extends Layout {

    private final Dimension size;

    public CoordinateLayout(int width, int height) {
        this(new Dimension(width, height));
    }

    public CoordinateLayout(Dimension size) {
        this.size = size;
    }

    public void layoutContainer(Container parent) {
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            c.setWidth(c.getPreferredW());
            c.setHeight(c.getPreferredH());
        }
    }

    public Dimension getPreferredSize(Container parent) {
        return new Dimension(size.getWidth(), size.getHeight());
    }
}
