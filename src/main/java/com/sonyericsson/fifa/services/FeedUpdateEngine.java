/*
 * Wraps a single RSS feed parse as a Runnable. The constructor builds an RssHandler and a
 * SaxParser for the URL and registers the listener. run executes the parser on the calling thread,
 * so running it in the background needs a Thread around it.
 */
package com.sonyericsson.fifa.services;

import com.sonyericsson.fifa.services.parser.Parser;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.FeedContentProvider;
import com.sonyericsson.fifa.services.parser.sax.handler.RssHandler;

import org.xml.sax.helpers.DefaultHandler;

public class FeedUpdateEngine implements Runnable {
    private FeedContentProvider handler;
    private Parser parser;

    public FeedUpdateEngine(String feedUrl, ParserListener listener) {
        handler = new RssHandler();
        parser = new SaxParser(feedUrl, (DefaultHandler) handler);
        parser.addParserListener(listener);
    }

    public void run() {
        parser.run();
    }
}
