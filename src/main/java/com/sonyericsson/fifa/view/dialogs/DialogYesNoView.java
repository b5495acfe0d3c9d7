package com.sonyericsson.fifa.view.dialogs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.UserAuthAction;
import com.sonyericsson.fifa.view.components.forms.DialogForm;

/**
 * This class implements the dialog that has two buttons, the yes and the no
 * buttons.
 *
 */
public class DialogYesNoView extends FifaAbstractView {

    private DialogForm dialog;

    /**
     * Constructor of the dialog forms
     */
    public DialogYesNoView(Model model, String txt) {
        // The id DIALOG_YESNO_VIEW_ID here, in the factory call and in getViewId() must stay equal.
        super(DIALOG_YESNO_VIEW_ID, model);
        dialog = ViewFactory.getDialogForm(txt, DIALOG_YESNO_VIEW_ID);
        updateView();
    }

    /**
     * The selected item listener set in doShow() is not cleared here.
     */
    protected void doHide() {
        dialog.setKeyListener(null);
        dialog.setTouchListener(null);
    }

    protected void doShow() throws ViewException {
        dialog.setKeyListener(this);
        dialog.setSelectedItemListener(this);
        dialog.setTouchListener(this);
        dialog.show();
    }

    /**
     * Any touch, whatever its position, acts on the softkey that is currently selected.
     */
    public void onTouchPressed(int valX, int valY) {
        performSoftkey();
    }

    /**
     * Forwards the selected softkey as a key press, so the form reports the choice through
     * selectedItem().
     */
    public void performSoftkey() {
        dialog.keyPressed(dialog.getSelectedSoftkey());
    }

    protected void doUpdateView() {
        dialog.addComponents();
    }

    /**
     * Receives the selected item of the yes/no dialog
     */
    public void selectedItem(int item, int subgroup) {
        UserAuthAction action = new UserAuthAction();

        if (item == DialogForm.NO_OPTION) {
            //Unauthorized
            action.setAuthorization(UserAuthAction.NO);
        } else {
            //Authorized
            action.setAuthorization(UserAuthAction.YES);
        }
        fireViewActionPerformed(action);
    }

    public int getViewId() {
        return DIALOG_YESNO_VIEW_ID;
    }

    /* (non-Javadoc)
    * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
     */
    protected void doClearFormText() {
        dialog.refreshAll();
        updateView();
        dialog.revalidate();
    }
}
