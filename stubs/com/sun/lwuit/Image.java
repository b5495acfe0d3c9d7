/*
 * Stand-in for LWUIT's com.sun.lwuit.Image: wraps an lcdui Image; decodes streams, and makes new
 * scaled, cut out and alpha-changed copies from the pixels (getRGB / createRGBImage).
 */
package com.sun.lwuit;

import java.io.IOException;
import java.io.InputStream;

/**
 * An immutable picture.
 */
public class Image {

    private final javax.microedition.lcdui.Image image;

    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /**
     * Decodes an image (PNG, or any format the phone reads) from a stream.
     *
     * @param in the stream; null gives an IOException
     * @return the image
     * @throws IOException when the stream is null or the data cannot be decoded
     */
    public static Image createImage(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("No image stream");
        }
        try {
            return new Image(javax.microedition.lcdui.Image.createImage(in));
        } catch (RuntimeException e) {
            throw new IOException("Cannot decode image: " + e);
        }
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Makes a copy resized to the given size (nearest pixel).
     *
     * @param width new width
     * @param height new height
     * @return the new image; this one is unchanged
     */
    public Image scaled(int width, int height) {
        int w = getWidth();
        int h = getHeight();
        int[] src = getPixels();
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = (y * h / height) * w;
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[row + x * w / width];
            }
        }
        return fromPixels(dst, width, height);
    }

    /**
     * Copies a part of the image. Pixels outside this image stay transparent.
     *
     * @param x left edge of the part
     * @param y top edge of the part
     * @param width width of the part
     * @param height height of the part
     * @param processAlpha kept for the signature; the alpha channel is always copied
     * @return the new image
     */
    public Image subImage(int x, int y, int width, int height, boolean processAlpha) {
        int[] dst = new int[width * height];
        int x0 = Math.max(x, 0);
        int y0 = Math.max(y, 0);
        int x1 = Math.min(x + width, getWidth());
        int y1 = Math.min(y + height, getHeight());
        if (x1 > x0 && y1 > y0) {
            int[] row = new int[x1 - x0];
            for (int sy = y0; sy < y1; sy++) {
                image.getRGB(row, 0, row.length, x0, sy, row.length, 1);
                System.arraycopy(row, 0, dst, (sy - y) * width + (x0 - x), row.length);
            }
        }
        return fromPixels(dst, width, height);
    }

    /**
     * Makes a copy whose visible pixels get the given alpha; fully transparent pixels stay so.
     *
     * @param alpha the new alpha, read unsigned (0..255)
     * @return the new image
     */
    public Image modifyAlpha(byte alpha) {
        int a = (alpha & 0xFF) << 24;
        int[] px = getPixels();
        for (int i = 0; i < px.length; i++) {
            if ((px[i] & 0xFF000000) != 0) {
                px[i] = (px[i] & 0x00FFFFFF) | a;
            }
        }
        return fromPixels(px, getWidth(), getHeight());
    }

    javax.microedition.lcdui.Image getNativeImage() {
        return image;
    }

    private int[] getPixels() {
        int w = getWidth();
        int[] px = new int[w * getHeight()];
        image.getRGB(px, 0, w, 0, 0, w, getHeight());
        return px;
    }

    private static Image fromPixels(int[] px, int w, int h) {
        return new Image(javax.microedition.lcdui.Image.createRGBImage(px, w, h, true));
    }
}
