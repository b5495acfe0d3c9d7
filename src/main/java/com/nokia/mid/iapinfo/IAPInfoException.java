/*
 * Checked exception built from a message, and optionally from a native error code as well.
 */
package com.nokia.mid.iapinfo;

public class IAPInfoException extends Exception {
    
    public IAPInfoException(int nativeError, String message) {
    }
    
    public IAPInfoException(String message) {
    }
}
