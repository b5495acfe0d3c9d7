package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/**
 * The failure alerts during updates (UpdateFailureAction to the controller): no network (reason
 * 1), internal error (4), memory full and exit (2). A screen with data stays after the alert, one
 * without steps back. The updates that fail are my team's scheduled refresh (the timer's tick)
 * and a tournament team's news.
 */
public class UpdateFailureTest {
    private final Phone phone;

    public UpdateFailureTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.stop();
    }

    /** A refresh that cannot connect, then one that gets a broken feed: alert, My Team stays. */
    @Test
    public void failedRefreshShowsItsAlertAndMyTeamStays() throws Exception {
        firstRun(phone, NEVER_ASK);
        // The tick's refresh cannot connect.
        phone.network(false);
        phone.tick();
        alert(phone, NO_NETWORK);
        // The stored news still shows after the alert.
        phone.waitForScreen("MainForm").waitFor(RSA_NEWS, "Training in the rain");
        phone.network(true);
        // A truncated feed makes the parse fail, which gives the internal-error alert.
        Files.write(phone.feed.resolve("news/RSA.xml"), "<rss><channel><item>".getBytes("UTF-8"));
        phone.tick();
        alert(phone, INTERNAL);
        phone.waitForScreen("MainForm").waitFor(RSA_NEWS, "Training in the rain");
    }

    /** A tournament team whose feed is broken and that has no stored news: alert, back to the tab. */
    @Test
    public void failedUpdateWithoutDataStepsBack() throws Exception {
        firstRun(phone, NEVER_ASK);
        // firstRun stored only South Africa's news, so Mexico has nothing stored to fall back on.
        Files.write(phone.feed.resolve("news/MEX.xml"), "<rss><channel><item>".getBytes("UTF-8"));
        // One DOWN from South Africa in the tab reaches Mexico.
        phone.key(Phone.RIGHT).waitFor("Group H").key(Phone.DOWN).key(Phone.FIRE);
        alert(phone, INTERNAL);
        phone.waitForScreen("MainForm").waitFor("Group H", "Mexico");
    }

    /** A refresh with no free storage: the memory-full alert, then the application ends. */
    @Test
    public void refreshWithoutStorageShowsMemoryFullAndExits() throws Exception {
        firstRun(phone, NEVER_ASK);
        // With no free space, the refresh fails with memory full.
        removeDriveC(phone);
        phone.tick();
        alert(phone, MEMORY_FULL);
        phone.waitForExit();
    }
}
