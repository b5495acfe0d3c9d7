package com.sonyericsson.fifa.services.scheduler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer Task for updating the feed at the user specified period
 *
 */
public class UpdateTimerTask extends TimerTask {

    /**
     * 15 minutes in seconds
     */
    public static final int HALF_HALF_AN_HOUR = 15 * 60;

    /**
     * 30 minutes in seconds
     */
    public static final int HALF_AN_HOUR = 30 * 60;

    /**
     * 60 minutes in seconds
     */
    public static final int EVERY_HOUR = 60 * 60;

    /**
     * Member variable that stores the schedule time, specified
     * by the user settings.
     */
    private int scheduleTime = HALF_HALF_AN_HOUR;

     /**
     * Member variable that references to the class that implements
     * the callback interface. This class is referenced when there
     * is a schedule tick, so that the relevant method in the interface
     * can be called.
     */
    private ScheduleUpdateListener scheduleListener;

    /**
     * This is to manage the run method when the timer task schedules
     * the task. This particular flag is to indicate whether the run is
     * being executed for the first time. The initial run is because of the
     * way the schedule method of Timer is implemented. It executes run
     * without any delay. So the execution of the run method is skipped
     * and flag is changed to false so that from next schedule tick onwards
     * the schedule listener method can be fired.
     */
    private boolean firstTimeExec = true;

    /**
     * A Timer object to start the schedule and keep track of the
     * schedule tics.
     */
    private Timer timer = null;

    /**
     * Constructor
     *
     * @param scheduleListener The reference to the class which needs
     * to be notified when the schedule tick happens.
     */
    public UpdateTimerTask(ScheduleUpdateListener scheduleListener) {
        this.scheduleListener = scheduleListener;
    }

    /**
     * Implementation of run method in TimerTask that will be executed
     * by the timer when the schedule time is reached.
     *
     */
    public void run() {

        // The period starts at delay 0, so the first tick comes immediately and is swallowed here;
        // the listener first fires one full period after startTimerTask.
        if (firstTimeExec) {
            firstTimeExec = false;
        } else if (scheduleListener != null) {
            scheduleListener.update();
        } else {
            // With no listener there is nothing to notify, so the timer is stopped instead of
            // ticking uselessly.
            cancelTimerTask();
        }

    }

    /**
     * This method needs to be called to start the timer task
     * with the schedule time set by the user in settings.
     *
     * This method must have been called by the external world
     * to start the timer task, by default the timer task will not
     * be started.
     */
    public void startTimerTask() {

        // A second start while running is ignored. A TimerTask can be scheduled only once, so
        // scheduling this same object again after a cancel throws IllegalStateException; a new
        // UpdateTimerTask is needed to restart.
        if (timer == null) {
            timer = new Timer();
            // Seconds are converted to milliseconds; 900 gives 900000 ms. The period is read only
            // here, so setScheduleTime has no effect on a timer that is already running.
            timer.schedule(this, 0, scheduleTime * 1000);
        }
    }

    /**
     * This method needs to be called to cancel the timer task
     * which was started previously.
     *
     * along with cancelling, this method will also set the timer to
     * null, so that new timer can be scheduled.
     */
    public void cancelTimerTask() {

        if (timer != null) {
            // Timer.cancel stops this task and ends the timer's background thread.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Set the schedule time in seconds. The schedule time set by the
     * user in seconds. Only 900, 1800 or 3600 seconds are supported;
     * other values are ignored.
     *
     * @param scheduleTime The schedule time in seconds
     */
    public void setScheduleTime(int scheduleTime) {

        // Any other value keeps the previous period, which is 900 seconds by default.
        if (scheduleTime == HALF_HALF_AN_HOUR
                || scheduleTime == HALF_AN_HOUR
                || scheduleTime == EVERY_HOUR) {
            this.scheduleTime = scheduleTime;
        }
    }
}
