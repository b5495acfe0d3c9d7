/*
 * Thrown by handlers when a document breaks their expected structure; SaxParser reports it as a
 * parse failure.
 */
package com.sonyericsson.fifa.services.parser.sax.exceptions;

import org.xml.sax.SAXException;

public class RssInvalidFormatException extends SAXException {
    public final static String MESSAGE = "Invalid RSS format.";

    public RssInvalidFormatException() {
        super(MESSAGE);
    }
}
