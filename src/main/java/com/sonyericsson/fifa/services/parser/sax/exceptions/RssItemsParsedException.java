/*
 * Thrown to end parsing early once the wanted items are read; SaxParser reports it as success, not
 * failure.
 */
package com.sonyericsson.fifa.services.parser.sax.exceptions;

import org.xml.sax.SAXException;

public class RssItemsParsedException extends SAXException {
	public final static String MESSAGE = "RSS items have been parsed successfully.";

	public RssItemsParsedException() {
		super(MESSAGE);
	}
}
