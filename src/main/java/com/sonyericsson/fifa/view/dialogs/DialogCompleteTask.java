package com.sonyericsson.fifa.view.dialogs;

/**
 * this class was implemented to create a blocking dialog
 */
public class DialogCompleteTask implements Runnable {
    /**
     * Written by complete() on the dispatching thread and polled in run() on the blocked one, so
     * it is volatile.
     */
    private volatile boolean isCompleted;

    /**
     * indicates to dialog that should be hidden
     */
    void complete() {
        isCompleted = true;
    }

    /**
     * Polls every 100 ms and returns only after complete() has been called; an interrupt is
     * printed and the wait continues.
     */
    public void run() {
        while (!isCompleted) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
