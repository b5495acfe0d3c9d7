/*
 * Runs queued tasks one at a time on a single worker thread, passing each to the subclass's exec
 * in the order they were added. start must come before addTask, because tasks offered while not
 * running are dropped; stop ends the loop and wakes the waiting worker. All queue access
 * synchronizes on taskQueue.
 */
package com.sonyericsson.fifa.utils;

import java.util.Vector;

/**
 * Helper class to execute tasks using one thread.
 * Use the methods addTask, cleanTasks and stop to manage the tasks to be executed. 
 */
public abstract class TaskHandler implements Runnable {

    private Vector taskQueue = new Vector();

    private boolean running;

    public void start() {
        this.running = true;
        Thread thread = new Thread(this);
        thread.start();
    }

    public void stop() {
        this.running = false;
        synchronized (taskQueue) {
            taskQueue.notifyAll();
        }
    }

    public void addTask(Object task) {
        synchronized (taskQueue) {
            // Tasks added before start or after stop are silently discarded.
            if (running) {
                taskQueue.addElement(task);
                taskQueue.notifyAll();
            }
        }
    }

    public void cleanTasks() {
        synchronized (taskQueue) {
            if (running) {
                taskQueue.removeAllElements();
            }
        }
    }

    protected abstract void exec(Object task);
    
    public void run() {
        Object task = null;
        // The lock is held for the whole loop, including during exec, and released only inside
        // wait, so addTask, cleanTasks and stop block until the current task returns.
        synchronized (taskQueue) {
            while (running) {
                if (!taskQueue.isEmpty()) {
                    task = taskQueue.elementAt(0);
                    if (!taskQueue.isEmpty()) {
                        taskQueue.removeElementAt(0);
                    }
                    // Null tasks are removed and skipped.
                    if (task != null) {
                        exec(task);
                    }
                } else {
                    try {
                        taskQueue.wait();
                    } catch(InterruptedException iex) {
                        iex.printStackTrace();
                        // An interrupt ends the worker by clearing running.
                        stop();
                    }
                }
            }
        }
    }
}
