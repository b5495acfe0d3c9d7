// Part of the stand-in for a phone's JSR-135 video Player (see ClipPlayer): its VideoControl. It
// keeps its display mode and size, checks what it is given and paints nothing.
package javax.microedition.media;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.control.VideoControl;

/**
 * The VideoControl of a ClipPlayer.
 */
class ClipVideoControl implements VideoControl {

    /** The picture size in the clip. */
    private final int sourceWidth;
    private final int sourceHeight;

    /** The display mode; -1 until initDisplayMode is called. */
    private int mode = -1;
    private int width;
    private int height;

    /**
     * @param sourceWidth the picture width in the clip
     * @param sourceHeight the picture height in the clip
     */
    ClipVideoControl(int sourceWidth, int sourceHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        width = sourceWidth;
        height = sourceHeight;
    }

    public synchronized Object initDisplayMode(int mode, Object arg) {
        if (this.mode != -1) {
            throw new IllegalStateException("The display mode is already set");
        }
        // Rejects USE_GUI_PRIMITIVE, which JSR-135 accepts.
        if ((mode & USE_DIRECT_VIDEO) == 0) {
            throw new IllegalArgumentException("Only USE_DIRECT_VIDEO is supported");
        }
        if (!(arg instanceof Canvas)) {
            throw new IllegalArgumentException("USE_DIRECT_VIDEO needs a Canvas");
        }
        this.mode = mode;
        return null;
    }

    /**
     * Only checks the mode; in JSR-135 this moves the video, and setVisible shows or hides it.
     */
    public synchronized void setDisplayLocation(int x, int y) {
        checkMode();
    }

    public synchronized void setVisible(boolean visible) {
        checkMode();
    }

    public synchronized void setDisplaySize(int width, int height) throws MediaException {
        checkMode();
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Display size must be positive");
        }
        this.width = width;
        this.height = height;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public synchronized int getDisplayWidth() {
        checkMode();
        return width;
    }

    public synchronized int getDisplayHeight() {
        checkMode();
        return height;
    }

    private void checkMode() {
        if (mode == -1) {
            throw new IllegalStateException("initDisplayMode has not been called");
        }
    }
}
