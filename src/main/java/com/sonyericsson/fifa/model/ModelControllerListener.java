package com.sonyericsson.fifa.model;

/**
 * Defines an interface for the data model GUI event listener.
 */
public interface ModelControllerListener extends ModelListener {

    /**
     * Notifies this listener that the data model is ready after some network
     * connection. This method should be called in a network thread, not in the
     * EDT!
     * 
     * @param status
     *            A flag that indicates the status of the network connection.
     */
    void modelReady(byte status);

    /**
     * Notifies this listener that a conference is ready after some network
     * connection. This method should be called in a network thread, not in the
     * EDT!
     * 
     * @param status
     *            A flag that indicates the status of the network connection.
     */
    void confLinkReady(byte status);
}
