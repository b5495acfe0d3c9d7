/*
 * Loads a set of screen-layout integers chosen by class name at runtime and serves them through
 * one getter per value. The constructor adds the attributes package prefix to the given simple
 * name, loads that class by reflection and keeps one instance of it as a BaseAttributes delegate.
 * Every getter then reads one field from that delegate on each call, and nothing is cached or
 * copied here. The only getter that computes anything is getChooseTeamWelcomePosY, which adds 50
 * when SystemProperties reports a display height equal to VerifyScreenDimension.SARA_HEIGHT. The
 * constructor must succeed before any getter is used, because a failed load leaves the delegate
 * null.
 */
package com.sonyericsson.fifa.utils.attributes;

import com.sonyericsson.fifa.utils.SystemProperties;

public class Attributes {
    
    /**
     * The only state of this class. It is assigned once, in the constructor, and stays null if any
     * of the three caught exceptions occurs there.
     */
    private BaseAttributes baseAttributes;
    
    /**
     * Create a Attributes object from this class.
     */
    public Attributes(String className) {
        // The trailing dot lets a simple name such as "X" resolve to
        // com.sonyericsson.fifa.utils.attributes.X. A fully qualified name passed in would get the
        // prefix twice and end in ClassNotFoundException.
        final String packageName = "com.sonyericsson.fifa.utils.attributes.";
        Class cls;
        try {
            // Class.forName also runs the loaded class's static initialisers, so anything those
            // set up happens here, before the instance is created.
            cls = Class.forName(packageName + className);
            // newInstance needs an accessible no-argument constructor. A loaded class that is not
            // a BaseAttributes fails the cast with ClassCastException, which none of the catch
            // blocks below handle, so it leaves the constructor. Any exception thrown inside the
            // target constructor also propagates through newInstance unchanged.
            baseAttributes = (BaseAttributes) cls.newInstance();
        } catch (ClassNotFoundException e) {
            // Each caught failure is only printed, and construction still completes normally. The
            // delegate stays null, so the first getter call on this object throws
            // NullPointerException.
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The getters from here to the end read the delegate's field at call time. If that field's
     * value changes later, later calls return the new value.
     */
    public int getListItemWidth() {
        return baseAttributes.LIST_ITEM_WIDTH;
    }
    
    public int getListItemHeight() {
        return baseAttributes.LIST_ITEM_HEIGHT;
    }
    
    public int getListItemIconTopPad() {
        return baseAttributes.LIST_ITEM_ICON_TOP_PAD;
    }
    
    public int getListItemIconBottomPad() {
        return baseAttributes.LIST_ITEM_ICON_BOTTOM_PAD;
    }
    
    public int getListItemIconLeftPad() {
        return baseAttributes.LIST_ITEM_ICON_LEFT_PAD;
    }
    
    public int getListItemIconRightPad() {
        return baseAttributes.LIST_ITEM_ICON_RIGHT_PAD;
    }
    
    /**
     * Reads MY_FORM_TEXT_AREA_LEFT_PAD, whose name does not contain "TEAM" as the getter's name
     * does.
     */
    public int getMyTeamFormTextAreaLeftPad() {
        return baseAttributes.MY_FORM_TEXT_AREA_LEFT_PAD;
    }
    
    public int getMyTeamFakeItemBottomGap() {
        return baseAttributes.MY_TEAM_FAKE_ITEM_BOTTOM_GAP;
    }
    
    public int getPhotoPlayerDimension() {
        return baseAttributes.PHOTO_PLAYER_DIMENSION;
    }
    
    public int getOtherSmallDividerTitleWidth() {
        return baseAttributes.OTHER_SMALL_DIVIDER_TITLE_WIDTH;
    }
    
    public int getSmallDividerTitleHeight() {
        return baseAttributes.SMALL_DIVIDER_TITLE_HEIGHT;
    }
    
    public int getOtherSmallDividerTitleHeight() {
        return baseAttributes.OTHER_SMALL_DIVIDER_TITLE_HEIGHT;
    }
    
    public int getTabsMenuWidth() {
        return baseAttributes.TABS_MENU_WIDTH;
    }
    
    public int getTabsMenuHeight() {
        return baseAttributes.TABS_MENU_HEIGHT;
    }
    
    public int getTabContentHeight() {
        return baseAttributes.TAB_CONTENT_HEIGHT;
    }
    
    public int getTabMenuBackImagePosX() {
        return baseAttributes.TAB_MENU_BACK_IMAGE_POS_X;
    }
    
    public int getTabMenuBackImagePosY() {
        return baseAttributes.TAB_MENU_BACK_IMAGE_POS_Y;
    }
    
    /**
     * The three tab X getters read TAB_LEFT_POS_X, TAB_MIDDLE_POS_X and TAB_RIGHT_POS_X. All three
     * share the single Y value from getTabMenuTabPosY.
     */
    public int getTabMenuLeftTabPosX() {
        return baseAttributes.TAB_LEFT_POS_X;
    }
    
    public int getTabMenuMiddleTabPosX() {
        return baseAttributes.TAB_MIDDLE_POS_X;
    }
    
    public int getTabMenuRightTabPosX() {
        return baseAttributes.TAB_RIGHT_POS_X;
    }
    
    public int getTabMenuTabPosY() {
        return baseAttributes.TAB_POS_Y;
    }
    
    /**
     * All tab icons share this one Y value. Their X positions come from the three getters that
     * follow.
     */
    public int getTabIconPosY() {
        return baseAttributes.TAB_ICON_POS_Y;
    }
    
    public int getTabRightIconPosX() {
        return baseAttributes.TAB_RIGHT_ICON_POS_X;
    }
    
    public int getTabMiddleIconPosX() {
        return baseAttributes.TAB_MIDDLE_ICON_POS_X;
    }
    
    public int getTabLeftIconPosX() {
        return baseAttributes.TAB_LEFT_ICON_POS_X;
    }
    
    public int getSoftkeyHeight() {
        return baseAttributes.SOFTKEY_HEIGHT;
    }
    
    public int getWidth() {
        return baseAttributes.WIDTH;
    }
    
    public int getHeight() {
        return baseAttributes.HEIGHT;
    }
    
    /**
     * Served from its own field HEIGHT_WITHOUT_SOFT_KEY, not computed from getHeight and
     * getSoftkeyHeight. Changing one of those fields does not update this value.
     */
    public int getHeightWithoutSoftKey() {
        return baseAttributes.HEIGHT_WITHOUT_SOFT_KEY;
    }
    
    public int getSoftkeyPosY() {
        return baseAttributes.SOFTKEY_POS_Y;
    }
    
    public int getBaseFormPosY() {
        return baseAttributes.BASEFORM_POS_Y;
    }
    
    /**
     * Reads GROUP_CONTAINER_POS_Y, even though the getter name has no "Pos".
     */
    public int getGroupContainerY() {
        return baseAttributes.GROUP_CONTAINER_POS_Y;
    }
    
    public int getHeightConstant() {
        return baseAttributes.HEIGHT_CONSTANT;
    }
    
    public int getCrossfadePosX() {
        return baseAttributes.CROSSFADE_POSX;
    }
    
    /**
     * Reads SMALL_DIVIDER_X. The related title sizes come from the SMALL_DIVIDER and
     * OTHER_SMALL_DIVIDER getters above.
     */
    public int getDividerX() {
        return baseAttributes.SMALL_DIVIDER_X;
    }
    
    public int getHeadlineWidth() {
        return baseAttributes.HEADLINE_WIDTH;
    }
    
    public int getHeadlineHeight() {
        return baseAttributes.HEADLINE_HEIGHT;
    }
    
    public int getCrossfadeHeight() {
        return baseAttributes.CROSSFADE_HEIGHT;
    }
    
    public int getSoftkeyWidth() {
        return baseAttributes.SOFTKEY_WIDTH;
    }

    public int getMiddleSoftkeyWidth() {
        return baseAttributes.MIDDLE_SOFTKEY_WIDTH;
    }
    
    /**
     * Reads CROSSFADE_IMAGE_BORDER_HEIGHT. Its width and X counterparts are
     * getCrossfadeImageBoderWidth and getCrossfadeImageBoderPosX further down.
     */
    public int getCrossfadeImageBoderHeight() {
        return baseAttributes.CROSSFADE_IMAGE_BORDER_HEIGHT;
    }
    
    public int getWelcomeTextPosY() {
        return baseAttributes.WELCOME_TEXT_POSY;
    }
    
    public int getMoreSquadHeight() {
        return baseAttributes.MORESQUAD_HEIGHT;
    }
    /**
     * The change-team getters read CHANGE_TEAM_* fields. The two welcome padding getters near the
     * end are the exception: they read CHOOSE_TEAM_* fields.
     */
    public int getChangeTeamWidth() {
        return baseAttributes.CHANGE_TEAM_WIDTH;
    }
    
    public int getChangeTeamHeight() {
        return baseAttributes.CHANGE_TEAM_HEIGHT;
    }
    
    public int getChangeTeamPosX() {
        return baseAttributes.CHANGE_TEAM_POSX;
    }
    
    public int getChangeTeamWelcomeWidth() {
        return baseAttributes.CHANGE_TEAM_WELCOME_WIDTH;
    }
  
    public int getChangeTeamPosY() {
        return baseAttributes.CHANGE_TEAM_POSY;
    }
    
    public int getChangeTeamIconBorderPadLeft() {
        return baseAttributes.CHANGE_TEAM_ICON_BORDER_PAD_LEFT;
    }
    
    public int getChangeTeamIconBorderPadRight() {
        return baseAttributes.CHANGE_TEAM_ICON_BORDER_PAD_RIGHT;
    }   
    
    public int getListItemHeadlineHeight() {
        return baseAttributes.LIST_ITEM_HEADLINE_HEIGHT;
    }
    
    public int getListItemTitleHeadlinePosY() {
        return baseAttributes.LIST_ITEM_TITLE_HEADLINE_POSY;
    }
    
    public int getIconHeadlineWidth() {
        return baseAttributes.ICON_HEADLINE_WIDTH;
    }
    
    public int getIconHeadlineHeight() {
        return baseAttributes.ICON_HEADLINE_HEIGHT;
    }

    public int getThumbnailWidth() {
        return baseAttributes.THUMBNAIL_WIDTH;
    }
    
    public int getThumbnailHeight() {
        return baseAttributes.THUMBNAIL_HEIGHT;
    }
    
    public int getCrossfadeImageBoderWidth() {
        return baseAttributes.CROSSFADE_IMAGE_BORDER_WIDTH;
    }
    
    public int getCrossfadeImageBoderPosX() {
        return baseAttributes.CROSSFADE_IMAGE_BORDER_POSX;
    }
    
    /**
     * Reads its own SOFTKEY_HEIGHT_WITHOUT_TAB field, separate from SOFTKEY_HEIGHT returned by
     * getSoftkeyHeight.
     */
    public int getSoftkeyHeightWithoutTab() {
        return baseAttributes.SOFTKEY_HEIGHT_WITHOUT_TAB;
    }

    /**
     * The wait indicator has several height variants, each read from its own field: plain, with
     * headline, with tab, and squad. The getter matching the screen layout has to be chosen.
     */
    public int getWaitIndicatorWidth() {
        return baseAttributes.WAIT_INDICATOR_WIDTH;
    }
    
    public int getWaitIndicatorHeight() {
        return baseAttributes.WAIT_INDICATOR_HEIGHT;
    }
    
    public int getSoftkeyPosTextY() {
        return baseAttributes.SOFTKEY_POS_TEXT_Y;
    }
    
    public int getMaxItemsDisplayed() {
        return baseAttributes.MAX_ITEMS_DISPLAYED;
    }
    
    public int getSquadTitleWidth() {
        return baseAttributes.SQUAD_TITLE_WIDTH;
    }
    
    public int getSquadTitleHeight() {
        return baseAttributes.SQUAD_TITLE_HEIGHT;
    }

    public int getSquadPictureDimension() {
        return baseAttributes.SQUAD_PICTURE_DIMENSION;
    }
    
    public int getSquadHeaderHeight() {
        return baseAttributes.SQUAD_HEADER_HEIGHT;
    }
    
    public int getSquadTitleMarginTopBottom() {
        return baseAttributes.SQUAD_TITLE_MARGIN_TOP_BOTTOM;
    }
    
    public int getSquadTitleMarginLeftRight() {
        return baseAttributes.SQUAD_TITLE_MARGIN_LEFT_RIGHT;
    }
    
    public int getSquadPictureMarginTop() {
        return baseAttributes.SQUAD_PICTURE_MARGIN_TOP;
    }
    
    public int getListItemHeadlinePosX() {
        return baseAttributes.LIST_ITEM_HEADLINE_POSX;
    }
    
    public int getListItemIconHeadlinePosY() {
        return baseAttributes.LIST_ITEM_ICON_HEADLINE_POSY;
    }
    
    public int getListItemIconHeadlinePosX() {
        return baseAttributes.LIST_ITEM_ICON_HEADLINE_POSX;
    }

    public int getListItemHeadlinePosY() {
        return baseAttributes.LIST_ITEM_HEADLINE_POSY;
    }
    
    public int getFlagSmallWidth() {
        return baseAttributes.FLAG_SMALL_WIDTH;
    }
    
    public int getFlagSmallHeight() {
        return baseAttributes.FLAG_SMALL_HEIGHT;
    }
    
    public int getCountryDataItemWidth() {
        return baseAttributes.COUNTRY_DATA_ITEM_WIDTH;
    }
    
    public int getCountryDataItemHeight() {
        return baseAttributes.COUNTRY_DATA_ITEM_HEIGHT;
    }
    
    public int getCountryDataIconPosX() {
        return baseAttributes.COUNTRY_DATA_ITEM_ICON_POS_X;
    }
    
    public int getCountryDataIconPosY() {
        return baseAttributes.COUNTRY_DATA_ITEM_ICON_POS_Y;
    }

    public int getCountryDataTitlePosY() {
        return baseAttributes.COUNTRY_DATA_ITEM_TITLE_POS_Y;
    }
    
    public int getCountryDataTitlePosX() {
        return baseAttributes.COUNTRY_DATA_ITEM_TITLE_POS_X;
    }
    
    public int getCountryDataItemPosX() {
        return baseAttributes.COUNTRY_DATA_ITEM_POS_X;
    }
    
    public int getCountryDataItemPosY() {
        return baseAttributes.COUNTRY_DATA_ITEM_POS_Y;
    }
    
    /**
     * The only getter that does more than return a field. It adjusts the delegate's value for one
     * display height.
     */
    public int getChooseTeamWelcomePosY() {
        int ret = baseAttributes.CHOOSE_TEAM_WELCOME_POSY;
        // Uses an exact integer comparison, so any display height other than
        // VerifyScreenDimension.SARA_HEIGHT, however close, gets no offset.
        if (SystemProperties.getDisplayHeight() == VerifyScreenDimension.SARA_HEIGHT) {
            // For example, a CHOOSE_TEAM_WELCOME_POSY of 100 yields 150 on that display height and
            // 100 on every other height.
            ret += 50;
        }

        return ret;
    }    
    
    /**
     * Unlike getChooseTeamWelcomePosY, the X position gets no display-height adjustment.
     */
    public int getChooseTeamWelcomePosX() {
        return baseAttributes.CHOOSE_TEAM_WELCOME_POSX;
    }

    public int getHeadlinePictureHeight() {
        return baseAttributes.HEADLINE_PICTURE_HEIGHT;
    }
    
    public int getHeadlinePictureWidth() {
        return baseAttributes.HEADLINE_PICTURE_WIDTH;
    }

    public int getWelcomeTextAreaHeight() {
        return baseAttributes.WELCOME_TEXT_AREA_HEIGHT;
    }
    
    public int getPointerPressedY() {
        return baseAttributes.POINTER_PRESSED_Y;
    }

    public int getTabWidth() {
        return baseAttributes.TAB_WIDTH;
    }

    public int getTabHeight() {
        return baseAttributes.TAB_HEIGHT;
    }
    
    public int getRightTabPosX() {
        return baseAttributes.RIGHT_TAB_POSX;
    }
    
    public int getFeedTickerHeight() {
        return baseAttributes.FEED_TICKER_HEIGHT;
    }

    public int getWaitIndicatorHeightWithHeadline() {
        return baseAttributes.WAIT_INDICATOR_HEIGHT_WITH_HEADLINE;
    }
    
    /**
     * Reads MIN_PLAYER_ITEMS, which sits alongside MAX_ITEMS_DISPLAYED returned by
     * getMaxItemsDisplayed.
     */
    public int getMinPlayerItems() {
        return baseAttributes.MIN_PLAYER_ITEMS;
    }
    
    public int getSoftkeyGapPosY() {
        return baseAttributes.SOFTKEY_GAP_POSY;
    }

    public int getSoftKeyContainerGap() {
        return baseAttributes.SOFT_KEY_CONTAINER_GAP;
    }

    public int getWaitIndicatorFeedTickerWidth() {
        return baseAttributes.WAIT_INDICATOR_FEED_TICKER_WIDTH;
    }

    /**
     * Reads FEED_TICKER_TEXT_POX_X. Its Y partner below reads FEED_TICKER_TEXT_POX_Y.
     */
    public int getFeedTickerTextPosX() {
        return baseAttributes.FEED_TICKER_TEXT_POX_X;
    }
    
    public int getFeedTickerTextPosY() {
        return baseAttributes.FEED_TICKER_TEXT_POX_Y;
    }

    public int getListItemTop() {
        return baseAttributes.LIST_ITEM_TOP;
    }

    /**
     * Reads COUNTRY_DATA_ITEM_TITLE_HEIGHT. The other country data item getters above follow the
     * same COUNTRY_DATA_ITEM_* field pattern.
     */
    public int getCountryDataTitleHeight() {
        return baseAttributes.COUNTRY_DATA_ITEM_TITLE_HEIGHT;
    }

    /**
     * Named for change-team, but reads CHOOSE_TEAM_WELCOME_LEFT_PADDING, as the right padding
     * getter below reads CHOOSE_TEAM_WELCOME_RIGHT_PADDING. getChangeTeamWelcomeWidth reads
     * CHANGE_TEAM_WELCOME_WIDTH instead.
     */
    public int getChangeTeamWelcomeLeftPadding() {
        return baseAttributes.CHOOSE_TEAM_WELCOME_LEFT_PADDING;
    }
    
    public int getChangeTeamWelcomeRightPadding() {
        return baseAttributes.CHOOSE_TEAM_WELCOME_RIGHT_PADDING;
    }

    public int getListItemIconContainerTopPad() {
        return baseAttributes.LIST_ITEM_ICON_CONTAINER_TOP_PAD;
    }

    public int getListItemIconContainerBottomPad() {
        return baseAttributes.LIST_ITEM_ICON_CONTAINER_BOTTOM_PAD;
    }

    public int getSquadItemPosX() {
        return baseAttributes.SQUAD_ITEM_POS_X;
    }

    /**
     * Reads SQUAD_ITEM_POS_X_DEC, a field separate from SQUAD_ITEM_POS_X returned by
     * getSquadItemPosX. Nothing here combines the two.
     */
    public int getSquadItemPosXDec() {
        return baseAttributes.SQUAD_ITEM_POS_X_DEC;
    }

    public int getSquadPictureMarginBottom() {
        return baseAttributes.SQUAD_PICTURE_MARGIN_BOTTOM;
    }

    public int getHeadlinePosY() {
        return baseAttributes.HEADLINE_POS_Y;
    }

    public int getWaitIndicatorHeightWithTab() {
        return baseAttributes.WAIT_INDICATOR_HEIGHT_WITH_TAB;
    }

    public int getWaitIndicatorHeightSquad() {
        return baseAttributes.WAIT_INDICATOR_HEIGHT_SQUAD;
    }

    public int getHeadlineBorderWidth() {
        return baseAttributes.HEADLINE_BORDER_WIDTH;
    }

    public int getHeadlineBorderHeight() {
        return baseAttributes.HEADLINE_BORDER_HEIGHT;
    }

    public int getListItemMoreTextWidth() {
        return baseAttributes.LIST_ITEM_MORE_TEXT_WIDTH;
    }

    public int getDialogOkTextPosY() {
        return baseAttributes.DIALOG_OK_TEXT_POSY;
    }
    
    /**
     * Reads COUNTRY_DATA_ITEM_TEXT_POS_Y. It is distinct from COUNTRY_DATA_ITEM_TITLE_POS_Y, which
     * getCountryDataTitlePosY returns.
     */
    public int getCountryDataItemTextPosY() {
        return baseAttributes.COUNTRY_DATA_ITEM_TEXT_POS_Y;
    }
}
