// Stand-in for JSR-211 (CHAPI) javax.microedition.content.Invocation, which MicroEmulator lacks:
// a request to a content handler; the project only addresses handlers by ID.
package javax.microedition.content;

/**
 * The parameters of a content handler request.
 */
public class Invocation {

    /** The ID of the content handler to invoke, or null. */
    private String id;

    /**
     * Creates a request with no parameters set.
     */
    public Invocation() {
    }

    /**
     * @param id the ID of the content handler to invoke, or null
     */
    public void setID(String id) {
        this.id = id;
    }

    /**
     * @return the ID of the content handler to invoke, or null
     */
    public String getID() {
        return id;
    }
}
