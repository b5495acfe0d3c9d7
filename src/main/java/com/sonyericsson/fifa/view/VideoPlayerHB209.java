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
 * This class have the responsibility of manage the video player, allowing
 * control of its current state.
 */
public class VideoPlayerHB209 implements PlayerListener {
    /** The player that is going to play the media. */
    private Player player;

    /** The control that manage the display properties. */
    private VideoControl videoControl;

    /** Video listener to notify when the video is stopped. */
    private VideoPlayerListener videoPlayerListener;

    /** Position of the video on the screen(x axis). */
    private int locationX;

    /** Position of the video on the screen(y axis). */
    private int locationY;

    /** Rectangle size of the video on the screen(width). */
    private int width;

    /** Rectangle size of the video on the screen(height). */
    private int height;

    /** Video constant for overlaid mode. */
    private static final int VIDEO_OVERLAY_ENABLED = 257;

    /** Video constant for landscape mode. */
    private static final int VIDEO_LANDSCAPE = 80;

    /** Initial state of the video player class. */
    public static final int NOT_STARTED = 0;

    /** State that represent the video is loaded and realized. */
    public static final int VIDEO_LOADED = 1;

    /** State that represent the video control is setup. */
    public static final int VIDEO_CONTROL_SETUP = 2;

    /** State that represent the user has pressed Play. */
    public static final int PLAY_PRESSED = 3;

    /** State that represent the video is started. */
    public static final int PLAYING = 4;

    /** State that represent the user has pressed Stop. */
    public static final int STOP_PRESSED = 5;

    /** State that represent the video has been stopped. */
    public static final int STOPPED = 6;

    /** State that represents the video has finished from end to end. */
    public static final int FINISHED = 7;

    /** Current state of the video player class. */
    private int currentState = NOT_STARTED;

    /**
     * Defines the top-left corner of the video on the screen.
     * 
     * @param locationX
     *            x axes
     * @param locationY
     *            y axes
     */
    public void setDisplayLocation(final int locationX, final int locationY) {
        this.locationX = locationX;
        this.locationY = locationY;
    }

    /**
     * Defines the rectangle of the video on the screen.
     * 
     * @param width
     *            rectangle width
     * @param height
     *            rectangle height
     * @throws VideoPlayerException
     *             when neither parameter is positive
     */
    public void setDisplaySize(final int width, final int height)
            throws VideoPlayerException {
        // Only both values being non-positive is rejected, so one zero or negative side still
        // passes. setCanvas later skips sizing when either side is zero.
        if (width <= 0 && height <= 0) {
            throw new VideoPlayerException(
                    VideoPlayerException.INVALID_PARAMETERS);
        }

        this.width = width;
        this.height = height;
    }

    /**
     * Sets the video listener.
     * 
     * @param videoPlayerListener
     *            the video listener
     */
    public void setVideoPlayerListener(
            final VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;
    }

    /**
     * Load a video to display.
     * 
     * @param filename
     *            the video filename
     * @throws VideoPlayerException
     *             There was an error loading the video
     */
    public void loadVideo(final String filename) throws VideoPlayerException {
        InputStream inputStream = null;

        // A player loaded before is closed first
        close();

        try {
            // Open a file and create a player
            inputStream = IOUtility.openInputStream(filename);
            // The content type comes from the file name, so the name's form decides which decoder
            // the player gets.
            player = Manager.createPlayer(inputStream, SystemProperties
                    .getContentType(filename));

            // Add a listener and realize the player
            player.addPlayerListener(this);
            // realize() blocks until the player can hand out controls, so setCanvas can only find
            // a VideoControl after this succeeds.
            player.realize();

            // If createPlayer or realize fails, the state stays as it was, the stream and player
            // are closed and the caller gets a VideoPlayerException instead of the media exception.
            currentState = VIDEO_LOADED;

        } catch (final IOException ioe) {
            close(inputStream);
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        } catch (final MediaException me) {
            close(inputStream);
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }
    }

    /**
     * Closes the player, which releases its stream and media resources.
     */
    public void close() {
        if (player != null) {
            player.close();
        }
    }

    /**
     * Closes the player and the stream of a load that failed.
     * 
     * @param inputStream
     *            the stream opened for the load, or null
     */
    private void close(final InputStream inputStream) {
        close();
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (final IOException ioe) {
                // nothing more is read from it
            }
        }
    }

    /**
     * Associates a Canvas to the VideoControl, where the video must be played.
     * 
     * @param canvas
     *            the canvas to display the video
     * @throws VideoPlayerException
     *             There was an error playing the video
     */
    public void setCanvas(final Canvas canvas) throws VideoPlayerException {
        // A null canvas is rejected before player is touched, but a call before loadVideo still
        // fails on the null player.
        if (canvas == null) {
            throw new VideoPlayerException(
                    VideoPlayerException.INVALID_PARAMETERS);
        }

        // Get the video control and set it up
        videoControl = (VideoControl) player
                .getControl("VideoControl");

        // Setup video control
        if (videoControl != null) {
            // Init the display mode with the canvas provided and show the video
            videoControl.initDisplayMode(
                    VideoControl.USE_DIRECT_VIDEO | VIDEO_OVERLAY_ENABLED
                            | VIDEO_LANDSCAPE, canvas);

            // If a size is set used it
            if (width != 0 && height != 0) {
                // Sizing is applied only when both sides are non-zero; otherwise the player keeps
                // its own display size.
                try {
                    videoControl.setDisplaySize(width, height);
                } catch (final MediaException me) {
                    throw new VideoPlayerException(
                            VideoPlayerException.ERROR_ON_PLAYING);
                }
            }

            // Set the starting position
            videoControl.setDisplayLocation(locationX, locationY);

            // Makes the video visible
            videoControl.setVisible(true);

            // Without a VideoControl the state stays VIDEO_LOADED, so play() will refuse to start.
            currentState = VIDEO_CONTROL_SETUP;
        }
    }

    /**
     * Play the video.
     * 
     * @throws VideoPlayerException
     *             There is an error playing the video
     */
    public void play() throws VideoPlayerException {
        // Play is allowed only after setup or after a stop or finish. Calling it while PLAYING,
        // PLAY_PRESSED or STOP_PRESSED throws.
        if (currentState == VIDEO_CONTROL_SETUP || currentState == STOPPED
                || currentState == FINISHED) {
            // Play the video
            if (player != null) {
                // The state becomes PLAYING only when the STARTED event arrives in playerUpdate.
                // Until then it stays PLAY_PRESSED; a play that fails restores the state it found.
                final int previousState = currentState;
                currentState = PLAY_PRESSED;

                try {
                    // Loop forever
                    player.setLoopCount(-1);

                    /*
                     * Perform player prefetch to reduce latency. Always
                     * perfetch before calling start.
                     */

                    player.prefetch();
                    // A loop count of -1 means the media repeats without end, so END_OF_MEDIA and
                    // FINISHED may never be seen.
                    player.start();
                } catch (final MediaException me) {
                    currentState = previousState;
                    throw new VideoPlayerException(
                            VideoPlayerException.ERROR_ON_PLAYING);
                }
            } else {
                throw new VideoPlayerException(VideoPlayerException.ERROR_ON_PLAYING);
            }
        } else {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_PLAYING);
        }
    }

    /**
     * Stop the video.
     * 
     * @throws VideoPlayerException
     *             There is an error stopping the video
     */
    public void stop() throws VideoPlayerException {
        // Stop the video
        if (currentState == PLAYING) {
            if (player != null) {
                // STOPPED is set later by the player event. A stop() outside PLAYING does nothing
                // and throws nothing.
                currentState = STOP_PRESSED;
                try {
                    player.stop();
                } catch (final Exception e) {
                    throw new VideoPlayerException(
                            VideoPlayerException.ERROR_ON_STOPPING);
                }
            } else {
                throw new VideoPlayerException(VideoPlayerException.ERROR_ON_STOPPING);
            }
        }
    }

    /**
     * Determines what action it wants to take, it checks if the player has
     * stopped or ended the media.
     * 
     * @see javax.microedition.media.PlayerListener#playerUpdate(javax.microedition.media.Player,
     *      java.lang.String, java.lang.Object)
     */
    public void playerUpdate(final Player aPlayer, final String event,
            final Object eventData) {
        // Player events arrive on the media thread, so currentState can change between calls from
        // the UI thread.
        if (event.equalsIgnoreCase(PlayerListener.STARTED)) {
            currentState = PLAYING;
        } else if (event.equalsIgnoreCase(PlayerListener.STOPPED)
                || event.equalsIgnoreCase(PlayerListener.END_OF_MEDIA)) {
            // The listener is told the same way for a user stop and a natural end. Callers tell
            // them apart through getCurrentState.
            if (event.equalsIgnoreCase(PlayerListener.STOPPED)) {
                currentState = STOPPED;
            } else {
                currentState = FINISHED;
            }

            if (videoPlayerListener != null) {
                videoPlayerListener.notifyVideoStopped();
            }
        }
    }

    /**
     * Get the current percentage of the progress bar.
     * 
     * @return the percentage of the video played.
     */
    public byte getCurrentPercentage() {
        byte currentPercentage = 0;

        // Calculate the current percentage
        if (currentState == PLAYING || currentState == STOPPED) {
            // Times are in microseconds. TIME_UNKNOWN means unknown, so the value is reported as
            // zero percent.
            final long currentTime = player.getMediaTime();
            final long totalTime = player.getDuration();

            if (currentTime == Player.TIME_UNKNOWN || totalTime == Player.TIME_UNKNOWN) {
                return 0;
            }

            // 30 s played of 120 s gives 3000000000 / 120000000 = 25. A zero duration would divide
            // by zero here.
            currentPercentage = (byte) (currentTime * 100 / totalTime);
        }

        return currentPercentage;
    }

    /**
     * Make the video play on the current percentage provided.
     * 
     * @param currentPercentage
     *            the percentage to play
     * @throws VideoPlayerException
     *             There is an error seeking the video
     */
    public void seekVideo(final byte currentPercentage)
            throws VideoPlayerException {
        try {
            // Seeking is ignored unless the video is actively playing, even when it is paused in
            // STOPPED.
            if (currentState != PLAYING) {
                return;
            }

            // Calculate the current percentage
            final long totalTime = player.getDuration();
            long currentTime;

            if (totalTime != Player.TIME_UNKNOWN) {
                // Example: a duration of 120000000 us at 50 percent gives 60000000 us, so the seek
                // goes to 60 s.
                currentTime = ((totalTime * currentPercentage) / 100);
            } else {
                return;
            }

            // Set the new time
            player.setMediaTime(currentTime);
        } catch (final MediaException me) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_SEEKING);
        }
    }

    /**
     * Return the current state of the video player class.
     * 
     * @return the current state
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Get the remaining playing time.
     * 
     * @return the remaining time in string
     */
    public String getCurrentTime() {
        // This reads the remaining time, duration minus position, so it counts down. A TIME_UNKNOWN
        // duration makes it wrong and a null player throws.
        return timeToString(player.getDuration() - player.getMediaTime());
    }

    /**
     * Get the playing time at the given percentage of the video.
     * 
     * @return the time in string
     * @param cPercentage
     *            percentage of the video
     */
    public String getTimeString(final byte cPercentage) {
        // This throws if called before a player is loaded, because player is dereferenced before
        // timeToString checks for null.
        return timeToString((player.getDuration() * cPercentage) / 100);
    }

    /**
     * Formats a time in microseconds as minutes and seconds.
     * 
     * @param time
     *            long time to transform in string
     * @return the time in string
     */
    private String timeToString(final long time) {
        String tMin = "0:00", secondString = "";
        int minutes, seconds = 0;

        // Before any video is loaded this returns the fixed text "0:00".
        if (player != null && currentState != NOT_STARTED) {
            // The time is rounded to the nearest whole second. 2.4 s gives 2 and 2.5 s gives 3,
            // since 2.5 reaches ceil minus 0.5.
            final double roundedUpSeconds = Math.ceil((double) time / 1000000);
            final double roundUpThreshold = roundedUpSeconds - 0.5;
            final double exactSeconds = (double) time / 1000000;

            if (exactSeconds >= roundUpThreshold) {
                seconds = (int) roundedUpSeconds;
            } else {
                seconds = (int) Math.floor((double) time / 1000000);
            }

            // Calculate minutes if are more than 60 sec
            if (seconds > 59) {
                minutes = numberOfMinutes(seconds);
                // Example: 125 s gives 2 minutes and 5 seconds, shown as "02:05".
                seconds = seconds - (minutes * 60);
            } else {
                minutes = 0;
            }

            // Format minutes
            if (minutes >= 10) {
                // Minutes are always at least two digits and seconds exactly two, so 0 s shows as
                // "00:00", not the default "0:00".
                tMin = String.valueOf(minutes);
            } else {
                tMin = new StringBuffer("0")
                        .append(String.valueOf(minutes)).toString();
            }

            // Format seconds
            if (seconds >= 10) {
                secondString = String.valueOf(seconds);
            } else {
                secondString = new StringBuffer("0").append(String.valueOf(seconds))
                        .toString();
            }

            tMin = new StringBuffer(String.valueOf(tMin)).append(":").append(
                    secondString).toString();
        }

        return tMin;
    }

    /**
     * Calculate the number of minutes of the parameter.
     * 
     * @param seconds
     *            sec to calculate the minutes
     * @return number of minutes
     */
    private int numberOfMinutes(final long seconds) {
        // The cast binds before the division, so a seconds count over the int range would truncate
        // first.
        return (int) seconds / 60;
    }

    /**
     * Gets the width, in pixels, of the source video.
     * 
     * @return The source width or -1 if not available.
     * @throws VideoPlayerException
     *             There was an error getting the source width
     */
    public int getSourceWidth() throws VideoPlayerException {
        // -1 means no video control exists yet, so setCanvas has not found one.
        int width = -1;

        try {
            if (videoControl != null) {
                width = videoControl.getSourceWidth();
            }
        } catch (final Exception me) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }

        return width;
    }

    /**
     * Gets the height, in pixels, of the source video.
     * 
     * @return The source height or -1 if not available.
     * @throws VideoPlayerException
     *             There was an error getting the source height
     */
    public int getSourceHeight() throws VideoPlayerException {
        int height = -1;

        try {
            if (videoControl != null) {
                height = videoControl.getSourceHeight();
            }
        } catch (final Exception me) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }
        return height;
    }

    /**
     * Gets the width, in pixels, of the video display area.
     * 
     * @return The display width or -1 if not available.
     * @throws VideoPlayerException
     *             There was an error getting the display width
     */
    public int getDisplayWidth() throws VideoPlayerException {
        int width = -1;

        try {
            if (videoControl != null) {
                width = videoControl.getDisplayWidth();
            }
        } catch (final Exception me) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }

        return width;
    }

    /**
     * Gets the height, in pixels, of the video display area.
     * 
     * @return The display height or -1 if not available.
     * @throws VideoPlayerException
     *             There was an error getting the display height
     */
    public int getDisplayHeight() throws VideoPlayerException {
        int height = -1;

        try {
            if (videoControl != null) {
                height = videoControl.getDisplayHeight();
            }
        } catch (final Exception me) {
            throw new VideoPlayerException(VideoPlayerException.ERROR_ON_LOADING);
        }
        return height;
    }

    /**
     * It returns the position of the video on the x-axis.
     * 
     * @return locationX
     */
    public int getDisplayLocationX() {
        return locationX;
    }

    /**
     * It returns the position of the video on the y-axis.
     * 
     * @return locationY
     */
    public int getDisplayLocationY() {
        return locationY;
    }
}
