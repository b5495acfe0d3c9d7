// Part of the stand-in for JSR-135 video (MicroEmulator plays no video): the Player that the
// stand-in Manager makes for a video clip. It decodes and paints nothing, but it has JSR-135's
// states and transitions, PlayerListener events delivered in order on its own thread, a media time
// that runs with the wall clock while started, the clip's duration read from its ISO base media
// movie header (moov/mvhd), END_OF_MEDIA at the end (looping as the loop count says), and a
// VideoControl (picture size from the first track header with one, moov/trak/tkhd).
package javax.microedition.media;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.microemu.MIDletBridge;

/**
 * A video Player that only keeps time.
 */
class ClipPlayer implements Player, Runnable {

    /** The clip, until it is read by realize. */
    private InputStream stream;
    private final String contentType;
    private int state = UNREALIZED;

    /** The clip's duration in microseconds, or TIME_UNKNOWN. */
    private long duration = TIME_UNKNOWN;
    private int sourceWidth;
    private int sourceHeight;
    private ClipVideoControl videoControl;

    /** The media time (microseconds) at the last start, stop or setMediaTime. */
    private long baseTime;
    /** The wall-clock time (milliseconds) at which baseTime was taken, while started. */
    private long baseClock;

    /** The loop count as set, and the plays left of it. */
    private int loopCount = 1;
    private int playsLeft = 1;

    private final Vector listeners = new Vector();
    /** Events not yet delivered: event name and data, in turn. */
    private final Vector events = new Vector();

    /**
     * @param stream the clip
     * @param contentType its content type
     */
    ClipPlayer(InputStream stream, String contentType) {
        this.stream = stream;
        this.contentType = contentType;
        Thread thread = new Thread(this, "ClipPlayer events");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void realize() throws MediaException {
        checkNotClosed();
        if (state != UNREALIZED) {
            return;
        }
        if (stream == null) {
            throw new MediaException("The clip could not be read");
        }
        try {
            // A stream without readable boxes still realizes here, with an unknown duration and no
            // picture size; a JSR-135 player reports unusable content with a MediaException.
            readBoxes(new DataInputStream(stream), -1);
        } catch (EOFException e) {
            // a clip cut short: keep what was found
        } catch (IOException e) {
            throw new MediaException("Cannot read the clip: " + e.getMessage());
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing more is read from it
            }
            stream = null;
        }
        videoControl = new ClipVideoControl(sourceWidth, sourceHeight);
        state = REALIZED;
    }

    public synchronized void prefetch() throws MediaException {
        checkNotClosed();
        if (state == UNREALIZED) {
            realize();
        }
        if (state == REALIZED) {
            state = PREFETCHED;
        }
    }

    public synchronized void start() throws MediaException {
        checkNotClosed();
        if (state == STARTED) {
            return;
        }
        prefetch();
        if (duration != TIME_UNKNOWN && baseTime >= duration) {
            // started at the end of the media: play from the beginning
            baseTime = 0;
        }
        baseClock = System.currentTimeMillis();
        state = STARTED;
        post(PlayerListener.STARTED, new Long(baseTime));
    }

    public synchronized void stop() throws MediaException {
        checkNotClosed();
        if (state == STARTED) {
            baseTime = mediaTime();
            state = PREFETCHED;
            post(PlayerListener.STOPPED, new Long(baseTime));
        }
    }

    public synchronized void deallocate() {
        checkNotClosed();
        if (state == STARTED) {
            baseTime = mediaTime();
            state = PREFETCHED;
            post(PlayerListener.STOPPED, new Long(baseTime));
        }
        if (state == PREFETCHED) {
            state = REALIZED;
        }
    }

    public synchronized void close() {
        if (state == CLOSED) {
            return;
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // closing anyway
            }
            stream = null;
        }
        state = CLOSED;
        post(PlayerListener.CLOSED, null);
        MIDletBridge.removeMediaPlayer(this);
    }

    public synchronized long setMediaTime(long now) throws MediaException {
        checkNotClosed();
        if (state == UNREALIZED) {
            throw new IllegalStateException("The player is not realized");
        }
        if (now < 0) {
            now = 0;
        }
        if (duration != TIME_UNKNOWN && now > duration) {
            now = duration;
        }
        baseTime = now;
        baseClock = System.currentTimeMillis();
        notifyAll();
        return now;
    }

    public synchronized long getMediaTime() {
        checkNotClosed();
        return mediaTime();
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized long getDuration() {
        checkNotClosed();
        return duration;
    }

    public synchronized String getContentType() {
        checkNotClosed();
        if (state == UNREALIZED) {
            throw new IllegalStateException("The player is not realized");
        }
        return contentType;
    }

    public synchronized void setLoopCount(int count) {
        checkNotClosed();
        if (state == STARTED) {
            throw new IllegalStateException("The player is started");
        }
        if (count == 0) {
            throw new IllegalArgumentException("The loop count cannot be 0");
        }
        loopCount = count;
        playsLeft = count;
    }

    public synchronized void addPlayerListener(PlayerListener listener) {
        checkNotClosed();
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public synchronized void removePlayerListener(PlayerListener listener) {
        checkNotClosed();
        listeners.removeElement(listener);
    }

    public synchronized Control[] getControls() {
        checkRealized();
        return new Control[] {videoControl};
    }

    public synchronized Control getControl(String type) {
        checkRealized();
        if (type == null) {
            throw new IllegalArgumentException("The control type is null");
        }
        if (type.equals("VideoControl")
                || type.equals("javax.microedition.media.control.VideoControl")) {
            return videoControl;
        }
        return null;
    }

    /**
     * Delivers the events in order, and ends the media when its time comes.
     */
    public void run() {
        while (true) {
            String event;
            Object data;
            Object[] targets;
            synchronized (this) {
                while (events.isEmpty()) {
                    if (state == CLOSED) {
                        return;
                    }
                    long wait = 0;
                    // With no duration found, media time runs on without end and END_OF_MEDIA is
                    // never posted; a real player ends when the clip does.
                    if (state == STARTED && duration != TIME_UNKNOWN) {
                        long left = duration - mediaTime();
                        if (left <= 0) {
                            endOfMedia();
                            continue;
                        }
                        wait = left / 1000 + 1;
                    }
                    try {
                        wait(wait);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                event = (String) events.elementAt(0);
                data = events.elementAt(1);
                events.removeElementAt(1);
                events.removeElementAt(0);
                targets = new Object[listeners.size()];
                listeners.copyInto(targets);
            }
            for (int i = 0; i < targets.length; i++) {
                try {
                    ((PlayerListener) targets[i]).playerUpdate(this, event, data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The media has reached its end: loop back to the beginning, or stop there.
     */
    private void endOfMedia() {
        post(PlayerListener.END_OF_MEDIA, new Long(duration));
        if (duration > 0 && (playsLeft == -1 || playsLeft > 1)) {
            if (playsLeft > 1) {
                playsLeft--;
            }
            baseTime = 0;
            baseClock = System.currentTimeMillis();
            post(PlayerListener.STARTED, new Long(0));
        } else {
            baseTime = duration;
            state = PREFETCHED;
            playsLeft = loopCount;
        }
    }

    /**
     * @return the current media time in microseconds
     */
    private long mediaTime() {
        long time = baseTime;
        if (state == STARTED) {
            time += (System.currentTimeMillis() - baseClock) * 1000;
            if (duration != TIME_UNKNOWN && time > duration) {
                time = duration;
            }
        }
        return time;
    }

    private void post(String event, Object data) {
        events.addElement(event);
        events.addElement(data);
        notifyAll();
    }

    private void checkNotClosed() {
        if (state == CLOSED) {
            throw new IllegalStateException("The player is closed");
        }
    }

    private void checkRealized() {
        checkNotClosed();
        if (state == UNREALIZED) {
            throw new IllegalStateException("The player is not realized");
        }
    }

    /**
     * Reads the ISO base media boxes of a container: descends into moov and trak, reads mvhd and
     * tkhd, skips the rest, and stops after moov.
     *
     * @param in the clip, at the start of a box
     * @param length the bytes left in the container, or -1 for the rest of the clip
     * @return false when reading ends here: moov has been read, or there are no more boxes
     */
    private boolean readBoxes(DataInputStream in, long length) throws IOException {
        while (length == -1 || length >= 8) {
            long size = in.readInt() & 0xFFFFFFFFL;
            int type = in.readInt();
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = length == -1 ? Long.MAX_VALUE : length;
            }
            if (size < header || (length != -1 && size > length)) {
                return false; // not a box: nothing more can be read
            }
            long body = size - header;
            if (type == 0x6d6f6f76) { // moov
                readBoxes(in, body);
                return false;
            } else if (type == 0x7472616b) { // trak
                if (!readBoxes(in, body)) {
                    return false;
                }
            } else if (type == 0x6d766864) { // mvhd
                skip(in, body - readMovieHeader(in));
            } else if (type == 0x746b6864) { // tkhd
                skip(in, body - readTrackHeader(in));
            } else {
                skip(in, body);
            }
            if (length != -1) {
                length -= size;
            }
        }
        skip(in, length);
        return true;
    }

    /**
     * Reads the duration from a movie header box.
     *
     * @return the bytes read
     */
    private int readMovieHeader(DataInputStream in) throws IOException {
        int version = in.readInt() >>> 24;
        long timescale;
        long units;
        int read;
        if (version == 1) {
            skip(in, 16);
            timescale = in.readInt() & 0xFFFFFFFFL;
            units = in.readLong();
            read = 32;
        } else {
            skip(in, 8);
            timescale = in.readInt() & 0xFFFFFFFFL;
            units = in.readInt() & 0xFFFFFFFFL;
            if (units == 0xFFFFFFFFL) {
                units = -1;
            }
            read = 20;
        }
        if (timescale > 0 && units >= 0) {
            duration = units / timescale * 1000000 + units % timescale * 1000000 / timescale;
        }
        return read;
    }

    /**
     * Reads the picture size from a track header box, if no earlier track gave one.
     *
     * @return the bytes read
     */
    private int readTrackHeader(DataInputStream in) throws IOException {
        int version = in.readInt() >>> 24;
        int before = version == 1 ? 32 : 20;
        skip(in, before + 52);
        int width = in.readInt() >>> 16;
        int height = in.readInt() >>> 16;
        if (sourceWidth == 0 && width > 0 && height > 0) {
            sourceWidth = width;
            sourceHeight = height;
        }
        return 4 + before + 52 + 8;
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
