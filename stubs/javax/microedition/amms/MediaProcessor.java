// Stand-in for JSR-234 (AMMS) javax.microedition.amms.MediaProcessor, which MicroEmulator lacks:
// the members the project calls. Its controls are reached through Controllable, as in JSR-234.
package javax.microedition.amms;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.MediaException;

/**
 * Processes media from an input stream into an output stream.
 */
public interface MediaProcessor extends Controllable {

    /**
     * @param input the media to process
     * @param length its length in bytes, or -1 if unknown
     * @throws MediaException if the input cannot be used
     */
    void setInput(InputStream input, int length) throws MediaException;

    /**
     * @param output where the processed media is written
     */
    void setOutput(OutputStream output);

    /**
     * Processes the input into the output and returns when done.
     *
     * @throws MediaException if the processing fails
     */
    void complete() throws MediaException;
}
