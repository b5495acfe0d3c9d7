/*
 * Builds a Squad from a squad XML delivered as SAX callbacks. startElement first requires the
 * SQUAD root and then accepts only item elements that are not nested. parseItem turns each item's
 * attributes into a TeamComponent held in currentTeamComponent, and endElement appends that
 * component to the lazily created Squad and clears the field. xmlStartedCorrectly and
 * currentTeamComponent are the shared state that enforce this order, and any tag out of order
 * throws RssInvalidFormatException. getTeamSquad returns the collected result.
 */
package com.sonyericsson.fifa.services.parser.sax.handler;

import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.TeamComponent;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.SquadContentProvider;
import com.sonyericsson.fifa.services.parser.sax.exceptions.RssInvalidFormatException;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * This class is used to parse the content of the XML file that lists the squad of a team.
 */
public class SquadHandler extends DefaultHandler implements SquadContentProvider {

    private static final String SQUAD_TAG = "SQUAD";
    private static final String ITEM_TAG = "item";
    private static final String ITEM_NAME_ATTRIBUTE = "name";
    private static final String ITEM_TITLE_ATTRIBUTE = "title";
    private static final String ITEM_NUMBER_ATTRIBUTE = "number";


    private Squad squad;
    private TeamComponent currentTeamComponent;

    /**
     * Set by the opening SQUAD tag and cleared by its closing tag; while it is false, every other
     * start or end tag is rejected.
     */
    private boolean xmlStartedCorrectly;
    
    /**
     * Created on the first call to convertTeamPosition and reused for every later item.
     */
    private Hashtable hashPosition; 
      
    public void startElement(String uri, String localName, String tagName, Attributes attributes) throws SAXException {
        if (xmlStartedCorrectly) {
            // Inside SQUAD only item is allowed, and only while no item is open, so a nested item
            // or any other tag aborts the parse.
            if (!(xmlStartedCorrectly && ITEM_TAG.equals(tagName) && currentTeamComponent == null)) {
                throw new RssInvalidFormatException();
            } else if (attributes != null) {
                parseItem(attributes);
            }
        } else if (!SQUAD_TAG.equals(tagName)) {
            Logger.logError(getClass(), "Error on parsing squad XML - Not started correctly");
            throw new RssInvalidFormatException();
        } else {
            xmlStartedCorrectly = true;
        }
    }

    
    public void endElement(String uri, String localName, String qName) throws SAXException {        
        if (xmlStartedCorrectly) {
            if (ITEM_TAG.equals(qName) && currentTeamComponent != null) {
                // parseItem only logs a missing name or title, so incomplete components are still
                // appended here.
                getTeamSquad().getComponents().addElement(currentTeamComponent);
                currentTeamComponent = null;                                               
            } else if (SQUAD_TAG.equals(qName)) {
                xmlStartedCorrectly = false;                    
            }               
        } else {
            throw new RssInvalidFormatException(); // All the other tags must be inside SQUAD_TAG            
        }            
    }
   
    private void parseItem(Attributes attributes) throws SAXException {
        int numberOfAttributes = attributes.getLength();
        currentTeamComponent = new TeamComponent();
        String attributeName = null;
        String attributeValue = null;
        int number;
         
        for (int i = 0; i < numberOfAttributes; i++) {
            attributeName = attributes.getQName(i).trim();
            attributeValue = attributes.getValue(i).trim();
            
            // An empty value never reaches a setter, so that field keeps its default; attribute
            // names match regardless of case.
            if (attributeValue != null && !"".equals(attributeValue)) {         
                if (ITEM_NAME_ATTRIBUTE.equalsIgnoreCase(attributeName)) {
                    currentTeamComponent.setName(attributeValue);
                } else if (ITEM_TITLE_ATTRIBUTE.equalsIgnoreCase(attributeName)) {
                    currentTeamComponent.setTitle(convertTeamPosition(attributeValue));
                } else if (ITEM_NUMBER_ATTRIBUTE.equalsIgnoreCase(attributeName)) {
                    // A value such as "10a" fails to parse and leaves -1 with a logged warning; an
                    // item with no number attribute never calls setNumber at all.
                    number = -1;
                    try {
                        number = Integer.parseInt(attributeValue);
                    } catch (NumberFormatException e) {
                        Logger.logError(getClass(),"Warning - parsing squad XML - Item contains invalid attribute: number");
                    }
                    currentTeamComponent.setNumber(number);
                }
            }            
        } 
        
        if (currentTeamComponent.getName() == null || currentTeamComponent.getTitle() == null) {
            Logger.logError(getClass(),"Warning - parsing squad XML - Item does not contain required attributes");
        }
    }

    /**
     * It is necessary to map the position, that is, transform the set 
     * {MGR, GK, MF, DF, FW} 
     * to the strings used in the UI
     */
    private String convertTeamPosition(String currentPosition){
    	
    	if (hashPosition==null){
    		hashPosition = new Hashtable();
    		hashPosition.put("MGR","FANAPP_SQUAD_MANAGER_TXT");
    		hashPosition.put("GK","FANAPP_SQUAD_GOALKEEPER_TXT");
    		hashPosition.put("MF","FANAPP_SQUAD_MIDFIELDER_TXT");
    		hashPosition.put("DF","FANAPP_SQUAD_DEFENDER_TXT");
    		hashPosition.put("FW","FANAPP_SQUAD_FORWARD_TXT");    		
    	}
    	
    	// The lookup is case-sensitive. A code missing from the table, such as "CB", yields null,
    	// which the concatenation turns into the text "null", so a title that has a value is never
    	// stored as a Java null.
    	return ""+hashPosition.get(currentPosition);
    	
    }
    
    
    /**
     * Created on first use; endElement appends to this same instance during the parse, so callers
     * read the accumulated squad afterwards.
     */
    public Squad getTeamSquad() {
        if (squad == null) {
            squad = new Squad();
        }
        return squad;
    }

}
