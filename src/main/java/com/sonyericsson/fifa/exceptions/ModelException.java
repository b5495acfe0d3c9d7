package com.sonyericsson.fifa.exceptions;

/**
 * Model Exceptions super class
 * 
 */
public class ModelException extends Exception {
        
    /**
     * Base type that lets callers catch every model failure together.
     */
    public ModelException (String message) {
        super(message);
    }
}
