/*
 * Draws the three-tab header above the tab content: a green bar image sits behind left, middle and
 * right tabs, placed by screen-dimension attributes on a coordinate layout. Each tab shows an on
 * or off image, and switchState swaps those images when TabsManager changes tab by key or by
 * touch. verifyPointerPressed turns a touch on a tab into a direction code that TabsManager maps
 * to previousTab or nextTab. currentTab holds the selected index that both paths update.
 */
package com.sonyericsson.fifa.view.components.tabs;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.forms.MainForm;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.io.IOException;

public class TabsMenu extends Container {

    private static final String TAB_GREEN_BAR = "tab_greenbar.png";
    private static final String ENTERTAINMENT_SELECTED = "entertainment_tab_on.png";
    private static final String ENTERTAINMENT_UNSELECTED = "entertainment_tab_off.png";
    private static final String TOURNAMENT_SELECTED = "tournament_tab_on.png";
    private static final String TOURNAMENT_UNSELECTED = "tournament_tab_off.png";
    private static final String MY_TEAM_SELECTED = "myteam_tab_on.png";
    private static final String MY_TEAM_UNSELECTED = "myteam_tab_off.png";
    private Label backImage;
    private Tab tabRight;
    private Tab tabLeft;
    private Tab tabMiddle;
    private int currentTab;

    /**
     * Starts at index 0 with the left tab already showing its selected image, matching the first
     * tab TabsManager shows.
     */
    public TabsMenu() {
        currentTab = 0;
        setLayout(new CoordinateLayout(VerifyScreenDimension.getAttributesInstance().getWidth(), VerifyScreenDimension
                .getAttributesInstance().getTabsMenuHeight()));
        setPreferredSize(new Dimension(VerifyScreenDimension.getAttributesInstance().getWidth(),
                VerifyScreenDimension.getAttributesInstance().getTabsMenuHeight()));
        // Background alpha 160 out of 255 leaves the black fill partly see-through.
        getStyle().setBgTransparency(160);
        getStyle().setBgColor(FifaLookAndFeelManager.COLOR_BLACK);
        // The green bar is added first so that, where positions overlap, the tabs paint over it.
        addComponent(getBackImage());
        addComponent(getTabLeft());
        addComponent(getTabMiddle());
        addComponent(getTabRight());
    }

    /**
     * Each tab is created once, lazily; switchState reads the fields directly, so it relies on the
     * constructor having called these getters.
     */
    private Tab getTabLeft() {
        if (tabLeft == null) {
            tabLeft = new Tab();
            tabLeft.setY(VerifyScreenDimension.getAttributesInstance().getTabMenuTabPosY());
            tabLeft.setX(VerifyScreenDimension.getAttributesInstance().getTabMenuLeftTabPosX());
            // Only the left tab starts selected; middle and right start unselected.
            tabLeft.setBackground(MY_TEAM_SELECTED);
        }
        return tabLeft;
    }

    private Tab getTabMiddle() {
        if (tabMiddle == null) {
            tabMiddle = new Tab();
            tabMiddle.setY(VerifyScreenDimension.getAttributesInstance().getTabMenuTabPosY());
            tabMiddle.setX(VerifyScreenDimension.getAttributesInstance().getTabMenuMiddleTabPosX());
            tabMiddle.setBackground(TOURNAMENT_UNSELECTED);
        }
        return tabMiddle;
    }

    private Tab getTabRight() {
        if (tabRight == null) {
            tabRight = new Tab();
            tabRight.setY(VerifyScreenDimension.getAttributesInstance().getTabMenuTabPosY());
            tabRight.setX(VerifyScreenDimension.getAttributesInstance().getTabMenuRightTabPosX());
            tabRight.setBackground(ENTERTAINMENT_UNSELECTED);
        }
        return tabRight;
    }

    private Label getBackImage() {
        if (backImage == null) {
            backImage = new Label();
            try {
                // If the image can't be read, the trace is printed and the label stays positioned
                // with no icon.
                backImage.setIcon(Image.createImage(IOUtility.getImageFromRES(TAB_GREEN_BAR)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            backImage.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
            backImage.setX(VerifyScreenDimension.getAttributesInstance().getTabMenuBackImagePosX());
            backImage.setY(VerifyScreenDimension.getAttributesInstance().getTabMenuBackImagePosY());
        }
        return backImage;
    }

    /**
     * Both directions forward to the same switchState; only the two indexes matter.
     */
    public void nextTab(int previousTab, int currentTab) {
        switchState(previousTab, currentTab);
    }

    public void previousTab(int previousTab, int currentTab) {
        switchState(previousTab, currentTab);
    }

    private void switchState(int previousTab, int currentTab) {
        // keep the touch state in step with tab changes made by keys
        this.currentTab = currentTab;
        // Selects the new tab before deselecting the old one; any other index changes nothing.
        switch (currentTab) {
        case MainForm.ID_MY_TEAM:
            tabLeft.switchState(MY_TEAM_SELECTED);
            break;
        case MainForm.ID_TOURNAMENT:
            tabMiddle.switchState(TOURNAMENT_SELECTED);
            break;
        case MainForm.ID_ENTERTAINMENT:
            tabRight.switchState(ENTERTAINMENT_SELECTED);
            break;
        }
        switch (previousTab) {
        case MainForm.ID_MY_TEAM:
            tabLeft.switchState(MY_TEAM_UNSELECTED);
            break;
        case MainForm.ID_TOURNAMENT:
            tabMiddle.switchState(TOURNAMENT_UNSELECTED);
            break;
        case MainForm.ID_ENTERTAINMENT:
            tabRight.switchState(ENTERTAINMENT_UNSELECTED);
            break;
        }
    }

    /**
     * Hit-tests right, then middle, then left; a touch on no tab leaves currentTab unchanged and
     * ends in -1.
     */
    public int verifyPointerPressed(int x, int y) {
        int oldTab = currentTab;
        if (getTabRight().contains(x, y)) {
            currentTab = 2;
        } else if (getTabMiddle().contains(x, y)) {
            currentTab = 1;
        } else if (getTabLeft().contains(x, y)) {
            currentTab = 0;
        }
        // With three tabs, each touch becomes one step: from 0, touching 2 returns 0 (previous),
        // and previousTab wraps 0 to 2; from 2, touching 0 returns 1 (next), wrapping 2 to 0.
        if(oldTab == 0 && currentTab == 2){
            return 0;
        }
        if(oldTab == 2 && currentTab == 0){
            return 1;
        }
        // Otherwise a lower touched index means previous and a higher one means next, e.g. 1 to 0
        // returns 0 and 1 to 2 returns 1.
        if(oldTab > currentTab){
            return 0;
        }
        if(oldTab < currentTab){
            return 1;
        }
        return -1;
    }
}
