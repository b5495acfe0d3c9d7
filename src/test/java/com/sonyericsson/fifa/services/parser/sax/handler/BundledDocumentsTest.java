package com.sonyericsson.fifa.services.parser.sax.handler;

import static org.junit.Assert.assertEquals;

import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Documents read as the program reads its bundled ones at start: SaxParser with the program's
 * handlers on the MIDlet's resources.
 */
public class BundledDocumentsTest {

    /** Runs SaxParser with the handler on the document and gives the outcome its listener heard. */
    static String parse(String locator, DefaultHandler handler) {
        // An array, so the anonymous listener can set it while the local itself stays final.
        final String[] outcome = new String[1];
        SaxParser parser = new SaxParser(locator, handler);
        parser.addParserListener(new ParserListener() {
            public void parserFinished() {
                outcome[0] = "finished";
            }

            public void parserFailed(byte reason) {
                outcome[0] = "failed " + reason;
            }
        });
        // run() is called directly, so the listener is called on this thread before the return.
        // The result is null if neither listener method is called.
        parser.run();
        return outcome[0];
    }

    /** The conf links refuse a document that gives one type twice. */
    @Test
    public void confLinksRefuseARepeatedType() {
        assertEquals("failed 2", parse("/conflinks-repeated.xml", new ConflinksHandler()));
    }
}
