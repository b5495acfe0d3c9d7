// Stand-in for JSR-211 (CHAPI) javax.microedition.content.ContentHandlerException, which
// MicroEmulator lacks: the error of a content handler request, an IOException as in JSR-211.
package javax.microedition.content;

import java.io.IOException;

/**
 * Thrown when a content handler request cannot be served.
 */
public class ContentHandlerException extends IOException {

    /**
     * @param reason what went wrong
     */
    public ContentHandlerException(String reason) {
        // Only a reason is kept; the JSR-211 exception also carries an error code.
        super(reason);
    }
}
