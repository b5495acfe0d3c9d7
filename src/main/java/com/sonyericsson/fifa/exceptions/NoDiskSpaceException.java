package com.sonyericsson.fifa.exceptions;

/**
 * ModelException whose message is always the fixed MESSAGE text.
 */
public class NoDiskSpaceException extends ModelException {
	private static final String MESSAGE = "No disk space.";

	public NoDiskSpaceException () {
		super(MESSAGE);
	}
}
