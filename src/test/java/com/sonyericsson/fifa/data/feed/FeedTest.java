package com.sonyericsson.fifa.data.feed;

import org.junit.Test;

/**
 * A team's feed fetching the pictures of its items, as Team asks it to after an update.
 */
public class FeedTest {

    /**
     * Asked for more items than the feed holds, it goes through the items it has and returns
     * (their pictures are on the phone already, so none is fetched).
     */
    @Test
    public void morePicturesAskedForThanItemsTakesTheItemsThereAre() {
        Feed feed = new Feed();
        for (int i = 0; i < 2; i++) {
            FeedItem item = new FeedItem();
            Enclosure enclosure = new Enclosure("http://feeds.fanapp.example/img/press.jpg", "image/jpeg");
            enclosure.setPath("file:///c:/image/RSA/press.jpg");
            item.setEnclosure(enclosure);
            feed.addItem(item);
        }
        // Twenty are asked for and two items exist. The test passes only if the call returns
        // without throwing.
        feed.downloadEnclosures("RSA", 20);
    }
}
