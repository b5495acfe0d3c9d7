/*
 * Fills the inherited BaseAttributes layout fields for the 240-pixel set used between the two
 * height bounds. Only HEIGHT is read from the display, and every other value is a constant. Its
 * horizontal values stay close to WQVGA's, and several heights are WQVGA's plus 112, the distance
 * between the 432 and 320 bounds: TAB_CONTENT_HEIGHT 253 becomes 365, WAIT_INDICATOR_HEIGHT 294
 * becomes 406, and the squad and headline wait heights 160 and 146 become 272 and 258.
 */
package com.sonyericsson.fifa.utils.attributes;

import com.sonyericsson.fifa.utils.SystemProperties;

/**
 * Layout values for a 240-pixel-wide screen; VerifyScreenDimension selects this set by name when
 * the display height is above 320 and at most 432.
 */
class Sara extends BaseAttributes{

    public Sara(){

        LIST_ITEM_WIDTH = 240;
        LIST_ITEM_HEIGHT = 58;
        LIST_ITEM_HEADLINE_HEIGHT = 54;
        LIST_ITEM_TITLE_HEADLINE_POSY = 26;
        LIST_ITEM_ICON_HEADLINE_POSX = 4;
        LIST_ITEM_ICON_HEADLINE_POSY = 7;
        LIST_ITEM_ICON_TOP_PAD = 1;
        LIST_ITEM_ICON_BOTTOM_PAD = 0;
        LIST_ITEM_ICON_LEFT_PAD = 1;
        LIST_ITEM_ICON_RIGHT_PAD = 1;
        // The 5-pixel pads leave 58 - 5 - 5 = 48 pixels, equal to PHOTO_PLAYER_DIMENSION; WQVGA
        // reaches the same 48 as 60 - 6 - 6.
        LIST_ITEM_ICON_CONTAINER_TOP_PAD = 5;
        LIST_ITEM_ICON_CONTAINER_BOTTOM_PAD = 5;
        LIST_ITEM_TOP = 6;
        PHOTO_PLAYER_DIMENSION = 48;
        // 218 is the 240-pixel row less 22, the same inset Kokoro uses (360 - 338).
        LIST_ITEM_MORE_TEXT_WIDTH = 218;
        MORESQUAD_HEIGHT = 40;
        SMALL_DIVIDER_X = 5;
        OTHER_SMALL_DIVIDER_TITLE_WIDTH = 140;
        SMALL_DIVIDER_TITLE_HEIGHT = 32;
        OTHER_SMALL_DIVIDER_TITLE_HEIGHT = 30;
        TABS_MENU_WIDTH = 240;
        TABS_MENU_HEIGHT = 41;
        // 365 plus the 41-pixel TABS_MENU_HEIGHT is 406, the HEIGHT_WITHOUT_SOFT_KEY below;
        // BASEFORM_POS_Y is also 41, the tab bar's height.
        TAB_CONTENT_HEIGHT = 365;
        TAB_MENU_BACK_IMAGE_POS_X = -3;
        TAB_MENU_BACK_IMAGE_POS_Y = 30;
        // Left edges 7, 88 and 167 step by 81 and then 79 pixels for 66-pixel tabs, leaving gaps
        // of 15 and 13; the rightmost tab ends at 233, inside the 240-pixel width.
        TAB_LEFT_POS_X = 7;
        TAB_MIDDLE_POS_X = 88;
        TAB_RIGHT_POS_X = 167;
        TAB_POS_Y = 0;
        // 406 is 26 below the 432-pixel display, matching SOFT_KEY_CONTAINER_GAP, so content sized
        // with it ends above the soft keys.
        HEIGHT_WITHOUT_SOFT_KEY = 406;
        TAB_ICON_POS_Y = 6;
        TAB_RIGHT_ICON_POS_X = 18;
        TAB_MIDDLE_ICON_POS_X = 22;
        TAB_LEFT_ICON_POS_X = 20;
        SOFTKEY_HEIGHT = 33;
        // The side soft keys are 79 pixels wide here against 64 in WQVGA, while the middle key
        // keeps 112 in both sets.
        SOFTKEY_WIDTH = 79;
        MIDDLE_SOFTKEY_WIDTH = 112;
        WIDTH = 240;
        // Read at run time; when VerifyScreenDimension picks this set, it lies between 321 and 432
        // inclusive.
        HEIGHT = SystemProperties.getDisplayHeight();
        SOFTKEY_POS_Y = 8;
        BASEFORM_POS_Y = 41;
        GROUP_CONTAINER_POS_Y = 10;
        HEADLINE_WIDTH = 195;
        HEADLINE_HEIGHT = 134;
        HEADLINE_BORDER_WIDTH = 193;
        HEADLINE_BORDER_HEIGHT = 110;
        CROSSFADE_HEIGHT = 114;
        HEIGHT_CONSTANT = 0;
        HEIGHT_CONSTANT_WITHOUT_TAB = 29;
        CROSSFADE_POSX = 21;
        CROSSFADE_IMAGE_BORDER_POSX = 47;
        CROSSFADE_IMAGE_BORDER_HEIGHT = 141;
        CROSSFADE_IMAGE_BORDER_WIDTH = 135;
        MY_FORM_TEXT_AREA_LEFT_PAD = 0;
        MY_TEAM_FAKE_ITEM_BOTTOM_GAP = 7;
        CHANGE_TEAM_HEIGHT = 42;
        CHANGE_TEAM_WIDTH = 226;
        CHANGE_TEAM_WELCOME_WIDTH = 226;
        CHANGE_TEAM_POSX = 7;
        CHANGE_TEAM_POSY = 4;
        CHANGE_TEAM_ICON_BORDER_PAD_LEFT = 6;
        CHANGE_TEAM_ICON_BORDER_PAD_RIGHT = 2;
        ICON_HEADLINE_WIDTH = 35;
        ICON_HEADLINE_HEIGHT = 23;
        THUMBNAIL_WIDTH = 48;
        THUMBNAIL_HEIGHT = 48;
        WELCOME_TEXT_POSY = 130;
        DIALOG_OK_TEXT_POSY = 183;
        WELCOME_TEXT_AREA_HEIGHT = 115;
        SOFTKEY_HEIGHT_WITHOUT_TAB = 95;
        WAIT_INDICATOR_WIDTH = 240;
        // This equals HEIGHT_WITHOUT_SOFT_KEY. The squad height is this less the 134-pixel
        // HEADLINE_HEIGHT (406 - 134 = 272), and the with-headline height is 14 below that (258),
        // the same two steps Kokoro takes from 598.
        WAIT_INDICATOR_HEIGHT = 406;
        WAIT_INDICATOR_HEIGHT_WITH_TAB = 365;
        WAIT_INDICATOR_HEIGHT_WITH_HEADLINE = 258;
        WAIT_INDICATOR_HEIGHT_SQUAD = 272;
        WAIT_INDICATOR_FEED_TICKER_WIDTH = 30;
        FEED_TICKER_TEXT_POX_X = 27;
        FEED_TICKER_TEXT_POX_Y = 0;
        SOFTKEY_POS_TEXT_Y = 10;
        MAX_ITEMS_DISPLAYED = 5;
        SQUAD_TITLE_WIDTH = 116;
        SQUAD_TITLE_HEIGHT = 108;
        SQUAD_PICTURE_DIMENSION = 112;
        SQUAD_HEADER_HEIGHT = 118;
        SQUAD_TITLE_MARGIN_TOP_BOTTOM = 10;
        SQUAD_TITLE_MARGIN_LEFT_RIGHT = 5;
        SQUAD_PICTURE_MARGIN_TOP = 4;
        SQUAD_PICTURE_MARGIN_TOP = 4;
        SQUAD_PICTURE_MARGIN_BOTTOM = 0;
        SQUAD_ITEM_POS_X = 18;
        SQUAD_ITEM_POS_X_DEC = 25;
        LIST_ITEM_HEADLINE_POSX = 2;
        LIST_ITEM_HEADLINE_POSY = 15;
        FLAG_SMALL_HEIGHT = 15;
        FLAG_SMALL_WIDTH = 22;
        CHOOSE_TEAM_WELCOME_POSX = 2;
        // Compared with WQVGA, this moves down 10 pixels (185 to 195), while WELCOME_TEXT_POSY
        // moves 47 (83 to 130) and DIALOG_OK_TEXT_POSY moves 50 (133 to 183).
        CHOOSE_TEAM_WELCOME_POSY = 195;
        CHOOSE_TEAM_WELCOME_LEFT_PADDING = 10;
        CHOOSE_TEAM_WELCOME_RIGHT_PADDING = 10;
        HEADLINE_PICTURE_HEIGHT = 118;
        HEADLINE_PICTURE_WIDTH = 111;
        POINTER_PRESSED_Y = 23;
        TAB_HEIGHT = 36;
        TAB_WIDTH = 66;
        RIGHT_TAB_POSX = 10;
        FEED_TICKER_HEIGHT = 25;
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
        // Five here, against six in Kokoro and three in WQVGA.
        MIN_PLAYER_ITEMS = 5;
        SOFTKEY_GAP_POSY = 8;
        SOFT_KEY_CONTAINER_GAP = 26;
    }
}
