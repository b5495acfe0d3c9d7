package com.sonyericsson.fifa.view.components;

import com.sonyericsson.fifa.utils.AlignComponent;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.plaf.Style;

/**
 * Fifa TextArea whose lines are drawn horizontally centred, as used for the
 * welcome text and the dialog messages.
 *
 */
public class FifaTextAreaCentered extends FifaTextArea {

    /**
     * Draws every wrapped line centred in the width inside the padding, in the
     * style's font and foreground colour, scrolled by getScrollY().
     */
    public void paint(Graphics g) {
        Style style = getStyle();
        Font font = style.getFont();
        int left = getX() + style.getPadding(LEFT);
        int width = getWidth() - style.getPadding(LEFT) - style.getPadding(RIGHT);
        // Subtracting the scroll moves every line up. All lines are drawn, including those
        // scrolled out of view.
        int top = getY() + style.getPadding(TOP) - getScrollY();
        // getRowsGap() adds the space between consecutive lines.
        int lineHeight = font.getHeight() + getRowsGap();

        g.setColor(style.getFgColor());
        g.setFont(font);
        int lines = getLines();
        for (int i = 0; i < lines; i++) {
            String line = getTextAt(i);
            // Each line is centred on its own width, so lines of different lengths share the
            // centre at left + width / 2.
            int x = AlignComponent.horizontalAlign(font.stringWidth(line),
                    AlignComponent.CENTER, left + width / 2);
            g.drawString(line, x, top + i * lineHeight);
        }
    }
}
