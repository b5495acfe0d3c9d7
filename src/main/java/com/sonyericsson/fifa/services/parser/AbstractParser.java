/*
 * Keeps a Vector of parser listeners and lets subclasses notify each of them, in the order they
 * were added, when a parse finishes or fails. Subclasses supply run and call the fire methods from
 * it.
 */
package com.sonyericsson.fifa.services.parser;

import java.util.Vector;

public abstract class AbstractParser implements Parser {
    private Vector parserListeners = new Vector();

    public void addParserListener(final ParserListener listener) {
        // Null and already registered listeners are ignored, so each listener is notified once per
        // event.
        if (listener != null && !parserListeners.contains(listener)) {
            parserListeners.addElement(listener);
        }
    }

    public void removeParserListener(final ParserListener listener) {
        if (listener != null) {
            parserListeners.removeElement(listener);
        }
    }

    protected void fireParserFinished() {
        for (int i = 0; i < parserListeners.size(); i++) {
            final ParserListener listener = (ParserListener) parserListeners.elementAt(i);
            listener.parserFinished();
        }
    }

    protected void fireParserFailed(byte failureReason) {
        for (int i = 0; i < parserListeners.size(); i++) {
            final ParserListener listener = (ParserListener) parserListeners.elementAt(i);
            listener.parserFailed(failureReason);
        }
    }

    public abstract void run();
}
