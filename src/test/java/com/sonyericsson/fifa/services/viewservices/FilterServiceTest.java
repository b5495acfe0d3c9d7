package com.sonyericsson.fifa.services.viewservices;

import static org.junit.Assert.assertEquals;

import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;

import org.junit.Test;

/**
 * The search of a team's news for a player's name, as Squad runs it.
 */
public class FilterServiceTest {

    private int[] result;

    /** Every matching item is listed, however many match, and the list ends with -1. */
    @Test
    public void everyMatchIsListedHoweverManyMatch() {
        Feed feed = new Feed();
        for (int i = 0; i < 60; i++) {
            FeedItem item = new FeedItem();
            item.setTitle(i % 10 == 9 ? "Training" : "Goal number " + i);
            item.setDescription("Scored by Diego Forlan.");
            feed.addItem(item);
        }
        // The query is padded and upper case while the titles say "Goal", so the test expects
        // matching to ignore surrounding spaces and case.
        FilterService service = new FilterService(feed, " GOAL ");
        service.setFilterListener(new FilterListener() {
            public void filterResult(int[] feedIndexes) {
                result = feedIndexes;
            }
        });
        service.run();
        for (int i = 0, match = 0; i < 60; i++) {
            if (i % 10 != 9) {
                assertEquals(i, result[match++]);
            }
        }
        // Six of the 60 titles are "Training", so 54 items match and the end marker sits at index
        // 54.
        assertEquals(-1, result[54]);
    }
}
