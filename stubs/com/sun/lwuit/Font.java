/*
 * Stand-in for LWUIT's com.sun.lwuit.Font: wraps an lcdui system font (face, style and size use
 * the lcdui constant values) and measures text with it.
 */
package com.sun.lwuit;

/**
 * A system font.
 */
public class Font {

    public static final int FACE_SYSTEM = javax.microedition.lcdui.Font.FACE_SYSTEM;

    public static final int STYLE_BOLD = javax.microedition.lcdui.Font.STYLE_BOLD;

    public static final int SIZE_LARGE = javax.microedition.lcdui.Font.SIZE_LARGE;

    private static Font defaultFont;

    private final javax.microedition.lcdui.Font font;

    private Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    /**
     * Gets the lcdui system font for the given lcdui face, style and size values.
     *
     * @param face lcdui face (FACE_SYSTEM, FACE_MONOSPACE, FACE_PROPORTIONAL)
     * @param style lcdui style bits (STYLE_PLAIN, STYLE_BOLD, STYLE_ITALIC)
     * @param size lcdui size (SIZE_SMALL, SIZE_MEDIUM, SIZE_LARGE)
     * @return the font
     */
    public static Font createSystemFont(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }

    /**
     * @return the phone's default font, used wherever a style names no font
     */
    public static Font getDefaultFont() {
        if (defaultFont == null) {
            defaultFont = new Font(javax.microedition.lcdui.Font.getDefaultFont());
        }
        return defaultFont;
    }

    /**
     * @param s the text, null counts as empty
     * @return the width of the text in pixels
     */
    public int stringWidth(String s) {
        if (s == null || s.length() == 0) {
            return 0;
        }
        return font.stringWidth(s);
    }

    /**
     * @return the height of a text line in pixels
     */
    public int getHeight() {
        return font.getHeight();
    }

    javax.microedition.lcdui.Font getNativeFont() {
        return font;
    }
}
