/*
 * Searches each feed item's title and description for a term and hands the matching item indexes
 * to a listener; run it on a thread or call run directly.
 */
package com.sonyericsson.fifa.services.viewservices;

import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;

import java.util.Vector;

public class FilterService implements Runnable {

    private Feed feed;
    private String termToSearch;
    private FilterListener listener;

    public FilterService(Feed feed, String termToSearch) {
        this.feed = feed;
        // A null term throws here; trimming and lowercasing once lets every comparison ignore
        // case.
        this.termToSearch = termToSearch.trim().toLowerCase();
    }

    public void setFilterListener(FilterListener listener) {
        // A null listener is ignored, so removeListener is the only way to clear it.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void removeListener() {
        listener = null;
    }

    public void run() {
        performSearch();
    }

    private void performSearch() {
        // Room for every item of the feed plus the -1 terminator.
        int[] feedIndexes = new int[feed != null ? feed.getItems().size() + 1 : 1]; //an array containing index of feedItems that match the search string
        int index = 0;

        if (feed != null && (termToSearch != null && !termToSearch.trim().equals(""))) {
            Vector items = feed.getItems();

            if (items != null) {

                for (int i = 0; i < items.size(); i++) {
                    FeedItem item = (FeedItem) items.elementAt(i);
                    String title = item.getTitle().toLowerCase();
                    String description = item.getDescription().toLowerCase();

                    // Substring match anywhere, e.g. term "cup" matches title "World Cup" after
                    // both are lowercased.
                    if (title.indexOf(termToSearch) != -1 || description.indexOf(termToSearch) != -1) {
                        feedIndexes[index] = i;
                        index++;
                    }
                }
            }
        }
        // With a null feed or empty term the first element is -1; with no listener the result is
        // dropped.
        feedIndexes[index] = -1;
        if (listener != null) {
            listener.filterResult(feedIndexes);
        }
    }
}
