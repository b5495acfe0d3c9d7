/*
 * Reads a document whose root is CONTENT, holding GAMES, VIDEOS, LINKS and PICTURES sections of
 * item elements with title, subtitle, link and icon attributes. The open section is tracked in
 * currentContentType. Each item start builds a PreloadedContent tagged with that section's code,
 * and its end tag appends it to a lazily created Vector that callers read through
 * getPreloadedContent. Sections may not nest or repeat, and items must sit inside a section;
 * breaking either rule, or starting with another root, raises RssInvalidFormatException. Other
 * element names inside the root are ignored.
 */
package com.sonyericsson.fifa.services.parser.sax.handler;

import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.PreloadedContentProvider;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssInvalidFormatException;
import com.sonyericsson.fifa.services.viewservices.playnow.PlaynowUrlService;
import com.sonyericsson.fifa.utils.Configuration;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PreloadedHandler extends DefaultHandler implements
		PreloadedContentProvider {

	private static final String CONTENT_TAG = "CONTENT";

	private static final String LINK_TAG = "LINKS";

	private static final String GAMES_TAG = "GAMES";

	private static final String VIDEOS_TAG = "VIDEOS";

	private static final String PICTURES_TAG = "PICTURES";

	private static final String ITEM_TAG = "item";

	private static final String ITEM_TITLE_ATTRIBUTE = "title";

	private static final String ITEM_SUBTITLE_ATTRIBUTE = "subtitle";

	private static final String ITEM_ICON_ATTRIBUTE = "icon";

	private static final String ITEM_LINK_ATTRIBUTE = "link";

	private Vector preloadedContentVector;

	private boolean xmlStartedCorrectly;

	private PreloadedContent currentContent;

	// -1: no section, 0: games, 1: videos, 2: links, 3: pictures
	private byte currentContentType = -1;

	/**
	 * The four contain flags are set when a section closes, so getTypeContent rejects any later
	 * section of the same name.
	 */
	private boolean containLinkTag = false;

	private boolean containVideoTag = false;

	private boolean containGameTag = false;

	private boolean containPictureTag = false;

	public void startElement(final String uri, final String localName,
			final String name, final Attributes attributes) throws SAXException {

		if (!xmlStartedCorrectly) {
			if (CONTENT_TAG.equals(name)) {
				xmlStartedCorrectly = true;
			} else {
				Logger
						.logError(getClass(),
								"Error on parsing preloaded XML - Not started correctly");
				throw new RssInvalidFormatException();
			}
		} else if (xmlStartedCorrectly
				&& (LINK_TAG.equals(name) || GAMES_TAG.equals(name)
						|| VIDEOS_TAG.equals(name) || PICTURES_TAG.equals(name))) {
			// A section that starts while another is still open counts as nesting and is rejected.
			if (currentContentType == -1) {
				currentContentType = getTypeContent(name);
			} else {
				throw new RssInvalidFormatException();
			}
		} else if (xmlStartedCorrectly && ITEM_TAG.equals(name)) {
			// An item placed directly under CONTENT has no section code to take, so it is
			// rejected.
			if (currentContentType != -1) {
				if (attributes != null) {
					parseItem(attributes);
				}
			} else {
				throw new RssInvalidFormatException();
			}
		}
	}

	public void endElement(final String uri, final String localName,
			final String name) throws SAXException {

		if (xmlStartedCorrectly) {
			// A section's end tag resets the open section only when it matches the one open; for
			// example, closing LINKS while the code is 2 returns it to -1.
			if (LINK_TAG.equals(name)
					&& currentContentType == 2) {
				if (!containLinkTag) {
					currentContentType = -1;
					containLinkTag = true;
				}

			} else if (GAMES_TAG.equals(name)
					&& currentContentType == 0) {
				if (!containGameTag) {
					currentContentType = -1;
					containGameTag = true;
				}

			} else if (VIDEOS_TAG.equals(name)
					&& currentContentType == 1) {
				if (!containVideoTag) {
					currentContentType = -1;
					containVideoTag = true;
				}

			} else if (PICTURES_TAG.equals(name)
					&& currentContentType == 3) {
				if (!containPictureTag) {
					currentContentType = -1;
					containPictureTag = true;
				}

			} else if (ITEM_TAG.equals(name)
					&& currentContentType != -1
					&& currentContent != null) {
				// Clearing currentContent after storing it keeps a later stray item end tag from
				// adding the same object twice.
				getPreloadedContent().addElement(currentContent);
				currentContent = null;
			} else if (CONTENT_TAG.equals(name)) {
				xmlStartedCorrectly = false;
			}

		} else {
			throw new RssInvalidFormatException();
		}
	}

	/**
	 * Created on first use, so callers get an empty Vector instead of null when nothing was
	 * parsed.
	 */
	public Vector getPreloadedContent() {
		if (preloadedContentVector == null) {
			preloadedContentVector = new Vector();
		}
		return preloadedContentVector;
	}

	private void parseItem(final Attributes attributes) throws SAXException {
		final int numberOfAttributes = attributes.getLength();
		currentContent = new PreloadedContent();

		for (int i = 0; i < numberOfAttributes; i++) {
			final String qName = attributes.getQName(i).trim();
			final String value = attributes.getValue(i).trim();

			// Blank values are skipped, so a blank title or link stays null and triggers the
			// warning below.
			if (value != null && !"".equals(value)) {

				if (ITEM_TITLE_ATTRIBUTE.equals(qName)) {
					currentContent.setTitle(value);
				} else if (ITEM_SUBTITLE_ATTRIBUTE.equals(qName)) {
					currentContent.setSubtitle(value);
				} else if (ITEM_LINK_ATTRIBUTE.equals(qName)) {
					// When an item's title is PlayNow, the link attribute is replaced by a URL
					// built from a system property; this works only if title comes before link in
					// the attribute order. An unset or non-numeric property is an unknown network.
					if ("PlayNow".equalsIgnoreCase(currentContent.getTitle())) {
						int mcc = -1;
						try {
							mcc = Integer.parseInt(System
									.getProperty("com.sonyericsson.net.cmcc"));
						} catch (final NumberFormatException e) {
						}
						currentContent.setLink(PlaynowUrlService.getPlaynowURL(mcc));
					} else {
						currentContent.setLink(value);
					}
				} else if (ITEM_ICON_ATTRIBUTE.equals(qName)) {
					// The icon path is the configured directory with the value appended directly;
					// no separator is inserted between them.
					currentContent.setIcon(new StringBuffer().append(
							Configuration.getPreloadedImagesDirectory()).append(
							value).toString());
				}
			}
		}

		// Items without title or link are only reported, not rejected
		if (currentContent.getTitle() == null
				|| currentContent.getLink() == null) {
			Logger
					.logError(getClass(),
							"Warning - parsing preloaded XML - Item does not contain required attributes");
		}

		// The type is set after the attributes, from the open section; for example, an item inside
		// VIDEOS gets 1.
		currentContent.setType(currentContentType);

	}

	/**
	 * Rejects a section whose flag shows it was already closed once; only a repeated LINKS is
	 * logged before throwing.
	 */
	private byte getTypeContent(final String name) throws SAXException {
		byte contentType = -1;

		if (name.equals(LINK_TAG)) {
			if (containLinkTag == true) {
				Logger
						.logError(getClass(),
								"Error on parsing preloaded XML - XML cannot contain more than one LINKS tag");
				throw new RssInvalidFormatException();
			} else {
				contentType = 2;
			}
		} else if (name.equals(GAMES_TAG)) {
			if (containGameTag == true) {
				throw new RssInvalidFormatException();
			} else {
				contentType = 0;
			}
		} else if (name.equals(VIDEOS_TAG)) {
			if (containVideoTag == true) {
				throw new RssInvalidFormatException();
			} else {
				contentType = 1;
			}
		} else if (name.equals(PICTURES_TAG)) {
			if (containPictureTag == true) {
				throw new RssInvalidFormatException();
			} else {
				contentType = 3;
			}
		}

		return contentType;
	}
}
