package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.list.ListItem;
import com.sun.lwuit.Image;
import com.sun.lwuit.TextArea;

import java.util.Vector;

/**
 * Content related to My Team tab.
 */
public class MyTeamForm extends ListItemsForm {

    /** The group. */
    private String group = null;
    
    /**
     * Add a group dedicated to the team items.
     * 
     * @param groupName
     *            the group name
     */
    public void addGroup(String groupName) {
        // Only the last group name added is remembered; all single-group methods of this form act
        // on it.
        this.group = groupName;
        super.addGroup(groupName);
    }
    


    /**
     * Hides the title for the given list item.
     */
    public void hideTitle() {
        listComponents.hideTitle(group);
    }
    
    /**
     * Add a new item to a line.
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param iconPath
     *            the icon image path
     */
    public void addItem(String titleText, String subtitleText, String iconPath) {
        addItem(group, titleText, subtitleText, iconPath);
    }
    

    /**
     * Add a new item to a line
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param icon
     *            the icon image
     */
    public void addItem(String titleText, String subtitleText, Image icon) {
        addItem(group, titleText, subtitleText, icon);
    }

    /**
     * Adds a fake item to the team list. This method is used to resize the team list.
     * 
     * @param qtdArticles
     *            the articles quantity on the ticker component 
     */
    public void addFakeItem(int qtdArticles) {
        // The fake item pads the list so it fills the remaining screen height below the ticker
        // articles.
        addFakeItem(group, newFakeListItem(qtdArticles));
    }
    
    /**
     * Adds a text area item on the team list.
     * 
     * @param message
     *            the text to add on the text area
     */
    public void addTextAreaItem(String message) {
        // The text area is inserted at index 0, ahead of existing items in the group.
        addItem(0, group, newTextArea(message));
    }
    
    /**
     * Sets the attributes to fake item.
     * 
     * @param qtdArticles
     *            the articles quantity on the ticker component 
     * 
     * @return the list item
     */
    protected ListItem newFakeListItem(int qtdArticles) {
        ListItem item = new ListItem();
        // Height left after the headline, softkeys, bottom gap and one list item per ticker
        // article; for example 320 - 100 - 30 - 10 - 3*40 = 60. Many articles can make it zero or
        // negative.
        int height = getAttributes().getHeight() - getAttributes().getHeadlineHeight()
                - getAttributes().getSoftkeyHeight() - getAttributes().getMyTeamFakeItemBottomGap();
        height -= (qtdArticles * getAttributes().getListItemHeight());
        item.setListItemDimension(getAttributes().getListItemWidth(), height);
        item.setTitleText(null);
        item.setSubtitleText(null);
        item.removePicture();
        // The fake item only takes space; it is not focusable and shows no text or picture.
        item.setFocusable(false);
        item.getStyle().setBgImage(Images.getFakeItemBackground());
        return item;
    }
    
    /**
     * Create new text area item.
     * 
     * @param message
     *            the text to add on the text area
     *            
     * @return the text area item
     */
    private TextArea newTextArea(String message) {
        TextArea textArea = new TextArea();
        textArea.setFocusable(false);
        textArea.setEditable(false);
        textArea.getStyle().setBgImage(Images.getFakeItemBackground());
        // Two rows are preferred but the area grows with its content, so longer messages are not
        // clipped.
        textArea.setRows(2);
        textArea.setPreferredH(getAttributes().getListItemHeight());
        textArea.setPreferredW(getAttributes().getWidth());
        textArea.setGrowByContent(true);
        FifaLookAndFeelManager.configToFirstLineStyle(textArea);
        textArea.setText(message);
        textArea.getStyle().setPadding(0, 0, getAttributes().getMyTeamFormTextAreaLeftPad(), 0);
        return textArea;
    }

    /**
     * Remove the "Select" message from the middle soft key.
     */
    public void removeMiddleSoftkey() {
        // A failure is printed and swallowed, leaving the softkey as it was.
        try {
            setSoftkeyBgImage();
            setMiddleSoftkeyLabel(null);
        } catch (ComponentException e) {
             e.printStackTrace();
        }
    }
    
    /**
     * Set the headline image from array.
     * 
     * @param imagesPath
     *            the image path
     * @param posX
     *           the position X point
     */
    public void setHeadline(String[] imagesPath, int posX) {
        setHeadline(imagesPath, 0, posX);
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
     * Show wait indicator.
     * 
     * @param height
     * 			the wait indicator height
     */
    public void showWaitIndicator(int height) {
        super.showWaitIndicator(group, height);
    }
    
    /**
     * Removes all the items from the team list.
     */
    public void removeAll() {
         listComponents.removeAll(group);
         listComponents.removeCountryDataItem();
    }
    
    /**
     * Removes the wait indicator.
     */
    public void removeWaitIndicator() {
        removeWaitIndicator(group);
    }
    
    /**
     * Set the picture of a news item being loaded.
     * 
     * @param itemIndex
     *            the item index
     * @param picturePath
     *            the image path
     */
    public void setItemPicture(int itemIndex, String picturePath) {
        listComponents.setItemPicture(group, itemIndex, picturePath);        
    }
    
    /**
     * Refreshes all the items from the list.
     */
    public void refreshAll(){
        // Items and the country data item are removed before the base refresh, which is called
        // with true.
        removeAll();
        super.refreshAll(true);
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
