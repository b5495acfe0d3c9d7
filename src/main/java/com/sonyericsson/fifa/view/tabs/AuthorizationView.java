package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.UserAuthAction;
import com.sonyericsson.fifa.view.components.forms.AuthorizationForm;

/**
 * This class includes authorization view template.
 * all the attributes for the view are initialized here.
 * 
 */
public class AuthorizationView extends FifaAbstractView {

    /** Reference to the authorization screens used in this view. */
    private AuthorizationForm authorizationForm;

    /**
     * Constructor.
     * 
     * @param model
     *            Reference to the model data fields come from.
     */
    public AuthorizationView(final Model model) {
        // The id identifies the authorization view to the base class.
        super(AUTHORIZATION_VIEW_ID, model);
        authorizationForm = ViewFactory.getAuthorizationForm();
        // Options are added at construction so the list is ready before the first show.
        addListOptions();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doHide()
     */
    protected void doHide() {
        super.doHide();
        authorizationForm.setKeyListener(null);
        authorizationForm.setSelectedItemListener(null);
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
     */
    protected void doShow() throws ViewException {
        authorizationForm.setKeyListener(this);
        authorizationForm.setSelectedItemListener(this);
        authorizationForm.show();
    }

    private void addListOptions() {
        final String[] options = new String[] {
            FifaResources.getMessage(
                "FANAPP_WARNING_YES_NEVER_ASK_TXT"), FifaResources.getMessage(
                    "FANAPP_WARNING_YES_TXT"),
            FifaResources.getMessage("FANAPP_WARNING_NO_TXT") };
        // The bound 3 must match the length of options.
        for (int i = 0; i < 3; i++) {// All warning types.
            authorizationForm.addNewOption(options[i]);
        }
    }

    public void selectedItem(final int item, final int group) {
        // Action to save the user selected warning action code.
        final UserAuthAction authAction = new UserAuthAction();
        // The selected row index becomes the authorization code, so the option order (never ask,
        // yes, no) maps to codes 0, 1, 2.
        authAction.setAuthorization((byte) item);
        fireViewActionPerformed(authAction);
    }

    public void performSoftkey() {
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doUpdateView()
     */
    protected void doUpdateView() {
        // nothing to handle here.
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
     */
    protected void doClearFormText() {
        // After refreshAll clears the form, the options are added again and the softkeys restored,
        // e.g. after a language change.
        authorizationForm.refreshAll();
        addListOptions();
        authorizationForm.setSoftKeys();
    }

}
