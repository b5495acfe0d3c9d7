package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.list.ListItemButton;
import com.sonyericsson.fifa.view.components.list.ListItemFeedTicker;
import com.sonyericsson.fifa.view.components.list.ListItemMore;
import com.sonyericsson.fifa.view.components.listener.KeyListener;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sonyericsson.fifa.view.components.listener.TouchListener;
import com.sonyericsson.fifa.view.components.tabs.TabsManager;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;

import java.util.Vector;

/**
 * Main form structure, the main app interface.
 */
public class MainForm extends BaseForm {
    /** The select listener. */
    private SelectableItemListener selectListener = null;
    /** The id identification for the first tab: "My Team". */
    public static final int ID_MY_TEAM = 0;
    /** The id identification for the second tab: "Tournament". */
    public static final int ID_TOURNAMENT = 1;
    /** The id identification for the third tab: "Entertainment". */
    public static final int ID_ENTERTAINMENT = 2;
    /** The tabs manager. */
    private TabsManager tabsManager = null;
    /** The ticker. */
    private ListItemFeedTicker ticker;

    
    /**
     * Instantiates a new main form.
     */
    public MainForm() {
        // The tabs manager is the form's only content component, so it is created and added before
        // the softkeys and their labels.
        addComponent(getTabsManager());
        addSoftkey();
        setSoftKeyLabel();
    }
    
    /**
     * Sets soft key label.
     */
    private void setSoftKeyLabel() {
        // A failure to set either label is printed and swallowed, so construction and refresh
        // carry on with whatever labels were already set.
        try {
            setMiddleSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_SELECT_TXT")); //$NON-NLS-1$
            setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT")); //$NON-NLS-1$
        } catch (ComponentException e) {
            e.printStackTrace();    
        }
    }

    /**
     * Gets the tabs manager.
     * 
     * @return the Tabs manager
     */
    private TabsManager getTabsManager() {
        // Created lazily so every caller, including the constructor, shares one instance; a second
        // instance would hold its own items and listener.
        if (tabsManager == null) {
            tabsManager = new TabsManager();
        }
        return tabsManager;
    }

    /**
     * Notifies the selected item to the controller.
     * 
     * @param item
     *            the selected item
     * @param subgroup
     *            the subgroup
     */
    private void notifySelectedItem(int item, int subgroup) {
        // With no listener registered, a selection is silently dropped.
        if (selectListener != null) {
            selectListener.selectedItem(item, subgroup);
        }
    }
    
    /**
     * @return the more item
     */
    private ListItemMore getMore() {
        ListItemMore more = new ListItemMore();
        more.setText(FifaResources.getMessage("FANAPP_MYTEAM_MORE_TXT")); //$NON-NLS-1$
        return more;
    }
    
    /**
     * @return the about item
     */
    private ListItemMore getAbout() {
        ListItemMore about = new ListItemMore();
        about.setText(FifaResources.getMessage("FANAPP_ABOUT_TXT")); //$NON-NLS-1$
        return about;
    }
    
    /**
     * @return the squad item
     */
    private ListItemMore getSquad() {
        ListItemMore squad = new ListItemMore();
        squad.setText(FifaResources.getMessage("FANAPP_MYTEAM_SQUAD_TXT")); //$NON-NLS-1$
        return squad;
    }
    
    /**
     * @return the change team item
     */
    private ListItemButton getChangeTeamItem() {
        // The change team button is made 5 pixels shorter than a normal list item; for a 40 pixel
        // item height it gets a preferred height of 35.
        ListItemButton changeTeam = new ListItemButton(false);
        changeTeam.setPreferredH(getAttributes().getListItemHeight() - 5);
        changeTeam.setText(FifaResources.getMessage("FANAPP_MYTEAM_TITLE_CHANGE_TEAM_TXT")); //$NON-NLS-1$
        return changeTeam;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sonyericsson.fifa.view.components.forms.BaseForm#setKeyListener(com
     * .sonyericsson.fifa.view.components.listener.KeyListener)
     */
    public void setKeyListener(KeyListener keyListener) {
        super.setKeyListener(keyListener);
    }

    /**
     * Adds a select item listener.
     * 
     * @param selectableListener
     *            the SelectableItemListener
     */
    public void addSelectedItemListener(SelectableItemListener selectableListener) {
        // Only one listener is kept; a new call replaces the previous one here and in the tabs
        // manager.
        this.selectListener = selectableListener;
        getTabsManager().setSelectedItemListener(selectableListener);
    }

    /**
     * Removes a select item listener.
     * 
     * @param selectableListener
     *            the SelectableItemListener
     */
    public void removeSelectedItemListener(SelectableItemListener selectableListener) {
        // The argument is ignored: any call clears the current listener, whichever listener was
        // passed.
        this.selectListener = null;
        getTabsManager().setSelectedItemListener(null);
    }

    /** 
     * Sets the touch listener.
     * 
     * @param touchListener
     *            the touch listener
     */
    public void setTouchListener(TouchListener touchListener) {
        super.setTouchListener(touchListener);
    } 

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sonyericsson.fifa.view.components.forms.BaseForm#pointerPressed(int,
     * int)
     */
    public void pointerPressed(int x, int y) {
        // Presses are ignored entirely on devices without a touch screen.
        if (Display.getInstance().isTouchScreenDevice()) {
            int action = getTabsManager().verifyPointerPressed(x, y);
            // -1 means the tabs manager did not handle the press
            if (action == -1) {
                super.pointerPressed(x, y);
            } else {
				// Every action the tabs manager reports is sent with the My Team id, whichever tab
				// received the press.
				notifyTouchPressed(ID_MY_TEAM, action);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sonyericsson.fifa.view.components.forms.BaseForm#pointerDragged(int,
     * int)
     */
    public void pointerDragged(int x, int y) {
        // Drags are ignored on devices without a touch screen.
        if (Display.getInstance().isTouchScreenDevice()) {
            super.pointerDragged(x, y);
        }
    }
   
    /**
     * Key code KEY_MSK is handled as select: the selection is captured on press and only reported on
     * release. Other keys reach the base form only when the tabs manager accepts them.
     */
    public void keyPressed(int keyCode) {
        if (keyCode == KeyCodes.KEY_MSK) {
	        // Get the selected item first and execute the action on release.
	        this.selectedItem = getTabsManager().getSelectedItem();
            super.keyPressed(keyCode);
        }
        else if (getTabsManager().verifyKeyPressed(keyCode)) {
            super.keyPressed(keyCode);
        } 
    }
    
    public void keyReleased(int keyCode) {
        super.keyReleased(keyCode);
        // The selection captured on press is reported once and then cleared, so a release without
        // a matching press, or a repeated release, reports nothing.
        if (keyCode == KeyCodes.KEY_MSK && this.selectedItem != null) {
            notifySelectedItem(this.selectedItem[0], this.selectedItem[1]);
            this.selectedItem = null;
        }
    }

    /**
	 * Add a new item to a line.
	 * 
	 * @param newsGroup
	 *            the news group
	 * @param subGroup
	 *            the sub group
	 * @param titleText
	 *            the title text
	 * @param subtitleText
	 *            the subtitle text
	 */
    public void addItem(int newsGroup, String subGroup, String titleText, String subtitleText) {
		getTabsManager().addItem(newsGroup, subGroup, titleText, subtitleText);
    }
    
    /**
     * Adds the feed ticker into the feed list.
     * 
     * @param status
     *            the ticker status
     */
    public void addFeedTicker(boolean status) {
        // The status is updated every time, but the ticker is inserted only once; a repeated call
        // while it is already in the news group changes nothing else.
        getFeedTicker().setStatus(status);
        if (!getTabsManager().containsItem(ID_MY_TEAM, FifaResources
                .getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), getFeedTicker())) { //$NON-NLS-1$
            // The first news item's background is switched before the ticker is inserted;
            // removeFeedTicker switches it back with true.
            getTabsManager().changeFirstItemBackground(ID_MY_TEAM, 0,
                    FifaResources
                            .getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), false); //$NON-NLS-1$
            getTabsManager().addItem(ID_MY_TEAM, 0,
                    FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), //$NON-NLS-1$ 
                    getFeedTicker());
            // Revalidation makes the layout reflect the inserted ticker.
            getTabsManager().revalidate();
        }
    }

    /**
	 * Removes the feed ticker from the feed list.
	 */
    public void removeFeedTicker() {
        // Reverses addFeedTicker: the ticker is taken out, the first item's background restored,
        // then the layout revalidated.
        getTabsManager().removeItem(ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), //$NON-NLS-1$
                getFeedTicker());
        getTabsManager().changeFirstItemBackground(ID_MY_TEAM, 0,
                FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), true); //$NON-NLS-1$
        getTabsManager().revalidate();
    }
    
    /**
     * Checks if ticker item is finished.
     * 
     * @return Boolean indicating the ending of the ticker list.
     */
    public boolean isTickerFinished() {
        return getFeedTicker().isFinished();
    }

    /**
     * Gets the feed ticker.
     * 
     * @return the feed ticker
     */
    private ListItemFeedTicker getFeedTicker() {
        // One ticker instance is reused, so addFeedTicker, removeFeedTicker and isTickerFinished
        // all act on the same component.
        if (ticker == null){
            ticker = new ListItemFeedTicker();
        }
        return ticker;
    }
    
    /**
	 * Adds the more item
	 */
    public void addMoreItem() {
        getTabsManager().addItem(
                ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), //$NON-NLS-1$
                getMore()); 
    }

    /**
     * Adds the squad item.
     */
    public void addSquadItem() {
        getTabsManager().addItem(
                ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TEAM_TXT"), //$NON-NLS-1$
                getSquad());
    }

    /**
     * Adds the change team item.
     */
    public void addChangeTeamItem() {
        getTabsManager().addItem(
                ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TEAM_TXT"), //$NON-NLS-1$
                getChangeTeamItem());
    }

    /**
     * Adds the about item.
     */
    public void addAboutItem() {
        getTabsManager().addItem(
                ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TEAM_TXT"), //$NON-NLS-1$
                getAbout());
    }
    
    /**
	 * Adds empty space to the current tab in order to align the scroll between
	 * different tabs.
	 * 
	 * @param tabId
	 *            the tab identification
	 */
    public void fillEmptySpace(int tabId) {
		getTabsManager().fillEmptySpace(tabId);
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
        // Pictures are always set in the news group of tab ID_MY_TEAM, whatever tab is current.
        getTabsManager().setItemPicture(ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), itemIndex,  //$NON-NLS-1$
                picturePath);        
    }
    
    /**
     * Add a new item to a line.
     * 
     * @param newsGroup
     *            the news group
     * @param subGroup
     *            the sub group
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param iconPath
     *            the icon image path
     */
    public void addItem(int newsGroup, String subGroup, String titleText, String subtitleText, 
            String iconPath) {
        getTabsManager().addItem(newsGroup, subGroup, titleText, subtitleText, iconPath);
    }
    
    /**
     * Add a new item with point informations.
     * 
     * @param newsGroup
     *            the news group
     * @param subGroup
     *            the subgroup
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param icon
     *            the icon image
     */
    public void addItem(int newsGroup, String subGroup, String titleText, String subtitleText, 
            Image icon) {
        getTabsManager().addItem(newsGroup, subGroup, titleText, subtitleText, icon);
    }
    
    /**
     * Remove all items from "My Team";.
     */
    public void myTeamRemoveAll() {
        // The wait indicator is removed first, then both My Team groups are emptied and the
        // country data item dropped.
        getTabsManager().removeWaitIndicator(ID_MY_TEAM);
        getTabsManager().removeAll(
                ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT")); //$NON-NLS-1$
        getTabsManager().removeAll(
                ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TEAM_TXT")); //$NON-NLS-1$
        getTabsManager().removeCountryDataItem(ID_MY_TEAM);
    }

    /**
     * Set the video and image headline.
     * @param imagesPath
     *            the images path
     */
    public void setEntertainmentHeadline(String[] imagesPath) {
        // The trailing argument differs per tab: 1 for Entertainment, 0 for My Team.
        getTabsManager().setHeadline(ID_ENTERTAINMENT, imagesPath, 1);
    } 
    
    /**
     * Sets crossfade position.
     * 
     * @param tabIndex
     *            the tab index
     * @param posX
     *            the position X point
     */
    public void setCrossfadePosition(int tabIndex, int posX) {
        getTabsManager().setCrossfadePosition(tabIndex, posX);
    }
    
    /**
     * Set the headline image from an array.
     * 
     * @param imagesPath
     *            the image path
     */
    public void setMyTeamHeadline(String[] imagesPath) {
        getTabsManager().setHeadline(ID_MY_TEAM, imagesPath,0);
    }

    /**
     * Set the headline image from a vector list.
     * 
     * @param images
     *            the image
     */
    public void setMyTeamHeadline(Vector images) {
        getTabsManager().setHeadline(ID_MY_TEAM, images,0);
    }
    
    /**
     * Starts the crossfade animation.
     * 
     * @param subgroup
     *            the subgroup
     */
    public void startCrossfade(int subgroup) {
        getTabsManager().startCrossfade(subgroup, this);
    }
    
    /**
     * Pauses the crossfade animation.
     * 
     * @param subgroup
     *            the subgroup
     */
    public void pauseCrossfade(int subgroup) {
        getTabsManager().pauseCrossfade(subgroup, this);
    }
    
    /**
     * Adds the data about the team and the country flag.
     * 
     * @param countryGroup  
     *            the country group
     * @param countryFlagPath  
     *            the country resources path
     */
    public void addCountryDataItem(String countryGroup, String countryFlagPath) {
        getTabsManager().addCountryDataItem(ID_MY_TEAM, countryGroup, countryFlagPath);
    }
    
    /** 
     * Refreshes all the items from the list.
     * @param groupIndex 
     *            the groups index
     * @param isLanguageChanged
     *            indicate if the language changed from the last one
     */
    public void refreshAll(int groupIndex, boolean isLanguageChanged) {
        // Every group of the tab is removed first; only My Team and Entertainment are rebuilt, so
        // for Tournament the tab stays empty and an error is logged.
        getTabsManager().removeAll(groupIndex);
        switch (groupIndex) {
        
            case ID_MY_TEAM:
                getTabsManager().removeCountryDataItem(groupIndex);
                myTeamAddGroups();
                break;
                
            case ID_ENTERTAINMENT:
                entertainmentAddGroups();
                break;
                
            default:
                Logger.logError(getClass(), "Invalid tab index"); //$NON-NLS-1$
                break;
        }
        // Softkey labels come from localized messages, so they are reloaded only when the language
        // changed.
        if (isLanguageChanged){
            setSoftKeyLabel();
        }
    }
    
    /**
     * Add the groups to my team tab.
     * 
     */
    public void myTeamAddGroups() {
        getTabsManager().addGroup(ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT")); //$NON-NLS-1$ 
        getTabsManager().addGroup(ID_MY_TEAM,
                FifaResources.getMessage("FANAPP_MYTEAM_TEAM_TXT")); //$NON-NLS-1$
    }
 
    
    /**
     * Add the groups to tournament tab.
     * 
     * @param groupName
     *            the group name
     */
    public void tournamentAddGroups(Vector groupName) {
        int count = groupName.size();
        // Groups are added in vector order; each element's toString() is used as the group name.
        for (int i = 0; i < count; i++) {
            getTabsManager()
                    .addGroup(ID_TOURNAMENT, false, groupName.elementAt(i).toString());
        }
    }
    
    
    /**
     * Add the groups to entertainment tab.
     * 
     */
    public void entertainmentAddGroups() {
        getTabsManager().addGroup(ID_ENTERTAINMENT,
                FifaResources.getMessage("FANAPP_ENTERTAINMENT_VIDEOS_TXT")); //$NON-NLS-1$
        getTabsManager().addGroup(ID_ENTERTAINMENT,
                FifaResources.getMessage("FANAPP_ENTERTAINMENT_LINKS_TXT")); //$NON-NLS-1$ 
        getTabsManager().addGroup(ID_ENTERTAINMENT,
                FifaResources.getMessage("FANAPP_ENTERTAINMENT_GAMES_TXT")); //$NON-NLS-1$
    }
    
    /**
     * Remove wait indicator.
     * 
     * @param groupIndex
     *            the group index
     */
    public void removeWaitIndicator(int groupIndex) {
        getTabsManager().removeWaitIndicator(groupIndex);
    }
   
    /**
     * Show wait indicator.
     * 
     * @param groupIndex
     *            the group index
     * @param subgroup
     *            the subgroup name
     */
    public void showWaitIndicator(int groupIndex, String subgroup) {
        getTabsManager().showWaitIndicator(groupIndex, subgroup);
    }
    
    /**
     * Focus first item.
     * 
     * @param tab
     *            the tab
     * @param subgroup
     *            the subgroup
     * @param hasTicker
     *            the has ticker
     */
    public void focusFirstItem(int tab, String subgroup, boolean hasTicker) {
        getTabsManager().focusFirstItem(tab, subgroup);
        // The form scrolls so the first component is visible; hasTicker tells the tabs manager
        // whether a ticker precedes the items.
        scrollComponentToVisible(getTabsManager().getFirstComponent(tab, subgroup, hasTicker));
    }
    
    /**
	 * Check if first item is focused
	 * 
     * @param tab
     *          the tab        
     * @param subgroup
     *          the subgroup name
     *           
     * @return true if first Item is focused
     */
    public boolean isFirstItemFocused(int tab, String subgroup){
        return getTabsManager().isFirstItemFocused(tab, subgroup);
    }
    
    /**
     * Checks if a certain group of the current tab is empty.
     * 
     * @param groupIndex
     *            the id
     *            
     * @return boolean for empty item group
     */
    public boolean isGroupEmpty(int groupIndex) {
        return getTabsManager().isGroupEmpty(groupIndex);
    }

}
