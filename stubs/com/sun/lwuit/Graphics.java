/*
 * Stand-in for LWUIT's com.sun.lwuit.Graphics: the drawing surface handed to paint(Graphics),
 * a thin layer over an lcdui Graphics (colour, font, text, images, rectangles, translation and
 * clipping; translucent fills for the styles' background transparency).
 */
package com.sun.lwuit;

/**
 * Draws on the screen buffer.
 */
public class Graphics {

    private static final int ANCHOR = javax.microedition.lcdui.Graphics.TOP
            | javax.microedition.lcdui.Graphics.LEFT;

    /** Rows drawn per drawRGB call of a translucent fill. */
    private static final int FILL_ROWS = 16;

    private final javax.microedition.lcdui.Graphics g;

    private int[] fillBuffer;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public void setColor(int rgb) {
        g.setColor(rgb & 0xFFFFFF);
    }

    /**
     * @param font the font for drawString; null selects the default font
     */
    public void setFont(Font font) {
        g.setFont(((font == null) ? Font.getDefaultFont() : font).getNativeFont());
    }

    /**
     * Draws a text with its top left corner at x, y.
     */
    public void drawString(String str, int x, int y) {
        if (str != null && str.length() > 0) {
            g.drawString(str, x, y, ANCHOR);
        }
    }

    /**
     * Draws an image with its top left corner at x, y; a null image draws nothing.
     */
    public void drawImage(Image img, int x, int y) {
        if (img != null) {
            g.drawImage(img.getNativeImage(), x, y, ANCHOR);
        }
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }

    public int getClipX() {
        return g.getClipX();
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipWidth() {
        return g.getClipWidth();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public void clipRect(int x, int y, int width, int height) {
        g.clipRect(x, y, width, height);
    }

    /**
     * Fills a rectangle with a colour of the given opacity (0..255), blending over what is there.
     */
    void fillRect(int x, int y, int width, int height, int rgb, int alpha) {
        if (alpha >= 255) {
            setColor(rgb);
            g.fillRect(x, y, width, height);
            return;
        }
        // Only the visible part is filled.
        int cx = Math.max(x, g.getClipX());
        int cy = Math.max(y, g.getClipY());
        int cr = Math.min(x + width, g.getClipX() + g.getClipWidth());
        int cb = Math.min(y + height, g.getClipY() + g.getClipHeight());
        int w = cr - cx;
        if (w <= 0 || cb <= cy) {
            return;
        }
        int argb = (alpha << 24) | (rgb & 0xFFFFFF);
        if (fillBuffer == null || fillBuffer.length < w * FILL_ROWS) {
            fillBuffer = new int[w * FILL_ROWS];
        }
        for (int i = 0; i < w * FILL_ROWS; i++) {
            fillBuffer[i] = argb;
        }
        for (int row = cy; row < cb; row += FILL_ROWS) {
            int rows = Math.min(FILL_ROWS, cb - row);
            g.drawRGB(fillBuffer, 0, w, cx, row, w, rows, true);
        }
    }
}
