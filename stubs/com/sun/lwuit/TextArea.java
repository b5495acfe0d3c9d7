/*
 * Stand-in for LWUIT's com.sun.lwuit.TextArea: read-only multi-line text, wrapped at spaces (and
 * at line breaks) to the width inside its padding. Its preferred height is the given rows, or
 * every line when it grows by content; the up and down keys scroll the text (getScrollY) one
 * line at a time while there is more to see.
 */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

/**
 * Wrapped text.
 */
public class TextArea extends Component {

    private String text = "";

    private int rows = 1;

    private int rowsGap = 2;

    private boolean growByContent;

    private boolean editable = true;

    private Vector lines;

    private String linesText;

    private Font linesFont;

    private int linesWidth = -1;

    /**
     * Creates an empty, focusable text area of one row.
     */
    public TextArea() {
        super.setFocusable(true);
    }

    /**
     * @param text the text; line breaks start new rows
     */
    public void setText(String text) {
        this.text = text;
        setScrollYInternal(0);
        sizeChanged();
    }

    /**
     * @param rows the number of rows shown without growing
     */
    public void setRows(int rows) {
        this.rows = rows;
        sizeChanged();
    }

    /**
     * @param editable kept as a flag; the stand-in's text areas are read-only
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * @param growByContent true to make the preferred height hold every line
     */
    public void setGrowByContent(boolean growByContent) {
        this.growByContent = growByContent;
        sizeChanged();
    }

    /**
     * @return the gap in pixels between two rows
     */
    public int getRowsGap() {
        return rowsGap;
    }

    /**
     * @return the number of wrapped lines of the text at the present width
     */
    public int getLines() {
        return getWrapped().size();
    }

    /**
     * @param line a line index, 0 to getLines() - 1
     * @return the text of that wrapped line
     */
    public String getTextAt(int line) {
        return (String) getWrapped().elementAt(line);
    }

    /**
     * Scrolls by a line: down (-2) while text is hidden below, up (-1) while above.
     */
    public void keyPressed(int keyCode) {
        // Raw key codes are compared here, while LWUIT's TextArea maps a key code to a game action
        // (UP, DOWN) through Display.
        if (keyCode != -1 && keyCode != -2) {
            return;
        }
        Style s = getStyle();
        int lineH = getLineHeight();
        int visible = getHeight() - s.getPadding(TOP) - s.getPadding(BOTTOM);
        int max = Math.max(0, getLines() * lineH - visible);
        int y = getScrollY() + ((keyCode == -2) ? lineH : -lineH);
        y = Math.max(0, Math.min(y, max));
        if (y != getScrollY()) {
            setScrollY(y);
        }
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        int shown = growByContent ? Math.max(rows, getLines()) : rows;
        return new Dimension(getDefaultWidth(),
                shown * getLineHeight() + s.getPadding(TOP) + s.getPadding(BOTTOM));
    }

    int growHeight(int h) {
        if (!growByContent) {
            return h;
        }
        Style s = getStyle();
        return Math.max(h, getLines() * getLineHeight() + s.getPadding(TOP)
                + s.getPadding(BOTTOM));
    }

    int cacheKey() {
        return getWrapWidth();
    }

    public void paint(Graphics g) {
        Style s = getPaintStyle();
        Font f = s.getFont();
        int top = getY() + s.getPadding(TOP);
        int inner = getHeight() - s.getPadding(TOP) - s.getPadding(BOTTOM);
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(getX(), top, getWidth(), inner);
        g.setColor(s.getFgColor());
        g.setFont(f);
        int lineH = getLineHeight();
        int count = getLines();
        for (int i = 0; i < count; i++) {
            int y = top - getScrollY() + i * lineH;
            if (y + lineH >= top && y < top + inner) {
                g.drawString(getTextAt(i), getX() + s.getPadding(LEFT), y);
            }
        }
        g.setClip(cx, cy, cw, ch);
    }

    private int getLineHeight() {
        return getStyle().getFont().getHeight() + rowsGap;
    }

    /**
     * @return the width a text area takes when it is given none: the screen less its margins
     */
    private int getDefaultWidth() {
        Style s = getStyle();
        return Math.max(0, Display.getInstance().getDisplayWidth() - s.getMargin(LEFT)
                - s.getMargin(RIGHT));
    }

    private int getWrapWidth() {
        int w = getWidth();
        if (w <= 0) {
            w = isPreferredSizeSet() ? getUserWidth() : getDefaultWidth();
        }
        Style s = getStyle();
        return w - s.getPadding(LEFT) - s.getPadding(RIGHT);
    }

    private Vector getWrapped() {
        Font f = getStyle().getFont();
        int w = getWrapWidth();
        String t = (text == null) ? "" : text;
        if (lines == null || w != linesWidth || f != linesFont || !t.equals(linesText)) {
            lines = wrap(t, f, w);
            linesText = t;
            linesFont = f;
            linesWidth = w;
        }
        return lines;
    }

    private static Vector wrap(String t, Font f, int width) {
        Vector out = new Vector();
        int start = 0;
        while (start <= t.length() && t.length() > 0) {
            int end = t.indexOf('\n', start);
            if (end < 0) {
                end = t.length();
            }
            String para = t.substring(start, end);
            if (para.endsWith("\r")) {
                para = para.substring(0, para.length() - 1);
            }
            wrapParagraph(para, f, width, out);
            start = end + 1;
        }
        return out;
    }

    private static void wrapParagraph(String p, Font f, int width, Vector out) {
        if (width <= 0 || f.stringWidth(p) <= width) {
            out.addElement(p);
            return;
        }
        String line = "";
        int i = 0;
        while (i < p.length()) {
            int sp = p.indexOf(' ', i);
            String word = (sp < 0) ? p.substring(i) : p.substring(i, sp);
            i = (sp < 0) ? p.length() : sp + 1;
            String candidate = (line.length() == 0) ? word : line + " " + word;
            if (f.stringWidth(candidate) <= width) {
                line = candidate;
                continue;
            }
            if (line.length() > 0) {
                out.addElement(line);
            }
            // A word wider than the line is cut where it no longer fits.
            while (f.stringWidth(word) > width && word.length() > 1) {
                int n = word.length() - 1;
                while (n > 1 && f.stringWidth(word.substring(0, n)) > width) {
                    n--;
                }
                out.addElement(word.substring(0, n));
                word = word.substring(n);
            }
            line = word;
        }
        if (line.length() > 0) {
            out.addElement(line);
        }
    }
}
