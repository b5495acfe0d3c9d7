package com.sonyericsson.fifa.data.feed;

public interface FeedListener {

    /**
     * These values match the downloader failure codes that Feed translates; 3 is not used.
     */
    public static final byte CONNECTION_FAILURE_REASON = 1;

    public static final byte NO_DISK_SPACE_REASON = 2;

    public static final byte INVALID_URL_REASON = 4;

    /**
     * Invoked when the enclosure is downloaded.
     * 
     * @param index
     *            The index of the new article.
     * @param enclosure
     *            The downloaded enclosure.
     */
    void enclosureDownloaded(final int index, final Enclosure enclosure);

    /**
     * Indicates that a download has failed.
     * 
     * @param index
     *            The index of the new article.
     * @param reason
     *            The reason to fail.
     */
    void enclosureDownloadFailed(int index, byte reason);

}
