package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.list.ListItemMore;
import com.sun.lwuit.Image;

import java.util.Vector;

/**
 * Content related to My Team tab.
 */
public class TeamForm extends ListItemsForm {

    /** The news group name. */
    private String news_group;
    /** The team group name. */
    private String team_group;
  
    /**
     * Add the groups.
     */
    public void addGroups() {
        // Group names are localized messages, kept so later calls target the same groups; the
        // methods using them need addGroups called first.
        news_group = FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"); //$NON-NLS-1$
        team_group = FifaResources.getMessage("FANAPP_MYTEAM_TEAM_TXT"); //$NON-NLS-1$
        
        addGroup(news_group);
        addGroup(team_group);
    }
    
    /**
     * Gets the "More" button.
     * 
     * @return the more button
     */
    private ListItemMore getMoreButton() {
        ListItemMore more = new ListItemMore();
        more.setText(FifaResources.getMessage("FANAPP_MYTEAM_MORE_TXT")); //$NON-NLS-1$
        return more;
    }
    
    /**
     * Gets the "Squad" button.
     * 
     * @return the squad button
     */
    private ListItemMore getSquadButton() {
        ListItemMore squad = new ListItemMore();
        squad.setText(FifaResources.getMessage("FANAPP_MYTEAM_SQUAD_TXT")); //$NON-NLS-1$
        return squad;
    }
    
    /**
     * Removes all items.
     */
    public void removeAll() {
        removeAll(news_group);
        removeAll(team_group);
    }
    
    /**
     * Set the headline image from a vector.
     * 
     * @param images
     *            the image
     */
    public void setHeadline(Vector images) {
        setHeadline(images, 0);
    }
    
    /**
     * Sets crossfade position.
     */
    public void setCrossfadePosition() {
        setCrossfadePosition(attributes.getCrossfadeImageBoderPosX());
    }

    /**
     * Add a new item to news groups.
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param iconPath
     *            the icon path
     */
    public void addItem(String titleText, String subtitleText, String iconPath) {
        addItem(news_group, titleText, subtitleText, iconPath);
    }
    
    /**
     * Add a new item to a news group with point informations.
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param scorePoint
     *            the score point
     */
    public void addItem(String titleText, String subtitleText, Image scorePoint) {
        addItem(news_group, titleText, subtitleText, scorePoint);
    }
    
    /**
	 * Add the "More" item at the news group.
	 */
    public void addMoreItem() {
        addItem(news_group, getMoreButton());
    }

    /**
     * Add the "Squad" item at the team group.
     */
    public void addSquadItem() {
        addItem(team_group, getSquadButton());
    }
    
    /**
     * Set the picture of a news item being loaded.
     * 
     * @param itemIndex
     *            the item index
     * @param picturePath
     *            the picture path
     */
    public void setItemPicture(int itemIndex, String picturePath) {
        setItemPicture(news_group, itemIndex, picturePath);        
    }
    
    /**
     * Show wait indicator.
     */
    public void showWaitIndicator() {
        showWaitIndicator(news_group, attributes.getWaitIndicatorHeightWithHeadline());
    }
    
    /**
     * Removes the wait indicator.
     */
    public void removeWaitIndicator() {
        removeWaitIndicator(news_group);
    }
    
    /**
     * Refreshes all the items from the list.
     */
    public void refreshAll() {
        // Remove the country data item
        listComponents.removeCountryDataItem();
        // The base refresh is called with false here, unlike MyTeamForm.
        super.refreshAll(false);
    }
    
    /**
     * Focus first news item.
     */
    public void focusFirstItem() {
        focusFirstItem(news_group);
    }
    
    /**
     * Checks if the team list is empty.
     * 
     * @return true if the list is empty, false otherwise
     */
    public boolean isTeamListEmpty() {
        return listComponents.isGroupEmpty();
    }
    
}
