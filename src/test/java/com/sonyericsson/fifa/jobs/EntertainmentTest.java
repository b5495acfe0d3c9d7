package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/**
 * The Entertainment tab (the bundled videos, links and games that the content check
 * keeps), watching a video in the full-screen player (closed when left), opening a link (PlayNow
 * by network country) and starting a game; run on the emulated phone.
 */
public class EntertainmentTest {
    /** What MicroEmulator prints when the MIDlet asks the phone to open a URL. */
    private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
    /** The left softkey: the player ignores it, but shows its panel. */
    private static final int IGNORED_KEY = -6;

    /**
     * In the order the tab shows them; the tests compare whole lists.
     */
    private static final List<String> VIDEOS_AND_LINKS = Arrays.asList(
            "Videos", "Goal of the day", "0:30",
            "Links", "Fan zone", "News and photos from the fans", "Stadium guide", "The venues of the tournament",
            "PlayNow", "More games and apps",
            "Games", "Panini WC album", "Collect the team stickers");

    private final Phone phone;

    public EntertainmentTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void tabShowsTheVideosLinksAndGamesOnThePhone() throws Exception {
        entertainment();
        List<String> all = new ArrayList<>(VIDEOS_AND_LINKS);
        all.addAll(Arrays.asList("Penalty Shootout", "Score from the spot", "Back", "Select"));
        assertEquals(all, phone.texts());
    }

    @Test
    public void videoPlaysFullScreenPausesSeeksStopsAndGoesBack() throws Exception {
        entertainment();
        phone.key(Phone.FIRE); // Goal of the day
        phone.waitUntil("the player", () -> phone.displayable().contains("durationTimeStr=00:30"));
        assertEquals(Arrays.asList("VideoPlayerGui", "title=clip1.3gp"), phone.displayable().subList(0, 2));
        int start = elapsed();
        Phone.pause(1500);
        // Times show in whole seconds; 1.5 s is enough for at least one step.
        assertTrue("plays", elapsed() > start);

        phone.key(Phone.FIRE);
        int paused = elapsed();
        Phone.pause(1500);
        assertEquals("-5 pauses", paused, elapsed());

        phone.key(Phone.FIRE).keys(Phone.DOWN, 6);
        int ahead = elapsed();
        // Six Down presses must gain at least 7 seconds over the paused time; the step per press
        // is not checked.
        assertTrue("-5 plays, -2 seeks forward: " + paused + " -> " + ahead, ahead >= paused + 7);
        phone.keys(Phone.UP, 6);
        // Six Up presses must go back at least 4 seconds.
        assertTrue("-1 seeks back", elapsed() <= ahead - 4);

        phone.pauseApp();
        phone.resumeApp();
        // Read after resume: startApp must not restart the video.
        int stopped = elapsed();
        Phone.pause(1500);
        assertEquals("pausing the MIDlet stops the video", stopped, elapsed());

        phone.key(Phone.BACK).waitUntil("the tab", () -> !phone.displayable().get(0).equals("VideoPlayerGui"));
        assertEquals("MainForm", phone.screen());
        assertTrue(phone.texts().containsAll(VIDEOS_AND_LINKS));
        // the player is closed with its view: its event thread (the stand-in's) ends
        phone.waitUntil("the player closed", () -> !phone.threads().contains("ClipPlayer events"));
    }

    @Test
    public void linkRowsHandTheirUrlToThePhoneAndPlayNowThatOfTheNetworkCountry() throws Exception {
        entertainment();
        phone.key(Phone.DOWN).key(Phone.FIRE); // Fan zone
        // The trailing newline makes the match end with the URL, so a longer URL with the same
        // start does not match.
        phone.waitForLog(REQUEST + "http://feeds.fanapp.example/links/fanzone.html\n");
        phone.keys(Phone.DOWN, 2).key(Phone.FIRE); // PlayNow, on a Swedish network (MCC 240)
        phone.waitForLog(REQUEST + "http://m.appstore.example\n");
        assertEquals("MainForm", phone.screen());
    }

    @Test
    public void paniniIsComingSoonAndTheListedGameStarts() throws Exception {
        entertainment();
        phone.keys(Phone.DOWN, 4).key(Phone.FIRE); // Panini WC album
        phone.waitForScreen("DialogForm").waitFor("Coming soon.");
        phone.key(Phone.FIRE).waitForScreen("MainForm");
        phone.key(Phone.DOWN).key(Phone.FIRE); // Penalty Shootout
        phone.waitForLog("AMS: starting suite Penalty Shootout\n");
        assertEquals("MainForm", phone.screen());
    }

    @Test
    public void gameTheManagerDoesNotListIsLeftOutAndPlayNowOutsideTheTableGetsTheGenericPage() throws Exception {
        // Clearing the suites property leaves the game out of the tab.
        entertainment("com.sonyericsson.ams.suites", "", "com.sonyericsson.net.cmcc", "310");
        List<String> all = new ArrayList<>(VIDEOS_AND_LINKS);
        all.addAll(Arrays.asList("Back", "Select"));
        assertEquals(all, phone.texts());
        phone.keys(Phone.DOWN, 3).key(Phone.FIRE); // PlayNow, on a US network (MCC 310)
        phone.waitForLog(REQUEST + "http://wap.vendor.example/fun/download.do?cmd=owp&appl=home\n");
    }

    @Test
    public void playNowOnAPhoneThatGivesNoNetworkCountryGetsTheGenericPage() throws Exception {
        entertainment("com.sonyericsson.net.cmcc", "");
        phone.keys(Phone.DOWN, 3).key(Phone.FIRE); // PlayNow
        phone.waitForLog(REQUEST + "http://wap.vendor.example/fun/download.do?cmd=owp&appl=home\n");
    }

    /**
     * Welcome -> Choose team -> South Africa, "Yes, do not ask again" to the permission dialog
     * (it comes first while the prefetched groups are still being parsed), then left from my
     * team's tab to Entertainment. Phone properties (name, value pairs) change before that.
     */
    private void entertainment(String... properties) throws Exception {
        pick(teamList(phone, NEVER_ASK), 0, NEVER_ASK);
        // Name, value pairs. An odd count leaves a name without a value and throws.
        for (int i = 0; i < properties.length; i += 2) {
            phone.property(properties[i], properties[i + 1]);
        }
        // Waiting for the first row means the tab is drawn before any key reaches it.
        phone.key(Phone.LEFT).waitFor("Goal of the day");
    }

    /**
     * The elapsed time the player shows, in seconds (a key that it ignores brings up its panel,
     * which repaints the times).
     */
    private int elapsed() {
        // Read only after this key, so the times shown are current.
        phone.key(IGNORED_KEY);
        for (String field : phone.displayable()) {
            if (field.startsWith("currentTimeStr=")) {
                // The field reads "currentTimeStr=MM:SS". The prefix is 15 characters, minutes are
                // characters 15 and 16, seconds follow the colon. "currentTimeStr=01:05" gives 60
                // + 5 = 65.
                return Integer.parseInt(field.substring(15, 17)) * 60 + Integer.parseInt(field.substring(18));
            }
        }
        throw new AssertionError("no player: " + phone.displayable());
    }
}
