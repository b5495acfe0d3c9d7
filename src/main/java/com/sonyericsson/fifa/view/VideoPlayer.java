package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.exceptions.VideoPlayerException;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;

/**
 * VideoPlayer class
 */
public class VideoPlayer implements PlayerListener {

    // Location
    private int locationX;
    private int locationY;

    // Size
    private int width;
    private int height;

    // Overlay
    private static final int VIDEO_OVERLAY_ENABLED = 0x00000101;
    /**
     * OR-ed with the overlay flag and passed as the display mode to initDisplayMode in setCanvas.
     */
    private static final int VIDEO_LANDSCAPE = 0x00000050;

    // Player status
    public static final int NOT_STARTED = 0; //avoiding null player
    public static final int VIDEO_LOADED = 1;
    public static final int VIDEO_CONTROL_SETUP = 2;
    public static final int PLAY_PRESSED = 3;
    public static final int PLAYING = 4;
    public static final int STOP_PRESSED = 5;
    public static final int STOPPED = 6;
    public static final int FINISHED = 7;
    /**
     * Intended order: NOT_STARTED, VIDEO_LOADED, VIDEO_CONTROL_SETUP, PLAY_PRESSED, PLAYING;
     * playerUpdate sets PLAYING, STOPPED and FINISHED.
     */
    private int currentState = NOT_STARTED;

    private Player player;

    private VideoControl videoControl;
    private VideoPlayerListener videoPlayerListener;

    /**
     * Set the display location.
     *
     * @param locationX origin of X coordinates for the top left corner for
     *            location of the player
     * @param locationY origin of Y coordinates for the top left corner for
     *            location of the player
     **/
    public void setDisplayLocation(int locationX, int locationY) {
        this.locationX = locationX;
        this.locationY = locationY;

    }

    /**
     * Set the video size.
     *
     * @param width maximum width of the player
     * @param height maximum height of the player
     * @throws VideoPlayerException Program code if error happens on the video player
     **/
    public void setDisplaySize(int width, int height)
            throws VideoPlayerException {

        // The call is rejected only when both sizes are non-positive; one non-positive value is
        // still stored.
        if (width <= 0 && height <= 0) {
            throw new VideoPlayerException(
                    VideoPlayerException.INVALID_PARAMETERS);
        }

        // Setting the size
        this.width = width;
        this.height = height;
    }

    /**
     * Set the video playback listener.
     *
     * @param videoPlayerListener listener notified when the video stops
     **/
    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;
    }

    /**
     * Loading the video.
     *
     * @param filename The name of the video
     * @throws VideoPlayerException Program code if error happens on the video player
     **/
    public void loadVideo(String filename) throws VideoPlayerException {

        // The stream is passed on to the player; a load that fails closes it with the player.
        InputStream inputStream = null;

        // A player loaded before is closed first
        close();

        try {

            // Open the input stream instance
            inputStream = IOUtility.openInputStream(filename);

            // Create the player instance
            player = Manager.createPlayer(inputStream, SystemProperties
                    .getContentType(filename));

            // Adding listener to this player
            player.addPlayerListener(this);

            // Realizing the player
            player.realize();

            // Setting the status
            currentState = VIDEO_LOADED;

        } catch (IOException e) {
            close(inputStream);
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        } catch (MediaException e) {
            close(inputStream);
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }
    }

    /**
     * Closing the player, which releases its stream and media resources.
     */
    public void close() {
        if (player != null) {
            player.close();
        }
    }

    /**
     * Closing the player and the stream of a load that failed.
     *
     * @param inputStream the stream opened for the load, or null
     */
    private void close(InputStream inputStream) {
        close();
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // nothing more is read from it
            }
        }
    }

    /**
     * Defining the Canvas in which the image will be displayed.
     *
     * @param canvas Canvas were the video will be displayed
     * @throws VideoPlayerException Program code if error happens on the video player
     **/
    public void setCanvas(final Canvas canvas) throws VideoPlayerException {

        // loadVideo must have succeeded first; if player is null, getControl throws
        // NullPointerException.
        if (canvas == null) {
            throw new VideoPlayerException(
                    VideoPlayerException.INVALID_PARAMETERS);
        }

        // Getting the video control
        videoControl = (VideoControl) player
                .getControl("VideoControl");

        // Verify if the video control was created
        if (videoControl != null) {

            // SetCanvas with overlay and landscape mode flags
            videoControl.initDisplayMode(VIDEO_OVERLAY_ENABLED | VIDEO_LANDSCAPE, canvas);

            // Need to set the size and position before
            // setting it visible
            if (width != 0 && height != 0) {

                // Setting the size
                try {
                    videoControl.setDisplaySize(width, height);
                } catch (MediaException e) {
                    throw new VideoPlayerException(
                            VideoPlayerException.ERROR_ON_PLAYING);
                }
            }

            // Setting the location
            videoControl.setDisplayLocation(locationX, locationY);

            // Video control visibility
            videoControl.setVisible(true);

            // Setting the status
            currentState = VIDEO_CONTROL_SETUP;
        }
    }

    /**
     * Playing the video.
     *
     * @throws VideoPlayerException Program code if error happens on the video player
     */
    public void play() throws VideoPlayerException {

        // Playing is allowed only after the control is set up or after the video has stopped or
        // finished; any other state throws.
        if (currentState == VIDEO_CONTROL_SETUP || currentState == STOPPED
                || currentState == FINISHED) {

            if (player != null) {

                // Kept, so a play that fails leaves the state it found
                int previousState = currentState;

                // Setting the status
                currentState = PLAY_PRESSED;

                // Playing the video
                try {

                    // Setting the loop (-1 loops forever)
                    player.setLoopCount(-1);

                    // Prefetching the video
                    player.prefetch();

                    // Start playing the video
                    player.start();

                } catch (MediaException e) {
                    currentState = previousState;
                    throw new VideoPlayerException(
                            VideoPlayerException.ERROR_ON_PLAYING);
                }

            } else {
                throw new VideoPlayerException(VideoPlayerException.ERROR_ON_PLAYING);
            }

        }else{
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_PLAYING);
        }
    }

    /**
     * Stopping the video.
     *
     * @throws VideoPlayerException Program code if error happens on the video player
     */
    public void stop() throws VideoPlayerException {

        // Calling stop when not playing does nothing and does not throw.
        if (currentState == PLAYING) {

            if (player != null) {

                // Setting the status
                currentState = STOP_PRESSED;

                // Stopping the video
                try {

                    // Stop playing the video
                    player.stop();

                } catch (Exception e) {
                    throw new VideoPlayerException(
                            VideoPlayerException.ERROR_ON_STOPPING);
                }

            } else {
                throw new VideoPlayerException(VideoPlayerException.ERROR_ON_STOPPING);
            }

        }
    }

    /**
     * @see javax.microedition.media.PlayerListener#playerUpdate(javax.microedition.media.Player, java.lang.String,
     *      java.lang.Object)
     */
    public void playerUpdate(Player player, String event, Object eventData) {

        // Verify current video state
        if (event.equalsIgnoreCase(PlayerListener.STARTED)) {

            // Setting the status
            currentState = PLAYING;

        } else if (event.equalsIgnoreCase(PlayerListener.STOPPED)
                || event.equalsIgnoreCase(PlayerListener.END_OF_MEDIA)) {

            // Video was stopped
            if (event.equalsIgnoreCase(PlayerListener.STOPPED)) {
                // STOPPED and END_OF_MEDIA both notify the listener, but they leave different
                // states.
                currentState = STOPPED;

            } else {
                // The video has been finished
                currentState = FINISHED;
            }

            if (videoPlayerListener != null) {
                videoPlayerListener.notifyVideoStopped();
            }
        }

    }

    /**
     * Get the current percentage of the played video.
     *
     * @return byte in the range of 0 to 100 (percent value)
     */
    public byte getCurrentPercentage() {

        byte percentage = 0;

        // The player must have reached PLAYING or STOPPED; earlier states return 0.
        if (currentState == PLAYING || currentState == STOPPED) {

            // Current time of the player
            long currentTime = player.getMediaTime();

            // Total duration of the player
            long totalTime = player.getDuration();

            // Verify values
            if ((currentTime == Player.TIME_UNKNOWN) || (totalTime == Player.TIME_UNKNOWN)) {
                return 0;
            }

            // Example: 30 s played of 120 s gives 30000000*100/120000000 = 25. A zero duration
            // would divide by zero.
            percentage = (byte) ((currentTime * 100) / totalTime);

        }

        return percentage;
    }

    /**
     * Seeking a specific time on the video.
     *
     * @param percentage in which the seeking will start (0 to 100)
     * @throws VideoPlayerException Program code if error happens on the video player
     */
    public void seekVideo(byte percentage) throws VideoPlayerException {

        try {

            // action seek can only be performed if the video state is playing
            if (currentState != PLAYING) {
                // Seeking in any state other than PLAYING is silently ignored.
                return;
            }

            // Total duration of the player
            long totalTime = player.getDuration();

            // Verify value
            if (totalTime != Player.TIME_UNKNOWN) {

                // Get the duration needed
                long newCurrentTime = (totalTime * percentage) / 100;

                // Set current time of the player
                player.setMediaTime(newCurrentTime);

            }

        } catch (MediaException e) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_SEEKING);
        }
    }

    /**
     * Get the current status of the video playback.
     *
     * @return the current status of the video playback
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Get the total duration of the video as string.
     *
     * @return String formatted time. (min:sec)
     */
    public String getTotalDuration() {

        // Get the duration in microseconds from the player
        long totalTime = player.getDuration();

        // Returning the string representing the duration
        return timeToString(totalTime);
    }

    /**
     * Get the Current Time of the video as string.
     *
     * @return String formatted time. (min:sec)
     **/
    public String getCurrentTime() {

        // Get the current microseconds from the player
        long currentTime = player.getMediaTime();

        // Returning the string representing the current time
        return timeToString(currentTime);
    }

    /**
     * Get the time in the format of string (min:sec) from a specific percentage.
     *
     * @param percentage value of percentage that will be converted (1 to 100)
     * @return String formatted time. (min:sec)
     **/
    public String getTimeString(byte percentage) {

        // Total duration of the player
        long totalTime = player.getDuration();

        // Get the duration needed
        totalTime = (totalTime * percentage) / 100;

        // Returning the string representing the time
        return timeToString(totalTime);
    }

    /**
     * Convert the microseconds to string in the format time (min:sec).
     *
     * @param totalTime value that will be converted (microseconds)
     * @return String formatted time. (min:sec)
     **/
    private String timeToString(long totalTime) {

        // String default for the time
        String duration = "0:00";

        // See if the conversion is valid
        if (player == null || currentState == NOT_STARTED) {
            // Returns "0:00" before loading; getTotalDuration and getCurrentTime throw earlier if
            // player is null.
            return duration;
        }

        // Converting from microseconds to seconds, rounded to the nearest second
        int totalSeconds = 0;

        // Rounds to the nearest second: 2.4 s gives 2 and 2.5 s gives 3.
        double roundedUpSeconds = Math.ceil(totalTime / 1000000.0);
        double roundUpThreshold = roundedUpSeconds-0.5;
        double exactSeconds = totalTime / 1000000.0;

        if(exactSeconds>=roundUpThreshold){
            totalSeconds = (int) roundedUpSeconds;
        }else{
            totalSeconds = (int) Math.floor(totalTime / 1000000.0);
        }

        // Variables to hold the minute and second values
        int minutes = 0;

        // Verify if the second is bigger than 1 minute
        if (totalSeconds > 59) {

            // Getting the number of minutes
            minutes = numberOfMinutes(totalSeconds);

            // Getting the number of seconds
            totalSeconds -= minutes * 60;
        }

        // String representing the minutes and second values
        String minuteString;
        String secondString;

        // Adjusting in case of " < 10"
        minuteString = (minutes >= 10) ? String.valueOf(minutes) : "0"
                + String.valueOf(minutes);
        secondString = (totalSeconds >= 10) ? String.valueOf(totalSeconds) : "0"
                + String.valueOf(totalSeconds);

        // Concatenate String
        duration = minuteString + ":" + secondString;

        // Returning the string representing the duration
        return duration;
    }

    /**
     * Calculate the number of minutes based on seconds.
     *
     * @param seconds Value to calculate the number of minutes
     * @return The equivalent number of minutes
     **/
    private int numberOfMinutes(long seconds) {

        // Dividing by 60
        int minutes = (int) seconds / 60;

        // Return minutes
        return minutes;
    }

    /**
     * Get the original source width size.
     *
     * @return The source width
     * @throws VideoPlayerException Program code if error happens on the video player
     **/
    public int getSourceWidth() throws VideoPlayerException {

        // -1 means no video control is available yet.
        int result = -1;

        try {
            if (videoControl != null) {
                result = videoControl.getSourceWidth();
            }
        } catch (Exception e) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }

        return result;
    }

    /**
     * Get the original source height size.
     *
     * @return The source height
     * @throws VideoPlayerException Program code if error happens on the video player
     **/
    public int getSourceHeight() throws VideoPlayerException {

        int result = -1;

        try {

            if (videoControl != null) {
                result = videoControl.getSourceHeight();
            }
        } catch (Exception e) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }

        return result;
    }

    /**
     * Get the display width size.
     *
     * @return The display width
     * @throws VideoPlayerException Program code if error happens on the video player
     **/
    public int getDisplayWidth() throws VideoPlayerException {

        int result = -1;

        try {

            if (videoControl != null) {
                result = videoControl.getDisplayWidth();
            }
        } catch (Exception e) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }

        return result;

    }

    /**
     * Get the display height size.
     *
     * @return The display height
     * @throws VideoPlayerException Program code if error happens on the video player
     **/
    public int getDisplayHeight() throws VideoPlayerException {

        int result = -1;

        try {

            if (videoControl != null) {
                result = videoControl.getDisplayHeight();
            }
        } catch (Exception e) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }

        return result;
    }

    /**
     * Get the display location X.
     *
     * @return The display location X
     **/
    public int getDisplayLocationX() {
        return locationX;

    }

    /**
     * Get the display location Y.
     *
     * @return The display location Y
     **/
    public int getDisplayLocationY() {
        return locationY;
    }
}
