package com.sonyericsson.fifa.model.preloadedContent;

import com.sonyericsson.fifa.model.ModelListener;

/**
 * Defines an interface for the preloaded content listener. It defines the preloaded content
 * events to be notified to the listeners.
 *
 */
public interface PreloadedContentListener extends ModelListener {
    
    /**
     * Notifies this listener that the preloaded content model is ready after some network
     * connection. This method should be called in a network thread, not in the
     * EDT!
     */
    void preloadedContentReady();
    
     /**
     * Notifies this listener that the preloaded content model update has failed.
     * 
     * @param errorCode the error code for this operation in order map this to the error dialogs.
     */
    void preloadedContentFailed(byte errorCode);

}
