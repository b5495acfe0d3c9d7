package com.sonyericsson.fifa.data;

/**
 * Object to represent a conf-link.
 * 
 *
 */
public class ConfLink {
    
    public final static byte TWITTER_WORLD_CUP_LINK = 0;
    private final static String TWITTER_WORLD_CUP_LINK_STRING = "twitterworldcuplink";
    
    public final static byte TOURNAMENT_TAB = 1;
    private final static String TOURNAMENT_TAB_STRING = "tournamenttab";
    
    public final static byte TODAY_TAB = 2;
    private final static String TODAY_TAB_STRING = "todaytab";
    
    /**
     * Order must match the byte codes: getType returns the array index, so
     * TWITTER_WORLD_CUP_LINK=0, TOURNAMENT_TAB=1, TODAY_TAB=2 only while entries stay in this
     * order.
     */
    private final static String[] CONF_LINK_STRINGS = {
        TWITTER_WORLD_CUP_LINK_STRING, 
        TOURNAMENT_TAB_STRING,
        TODAY_TAB_STRING
    };
    
    /**
     * The type.
     */
    public byte type = -1;
    
    /**
     * The url.
     */
    public String url;
    
    /**
     * Get the type of this conf-link
     * 
     * @return byte The type.
     */
    public byte getType() {
        return type;
    }

    /**
     * Set the type of this conf-link.
     * 
     * @param type byte The type.
     */
    public void setType(byte type) {
        this.type = type;
    }

    /**
     * Get the url
     * 
     * @return The url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set the url
     * @param url The url.
     */
    public void setUrl(String url) {
        this.url = url;
    }
    
    /**
     * Gets the type from its string representation.
     * 
     * @param type The string representation.
     * @return The type.
     */
    public final static byte getType(String type) {
        // Returns -1 when no name matches; a null argument throws NullPointerException. Matching
        // ignores case, so "TodayTab" gives 2.
        byte index = -1;
        for (byte i = 0; i < CONF_LINK_STRINGS.length; i++) {
            if (type.equalsIgnoreCase(CONF_LINK_STRINGS[i])) {
                index = i;
                break;
            }
        }
        return index;
    }
}
