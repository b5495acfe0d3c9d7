package com.sonyericsson.fifa.view.action;

/**
 * Action for when the user tries to open a Game entry in a
 * TeamView.
 */
public class OpenGameAction extends SelectedAction {
    /**
     * Leaves the row index at whatever default SelectedAction gives it.
     */
    public OpenGameAction() {
        // does nothing
    }

    /**
     * Used to pass information about which game that was clicked from the view
     * to the <code>TeamController</code>
     *
     * @param selectedRowIndex identifies which row the user selected
     *
     * @see    TeamController
     */
    public OpenGameAction(int selectedRowIndex) {
        // The row index is passed through to SelectedAction unchanged and unchecked.
        super(selectedRowIndex);
    }

}
