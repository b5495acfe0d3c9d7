package com.sonyericsson.fifa.utils.attributes;

import com.sonyericsson.fifa.utils.SystemProperties;

/**
 * Layout values for a 240-pixel-wide screen; VerifyScreenDimension uses this set for any display
 * height up to 320.
 */
class WQVGA extends BaseAttributes{

    public WQVGA(){
        /**
         * List menu's list item, the width is the whole screen
         */
        LIST_ITEM_WIDTH = 240;

        /**
         * Default height of the list item
         */
        LIST_ITEM_HEIGHT = 60;
        LIST_ITEM_MORE_TEXT_WIDTH = 218;

        /**
         * Common for all list item
         */
        LIST_ITEM_HEADLINE_HEIGHT = 54;
        LIST_ITEM_TITLE_HEADLINE_POSY = 26;
        LIST_ITEM_ICON_HEADLINE_POSX = 4;
        LIST_ITEM_ICON_HEADLINE_POSY = 7;
        LIST_ITEM_ICON_TOP_PAD = 1;
        LIST_ITEM_ICON_BOTTOM_PAD = 0;
        LIST_ITEM_ICON_LEFT_PAD = 1;
        LIST_ITEM_ICON_RIGHT_PAD = 1;
        // These pads are 6, one pixel more than Sara's 5, to fit the taller 60-pixel list item.
        LIST_ITEM_ICON_CONTAINER_TOP_PAD = 6;
        LIST_ITEM_ICON_CONTAINER_BOTTOM_PAD = 6;
        LIST_ITEM_TOP = 6;

        /**
         * Player photo dimension
         */
        PHOTO_PLAYER_DIMENSION = 48;

        MORESQUAD_HEIGHT = 40;
        SMALL_DIVIDER_X = 5;
        OTHER_SMALL_DIVIDER_TITLE_WIDTH = 140;

        SMALL_DIVIDER_TITLE_HEIGHT = 32;
        OTHER_SMALL_DIVIDER_TITLE_HEIGHT = 30;

        TABS_MENU_WIDTH = 240;
        TABS_MENU_HEIGHT = 41;

        /**
         * Tab container dimension
         */
        TAB_CONTENT_HEIGHT = 253;

        /**
         * Tab menu back image position
         */
        TAB_MENU_BACK_IMAGE_POS_X = -3;
        TAB_MENU_BACK_IMAGE_POS_Y = 30;

        /**
         * Tab Position
         */
        TAB_LEFT_POS_X = 10;
        TAB_MIDDLE_POS_X = 87;
        TAB_RIGHT_POS_X = 164;
        TAB_POS_Y = 0;

        /**
         * Screen height without the soft keys
         */

        HEIGHT_WITHOUT_SOFT_KEY = 333;

        /**
         * Tab position Icon
         */
        TAB_ICON_POS_Y = 6;
        TAB_RIGHT_ICON_POS_X = 18;
        TAB_MIDDLE_ICON_POS_X = 22;
        TAB_LEFT_ICON_POS_X = 20;

        /**
         * Size of Soft Key In Portrait
         */
        SOFTKEY_HEIGHT = 33;
        SOFTKEY_WIDTH = 64;
        MIDDLE_SOFTKEY_WIDTH = 112;

        /**
         * Get the dimension of the screen
         */
        WIDTH = 240;
        // HEIGHT is read from the device and may be any value up to 320, while most other values
        // here are fixed sizes.
        HEIGHT = SystemProperties.getDisplayHeight();

        /**
         * Soft Key Position as Y value
         */
        SOFTKEY_POS_Y = 8;

        /**
         * Base Form y position (Tab)
         */
        BASEFORM_POS_Y = 41;

        /**
         * Group container Position for Base Form (Tab)
         */
        GROUP_CONTAINER_POS_Y = 10;

        /**
         * Headline dimension
         */
        HEADLINE_WIDTH = 195;
        HEADLINE_HEIGHT = 134;
        HEADLINE_BORDER_WIDTH = 193;
        HEADLINE_BORDER_HEIGHT = 110;

        /**
         * For Base Or Sub menus (or the main screen)
         */
        CROSSFADE_HEIGHT = 114;
        HEIGHT_CONSTANT = 0;
        HEIGHT_CONSTANT_WITHOUT_TAB = 29;

        /**
         * For Crossfade Imge Position
         */

        CROSSFADE_POSX = 21;
        // This border x is 45, while Sara uses 47 with the same 135-pixel border width.
        CROSSFADE_IMAGE_BORDER_POSX = 45;
        CROSSFADE_IMAGE_BORDER_HEIGHT = 141;
        CROSSFADE_IMAGE_BORDER_WIDTH = 135;


        /**
         * For MyTeam screen
         */
        MY_FORM_TEXT_AREA_LEFT_PAD = 0;
        MY_TEAM_FAKE_ITEM_BOTTOM_GAP = 7;

        /**
         * For Change Team dialog container
         */
        CHANGE_TEAM_HEIGHT = 44;
        CHANGE_TEAM_WELCOME_WIDTH = 226;
        // The dialog container is 232 wide, 6 pixels wider than Sara's 226.
        CHANGE_TEAM_WIDTH = 232;
        CHANGE_TEAM_POSX = 7;
        CHANGE_TEAM_POSY = 4;
        CHANGE_TEAM_ICON_BORDER_PAD_LEFT = 6;
        CHANGE_TEAM_ICON_BORDER_PAD_RIGHT = 2;
        ICON_HEADLINE_WIDTH = 35;
        ICON_HEADLINE_HEIGHT = 23;


        /**
         * Thumbnail dimension
         */
        THUMBNAIL_WIDTH = 48;
        THUMBNAIL_HEIGHT = 48;

        /**
         * Welcome text for text Area
         */
        WELCOME_TEXT_AREA_HEIGHT = 115;

        /**
         * Soft Key height if no tab is present
         */
        SOFTKEY_HEIGHT_WITHOUT_TAB = 95;

        /**
         * Wait Indicator height and width
         */

        WAIT_INDICATOR_WIDTH = 240;
        WAIT_INDICATOR_HEIGHT_WITH_TAB = 253;
        // 294 is 26 below a 320-pixel display, matching SOFT_KEY_CONTAINER_GAP.
        WAIT_INDICATOR_HEIGHT = 294;
        WAIT_INDICATOR_HEIGHT_WITH_HEADLINE = 146;
        // Squad wait height is 14 more than the headline variant (146 to 160), the same difference
        // used by the other two sets.
        WAIT_INDICATOR_HEIGHT_SQUAD = 160;
        /**
         * Soft key text 'y' position
         */
        SOFTKEY_POS_TEXT_Y = 10;
        MAX_ITEMS_DISPLAYED = 5;

        /**
         * Squad Item (My Team)
         */
        SQUAD_ITEM_POS_X = 18;
        SQUAD_ITEM_POS_X_DEC = 25;

        /**
         * Squad Title (My Team)
         */
        SQUAD_TITLE_WIDTH = 116;
        SQUAD_TITLE_HEIGHT = 120;
        SQUAD_PICTURE_DIMENSION = 112;
        SQUAD_HEADER_HEIGHT = 118;
        SQUAD_TITLE_MARGIN_TOP_BOTTOM = 10;
        SQUAD_TITLE_MARGIN_LEFT_RIGHT = 5;
        SQUAD_PICTURE_MARGIN_TOP = 4;
        SQUAD_PICTURE_MARGIN_BOTTOM = 0;

        /**
         * List item headline
         */
        LIST_ITEM_HEADLINE_POSX = 2;
        LIST_ITEM_HEADLINE_POSY = 15;

        /**
         * Small Flag dimension
         */
        FLAG_SMALL_HEIGHT = 15;
        FLAG_SMALL_WIDTH = 22;

        /**
         * Choose Team
         */
        CHOOSE_TEAM_WELCOME_LEFT_PADDING = 10;
        CHOOSE_TEAM_WELCOME_RIGHT_PADDING = 10;
        CHOOSE_TEAM_WELCOME_POSX = 2;
        // The welcome position y of 185 is 10 less than Sara's 195, and lower still than Kokoro's
        // 320.
        CHOOSE_TEAM_WELCOME_POSY = 185;

        /**
         * Headline picture
         */
        HEADLINE_PICTURE_HEIGHT = 118;
        HEADLINE_PICTURE_WIDTH = 111;


        /**
         * Dialog text position Y
         */
        WELCOME_TEXT_POSY = 83;
        // The gap between welcome text and OK text is 50 here and in Sara; Kokoro uses 73.
        DIALOG_OK_TEXT_POSY = 133;


       /**
         * Pointer pressed position Y
         */
        POINTER_PRESSED_Y = 23;


        /**
         * Tab height and width
         */
        TAB_HEIGHT = 36;
        TAB_WIDTH = 66;


        /**
         * Right tab initial position
         */
        RIGHT_TAB_POSX = 10;

        /**
         * Height for Event List View
         */

        FEED_TICKER_HEIGHT = 25;


        /**
         * Event text position
         */
        FEED_TICKER_TEXT_POX_X = 27;
        FEED_TICKER_TEXT_POX_Y = 0;

        /**
         * Wait indicator, loading small event dimension
         */
        WAIT_INDICATOR_FEED_TICKER_WIDTH = 30;


      /**
         * Stats menu (team stats region)
         */
        COUNTRY_DATA_ITEM_WIDTH = 87;
        COUNTRY_DATA_ITEM_HEIGHT = 55;
        COUNTRY_DATA_ITEM_ICON_POS_X = 4;
        COUNTRY_DATA_ITEM_ICON_POS_Y = 7;
        COUNTRY_DATA_ITEM_TITLE_POS_Y = 26;
        COUNTRY_DATA_ITEM_TITLE_POS_X = 4;
        COUNTRY_DATA_ITEM_TEXT_POS_Y = -3;
        COUNTRY_DATA_ITEM_TITLE_HEIGHT = 23;
        COUNTRY_DATA_ITEM_POS_X = 2;
        COUNTRY_DATA_ITEM_POS_Y = 15;

        // Three minimum items here, compared with 5 in Sara and 6 in Kokoro, follows the smaller
        // screen height.
        MIN_PLAYER_ITEMS = 3;
        SOFTKEY_GAP_POSY = 8;
        SOFT_KEY_CONTAINER_GAP = 26;

    }

}
