/*
 * Keeps one team's feed items in a record store named from the team code plus a suffix, one record
 * per item. Saving stamps each item with this team code and then replaces every stored record;
 * retrieving rebuilds a Feed in stored record order.
 */
package com.sonyericsson.fifa.datastore;

import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;

import java.util.Vector;

public class FeedDB extends FifaDB {
    private static final String SUFIX_STORE_NAME = "_NEWS";
    private String storeName;
    private String teamCode;

    protected String getDBName() {
        return this.storeName;
    }

    public FeedDB(final String teamCode) {
        this.teamCode = teamCode;
        // String.valueOf turns a null team code into the text "null", so the store name is never
        // null.
        storeName = new StringBuffer(String.valueOf(teamCode)).append(SUFIX_STORE_NAME)
                .toString();
    }

    public boolean saveFeed(final Feed feed) {
        boolean retValue = false;
        // A null feed stores nothing and returns false; otherwise true is returned whatever
        // saveAll reports.
        if (feed != null) {
            retValue = true;

            Vector feeds = feed.getItems();

            for (int i = 0; i < feeds.size(); i++) {
                FeedItem item = ((FeedItem) feeds.elementAt(i));
                item.setTeamCode(this.teamCode);
            }

            saveAll(feeds);
        }
        return retValue;
    }

    public Feed retrieveFeed() {
        Feed feed = new Feed();

        Vector records = retrieveAll();

        for (int i = 0; i < records.size(); i++) {
            byte[] data = (byte[]) records.elementAt(i);
            FeedItem item = new FeedItem();
            item.loadFromByteArray(data);
            feed.addItem(item);

        }
        return feed;
    }

    public boolean deleteAllRecords() {
        return deleteAll();
    }

}
