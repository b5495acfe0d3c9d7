package com.sonyericsson.fifa.services.content;

/**
 * Verification runs through run(), so it can be handed to a Thread.
 */
public interface ContentVerifier extends Runnable {

    /**
     * Add an content verification listener to the verifier.
     *
     * @param listener
     *            listener to be added to the verifier
     */
    public void addContentVerifierListener(ContentVerifierListener listener);

    /**
     * Removes an content verification listener from the verifier.
     *
     * @param listener
     *            listener to be removed from the verifier
     */
    public void removeContentVerifierListener(ContentVerifierListener listener);
}
