/*
 * Receives whether a content handler invocation succeeded.
 */
package com.sonyericsson.fifa.services.chapiservice;

public interface ChapiListener {
    public void operationResult(boolean result);
}
