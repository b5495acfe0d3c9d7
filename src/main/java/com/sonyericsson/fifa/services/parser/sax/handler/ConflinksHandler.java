/*
 * Reads a document whose root is CONFLINKS and whose children are item elements carrying type and
 * url attributes. Each item start builds a ConfLink from its attributes. Its end tag checks the
 * type and appends the link to a lazily created Vector, which callers read through
 * getParsedConfLinks. Any other first element, any non-item element inside the root, and any item
 * opened while a typed item is still open raise RssInvalidFormatException.
 */
package com.sonyericsson.fifa.services.parser.sax.handler;

import com.sonyericsson.fifa.data.ConfLink;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.ConfLinksContentProvider;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssInvalidFormatException;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ConflinksHandler extends DefaultHandler implements
		ConfLinksContentProvider {

	private static final String CONFLINKS_TAG = "CONFLINKS";

	private static final String ITEM_TAG = "item";

	private static final String ITEM_TYPE_ATTRIBUTE = "type";

	private static final String ITEM_URL_ATTRIBUTE = "url";

	private boolean xmlStartedCorrectly;

	private ConfLink confLink;

	private Vector confLinks;

	private boolean containTwitterCupLink;

	private boolean containTournamentTabLink;

	private boolean containTodayTabLink;

	/**
	 * Type of the open item, or -1 when none is open; an item without a usable type stays at -1,
	 * so its end tag adds nothing.
	 */
	private byte currentTypeByte = -1;

	public void startElement(final String uri, final String localName,
			final String name, final Attributes attributes) throws SAXException {

		if (xmlStartedCorrectly) {
			if (xmlStartedCorrectly && ITEM_TAG.equals(name)
					&& currentTypeByte == -1) {
				if (attributes != null) {
					parseItem(attributes);
				}
			} else {
				throw new RssInvalidFormatException();
			}

		} else {
			if (CONFLINKS_TAG.equals(name)) {
				xmlStartedCorrectly = true;
			} else {
				throw new RssInvalidFormatException();
			}
		}
	}

	public void endElement(final String uri, final String localName,
			final String name) throws SAXException {

		if (xmlStartedCorrectly) {
			if (ITEM_TAG.equals(name)
					&& currentTypeByte != -1
					&& confLink != null) {
				// The check runs on the end tag, so a repeated type fails only after the earlier
				// link of that type was already stored.
				validateType(currentTypeByte);
				currentTypeByte = -1;

				// Add confLink to confLinksVector
				getParsedConfLinks().addElement(confLink);

			} else if (CONFLINKS_TAG.equals(name)) {
				xmlStartedCorrectly = false;
			}

		} else {
			throw new RssInvalidFormatException();
		}
	}

	private void parseItem(final Attributes attributes) throws SAXException {
		final int numberOfAttributes = attributes.getLength();
		confLink = new ConfLink();

		for (int i = 0; i < numberOfAttributes; i++) {
			final String qName = attributes.getQName(i).trim();
			final String value = attributes.getValue(i).trim();

			// Blank attribute values are skipped, which leaves that ConfLink field unset.
			if (value != null && !"".equals(value)) {

				if (ITEM_TYPE_ATTRIBUTE.equals(qName)) {
					byte type = ConfLink.getType(value);
					confLink.setType(type);
					currentTypeByte = type;
				} else if (ITEM_URL_ATTRIBUTE.equals(qName)) {
					confLink.setUrl(value);
				}
			}
		}

		if (confLink.getType() != -1) {
			confLink.getUrl();
		}
	}

	// Each link type (today tab, tournament tab, twitter cup) may appear only once
	private void validateType(byte currentType) throws SAXException {
		// Types outside these three are not tracked and may repeat freely.
		if (currentType == ConfLink.TODAY_TAB) {
			if (containTodayTabLink == true) {
				throw new RssInvalidFormatException();
			} else {
				containTodayTabLink = true;
			}
		} else if (currentType == ConfLink.TOURNAMENT_TAB) {
			if (containTournamentTabLink == true) {
				throw new RssInvalidFormatException();
			} else {
				containTournamentTabLink = true;
			}
		} else if (currentType == ConfLink.TWITTER_WORLD_CUP_LINK) {
			if (containTwitterCupLink == true) {
				throw new RssInvalidFormatException();
			} else {
				containTwitterCupLink = true;
			}
		}
	}

	/**
	 * Created on first use, so callers get an empty Vector rather than null when no item was
	 * stored.
	 */
	public Vector getParsedConfLinks() {
		if (confLinks == null) {
			confLinks = new Vector();
		}

		return confLinks;
	}
}
