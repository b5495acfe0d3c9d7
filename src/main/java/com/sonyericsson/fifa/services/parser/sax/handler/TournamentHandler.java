/*
 * Builds the list of tournament groups from a TOURNAMENT XML parsed by SAX, with one item per
 * team. parseItem reads an item's attributes into currentGroup, currentTeamCode and a new
 * currentStanding. endElement then finds or creates the group by name through getGroupByName,
 * rejects a team already placed in any group via isValidTeam, adds the team with its standing and
 * clears the three fields. Those same fields let startElement refuse an item opened before the
 * previous one ended. Groups appear in the Vector in the order their names are first seen, and any
 * format error throws RssInvalidFormatException.
 */
package com.sonyericsson.fifa.services.parser.sax.handler;

import com.sonyericsson.fifa.data.Group;
import com.sonyericsson.fifa.data.Standing;
import com.sonyericsson.fifa.data.TeamCode;
import com.sonyericsson.fifa.data.TeamStatus;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.TournamentContentProvider;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssInvalidFormatException;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used to parse the content of the XML file that provides the current status of the
 * tournament.
 * The XML contains an Item per team, inside each Item there are the following attributes: groupid, countrycode,
 * status, won, lost, dr, goals and pts.
 * Note: the groups are not known in advance, so this class is responsible of the creation of the groups.
 * 
 */
public class TournamentHandler extends DefaultHandler implements TournamentContentProvider {
    
    private static final String TOURNAMENT_TAG = "TOURNAMENT";
    private static final String ITEM_TAG = "item";
    
    private static final String ITEM_GROUPID_ATTRIBUTE = "groupid";
    private static final String ITEM_COUNTRYCODE_ATTRIBUTE = "countrycode";
    private static final String ITEM_STATUS_ATTRIBUTE = "status";
    private static final String ITEM_GAMES_WON_ATTRIBUTE = "won";    
    private static final String ITEM_GAMES_LOST_ATTRIBUTE = "lost";
    private static final String ITEM_GAMES_DRAWN_ATTRIBUTE = "dr";    
    private static final String ITEM_GOALS_ATTRIBUTE = "goals";
    private static final String ITEM_TOTAL_POINTS_ATTRIBUTE = "pts";    
    
    /**
     * True only between the opening and closing TOURNAMENT tags.
     */
    private boolean xmlStartedCorrectly;
    
    private String currentTeamCode;
    private String currentGroup;
    private Standing currentStanding;
    
    private Vector groups;
    /**
     * Counts groups created by getGroupByName; as a byte it would wrap to -128 after 127 groups.
     */
    private byte numberOfGroups = 0;

    public void startElement(String uri, String localName, String tagName, Attributes attributes) throws SAXException {
        if (xmlStartedCorrectly) {
            // currentTeamCode is non-null while an accepted item is open, so a second item start
            // before its end tag aborts the parse.
            if (!(xmlStartedCorrectly && ITEM_TAG.equals(tagName) && currentTeamCode == null)) {
                throw new RssInvalidFormatException();          
            } 
            else if (attributes != null) {
                parseItem(attributes);
            }            
        } else if (!TOURNAMENT_TAG.equals(tagName)) {
            Logger.logError(getClass(), "Error on parsing tournament tab XML - Not started correctly");
            throw new RssInvalidFormatException();
        } else {
            xmlStartedCorrectly = true;    
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {        
        if (xmlStartedCorrectly) {
            // All three values must be present; an item lacking a group or a valid country code
            // falls to the final branch, which discards it silently.
            if (ITEM_TAG.equals(qName) && currentTeamCode != null && currentGroup != null && currentStanding != null) {

                // The group is looked up or created before the duplicate check, so a new group
                // name is added even when its team is then rejected.
                Group group = getGroupByName(currentGroup.trim());
                
                // A code already present in any group, including this one, fails the check and
                // ends the whole parse rather than skipping the item.
                if (isValidTeam(currentTeamCode.trim())) {
                    group.addTeam(currentTeamCode.trim(), currentStanding);
                } else {
                    Logger.logError(getClass(), "Error on parsing tournament tab XML - The Team " + currentTeamCode
                            + " was already added to other group");
                    throw new RssInvalidFormatException();
                }
                
                currentTeamCode = null;
                currentGroup = null;
                currentStanding = null;   
                
            } else if (TOURNAMENT_TAG.equals(qName)) {
                xmlStartedCorrectly = false;                    
            } else {
            	// Any other end tag, including an incomplete item, resets the state so the next
            	// item can start.
            	currentTeamCode = null;
                currentGroup = null;
                currentStanding = null;            	
            }                
        } else {
            throw new RssInvalidFormatException(); // All the other tags must be inside the TOURNAMENT_TAG
        }            
    }

    /**
     * Parse an Item returned in the Xml file and store the information in the current standing
     * @param attributes Item's attributes
     * @throws SAXException
     */
    private void parseItem(Attributes attributes) throws SAXException {
        int numberOfAttributes = attributes.getLength();
        String attributeName = null;
        String attributeValue = null;
        byte statusCode, knockOutRoundNumber;
        byte totalPoints, goalsDifference, gamesWon, gamesLost, gamesDrawn;

        // A new standing is created per item; attributes that are absent or empty leave its
        // defaults untouched.
        currentStanding = new Standing();
             
        for (int i = 0; i < numberOfAttributes; i++) {
            attributeName = attributes.getQName(i).trim();
            attributeValue = attributes.getValue(i).trim();
                        
            if ( attributeValue != null && !"".equals(attributeValue.trim()) ) {
                // Unlike the other handlers, attribute names here are matched case-sensitively, so
                // "GroupId" is ignored.
                if (ITEM_GROUPID_ATTRIBUTE.equals(attributeName)) {
                    currentGroup = attributeValue;
                } else if (ITEM_COUNTRYCODE_ATTRIBUTE.equals(attributeName)) {
                    // A code rejected by TeamCode.isValidTeam leaves currentTeamCode null, and the
                    // item is later dropped at its end tag.
                    if (TeamCode.isValidTeam(attributeValue)) {
                        currentTeamCode = attributeValue;
                    }
                } else if (ITEM_STATUS_ATTRIBUTE.equals(attributeName)) {
                    statusCode = TeamStatus.getStatus(attributeValue);
                    
                    currentStanding.setTeamStatus(statusCode);
                    
                    // Only status KNOCK_OUT_ROUND carries a knock-out round number taken from the same
                    // attribute value.
                    if (statusCode == TeamStatus.KNOCK_OUT_ROUND) { // knock-out status
                        knockOutRoundNumber = TeamStatus.getKnockOutRoundNumber(attributeValue);
                        currentStanding.setKnockOutRound(knockOutRoundNumber);
                    }
                } else if (ITEM_GAMES_WON_ATTRIBUTE.equals(attributeName)) {
                    // A non-numeric or out-of-range value, for example "200" (above the byte
                    // maximum of 127), throws, and the exception is swallowed, leaving 0.
                    gamesWon = 0;
                    try {
                        gamesWon = Byte.parseByte(attributeValue);
                    } catch (Exception e) {                        
                    }
                    currentStanding.setGamesWon(gamesWon);
                    
                } else if (ITEM_GAMES_LOST_ATTRIBUTE.equals(attributeName)) {
                    gamesLost = 0;
                    try {
                        gamesLost = Byte.parseByte(attributeValue);
                    } catch (Exception e) {                        
                    }
                    currentStanding.setGamesLost(gamesLost);
                    
                } else if (ITEM_GAMES_DRAWN_ATTRIBUTE.equals(attributeName)) {
                    gamesDrawn = 0;
                    try {
                        gamesDrawn = Byte.parseByte(attributeValue);
                    } catch (Exception e) {                        
                    }
                    currentStanding.setGamesDrawn(gamesDrawn);
                    
                } else if (ITEM_GOALS_ATTRIBUTE.equals(attributeName)) {
                    // The goals attribute is stored as a goal difference and may be negative: "-3"
                    // parses to -3.
                    goalsDifference = 0;
                    try {
                        goalsDifference = Byte.parseByte(attributeValue);
                    } catch (Exception e) {                        
                    }
                    currentStanding.setGoalDifference(goalsDifference);
                    
                } else if (ITEM_TOTAL_POINTS_ATTRIBUTE.equals(attributeName)) {
                    totalPoints = 0;
                    try {
                        totalPoints = Byte.parseByte(attributeValue);
                    } catch (Exception e) {            
                    }
                    currentStanding.setTotalPoints(totalPoints);
                }
            }
        }
        
        // Only logged here; endElement decides whether the item is kept.
        if (currentGroup == null || currentTeamCode == null) {
            Logger.logError(getClass(), "Error on parsing tournament tab XML - Item does not contain required attributes");
        }
    }

    /**
     * Created on first use; getGroupByName appends to this same Vector.
     */
    public Vector getGroups() {
        if (groups == null) {
            groups = new Vector();            
        }
        return groups;
    }
    
    /**
     * Must return a group with the specified name, in any case.
     * @throws RssInvalidFormatException if the groupName is null
     */
    private Group getGroupByName(String groupName) throws RssInvalidFormatException {
        Group group = null;
        int indexElement;
        
        if (groupName == null) {
            Logger.logError(getClass(),"Error on parsing tournament tab XML - invalid arguments on retrieving group name");
            throw new RssInvalidFormatException();
        }
        
        // Vector.indexOf compares with Group.equals against a temporary Group built from the name,
        // so the result depends on how Group defines equality.
        indexElement = getGroups().indexOf(new Group(groupName));
        
        // A name not yet seen creates and appends a group, so the group order follows first
        // appearance in the XML.
        if (indexElement == -1) { // this group is not created, hence let's create one
            group = new Group();
            group.setGroupName(groupName);
            getGroups().addElement(group);
            numberOfGroups++;
        } else {
            // Reading the field directly is valid because getGroups has already initialised it on
            // the line above.
            group = (Group) groups.elementAt(indexElement);
        }            
        
        return group;
    }
    
    /**
     * Returns false for a null code or for a code found by getTeam in any existing group;
     * otherwise returns true.
     */
    private boolean isValidTeam(String teamCode) {
        boolean valid = true;
        Group group;
        
        if (teamCode != null) {
            // The scan does not stop at the first match, so it always visits every group.
            for (int i = 0; i < getGroups().size(); i++) {
                group = (Group) getGroups().elementAt(i);
                if (group.getTeam(teamCode) != null) {
                    valid = false;
                }
            }
        } else {
            valid = false;
        }
        return valid;
    }    
}
