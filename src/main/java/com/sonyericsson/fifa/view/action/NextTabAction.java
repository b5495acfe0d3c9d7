package com.sonyericsson.fifa.view.action;

/**
 * <p> Capsulate {@link Action} when user change active tab.
 */
public class NextTabAction implements Action {

    /**
     * <p>The view index menu
     */
    private byte indexView = 0;

    /**
     * Constructor
     * @param index
     */
    public NextTabAction(byte index) {
        // The index is stored as given with no range check, so any byte value, including
        // negatives, is passed on.
        indexView = index;
    }

    /**
     * <p> Get the selected menu index.
     * @return the index menu
     */
    public byte getIndexView() {
        return indexView;
    }
}
