// Stand-in for the Nokia UI API's com.nokia.mid.ui.DirectUtils, which MicroEmulator lacks: makes
// mutable lcdui images that keep transparency. MIDP's mutable images are opaque, and so are
// MicroEmulator's (an RGB java.awt.image.BufferedImage in its J2SEMutableImage); this gives such
// an image an ARGB buffer instead, so that lcdui drawing on it and drawing it keep the alpha.
// (A subclass of J2SEMutableImage will not do: MicroEmulator would load a second copy of that
// class for the MIDlet, one that its Graphics cannot draw.)
package com.nokia.mid.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

/**
 * Image utilities beyond MIDP.
 */
public class DirectUtils {

    private DirectUtils() {
    }

    /**
     * Creates a mutable image filled with one colour; its alpha is kept, so 0 gives a fully
     * transparent image to draw on.
     *
     * @param width the width
     * @param height the height
     * @param argb the fill colour, 0xAARRGGBB
     * @return the image
     */
    public static Image createImage(int width, int height, int argb) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Image size must be positive");
        }
        Image image = Image.createImage(width, height);
        BufferedImage pixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = pixels.createGraphics();
        g.setComposite(AlphaComposite.Src);
        g.setColor(new Color(argb, true));
        g.fillRect(0, 0, width, height);
        g.dispose();
        try {
            Field buffer = image.getClass().getDeclaredField("img");
            buffer.setAccessible(true);
            buffer.set(image, pixels);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot give the image an alpha channel: " + e);
        }
        return image;
    }
}
