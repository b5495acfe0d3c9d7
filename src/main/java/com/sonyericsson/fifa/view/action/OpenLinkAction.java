package com.sonyericsson.fifa.view.action;

/**
 * Action for when the user tries to open a link
 */
public class OpenLinkAction extends SelectedAction {
    /**
     * Leaves the row index at whatever default SelectedAction gives it.
     */
    public OpenLinkAction() {
        // does nothing
    }
    /**
     * Used to pass information about which link that was clicked from the view
     * to the <code>LatesNewsController</code>
     *
     * @param selectedRowIndex identifies which row the user selected
     *
     * @see    LatestNewsController
     */
    public OpenLinkAction(int selectedRowIndex) {
        // The row index is passed through to SelectedAction unchanged and unchecked.
        super(selectedRowIndex);
    }
}
