/*
 * Stand-in for LWUIT's com.sun.lwuit.Component: the base of everything on a form. It keeps the
 * bounds (x and y relative to the parent), the preferred size (set, or computed by
 * calcPreferredSize and cached until something changes), the focus flag, an unselected style and
 * a selected style (an overlay of the unselected one, returned by getStyle() while focused),
 * the vertical scroll offset, and paints itself as background, paint(g), border.
 */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;

/**
 * A visible element of a form.
 */
public class Component {

    public static final int TOP = 0;

    public static final int LEFT = 1;

    public static final int BOTTOM = 2;

    public static final int RIGHT = 3;

    public static final int CENTER = 4;

    /** Grows with every change that may alter a preferred size. */
    static int sizeStamp;

    /** Grows with every other change that needs the form laid out or painted again. */
    static int posStamp;

    /** True while a form lays out its tree; the layouts' bound changes then count as no change. */
    static boolean layingOut;

    Container parent;

    boolean initialized;

    private int x;

    private int y;

    private int width;

    private int height;

    private int scrollY;

    private boolean focusable;

    private boolean focus;

    private boolean focusPainted = true;

    private boolean enabled = true;

    /**
     * Plain default styles here; LWUIT takes a component's styles from the UIManager theme.
     */
    private final Style unselectedStyle = new Style();

    /**
     * Unset attributes fall back to the unselected style here; in LWUIT the selected style is a
     * separate style from the theme.
     */
    private final Style selectedStyle = new Style(unselectedStyle);

    private final Dimension preferred = new Dimension(0, 0);

    private boolean preferredSet;

    private int userWidth;

    private int userHeight;

    private int calcStamp = -1;

    private int calcKey;

    public Component() {
    }

    /**
     * @return the selected style while the component has focus, else the unselected style
     */
    public Style getStyle() {
        return focus ? selectedStyle : unselectedStyle;
    }

    /**
     * @return the style used while focused; attributes not set on it come from the unselected
     *         style
     */
    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public Style getUnselectedStyle() {
        return unselectedStyle;
    }

    // ---------------------------------------------------------------- preferred size

    /**
     * Fixes the preferred size (the values are copied); calcPreferredSize is no longer used.
     */
    public void setPreferredSize(Dimension d) {
        userWidth = d.getWidth();
        userHeight = d.getHeight();
        preferredSet = true;
        sizeChanged();
    }

    /**
     * @return the preferred size; the same object on every call
     */
    public Dimension getPreferredSize() {
        if (preferredSet) {
            preferred.setWidth(userWidth);
            preferred.setHeight(growHeight(userHeight));
        } else {
            int stamp = cacheStamp();
            int key = cacheKey();
            if (stamp != calcStamp || key != calcKey) {
                Dimension d = calcPreferredSize();
                calcStamp = stamp;
                calcKey = key;
                preferred.setWidth(d.getWidth());
                preferred.setHeight(d.getHeight());
            }
        }
        return preferred;
    }

    /**
     * Fixes the preferred width; the height is fixed at its present value.
     */
    public void setPreferredW(int preferredW) {
        setPreferredSize(new Dimension(preferredW, getPreferredH()));
    }

    /**
     * Fixes the preferred height; the width is fixed at its present value.
     */
    public void setPreferredH(int preferredH) {
        setPreferredSize(new Dimension(getPreferredW(), preferredH));
    }

    public int getPreferredW() {
        return getPreferredSize().getWidth();
    }

    public int getPreferredH() {
        return getPreferredSize().getHeight();
    }

    /**
     * Computes the preferred size when none was set; the default is the padding.
     */
    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        return new Dimension(s.getPadding(LEFT) + s.getPadding(RIGHT),
                s.getPadding(TOP) + s.getPadding(BOTTOM));
    }

    /** Lets a subclass grow a set preferred height (TextArea growing by content). */
    int growHeight(int h) {
        return h;
    }

    /** A subclass value on which the computed preferred size depends besides the stamps. */
    int cacheKey() {
        return 0;
    }

    boolean isPreferredSizeSet() {
        return preferredSet;
    }

    int getUserWidth() {
        return userWidth;
    }

    static int cacheStamp() {
        return sizeStamp + Style.getChangeCount();
    }

    /** Records a change that may alter preferred sizes. */
    static void sizeChanged() {
        sizeStamp++;
        Display.wake();
    }

    /** Records a change of position or size. */
    static void moved() {
        if (!layingOut) {
            posStamp++;
            Display.wake();
        }
    }

    // ---------------------------------------------------------------- bounds

    public void setSize(Dimension d) {
        width = d.getWidth();
        height = d.getHeight();
        moved();
    }

    public void setWidth(int width) {
        this.width = width;
        moved();
    }

    public void setHeight(int height) {
        this.height = height;
        moved();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * @param x the left edge, relative to the parent
     */
    public void setX(int x) {
        this.x = x;
        moved();
    }

    /**
     * @param y the top edge, relative to the parent
     */
    public void setY(int y) {
        this.y = y;
        moved();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * @return the left edge on the screen
     */
    public int getAbsoluteX() {
        int ax = x;
        for (Container p = parent; p != null; p = p.parent) {
            ax += p.getX();
        }
        return ax;
    }

    /**
     * @return the top edge on the screen, the scrolling of the parents included
     */
    public int getAbsoluteY() {
        int ay = y;
        for (Container p = parent; p != null; p = p.parent) {
            ay += p.getY() - p.getScrollY();
        }
        return ay;
    }

    /**
     * @return true if the screen point is inside this component's bounds
     */
    public boolean contains(int px, int py) {
        int ax = getAbsoluteX();
        int ay = getAbsoluteY();
        return px >= ax && px < ax + width && py >= ay && py < ay + height;
    }

    void setBoundsInternal(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // ---------------------------------------------------------------- scrolling

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
        repaintInternal();
    }

    void setScrollYInternal(int scrollY) {
        this.scrollY = scrollY;
    }

    // ---------------------------------------------------------------- focus and state

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isFocusable() {
        return focusable;
    }

    /**
     * Only sets the focus flag; no focus callbacks.
     */
    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean hasFocus() {
        return focus;
    }

    void setFocusInternal(boolean focus) {
        this.focus = focus;
    }

    /**
     * Makes this the focused component of its form and scrolls it into view; does nothing when
     * the component is not on a form.
     */
    public void requestFocus() {
        Form f = getComponentForm();
        if (f != null) {
            f.setFocused(this);
            f.scrollComponentToVisible(this);
        }
    }

    /**
     * @param focusPainted false to paint the component with its unselected style even while
     *        focused
     */
    public void setFocusPainted(boolean focusPainted) {
        this.focusPainted = focusPainted;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Called after this component gained the focus (hasFocus() is already true).
     */
    protected void focusGained() {
    }

    /**
     * Called after this component lost the focus (hasFocus() is already false).
     */
    protected void focusLost() {
    }

    // ---------------------------------------------------------------- tree

    public Container getParent() {
        return parent;
    }

    /**
     * @return the form this component is on, or null
     */
    public Form getComponentForm() {
        Component c = this;
        while (c.parent != null) {
            c = c.parent;
        }
        return (c instanceof Form) ? (Form) c : null;
    }

    /**
     * Called once when the component becomes part of a form that is (or has been) shown.
     */
    protected void initComponent() {
    }

    /**
     * Called by the form about every 50 ms while registered with registerAnimated and the form
     * is current.
     *
     * @return true when the component must be painted again
     */
    public boolean animate() {
        return false;
    }

    // ---------------------------------------------------------------- events

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    // ---------------------------------------------------------------- painting

    /**
     * Asks for this component to be painted again.
     */
    public void repaint() {
        repaintInternal();
    }

    void repaintInternal() {
        Display.getInstance().repaintComponent(this);
    }

    /**
     * Paints the content. The graphics origin is the parent's (scrolled) top left corner, so the
     * component occupies getX(), getY(), getWidth(), getHeight().
     */
    public void paint(Graphics g) {
    }

    /**
     * @return the style the component is painted with
     */
    Style getPaintStyle() {
        return (focus && focusPainted) ? selectedStyle : unselectedStyle;
    }

    /**
     * Paints background, content and border, clipped to the bounds.
     */
    void paintComponent(Graphics g) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        if (x >= cx + cw || y >= cy + ch || x + width <= cx || y + height <= cy) {
            return;
        }
        g.clipRect(x, y, width, height);
        try {
            Style s = getPaintStyle();
            if (s.getBgTransparency() != 0) {
                g.fillRect(x, y, width, height, s.getBgColor(), s.getBgTransparency());
            }
            g.drawImage(s.getBgImage(), x, y);
            // No scroll bars are painted here; LWUIT also paints them for a scrollable component.
            paint(g);
            Border b = s.getBorder();
            if (b != null) {
                b.paint(g, x, y, width, height);
            }
        } finally {
            g.setClip(cx, cy, cw, ch);
        }
    }
}
