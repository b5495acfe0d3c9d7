package com.sonyericsson.fifa.view.action;

/**
 * Action for when the user tries to open a video item from the SquadContentView.
 *
 */
public class OpenVideoAction extends SelectedAction {
    /**
     * Leaves the row index at whatever default SelectedAction gives it.
     */
    public OpenVideoAction() {
        // do nothing
    }
    /**
     * Used to pass information about which video item that was clicked from the view
     * to the <code>LatestNewsController</code>
     *
     * @param selectedRowIndex identifies which row the user selected
     */
    public OpenVideoAction(int selectedRowIndex) {
        // The row index is passed through to SelectedAction unchanged and unchecked.
        super(selectedRowIndex);
    }
}
