package com.sonyericsson.fifa.view.player;

public class VideoPlayerConstantsHB209 {

    /** Time in milliseconds for the player to time out its connection */
    protected static final int TASK_TIMEOUT = 5000;

    /** Black with transparency color */
    protected static final int COLOR_BLACK_TRANSPARENCY = 0x00000000;

    /** White color */
    protected static final int COLOR_WHITE = 0x00FFFFFF;

    /** Color used to draw slider bar unfilled space */
    protected static final int COLOR_PROGRESS_BAR_UNFILLED_BACKGROUND = 0x00666666;

    /** Graphics anchor constant (top | left) */
    protected static final int GRAPHICS_ANCHOR = 20;

    /** Progress bar width */
    protected static final int PROGRESS_BAR_WIDTH = 432;

    /** Progress bar height */
    protected static final int PROGRESS_BAR_HEIGHT = 2;

    /** Resource structure path */
    protected static final String RESOURCE_PATH = "/playerCommands";

    /** Max amount of images that the player will load from fbs */
    protected static final int MAX_IDS = 11;

    /** Resources that will be loaded, in this given sequence the user must
      *  send the images into fbfileConfig
      */
    static final String[] IMAGE_FILES = { "background_top_HB209.png", // 0
            "background_bottom_HB209.png", // 1
            "MC_WHEEL_BACKGROUND_PORT_RS_ICN.png", // 2
            "MC_WHEEL_PLAY_ICN.png", // 3
            "MC_WHEEL_STOP_ICN.png", // 4
            "MC_WHEEL_PREV_ICN.png", // 5
            "MC_WHEEL_NEXT_ICN.png", // 6
            "MC_WHEEL_FF_ICN.png", // 7
            "MC_WHEEL_REW_ICN.png", // 8
            "VP_PLAY_ICN.png", // 9
            "VP_STOP_ICN.png" // 10
    };

    /**
     * The bellow constants represent the index in the array which will hold the images loaded.
     *
     */
    /** Top bar id */
    protected static final int ID_TOP_BAR = 0;

    /** Bottom bar id */
    protected static final int ID_BOTTOM_BAR = 1;

    /** Wheel background id */
    protected static final int ID_WHELL_BACKGROUND = 2;

    /** Wheel play id */
    protected static final int ID_WHELL_PLAY = 3;

    /** Wheel stop id */
    protected static final int ID_WHELL_STOP = 4;

    /** Wheel previous id */
    protected static final int ID_WHELL_PREVIOUS = 5;

    /** Wheel next id */
    protected static final int ID_WHELL_NEXT = 6;

    /** Wheel fast forward id */
    protected static final int ID_WHELL_FAST_FORWARD = 7;

    /** Wheel rewind id */
    protected static final int ID_WHELL_REWIND = 8;

    /** Video control play id */
    protected static final int ID_VIDEO_CONTROL_PLAY = 9;

    /** Video control stop id */
    protected static final int ID_VIDEO_CONTROL_STOP = 10;

}
