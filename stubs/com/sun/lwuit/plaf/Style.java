/*
 * Stand-in for LWUIT's com.sun.lwuit.plaf.Style: the look of a component (colours, background
 * transparency and image, font, margins, padding, border). A style made with Style(Style) is an
 * overlay of another one: each attribute set on it wins, any other is read from the base. The
 * stand-in's components use that for the selected (focused) style over the unselected one.
 */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;
import com.sun.lwuit.Image;

/**
 * Visual attributes of a component.
 */
public class Style {

    private static final int FG_COLOR = 1;
    private static final int BG_COLOR = 2;
    private static final int TRANSPARENCY = 4;
    private static final int BG_IMAGE = 8;
    private static final int FONT = 16;
    private static final int BORDER = 32;
    /** Bits 6..9: margin of side 0..3; bits 10..13: padding of side 0..3. */
    private static final int MARGIN = 64;
    private static final int PADDING = 1024;

    /** Counts every change of any style, so that the screen is laid out and painted again. */
    private static int changes;

    private final Style base;

    private int setBits;

    private int fgColor = 0x000000;

    private int bgColor = 0xFFFFFF;

    private int bgTransparency = 0;

    private Image bgImage;

    private Font font;

    private Border border;

    private final int[] margin = new int[4];

    private final int[] padding = new int[4];

    /**
     * Creates a style with the defaults: black text, a transparent white background, the
     * default font, no margins, padding or border.
     */
    public Style() {
        this.base = null;
    }

    /**
     * Creates an overlay of another style: attributes not set on the new style are read from
     * the base, so later changes of the base show through.
     *
     * @param base the style read for attributes never set on this one
     */
    public Style(Style base) {
        // LWUIT's Style(Style) copies every attribute at once; this stub reads each attribute
        // never set here from the base on every call.
        this.base = base;
    }

    /**
     * @return a count that grows with every change of any style
     */
    public static int getChangeCount() {
        return changes;
    }

    /**
     * @return an independent copy holding the values this style shows now
     */
    Style copy() {
        Style s = new Style();
        s.fgColor = getFgColor();
        s.bgColor = getBgColor();
        s.bgTransparency = getBgTransparency();
        s.bgImage = getBgImage();
        s.font = own(FONT) ? font : base.getFont();
        s.border = getBorder();
        for (int i = 0; i < 4; i++) {
            s.margin[i] = getMargin(i);
            s.padding[i] = getPadding(i);
        }
        return s;
    }

    private boolean own(int bit) {
        return base == null || (setBits & bit) != 0;
    }

    private void mark(int bit) {
        setBits |= bit;
        changes++;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
        mark(FG_COLOR);
    }

    public int getFgColor() {
        return own(FG_COLOR) ? fgColor : base.getFgColor();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        mark(BG_COLOR);
    }

    public int getBgColor() {
        return own(BG_COLOR) ? bgColor : base.getBgColor();
    }

    /**
     * Sets the opacity of the background colour fill only (the background image is always
     * drawn).
     *
     * @param transparency 0 (not drawn) to 255 (opaque)
     */
    public void setBgTransparency(int transparency) {
        this.bgTransparency = transparency & 0xFF;
        mark(TRANSPARENCY);
    }

    public int getBgTransparency() {
        return own(TRANSPARENCY) ? bgTransparency : base.getBgTransparency();
    }

    /**
     * @param bgImage the background image, drawn at its own size at the top left corner; null
     *        for none
     */
    public void setBgImage(Image bgImage) {
        this.bgImage = bgImage;
        mark(BG_IMAGE);
    }

    public Image getBgImage() {
        return own(BG_IMAGE) ? bgImage : base.getBgImage();
    }

    /**
     * @param font the font; null means the default font
     */
    public void setFont(Font font) {
        this.font = font;
        mark(FONT);
    }

    /**
     * @return the font, never null
     */
    public Font getFont() {
        Font f = own(FONT) ? font : base.getFont();
        return (f == null) ? Font.getDefaultFont() : f;
    }

    public void setBorder(Border border) {
        this.border = border;
        mark(BORDER);
    }

    public Border getBorder() {
        return own(BORDER) ? border : base.getBorder();
    }

    /**
     * Sets the four margins.
     */
    public void setMargin(int top, int bottom, int left, int right) {
        setMargin(0, top);
        setMargin(2, bottom);
        setMargin(1, left);
        setMargin(3, right);
    }

    /**
     * Sets one margin.
     *
     * @param orientation Component.TOP (0), LEFT (1), BOTTOM (2) or RIGHT (3)
     * @param gap the margin in pixels
     */
    public void setMargin(int orientation, int gap) {
        margin[orientation] = gap;
        mark(MARGIN << orientation);
    }

    /**
     * @param orientation Component.TOP, LEFT, BOTTOM or RIGHT
     * @return the margin on that side
     */
    public int getMargin(int orientation) {
        return own(MARGIN << orientation) ? margin[orientation] : base.getMargin(orientation);
    }

    /**
     * Sets the four paddings.
     */
    public void setPadding(int top, int bottom, int left, int right) {
        setPadding(0, top);
        setPadding(2, bottom);
        setPadding(1, left);
        setPadding(3, right);
    }

    /**
     * Sets one padding.
     *
     * @param orientation Component.TOP (0), LEFT (1), BOTTOM (2) or RIGHT (3)
     * @param gap the padding in pixels
     */
    public void setPadding(int orientation, int gap) {
        padding[orientation] = gap;
        mark(PADDING << orientation);
    }

    /**
     * @param orientation Component.TOP, LEFT, BOTTOM or RIGHT
     * @return the padding on that side
     */
    public int getPadding(int orientation) {
        return own(PADDING << orientation) ? padding[orientation] : base.getPadding(orientation);
    }
}
