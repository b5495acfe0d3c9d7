package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/**
 * The scheduled refresh of my team (UpdateTimerTask, every 15 minutes): each tick of the
 * timer (phone.tick runs the team's own timer task, as the Timer does at the end of a period)
 * reads the feed; new items give the ticker row, selecting it shows the refreshed list.
 */
public class ScheduledRefreshTest {
    /**
     * Text of the row a tick adds when it finds new items.
     */
    private static final String TICKER = "New stories: select to read";
    private final Phone phone;

    public ScheduledRefreshTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.stop();
    }

    /**
     * A tick that finds no newer item leaves no ticker; a newer item in the feed gives the ticker,
     * selecting it puts the item at the top of the list, and the next tick leaves it as it is.
     */
    @Test
    public void newItemsShowTheTickerAndSelectingItRefreshesTheList() throws Exception {
        firstRun(phone, NEVER_ASK);
        List<String> before = phone.texts();
        // A tick that finds nothing newer leaves every text as it was, with no ticker row.
        assertEquals(before, tickAndWait());
        addNewestItem("Late winner");
        phone.tick();
        phone.waitFor(TICKER);
        // Two UP presses reach the ticker row above the list.
        phone.keys(Phone.UP, 2).key(Phone.FIRE).waitFor("Late winner");
        List<String> texts = phone.texts();
        assertFalse(texts.contains(TICKER));
        // The new item sits two text rows above RSA_NEWS, which follows the feed order with the
        // new item first.
        assertEquals(texts.indexOf(RSA_NEWS) - 2, texts.indexOf("Late winner"));
        // The next tick finds nothing newer, so the list stays as it is.
        assertEquals(texts, tickAndWait());
    }

    /** The feed gets an item newer than all others at its top. */
    private void addNewestItem(String title) throws Exception {
        Path feed = phone.feed.resolve("news/RSA.xml");
        String xml = new String(Files.readAllBytes(feed), "UTF-8");
        // replaceFirst puts the item before the first existing one. Its pubDate must be later than
        // the stored newest, because an update stops at the first item that is not newer.
        Files.write(feed, xml.replaceFirst("<item>", "<item>\n<title>" + title + "</title>\n"
                + "<description>A header in added time.</description>\n"
                + "<pubDate>Wed, 07 Jul 2010 21:40:00 GMT</pubDate>\n"
                + "<enclosure url=\"http://feeds.fanapp.example/img/press.jpg\" type=\"image/jpeg\"/>\n"
                + "</item>\n<item>").getBytes("UTF-8"));
    }

    /** A tick; the texts once the update it started is over. */
    private List<String> tickAndWait() {
        phone.tick();
        // Wait until the update has had time to show "Updating..."; otherwise the wait below could
        // end before the update begins.
        Phone.pause(1500);
        phone.waitUntil("the update to end", () -> !phone.texts().contains("Updating..."));
        return phone.texts();
    }
}
