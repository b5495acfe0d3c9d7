package com.sonyericsson.fifa.data.feed;

/**
 * Abstract an enclosure.
 * 
 */
public class Enclosure {

    /**
     * Remote location of the media; only the two-argument constructor and setUrl set it.
     */
    private String url;

    /**
     * Local file path; stays null until the download finishes or it is loaded from storage, and
     * Feed skips downloading when it is set.
     */
    private String path;

    /**
     * Set only after a thumbnail has been resized successfully, so it can be null while path is
     * set.
     */
    private String thumbPath;

    private String mimeType;

    public Enclosure() {
        // Do nothing.
    }

    public Enclosure(final String pUrl, final String pType) {
        this.url = pUrl;
        this.mimeType = pType;
    }

    /**
     * @return Returns the url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param pUrl
     *            The url to set.
     */
    public void setUrl(final String pUrl) {
        this.url = pUrl;
    }

    /**
     * @param pPath
     *            The path to set.
     */
    public void setPath(final String pPath) {
        this.path = pPath;
    }

    /**
     * @return Returns the path of the media on file system.
     */
    public String getPath() {
        return path;
    }

    /**
     * @return Returns the type.
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * @param pType
     *            The type to set.
     */
    public void setMimeType(final String pType) {
        this.mimeType = pType;
    }

    public String toString() {
        return new StringBuffer("<enclosure url> ").append(url).append(
                ", <enclosure path> ").append(path).append(
                ", <enclosure mimetype> ").append(mimeType).toString();
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(final String thumbPath) {
        this.thumbPath = thumbPath;
    }

}
