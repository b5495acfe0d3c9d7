package com.sonyericsson.fifa.exceptions;

/**
 * ModelException whose message is always the fixed MESSAGE text.
 */
public class InvalidUrlException extends ModelException {
    private static final String MESSAGE = "Invalid Url Exception.";

	public InvalidUrlException () {
		super (MESSAGE);
	}
}
