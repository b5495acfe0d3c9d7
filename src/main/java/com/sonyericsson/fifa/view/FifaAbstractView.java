package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.components.listener.KeyListener;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sonyericsson.fifa.view.components.listener.TouchListener;
import com.sonyericsson.fifa.view.language.Language;
import com.sonyericsson.fifa.view.language.UpdateLanguageListener;
import com.sun.lwuit.Display;

import java.util.Vector;

/**
 * Adds EDT dispatch to the view life cycle and registers the view for language changes, with empty
 * defaults for the key, touch and selection callbacks.
 */
public abstract class FifaAbstractView extends AbstractView implements UpdateLanguageListener,
        KeyListener, TouchListener, SelectableItemListener {

    private Language language = null;

    /**
     * Shared by every view and chosen once, from the screen dimensions, when the class loads.
     */
    protected static final Attributes attributes = VerifyScreenDimension.getAttributesInstance();

    /**
     * @param viewId
     * @param model
     */
    public FifaAbstractView(int viewId, Model model) {
        // The view is registered as a language listener here and removed again only in doHide, so
        // a view that is never hidden stays referenced by the Language object.
        super(viewId, model);

        //Gets the Language object
        language = ViewFactory.getLanguage();
        //Adds the object to the languageListener
        language.addLanguageListener(this);
    }

    /**
     * Returns the Language object of the application
     * @return the Language object
     */
    protected Language getLanguage() {
        return language;
    }

    /**
     * Returns null when there is no model and an empty string when the team has no group;
     * otherwise the localized group label.
     */
    protected String getTeamGroup(String teamCode) {
        String teamGroup = null;
        
        if (model != null) {
            teamGroup = model.getGroupByTeamCode(teamCode);
            // For a group "A" the lookup key is "FANAPP_TOURNAMSTATUS_A_TXT"; a missing key yields
            // the resource default string.
            teamGroup = (teamGroup == null) ? "" :
                FifaResources.getMessage(new StringBuffer("FANAPP_TOURNAMSTATUS_").append(teamGroup).append("_TXT").toString());
        }

        return teamGroup;
    }

    /**
     * Get a Vector with the default head line pictures
     *
     * @return default head line picture Vector with one element image
     */
    protected Vector getDefaultHeadLinePictures() {
        // A new Vector is built on each call, but the image in it is the shared cached instance.
        Vector icon = new Vector();
        icon.addElement(Images.getHeadlineIconDefault());
        return icon;
    }

    /**
     * The update is queued asynchronously when called off the EDT, so the caller may return before
     * the view has changed.
     */
    protected void updateView() {
        if (Display.getInstance().isEdt()) {
            doUpdateView();
        } else {
            Display.getInstance().callSerially(new Runnable() {

                public void run() {
                    doUpdateView();
                }
            });
        }
    }

    /**
     * Parameters are final so the queued Runnable can capture them; the update runs later on the
     * EDT when called from another thread.
     */
    protected void updateThumbnail(final int index, final Enclosure thumbnail) {
        if (Display.getInstance().isEdt()) {
            doUpdateThumbnail(index, thumbnail);
        } else {
            Display.getInstance().callSerially(new Runnable() {

                public void run() {
                    doUpdateThumbnail(index, thumbnail);
                }
            });
        }
    }

    /**
     * Updates the view contents; always runs on the EDT.
     */
    protected abstract void doUpdateView();

    /**
     * Default does nothing; views that show thumbnails override it.
     */
    protected void doUpdateThumbnail(int index, Enclosure thumbnail) {
        //DO Nothing.
    }

    public void onKeyPressed(int keyCode) {
    //Not used
    }

    public void onKeyReleased(int keyCode) {
    //Not used
    }

    public void onLongKeyPressed(int keyCode) {
    //Not used
    }

    public void onLongTouchPressed(int valX, int valY) {
    //Not used
    }

    public void onTouchDragged(int valX, int valY) {
    //Not used
    }

    public void onTouchPressed(int valX, int valY) {
    //Not used
    }

    public void onTouchReleased(int valX, int valY) {
    //Not used
    }

    /**
     * @see com.sonyericsson.fifa.view.language.UpdateLanguageListener#updateLanguage()
     */
    public void updateLanguage() {
        // A language change clears the form text, which subclasses rebuild in the new language.
        this.clearFormText();
    }

    /**
     * @see com.sonyericsson.fifa.view.components.listener.SelectableItemListener#selectedItem(int, int)
     */
    public void selectedItem(int item, int subgroup) {
    //Not used
    }

    public void pausedNotify() {
    //Not used
    }

    /**
     * @see com.sonyericsson.fifa.view.View#hide()
     */
    public void hide() {
        
        // Unlike updateView, hide blocks until doHide has run on the EDT.
        if (Display.getInstance().isEdt()) {
            doHide();
        } else {
            Display.getInstance().callSeriallyAndWait(new Runnable() {

                public void run() {
                    doHide();
                }
            });
        }

    }

    /**
     * Subclasses that override this should call super so the view stops receiving language
     * updates.
     */
    protected void doHide() {
        //Removes this view from the language listeners
        language.removeLanguageListener(this);
    }

    /**
     * A ViewException reaches the caller, whether doShow runs here on the EDT or is handed to it
     * from another thread.
     */
    public void show() throws ViewException {
        if (Display.getInstance().isEdt()) {
            doShow();
        } else {
            final ViewException[] failure = new ViewException[1];
            Display.getInstance().callSeriallyAndWait(new Runnable() {

                public void run() {
                    try {
                        doShow();
                    } catch (ViewException ve) {
                        failure[0] = ve;
                    }
                }
            });
            if (failure[0] != null) {
                throw failure[0];
            }
        }
    }

    /**
     * Blocks until the text is cleared; exceptions thrown on the EDT path propagate, those from
     * other threads are only printed.
     */
    public void clearFormText() {
        if (Display.getInstance().isEdt()) {
            doClearFormText();
        } else {
            Display.getInstance().callSeriallyAndWait(new Runnable() {

                public void run() {
                    try {
                        doClearFormText();
                    } catch (Exception ve) {
                        ve.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * @see com.sonyericsson.fifa.view.View#show()
     */
    protected abstract void doShow() throws ViewException;

    /**
     * @see com.sonyericsson.fifa.view.View#showNotify()
     */
    public void showNotify() {
    // Do nothing.
    }

    public void onKeyRepeated(int keyCode) {
    //Not used
    }

    /**
     * Executes the perform action on the soft key
     */
    protected abstract void performSoftkey();


    protected abstract void doClearFormText();
}
