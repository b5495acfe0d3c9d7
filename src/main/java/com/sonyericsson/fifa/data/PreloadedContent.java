package com.sonyericsson.fifa.data;

/**
 * Object to represent one item of the preloaded content (preloadedContent.xml)
 * shown in the entertainment tab.
 * <p>
 * The meaning of the link depends on the type: the suite name of a game, the
 * file of a video, the URL of a link or the file of a picture.
 * </p>
 */
public class PreloadedContent {

    private String title;

    private String subtitle;

    /**
     * Read according to type: a game suite name, a video or picture file name, or a URL, so it is
     * not always a URL.
     */
    private String link;

    /**
     * The path of the icon image.
     */
    private String icon;

    /**
     * 0 game, 1 video, 2 link, 3 picture; -1 until set.
     */
    private byte type = -1;

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @param subtitle the subtitle to set
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @return the link
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link the link to set
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @return the path of the icon image
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @param icon the path of the icon image
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return the type: 0 game, 1 video, 2 link, 3 picture
     */
    public byte getType() {
        // Returns -1 when setType was never called, so code choosing by type must handle a value
        // outside 0 to 3.
        return type;
    }

    /**
     * @param type the type: 0 game, 1 video, 2 link, 3 picture
     */
    public void setType(byte type) {
        // Any byte is stored as given; nothing checks it against the four known types.
        this.type = type;
    }
}
