/*
 * Stand-in for LWUIT's com.sun.lwuit.layouts.BoxLayout: stacks the children vertically (each at
 * the full width and its preferred height) or horizontally (each at its preferred width and the
 * full height), in child order and with their margins. In a container that does not scroll, a
 * child gets no more than the space left.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

/**
 * A row or a column of components.
 */
public class BoxLayout extends Layout {

    public static final int X_AXIS = 1;

    public static final int Y_AXIS = 2;

    private final int axis;

    /**
     * @param axis X_AXIS or Y_AXIS
     */
    public BoxLayout(int axis) {
        this.axis = axis;
    }

    public void layoutContainer(Container parent) {
        int left = padding(parent, Component.LEFT);
        int top = padding(parent, Component.TOP);
        int width = getLayoutWidth(parent);
        int height = getLayoutHeight(parent);
        int pos = (axis == Y_AXIS) ? top : left;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            int mt = margin(c, Component.TOP);
            int mb = margin(c, Component.BOTTOM);
            int ml = margin(c, Component.LEFT);
            int mr = margin(c, Component.RIGHT);
            if (axis == Y_AXIS) {
                int w = width - ml - mr;
                // The width first, so that text is wrapped to it when the height is asked.
                c.setWidth(Math.max(0, w));
                int h = Math.min(c.getPreferredH(), top + height - pos - mt - mb);
                place(c, left + ml, pos + mt, w, h);
                pos += mt + Math.max(0, h) + mb;
            } else {
                int w = Math.min(c.getPreferredW(), left + width - pos - ml - mr);
                place(c, pos + ml, top + mt, w, height - mt - mb);
                pos += ml + Math.max(0, w) + mr;
            }
        }
    }

    public Dimension getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            int cw = c.getPreferredW() + margin(c, Component.LEFT) + margin(c, Component.RIGHT);
            int ch = c.getPreferredH() + margin(c, Component.TOP) + margin(c, Component.BOTTOM);
            if (axis == Y_AXIS) {
                w = Math.max(w, cw);
                h += ch;
            } else {
                w += cw;
                h = Math.max(h, ch);
            }
        }
        return new Dimension(w + padding(parent, Component.LEFT) + padding(parent, Component.RIGHT),
                h + padding(parent, Component.TOP) + padding(parent, Component.BOTTOM));
    }
}
