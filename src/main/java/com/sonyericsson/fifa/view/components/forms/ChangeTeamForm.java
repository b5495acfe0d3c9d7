package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.list.ListComponentsContainer;
import com.sonyericsson.fifa.view.components.list.ListItem;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.geom.Dimension;

import java.util.Vector;

/**
 * 
 * A list with all the teams added to the country. 
 * 
 *
 */
public class ChangeTeamForm extends BaseForm {
	
	private SelectableItemListener selectListener = null;
	private ListComponentsContainer listTeams = null;
	
	// padding for the items title
	private static final int FIRST_TITLE_TOP = 18;

	/**
	 * Create an empty list.
	 */
	public ChangeTeamForm(){
		
		Container container = new Container();
		
		container.addComponent(getTeamList());
    	// Height spans the tab content plus the tabs menu, so the list fills the area a tabbed
    	// view would use.
    	container.setPreferredSize(new Dimension(attributes.getWidth(), attributes.getTabContentHeight()+attributes.getTabsMenuHeight()));
    	this.addComponent(container);
    	
		setSoftkeyLabel();
		addSoftkey();
	}

	/**
	 * Set a listener to get which item has been clicked.
	 * @param selectListener the listener notified with the selected item
	 */
	public void setSelectedItemListener(SelectableItemListener selectListener){
		this.selectListener = selectListener;
		// The listener is kept here for key selection and also handed to the list, which may
		// notify it on its own.
		getTeamList().setSelectedItemListener(selectListener);
	}

	/**
	 * Pass the key to the list and remember
	 * the selected item when the fire key is pressed.
	 */
	public void keyPressed(int keyCode) {
		getTeamList().keyPressed(keyCode);
		// On press only the selection is captured; the listener is told on release, so a press
		// whose release never arrives notifies nothing.
		if(keyCode == KeyCodes.KEY_MSK) {
			// selectedItem holds the item index at [0] and the subgroup at [1], as read in
			// keyReleased.
			selectedItem = getTeamList().getSelectedItem();
		}

		super.keyPressed(keyCode);
	}

	/**
	 * Notify the listener of the item selected on key press.
	 */
	public void keyReleased(int keyCode) {
		// Clearing selectedItem after notifying means one press yields at most one notification,
		// even if several releases follow.
		if(keyCode == KeyCodes.KEY_MSK && selectedItem != null) {
			notifySelectedItem(selectedItem[0], selectedItem[1]);
			selectedItem = null;
		}

		super.keyReleased(keyCode);
	}

	/**
	 * Pass the pointer press to the list
	 * on touch screen devices.
	 */
	public void pointerPressed(int x, int y){
		// On non-touch devices pointer presses are dropped entirely, including the call to the
		// superclass.
		if (Display.getInstance().isTouchScreenDevice()){
			getTeamList().pointerPressed(x, y);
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

	/**
	 * Add a new team to the list
	 * @param group the group the team is added to
	 * @param titleText the title of the team item
	 * @param iconPath the icon name of the team
	 */
	public void addNewTeam(String group, String titleText, String iconPath) {
		getTeamList().addItem(group, newListItem(titleText, iconPath));
	}

	/**
	 * Lazily creates the list so every caller, including the constructor, shares one instance.
	 */
	private ListComponentsContainer getTeamList() {
		if(listTeams == null) {
			listTeams = new ListComponentsContainer();
		}
		return listTeams;
	}

	private void notifySelectedItem(int item, int subgroup) {
		if(selectListener != null) {
			selectListener.selectedItem(item, subgroup);
		}
	}

	/**
	 * Create a new list item with the passed value
	 * @param titleText The title of the list item
	 * @param iconPath The path of the icon
	 * @return The new list item
	 */
	private ListItem newListItem(String titleText, String iconPath) {
		ListItem listItem = new ListItem();
        
        listItem.setListItemDimension(attributes.getListItemWidth(), attributes.getListItemHeight());
        listItem.setTitleText(titleText);
        // iconPath is a bare name; the image folder is prepended and ".png" appended, so "abc"
        // becomes the folder path plus "abc.png".
        listItem.setPicture(FifaResources.getImageFolder() + iconPath + ".png");
        listItem.setTitlePadding(0, FIRST_TITLE_TOP);
		return listItem;
	}

	/**
	 * Set the softkey labels.
	 */
	private void setSoftkeyLabel(){
		try {
			setMiddleSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_SELECT_TXT"));
			setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT"));
		} catch (ComponentException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Add the groups to the list
	 * @param groupName
	 */
	public void addGroup(Vector groupName) {
		int count = groupName.size();
		for(int i = 0;i<count;i++) {
			// Each element is converted with toString(), so the Vector may hold any objects; a
			// null element throws.
			getTeamList().addGroup(false, groupName.elementAt(i).toString());
		}
	}
	
	/**
	 * Remove all components and the country data item. 
	 */
	public void refreshAll(){
		getTeamList().removeAllComponents(false);
		
		// Besides the list items, the country data item is removed separately, since
		// removeAllComponents does not cover it here.
		getTeamList().removeCountryDataItem();
		
		setSoftkeyLabel();
	}
	
	/**
	 * Set focus to the first item.
	 */
	public void focusFirstItem(String groupName) {
		getTeamList().focusFirstItem(groupName);
    	scrollComponentToVisible(getTeamList().getFirstComponent(groupName, false));
    }

	/**
	 * Gets if the team list is empty.
	 * 
	 * @return true if the list is empty, false otherwise
	 */
	public boolean isTeamListEmpty() {
		return getTeamList().isGroupEmpty();
	}
}
