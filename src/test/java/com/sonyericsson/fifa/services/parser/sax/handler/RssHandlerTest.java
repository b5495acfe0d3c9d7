package com.sonyericsson.fifa.services.parser.sax.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.utils.SystemProperties;

import java.util.Vector;

import org.junit.Test;

/**
 * A team's news feed parsed the way data/Team.updateLatestNews does it: RssHandler
 * run by SaxParser, limited to 20 items, with the last stored pubDate on updates.
 */
public class RssHandlerTest {

    /**
     * Parses the document like Team.updateLatestNews and gives the parsed feed.
     */
    private static Feed parse(String locator, String lastPubDate) {
        // A new handler for each parse, so no state carries over from an earlier one.
        final RssHandler handler = new RssHandler();
        if (lastPubDate != null) {
            handler.setLastItemPubDate(lastPubDate);
        }
        // Limited to 20 items, as Team.updateLatestNews does.
        handler.setItemsToParse(20);
        assertEquals("finished", BundledDocumentsTest.parse(locator, handler));
        return handler.getParsedFeed();
    }

    private static String titles(Feed feed) {
        Vector items = feed.getItems();
        StringBuffer titles = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            titles.append(((FeedItem) items.elementAt(i)).getTitle()).append('|');
        }
        return titles.toString();
    }

    /**
     * An update takes only the items published after the stored newest pubDate
     * (compared as instants, whatever the zone; an unparseable date keeps its
     * item) and stops at the first item that is not newer.
     */
    @Test
    public void updateTakesOnlyNewerItemsAndStopsAtKnownOne() {
        Feed first = parse("/rss/feed.xml", null);
        assertEquals(3, first.getItems().size());
        // The update below is given this date, the newest of the first parse.
        assertEquals("Wed, 15 Sep 2010 20:00:00 GMT", first.getLastItemPubDate());

        Feed update = parse("/rss/feed-update.xml", first.getLastItemPubDate());
        // "Undated" is kept because its date cannot be parsed. The list ends before the first item
        // that is not newer.
        assertEquals("Coach speaks|Undated|Late news|", titles(update));
    }

    /**
     * A feed item's title and description, written with entities and escaped markup that
     * the parser hands over in pieces, become whole plain text for display.
     */
    @Test
    public void itemTextWithEntitiesIsWholeForDisplay() {
        Vector items = parse("/rss/feed.xml", null).getItems();
        FeedItem item = (FeedItem) items.elementAt(0);
        // The pieces the parser hands over are joined before the entities are decoded.
        assertEquals("Coach's \"final\" squad & staff",
                SystemProperties.unescapeHTML(item.getTitle()));
        assertEquals("Named at 20:00 \u2013 23 players.\nCaf\u00e9 & more",
                SystemProperties.unescapeHTML(item.getDescription()));
        // plain text is left alone, and a missing text stays missing
        String plain = ((FeedItem) items.elementAt(1)).getTitle();
        assertEquals("Training: 2 < 3 & more", SystemProperties.unescapeHTML(plain));
        // A missing text stays null rather than becoming empty.
        assertNull(SystemProperties.unescapeHTML(null));
    }
}
