// Stand-in for JSR-234 (AMMS) javax.microedition.amms.GlobalManager, which MicroEmulator lacks:
// creates the JPEG media processor (JpegProcessor), which really scales images.
package javax.microedition.amms;

import javax.microedition.media.MediaException;

/**
 * Creates media processors.
 */
public class GlobalManager {

    private GlobalManager() {
    }

    /**
     * @param contentType the content type of the input; "image/jpeg" is supported
     * @return a new media processor for that content
     * @throws MediaException if there is none for that content type
     */
    public static MediaProcessor createMediaProcessor(String contentType) throws MediaException {
        if (!"image/jpeg".equals(contentType)) {
            throw new MediaException("No media processor for content type " + contentType);
        }
        return new JpegProcessor();
    }
}
