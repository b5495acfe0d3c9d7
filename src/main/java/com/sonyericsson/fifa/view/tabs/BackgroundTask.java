package com.sonyericsson.fifa.view.tabs;

import com.sun.lwuit.Display;

/**
 * The Abstract class to run in EDT background task.
 * 
 */
public abstract class BackgroundTask {

    /** The start calls task performer on the EDT thread. */
    public final void start() {
        // On the EDT the task runs at once; from any other thread it is queued with callSerially
        // so UI work always happens on the EDT.
        if (Display.getInstance().isEdt()) {
            performTask();
        } else {
            final Runnable runnable = new Runnable() {
                public void run() {
                    performTask();
                }
            };
            Display.getInstance().callSerially(runnable);
        }
    }
    
    /**
     * Abstract method.
     *
     */
    public abstract void performTask();
}
