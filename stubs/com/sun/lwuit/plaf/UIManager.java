/*
 * Stand-in for LWUIT's com.sun.lwuit.plaf.UIManager: keeps shared styles by component id
 * ("Scroll", "ScrollThumb"); the stand-in only stores them.
 */
package com.sun.lwuit.plaf;

import java.util.Hashtable;

/**
 * Shared styles by id.
 */
public class UIManager {

    private static UIManager instance;

    private final Hashtable styles = new Hashtable();

    private UIManager() {
    }

    public static synchronized UIManager getInstance() {
        if (instance == null) {
            instance = new UIManager();
        }
        return instance;
    }

    /**
     * @param id the component id
     * @return a copy of the style stored for the id, or a new default style; never null
     */
    public Style getComponentStyle(String id) {
        Style s = (Style) styles.get(id);
        return (s == null) ? new Style() : s.copy();
    }

    /**
     * Stores a copy of a style for the id.
     */
    public void setComponentStyle(String id, Style style) {
        styles.put(id, style.copy());
    }
}
