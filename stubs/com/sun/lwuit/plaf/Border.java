/*
 * Stand-in for LWUIT's com.sun.lwuit.plaf.Border: an empty, line or round-cornered border that
 * the stand-in paints inside the edge of a component after its content.
 */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Graphics;

/**
 * A component border.
 */
public class Border {

    private static final int EMPTY = 0;
    private static final int LINE = 1;
    private static final int ROUND = 2;

    private final int type;

    private final int thickness;

    private final int color;

    private final int arcWidth;

    private final int arcHeight;

    private Border(int type, int thickness, int color, int arcWidth, int arcHeight) {
        this.type = type;
        this.thickness = thickness;
        this.color = color;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    /**
     * @return a border that draws nothing
     */
    public static Border createEmpty() {
        return new Border(EMPTY, 0, 0, 0, 0);
    }

    /**
     * @return a rectangle of the given thickness and colour
     */
    public static Border createLineBorder(int thickness, int color) {
        return new Border(LINE, thickness, color, 0, 0);
    }

    /**
     * @return a one pixel rectangle with round corners
     */
    public static Border createRoundBorder(int arcWidth, int arcHeight, int color) {
        return new Border(ROUND, 1, color, arcWidth, arcHeight);
    }

    /**
     * Paints the border inside the given bounds.
     */
    public void paint(Graphics g, int x, int y, int width, int height) {
        // LWUIT's Border.paint is given the component and reads its bounds from it; this stub is
        // given the bounds as arguments.
        if (type == EMPTY || width <= 0 || height <= 0) {
            return;
        }
        g.setColor(color);
        if (type == ROUND) {
            g.drawRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
        } else {
            for (int i = 0; i < thickness; i++) {
                g.drawRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i);
            }
        }
    }
}
