package com.sonyericsson.fifa.services.parser.sax.handler;

import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.FeedContentProvider;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssInvalidFormatException;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssItemsParsedException;
import com.sonyericsson.fifa.utils.SystemProperties;

import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The Class RssHandler.
 */
public class RssHandler extends DefaultHandler implements FeedContentProvider {

	// ////////////////////////
	// CONSTANTS
	// ////////////////////////
	/** The Constant RSS_TAG. */
	private final static String RSS_TAG = "rss";

	/** The Constant RSS_CHANNEL. */
	private final static String RSS_CHANNEL = "channel";

	/** The Constant RSS_TIMETOLIVE. */
	private final static String RSS_TIMETOLIVE = "ttl";

	/** The Constant RSS_ITEM. */
	private final static String RSS_ITEM = "item";

	/** The Constant ITEM_TITLE. */
	private final static String ITEM_TITLE = "title";

	/** The Constant ITEM_DESCRIPTION. */
	private final static String ITEM_DESCRIPTION = "description";

	/** The Constant ITEM_ENCLOSURE_NAME. */
	private final static String ITEM_ENCLOSURE_NAME = "enclosure";

	/** The Constant ENCLOSURE_URL. */
	private final static String ENCLOSURE_URL = "url";

	/** The Constant ENCLOSURE_MIME_TYPE. */
	private final static String ENCLOSURE_MIME_TYPE = "type";

	/** The Constant ITEM_PUB_DATE. */
	private final static String ITEM_PUB_DATE = "pubDate";

	// ////////////////////////
	// PRIVATE VARIABLES
	// ////////////////////////
	/** The feed. */
	private Feed feed = null;

	/** The current enclosure. */
	private Enclosure currentEnclosure = null;

	/** The current item. */
	private FeedItem currentItem = null;

	/** The current element name. */
	private String currentElementName;

	/** The text of the current element, joined from its chunks. */
	private final StringBuffer currentElementText = new StringBuffer();

	/** The last build date. */
	private String lastBuildDate;

	/** The last item pub date. */
	private String lastItemPubDate;

	/** The temp last item pub date. */
	private String tempLastItemPubDate;

	/** The rss started correctly. */
	private boolean rssStartedCorrectly = false;

	/** The channel found. */
	private boolean channelFound = false;

	/** The item found. */
	private boolean itemFound = false;

	/** The enclosure found. */
	private boolean enclosureFound = false;

	/** The items to parse. */
	private int itemsToParse = 0;

	/**
	 * Start element event. <p/> This code makes sure that XML is
	 * parsed when a rss, channel, item or enclosure tag appears
	 * 
	 * @param uri
	 *            the uri
	 * @param localName
	 *            the local name
	 * @param name
	 *            the name
	 * @param attributes
	 *            the attributes
	 * 
	 * @throws SAXException
	 *             the sAX exception
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void startElement(final String uri, final String localName,
			final String name, final Attributes attributes) throws SAXException {

		// The last started element name stays in effect through later character data, including
		// text after that element has ended.
		currentElementName = name;
		currentElementText.setLength(0);

		if (!rssStartedCorrectly) {
			// The root element name is matched without regard to case; the same holds for every
			// tag in this handler.
			if (RSS_TAG.equalsIgnoreCase(currentElementName)) {

				rssStartedCorrectly = true;
				feed = new Feed();

			} else {
				throw new RssInvalidFormatException();
			}
		}

		// If rss tag appears correctly, need to check if channel appears too.
		if (rssStartedCorrectly && !channelFound) {
			if (RSS_CHANNEL.equalsIgnoreCase(currentElementName)) {
				channelFound = true;
			}
		}

		// If rss, channel appear, need to check if item appears too.
		if (channelFound && !itemFound) {
			if (RSS_ITEM.equalsIgnoreCase(currentElementName)) {
				itemFound = true;
				// Each item start replaces the current item.
				parseItem();
			}
		}

		// If rss, channel and item appear, need to check if enclosure too.
		if (itemFound && !enclosureFound) {
			if (ITEM_ENCLOSURE_NAME.equalsIgnoreCase(currentElementName)) {
				parseItemEnclosure(uri, localName, name, attributes);
			}
		}
	}

	/** Starts a new feed item. */
	private void parseItem() {
		currentItem = new FeedItem();
	}

	/**
	 * Receive notification of character data inside an element.
	 * 
	 * @param ch
	 *            the ch
	 * @param start
	 *            the start
	 * @param length
	 *            the length
	 * 
	 * @throws SAXException
	 *             the sAX exception
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {

		currentElementText.append(ch, start, length);
		final String data = new String(ch, start, length).trim();

		if (data.length() > 0) {

			// The ttl text must be a decimal integer, or parseInt throws NumberFormatException.
			if (RSS_TIMETOLIVE.equalsIgnoreCase(currentElementName)) {
				feed.setTimeToLive(Integer.parseInt(data));
			} else {
				// If I am inside an item, I can get item values
				if (currentItem != null && currentElementName != null) {

					if (ITEM_TITLE.equalsIgnoreCase(currentElementName)) {
						currentItem.setTitle(currentElementText.toString().trim());
					} else if (ITEM_DESCRIPTION
							.equalsIgnoreCase(currentElementName)) {
						currentItem.setDescription(currentElementText.toString().trim());
					} else if (ITEM_PUB_DATE
							.equalsIgnoreCase(currentElementName)) {

						// Compare the item's pubdate with the last saved
						// pubdate and stop the XML parsing if the item is
						// already known. Otherwise remember the pubdate of
						// the first item.

						if (lastItemPubDate == null) {

							if (feed.getItems().size() == 0) {
								tempLastItemPubDate = data;
								feed.setLastItemPubDate(data);
							}
						} else {
							Calendar previousPubDate = SystemProperties.getTimeCalendar(lastItemPubDate);
							Calendar newPubDate = SystemProperties.getTimeCalendar(data);

							// When either date cannot be parsed, the check is skipped and the item
							// is kept.
							if (previousPubDate != null && newPubDate != null) {
								if (lastItemPubDate.equals(data)) {
									throw new RssItemsParsedException();
								} else if (SystemProperties.compareCalendar(
										previousPubDate, newPubDate) <= 0) {
									throw new RssItemsParsedException();
								} else if (feed.getItems().size() == 0) {
									tempLastItemPubDate = data;
									feed.setLastItemPubDate(data);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Receive notification of the end of an element.
	 * 
	 * @param uri
	 *            the uri
	 * @param localName
	 *            the local name
	 * @param name
	 *            the name
	 * 
	 * @throws SAXException
	 *             the sAX exception
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public void endElement(final String uri, final String localName,
			final String name) throws SAXException {

		if (currentElementName != null) {
			if (ITEM_ENCLOSURE_NAME.equalsIgnoreCase(name)) {
				// Assumes an enclosure was read inside this item; setEnclosure is called even when
				// no enclosure element appeared.
				currentItem.setEnclosure(currentEnclosure);
			} else if (RSS_ITEM.equalsIgnoreCase(name)) {
				feed.addItem(currentItem);
				itemFound = false;
				enclosureFound = false;

				// If XML had a limited items to get, the limit is reached and
				// parsing is stopped.
				if (itemsToParse != 0) {
					// Example: with itemsToParse 5, the fifth item ends the parse as a success.
					if (feed.getItems().size() >= itemsToParse) {
						throw new RssItemsParsedException();
					}
				}
			}
		}
	}

	/** {@inheritDoc} */
	public void endDocument() throws SAXException {

		if (feed != null) {
			// Reached only when the document is parsed to its end; an early stop through
			// RssItemsParsedException skips this, but the feed already got the first item's date.
			final int numberOfItems = feed.getItems().size();

			if (numberOfItems > 0) {
				for (int i = 0; i < numberOfItems; i++) {
					if (feed.getItems().elementAt(i) == null) {
						throw new SAXException("RSS bad format");
					}
					// These start flags are reset only when the feed has at least one item.
					rssStartedCorrectly = false;
					channelFound = false;
				}

				// update feed with new date
				if (tempLastItemPubDate != null) {
					this.lastItemPubDate = tempLastItemPubDate;
					feed.setLastItemPubDate(this.lastItemPubDate);
				}
			}
		}
	}

	/**
	 * Reads the url and mime type of an item's enclosure.
	 * 
	 * @param uri
	 *            the uri
	 * @param localName
	 *            the local name
	 * @param name
	 *            the name
	 * @param attributes
	 *            the attributes
	 * 
	 * @throws SAXException
	 *             the sAX exception
	 * 
	 */
	private void parseItemEnclosure(final String uri, final String localName,
			final String name, final Attributes attributes) throws SAXException {

		// A later enclosure in the same item replaces this one.
		currentEnclosure = new Enclosure();

		// Deal with the attributes.
		final int numberOfAttributes = attributes.getLength();
		for (int i = 0; i < numberOfAttributes; i++) {
			if (ENCLOSURE_URL.equalsIgnoreCase(attributes.getQName(i))) {
				final String enclosureLink = attributes.getValue(i);
				currentEnclosure.setUrl(enclosureLink);
			} else if (ENCLOSURE_MIME_TYPE.equalsIgnoreCase(attributes
					.getQName(i))) {
				currentEnclosure.setMimeType(attributes.getValue(i));
			}
		}

	}

	/**
	 * Gets the parsed feed.
	 * 
	 * @return the parsed feed
	 */
	public Feed getParsedFeed() {
		// Null when no rss root was seen.
		return feed;
	}

	/**
	 * Sets the items to parse.
	 * 
	 * @param number
	 *            the number
	 */
	public void setItemsToParse(final int number) {
		itemsToParse = number;
	}

	/**
	 * Gets the last build date.
	 * 
	 * @return the last build date
	 */
	public String getLastBuildDate() {
		return lastBuildDate;
	}

	/**
	 * Gets the last item pub date.
	 * 
	 * @return the last item pub date
	 */
	public String getLastItemPubDate() {
		return lastItemPubDate;
	}

	/**
	 * Sets the last build date.
	 * 
	 * @param lastBuildDate
	 *            the new last build date
	 */
	public void setLastBuildDate(final String lastBuildDate) {
		this.lastBuildDate = lastBuildDate;
	}

	/**
	 * Sets the last item pub date.
	 * 
	 * @param lastItemPubDate
	 *            the new last item pub date
	 */
	public void setLastItemPubDate(final String lastItemPubDate) {
		// When set before a parse, items at or before this date stop the parse.
		this.lastItemPubDate = lastItemPubDate;
	}

}
