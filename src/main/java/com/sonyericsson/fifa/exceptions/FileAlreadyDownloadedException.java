package com.sonyericsson.fifa.exceptions;

/**
 * This exception should be thrown when we try to operate on an Enclosure that already has a local resource 
 * with the same filename.  
 */
public class FileAlreadyDownloadedException extends Exception {
	
	/**
	 * One fixed message, so callers can tell this case only by the exception type.
	 */
	private static final String MESSAGE = "File already available in phone memory.";

	public FileAlreadyDownloadedException() {
		super(MESSAGE);
	}
}
