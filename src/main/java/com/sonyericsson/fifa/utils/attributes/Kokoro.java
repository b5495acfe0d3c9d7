/*
 * Fills the inherited BaseAttributes layout fields with the sizes and offsets for the 360-pixel
 * set, so that screens read fixed pixel values from one object. Every value is a constant except
 * HEIGHT, which is read from the display when the object is built. Many of the values are tied to
 * each other by simple sums, as the notes below show.
 */
package com.sonyericsson.fifa.utils.attributes;

import com.sonyericsson.fifa.utils.SystemProperties;

/**
 * Layout values for a 360-pixel-wide screen; VerifyScreenDimension selects this set by name when
 * the display height is above 432.
 */
class Kokoro extends BaseAttributes{

    public Kokoro(){
        LIST_ITEM_WIDTH = 360;
        LIST_ITEM_HEIGHT = 66;
        LIST_ITEM_HEADLINE_HEIGHT = 24;
        LIST_ITEM_TITLE_HEADLINE_POSY = 16;
        LIST_ITEM_ICON_HEADLINE_POSX = 4;
        LIST_ITEM_ICON_HEADLINE_POSY = 7;
        LIST_ITEM_HEADLINE_POSX = 2;
        LIST_ITEM_HEADLINE_POSY = 15;
        LIST_ITEM_ICON_TOP_PAD = 1;
        LIST_ITEM_ICON_BOTTOM_PAD = 0;
        LIST_ITEM_ICON_LEFT_PAD = 0;
        LIST_ITEM_ICON_RIGHT_PAD = 0;
        // The 9-pixel top and bottom pads leave 66 - 9 - 9 = 48 pixels of LIST_ITEM_HEIGHT, which
        // equals PHOTO_PLAYER_DIMENSION; the two 240-pixel sets arrive at the same 48 from their
        // own heights and pads.
        LIST_ITEM_ICON_CONTAINER_TOP_PAD = 9;
        LIST_ITEM_ICON_CONTAINER_BOTTOM_PAD = 9;
        LIST_ITEM_TOP = 2;
        PHOTO_PLAYER_DIMENSION = 48;
        // 338 is the 360-pixel row less 22 pixels, the same inset Sara and WQVGA use (240 - 218).
        LIST_ITEM_MORE_TEXT_WIDTH = 338;
        TABS_MENU_WIDTH = 360;
        TABS_MENU_HEIGHT = 58;
        // 540 plus the 58-pixel TABS_MENU_HEIGHT is 598, the HEIGHT_WITHOUT_SOFT_KEY below, so tab
        // bar and tab content together fill the area above the soft keys;
        // WAIT_INDICATOR_HEIGHT_WITH_TAB repeats 540.
        TAB_CONTENT_HEIGHT = 540;
        TAB_HEIGHT = 50;
        TAB_WIDTH = 100;
        TAB_MENU_BACK_IMAGE_POS_X = -3;
        TAB_MENU_BACK_IMAGE_POS_Y = 47;
        // Left edges step by 112 pixels (25, 137, 249) for 100-pixel-wide tabs, leaving 12-pixel
        // gaps; the rightmost tab ends at 349, inside the 360-pixel width.
        TAB_LEFT_POS_X = 25;
        TAB_MIDDLE_POS_X = 137;
        TAB_RIGHT_POS_X = 249;
        TAB_POS_Y = 3;
        TAB_ICON_POS_Y = 9;
        TAB_RIGHT_ICON_POS_X = 28;
        TAB_MIDDLE_ICON_POS_X = 27;
        TAB_LEFT_ICON_POS_X = 28;
        FEED_TICKER_HEIGHT = 42;
        FEED_TICKER_TEXT_POX_X = 42;
        FEED_TICKER_TEXT_POX_Y = 4;
        WAIT_INDICATOR_FEED_TICKER_WIDTH = 42;
        SMALL_DIVIDER_X = 55;
        OTHER_SMALL_DIVIDER_TITLE_WIDTH = 326;
        SMALL_DIVIDER_TITLE_HEIGHT = 38;
        OTHER_SMALL_DIVIDER_TITLE_HEIGHT = 40;
        RIGHT_TAB_POSX = 7;
        WIDTH = 360;
        // This is the only value read at run time. When VerifyScreenDimension picks this set, it
        // is above 432, while every other height here stays fixed.
        HEIGHT = SystemProperties.getDisplayHeight();
        // 598 plus the 42-pixel SOFT_KEY_CONTAINER_GAP (also the SOFTKEY_HEIGHT) is 640, and
        // WAIT_INDICATOR_HEIGHT repeats 598.
        HEIGHT_WITHOUT_SOFT_KEY = 598;
        BASEFORM_POS_Y = 55;
        GROUP_CONTAINER_POS_Y = 10;
        HEADLINE_WIDTH = 303;
        HEADLINE_HEIGHT = 200;
        HEADLINE_POS_Y = 10;
        HEADLINE_BORDER_WIDTH = 298;
        HEADLINE_BORDER_HEIGHT = 169;
        ICON_HEADLINE_WIDTH = 49;
        ICON_HEADLINE_HEIGHT = 43;
        HEIGHT_CONSTANT = 0;
        HEIGHT_CONSTANT_WITHOUT_TAB = 41;
        MY_FORM_TEXT_AREA_LEFT_PAD = 17;
        MY_TEAM_FAKE_ITEM_BOTTOM_GAP = 14;
        CROSSFADE_HEIGHT = 174;
        CROSSFADE_POSX = 28;
        CROSSFADE_IMAGE_BORDER_POSX = 79;
        CROSSFADE_IMAGE_BORDER_HEIGHT = 192;
        CROSSFADE_IMAGE_BORDER_WIDTH = 176;
        CHANGE_TEAM_HEIGHT = 59;
        CHANGE_TEAM_WIDTH = 349;
        CHANGE_TEAM_WELCOME_WIDTH = 300;
        CHANGE_TEAM_POSX = 7;
        CHANGE_TEAM_POSY = 2;
        CHANGE_TEAM_ICON_BORDER_PAD_LEFT = 7;
        CHANGE_TEAM_ICON_BORDER_PAD_RIGHT = 5;
        THUMBNAIL_WIDTH = 46;
        THUMBNAIL_HEIGHT = 46;
        WELCOME_TEXT_AREA_HEIGHT = 95;
        WELCOME_TEXT_POSY = 210;
        WAIT_INDICATOR_WIDTH = 360;
        WAIT_INDICATOR_HEIGHT = 598;
        // The squad height 398 is WAIT_INDICATOR_HEIGHT less the 200-pixel HEADLINE_HEIGHT (598 -
        // 200), and this 384 is 14 below it; Sara and WQVGA keep the same two steps with their own
        // numbers.
        WAIT_INDICATOR_HEIGHT_WITH_HEADLINE = 384;
        WAIT_INDICATOR_HEIGHT_WITH_TAB = 540;
        WAIT_INDICATOR_HEIGHT_SQUAD = 398;
        SOFTKEY_POS_TEXT_Y = 8;
        SOFTKEY_HEIGHT = 42;
        SOFTKEY_WIDTH = 70;
        MIDDLE_SOFTKEY_WIDTH = -1;
        SOFTKEY_POS_Y = 8;
        SOFTKEY_HEIGHT_WITHOUT_TAB = 85;
        SOFT_KEY_CONTAINER_GAP = 42;
        MAX_ITEMS_DISPLAYED = 5;
        SQUAD_TITLE_WIDTH = 227;
        SQUAD_TITLE_HEIGHT = 128;
        SQUAD_PICTURE_DIMENSION = 112;
        SQUAD_HEADER_HEIGHT = 140;
        SQUAD_TITLE_MARGIN_TOP_BOTTOM = 9;
        SQUAD_TITLE_MARGIN_LEFT_RIGHT = 7;
        SQUAD_PICTURE_MARGIN_TOP = 15;
        SQUAD_PICTURE_MARGIN_BOTTOM = 11;
        MORESQUAD_HEIGHT = 58;
        SQUAD_ITEM_POS_X = 15;
        SQUAD_ITEM_POS_X_DEC = 23;
        FLAG_SMALL_HEIGHT = 23;
        FLAG_SMALL_WIDTH = 33;
        COUNTRY_DATA_ITEM_WIDTH = 110;
        COUNTRY_DATA_ITEM_HEIGHT = 65;
        COUNTRY_DATA_ITEM_ICON_POS_X = 2;
        COUNTRY_DATA_ITEM_ICON_POS_Y = 0;
        COUNTRY_DATA_ITEM_TITLE_POS_Y = 33;
        COUNTRY_DATA_ITEM_TITLE_POS_X = 1;
        COUNTRY_DATA_ITEM_TEXT_POS_Y = 0;
        COUNTRY_DATA_ITEM_TITLE_HEIGHT = 33;
        COUNTRY_DATA_ITEM_POS_X = 10;
        COUNTRY_DATA_ITEM_POS_Y = 20;
        CHOOSE_TEAM_WELCOME_LEFT_PADDING = 10;
        CHOOSE_TEAM_WELCOME_RIGHT_PADDING = 10;
        CHOOSE_TEAM_WELCOME_POSX = 26;
        CHOOSE_TEAM_WELCOME_POSY = 320;
        HEADLINE_PICTURE_HEIGHT = 168;
        HEADLINE_PICTURE_WIDTH = 152;
        MIN_PLAYER_ITEMS = 6;
        POINTER_PRESSED_Y = 0;
        DIALOG_OK_TEXT_POSY = 283;
    }
}
