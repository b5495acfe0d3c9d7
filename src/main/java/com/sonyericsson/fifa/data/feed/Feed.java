/*
 * Keeps a feed's parsed items, its time-to-live and the publication date of its last item, and
 * fetches the media attached to those items in the background. downloadEnclosures walks the first
 * items in order and, for each enclosure that has a URL but no local path yet, builds an HTTP
 * downloader and hands it to the model's enclosure task queue. When a download finishes, an
 * anonymous callback stores the file path, tries to make a thumbnail, and then notifies every
 * registered FeedListener with the item's position. Download failures reach the same listeners as
 * FeedListener reason codes.
 */
package com.sonyericsson.fifa.data.feed;

import com.sonyericsson.fifa.model.AbstractModel;
import com.sonyericsson.fifa.services.downloader.Downloader;
import com.sonyericsson.fifa.services.downloader.DownloaderListener;
import com.sonyericsson.fifa.services.downloader.http.HttpDownloader;
import com.sonyericsson.fifa.utils.Configuration;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.media.MediaException;

/**
 * Representation of a feed on XML format.
 * 
 */
public class Feed {

    /**
     * Holds FeedItem objects in the order they were added; an item's position here is the index
     * passed to listeners.
     */
    private final Vector items = new Vector();

    private int timeToLive;

    private String lastItemPubDate;

    /**
     * Registered FeedListener objects, kept free of nulls and duplicates by addFeedListener.
     */
    private final Vector listeners = new Vector();

    public Vector getItems() {
        return items;
    }

    public void addItem(FeedItem pItem) {
        getItems().addElement(pItem);
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(final int ptimeToLive) {
        timeToLive = ptimeToLive;
    }

    public String toString() {
        String feed = "";
        feed = new StringBuffer(feed).append("<Feed> TimeToLive: ").append(
                timeToLive).append("\n").toString();

        if (items != null) {
            final int size = items.size();
            feed = new StringBuffer(feed).append("<Feed> Nuber of items: ")
                    .append(size).append("\n").toString();
            for (int i = 0; i < size; i++) {
                // Elements that are not FeedItem instances are skipped but still use up an index
                // number.
                if (items.elementAt(i) instanceof FeedItem) {
                    // iterate through each item
                    final FeedItem item = (FeedItem) items.elementAt(i);

                    if (item != null) {
                        feed = new StringBuffer(feed).append("<FeedItem ")
                                .append(i).append(" > ").append(item.toString())
                                .append("\n").toString();
                    }
                }
            }
        } else {
            feed = new StringBuffer(feed).append("<Feed> Nuber of items: 0\n")
                    .toString();
        }

        return feed;
    }

    /**
     * numberOfItems is clamped to the item count.
     */
    public void downloadEnclosures(final String teamCode,
            final int numberOfItems) {

        // An empty feed queues no downloads and fires no events.
        if (items == null || items.isEmpty()) {
            return;
        }

        // For example, asking for 5 items from a 3-item feed downloads 3; zero or a negative count
        // downloads none.
        final int size = Math.min(numberOfItems, items.size());

        for (int i = 0; i < size; i++) {

            // Every element in range must be a FeedItem, otherwise this cast throws
            // ClassCastException.
            final FeedItem item = (FeedItem) items.elementAt(i);

            if (item != null) {
                downloadEnclosure(i, item.getEnclosure(), teamCode);
            }
        }
    }

    /**
     * Skips enclosures that already have a path, such as items reloaded from storage, so a file is
     * fetched at most once per Enclosure object.
     */
    private void downloadEnclosure(final int index,
            final Enclosure enclosure, final String teamCode) {
        if (enclosure != null && enclosure.getUrl() != null
                && enclosure.getPath() == null) {

            // The target file path is derived from the enclosure URL and the team code, the same
            // way FeedItem.toByteArray derives the path it stores.
            final Downloader downloader = new HttpDownloader(enclosure.getUrl(),
                    Configuration
                            .getFilePathForDownload(enclosure.getUrl(),
                                    teamCode));

            // The callback captures the final index and enclosure, so each download reports back
            // for its own item.
            final DownloaderListener listener = new DownloaderListener() {
                public void downloadFailed(byte reason) {
                    // The downloader's codes are mapped one-to-one onto the FeedListener reasons
                    // of the same names; any other code is logged and reported as an invalid URL.
                    switch (reason) {
                        case DownloaderListener.CONNECTION_FAILURE_REASON:
                            fireEnclosureDownloadFailed(index, FeedListener.CONNECTION_FAILURE_REASON);
                            break;
                        case DownloaderListener.NO_DISK_SPACE_REASON:
                            fireEnclosureDownloadFailed(index, FeedListener.NO_DISK_SPACE_REASON);
                            break;
                        case DownloaderListener.INVALID_URL_REASON:
                            fireEnclosureDownloadFailed(index, FeedListener.INVALID_URL_REASON);
                            break;
                        default:
                            Logger.logError(Feed.class,
                                    "downloadEnclosure failed.");
                            Logger
                                    .logError(
                                            this.getClass(),
                                            new StringBuffer(
                                                    "downloader failed, unexpected reason: ")
                                                    .append(reason).toString());
                            // Note: as this option shall not happen, an will use
                            // it of invalid url.
                            fireEnclosureDownloadFailed(index, FeedListener.INVALID_URL_REASON);
                            break;
                    }
                }

                public void downloadFinished(String filePath) {
                    // The path is set before the thumbnail step, so the enclosure points at the
                    // file even if resizing fails.
                    enclosure.setPath(filePath);

                    try {
                        final String thumbPath = Configuration
                                .getFilePathForThumbnail(filePath);
                        // The thumbnail is sized from the screen dimension attributes; its path is
                        // recorded only if resizing does not throw.
                        IOUtility
                                .resizeImage(
                                        filePath,
                                        thumbPath,
                                        VerifyScreenDimension
                                                .getAttributesInstance()
                                                .getThumbnailWidth(),
                                        VerifyScreenDimension
                                                .getAttributesInstance()
                                                .getThumbnailHeight());
                        enclosure.setThumbPath(thumbPath);
                    }
                    catch (IOException e) {
                        Logger.logError(this.getClass(),
                                new StringBuffer("IOExcetion to resize image: ")
                                        .append(e.getMessage()).toString());
                    }
                    catch (MediaException e) {
                        Logger.logError(
                                this.getClass(),
                                new StringBuffer(
                                        "MediaException to resize image: ")
                                        .append(e.getMessage()).toString());
                    }

                    // Listeners are notified whether or not the thumbnail was made.
                    fireEnclosureDownloaded(index, enclosure);
                }

                public void downloadProgress(final int total, final int parcial) {
                    // Progress is not reported.
                }
            };
            // The listener is attached before the task is queued, so it is in place when the
            // download runs.
            downloader.addDownloaderListener(listener);
            AbstractModel.addDownloadEnclosureTask(downloader);
        }
    }

    public void addFeedListener(FeedListener listener) {
        // A null listener or one already registered is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }
    
    public void removeFeedListener(FeedListener listener) {
        listeners.removeElement(listener);
    }

    private void fireEnclosureDownloaded(int index, Enclosure enclosure) {
        // Listeners run one after another on the thread that delivers the download callback.
        for (int i = 0; i < listeners.size(); i++) {
            FeedListener listener = (FeedListener) listeners.elementAt(i);
            listener.enclosureDownloaded(index, enclosure);
        }
    }
    
    private void fireEnclosureDownloadFailed(int index, byte reason) {
        for (int i = 0; i < listeners.size(); i++) {
            FeedListener listener = (FeedListener) listeners.elementAt(i);
            listener.enclosureDownloadFailed(index, reason);
        }
    }

    public String getLastItemPubDate() {
        return lastItemPubDate;
    }

    public void setLastItemPubDate(String lastItemPubDate) {
        this.lastItemPubDate = lastItemPubDate;
    }
}
