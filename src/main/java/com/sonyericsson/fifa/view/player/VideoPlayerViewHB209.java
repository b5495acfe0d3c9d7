package com.sonyericsson.fifa.view.player;

import com.nokia.mid.ui.DeviceControl;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.AbstractView;
import com.sonyericsson.fifa.view.VideoPlayerHB209;
import com.sonyericsson.fifa.view.components.BackAction;
import com.sonyericsson.fifa.view.exceptions.VideoPlayerException;

import java.io.IOException;

import javax.microedition.lcdui.Display;

public class VideoPlayerViewHB209 extends AbstractView implements BackAction {

    /** GUI. */
    private VideoPlayerGuiHB209 gui = null;

    /** Video player, wrapper. */
    private VideoPlayerHB209 videoPlayer = null;

    /** Thread to keep the lights on. */
    private LightsOn lightsOn = null;

    /**
     * Thread class to power on lights for the application. Because is full
     * screen mode application then user need to see all the display.
     * 
     **/
    static class LightsOn implements Runnable {

        /**
         * Whether the thread keeps running. Volatile, since stop() is called from another thread;
         * true from the start, so a stop that comes before run begins still holds.
         */
        private volatile boolean running = true;

        /** Stop the thread. */
        public void stop() {
            running = false;
        }

        /** Start the thread. */
        public void run() {

            while (running) {
                Thread.yield();
                // Lights are asked for level 100 every three seconds until stop is called. The
                // loop may take up to three seconds to notice a stop.
                DeviceControl.setLights(0, 100);
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Default constructor for this View.
     * 
     * @param titleTabValue
     *            The value to use as tab title.
     * @param model
     *            The model.
     */
    public VideoPlayerViewHB209(final int titleTabValue, final Model model) {
        super(titleTabValue, model);
    }

    /** {@inheritDoc}. */
    public void onKeyPressed(final int keyCode) {
        return;
    }

    /** {@inheritDoc}. */
    public void onLongKeyPressed(final int keyCode) {
        return;
    }

    /** {@inheritDoc}. */
    public void onKeyReleased(final int keyCode) {
        return;
    }

    /** {@inheritDoc}. */
    public void onLongTouchPressed(final int valX, final int valy) {
        return;
    }

    /** {@inheritDoc}. */
    public void onTouchDragged(final int valX, final int valY) {
        return;
    }

    /** {@inheritDoc}. */
    public void onTouchPressed(final int valX, final int valY) {
        return;
    }

    /** {@inheritDoc}. */
    public void onTouchReleased(final int valX, final int valy) {
        return;
    }

    /**
     * Start a video into the Gui and model.
     * 
     * @param videoPath
     *            String with the path.
     * @throws IOException
     *             When is problem reading the file.
     * @throws VideoPlayerException
     *             When having problem with the player.
     **/
    public void startVideo(final String videoPath) throws IOException,
            VideoPlayerException {
        // A new GUI and player are built for each video, so show must be called after startVideo,
        // because gui is null before it.
        gui = new VideoPlayerGuiHB209(this);

        videoPlayer = new VideoPlayerHB209();

        gui.setPlayer(videoPlayer, videoPath, SystemProperties.getFilename(videoPath));
        // Playback starts here, before show puts the canvas on the display.
        gui.playVideo();        
    }

    /** {@inheritDoc}. */
    public int getViewId() {
        return 0;
    }

    /** {@inheritDoc}. */
    public void selectedItem(final int item) {

    }

    /** {@inheritDoc}. */
    public void show() throws ViewException {
        final Display lcdui = SystemProperties.getLCDUIDisplay();
        // Each call to show starts another lights thread; keepLightsOn stops the one before it.
        keepLightsOn();
        lcdui.setCurrent(gui);
    }

    /** {@inheritDoc}. */
    public void hide() {
        try {
            // The GUI is closed even if stopVideo throws, and the lights thread is stopped
            // however the view is left.
            gui.stopVideo();
        } catch (VideoPlayerException e) {
            e.printStackTrace();
        } finally {
            gui.close();
            turnLightsOff();
        }

    }

    /** {@inheritDoc}. **/
    public void showNotify() {

    }

    /**
     * Click on back button on GUI.
     **/
    public void back() {
        final com.sonyericsson.fifa.view.action.BackAction action =
                new com.sonyericsson.fifa.view.action.BackAction();
        // The lights thread is stopped before the back action is sent, so the lights loop does not
        // outlive the view.
        turnLightsOff();
        fireViewActionPerformed(action);
    }

    /**
     * Keep the lights of the cell screen to [full] brightness!
     **/
    private void keepLightsOn() {
        if (lightsOn != null) {
            lightsOn.stop();
        }
        lightsOn = new LightsOn();
        (new Thread(lightsOn)).start();
    }

    /** Power off lights. */
    private void turnLightsOff() {
        // This needs keepLightsOn to have run, because lightsOn is null until show is called.
        lightsOn.stop();
    }

    /**{@inheritDoc}. **/
     public void pausedNotify() {           
        // In this view, pausing the application leaves the player completely through the back
        // action.
        back();
    }

     /**{@inheritDoc}. **/
    public void notifyMoveTabLeft() {

    }

    /** {@inheritDoc}. */
    public void notifyMoveTabRigth() {
    }

    /** {@inheritDoc}. */
    public void notifyRigthSoftKeySelected() {
    }

}
