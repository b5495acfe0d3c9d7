package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.components.forms.GNULicenseForm;

/**
 * This class includes tab view template.
 * all the attributes for the view are initialized here.
 * 
 */
public class GNULicenseView extends FifaAbstractView {

    /** Reference to the GNU license screens used in this view. */
    private GNULicenseForm gnuForm;

    /**
     * Constructor.
     * 
     * @param model
     *            Reference to the model data fields come from.
     */

    public GNULicenseView(final Model model) {
        super(GNU_LICENSE_VIEW_ID, model);
        gnuForm = ViewFactory.getGNULicenseForm();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doHide()
     */
    protected void doHide() {
        super.doHide();
        gnuForm.setKeyListener(null);
        gnuForm.setTouchListener(null);
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
     */
    protected void doShow() throws ViewException {
        gnuForm.setKeyListener(this);
        gnuForm.setTouchListener(this);
        gnuForm.show();
    }

    public void onKeyPressed(final int keyCode) {
        performSoftkey();
    }

    public void onTouchPressed(final int x, final int y) {
        performSoftkey();
    }

    public void performSoftkey() {
        // back softkey
        if (KeyCodes.KEY_RSK == gnuForm.getSelectedSoftkey()) {
            final BackAction backAction = new BackAction();
            fireViewActionPerformed(backAction);
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doUpdateView()
     */
    protected void doUpdateView() {
        // Nothing to handle here.
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
     */
    protected void doClearFormText() {
        gnuForm.refreshAll();
        gnuForm.revalidate();
    }
}
