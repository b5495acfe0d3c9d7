/*
 * Stand-in for LWUIT's com.sun.lwuit.layouts.BorderLayout: NORTH at the top and SOUTH at the
 * bottom, both at the full width and their preferred height; CENTER fills what is left.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

/**
 * North, south and center areas.
 */
public class BorderLayout extends Layout {

    public static final String NORTH = "North";

    public static final String SOUTH = "South";

    public static final String CENTER = "Center";

    private Component north;

    private Component south;

    private Component center;

    public BorderLayout() {
    }

    public void addLayoutComponent(Object constraint, Component comp, Container parent) {
        if (NORTH.equals(constraint)) {
            north = comp;
        } else if (SOUTH.equals(constraint)) {
            south = comp;
        } else {
            // Any other constraint, null, EAST and WEST included, takes the center here; LWUIT's
            // BorderLayout also has EAST and WEST areas.
            center = comp;
        }
    }

    public void removeLayoutComponent(Component comp) {
        if (north == comp) {
            north = null;
        }
        if (south == comp) {
            south = null;
        }
        if (center == comp) {
            center = null;
        }
    }

    public void layoutContainer(Container parent) {
        int left = padding(parent, Component.LEFT);
        int width = getLayoutWidth(parent);
        int top = padding(parent, Component.TOP);
        int bottom = top + getLayoutHeight(parent);
        if (isChild(north, parent)) {
            int h = north.getPreferredH();
            place(north, left + margin(north, Component.LEFT), top + margin(north, Component.TOP),
                    width - margin(north, Component.LEFT) - margin(north, Component.RIGHT), h);
            top += margin(north, Component.TOP) + h + margin(north, Component.BOTTOM);
        }
        if (isChild(south, parent)) {
            int h = south.getPreferredH();
            int y = bottom - margin(south, Component.BOTTOM) - h;
            place(south, left + margin(south, Component.LEFT), y,
                    width - margin(south, Component.LEFT) - margin(south, Component.RIGHT), h);
            bottom = y - margin(south, Component.TOP);
        }
        if (isChild(center, parent)) {
            int y = top + margin(center, Component.TOP);
            place(center, left + margin(center, Component.LEFT), y,
                    width - margin(center, Component.LEFT) - margin(center, Component.RIGHT),
                    bottom - margin(center, Component.BOTTOM) - y);
        }
    }

    public Dimension getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        Component[] parts = {north, center, south};
        for (int i = 0; i < parts.length; i++) {
            Component c = parts[i];
            if (isChild(c, parent)) {
                w = Math.max(w, c.getPreferredW() + margin(c, Component.LEFT)
                        + margin(c, Component.RIGHT));
                h += c.getPreferredH() + margin(c, Component.TOP) + margin(c, Component.BOTTOM);
            }
        }
        return new Dimension(w + padding(parent, Component.LEFT) + padding(parent, Component.RIGHT),
                h + padding(parent, Component.TOP) + padding(parent, Component.BOTTOM));
    }

    private static boolean isChild(Component c, Container parent) {
        return c != null && c.getParent() == parent;
    }
}
