/*
 * Callbacks a content verifier uses to report verified items or failure.
 */
package com.sonyericsson.fifa.services.content;

import java.util.Vector;

public interface ContentVerifierListener {

	public void contentVerified(Vector verifiedContent);
	public void contentVerificationFailed();
}
