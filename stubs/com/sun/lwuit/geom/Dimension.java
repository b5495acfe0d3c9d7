/*
 * Stand-in for LWUIT's com.sun.lwuit.geom.Dimension: a mutable width/height pair, as used by the
 * project for preferred sizes and by the stand-in's layouts.
 */
package com.sun.lwuit.geom;

/**
 * A width and a height.
 */
public class Dimension {

    private int width;

    private int height;

    /**
     * Creates a dimension.
     *
     * @param width the width
     * @param height the height
     */
    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Creates a copy of another dimension.
     *
     * @param d the dimension to copy
     */
    public Dimension(Dimension d) {
        this(d.width, d.height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
