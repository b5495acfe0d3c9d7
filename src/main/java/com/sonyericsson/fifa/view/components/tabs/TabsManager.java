package com.sonyericsson.fifa.view.components.tabs;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.WaitIndicator;
import com.sonyericsson.fifa.view.components.list.CountryDataItem;
import com.sonyericsson.fifa.view.components.list.ListComponentsContainer;
import com.sonyericsson.fifa.view.components.list.ListItem;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

import java.io.IOException;
import java.util.Vector;

/**
 * Holds three tab pages, one per TabsMenu tab, and shows only the current one in the SOUTH slot
 * under the menu.
 */
public class TabsManager extends Container {

    /**
     * Must stay equal to the number of tabs TabsMenu handles, which is 0, 1 and 2.
     */
    private static final int MAX_TABS = 3;
    private static final int FIRST_TITLE_TOP = 18;
    private int currentIndex;
    private Container[] containers;
    private ListComponentsContainer[] lists;
    private TabsMenu tabsMenu;

    private static final Attributes attributes = VerifyScreenDimension.getAttributesInstance();

    public TabsManager() {
        currentIndex = 0;
        this.containers = new Container[MAX_TABS];
        this.lists = new ListComponentsContainer[MAX_TABS];
        this.tabsMenu = null;
        setLayout(new BorderLayout());
        this.setFocus(false);
        this.setFocusable(false);

        // Every page is built up front so that any tab index from 0 to MAX_TABS - 1 is valid
        // before it is ever shown.
        for (int i = 0; i < MAX_TABS; i++) {
            containers[i] = createNewTab();
            lists[i] = new ListComponentsContainer();
            containers[i].addComponent(lists[i]);
        }

        // The first tab starts with a wait indicator until its content is added.
        showWaitIndicator(0);
        lists[0].requestFocus();
        currentIndex = 0;
        addComponent(BorderLayout.NORTH, getTabsMenu());
        // Only the current page is added; nextTab and previousTab swap it by removing and
        // re-adding.
        addComponent(BorderLayout.SOUTH, containers[currentIndex]);

    }

    private TabsMenu getTabsMenu() {
        if (tabsMenu == null) {
            tabsMenu = new TabsMenu();
        }
        return tabsMenu;
    }

    /**
     * Returns true if component is found in subgroup.
     * 
     * @param tabIndex
     *            the tab index
     * @param subGroupName
     *            the subgroup
     * @param component
     *            the component to search
     * @return true if the item was contained, false otherwise.
     */
    public boolean containsItem(int tabIndex, String subGroupName, Component component) {
        return lists[tabIndex].containsItem(subGroupName, component);
    }

    /**
     * Creates a new tab according to the screen dimension
     * 
     * @return new Tab
     */
    private Container createNewTab() {

        Container newTab = null;
        newTab = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        newTab.setScrollable(false);
        newTab.setFocus(false);
        newTab.setFocusable(false);
        // Each page has the full screen width and the height left for tab content.
        newTab.setPreferredSize(new Dimension(attributes.getWidth(), attributes.getTabContentHeight()));
        newTab.setSize(newTab.getPreferredSize());
        newTab.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        newTab.getSelectedStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        newTab.getUnselectedStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);

        return newTab;
    }

    protected Attributes getAttributes() {
        return attributes;
    }

    /**
     * Creates a new list item.
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @return the new list item
     */
    private ListItem newListItem(String titleText, String subtitleText) {

        return createListItem(titleText, subtitleText);
    }

    /**
     * Creates a new list item setting the picture according to a resource image.
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param iconPath
     *            the icon path in the resources
     * @return the new list item
     */
    private ListItem newListItem(String titleText, String subtitleText, String iconPath) {

        ListItem listItem = createListItem(titleText, subtitleText);
        listItem.setPicture(iconPath);

        // With no subtitle the title is moved down to FIRST_TITLE_TOP, which replaces the padding
        // set in createListItem.
        if (subtitleText == null) {
            listItem.setTitlePadding(0, FIRST_TITLE_TOP);
        }

        return listItem;
    }

    /**
     * Creates a new list item setting the picture according an Image.
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param icon
     *            the icon image
     * @return the new list item
     */
    private ListItem newListItem(String titleText, String subtitleText, Image icon) {

        ListItem listItem = createListItem(titleText, subtitleText);
        listItem.setPicture(icon);

        if (subtitleText == null) {
            listItem.setTitlePadding(0, FIRST_TITLE_TOP);
        }

        return listItem;
    }

    /**
     * Common setup of a list item.
     * 
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @return the created list item
     */
    private ListItem createListItem(String titleText, String subtitleText) {

        ListItem listItem = new ListItem();
        listItem.setListItemDimension(getAttributes().getWidth(), getAttributes().getListItemHeight());
        listItem.setTitlePadding(0, getAttributes().getListItemTop());
        listItem.setTitleText(titleText);
        listItem.setSubtitleText(subtitleText);

        return listItem;
    }

    /**
     * Creates a new country data item.
     * 
     * @param countryGroup
     *            the country group
     * @param countryFlagPath
     *            the image path
     * @return the new {@link CountryDataItem}
     */
    private CountryDataItem newCountryDataItem(String countryGroup, String countryFlagPath) {

        CountryDataItem countryData = null;

        // A null flag path gives an item with no image.
        if (countryFlagPath == null) {
            countryData = new CountryDataItem(countryGroup, null);
        } else {
            try {
                countryData = new CountryDataItem(countryGroup,
                        IOUtility.createImage(new StringBuffer(String.valueOf(FifaResources.getImageFolder()))
                                .append(countryFlagPath).append(".png").toString()));
            } catch (IOException e) {
                Logger.logError(getClass(), new StringBuffer("Exception to read image ")
                        .append(FifaResources.getImageFolder()).append(countryFlagPath).append(".png").toString());
            }
        }

        return countryData;
    }

    /**
     * Adds the component with named title and subtitle.
     * 
     * @param tabIndex
     *            the tabs index
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     */
    public void addItem(int tabIndex, String titleText, String subtitleText) {
        lists[tabIndex].addComponent(newListItem(titleText, subtitleText));
    }

    /**
     * Adds the named title and subtitle list item to group.
     * 
     * @param tabIndex
     *            the tabs index
     * @param subGroup
     *            the sub group
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     */
    public void addItem(int tabIndex, String subGroup, String titleText, String subtitleText) {

        // Errors from the list are printed and otherwise ignored, so a failed add leaves the tab
        // unchanged.
        try {
            lists[tabIndex].addItem(subGroup, newListItem(titleText, subtitleText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the named country data item.
     * 
     * @param tabIndex
     *            the tab index
     * @param countryGroup
     *            the country group
     * @param countryFlagPath
     *            the flag image path
     */
    public void addCountryDataItem(int tabIndex, String countryGroup, String countryFlagPath) {
        lists[tabIndex].addCountryDataItem(newCountryDataItem(countryGroup, countryFlagPath));
    }

    /**
     * Removes the country data item.
     * 
     * @param tabIndex
     *            the tab index
     */
    public void removeCountryDataItem(int tabIndex) {
        lists[tabIndex].removeCountryDataItem();
    }

    /**
     * Adds the component to a specific sub group.
     * 
     * @param tabIndex
     *            the tabs index
     * @param subGroup
     *            the sub group
     * @param component
     *            the component
     */
    public void addItem(int tabIndex, String subGroup, Component component) {

        try {
            lists[tabIndex].addItem(subGroup, component);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the component using an index.
     * 
     * @param cmpIndex
     *            the component index
     * @param tabIndex
     *            the tabs index
     * @param subGroup
     *            the sub group
     * @param component
     *            the component
     */
    public void addItem(int tabIndex, int cmpIndex, String subGroup, Component component) {
        try {
            lists[tabIndex].addItem(cmpIndex, subGroup, component);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a component that has a picture, title and subtitle to a sub group.
     * 
     * @param tabIndex
     *            the tabs index
     * @param subGroup
     *            the sub group
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param iconPath
     *            the image path
     */
    public void addItem(int tabIndex, String subGroup, String titleText, String subtitleText, String iconPath) {

        try {
            lists[tabIndex].addItem(subGroup, newListItem(titleText, subtitleText, iconPath));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a component that has a picture, title and subtitle to a sub group.
     * 
     * @param tabIndex
     *            the tabs index
     * @param subGroup
     *            the sub group
     * @param titleText
     *            the title text
     * @param subtitleText
     *            the subtitle text
     * @param icon
     *            the image
     */
    public void addItem(int tabIndex, String subGroup, String titleText, String subtitleText, Image icon) {

        try {
            lists[tabIndex].addItem(subGroup, newListItem(titleText, subtitleText, icon));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Remove the item from the specified group.
     * 
     * @param tabIndex
     *            the tab index
     * @param subGroup
     *            sub group
     * @param component
     *            the component to remove
     */
    public void removeItem(int tabIndex, String subGroup, Component component) {
        lists[tabIndex].removeItem(subGroup, component);
    }

    /**
     * Remove all items from the specified group.
     * 
     * @param tabIndex
     *            the tab index
     * @param subGroup
     *            sub group
     */
    public void removeAll(int tabIndex, String subGroup) {
        try {
            lists[tabIndex].removeAll(subGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the headline items using images paths.
     * 
     * @param tabIndex
     *            the tab index
     * @param imagesPath
     *            the images paths
     * @param borderType
     *            the border type
     */
    public void setHeadline(int tabIndex, String[] imagesPath, int borderType) {
        lists[tabIndex].setHeadline(imagesPath, borderType);
    }

    /**
     * Adds the headline items using an image vector.
     * 
     * @param tabIndex
     *            the tab index
     * @param images
     *            the images vector
     * @param borderType
     *            the border type
     */
    public void setHeadline(int tabIndex, Vector images, int borderType) {
        lists[tabIndex].setHeadline(images, borderType);
    }

    /**
     * Sets the headline panel x position.
     * 
     * @param tabIndex
     *            the tab index
     * @param posX
     *            the new position
     */
    public void setCrossfadePosition(int tabIndex, int posX) {
        lists[tabIndex].setCrossfadePosition(posX, attributes.getHeadlinePosY());
    }

    /**
     * Starts the headline crossfade.
     * 
     * @param tabIndex
     *            the tab index
     * @param componentForm
     *            the component form
     */
    public void startCrossfade(int tabIndex, Form componentForm) {
        lists[tabIndex].startHeadlineCrossfade(componentForm);
    }

    /**
     * Pause headline crossfade.
     * 
     * @param tabIndex
     *            the tab index
     * @param componentForm
     *            the component form
     */
    public void pauseCrossfade(int tabIndex, Form componentForm) {
        lists[tabIndex].pauseHeadlineCrossfase(componentForm);
    }

    /**
     * Shows the sub group title.
     * 
     * @param tabIndex
     *            the tab index
     * @param subgroupName
     *            the sub group
     */
    public void showTitle(int tabIndex, String subgroupName) {
        lists[tabIndex].showTitle(subgroupName);
    }

    /**
     * Hides the specified sub group title.
     * 
     * @param tabIndex
     * @param subgroupName
     */
    public void hideTitle(int tabIndex, String subgroupName) {
        lists[tabIndex].hideTitle(subgroupName);
    }

    /**
     * Adds a group to the specific tab.
     * 
     * @param tabIndex
     *            the tab index
     * @param name
     *            the group name
     */
    public void addGroup(int tabIndex, String name) {
        lists[tabIndex].addGroup(name);
    }

    /**
     * Adds a group using the specified back-ground to the given tab.
     * 
     * @param tabIndex
     * @param firstTitleBackground
     * @param name
     */
    public void addGroup(int tabIndex, boolean firstTitleBackground, String name) {
        lists[tabIndex].addGroup(firstTitleBackground, name);
    }

    /**
     * Fills with empty item the unused horizontal space.
     * 
     * @param tabIndex
     *            the tab index
     */
    public void fillEmptySpace(int tabIndex) {
        lists[tabIndex].fillEmptySpace();
    }

    /**
     * Gets the current tab index.
     * 
     * @return the current tab
     */
    public int getCurrentTab() {
        return currentIndex;
    }

    /**
     * Gets the index from the selected item;
     * 
     * @return the selected index
     */
    public int[] getSelectedItem() {
        return lists[currentIndex].getSelectedItem();
    }

    /**
     * Changes to the next tab. When the current tab is the last one, it will change to the first one.
     * 
     * @return true if the tab changed, false otherwise.
     */
    public boolean nextTab() {
        int oldIndex = currentIndex;
        boolean tabChanged = true;

        // The index wraps around, so with 3 tabs the order is 0, 1, 2, 0.
        this.currentIndex++;
        if (this.currentIndex >= MAX_TABS) {
            this.currentIndex = 0;
        }

        // The switch is done only if the old page is still attached; otherwise the index is
        // restored and false is returned.
        if (getComponentIndex(containers[oldIndex]) != -1) {

            removeComponent(containers[oldIndex]);

            // An empty page gets a wait indicator before it is shown, so the user does not see a
            // blank area.
            if (lists[this.currentIndex].getComponentCount() == 0) {
                showWaitIndicator(currentIndex);
                revalidate();
            }

            addComponent(BorderLayout.SOUTH, containers[this.currentIndex]);

            if (containers[this.currentIndex] != null) {
                containers[this.currentIndex].requestFocus();
            }

            // The menu must be told the new index, since it keeps its own copy for touch handling.
            getTabsMenu().nextTab(oldIndex, this.currentIndex);
        } else {
            this.currentIndex = oldIndex;
            tabChanged = false;
        }

        return tabChanged;
    }

    /**
     * Changes to the previous tab. When the current tab is the first one, it will change to the last one.
     * 
     * @return true if the tab changed, false otherwise.
     */
    public boolean previousTab() {
        int oldIndex = currentIndex;
        boolean tabChanged = true;

        // Going back from 0 wraps around to MAX_TABS - 1, which is 2.
        this.currentIndex--;

        if (this.currentIndex < 0) {
            this.currentIndex = MAX_TABS - 1;
        }

        if (getComponentIndex(containers[oldIndex]) != -1) {

            removeComponent(containers[oldIndex]);

            if (lists[currentIndex].getComponentCount() == 0) {
                showWaitIndicator(currentIndex);
                revalidate();
            }

            addComponent(BorderLayout.SOUTH, containers[this.currentIndex]);

            if (containers[this.currentIndex] != null) {
                containers[this.currentIndex].requestFocus();
            }

            getTabsMenu().previousTab(oldIndex, this.currentIndex);
        } else {
            this.currentIndex = oldIndex;
            tabChanged = false;
        }

        return tabChanged;
    }

    /**
     * Returns false only when a left or right key asked for a tab change that did not happen.
     */
    public boolean verifyKeyPressed(int keyCode) {

        // triggers key pressed in the current list
        lists[currentIndex].keyPressed(keyCode);

        // if change tab was requested (KEY_LEFT or KEY_RIGHT)
        if (keyCode == KeyCodes.KEY_LEFT) {
            return previousTab();
        } else if (keyCode == KeyCodes.KEY_RIGHT) {
            return nextTab();
        }

        return true;
    }

    /**
     * Returns 0 or 1 when a touch moved to the previous or next tab, and -1 otherwise.
     */
    public int verifyPointerPressed(int x, int y) {

        if (Display.getInstance().isTouchScreenDevice()) {

            // verify if should change tab
            if (y > attributes.getTabsMenuHeight() && y < attributes.getHeight() - attributes.getSoftkeyHeight()) {
                lists[currentIndex].pointerPressed(x, y);
            } else {
                // changed current tab
                int action = getTabsMenu().verifyPointerPressed(x, y);

                if (action == 0) {
                    if (previousTab()) {
                        return 0;
                    }
                }

                if (action == 1) {
                    if (nextTab()) {
                        return 1;
                    }
                }
            }
        }

        return -1;
    }

    public void pointerDragged(int x, int y) {

        if (Display.getInstance().isTouchScreenDevice()) {
            super.pointerDragged(x, y);
        }
    }

    /**
     * Sets the image that an item will have.
     * 
     * @param tabIndex
     *            the tab index
     * @param subGroup
     *            the subgroup
     * @param itemIndex
     *            the item index
     * @param picturePath
     *            the imagem path
     */
    public void setItemPicture(int tabIndex, String subGroup, int itemIndex, String picturePath) {
        // A null subgroup is ignored on purpose.
        if (subGroup == null) {
            return;
        }
        lists[tabIndex].setItemPicture(subGroup, itemIndex, picturePath);
    }

    /**
     * Sets the selectable item listener to the current tab.
     * 
     * @param selectListener
     *            the listener
     */
    public void setSelectedItemListener(SelectableItemListener selectListener) {
        // Applies only to the tab that is current at the time of the call; a later tab change does
        // not move the listener.
        lists[currentIndex].setSelectedItemListener(selectListener);
    }

    /**
     * Removes all components from the specific tab.
     * 
     * @param tabIndex
     *            the tab index
     */
    public void removeAll(int tabIndex) {
        if (lists != null) {
            lists[tabIndex].removeAllComponents(true);
        }
    }

    /**
     * Removes the wait indicator.
     * 
     * @param tabIndex
     */
    public void removeWaitIndicator(int tabIndex) {
        lists[tabIndex].removeWaitIndicator();
    }

    /**
     * Shows the wait indicator.
     * 
     * @param tabIndex
     */
    public void showWaitIndicator(int tabIndex) {
        lists[tabIndex].showWaitIndicator(VerifyScreenDimension.getAttributesInstance().getWaitIndicatorHeightWithTab());
    }

    /**
     * Shows the wait indicator.
     * 
     * @param tabIndex
     * @param groupName
     */
    public void showWaitIndicator(int tabIndex, String groupName) {

        lists[tabIndex].showWaitIndicator(groupName, VerifyScreenDimension.getAttributesInstance()
                .getWaitIndicatorHeightWithTab());
    }

    public void focusFirstItem(int tabIndex, String groupName) {
        lists[tabIndex].focusFirstItem(groupName);
    }

    /**
     * Performs an animation at the first list component donwloads. Must change its background to MyTeams list items colour.
     * 
     * @param tabIndex
     *            tab where the background item is
     * @param cmpIndex
     *            component that must have the background changed
     * @param subGroup
     *            subgroup name.
     * @param isFirstBack
     *            if should pring background 1 or 2.
     */
    public void changeFirstItemBackground(int tabIndex, int cmpIndex, String subGroup, boolean isFirstBack) {
        lists[tabIndex].changeFirstItemToSecondItemBack(cmpIndex, subGroup, isFirstBack);
    }

    public boolean isFirstItemFocused(int tabIndex, String groupName) {
        return lists[tabIndex].isFirstItemFocused(groupName);
    }

    public Component getFirstComponent(int tabIndex, String groupName, boolean scrollToHeadline) {
        return lists[tabIndex].getFirstComponent(groupName, scrollToHeadline);
    }

    public WaitIndicator getWaitIndicator(int tabIndex) {
        return lists[tabIndex].getWaitIndicator();
    }
    
    public boolean isGroupEmpty(int tabIndex){
    	return lists[tabIndex].isGroupEmpty();
    }
}
