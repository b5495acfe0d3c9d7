package com.sonyericsson.fifa.utils;

import java.io.IOException;

/**
 * Utility class with application-wide configuration and global variables
 *
 */
public class Configuration {
    /**
     * An XML file that contains all the relative
     * paths of the preloaded content
     */
    public static final String PRELOADED_CONTENT_XML = "/preloadedContent.xml";

    /**
     * An XML file that contains team name and code information for each teams
     * presented in database
     */
    public static final String TEAM_LIST_XML = "/newsteamslinks.xml";

    /**
     * The XML file that holds the url for different sections in FIFA application
     * like fixture, news etc.
     */
    public static final String CONF_LINKS_XML = "/confLinks.xml";

    /**
     * The record store name in which the FIFA specific properties will be
     * stored, like videoPath, images path etc..
     */
    public static final String RECORDSTORE_NAME_FIFA = "/fifa_config";

    /**
     * Hold the exact image folder for the preloaded images
     */
    private static String preloadedImagesDirectory;
    /**
     * Hold the exact phone platform
     */
    private static int phonePlatform;

    /**
     * Defines the minimum free space in flash memory which can be spare to
     * update a feed
     */
    public static final int MINIMUN_FS_FOR_UPDATE = 250000;
    /**
     * Defines the minimum free Storage Space which can be spare in memory card
     * when updating a feed
     */
    public static final int MINIMUN_STORAGE_FOR_UPDATE = 15000;
    /**
     * Defines the OSE phones platform.
     *
     * @see com.sonyericsson.fifa.utils.Configuration#getPhonePlatform()
     */
    public static final int OSE_PLATFORM = 0;
    /**
     * Defines the Symbian phones platform.
     *
     * @see com.sonyericsson.fifa.utils.Configuration#getPhonePlatform()
     */
    public static final int SYMBIAN_PLATFORM = 1;
    /**
     * Defines the Emulator platform.
     *
     * @see com.sonyericsson.fifa.utils.Configuration#getPhonePlatform()
     */
    public static final int EMULATOR_PLATFORM = 2;

    /**
     * Defines the path to the preloaded image folder for an OSE phone.
     *
     * @see com.sonyericsson.fifa.utils.Configuration#getPreloadedImagesDirectory()
     */
    public static final String OSE_PICTURES_FOLDER = "/img_wqvga/";
    /**
     * Defines the path to the preloaded image folder for a Symbian phone.
     *
     * @see com.sonyericsson.fifa.utils.Configuration#getPreloadedImagesDirectory()
     */
    public static final String SYMBIAN_PICTURES_FOLDER = "/img_nhd/";
    /**
     * Defines the path to the preloaded image folder for the Emulator.
     *
     * @see com.sonyericsson.fifa.utils.Configuration#getPreloadedImagesDirectory()
     */
    public static final String EMULATOR_PICTURES_FOLDER = "/img_wqvga/";
    /**
     * Defines the path to the memory card folder.
     */
    public static final String MOBILE_MEMORYCARD_FOLDER = System
            .getProperty("fileconn.dir.memorycard");

    /*
     * Defines the path to store image for downloading feed on OSE
     * mobiles phones.
     */
    public static final String MOBILE_OSE_DOWNLOAD_IMAGES_DIRECTORY = System
            .getProperty("fileconn.dir.private");
    /*
     * Defines the path to store image for downloading feed symbian mobiles
     * phones.
     */
    public static final String MOBILE_SYMBIAN_DOWNLOAD_IMAGES_DIRECTORY = System
            .getProperty("fileconn.dir.graphics")
            + "fifa/";

    /**
     * Read once when the class loads; this is null if the platform lacks the property.
     */
    public static final String MOBILE_VIDEOS_FOLDER = System
            .getProperty("fileconn.dir.videos");

    public static final String MOBILE_SYMBIAN_VIDEOS_FOLDER_NAME = "Videos/";

    public static final String MOBILE_OSE_VIDEOS_FOLDER_NAME = "video/";

    public static final String FIFA_DEFAULT_FOLDER = "fifa";

    public static final String EMULATOR_VIDEOS_FOLDER = "/video/";

    public static final String EMULATOR_DOWNLOAD_IMAGES_DIRECTORY = "file:///c:/image/";

    /**
     * Appended to thumbnails file name
     */
    public static final String THUMB_FILE_PREFIX = "thumb_";

    /**
     * A compile-time constant, so code guarded by it is fixed at build time.
     */
    public static final boolean avoidNetworkChecks = false;

    /**
     * Returns the team code for the team name passed. Currently always
     * returns null.
     *
     * @param teamName the name of a FIFA team
     * @return String The FIFA country code, or null
     */
    public static String getTeamCode(String teamName) {
        // This always returns null, whatever the team name.
        String code = null;
        return code;
    }

    /**
     * Returns the feed link for the team passed. Currently always returns
     * null.
     *
     * @param teamCode the code of a FIFA team
     * @return String containing The feed url, or null
     */
    public static String getFeedUrl(String teamCode) {
        String feedUrl = null;
        return feedUrl;
    }

    public static String getPreloadedImagesDirectory() {
        // The folder is worked out once and cached. On an unrecognised platform it stays null and
        // is worked out again on each call.
        if (preloadedImagesDirectory == null) {
            if (getPhonePlatform() == EMULATOR_PLATFORM) {
                preloadedImagesDirectory = EMULATOR_PICTURES_FOLDER;
            } else if (getPhonePlatform() == OSE_PLATFORM) {
                preloadedImagesDirectory = OSE_PICTURES_FOLDER;
            } else if (getPhonePlatform() == SYMBIAN_PLATFORM) {
                preloadedImagesDirectory = SYMBIAN_PICTURES_FOLDER;
            }

        }
        return preloadedImagesDirectory;
    }

    public static String getPreloadedVideosDirectory() {
        String directory = null;
        if (getPhonePlatform() == EMULATOR_PLATFORM) {
            directory = EMULATOR_VIDEOS_FOLDER;
        } else
            directory = MOBILE_VIDEOS_FOLDER;
        return directory;
    }

    public static String getPreloadedMemoryVideosDirectory() {
        String directory = null;
        if (getPhonePlatform() == EMULATOR_PLATFORM) {
            directory = EMULATOR_VIDEOS_FOLDER;
        } else if (getPhonePlatform() == OSE_PLATFORM) {
            directory = Configuration.MOBILE_MEMORYCARD_FOLDER
                    + MOBILE_OSE_VIDEOS_FOLDER_NAME;

        } else if (getPhonePlatform() == SYMBIAN_PLATFORM) {
            directory = Configuration.MOBILE_MEMORYCARD_FOLDER
                    + MOBILE_SYMBIAN_VIDEOS_FOLDER_NAME;

        }
        return directory;
    }

    /**
     * Re-reads the system properties on every call. A null microedition.platform, or a missing
     * Sony Ericsson platform property on a non-SDK device, throws NullPointerException.
     */
    public static int getPhonePlatform() {
        String platform = System.getProperty("microedition.platform");
        if (platform.indexOf("SDK") != -1) {
            phonePlatform = EMULATOR_PLATFORM;
        } else {
            platform = System.getProperty("com.sonyericsson.java.platform");
            // "SJP" must be tested first, because it also contains "JP".
            if (platform.indexOf("SJP") != -1) {
                phonePlatform = SYMBIAN_PLATFORM;
            } else if (platform.indexOf("JP") != -1) {
                // If neither string matches, the value from the last successful detection is
                // returned, or 0 (OSE) if there was none.
                phonePlatform = OSE_PLATFORM;
            }
        }
        return phonePlatform;
    }

    /**
     * Returns the directory name where the image should be stored. The
     * direction will be an internal direction of the phone for OSE and
     * Symbian. For emulator it will be external direction.
     */
    public static String getDownloadImageDirectory() {
        switch (getPhonePlatform()) {
        case OSE_PLATFORM:
            return MOBILE_OSE_DOWNLOAD_IMAGES_DIRECTORY;
        case SYMBIAN_PLATFORM:
            try {
                // Runs on every call for Symbian. A failure is only printed, and the path is
                // returned anyway.
                IOUtility.createDirectories(MOBILE_SYMBIAN_DOWNLOAD_IMAGES_DIRECTORY);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return MOBILE_SYMBIAN_DOWNLOAD_IMAGES_DIRECTORY;
        case EMULATOR_PLATFORM:
            return EMULATOR_DOWNLOAD_IMAGES_DIRECTORY;
        default:
            // Only reached if getPhonePlatform returns a value that none of the cases above cover.
            return getPreloadedImagesDirectory();
        }

    }

    /**
     * This will actually give the exact file path required to download the feed
     * image from the base address. It will use the actual address of the image
     * URL and extract the file name from it.
     *
     * @param httpAddress The actual address of the Image URL
     * @return The exact file path - almost file URL
     */
    public static String getFilePathForDownload(String httpAddress,
                                                String teamCode) {

        String filePath;

        // teamCode is joined directly, and the directory string is expected to end in '/'.
        filePath = getDownloadImageDirectory() + teamCode;
        filePath = filePath + "/";

        try {
            IOUtility.createDirectories(filePath);
        } catch (IOException e1) {
            // directory creation failures are ignored
        }

        // With no '/', this is -1, so the whole address becomes the file name.
        int beginIndex = httpAddress.lastIndexOf('/');

        String httpAddressString = SystemProperties.removeTrashCharacters(
                httpAddress.substring(beginIndex + 1));

        filePath = filePath + httpAddressString;

        return filePath;

    }

    /**
     * @param enclosurePath The actual enclosure path.
     * @return The file path of the corresponding thumbnail
     */
    public static String getFilePathForThumbnail(String enclosurePath) {
        // For "dir/a.jpg" this gives "dir/thumb_a.jpg"; with no '/' it gives "thumb_" plus the
        // whole path.
        int beginIndex = enclosurePath.lastIndexOf('/');

        String fileName = enclosurePath.substring(beginIndex + 1);
        String folder = enclosurePath.substring(0, beginIndex + 1);

        String filePath = folder + THUMB_FILE_PREFIX + fileName;
        return filePath;
    }

}
