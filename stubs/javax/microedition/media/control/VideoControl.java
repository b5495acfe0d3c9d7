// Stand-in for JSR-135's javax.microedition.media.control.VideoControl, which MicroEmulator's
// MIDP 2.0 media API (audio only) lacks: the members the project's video players call. (In
// JSR-135 initDisplayMode comes from the superinterface GUIControl.)
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Controls where and how a Player shows its video.
 */
public interface VideoControl extends Control {

    /** Display mode: the video is shown directly on the Canvas given to initDisplayMode. */
    int USE_DIRECT_VIDEO = 1;

    /**
     * Chooses how the video is shown; must be called once before the other display methods.
     *
     * @param mode the display mode, USE_DIRECT_VIDEO (device flags may be or-ed in)
     * @param arg the Canvas to show the video on
     * @return null for USE_DIRECT_VIDEO
     */
    Object initDisplayMode(int mode, Object arg);

    /**
     * @param x the left edge of the video on the Canvas
     * @param y the top edge of the video on the Canvas
     */
    void setDisplayLocation(int x, int y);

    /**
     * @param visible whether the video is shown
     */
    void setVisible(boolean visible);

    /**
     * @param width the width of the shown video
     * @param height the height of the shown video
     * @throws MediaException if the video cannot be resized
     */
    void setDisplaySize(int width, int height) throws MediaException;

    /**
     * @return the width of the video in the clip
     */
    int getSourceWidth();

    /**
     * @return the height of the video in the clip
     */
    int getSourceHeight();

    /**
     * @return the width of the shown video
     */
    int getDisplayWidth();

    /**
     * @return the height of the shown video
     */
    int getDisplayHeight();
}
