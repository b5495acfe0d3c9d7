// Stand-in for JSR-135's javax.microedition.media.Manager. It comes before MicroEmulator's own
// Manager on the class path; that one makes audio players only and returns null for video. The
// one member anything reaches, createPlayer(InputStream, String) (the project's video players;
// MicroEmulator's classes reach no other), gives a stand-in video Player (ClipPlayer).
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;

/**
 * Creates Players.
 */
public final class Manager {

    private Manager() {
    }

    /**
     * Creates a Player for a video clip.
     *
     * @param stream the clip
     * @param type its content type, a "video/..." type
     * @return an unrealized Player
     * @throws IOException if the clip cannot be read
     * @throws MediaException if there is no Player for that content type
     */
    public static Player createPlayer(InputStream stream, String type) throws IOException,
            MediaException {
        if (stream == null) {
            throw new IllegalArgumentException("The stream is null");
        }
        // Audio types also give MediaException here, unlike JSR-135's Manager.
        if (type == null || !type.startsWith("video/")) {
            throw new MediaException("No player for content type " + type);
        }
        Player player = new ClipPlayer(stream, type);
        // MicroEmulator closes the players it knows of when the MIDlet ends
        MIDletBridge.addMediaPlayer(player);
        return player;
    }
}
