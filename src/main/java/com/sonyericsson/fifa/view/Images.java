/*
 * Lazily loads and caches the application's fixed images, one static field per image file name.
 * Each getter checks its field, and only on the first call, or after a failed attempt, reads the
 * named file through IOUtility.getImageFromRES and turns it into an Image with Image.createImage.
 * After a successful load every later call returns the same Image instance, so all views share one
 * decoded copy. When loading throws IOException the stack trace is printed, the field stays null
 * and null is returned, so callers must handle a null image and the load is tried again on the
 * next call.
 */
package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sun.lwuit.Image;

import java.io.IOException;

/**
 * Create all images
 */
public class Images {

    /**
     * Cache fields: each stays null until its image loads, and this class never replaces or clears
     * a non-null value.
     */
    private static Image listDivider = null;
    private static Image imgHighlight = null;
    private static Image imgBackground = null;
    private static Image firstItemBackground = null;
    private static Image itemBackground = null;
    private static Image listIconDefault = null;
    private static Image headlineIconDefault = null;
    private static Image videoIconDefault = null;
    private static Image gameIconDefault = null;
    private static Image fakeItemBackground = null;
    private static Image feedItemBackground = null;
    private static Image country_data_flag_back = null;
    private static Image country_data_text_back = null;
    private static Image article_photo_frame = null;
    private static Image article_icon_default = null;

    /**
     * File names passed to IOUtility.getImageFromRES; each pairs with exactly one cache field and
     * one getter.
     */
    private static final String HIGHLIGHT_IMAGE = "listHighlight.png";
    private static final String LIST_DIVIDER = "list_divider.png";
    private static final String BACKGROUND_IMAGE = "subgroup_background.png";
    private static final String FIRST_ITEM_BACKGROUND = "first_item_bg.png";
    private static final String ITEM_BACKGROUND = "other_item_bg.png";
    private static final String LIST_ICON_DEFAULT = "list_icon_default.png";
    private static final String HEADLINE_ICON_DEFAULT = "headline_icon_default.png";
    private static final String ARTICLE_ICON_DEFAULT = "article_icon_default.png";
    private static final String VIDEO_ICON_DEFAULT = "video_icon_default.png";
    private static final String GAME_ICON_DEFAULT = "game_icon_default.png";
    private static final String FAKE_ITEM_BACKGROUND = "fake_item_background.png";
    private static final String FEED_ITEM_BACKGROUND = "feed_item_background.png";
    private static final String COUNTRY_DATA_FLAG_BACK = "country_data_flag_back.png";
    private static final String COUNTRY_DATA_TEXT_BACK = "country_data_text_back.png";
    private static final String ARTICLE_PHOTO_FRAME = "article_photo_frame.png";


    /**
     * Get the list divider image.
     *
     * @return Divider image.
     */
    public static Image getLitsDividerImg() {
        // This null check limits loading to once per success; a failed load leaves null here, so
        // the next call tries again.
        if (listDivider == null) {
            try {
                // An IOException thrown while reading or creating the image skips this assignment
                // and leaves the field null.
                listDivider = Image.createImage(IOUtility.getImageFromRES(
                        LIST_DIVIDER));
            } catch (IOException e) {
                // The failure is only printed, not rethrown; callers see it only as a null return.
                e.printStackTrace();
            }
        }

        return listDivider;
    }

    /**
     * Get the list highlight image.
     *
     * @return Highlight image.
     */
    public static Image getHighlightImg() {
        // Loaded independently of the divider, so a list can have its divider while its highlight
        // is still null after a failed load.
        if (imgHighlight == null) {
            try {
                imgHighlight = Image.createImage(IOUtility
                        .getImageFromRES(HIGHLIGHT_IMAGE));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return imgHighlight;
    }

    /**
     * Get the application background.
     *
     * @return Background image.
     */
    public static Image getBackgroundImg() {
        if (imgBackground == null) {
            try {
                imgBackground = Image.createImage(IOUtility
                        .getImageFromRES(BACKGROUND_IMAGE));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return imgBackground;
    }

    /**
     * Get the background for the first List items on pickers subgroups.
     *
     * @return First background image.
     */
    public static Image getFirstItemBackground() {

        // A separate cache from getItemBackground, so both backgrounds can be held at once and
        // loading one never loads the other.
        if (firstItemBackground == null) {
            try {
                firstItemBackground = Image.createImage(IOUtility
                        .getImageFromRES(FIRST_ITEM_BACKGROUND));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return firstItemBackground;
    }

    /**
     * Get the background for the List items on pickers subgroups.
     *
     * @return Background image.
     */
    public static Image getItemBackground() {
        // The same Image is returned for every request, so many list rows can share one decoded
        // image without extra memory.
        if (itemBackground == null) {
            try {
                itemBackground = Image.createImage(IOUtility
                        .getImageFromRES(ITEM_BACKGROUND));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return itemBackground;
    }

    /**
     * Get Headlines default Thumbanil image
     *
     * @return Default headlines icon
     */
    public static Image getHeadlineIconDefault() {
        // FifaAbstractView.getDefaultHeadLinePictures wraps this result in a one-element Vector,
        // so if loading failed that Vector holds a single null element.
        if (headlineIconDefault == null) {
            try {
                headlineIconDefault = Image.createImage(IOUtility
                        .getImageFromRES(HEADLINE_ICON_DEFAULT));
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return headlineIconDefault;
    }

    /**
     * Get HeadlineList default Thumbanil image
     *
     * @return Default HeadlineList icon
     */
    public static Image getListIconDefault() {
        if (listIconDefault == null) {
            // The headline-list icon is a different file from the headline icon above, with its
            // own cache and its own retry.
            try {
                listIconDefault = Image.createImage(IOUtility
                        .getImageFromRES(LIST_ICON_DEFAULT));
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return listIconDefault;
    }

    /**
     * Get videos default Thumbanil image
     *
     * @return Default videos icon
     */
    public static Image getVideoIconDefault() {
        if (videoIconDefault == null) {
            try {
                videoIconDefault = Image.createImage(IOUtility
                        .getImageFromRES(VIDEO_ICON_DEFAULT));
            } catch (IOException e) {
                // After the trace is printed, the method falls through and returns the still-null
                // field.
                e.printStackTrace();

            }
        }
        return videoIconDefault;
    }

    /**
     *
     * @return game default icon image
     */
    public static Image getGameIconDefault() {
        // Same load-once pattern: a null result means loading the game icon threw IOException on
        // this call.
        if (gameIconDefault == null) {
            try {
                gameIconDefault = Image.createImage(IOUtility
                        .getImageFromRES(GAME_ICON_DEFAULT));
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return gameIconDefault;
    }

    /**
     * Get fake item background.
     *
     * @return fakeItemBackground
     */
    public static Image getFakeItemBackground() {
        // Fake and feed item backgrounds use separate files and caches, so a failure in one does
        // not affect the other.
        if (fakeItemBackground == null) {
            try {
                fakeItemBackground = Image.createImage(IOUtility
                        .getImageFromRES(FAKE_ITEM_BACKGROUND));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fakeItemBackground;
    }

    /**
     * Get Feed item background.
     *
     * @return feedItemBackground
     */
    public static Image getFeedItemBackground() {
        if (feedItemBackground == null) {
            try {
                feedItemBackground = Image.createImage(IOUtility
                        .getImageFromRES(FEED_ITEM_BACKGROUND));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return feedItemBackground;
    }

    /**
     * Get CountryData Flag Background.
     *
     * @return country_data_flag_back
     */
    public static Image getCountryDataFlagBackground() {
        // Flag and text backgrounds for country data are cached separately; a caller needing both
        // makes two calls and may get null from either.
        if (country_data_flag_back == null) {
            try {
                country_data_flag_back = Image.createImage(IOUtility
                        .getImageFromRES(COUNTRY_DATA_FLAG_BACK));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return country_data_flag_back;
    }

    /**
     * Get CountryData Text Background.
     *
     * @return country_data_text_back
     */
    public static Image getCountryDataTextBackground() {
        if (country_data_text_back == null) {
            try {
                country_data_text_back = Image.createImage(IOUtility
                        .getImageFromRES(COUNTRY_DATA_TEXT_BACK));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return country_data_text_back;
    }

    /**
     * Loaded on first request like the rest; until then no memory is spent on the frame image.
     */
    public static Image getArticlePhotoFrame() {
        if (article_photo_frame == null) {
            try {
                article_photo_frame = Image.createImage(IOUtility
                        .getImageFromRES(ARTICLE_PHOTO_FRAME));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return article_photo_frame;
    }

    /**
     * Get article default Thumbnail image
     * @return Default article icon
     */
    public static Image getArticleIconDefault() {
        // Once this load succeeds the image is kept for the rest of the run, since nothing in this
        // class resets the field.
        if (article_icon_default == null) {
            try {
                article_icon_default = Image.createImage(IOUtility
                        .getImageFromRES(ARTICLE_ICON_DEFAULT));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return article_icon_default;
    }
}
