/*
 * Receives a parse outcome; failures carry code 1 when the input cannot be reached and 2 when it
 * cannot be parsed.
 */
package com.sonyericsson.fifa.services.parser;

public interface ParserListener {

	public final static byte FAILED_TO_ACCESS_XML_REASON = 1;

	public final static byte FAILED_TO_PARSE_XML_REASON = 2;

	void parserFinished();

	void parserFailed(byte failureReason);
}
