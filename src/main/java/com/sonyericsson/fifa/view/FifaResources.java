package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.utils.Configuration;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sun.lwuit.Font;

import java.io.IOException;
import java.util.Hashtable;

/**
 * FifaResources class.
 */
public class FifaResources {

    /**
     * Loaded lazily by init and kept for the life of the application.
     */
    private static com.sun.lwuit.util.Resources resources = null;
    private static String imageFolder = null;
    private static Hashtable hashLocalization = null;
    /**
     * Locale that hashLocalization was last loaded for; null until the first lookup.
     */
    private static String currentLocale = null;

    private static final String RESOURCES_NAME_WQVGA = "/Fifa_WQVGA.res";
    private static final String RESOURCES_NAME_NHD = "/Fifa_NHD.res";

    public static final String FONT_SANSSERIF_MEDIUM_REGULAR = "Font_SansSerif_Medium_Regular";
    public static final String FONT_SANSSERIF_SMALL_BOLD = "Font_SansSerif_Small_Bold";
    public static final String FONT_SANSSERIF_MEDIUM_BOLD = "Font_SansSerif_Medium_Bold";
    public static final String FONT_SANSSERIF_LARGE_REGULAR = "Font_SansSerif_Large_Regular";
    public static final String FONT_SANSSERIF_LARGE_BOLD = "Font_SansSerif_Large_Bold";

    private static final String DEFAULT_STRING = "???";

    /**
     * Picks the resource file and image folder once, based on the phone platform; if opening
     * fails, resources stays null and the next call tries again.
     */
    private static void init() {
        try {
            if (resources == null) {

                // Symbian is the nHD screen
                if(SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM){
                    resources = com.sun.lwuit.util.Resources.open(RESOURCES_NAME_NHD);
                    imageFolder = Configuration.SYMBIAN_PICTURES_FOLDER;

                } else {
                    resources = com.sun.lwuit.util.Resources.open(RESOURCES_NAME_WQVGA);
                    imageFolder = Configuration.OSE_PICTURES_FOLDER;

                }

            }
        } catch (IOException io) {
            Logger.logInfo(FifaResources.class, "Error to open Resources file");
        }
    }

    /**
     * Get the font from resources
     *
     * @param fontName
     *            String name font name
     * @return Font font
     */
    public static Font getFont(String fontName) {

        init();

        if (fontName != null) {
            // If init failed to open the file, resources is null and this throws
            // NullPointerException.
            return resources.getFont(fontName);
        }

        return null;
    }

    /**
     * Get the image forder located .res file
     *
     * @return String image forder location
     */
    public static String getImageFolder() {

        init();

        return imageFolder;

    }

    /**
     * Get the theme from resources
     *
     * @param themeName String theme name
     * @return Hashtable theme
     */
    public static Hashtable getTheme(String themeName) {

        init();

        if (themeName != null) {
            return resources.getTheme(themeName);
        }

        return null;
    }

    /**
     * Get the message from the resource file
     *
     * @param key String "Resources key"
     * @return String value the corresponding value based on key
     */
    public static String getMessage(String key) {

        // check if the locale has been changed.
        if ((currentLocale == null)
                || (!currentLocale.equals(ViewFactory.getLanguage().getCurrentLocale()))) {
            // This local shadows the static field, which is never assigned, so the locale check
            // passes on every call and the table is reloaded each time.
            String currentLocale = ViewFactory.getLanguage().getCurrentLocale();
            if (currentLocale != null) {
                // getMessage does not call init, so resources must already have been opened by
                // another getter.
                hashLocalization = resources.getL10N("Fifa_Localization", currentLocale);
            }
            // Next time, when we want to get a message, we will check the
            // current locale again.
            // So it is fine if hastLocalization still null.
            // But here if currentLocale == null (should never happen) or
            // if hastLocalization is null, try to get en
            if ((currentLocale == null) || (hashLocalization == null)) {
                // English is used when no locale is set or the table for the current locale cannot
                // be found.
                hashLocalization = resources.getL10N("Fifa_Localization", "en");
            }
        }

        // now hashLocalization should not be null
        Object value = hashLocalization.get(key);

        if (value == null) {
            // Missing keys show "???" instead of failing, so an unknown key is visible on screen.
            value = DEFAULT_STRING;
        }

        // convert the string for display
        String displayString = SystemProperties.convertString(value + "");

        return displayString;
    }
}
