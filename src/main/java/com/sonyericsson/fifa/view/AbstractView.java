package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.view.action.Action;

import java.util.Vector;

/**
 * Base for all views: holds the model, the view id and the listeners that receive actions raised
 * by the view.
 */
public abstract class AbstractView implements View {

    protected Model model;
    
    //Listeners
    protected Vector actionListeners = new Vector();
    
    //Current view id
    protected int viewId;


    /**
     * This method initializes the properties of the this view.
     * It is not responsible for the components of the view, it only handles the specific
     * business methods in order to initialize the implementation based on those values.
     * 
     * @param viewId The int value corresponding to the view identification
     * @param model The Model parent 
     */
    protected AbstractView(int viewId, Model model) {
        this.viewId = viewId;
        this.model =  model;
    }

    /**
     * Adds a ViewActionListener to the ComponentGroup
     * @param listener The ViewActionListener object to add
     */
    public final void addViewActionListener(ViewActionListener listener) {
        // Null listeners are ignored and a listener already present is not added again, so each
        // listener is notified at most once per action.
        if (listener != null && !this.actionListeners.contains(listener)) {
            this.actionListeners.addElement(listener);
        }
    }

    /**
     * Removes an previously added ViewActionListener to the ComponentGroup
     * @param listener The ViewActionListener object to remove
     */
    public final void removeViewActionListener(ViewActionListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        this.actionListeners.removeElement(listener);
    }
     
    /**
     * Listeners are notified in the order they were added, on the calling thread.
     */
    protected final void fireViewActionPerformed(Action action){
        // The size is read on every pass, so a listener removing itself during notification makes
        // the next listener be skipped.
        for (int i = 0; i < this.actionListeners.size(); i++) {
            ViewActionListener listener = (ViewActionListener) this.actionListeners.elementAt(i);
            listener.viewActionPerformed(action);
        }
    }
    
    /**
     * @return Returns the viewId.
     */
    public int getViewId() {
        return this.viewId;
    }
    

    /**
     * Abstract method used to update the view each time is selected to show in the display
     */
    public abstract void showNotify();
    
    /**
     * Abstract method used to display the view in the lcd display
     */
    public abstract void show() throws ViewException;
    
    /**
     * Abstract method used to notify the view that is going to be paused.
     */
    public abstract void pausedNotify();
    
    /**
     * Abstract method used to notify the view that is going to be hide.
     * When this method is executed the view cannot display information to the user
     * because of this the method is only used to clear some arrays or do some
     * preference saving or ended operation but in any case the components must
     * be removed by the Main Screen so the garbage collector (GC) can clear some
     * space on the memory.
     */
    public abstract void hide();
}
