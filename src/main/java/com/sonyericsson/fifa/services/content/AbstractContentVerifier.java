package com.sonyericsson.fifa.services.content;

import java.util.Vector;

/**
 * Base for verifiers that report to listeners; subclasses run the check in run() and call one of
 * the fire methods.
 */
public abstract class AbstractContentVerifier implements ContentVerifier {

	private Vector contentVerifierListeners;
	
	public AbstractContentVerifier() {
        contentVerifierListeners = new Vector();
    }
	
	/**
	 * Add an content verification listener to the verifier.
	 *
     * @param listener
     *            listener to be added to the verifier
	 */
    public void addContentVerifierListener(ContentVerifierListener listener) {
    	// Null listeners are ignored, so the fire loops never meet a null; the same listener added
    	// twice is notified twice.
    	if( listener != null ) {
    		contentVerifierListeners.addElement( listener );
    	}
    }

    /**
	 * Remove a content verification listener to the verifier.
	 *
     * @param listener
     *            listener to be removed from the verifier
	 */
    public void removeContentVerifierListener(ContentVerifierListener listener) {
    	// Removes only the first matching entry, compared by equals().
    	if( listener != null ) {
    		contentVerifierListeners.removeElement( listener );
    	}
    }
	
	/**
	 * Notifies all registered content verification listeners.
	 * 
	 * @param verifiedContent
	 *            verified content vector, see
	 *            {@link com.sonyericsson.fifa.data.PreloadedContent PreloadedContent}
	 */
	protected void fireContentVerified(Vector verifiedContent) {
		ContentVerifierListener contentVerifierListener;
		
		// Listeners are notified in registration order on the caller's thread; an exception from
		// one stops the rest.
		for (int i = 0; i < contentVerifierListeners.size(); i++) {
			contentVerifierListener = (ContentVerifierListener) contentVerifierListeners
					.elementAt(i);
			contentVerifierListener.contentVerified(verifiedContent);
		}
	}
	
	/**
	 * Notifies all registered content verification listeners.
	 */
	protected void fireContentVerificationFailed() {
		ContentVerifierListener contentVerifierListener;

		for (int i = 0; i < contentVerifierListeners.size(); i++) {
			contentVerifierListener = (ContentVerifierListener) contentVerifierListeners
			        .elementAt(i);
			
			contentVerifierListener.contentVerificationFailed();
		}
	}

	public abstract void run();
}
