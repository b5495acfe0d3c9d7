package com.sonyericsson.fifa.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Utility class giving access to the phone: the platform the application runs
 * on, the screen, the MIDlet's platform services and the phone properties.
 * It also holds the text helpers used to show feed data (HTML unescaping, RSS
 * dates, file names and content types).
 * <p>
 * Every member is static. {@link #initialize(MIDlet)} must be called once, after
 * LWUIT has been initialised and before any view is created.
 * </p>
 */
public class SystemProperties {

    /**
     * Platform code of an unknown phone.
     *
     * @see #getPhonePlatform()
     */
    public static final int UNKNOWN_PLATFORM = 0;

    /**
     * Platform code of an OSE phone (Sony Ericsson Java Platform, JP-x).
     *
     * @see #getPhonePlatform()
     */
    public static final int OSE_PLATFORM = 1;

    /**
     * Platform code of a Symbian phone (Sony Ericsson Symbian Java Platform, SJP-x).
     *
     * @see #getPhonePlatform()
     */
    public static final int SYMBIAN_PLATFORM = 2;

    /**
     * Platform code of the emulator (SDK).
     *
     * @see #getPhonePlatform()
     */
    public static final int EMULATOR_PLATFORM = 3;

    /**
     * The JAD/manifest attribute that holds the URL of the application's update.
     */
    private static final String UPDATE_URL_ATTRIBUTE = "MIDlet-Update-URL";

    /**
     * The phone property telling if the phone is in flight mode ("true"/"false").
     */
    private static final String FLIGHT_MODE_PROPERTY = "com.sonyericsson.flightmode";

    /**
     * The phone property telling if the phone is in its home network ("true"/"false").
     */
    private static final String HOME_NETWORK_PROPERTY = "com.sonyericsson.net.isonhomeplmn";

    /**
     * The application's MIDlet, stored by initialize.
     */
    private static MIDlet midlet;

    /**
     * The platform code, detected once by initialize.
     */
    private static int phonePlatform = UNKNOWN_PLATFORM;

    /**
     * Stores the MIDlet and detects the phone platform. Calling it again detects
     * the platform again.
     *
     * @param m the application's MIDlet
     */
    public static void initialize(MIDlet m) {
        midlet = m;
        // The platform is detected once here. getPhonePlatform returns UNKNOWN_PLATFORM until this
        // runs.
        phonePlatform = detectPhonePlatform();
    }

    /**
     * Works out the platform from the system properties, testing the same
     * strings as {@link Configuration#getPhonePlatform()} but giving this
     * class's codes. Either property may be missing (null).
     */
    private static int detectPhonePlatform() {
        String platform = System.getProperty("microedition.platform");
        // The emulator is tested first, so an SDK reports EMULATOR_PLATFORM even when it also sets
        // the Sony Ericsson property.
        if (platform != null && platform.indexOf("SDK") != -1) {
            return EMULATOR_PLATFORM;
        }
        platform = System.getProperty("com.sonyericsson.java.platform");
        if (platform != null) {
            // "SJP" must be tested first, because it also contains "JP".
            if (platform.indexOf("SJP") != -1) {
                return SYMBIAN_PLATFORM;
            } else if (platform.indexOf("JP") != -1) {
                return OSE_PLATFORM;
            }
        }
        return UNKNOWN_PLATFORM;
    }

    /**
     * Returns the platform detected by initialize: 0 unknown, 1 OSE, 2 Symbian,
     * 3 emulator.
     *
     * @return the platform code
     */
    public static int getPhonePlatform() {
        return phonePlatform;
    }

    /**
     * @return the width of the full screen, from LWUIT's Display
     */
    public static int getDisplayWidth() {
        return com.sun.lwuit.Display.getInstance().getDisplayWidth();
    }

    /**
     * @return the height of the full screen, from LWUIT's Display
     */
    public static int getDisplayHeight() {
        return com.sun.lwuit.Display.getInstance().getDisplayHeight();
    }

    /**
     * @return the lcdui Display of the application's MIDlet
     */
    public static Display getLCDUIDisplay() {
        // Relies on initialize having stored the MIDlet, as do the other MIDlet-based methods.
        return Display.getDisplay(midlet);
    }

    /**
     * Asks the platform to handle the URL (browser, player, installer...).
     *
     * @param url the URL to open
     * @throws ConnectionNotFoundException if the platform cannot handle the URL
     */
    public static void platformRequest(String url)
            throws ConnectionNotFoundException {
        midlet.platformRequest(url);
    }

    /**
     * Asks the platform to open the application's update URL, the MIDlet
     * attribute "MIDlet-Update-URL".
     *
     * @throws ConnectionNotFoundException if the attribute is missing or the
     *             platform cannot handle the URL
     */
    public static void upgradeApplication() throws ConnectionNotFoundException {
        String url = midlet.getAppProperty(UPDATE_URL_ATTRIBUTE);
        if (url == null) {
            // A missing attribute is reported with the same exception as an unhandled URL, so
            // callers need only one catch.
            throw new ConnectionNotFoundException("No " + UPDATE_URL_ATTRIBUTE);
        }
        midlet.platformRequest(url);
    }

    /**
     * @return the fully qualified class name of the application's MIDlet
     */
    public static String getMainMidletPath() {
        return midlet.getClass().getName();
    }

    /**
     * @return true if the phone says it is in flight mode
     */
    public static boolean isFlightMode() {
        // A missing property gives false.
        return "true".equals(System.getProperty(FLIGHT_MODE_PROPERTY));
    }

    /**
     * @return true if the phone says it is outside its home network
     */
    public static boolean isRoaming() {
        // Only an explicit "false" counts as roaming; a missing property reads as being in the
        // home network.
        return "false".equals(System.getProperty(HOME_NETWORK_PROPERTY));
    }

    /**
     * Turns feed text (HTML) into plain text: tags are removed (a &lt;br&gt;
     * becomes a line break) and the entities &amp;amp; &amp;lt; &amp;gt;
     * &amp;quot; &amp;apos; &amp;nbsp; and the numeric ones (&amp;#NNN;,
     * &amp;#xHH;) become their characters. Unknown entities and plain text are
     * left as they are.
     *
     * @param text the text to clean, may be null
     * @return the plain text, or null for null
     */
    public static String unescapeHTML(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer result = new StringBuffer(text.length());
        int length = text.length();
        int i = 0;
        while (i < length) {
            char c = text.charAt(i);
            int end;
            // A '<' not followed by a letter, '/', '!' or '?' (as in "a < b"), or with no later
            // '>', is kept as text.
            if (c == '<' && i + 1 < length && isTagStart(text.charAt(i + 1))
                    && (end = text.indexOf('>', i)) != -1) {
                String tag = text.substring(i + 1, end).trim().toLowerCase();
                // Matches <br>, <br/> and <br /> in any case. Every other tag is dropped with no
                // output.
                if (tag.equals("br") || tag.startsWith("br/") || tag.startsWith("br ")) {
                    result.append('\n');
                }
                i = end + 1;
            } else if (c == '&' && (end = text.indexOf(';', i)) != -1
                    && end - i <= 10) {
                int entity = decodeEntity(text.substring(i + 1, end));
                if (entity != -1) {
                    result.append((char) entity);
                    i = end + 1;
                } else {
                    // For an unknown entity only the '&' is copied, and scanning resumes right
                    // after it, so the rest comes out literally.
                    result.append(c);
                    i++;
                }
            } else {
                result.append(c);
                i++;
            }
        }
        return result.toString();
    }

    /**
     * @return true if the character after a '&lt;' starts a tag, a comment or
     *         a processing instruction
     */
    private static boolean isTagStart(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '/'
                || c == '!' || c == '?';
    }

    /**
     * @param name the entity between '&amp;' and ';'
     * @return the character of the entity, or -1 if it is unknown
     */
    private static int decodeEntity(String name) {
        if (name.equals("amp")) {
            return '&';
        } else if (name.equals("lt")) {
            return '<';
        } else if (name.equals("gt")) {
            return '>';
        } else if (name.equals("quot")) {
            return '"';
        } else if (name.equals("apos")) {
            return '\'';
        } else if (name.equals("nbsp")) {
            // A non-breaking space becomes an ordinary space.
            return ' ';
        } else if (name.length() > 1 && name.charAt(0) == '#') {
            try {
                int code;
                if (name.charAt(1) == 'x' || name.charAt(1) == 'X') {
                    // "&#x;" gives parseInt an empty string, which throws and yields -1.
                    code = Integer.parseInt(name.substring(2), 16);
                } else {
                    code = Integer.parseInt(name.substring(1));
                }
                // Only codes that fit in one char are decoded. "&#x1F600;" is over 0xFFFF and is
                // left as text, and so are negative codes.
                if (code >= 0 && code <= 0xFFFF) {
                    return code;
                }
            } catch (NumberFormatException e) {
                // not a number: left as it is
            }
        }
        return -1;
    }

    /**
     * Converts a localised message for display. The messages already carry
     * their line breaks, so the text is returned as it is.
     *
     * @param text the message
     * @return the text to display
     */
    public static String convertString(String text) {
        return text;
    }

    /**
     * Makes a file name from the last segment of a URL: the query part is
     * dropped and every character a file system rejects is replaced by '_'.
     *
     * @param name the last segment of a URL
     * @return a name usable as a file name
     */
    public static String removeTrashCharacters(String name) {
        int query = name.indexOf('?');
        if (query != -1) {
            // The query is cut before the fragment is looked for, e.g. "clip.3gp?id=7#t" becomes
            // "clip.3gp".
            name = name.substring(0, query);
        }
        int fragment = name.indexOf('#');
        if (fragment != -1) {
            name = name.substring(0, fragment);
        }
        StringBuffer result = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Control characters and these separators become '_', e.g. "my clip.3gp" becomes
            // "my_clip.3gp".
            if (c < ' ' || "\\/:*?\"<>|%&=; ".indexOf(c) != -1) {
                result.append('_');
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * @param path a file path or URL
     * @return the name after the last '/', or the whole path if it has none
     */
    public static String getFilename(String path) {
        // With no '/', lastIndexOf gives -1 and the whole path is returned. A trailing '/' gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Gives the MIME type of a video file from its extension.
     *
     * @param filename the file name or path
     * @return the MIME type, or null if the extension is unknown
     */
    public static String getContentType(String filename) {
        // Case-insensitive, e.g. "Goal.MP4" gives "mp4". With no '.', the whole name is taken as
        // the extension.
        String extension = filename.substring(filename.lastIndexOf('.') + 1)
                .toLowerCase();
        if (extension.equals("3gp")) {
            return "video/3gpp";
        } else if (extension.equals("3g2")) {
            return "video/3gpp2";
        } else if (extension.equals("mp4") || extension.equals("m4v")) {
            return "video/mp4";
        } else if (extension.equals("mpg") || extension.equals("mpeg")) {
            return "video/mpeg";
        } else if (extension.equals("avi")) {
            return "video/x-msvideo";
        }
        return null;
    }

    /**
     * Parses an RSS (RFC-822) date such as "Tue, 15 Jun 2010 20:00:00 GMT" or
     * "15 Jun 10 22:00 +0200". The day name is optional, the seconds too; the
     * zone is GMT, UT, Z, a US zone (EST, EDT, CST, CDT, MST, MDT, PST, PDT) or
     * an offset, and GMT when missing.
     *
     * @param date the RSS date
     * @return the date as a Calendar in GMT, or null if it cannot be parsed
     */
    public static Calendar getTimeCalendar(String date) {
        if (date == null) {
            return null;
        }
        // split on spaces and commas
        String[] tokens = new String[6];
        int count = 0;
        int i = 0;
        int length = date.length();
        while (i < length) {
            while (i < length && (date.charAt(i) == ' ' || date.charAt(i) == ',')) {
                i++;
            }
            int start = i;
            while (i < length && date.charAt(i) != ' ' && date.charAt(i) != ',') {
                i++;
            }
            if (i > start) {
                // More than six tokens (an optional day name plus five fields) cannot be a valid
                // date.
                if (count == tokens.length) {
                    return null;
                }
                tokens[count++] = date.substring(start, i);
            }
        }
        int t = 0;
        // an optional day of the week
        if (count > 0 && !Character.isDigit(tokens[0].charAt(0))) {
            if (DateConstants.getDayOfWeek(tokens[0]) == -1) {
                return null;
            }
            t = 1;
        }
        // Four fields without a zone, five with one.
        if (count - t < 4 || count - t > 5) {
            return null;
        }
        try {
            int day = Integer.parseInt(tokens[t]);
            int month = DateConstants.getMonthOfYear(tokens[t + 1]);
            int year = Integer.parseInt(tokens[t + 2]);
            if (tokens[t + 2].length() <= 2) {
                // Two-digit years: 00 to 49 become 20xx and 50 to 99 become 19xx, e.g. "10" gives
                // 2010.
                year += (year < 50) ? 2000 : 1900;
            }
            String time = tokens[t + 3];
            int colon = time.indexOf(':');
            int colon2 = time.indexOf(':', colon + 1);
            if (colon == -1) {
                // Time needs at least hours and minutes; seconds are optional and default to 0.
                return null;
            }
            int hour = Integer.parseInt(time.substring(0, colon));
            int minute = Integer.parseInt(time.substring(colon + 1,
                    colon2 == -1 ? time.length() : colon2));
            int second = colon2 == -1 ? 0 : Integer.parseInt(time.substring(colon2 + 1));
            int offsetMinutes = 0;
            if (count - t == 5) {
                offsetMinutes = getZoneOffset(tokens[t + 4]);
                if (offsetMinutes == Integer.MIN_VALUE) {
                    return null;
                }
            }
            // The month is checked only here, after the other fields have parsed. Second 60 is
            // accepted for a leap second. The day is not checked against the month's length.
            if (month == -1 || day < 1 || day > 31 || hour < 0 || hour > 23
                    || minute < 0 || minute > 59 || second < 0 || second > 60) {
                return null;
            }
            // A GMT calendar takes the fields as written; the zone is applied afterwards.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            // Cleared so that equal dates compare equal in compareCalendar.
            calendar.set(Calendar.MILLISECOND, 0);
            // the local time minus its offset is the time in GMT
            calendar.setTime(new Date(calendar.getTime().getTime()
                    - offsetMinutes * 60000L));
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @param zone an RFC-822 zone
     * @return its offset from GMT in minutes, or Integer.MIN_VALUE if unknown
     */
    private static int getZoneOffset(String zone) {
        char sign = zone.charAt(0);
        // Only the form +hhmm is numeric. "+02:00" has length 6 and falls through to the names, so
        // it is unknown.
        if ((sign == '+' || sign == '-') && zone.length() == 5) {
            // Non-digits here throw NumberFormatException, which getTimeCalendar catches and turns
            // into null.
            int hours = Integer.parseInt(zone.substring(1, 3));
            int minutes = Integer.parseInt(zone.substring(3, 5));
            int offset = hours * 60 + minutes;
            return (sign == '-') ? -offset : offset;
        }
        // Names and offsets are paired by index, so both arrays must keep the same order and
        // length.
        String[] names = { "GMT", "UT", "UTC", "Z", "EST", "EDT", "CST", "CDT",
                "MST", "MDT", "PST", "PDT" };
        int[] offsets = { 0, 0, 0, 0, -300, -240, -360, -300, -420, -360, -480,
                -420 };
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(zone)) {
                return offsets[i];
            }
        }
        // Integer.MIN_VALUE cannot be a real offset (at most 99*60+99 minutes either way), so it
        // marks an unknown zone.
        return Integer.MIN_VALUE;
    }

    /**
     * Compares two dates.
     *
     * @param a the first date
     * @param b the second date
     * @return a positive number when b is later than a, 0 when they are the
     *         same time, a negative number when b is earlier
     */
    public static int compareCalendar(Calendar a, Calendar b) {
        // The sign is the reverse of the usual compareTo convention: positive when b is later. The
        // long difference is clamped to -1, 0 or 1.
        long difference = b.getTime().getTime() - a.getTime().getTime();
        if (difference > 0) {
            return 1;
        } else if (difference < 0) {
            return -1;
        }
        return 0;
    }
}
