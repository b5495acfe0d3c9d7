/*
 * Collects, keyed by team code, a TeamLinks holding each team's latest news URL and squad URL from
 * a NEWSTEAMSLINKS XML parsed by SAX. startElement requires that root first and then accepts only
 * item elements that are not nested. parseItem fills teamCode and a fresh teamLinks from an item's
 * attributes, and endElement moves the pair into the lazily created Hashtable returned by
 * getTeamLinks. Any tag out of this order throws RssInvalidFormatException.
 */
package com.sonyericsson.fifa.services.parser.sax.handler;

import com.sonyericsson.fifa.data.TeamLinks;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.TeamsContentProvider;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssInvalidFormatException;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * This class parses the teams links XML;
 * the purpose of this XML is to provide the latest news and squad information for the teams
 */
public class TeamsHandler extends DefaultHandler implements TeamsContentProvider {	

private static final String NEWSTEAMSLINKS_TAG = "NEWSTEAMSLINKS";
private static final String ITEM_TAG = "item";

private static final String ITEM_COUNTRYCODE_ATTRIBUTE = "countrycode";
private static final String ITEM_NEWSFEED_ATTRIBUTE = "newsfeed";
private static final String ITEM_SQUAD_ATTRIBUTE = "squad";

/**
 * True only between the opening and closing NEWSTEAMSLINKS tags.
 */
private boolean xmlStartedCorrectly;

private String teamCode;
private TeamLinks teamLinks;

private Hashtable teamLinksTable;

public void startElement(String uri, String localName, String tagName, Attributes attributes) throws SAXException {
	if (xmlStartedCorrectly) {
		// teamLinks is non-null while an item is open, so a nested item is refused.
		if (!(xmlStartedCorrectly && ITEM_TAG.equals(tagName) && teamLinks == null)) {
			throw new RssInvalidFormatException();
		} else if (attributes != null) {
			parseItem(attributes);
		}
	} else if (!NEWSTEAMSLINKS_TAG.equals(tagName)) {
		Logger.logError(getClass(), "Error on parsing news teams links XML - Not started correctly");
		throw new RssInvalidFormatException();
	} else {
		xmlStartedCorrectly = true;
	}
}

public void endElement(String uri, String localName, String qName) throws SAXException {

	if (xmlStartedCorrectly) {
		// When countrycode was absent, teamLinks is not cleared here, so the next item's start tag
		// is rejected. A repeated team code replaces the earlier entry in the Hashtable.
		if (ITEM_TAG.equals(qName) && teamCode != null && teamLinks != null) {
			getTeamLinks().put(teamCode, teamLinks);
			teamLinks = null;
			teamCode = null;
		} else if (NEWSTEAMSLINKS_TAG.equals(qName)) {   
			xmlStartedCorrectly = false;
		} 
	} else {
		throw new RssInvalidFormatException();
	}
}


/**
 * Parse an Item returned in the Xml file and store the team code and links of the team
 * @param attributes Item's attributes
 * @throws SAXException
 */
private void parseItem(Attributes attributes) throws SAXException {
	int numberOfAttributes = attributes.getLength();
	String attributeName = null;
	String attributeValue = null;

	teamLinks = new TeamLinks();

	for (int i = 0; i < numberOfAttributes; i++) {
		attributeName = attributes.getQName(i).trim();
		attributeValue = attributes.getValue(i).trim();
		// An empty value is ignored; attribute names match regardless of case.
		if (attributeValue != null && !"".equals(attributeValue)) {
			
			if (ITEM_COUNTRYCODE_ATTRIBUTE.equalsIgnoreCase(attributeName)) {
				teamCode = attributeValue;
			} else if (ITEM_NEWSFEED_ATTRIBUTE.equalsIgnoreCase(attributeName)) {
				teamLinks.setLatestNewsUrl(attributeValue);
			} else if (ITEM_SQUAD_ATTRIBUTE.equalsIgnoreCase(attributeName)) {
				teamLinks.setSquadUrl(attributeValue);
			} 
			
		}
	}
	
	// validate the team;
	if (teamCode==null || teamLinks.getLatestNewsUrl()==null || teamLinks.getSquadUrl()==null ){
		// The item is only logged, and it is still stored at its end tag as long as a team code
		// was read.
		Logger.logError(getClass(), "Warning - parsing news team links XML - Item does not contain required attributes");
	}	
}

/**
 * Created on first use; endElement writes into this same table.
 */
public Hashtable getTeamLinks() {

	if (teamLinksTable == null) {
		teamLinksTable = new Hashtable();
	}
	return teamLinksTable;
}
}
