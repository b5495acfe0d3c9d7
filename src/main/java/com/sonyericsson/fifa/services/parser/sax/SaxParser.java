/*
 * Opens the stream named by the locator, feeds it through a SAX parser to the supplied handler,
 * and reports the outcome to the listeners. A complete parse and an early stop by
 * RssItemsParsedException both count as finished. I/O errors report an access failure, while
 * configuration errors, SAX errors, a null stream or a null handler report a parse failure. The
 * finally block closes any stream that was opened.
 */
package com.sonyericsson.fifa.services.parser.sax;

import com.sonyericsson.fifa.services.parser.AbstractParser;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssItemsParsedException;
import com.sonyericsson.fifa.utils.IOUtility;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxParser extends AbstractParser {
	private String locator;

	private DefaultHandler saxHandler;

	private InputStream inputStream;

	public SaxParser(String locator, DefaultHandler saxHandler) {
		this.locator = locator;
		this.saxHandler = saxHandler;
	}

	private void parse() {
		try {
			inputStream = IOUtility.openInputStream(locator);

			if (inputStream != null && saxHandler != null) {
				final SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					// Turns off external entity resolution where the factory supports it; a
					// factory that rejects these features still parses.
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (final Exception e) {
					// The parser implementation does not support these features
				}
				final SAXParser parser = factory.newSAXParser();

				parser.parse(inputStream, saxHandler);
				fireParserFinished();
			} else {
				fireParserFailed(ParserListener.FAILED_TO_PARSE_XML_REASON);
			}
		} catch (final ParserConfigurationException e) {
			fireParserFailed(ParserListener.FAILED_TO_PARSE_XML_REASON);
		} catch (final RssItemsParsedException e) {
			// Must stay before the SAXException catch, since this exception is a subclass of it
			// and would otherwise be reported as a failure.
			fireParserFinished();
		} catch (final SAXException saxe) {
			fireParserFailed(ParserListener.FAILED_TO_PARSE_XML_REASON);
		} catch (final IOException ioe) {
			fireParserFailed(ParserListener.FAILED_TO_ACCESS_XML_REASON);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException ioe) {
				}
			}
		}
	}

	public void run() {
		parse();
	}
}
