package com.sonyericsson.fifa.view.dialogs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.UserAuthAction;
import com.sonyericsson.fifa.view.components.forms.DialogForm;
import com.sun.lwuit.Display;

/**
 * This class implements the dialog that has only on button with the OK
 * command.
 *
 */
public class DialogOkView extends FifaAbstractView {

    private DialogForm dialog;

    /**
     * Constructor of the dialog
     *
     * @param model model
     * @param txt   Message of the dialog
     */
    public DialogOkView(Model model, String txt) {
        // The same view id is passed to the factory below, so view id and dialog form stay paired.
        super(DIALOG_OK_VIEW_ID, model);
        dialog = ViewFactory.getDialogForm(txt,
                DIALOG_OK_VIEW_ID);
        updateView();
    }

    /**
     * Detaching both listeners stops a hidden dialog from firing further actions.
     */
    protected void doHide() {
        dialog.setKeyListener(null);
        dialog.setTouchListener(null);
    }

    protected void doShow() throws ViewException {
        dialog.setKeyListener(this);
        dialog.setTouchListener(this);
        dialog.show();
    }

    /**
     * Only KEY_MSK confirms, and on Symbian also KEY_RSK, the right softkey that carries the OK
     * label; every other key is ignored by this view.
     */
    public void onKeyPressed(int keyCode) {
        if (keyCode == KeyCodes.KEY_MSK || (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM && keyCode == KeyCodes.KEY_RSK)) { //Select Key
            performSoftkey();
        }
    }

    public void onTouchPressed(int valX, int valY) {
        // Touches count only on a touch screen device and only while the selected softkey is KEY_RSK.
        if (Display.getInstance().isTouchScreenDevice()) {
            if (dialog.getSelectedSoftkey() == KeyCodes.KEY_RSK) {
                performSoftkey();
            }
        }
    }

    /**
     * Always reports authorization YES, because an OK dialog offers no way to refuse.
     */
    public void performSoftkey() {
        UserAuthAction action = new UserAuthAction();
        //Authorized
        action.setAuthorization(UserAuthAction.YES);
        fireViewActionPerformed(action);
    }

    protected void doUpdateView() {
        dialog.addComponents();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
     */
    protected void doClearFormText() {
        // Refresh, rebuild and then revalidate, so the layout is recomputed over the newly added
        // components.
        dialog.refreshAll();
        updateView();
        dialog.revalidate();
    }
}
