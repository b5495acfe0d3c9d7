/*
 * Exposes the parsed Feed, lets callers cap the item count, and lets them supply dates remembered
 * from an earlier parse.
 */
package com.sonyericsson.fifa.services.parser.sax.contentprovider;

import com.sonyericsson.fifa.data.feed.Feed;

public interface FeedContentProvider {
    public Feed getParsedFeed();

    public void setItemsToParse(int number);

    public void setLastBuildDate(String lastBuildDate);

    public String getLastBuildDate();

    public void setLastItemPubDate(String lastItemPubDate);

    public String getLastItemPubDate();
}
