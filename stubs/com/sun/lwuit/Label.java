/*
 * Stand-in for LWUIT's com.sun.lwuit.Label: one line of text (null allowed) with an optional
 * icon before it, aligned LEFT, CENTER or RIGHT and centred vertically inside the padding.
 */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

/**
 * A text and/or an icon.
 */
public class Label extends Component {

    /** Space between the icon and the text. */
    private static final int GAP = 2;

    private String text = "";

    private Image icon;

    private int alignment = LEFT;

    public Label() {
    }

    /**
     * @param text the text; null is kept as null and shows nothing
     */
    public void setText(String text) {
        this.text = text;
        sizeChanged();
    }

    public String getText() {
        return text;
    }

    /**
     * @param icon the icon, or null for none
     */
    public void setIcon(Image icon) {
        Image old = this.icon;
        this.icon = icon;
        if (old == null || icon == null || old.getWidth() != icon.getWidth()
                || old.getHeight() != icon.getHeight()) {
            sizeChanged();
        } else {
            repaintInternal();
        }
    }

    /**
     * @param alignment LEFT, CENTER or RIGHT
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        moved();
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        Font f = s.getFont();
        String t = (text == null) ? "" : text;
        int w = f.stringWidth(t);
        int h = (t.length() > 0 || icon == null) ? f.getHeight() : 0;
        if (icon != null) {
            w += icon.getWidth() + (t.length() > 0 ? GAP : 0);
            h = Math.max(h, icon.getHeight());
        }
        return new Dimension(w + s.getPadding(LEFT) + s.getPadding(RIGHT),
                h + s.getPadding(TOP) + s.getPadding(BOTTOM));
    }

    public void paint(Graphics g) {
        Style s = getPaintStyle();
        Font f = s.getFont();
        String t = (text == null) ? "" : text;
        int left = getX() + s.getPadding(LEFT);
        int top = getY() + s.getPadding(TOP);
        int width = getWidth() - s.getPadding(LEFT) - s.getPadding(RIGHT);
        int height = getHeight() - s.getPadding(TOP) - s.getPadding(BOTTOM);
        int iconW = (icon == null) ? 0 : icon.getWidth();
        int gap = (icon != null && t.length() > 0) ? GAP : 0;
        int total = iconW + gap + f.stringWidth(t);
        int x = left;
        if (alignment == CENTER) {
            x = left + (width - total) / 2;
        } else if (alignment == RIGHT) {
            x = left + width - total;
        }
        if (icon != null) {
            // The icon is always left of the text here, while LWUIT's Label can put it on any side
            // with setTextPosition.
            g.drawImage(icon, x, top + (height - icon.getHeight()) / 2);
        }
        if (t.length() > 0) {
            g.setColor(s.getFgColor());
            g.setFont(f);
            g.drawString(t, x + iconW + gap, top + (height - f.getHeight()) / 2);
        }
    }
}
