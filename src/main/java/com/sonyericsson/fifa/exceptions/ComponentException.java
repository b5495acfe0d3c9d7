package com.sonyericsson.fifa.exceptions;

/**
 * Checked exception that carries a message; the three constants are ready-made messages for
 * invalid left, right and middle softkey label parameters.
 */
public class ComponentException extends Exception {
	
	public static final String LSK_LABEL_ERROR = "Left Softkey Label parameter type Invalid";
	public static final String RSK_LABEL_ERROR = "Right Softkey Label parameter type Invalid";
	public static final String MSK_LABEL_ERROR = "Middle Softkey Label parameter type Invalid";
	
	public ComponentException(String message) {
		super(message);
	}
}
