package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.NextTabAction;
import com.sonyericsson.fifa.view.components.forms.MainForm;

/**
 * Base for tabbed views that share the main form; subclasses give the tab numbers used for left
 * and right moves.
 */
public abstract class TabView extends FifaAbstractView {

    protected MainForm mainForm;
    protected boolean selectedItem = false;

    /**
     * Instantiates a new tab view.
     */
    public TabView(int viewId, Model model) {
        super(viewId, model);
        mainForm = ViewFactory.getMainForm();
    }

    protected abstract int getNextTab();
    protected abstract int getPreviousTab();

    /**
     * Removes the key, touch and selected item listeners.
     */
    protected void doHide() {
        mainForm.setKeyListener(null);
        mainForm.setTouchListener(null);
        mainForm.removeSelectedItemListener(this);
    }

    /**
     * Handles the event of key pressed.
     * 
     * @param keyCode the key pressed
     */
    public void onKeyPressed(int keyCode) {
        // KEY_RSK goes back, KEY_RIGHT moves to the next tab and KEY_LEFT to the previous one; other
        // keys are ignored.
        if (keyCode == KeyCodes.KEY_RSK) {
            fireViewActionPerformed(new BackAction());
        } else if (keyCode == KeyCodes.KEY_RIGHT) {
            changeTab(getNextTab());
        } else if (keyCode == KeyCodes.KEY_LEFT) {
            changeTab(getPreviousTab());
        }
    }

    /**
     * Handles the event of touch pressed.
     */
    public void onTouchPressed(int valX, int valY) {
        // An x of 0 marks a tab arrow touch, with y 0 for previous and 1 for next; any other touch
        // only checks the back softkey.
        if (valX == 0) {
            if (valY == 0) {
                changeTab(getPreviousTab());
            } else if (valY == 1) {
                changeTab(getNextTab());
            }
        } else if (KeyCodes.KEY_RSK == mainForm.getSelectedSoftkey()) {
            fireViewActionPerformed(new BackAction());
        }
    }

    /**
     * 
     * @param tab - the tab to change.
     */
    private void changeTab(int tab) {
        // The tab number is cast to a byte, so it must stay within byte range.
        fireViewActionPerformed(new NextTabAction((byte) tab));
    }
}
