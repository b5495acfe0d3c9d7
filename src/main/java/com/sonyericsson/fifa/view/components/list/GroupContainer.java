package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.WaitIndicator;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.layouts.BoxLayout;

import java.io.IOException;

/**
 * Group of list items with an optional title above them.
 */
class GroupContainer extends Container {

    private Attributes attributes = null;

    private Title title = null;

    /**
     * Counts the items that received a background image through addComponent, leaving out wait
     * indicators; the indexed addComponent and removeComponent do not change it.
     */
    private int countComponent;

    private Container topContainer = null;

    private Container bottomContainer = null;

    private boolean hideTitle = false;

    /**
     * Constructor
     * Class used to define appearance of group list and title. Objects which are using Attributes objects
     */
    public GroupContainer() {
        attributes = VerifyScreenDimension.getAttributesInstance();
        FifaLookAndFeelManager.changeContainerBehaviour(this);
        this.setScrollable(false);
        FifaLookAndFeelManager.configToTransparencyStyle(this);
        countComponent = 0;
        // The base class method is called so that the two inner containers become direct children;
        // the overridden addComponent would put them into the bottom container.
        super.addComponent(getTopContainer());
        super.addComponent(getBottomContainer());
    }

    /**
     * Returns the container holding the title
     *
     * @return Container instance
     */
    private Container getTopContainer() {
        if (topContainer == null) {
            topContainer = new Container();
            topContainer.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        }
        return topContainer;
    }

    /**
     * Returns the container holding the list items
     *
     * @return Container instance
     */
    private Container getBottomContainer() {
        if (bottomContainer == null) {
            bottomContainer = new Container();
            bottomContainer.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        }
        return bottomContainer;
    }

    /**
     * Gets the group title object, sized by the attributes
     *
     * @return Title object
     */
    private Title getSubgroupTitle() {
        if (title == null) {
            title = new Title();
            title.setDimension(attributes.getWidth(), attributes.getSmallDividerTitleHeight());
            title.setTitleFont(FifaResources.getFont("Font_SansSerif_Medium_Bold"));
            title.setFocusable(false);
            title.alignTitleToCenter();
            
        }
        return title;
    }

    /**
     * Sets the title background image
     * 
     * @param backgroundImagePath -
     *            String path value of background image for group list and title
     * 
     */
    public void setBackground(final String backgroundImagePath) {
        try {
            getSubgroupTitle().setBackground(Image.createImage(IOUtility.getImageFromRES(backgroundImagePath)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the title text
     * 
     * @param titleText -
     *            String name of title
     * 
     */
    public void setTitle(final String titleText) {
        getSubgroupTitle().setTitleText(titleText);
    }

    /**
     * Shows the title unless it was hidden
     *
     */
    public void showTitle() {
        // Once hideTitle has been called the title never comes back, because nothing resets the
        // flag. The method also needs the title container, created in the constructor.
        if (topContainer.getComponentIndex(getSubgroupTitle()) == -1 && !hideTitle) {
            topContainer.addComponent(getSubgroupTitle());
        }
    }

    /**
     * Hides the title
     *
     */
    public void hideTitle() {
        hideTitle = true;
        if (topContainer.getComponentIndex(getSubgroupTitle()) != -1) {
            topContainer.removeComponent(getSubgroupTitle());
        }
    }

    /**
     * Add component to group list
     *
     * @param component -
     *            Component instance
     * 
     */
    public void addComponent(final Component component) {
        if (!(component instanceof WaitIndicator)) {
            // The first counted item gets the first-item background and each later one the
            // ordinary background, so the first list row is drawn differently.
            if (countComponent == 0) {
                component.getStyle().setBgImage(Images.getFirstItemBackground());
            } else {
                component.getStyle().setBgImage(Images.getItemBackground());
            }
            countComponent++;
        }
        bottomContainer.addComponent(component);
    }

    /**
     * @param componentIndex -
     *            the position of the component
     * @param component -
     *            to be added
     */
    public void addComponent(final int componentIndex, final Component component) {
        // A negative index appends at the end. Items added this way keep whatever background they
        // already have and are not counted.
        if (componentIndex > -1) {
            bottomContainer.addComponent(componentIndex, component);
        } else {
            bottomContainer.addComponent(component);
        }
    }

    /**
     * Remove component from group list
     *
     * @param component -
     *            Components instance
     * 
     */
    public void removeComponent(final Component component) {
        // The counter is not lowered here, so after a removal the next addComponent may still give
        // the ordinary background to what is now the first row.
        bottomContainer.removeComponent(component);
    }

    /**
     * Sets an item picture in container.
     *
     * @param itemIndex -
     *            Component item number to be replaced
     * @param picturePath -
     *            Image to replace the component
     * 
     */
    public void setItemPicture(final int itemIndex, final String picturePath) {
        if (bottomContainer != null) {
            // An index past the end, or a child that is not a ListItem, is ignored without error.
            if (bottomContainer.getComponentCount() > itemIndex) {
                if (bottomContainer.getComponentAt(itemIndex) instanceof ListItem) {
                    ((ListItem) bottomContainer.getComponentAt(itemIndex)).setPicture(picturePath);
                }
            }
        }
    }

    /**
     * Removes all components from group list
     *
     */
    public void removeAll() {
        getBottomContainer().removeAll();
        // Resets the counter so the next item added gets the first-item background again.
        countComponent = 0;
    }

    /**
     * Gets component index in the group list
     *
     * @param component -
     *            of the item
     * @return index of the component in container
     */
    public int getItemIndex(final Component component) {
        return getBottomContainer().getComponentIndex(component);
    }

    /**
     * Gets the value of group name text area
     *
     * @return  String value of group name
     */
    public String getGroupName() {
        // Needs a title to have been created first through setTitle, setBackground, showTitle or
        // hideTitle; otherwise title is null.
        return title.getTitle().getText();

    }

    /**
     * Focus first item. The animation item is skipped.
     */
    public void focusFirstItem() {
        if (getBottomContainer().getComponentCount() > 0) {
            Component firstItem = getBottomContainer().getComponentAt(0);
            // animation item always first element but we need get first item
            // after
            if ((firstItem instanceof ListItemFeedTicker) && !((ListItemFeedTicker) firstItem).isFinished()) {
                if (getBottomContainer().getComponentCount() > 1) {
                    firstItem = getBottomContainer().getComponentAt(1);
                }
            }
            // When the item is already focused, requestFocus would do nothing, so the highlight
            // background is set directly; this assumes the item is a ListItem.
            if (firstItem.hasFocus()) {

                ((ListItem) firstItem).setBackgroundHighlightImg();
            } else {
                firstItem.requestFocus();
                firstItem.repaint();
            }
        }
    }

    /**
     * Checks if first item is focused or not. The animation item is skipped.
     */
    public boolean isFirstItemFocused() {
        if (getBottomContainer().getComponentCount() > 0) {
            Component firstItem = getBottomContainer().getComponentAt(0);
            // animation item always first element but we need get first item
            // after
            if ((firstItem instanceof ListItemFeedTicker)) {
                if (getBottomContainer().getComponentCount() > 1) {
                    firstItem = getBottomContainer().getComponentAt(1);
                }
            }
            if (firstItem instanceof ListItem) {
                return firstItem.hasFocus();
            }
        }
        return false;
    }

    /**
     *
     * @return first component of the title container, or null if it is empty
     */
    public Component getFirstComponent() {
        if (getTopContainer().getComponentCount() > 0) {
            return getTopContainer().getComponentAt(0);
        }
        return null;
    }

    /**
     * 
     * This set the component as first item background.
     * 
     * @param componentIndex - the index of the component to be updated
     * 
     * @param setOrResetFlag - true for the first item background, false for the
     *            ordinary item background
     */
    public void setFirstItemBackground(final int componentIndex, final boolean setOrResetFlag) {
        if (getBottomContainer().getComponentCount() > componentIndex) {
            final Component component = getBottomContainer().getComponentAt(componentIndex);
            if (component != null) {
                if (setOrResetFlag) {
                    component.getStyle().setBgImage(Images.getFirstItemBackground());
                } else {
                    component.getStyle().setBgImage(Images.getItemBackground());
                }
            }
        }
    }

    /**
     * get count of items in this container including the wait indicator
     *
     * @return number of items
     */
    public int getItemsCount() {
        return getBottomContainer().getComponentCount();
    }

}
