package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.GNULicenseAction;
import com.sonyericsson.fifa.view.components.forms.AboutLicenseForm;

/**
 * This class includes tab view template.
 * all the attributes for the view are initialized here.
 * 
 */
public class AboutLicenseView extends FifaAbstractView {

    /** Reference to the license screens used in this view. */
    private AboutLicenseForm aboutLicenseForm;

    /**
     * Constructor.
     * 
     * @param model
     *            Reference to the model data fields come from.
     */
    public AboutLicenseView(final Model model) {
        // The id passed up identifies this view to the base class; it must stay distinct from
        // the ids used by the other views.
        super(ABOUT_LICENSE_ID, model);
        aboutLicenseForm = ViewFactory.getAboutLicenseForm();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doHide()
     */
    protected void doHide() {
        // Listeners are detached on hide so the shared form from ViewFactory does not keep calling
        // this view while another view owns the screen.
        aboutLicenseForm.setKeyListener(null);
        aboutLicenseForm.setTouchListener(null);
        aboutLicenseForm.setSelectableItemListener(null);
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
     */
    protected void doShow() throws ViewException {
        // Listeners are attached before show() so the first key or touch on the visible form
        // already reaches this view.
        aboutLicenseForm.setKeyListener(this);
        aboutLicenseForm.setTouchListener(this);
        aboutLicenseForm.setSelectableItemListener(this);
        aboutLicenseForm.show();
    }

    public void onKeyPressed(final int keyCode) {
        switch (keyCode) {
            case KeyCodes.KEY_RSK: // back softkey
                // The key path, as the touch path below, unregisters the language listener.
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
     * The touch coordinates are ignored; the form's selected softkey decides whether this is a
     * back press.
     */
    public void onTouchPressed(final int x, final int y) {
        // back softkey
        if (aboutLicenseForm.getSelectedSoftkey() == KeyCodes.KEY_RSK) {
            getLanguage().removeLanguageListener(this);
            final BackAction backAction = new BackAction();
            fireViewActionPerformed(backAction);
        }
    }

    public void performSoftkey() {
        // Do nothing. 
    }

    public void selectedItem(int item, int group) {
        // go to GNU view
        final GNULicenseAction gnuLicense = new GNULicenseAction();
        // Any selected item opens the GNU license view, whatever item or group was chosen.
        fireViewActionPerformed(gnuLicense);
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
        // The form is rebuilt and then revalidated so the layout picks up the refreshed text.
        aboutLicenseForm.refreshAll();
        aboutLicenseForm.revalidate();
    }

}
