package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.list.SquadItem;
import com.sun.lwuit.Image;

import java.io.IOException;
import java.util.Vector;

/**
 * Displays the Squad form.
 */
public class SquadForm extends ListItemsForm {
    
    /** The player image name. */
    private static final String PLAYER_IMG_NAME = "player.png"; //$NON-NLS-1$
    /** The manager image name. */
    private static final String MANAGER_IMG_NAME = "manager.png"; //$NON-NLS-1$
    /** The squad group. */
    private static final String GROUP = "Squad"; //$NON-NLS-1$

    
    /**
     * Instantiates the squad form.
     */
    public SquadForm() {
        // The group must exist before items are added to it; its title is hidden right after
        // creation.
        addGroup();
        removeMiddleSoftkey();
    }

    /**
     * Adds the group.
     */
    private void addGroup() {
        addGroup(GROUP);  
        listComponents.hideTitle(GROUP);
    }

    /**
     * Adds the item.
     * 
     * @param title
     *            the title id
     * @param subTitle
     *            the subtitle id
     * @param number
	 *            the number            
     */
    public void addItem(String title, String subTitle, int number) {
        addItem(GROUP, newListItem(title, subTitle, number));
    }
    
    /**
     * Removes all the items from the list.
     */
    public void removeAll() {
        super.removeAll(GROUP);
    }
    
    
    /**
     * Set the headline image.
     * 
     * @param imagesPath
     *            the image path
     */
    public void setHeadline(String[] imagesPath) {
        // The crossfade is placed one pixel right of the standard crossfade X position.
        setHeadline(imagesPath, 2, attributes.getCrossfadePosX() + 1);
    }
    
    /**
     * Set the headline image from a vector.
     * 
     * @param images
     *            the image
     */
    public void setHeadline(Vector images) {
        setHeadline(images, 2);
    }
    
    /**
     * Sets crossfade position.
     */
    public void setCrossfadePosition() {
        setCrossfadePosition(attributes.getCrossfadePosX());
    }
        
    /**
     * Adds the country data item.
     * 
     * @param countryGroup
     *            the country group
     */    
    public void addCountryDataItem(String countryGroup) {
        addCountryDataItem(countryGroup,null);     
    }
    

    /**
     * Show wait indicator.
     */
    public void showWaitIndicator() {
        super.showWaitIndicator(GROUP, attributes.getWaitIndicatorHeightSquad());
    } 
    
    /**
     * Sets the list item content.
     * 
     * @param title
     *            the title
     * @param subTitle
     *            the subtitle
     * @param number
     * 			  the number   
     * 
     * @return the list item
     */
    protected SquadItem newListItem(String title, String subTitle, int number) {
        SquadItem item = new SquadItem();
        item.setListItemDimension(getAttributes().getListItemWidth(), getAttributes()
                .getListItemHeight());
        item.setTitleText(SystemProperties.unescapeHTML(title));
        item.setTitlePadding(0, getAttributes().getListItemTop());
        // The subtitle is a message key: it is looked up and escaped, while the title is only
        // escaped.
        item.setSubtitleText(SystemProperties.unescapeHTML(FifaResources.getMessage(subTitle)));
        item.setFocusable(true);
        try {
             
            // Only the manager key gets the manager picture and no number; every other key is
            // treated as a player. The comparison ignores case.
            if (!subTitle.equalsIgnoreCase("FANAPP_SQUAD_MANAGER_TXT")) {  //$NON-NLS-1$
                Image img = Image.createImage(IOUtility.getImageFromRES(PLAYER_IMG_NAME));
                item.setPicture(img);
                item.setNumber(number);
            } else {
                item.setPicture(Image.createImage(IOUtility.getImageFromRES(
                        MANAGER_IMG_NAME)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        item.revalidate();
        return item;
    }
    
    /**
     * Removes the wait indicator.
     */
    public void removeWaitIndicator() {
        removeWaitIndicator(GROUP);
    }
    
    /**
     * Refreshes all the items from the list.
     */
    public void refreshAll() {
        // Unlike the other forms, this refresh does not call the base refresh; it only clears
        // items and the country data item and reloads the softkey label.
        removeAll();
        listComponents.removeCountryDataItem();
        setSoftkeyLabel();
    }

    
    /**
     * Focus first item.
     */
    public void focusFirstItem() {
        focusFirstItem(GROUP);
    }
    
    /**
     * Checks if the list is empty.
     * 
     * @return true if the list is empty, false otherwise
     */
    public boolean isSquadListEmpty() {
        return listComponents.isGroupEmpty();
    }
    
    
}
