package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.WaitIndicator;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * List component container
 * 
 */
public class ListComponentsContainer extends Container {

    /**
     * Background for the group that is first in the subgroup table when created.
     */
    private static final String FIRST_TITLE_LIST = "first_title_list.png";

    /**
     * Background for every group added after the first one.
     */
    private static final String OTHER_TITLE_LIST = "other_title_list.png";

    /*
     * Control the groups on list
     */
    private Hashtable subgroups = null;

    private Headline headline = null;

    private SelectableItemListener selectListener = null;

    private WaitIndicator waitIndicator = null;

    private String lastGroup = null;

    public ListComponentsContainer() {
        super();
        FifaLookAndFeelManager.changeContainerBehaviour(this);
        setScrollable(true);
        FifaLookAndFeelManager.configToTransparencyStyle(this);
        requestFocus();
    }

    /**
     * Check if the component is in a specifyc grupe
     * 
     * @param subGroupName
     *            the subgroup name
     * @param component
     *            tha component to be searched
     * @return true if the component is in the subgroup
     */
    public boolean containsItem(final String subGroupName,
            final Component component) {
        // Throws NullPointerException when no group has this name, since the table lookup returns
        // null.
        return ((GroupContainer) getSubgroupTable().get(subGroupName))
                .contains(component);
    }

    /**
     * Get the container that stores all group
     * 
     * @return container that contains groups
     */
    private Hashtable getSubgroupTable() {
        // The table is created lazily, so getSubgroupTable() never returns null and the null
        // checks on it elsewhere always pass.
        if (subgroups == null) {
            subgroups = new Hashtable();
        }
        return subgroups;
    }

    /**
     * Creates a new group container
     * 
     * @param groupName
     *            the name of the subgroup
     * @return a new group container
     */
    private GroupContainer newGroupContainer(final String groupName) {
        GroupContainer subgroup = new GroupContainer();
        subgroup.setTitle(groupName);
        getSubgroupTable().put(groupName, subgroup);
        // The size is read after the put, so the first group created sees 1 and gets the
        // first-title background; a group whose name was already in the table replaces it without
        // raising the size.
        if (getSubgroupTable().size() == 1) {
            subgroup.setBackground(FIRST_TITLE_LIST);
        } else if (getSubgroupTable().size() > 1) {
            subgroup.setBackground(OTHER_TITLE_LIST);
        }
        return subgroup;
    }

    /**
     * Creates a new group container
     * 
     * @param firstTitleBackground
     *            if true the subgroup gets the first title background, otherwise the other one
     * @param groupName
     *            the name of the subgroup
     * @return a new group container
     */
    private GroupContainer newGroupContainer(final boolean firstTitleBackground,
            final String groupName) {
        GroupContainer subgroup = new GroupContainer();
        subgroup.setTitle(groupName);
        getSubgroupTable().put(groupName, subgroup);
        // Here the caller picks the background directly, whatever position the group takes in the
        // table.
        if (firstTitleBackground) {
            subgroup.setBackground(FIRST_TITLE_LIST);
        } else {
            subgroup.setBackground(OTHER_TITLE_LIST);
        }
        return subgroup;
    }

    /**
     * Method to fill empty space into list
     */
    public void fillEmptySpace() {
        ((GroupContainer) getSubgroupTable().get(lastGroup))
                .addComponent(newFakeListItem());
    }

    /**
     * Creates a non-focusable list item whose height fills the screen space
     * left by the headline, the softkeys and the subgroups
     * 
     * @return a new list item
     */
    protected ListItem newFakeListItem() {
        ListItem item = new ListItem();
        // Height left for a filler item, e.g. screen 320 minus headline 60 minus softkeys 40 minus
        // groups 150 gives 70; the result can go negative.
        int height = VerifyScreenDimension.getAttributesInstance()
                .getHeight()
                - VerifyScreenDimension.getAttributesInstance()
                        .getHeadlineHeight()
                - VerifyScreenDimension.getAttributesInstance()
                        .getSoftkeyHeight()
                - getSubGroupsHeight();
        // A negative height is ignored by setListItemDimension, so the filler then keeps its
        // default size.
        item.setListItemDimension(
                VerifyScreenDimension.getAttributesInstance().getWidth(),
                height);
        item.setTitleText(null);
        item.setSubtitleText(null);
        item.removePicture();
        // Not focusable, so key navigation and the selection logic skip the filler.
        item.setFocusable(false);
        return item;
    }

    /**
     * Returns the total height of the subgroups containers
     * 
     * @return the total height of the subgroups containers
     */
    private int getSubGroupsHeight() {
        int sum = 0;
        // Hashtable order is unspecified, but the sum does not depend on it.
        for (Enumeration e = getSubgroupTable().elements(); e
                .hasMoreElements();) {
            sum = sum
                    + ((GroupContainer) e.nextElement()).getPreferredH();
        }
        return sum;
    }

    /**
     * Adds a group to the list..
     * 
     * @param subgroupName
     *            the name of the group to be added
     */
    public void addGroup(final String subgroupName) {
        // Only this overload records lastGroup, which fillEmptySpace relies on; the boolean
        // overload leaves it unchanged.
        if (!containsGroup(subgroupName)) {
            lastGroup = subgroupName;
            addComponent(newGroupContainer(subgroupName));
        }
    }

    /**
     * Adds a group to the list.
     * 
     * @param firstTitleBackground
     *            if true the subgroup gets the first title background, otherwise the other one
     * @param subgroupName
     *            the name of the group to be added
     */
    public void addGroup(final boolean firstTitleBackground,
            final String subgroupName) {
        if (!containsGroup(subgroupName)) {
            addComponent(newGroupContainer(firstTitleBackground, subgroupName));
        }
    }

    /**
     * Adds a component to end of a subgroup
     * 
     * @param subgroupName
     *            the name of the group that the item will be added
     * @param component
     *            the component to be added to the subgroup
     */
    public void addItem(final String subgroupName,
            final Component component) {
        // The group's title is shown before the item is added, so a hidden title reappears once
        // the group gets content.
        showTitle(subgroupName);
        ((GroupContainer) getSubgroupTable().get(subgroupName))
                .addComponent(component);
    }

    /**
     * Adds a empty component to end of a subgroup
     * 
     * @param subgroupName
     *            the name of the group that the item will be added
     * @param component
     *            the component to be added to the subgroup
     */
    public void addFakeItem(final String subgroupName,
            final Component component) {
        ((GroupContainer) getSubgroupTable().get(subgroupName))
                .addComponent(-1, component);
    }

    /**
     * Adds a component to a specific position of a subgroup
     * 
     * @param cmpIndex
     *            index position that will be added
     * @param subgroupName
     *            the name of the group that the item will be added
     * @param component
     *            the component to be added to the subgroup
     */
    public void addItem(final int cmpIndex, final String subgroupName,
            final Component component) {
        showTitle(subgroupName);
        ((GroupContainer) getSubgroupTable().get(subgroupName))
                .addComponent(cmpIndex, component);
    }

    /**
     * Removes an item from a specific subgroup
     * 
     * @param subgroupName
     *            the name of the subgroup that contains the item
     * @param component
     *            the itemComponent to be removed
     */
    public void removeItem(final String subgroupName,
            final Component component) {
        ((GroupContainer) getSubgroupTable().get(subgroupName))
                .removeComponent(component);
    }

    /**
     * Removes all the components from a specific subgroup
     * 
     * @param subgroupName
     *            the name of the subgroup to be removed
     */
    public void removeAll(final String subgroupName) {
        // This check always passes because getSubgroupTable creates the table; the headline is
        // cleared even when the group is not found.
        if (getSubgroupTable() != null) {
            GroupContainer groupContainer = (GroupContainer) getSubgroupTable()
                    .get(subgroupName);
            if (groupContainer != null) {
                groupContainer.removeAll();
            }
            getHeadlineCmp().removeAll();
        }
    }

    /**
     * Removes the wait indicator from a specific subgroup
     * 
     * @param subgroupName
     *            the name of the subgroup to be removed
     */
    public void removeWaitIndicator(final String subgroupName) {
        if (getSubgroupTable() != null) {
            GroupContainer groupContainer = (GroupContainer) getSubgroupTable()
                    .get(subgroupName);
            if (groupContainer != null) {
                // Height 0 leaves the indicator's preferred height as it is; it is created here
                // first if missing.
                groupContainer.removeComponent(getWaitIndicator(0));
                // Dropping the reference makes the next show call get a new indicator from
                // ViewFactory.
                waitIndicator = null;
            }
        }
    }

    /**
     * Removes the wait indicator
     */
    public void removeWaitIndicator() {
        // getWaitIndicator() may return null here; the index check keeps removeComponent from
        // running on a component that is not a child.
        if (getComponentIndex(getWaitIndicator()) != -1) {
            removeComponent(getWaitIndicator());
        }
    }

    /**
     * Shows up the title of a given subgroup
     * 
     * @param subgroupName
     *            the name of the subgroup that will have their title
     *            exhibited
     */
    public void showTitle(final String subgroupName) {
        ((GroupContainer) getSubgroupTable().get(subgroupName))
                .showTitle();
    }

    /**
     * Hides the title of a given subgroup
     * 
     * @param subgroupName
     *            the name of the subgroup that will have their title hidden
     */
    public void hideTitle(final String subgroupName) {
        ((GroupContainer) getSubgroupTable().get(subgroupName))
                .hideTitle();
    }

    /**
     * Set the background Images in Headline with border
     * 
     * @param imagesPath
     *            array of string with paths of each image
     * 
     * @param borderType
     *            the type of border
     */
    public void setHeadline(final String[] imagesPath,
            final int borderType) {
        getHeadlineCmp().setImagesBackground(imagesPath);
        setHeadlineBorder(borderType);
    }

    /**
     * Set the background Images in Headline with border
     * 
     * @param images
     *            Vector with images, used to crossfade
     * 
     * @param borderType
     *            the type of border
     */
    public void setHeadline(final Vector images, final int borderType) {
        getHeadlineCmp().setImagesBackground(images);
        setHeadlineBorder(borderType);
        getHeadlineCmp().repaint();
    }

    /**
     * Adds the country data item to the top.
     * 
     * @param countryData
     *            the items containing the country data
     */
    public void addCountryDataItem(final CountryDataItem countryData) {
        getHeadlineCmp().addListItem(countryData);
    }

    /**
     * Shows up the wait indicator
     * 
     * @param subGroup
     *            the name of the group to be included the wait indicator
     * @param height
     *            new height of the wait indicator
     */
    public void showWaitIndicator(final String subGroup, final int height) {
        ((GroupContainer) getSubgroupTable().get(subGroup))
                .addComponent(getWaitIndicator(height));
    }

    /**
     * Adds the wait indicator to end of the list
     * 
     * @param height
     *            new height of the wait indicator
     */
    public void showWaitIndicator(final int height) {
        addComponent(getWaitIndicator(height));
    }

    /**
     * Remove the country data item of the list
     */
    public void removeCountryDataItem() {
        getHeadlineCmp().removeCountryData();
    }

    /**
     * Get the instance of wait indicator
     * 
     * @param height
     *            the height of the wait indicator
     * @return the wait indicator
     */
    private WaitIndicator getWaitIndicator(final int height) {
        // One indicator is shared by both showWaitIndicator overloads, so it can only sit in one
        // place at a time.
        if (waitIndicator == null) {
            waitIndicator = ViewFactory.getWaitIndicator();
        }
        // A height of 0 or less keeps the previous preferred height.
        if (height > 0) {
            waitIndicator.setPreferredH(height);
        }
        return waitIndicator;
    }

    /**
     * Set the headline border
     * 
     * @param borderType
     *            headline border type
     */
    private void setHeadlineBorder(final int borderType) {
        switch (borderType) {
        case 0:
            // set headline image border on list top
            getHeadlineCmp().drawImageBorder();
            break;

        case 1:
            //set headline with bigger height and a white border on list top
            getHeadlineCmp().drawWhiteBorder();
            break;

        case 2:
            //set headline top list without white border
            getHeadlineCmp().withoutBorder();
            break;

        // Unknown border types change no border, but the headline is still added below.
        default:
            break;
        }
        // The headline is inserted at index 0 only once, so it always stays above the groups.
        if (getComponentIndex(getHeadlineCmp()) == -1) {
            addComponent(0, getHeadlineCmp());
        }
    }

    /**
     * Set the headline text position
     * 
     * @param posX
     *            position in X axis
     * @param posY
     *            position in Y axis
     */
    public void setCrossfadePosition(final int posX, final int posY) {
        getHeadlineCmp().setCrossfadePosition(posX, posY);
    }

    /**
     * Start the headline crossFade
     * 
     * @param componentForm
     *            the form to listen the scroller events
     */
    public void startHeadlineCrossfade(final Form componentForm) {
        getHeadlineCmp().startCrossFade(componentForm);
    }

    /**
     * Pause the headline crossFade
     * 
     * @param componentForm
     *            the form to listen the scroller events
     */
    public void pauseHeadlineCrossfase(final Form componentForm) {
        getHeadlineCmp().pauseCrossFade(componentForm);
    }

    /**
     * Gets the head container
     * 
     * @return the head of the list container
     */
    private Headline getHeadlineCmp() {
        if (headline == null) {
            headline = new Headline();
        }
        return headline;
    }

    /**
     * Returns the selected item
     * 
     * @return the selected item
     */
    public int[] getSelectedItem() {
        // Index of the group among the GroupContainer children, counted in display order, not
        // table order.
        int countSubgroupItem = 0;
        for (int i = 0; i < this.getComponentCount(); i++) {
            Component groupContainer = this.getComponentAt(i);
            if (groupContainer instanceof GroupContainer) {
                GroupContainer itemGroup = (GroupContainer) groupContainer;
                for (int j = 0; j < itemGroup.getComponentCount(); j++) {
                    Component itemSubGroup = itemGroup.getComponentAt(j);
                    // A button or more item found anywhere in a group is reported at once as
                    // {-1,-1} or {-2,-2}, before any focused item that comes after it.
                    if (itemSubGroup instanceof ListItemButton) {
                        return new int[] { -1, -1 };
                    } else if (itemSubGroup instanceof ListItemMore) {
                        return new int[] { -2, -2 };
                    } else if (itemSubGroup instanceof Container) {
                        Container c = (Container) itemSubGroup;
                        for (int selectable = 0; selectable < c
                                .getComponentCount(); selectable++) {
                            // Assumes every child of an inner container is itself a Container; any
                            // other type throws ClassCastException.
                            Container item = (Container) c
                                    .getComponentAt(selectable);
                            if (item.hasFocus()) {
                                int[] itemSubgroup = new int[2];
                                itemSubgroup[0] = selectable;
                                itemSubgroup[1] = countSubgroupItem;
                                return itemSubgroup;
                            }
                        }
                    }
                }
                countSubgroupItem++;
            }
        }
        // Null when no item of a group has focus.
        return null;
    }

    /**
     * Set the icon picture of a specific item of the group
     * 
     * @param subGroup
     *            the subGroup to search the item to be included the icon
     *            picture file
     * @param itemIndex
     *            the item index to change the picture
     * @param picturePath
     *            the icon picture file path
     */
    public void setItemPicture(final String subGroup,
            final int itemIndex, final String picturePath) {
        if (subGroup != null) {
            ((GroupContainer) getSubgroupTable().get(subGroup))
                    .setItemPicture(itemIndex, picturePath);
        }
    }

    /**
     * Searches up in cmp parents the cmp that can be pressed
     * 
     * @param cmp
     *            current component of the list
     * @return cmp that can be pressed
     */
    Component searchInstance(Component cmp) {
        // Climbs the parents until it reaches a pressable item type; returns null if cmp is null
        // or no ancestor matches.
        while (!(cmp instanceof ListItem)
                && !(cmp instanceof ListItemButton)
                && !(cmp instanceof ListItemMore)
                && !(cmp instanceof ListItemFeedTicker)) {
            if (cmp != null) {
                cmp = cmp.getParent();
            }
            if (cmp == null) {
                return null;
            }
        }
        return cmp;
    }

    /**
     * Mark the current item on the list when touch screen device
     * 
     * @param x
     *            the pressed x position
     * @param y
     *            the pressed y position
     */
    public void pointerPressed(final int x, final int y) {
        // All pointer handling is skipped on devices that are not touch screens.
        if (Display.getInstance().isTouchScreenDevice()) {
            Attributes attributes = VerifyScreenDimension
                    .getAttributesInstance();
            int posY = y;
            // The press y is shifted by a per-screen offset before hit testing; the same shifted
            // value is passed to super.
            posY = posY + attributes.getPointerPressedY();
            // Presses over the tabs menu or the softkey bar are ignored, and super is not called
            // for them either.
            if (posY > attributes.getTabsMenuHeight()
                    && posY < (attributes.getHeight() - attributes
                            .getSoftkeyHeight())) {
                Component c = searchInstance(this.getComponentAt(x, posY));
                if (c != null) {
                    // The first tap on an item only focuses it; tapping an item that already has
                    // focus reports it to the listener when it lies in a group.
                    if (c.hasFocus()) {
                        int[] selected = getSelectedItem();
                        if (selected != null) {
                            notifySelectedItem(selected[0], selected[1]);
                        }
                    } else {
                        c.requestFocus();
                    }
                }
                super.pointerPressed(x, posY);
            }
        }
    }

    /**
     * Focuses the item under the released position when touch screen device
     */
    public void pointerReleased(final int x, final int y) {
        if (Display.getInstance().isTouchScreenDevice()) {
            int posY = y;
            posY = posY
                    + VerifyScreenDimension.getAttributesInstance()
                            .getHeightConstant();
            Component c = searchInstance(this.getComponentAt(x, posY));
            if (c != null) {
                c.requestFocus();
            }
            super.pointerReleased(x, posY);
        }
    }

    public void pointerDragged(final int x, final int y) {
        if (Display.getInstance().isTouchScreenDevice()) {
            super.pointerDragged(x, y);
        }
    }

    /**
     * Set the selected item listener
     * 
     * @param selectListener
     *            the select item listener
     */
    public void setSelectedItemListener(
            final SelectableItemListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Notify when an item is selected
     * 
     * @param item
     *            the selected item
     * @param subgroup
     *            the selected subgroup
     * 
     */
    private void notifySelectedItem(final int item, final int subgroup) {
        if (selectListener != null) {
            selectListener.selectedItem(item, subgroup);
        }
    }

    /**
     * Remove all the components from the container
     * 
     * @param removeHeadline
     *            if true remove headline from Container
     */
    public void removeAllComponents(final boolean removeHeadline) {
        for (Enumeration e = getSubgroupTable().elements(); e.hasMoreElements();) {
            GroupContainer groupContainer = ((GroupContainer) e
                    .nextElement());
            groupContainer.hideTitle();
            groupContainer.removeAll();
            removeComponent(groupContainer);
        }
        if (removeHeadline) {
            if (getComponentIndex(getHeadlineCmp()) != -1) {
                removeComponent(getHeadlineCmp());
            }
        }
        // The table is cleared after the loop, since removing entries while enumerating Hashtable
        // elements is not allowed.
        getSubgroupTable().clear();
    }

    /**
     * Checks if the group passed in the parameter exists
     * 
     * @param groupName
     *            the name of the group to be validate
     * @return true if the group passed in the parameter exists, false
     *         otherwise
     */
    private boolean containsGroup(final String groupName) {
        // Matches on each group's stored name rather than the table key; a null groupName throws
        // once any group exists.
        if (subgroups != null) {
            for (Enumeration e = subgroups.elements(); e.hasMoreElements();) {
                GroupContainer groupContainer = (GroupContainer) e
                        .nextElement();
                if (groupName.equals(groupContainer.getGroupName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gets the first component of the list and request focus
     * 
     * @param subgroupName
     *            the subgroup name
     */
    public void focusFirstItem(final String subgroupName) {
        if (getSubgroupTable() != null) {
            GroupContainer groupContainer = (GroupContainer) getSubgroupTable()
                    .get(subgroupName);
            if (groupContainer != null) {
                groupContainer.focusFirstItem();
            }
        }
    }

    /**
     * Checks if the first component of the list has the focus
     * 
     * @param subgroupName
     *            the name of the subgroup that checks if the first item is
     *            focused
     * @return true if the first component of this list is already focused,
     *         false otherwise
     */
    public boolean isFirstItemFocused(final String subgroupName) {
        if (getSubgroupTable() != null) {
            GroupContainer groupContainer = (GroupContainer) getSubgroupTable()
                    .get(subgroupName);
            if (groupContainer != null) {
                return groupContainer.isFirstItemFocused();
            }
        }
        return false;
    }

    /**
     * Gets the first component of a specific subgroup
     * 
     * @param subgroupName
     *            the subgroup name to search the first component
     * @param scrollToHeadline
     *            if true return headline.
     * @return the first component of the subgroup
     */
    public Component getFirstComponent(final String subgroupName,
            final boolean scrollToHeadline) {
        if (scrollToHeadline) {
            return getHeadlineCmp();
        } else if (getSubgroupTable() != null) {
            GroupContainer groupContainer = (GroupContainer) getSubgroupTable()
                    .get(subgroupName);
            if (groupContainer != null) {
                return groupContainer.getFirstComponent();
            }
        }
        return null;
    }

    /**
     * Replace the first image background found on item to next second item
     * image background if exist. Also if first subgroup change his
     * background.
     * 
     * @param cmpIndex
     *            the first component index
     * @param subgroupName
     *            the subgroup name to be replaced
     * @param isFirstBack
     *            if false change the item background and if true replace the
     *            background with first subgroup image background.
     */
    public void changeFirstItemToSecondItemBack(final int cmpIndex,
            final String subgroupName, final boolean isFirstBack) {
        ((GroupContainer) getSubgroupTable().get(subgroupName))
                .setFirstItemBackground(cmpIndex, isFirstBack);
    }

    /**
     * Gets the instance of WaitInddicator that is beeen used on this form
     * 
     * @return the instance of WaitInddicator that is beeen used on this form
     */
    public WaitIndicator getWaitIndicator() {
        return waitIndicator;
    }

    /**
     * Gets if the list of subgroups has any item
     * 
     * @return true if all subgroups are empty, false otherwise
     */
    public boolean isGroupEmpty() {
        // With no group, or only empty ones, it returns true.
        for (Enumeration e = getSubgroupTable().elements(); e.hasMoreElements();) {
            GroupContainer groupContainer = (GroupContainer) e
                    .nextElement();
            if (groupContainer.getItemsCount() > 0) {
                return false;
            }
        }
        return true;
    }
}
