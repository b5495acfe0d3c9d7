/*
 * Stand-in for LWUIT's com.sun.lwuit.Form: a full-screen container (content at 0,0, no title or
 * menu bar) that Display shows. It keeps the focused component, moves the focus with the up and
 * down keys in tree order, scrolls components into view, hands keys to the focused component and
 * runs the animations registered with it while it is the current form.
 */
package com.sun.lwuit;

import java.util.Vector;

/**
 * A screen.
 */
public class Form extends Container {

    private Component focused;

    private final Vector animated = new Vector();

    /** Display.version() when this form was last laid out. */
    int layoutVersion = -1;

    public Form() {
    }

    /**
     * Makes this the current form: initialises its components, lays it out, focuses the first
     * focusable component when none has the focus, and paints it. Brings the stand-in's canvas
     * back to the phone screen if another screen was shown.
     */
    public void show() {
        Display.getInstance().setCurrentForm(this);
        initTree(this);
        layoutNow();
        if (getFocusedInTree() == null) {
            Component first = findFocusable(null, true);
            if (first != null) {
                setFocused(first);
                scrollComponentToVisible(first);
            }
        }
        repaintInternal();
    }

    /**
     * Called when the phone shows the screen holding this (current) form.
     */
    protected void showNotify() {
    }

    /**
     * Called when the phone hides the screen holding this (current) form.
     */
    protected void hideNotify() {
    }

    /**
     * Has animate() of the component called about every 50 ms while this form is current.
     */
    public void registerAnimated(Component cmp) {
        if (!animated.contains(cmp)) {
            animated.addElement(cmp);
        }
    }

    public void deregisterAnimated(Component cmp) {
        animated.removeElement(cmp);
    }

    /**
     * Runs the animations of the components that are on this form; repaints those that ask.
     */
    void animateAll() {
        Object[] list = new Object[animated.size()];
        animated.copyInto(list);
        for (int i = 0; i < list.length; i++) {
            Component c = (Component) list[i];
            if (c.getComponentForm() == this && c.animate()) {
                c.repaintInternal();
            }
        }
    }

    // ---------------------------------------------------------------- focus

    /**
     * Gives the focus to a component (focusable or not). The previous one loses it first; the
     * flags are set before focusLost and focusGained run. Nothing but a repaint happens when the
     * component has the focus already.
     */
    public void setFocused(Component cmp) {
        if (cmp != focused) {
            Component old = focused;
            focused = cmp;
            if (old != null) {
                old.setFocusInternal(false);
                old.focusLost();
            }
            if (cmp != null) {
                cmp.setFocusInternal(true);
                cmp.focusGained();
            }
        }
        repaintInternal();
    }

    private Component getFocusedInTree() {
        return (focused != null && contains(focused)) ? focused : null;
    }

    /**
     * @return the next (or previous) focusable, visible component in tree order after the given
     *         one, or the first one when from is null
     */
    private Component findFocusable(Component from, boolean forward) {
        Vector all = new Vector();
        collect(all);
        int i = (from == null) ? -1 : all.indexOf(from);
        if (from == null || i < 0) {
            forward = true;
            i = -1;
        }
        for (i += forward ? 1 : -1; i >= 0 && i < all.size(); i += forward ? 1 : -1) {
            Component c = (Component) all.elementAt(i);
            if (c.isFocusable() && isShowing(c)) {
                return c;
            }
        }
        return null;
    }

    private boolean isShowing(Component c) {
        for (Component p = c; p != null; p = p.parent) {
            if (p.getWidth() <= 0 || p.getHeight() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scrolls every scrolling container around the component so that it is in view.
     */
    public void scrollComponentToVisible(Component c) {
        if (c == null || c.getComponentForm() != this) {
            return;
        }
        ensureLayout();
        int top = c.getY();
        int h = c.getHeight();
        for (Container p = c.parent; p != null; p = p.parent) {
            if (p.isScrollableY()) {
                int sy = p.getScrollY();
                int y = sy;
                if (top < sy) {
                    y = top;
                } else if (top + h > sy + p.getHeight()) {
                    y = Math.min(top, top + h - p.getHeight());
                }
                y = Math.max(0, Math.min(y, p.getMaxScrollY()));
                p.setScrollYInternal(y);
            }
            top = p.getY() + top - p.getScrollY();
        }
        repaintInternal();
    }

    /**
     * Scrolls the nearest container around the component that can still scroll that way by half
     * its height.
     */
    private void scrollFrom(Component c, boolean down) {
        Container p = (c instanceof Container) ? (Container) c : (c == null ? this : c.parent);
        for (; p != null; p = p.parent) {
            int max = p.getMaxScrollY();
            int step = Math.max(1, p.getHeight() / 2);
            int y = Math.max(0, Math.min(max, p.getScrollY() + (down ? step : -step)));
            if (y != p.getScrollY()) {
                p.setScrollYInternal(y);
                repaintInternal();
                return;
            }
        }
    }

    // ---------------------------------------------------------------- layout

    /**
     * Lays out the whole form at the screen size.
     */
    void layoutNow() {
        Display d = Display.getInstance();
        int w = d.getDisplayWidth();
        int h = d.getDisplayHeight();
        if (w <= 0 || h <= 0) {
            w = getPreferredW();
            h = getPreferredH();
        }
        boolean nested = layingOut;
        layingOut = true;
        try {
            sizeStamp++;
            setBoundsInternal(0, 0, w, h);
            doLayout();
        } finally {
            layingOut = nested;
            layoutVersion = Display.version();
        }
    }

    void ensureLayout() {
        if (layoutVersion != Display.version()) {
            layoutNow();
        }
    }

    // ---------------------------------------------------------------- events

    /**
     * Gives the key to the focused component; then, for up (-1) and down (-2), unless the
     * component scrolled its own content, moves the focus to the previous or next focusable
     * component and scrolls it into view, or scrolls on when there is none.
     */
    public void keyPressed(int keyCode) {
        ensureLayout();
        Component f = getFocusedInTree();
        if (f != null) {
            int before = f.getScrollY();
            f.keyPressed(keyCode);
            if (f.getScrollY() != before) {
                return;
            }
        }
        // Up and down are the fixed key codes -1 and -2 in this stub, unlike LWUIT, which decides
        // by the key's game action.
        if (keyCode == -1 || keyCode == -2) {
            boolean down = keyCode == -2;
            f = getFocusedInTree();
            Component next = findFocusable(f, down);
            if (next != null) {
                setFocused(next);
                scrollComponentToVisible(next);
            } else {
                scrollFrom(f, down);
            }
        }
    }

    public void keyReleased(int keyCode) {
        Component f = getFocusedInTree();
        if (f != null) {
            f.keyReleased(keyCode);
        }
    }

    /**
     * A held up or down key acts as pressed again; other keys go to the focused component.
     */
    public void keyRepeated(int keyCode) {
        if (keyCode == -1 || keyCode == -2) {
            keyPressed(keyCode);
        } else {
            Component f = getFocusedInTree();
            if (f != null) {
                f.keyRepeated(keyCode);
            }
        }
    }

    /**
     * Focuses the focusable component under the point (or its nearest focusable parent) and gives
     * it the event.
     */
    public void pointerPressed(int x, int y) {
        Component c = getPointerTarget(x, y);
        if (c != null) {
            if (c.isFocusable()) {
                setFocused(c);
            }
            c.pointerPressed(x, y);
        }
    }

    public void pointerReleased(int x, int y) {
        Component c = getPointerTarget(x, y);
        if (c != null) {
            c.pointerReleased(x, y);
        }
    }

    private Component getPointerTarget(int x, int y) {
        ensureLayout();
        Component hit = getComponentAt(x, y);
        for (Component c = hit; c != null && c != this; c = c.parent) {
            if (c.isFocusable()) {
                return c;
            }
        }
        return (hit == this) ? null : hit;
    }
}
