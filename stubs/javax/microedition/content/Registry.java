// Stand-in for JSR-211 (CHAPI) javax.microedition.content.Registry, which MicroEmulator lacks: the
// phone's content handler registry. The IDs of the registered handlers come from the phone property
// "microedition.content.ids" (comma-separated); invoking one says which handler it starts.
package javax.microedition.content;

import java.io.IOException;
import java.util.Vector;

/**
 * The content handler registry of one application.
 */
public class Registry {

    /** Phone property listing the IDs of the registered content handlers. */
    private static final String IDS_PROPERTY = "microedition.content.ids";

    private Registry() {
    }

    /**
     * Gets the registry for an application.
     *
     * @param classname the class name of the application's MIDlet
     * @return the registry
     */
    public static Registry getRegistry(String classname) {
        if (classname == null) {
            throw new NullPointerException("classname is null");
        }
        return new Registry();
    }

    /**
     * @return the IDs of all registered content handlers; empty if there are none
     */
    public String[] getIDs() {
        Vector ids = new Vector();
        String list = System.getProperty(IDS_PROPERTY);
        if (list != null) {
            int start = 0;
            while (start <= list.length()) {
                int end = list.indexOf(',', start);
                if (end < 0) {
                    end = list.length();
                }
                String id = list.substring(start, end).trim();
                if (id.length() > 0) {
                    ids.addElement(id);
                }
                start = end + 1;
            }
        }
        String[] result = new String[ids.size()];
        ids.copyInto(result);
        return result;
    }

    /**
     * Starts the content handler named by the invocation's ID.
     *
     * @param invocation the request
     * @return true if this application must exit before the handler can start; the phone starts
     *         handlers beside the running application, so false
     * @throws IllegalArgumentException if the request names no handler
     * @throws ContentHandlerException if no handler is registered with that ID
     * @throws IOException never here; part of the JSR-211 contract
     */
    public boolean invoke(Invocation invocation) throws IllegalArgumentException, IOException,
            ContentHandlerException {
        String id = invocation.getID();
        // Only the ID is consulted here; JSR-211 can also pick a handler from the invocation's
        // content type or URL.
        if (id == null) {
            throw new IllegalArgumentException("The invocation names no content handler");
        }
        String[] ids = getIDs();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(id)) {
                // This stub only logs the request and launches nothing; JSR-211 actually starts
                // the handler.
                System.out.println("CHAPI: invoking " + id);
                return false;
            }
        }
        throw new ContentHandlerException("No content handler registered with ID " + id);
    }
}
