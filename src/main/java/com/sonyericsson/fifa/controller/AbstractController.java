/*
 * Base for controllers that switch between views and notify shutdown listeners. setCurrentView
 * detaches this controller from the old view and hides that view, then attaches to the new view
 * and shows it. Subclasses handle actions in doViewActionPerformed, and viewActionPerformed
 * forwards to it.
 */
package com.sonyericsson.fifa.controller;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.view.View;
import com.sonyericsson.fifa.view.ViewActionListener;
import com.sonyericsson.fifa.view.action.Action;

import java.util.Vector;

public abstract class AbstractController implements Controller, ViewActionListener {

    protected Vector listeners = new Vector();

    protected Model model;

    protected View currentView;

    public void start() {
    }

    public void stop() {
    }

    public final void addControllerListener(ControllerListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener is notified once
        // per shutdown.
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public final void removeControllerListener(ControllerListener listener) {
        listeners.removeElement(listener);
    }

    protected final void fireControllerShutdown() {
        for (int i = 0; i < listeners.size(); i++) {
            ControllerListener controllerListener = (ControllerListener) listeners.elementAt(i);
            controllerListener.shutdown();
        }
    }

    /**
     * A null view is ignored. currentView changes only after the new view's show returns, so if
     * show throws, currentView still names the old view, which is already hidden.
     */
    protected final void setCurrentView(View newView) throws ViewException {
        if (newView != null) {
            if (currentView != null) {
                currentView.removeViewActionListener(this);
                currentView.hide();
            }
            newView.addViewActionListener(this);
            newView.show();

            currentView = newView;
        }
    }

    public abstract void doViewActionPerformed(Action action);

    public void viewActionPerformed(Action action) {
        doViewActionPerformed(action);
    }
}
