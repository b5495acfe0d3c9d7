package com.sonyericsson.fifa.services.scheduler;

/**
 * An interface that needs to be implemented by the class
 * which should be eligible to be notified of scheduler update.
 *
 */
public interface ScheduleUpdateListener {
    /**
     * A method that needs to be implemented by the class implementing
     * this interface. This method is called whenever the scheduler
     * wants to notify the class
     *
     */
    public void update();
}
