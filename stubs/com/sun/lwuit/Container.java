/*
 * Stand-in for LWUIT's com.sun.lwuit.Container: a component holding children that its layout
 * places (a vertical box by default). Adding, removing and looking up children, deep containment,
 * hit testing, vertical scrolling of its content, and painting the children clipped to itself.
 * The add/remove methods never call one another, so project overrides are not re-entered.
 */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

/**
 * A component that holds other components.
 */
public class Container extends Component {

    private final Vector children = new Vector();

    private Layout layout;

    private boolean scrollableY;

    /**
     * Creates a container whose children are stacked vertically.
     */
    public Container() {
        // A vertical box here; LWUIT's no-argument Container uses FlowLayout.
        this(new BoxLayout(BoxLayout.Y_AXIS));
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    // ---------------------------------------------------------------- children

    public void addComponent(Component cmp) {
        insert(children.size(), null, cmp);
    }

    public void addComponent(int index, Component cmp) {
        insert(index, null, cmp);
    }

    /**
     * @param constraints the layout constraint, e.g. BorderLayout.CENTER
     */
    public void addComponent(Object constraints, Component cmp) {
        insert(children.size(), constraints, cmp);
    }

    /**
     * Adds a child. A component that already has a parent is moved here; null is ignored. The
     * child is initialised when this container is on a shown form.
     */
    private void insert(int index, Object constraints, Component cmp) {
        if (cmp == null || cmp == this) {
            return;
        }
        // Moves the component here; LWUIT throws IllegalArgumentException when the component
        // already has a parent.
        if (cmp.parent != null) {
            cmp.parent.detach(cmp);
        }
        if (index < 0) {
            index = 0;
        }
        if (index > children.size()) {
            index = children.size();
        }
        children.insertElementAt(cmp, index);
        cmp.parent = this;
        layout.addLayoutComponent(constraints, cmp, this);
        sizeChanged();
        if (initialized) {
            initTree(cmp);
        }
    }

    /**
     * Removes a child; a component that is not a child is ignored.
     */
    public void removeComponent(Component cmp) {
        if (cmp != null && cmp.parent == this) {
            detach(cmp);
        }
    }

    public void removeAll() {
        while (!children.isEmpty()) {
            detach((Component) children.lastElement());
        }
    }

    private void detach(Component cmp) {
        children.removeElement(cmp);
        cmp.parent = null;
        layout.removeLayoutComponent(cmp);
        deinitTree(cmp);
        sizeChanged();
    }

    public int getComponentCount() {
        return children.size();
    }

    public Component getComponentAt(int index) {
        return (Component) children.elementAt(index);
    }

    /**
     * @return the index of the child, or -1 (also for null)
     */
    public int getComponentIndex(Component cmp) {
        return (cmp == null) ? -1 : children.indexOf(cmp);
    }

    /**
     * @return true if the component is a child of this container or of any container inside it
     */
    public boolean contains(Component cmp) {
        for (Container p = (cmp == null) ? null : cmp.parent; p != null; p = p.parent) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the deepest component whose bounds hold the screen point, or this container
     */
    public Component getComponentAt(int x, int y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Component c = (Component) children.elementAt(i);
            if (c.contains(x, y)) {
                if (c instanceof Container) {
                    return ((Container) c).getComponentAt(x, y);
                }
                return c;
            }
        }
        return this;
    }

    static void initTree(Component c) {
        if (!c.initialized) {
            c.initialized = true;
            c.initComponent();
        }
        if (c instanceof Container) {
            Vector kids = ((Container) c).children;
            Object[] copy = new Object[kids.size()];
            kids.copyInto(copy);
            for (int i = 0; i < copy.length; i++) {
                if (((Component) copy[i]).parent == c) {
                    initTree((Component) copy[i]);
                }
            }
        }
    }

    static void deinitTree(Component c) {
        c.initialized = false;
        if (c instanceof Container) {
            Vector kids = ((Container) c).children;
            for (int i = 0; i < kids.size(); i++) {
                deinitTree((Component) kids.elementAt(i));
            }
        }
    }

    /**
     * Adds this container's descendants to the list, each before its own children.
     */
    void collect(Vector out) {
        for (int i = 0; i < children.size(); i++) {
            Component c = (Component) children.elementAt(i);
            out.addElement(c);
            if (c instanceof Container) {
                ((Container) c).collect(out);
            }
        }
    }

    // ---------------------------------------------------------------- layout

    public void setLayout(Layout layout) {
        this.layout = layout;
        sizeChanged();
    }

    public Layout getLayout() {
        return layout;
    }

    /**
     * @param scrollable true to let the content scroll vertically
     */
    public void setScrollable(boolean scrollable) {
        this.scrollableY = scrollable;
    }

    public void setScrollableY(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    public boolean isScrollableY() {
        return scrollableY;
    }

    protected Dimension calcPreferredSize() {
        return layout.getPreferredSize(this);
    }

    /**
     * Computes the preferred sizes again, lays out the form (or this container when it is on
     * none) and paints it again.
     */
    public void revalidate() {
        sizeChanged();
        Form f = getComponentForm();
        if (f == null) {
            if (getWidth() <= 0 || getHeight() <= 0) {
                setBoundsInternal(getX(), getY(), getPreferredW(), getPreferredH());
            }
            boolean nested = layingOut;
            layingOut = true;
            try {
                doLayout();
            } finally {
                layingOut = nested;
            }
        } else if (Display.getInstance().isEdt()) {
            f.layoutNow();
            f.repaintInternal();
        }
    }

    /**
     * Lays out the children, then their own children.
     */
    void doLayout() {
        layout.layoutContainer(this);
        for (int i = 0; i < children.size(); i++) {
            Object c = children.elementAt(i);
            if (c instanceof Container) {
                ((Container) c).doLayout();
            }
        }
        int max = getMaxScrollY();
        if (getScrollY() > max) {
            setScrollYInternal(max);
        }
    }

    /**
     * @return how far the content can scroll down (0 when it fits or does not scroll)
     */
    int getMaxScrollY() {
        if (!scrollableY) {
            return 0;
        }
        return Math.max(0, layout.getPreferredSize(this).getHeight() - getHeight());
    }

    // ---------------------------------------------------------------- painting

    /**
     * Paints the children, moved by the scroll offset and clipped to this container.
     */
    public void paint(Graphics g) {
        int tx = getX();
        int ty = getY() - getScrollY();
        g.translate(tx, ty);
        try {
            for (int i = 0; i < children.size(); i++) {
                ((Component) children.elementAt(i)).paintComponent(g);
            }
        } finally {
            g.translate(-tx, -ty);
        }
    }
}
