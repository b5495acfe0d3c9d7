package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.list.CountryDataItem;
import com.sonyericsson.fifa.view.components.list.ListComponentsContainer;
import com.sonyericsson.fifa.view.components.list.ListItem;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;

import java.io.IOException;
import java.util.Vector;

/**
 * List forms use a ListComponentsContainer to show the items.
 */
public class ListItemsForm extends BaseForm {

	/**
	 * List of groups with all items
	 */
	protected ListComponentsContainer listComponents;
	
	/**
	 * Hold the absolute height from each subgroup.
	 */
	protected int subGroupHeight = 0;

	private SelectableItemListener selectListener = null;
	
	public ListItemsForm(){
		listComponents = new ListComponentsContainer();
		Container container = new Container();
		container.addComponent(listComponents);
    	// Same height rule as other list forms: tab content plus tabs menu height.
    	container.setPreferredSize(new Dimension(attributes.getWidth(), attributes.getTabContentHeight()+attributes.getTabsMenuHeight()));
    	this.addComponent(container);
		setSoftkeyLabel();
		addSoftkey();
	}
		
	/**
	 * Add the soft key labels.
	 */
	protected void setSoftkeyLabel(){
		try {
			setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT"));	
			// Symbian gets no middle "select" label; selection there relies on other input.
			if( SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM)
				setMiddleSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_SELECT_TXT"));	
		} catch (ComponentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add a list group to the submenu.
	 * For each subgroup added a new line will be add and its components should be added as item.
	 * @param groupName Name of the group
	 */
	protected void addGroup(String groupName) {
		listComponents.addGroup(groupName);

	}
	
	protected void addItem(String subGroup,String titleText, String subtitleText, String iconPath) {
		listComponents.addItem(subGroup, newListItem(titleText,subtitleText, iconPath));
		
	}
	protected void addItem(String subGroup, String titleText, String subtitleText, Image icon) {
		listComponents.addItem(subGroup, newListItem(titleText,subtitleText, icon));
		
	}

	protected void addFakeItem(String subGroup, Component component) {
		listComponents.addFakeItem(subGroup,component);
		
	}
	/**
	 * Add a new item to the submenu.
	 * for each new group a item may be added
	 * @param component
	 */
	protected void addItem(String subGroup, Component component) {
		// Failures from the list are printed and swallowed, so the item may simply not appear.
		try {
		listComponents.addItem(subGroup,component);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Add a new item to the submenu at the passed index.
	 * For each new group a item may be added
	 * @param component
	 */
	protected void addItem(int componentIndex,String subGroup, Component component) {
		try {
			listComponents.addItem(componentIndex,subGroup,component);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
		
	
	/**
	 * Add a list group to the submenu.
	 * For each subgroup added a new line will be add and its components should be added as item.
	 * @param groupName Name of the group
	 */
	protected void addGroup(boolean firstTitleBackground, String groupName) {
		listComponents.addGroup(firstTitleBackground, groupName);
		
	}
	
	private CountryDataItem newCountryDataItem(String countryGroup, String countryFlagPath) {
		CountryDataItem countryData  = null;
		// A null path gives a country item with no flag image.
		if(countryFlagPath==null) {
			countryData = new CountryDataItem(countryGroup, null);
		} else {
			try {
				countryData = new CountryDataItem(countryGroup,IOUtility.createImage(new StringBuffer(String.valueOf(FifaResources.getImageFolder())).append(countryFlagPath).append(".png").toString()));
			} catch (IOException e) {
				// On a read error only a log entry is written and null is returned, which is then
				// passed to addCountryDataItem.
				Logger.logError(getClass(), new StringBuffer("Exception to read image ").append(FifaResources.getImageFolder()).append(countryFlagPath).append(".png").toString());
			}
		}
		return countryData;
	} 

	/**
	 * Create a new list item with the passed value.
	 * @param title The title of the list item
	 * @param subTitle The subtitle of the list item
	 * @param picturePath The path of the image
	 * @return The new list item
	 */
	protected ListItem newListItem(String title, String subTitle, String picturePath) {
        ListItem item = createListItem(title, subTitle);

        item.setPicture(picturePath);
        return item;
	}

	/**
	 * Create a new list item with the passed value,
	 * using an image that was loaded before.
	 * @param title The title of the list item
	 * @param subTitle The subtitle of the list item
	 * @param picture The image
	 * @return The new list item
	 */
	protected ListItem newListItem(String title, String subTitle, Image picture) {
        ListItem item = createListItem(title, subTitle);
        
        item.setPicture(picture);
        return item;
	}
	

	private ListItem createListItem(String title, String subTitle) {
		ListItem item = new ListItem();
        
        item.setListItemDimension(getAttributes().getListItemWidth(), getAttributes().getListItemHeight());
        // Title and subtitle are HTML-escaped before display.
        item.setTitleText(SystemProperties.unescapeHTML(title));
        item.setTitlePadding(0, getAttributes().getListItemTop());
        item.setSubtitleText(SystemProperties.unescapeHTML(subTitle));
        item.setFocusable(true);
		return item;
	}

	/**
	 * Add the head line to the submenu.
	 * Each submenu class that need some image header should use this method.
	 * @param imagesPath List of image paths to crossfade.
	 * @param borderType Border type used on the crossfade.
	 * @param posX Not used.
	 */
	protected void setHeadline(String[] imagesPath, int borderType, int posX) {

		// posX is ignored; use setCrossfadePosition to place the crossfade.
		listComponents.setHeadline(imagesPath, borderType);
	}
	
	/**
	 * See description at {@link ListComponentsContainer#setHeadline(Vector, int)}
	 */
	protected void setHeadline(Vector images, int borderType) {
		listComponents.setHeadline(images, borderType);
	}
	
	
	protected void setCrossfadePosition(int posX) {
		// Only x is caller chosen; y always comes from the headline attribute.
		listComponents.setCrossfadePosition(posX, attributes.getHeadlinePosY());
	}
	
	/**
	 * This is need to create a component thats show an simple waiting message. 
	 * @param subGroup Subgroup that should have the waiting indicator
	 * @param height Height of the waiting indicator.
	 */
	protected void showWaitIndicator(String subGroup, int height) {
		listComponents.showWaitIndicator(subGroup,height);
	}

	/**
	 * This method can be used to show country data.
	 * @param countryGroup
	 * @param countryFlagPath
	 */
	public void addCountryDataItem(String countryGroup, String countryFlagPath) {
		listComponents.addCountryDataItem(newCountryDataItem(countryGroup,countryFlagPath));
	}
	
	/**
	 * Start crossfade
	 */
	public void startCrossfade() {
		listComponents.startHeadlineCrossfade(this);
	}

	/**
	 * Stops the crossfade
	 */
	public void pauseCrossfade() {
		listComponents.pauseHeadlineCrossfase(this);
	}

	/**
	 * Set the listener used on click item selection.
	 */
	public void setSelectableItemListener(SelectableItemListener selectableItemListener) {
		selectListener = selectableItemListener;
		listComponents.setSelectedItemListener(selectableItemListener);
	}
	
	/**
	 * Change the picture of one item of the list.
	 * @param subGroup
	 * @param itemIndex
	 * @param picturePath
	 */
	public void setItemPicture(String subGroup, int itemIndex, String picturePath) {
		listComponents.setItemPicture(subGroup,itemIndex,picturePath);
	}

	/**
	 * Remember the selected item
	 * when the fire key is pressed.
	 */
	public void keyPressed(int keyCode) {
		// Captured on press and delivered on release, matching keyReleased below.
		if(keyCode == KeyCodes.KEY_MSK) {
			selectedItem = listComponents.getSelectedItem();
		} 

		super.keyPressed(keyCode);
	}

	/**
	 * Notify the listener of the item selected on key press.
	 */
	public void keyReleased(int keyCode) {
		if(keyCode == KeyCodes.KEY_MSK && selectedItem != null) {
			notifySelectedItem(selectedItem[0], selectedItem[1]);
			selectedItem = null;
		}

		super.keyReleased(keyCode);
	}

	private void notifySelectedItem(int item, int subgroup) {
		if(selectListener != null) {
			selectListener.selectedItem(item, subgroup);
		}
	}
	
	/**
	 * Remove all component from the passed subgroup.
	 * @param subgroupName
	 */
	public void removeAll(String subgroupName) {
		listComponents.removeAll(subgroupName);
	}

	/**
	 * Remove the wait indicator of a subgroup.
	 */
	public void removeWaitIndicator(String subgroupName) {
		listComponents.removeWaitIndicator(subgroupName);
	}
	
	/**
	 * Pass the pointer press to the list
	 * on touch screen devices.
	 */
	public void pointerPressed(int x, int y){
		if (Display.getInstance().isTouchScreenDevice()){
			// Non-touch devices ignore pointer input completely.
			listComponents.pointerPressed(x, y);
			super.pointerPressed(x, y);
		}
	}
	
	/**
	 * Handle the pointer drag only
	 * on touch screen devices.
	 */
	public void pointerDragged(int x, int y){
		if (Display.getInstance().isTouchScreenDevice()){
			super.pointerDragged(x, y);
		}
	}

	public void refreshAll(boolean removeHeadline) {
		// setSoftkeyLabel is reapplied because clearing the list may leave labels changed by the
		// current view.
		listComponents.removeAllComponents(removeHeadline);
		setSoftkeyLabel();
	}

	/**
	 * Focus the first item of the passed group and scroll it into view.
	 * 
	 * @param groupName
	 */
	public void focusFirstItem(String groupName) {
		listComponents.focusFirstItem(groupName);
    	
		// true here, unlike ChangeTeamForm which passes false, for the same first-component
		// lookup.
		scrollComponentToVisible(listComponents.getFirstComponent(groupName, true));
    }
}
