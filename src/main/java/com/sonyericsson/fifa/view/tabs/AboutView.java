package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.AboutLicenseAction;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.components.forms.AboutForm;

/**
 * This class includes tab view template.
 * all the attributes for the view are initialized here.
 * 
 */
public class AboutView extends FifaAbstractView {

    /** Reference to the about screens used in this view. */
    private AboutForm aboutForm;

    /**
     * Constructor.
     * 
     * @param model
     *            Reference to the model data fields come from.
     */
    public AboutView(final Model model) {
        // The id identifies this view to the base class and must not collide with other view
        // ids.
        super(ABOUT_VIEW_ID, model);
        aboutForm = ViewFactory.getAboutForm();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doHide()
     */
    protected void doHide() {
        // Detaching on hide stops the shared AboutForm from routing input here after the view is
        // replaced.
        aboutForm.setKeyListener(null);
        aboutForm.setTouchListener(null);
        aboutForm.setSelectableItemListener(null);
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
     */
    protected void doShow() throws ViewException {
        // All three listeners are set before show() so input is handled as soon as the form is
        // visible.
        aboutForm.setKeyListener(this);
        aboutForm.setSelectableItemListener(this);
        aboutForm.setTouchListener(this);
        aboutForm.show();
    }

    public void onKeyPressed(final int keyCode) {
        switch (keyCode) {
            case KeyCodes.KEY_RSK: // back softkey
                // Back by key, as by touch, also removes this view from the language listeners.
                getLanguage().removeLanguageListener(this);
                // go back
                final BackAction backAction = new BackAction();
                fireViewActionPerformed(backAction);
                break;

            default:
                break;
        }
    }

    /**
     * Only the selected softkey matters here; x and y are not used.
     */
    public void onTouchPressed(final int x, final int y) {
       // back softkey
       if (aboutForm.getSelectedSoftkey() == KeyCodes.KEY_RSK) {
           getLanguage().removeLanguageListener(this);
           final BackAction backAction = new BackAction();
           fireViewActionPerformed(backAction);      
       }
    }

    public void performSoftkey() {
        // Do nothing.   
    }

    public void selectedItem(int item, int group) {
        // go to more license view
        final AboutLicenseAction aboutLicense = new AboutLicenseAction();
        // Every item selection leads to the license view, regardless of item and group.
        fireViewActionPerformed(aboutLicense);        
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
        aboutForm.refreshAll();
        aboutForm.revalidate();
    }

}
