package com.sonyericsson.fifa.view.action;

/**
 * Base of the actions for when the user selects a row of a list; it carries the
 * index of the selected row.
 */
public class SelectedAction implements Action {

    /**
     * The index of the selected row, -1 until set.
     */
    private int index = -1;

    /**
     * Builds an action with no row selected yet (index -1).
     */
    public SelectedAction() {
        // does nothing
    }

    /**
     * @param selectedRowIndex identifies which row the user selected
     */
    public SelectedAction(int selectedRowIndex) {
        index = selectedRowIndex;
    }

    /**
     * @return the index of the selected row
     */
    public int getIndex() {
        // -1 when built with the no-argument constructor and never set.
        return index;
    }

    /**
     * @param index the index of the selected row
     */
    public void setIndex(int index) {
        // Stored without a range check, so -1 or an index past the list's end is kept as given.
        this.index = index;
    }
}
