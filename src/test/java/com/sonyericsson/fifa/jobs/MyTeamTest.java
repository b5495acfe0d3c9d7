package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/**
 * The start, the first-run team choice, My Team and its news, an article, more news,
 * changing the team, the Squad row, Back and exit; run on the emulated phone with the feed
 * stand-in. The permission dialog before an update is answered "Yes, this time" wherever it comes.
 */
public class MyTeamTest {
    private static final List<String> SOFTKEYS = Arrays.asList("Back", "Select");
    /** My Team lists this many news rows (the 240x320 layout), then "More news". */
    private static final int ROWS = 5;
    private static final String INTERNAL_ERROR = "Sorry, the content could not be loaded.";

    private final Phone phone;

    public MyTeamTest() throws IOException {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    // ------------------------------------------------------------------------------- the jobs

    @Test
    public void firstStartShowsWelcomeWithTheGroupsFetchedAtStart() throws IOException {
        phone.start();
        assertEquals("WelcomeForm", phone.screen());
        assertEquals(Arrays.asList("Welcome! Choose your team to follow its news and squad.", "Choose team",
                "Back", "Select"), phone.texts());
        // the tournament document fetched at start is stored: the team list needs no download
        phone.waitUntil("the stored groups", () -> stored("TOURNAMENT_TABLE"));
        // With the file gone, the list can only come from the stored groups.
        Files.delete(phone.feed.resolve("tournament.xml"));
        phone.key(Phone.FIRE).waitForScreen("ChangeTeamForm").waitFor("Chile");
        assertEquals(with(GROUPS, SOFTKEYS), phone.texts());
    }

    @Test
    public void chosenTeamOpensItsMyTeamAndIsKeptForTheNextStart() throws IOException {
        teamList(phone, YES);
        assertEquals(with(GROUPS, SOFTKEYS), phone.texts());
        pick(1, "MEX");
        assertMyTeam("MEX");
        phone.stop();
        phone.start();
        answer(phone, YES); // the saved team is updated at once, so the permission is asked first
        assertMyTeam("MEX");
    }

    @Test
    public void myTeamListsTheNewsWithThumbnailsAndShowsStoredNewsAtTheNextStart() throws IOException {
        firstRun(0, "RSA");
        assertMyTeam("RSA");
        for (String name : enclosures("RSA")) {
            BufferedImage image = ImageIO.read(phone.images.resolve("RSA/" + name).toFile());
            BufferedImage thumb = ImageIO.read(phone.images.resolve("RSA/thumb_" + name).toFile());
            // A thumbnail must be smaller than its picture both in width and in height.
            assertTrue(name, thumb.getWidth() < image.getWidth() && thumb.getHeight() < image.getHeight());
        }
        phone.stop();
        // The update now fails, so the news shown next must come from the store.
        Files.move(phone.feed.resolve("news/RSA.xml"), phone.feed.resolve("news/RSA.off"));
        phone.start();
        answer(phone, YES);
        // The alert has to be dismissed before My Team can be checked.
        phone.waitForScreen("DialogForm").key(Phone.FIRE); // the failed update's alert
        assertMyTeam("RSA");
    }

    @Test
    public void newsRowOpensItsArticleAndBackReturnsToMyTeam() throws IOException {
        firstRun(0, "RSA");
        String[] third = items("RSA").get(2);
        phone.keys(Phone.DOWN, 2).key(Phone.FIRE).waitForScreen("ArticleForm");
        assertEquals(Arrays.asList(third[0], third[1], "Back"), phone.texts());
        assertFalse(phone.log(), phone.log().contains("Error to read image"));
        phone.key(Phone.BACK).waitForScreen("MainForm");
        assertMyTeam("RSA");
    }

    @Test
    public void moreListsEveryItemOfTheFeedAndOpensTheirArticles() throws IOException {
        String feed = new String(Files.readAllBytes(phone.feed.resolve("news/RSA.xml")), StandardCharsets.UTF_8);
        Files.write(phone.feed.resolve("news/RSA.xml"), feed.replace("</channel>",
                item("Archive one", "Mon, 14 Jun 2010 10:00:00 GMT") + item("Archive two", "Sun, 13 Jun 2010 10:00:00 GMT")
                        + "</channel>").getBytes(StandardCharsets.UTF_8));
        firstRun(0, "RSA");
        assertMyTeam("RSA");
        phone.keys(Phone.DOWN, ROWS).key(Phone.FIRE).waitForScreen("MyTeamForm");
        List<String> all = new ArrayList<>(Arrays.asList("Group A", "News"));
        for (String[] item : items("RSA")) {
            all.addAll(Arrays.asList(item));
        }
        phone.waitUntil("all 7 items", () -> phone.texts().equals(with(all, SOFTKEYS)));
        // Seven items in the feed's order; six presses down reach the last one added.
        phone.keys(Phone.DOWN, 6).key(Phone.FIRE).waitForScreen("ArticleForm");
        assertEquals(Arrays.asList("Archive two", "Older news.", "Back"), phone.texts());
        phone.key(Phone.BACK).waitForScreen("MyTeamForm");
        phone.key(Phone.BACK).waitForScreen("MainForm");
    }

    @Test
    public void changeTeamFollowsTheNewTeamAndTheSameTeamJustGoesBack() throws IOException {
        firstRun(0, "RSA");
        Set<String> timers = timers();
        // Five news rows, then More news, Squad and Change team: ROWS + 2 reaches Change team.
        phone.keys(Phone.DOWN, ROWS + 2).key(Phone.FIRE).waitForScreen("ChangeTeamForm").waitFor("Chile");
        Files.move(phone.feed.resolve("news/RSA.xml"), phone.feed.resolve("news/RSA.off")); // a reload would fail
        // Picking the same team must not reload: with its feed moved away a reload would fail.
        // Still MainForm after 1.5 s shows none came.
        phone.key(Phone.FIRE).waitForScreen("MainForm"); // South Africa again
        Phone.pause(1500);
        assertEquals("MainForm", phone.screen());
        assertMyTeam("RSA");
        phone.key(Phone.FIRE).waitForScreen("ChangeTeamForm").waitFor("Chile");
        pick(1, "MEX");
        assertMyTeam("MEX");
        // South Africa's 15-minute update timer ends, Mexico's runs
        phone.waitUntil("one update timer replaced by another " + timers, () -> {
            Set<String> now = timers();
            return now.size() == timers.size() && !now.equals(timers);
        });
    }

    @Test
    public void squadRowShowsComingSoonThenMyTeam() throws IOException {
        firstRun(0, "RSA");
        phone.keys(Phone.DOWN, ROWS + 1).key(Phone.FIRE).waitForScreen("DialogForm");
        assertEquals(Arrays.asList("Coming soon.", "OK"), phone.texts());
        phone.key(Phone.FIRE).waitForScreen("MainForm");
        assertMyTeam("RSA");
    }

    @Test
    public void backExitsOnWelcomeAndOnMyTeamWhichDeletesPicturesOfNoStoredNews() throws IOException {
        phone.start().waitForScreen("WelcomeForm").key(Phone.BACK).waitForExit();
        firstRun(0, "RSA"); // nothing was kept: a first run again
        // No stored news refers to this copy, so exit must delete it while the feed's pictures
        // stay.
        Path old = phone.images.resolve("RSA/old.jpg"); // as left by news no longer stored
        Files.copy(phone.images.resolve("RSA/pitch.jpg"), old);
        phone.key(Phone.BACK).waitForExit();
        assertFalse(Files.exists(old));
        for (String name : enclosures("RSA")) {
            assertTrue(name, Files.exists(phone.images.resolve("RSA/" + name)));
            assertTrue(name, Files.exists(phone.images.resolve("RSA/thumb_" + name)));
        }
    }

    // -------------------------------------------------------------------- what the jobs rest on

    @Test
    public void tooLittleStorageAtStartShowsMemoryFullAndExits() throws IOException {
        // MicroEmulator reports the free space of the folder that stands for c:; without it, 0
        Path c = phone.home.resolve(".microemulator/filesystem/c:");
        // Files.delete fails on a folder that is not empty, so the image folder goes first.
        Files.delete(c.resolve("image"));
        Files.delete(c);
        phone.start().waitForScreen("DialogForm");
        assertEquals(Arrays.asList("The phone memory is full. Free some space and start the application again.",
                "OK"), phone.texts());
        phone.key(Phone.FIRE).waitForExit();
    }

    @Test
    public void failedFirstDownloadsShowAnAlertThenWelcomeOrExit() throws IOException {
        // no tournament document: the team list cannot be had, back to Welcome
        Files.move(phone.feed.resolve("tournament.xml"), phone.feed.resolve("tournament.off"));
        phone.start().waitForScreen("WelcomeForm").key(Phone.FIRE);
        answer(phone, YES);
        phone.waitFor(INTERNAL_ERROR).key(Phone.FIRE).waitForScreen("WelcomeForm");
        // it comes back; the chosen team's feed does not parse and nothing is stored: exit
        Files.move(phone.feed.resolve("tournament.off"), phone.feed.resolve("tournament.xml"));
        // A cut-off feed that does not parse, so nothing is stored for the team.
        Files.write(phone.feed.resolve("news/RSA.xml"), "<rss><channel><item><title>".getBytes(StandardCharsets.UTF_8));
        phone.key(Phone.FIRE);
        answer(phone, YES);
        phone.waitFor("Chile").key(Phone.FIRE);
        answer(phone, YES);
        phone.waitFor(INTERNAL_ERROR).key(Phone.FIRE).waitForExit();
    }

    @Test
    public void moreRowAfterFewerNewsThanRowsOpensMoreNews() throws IOException {
        // Mexico's four items are fewer than ROWS, so More news is the fifth row, at items.size()
        // presses down.
        firstRun(1, "MEX"); // Mexico's feed has 4 items
        List<String[]> items = items("MEX");
        assertEquals(4, items.size());
        phone.keys(Phone.DOWN, items.size()).key(Phone.FIRE).waitForScreen("MyTeamForm");
        phone.waitFor(items.get(3)[0]);
    }

    // ------------------------------------------------------------------------------ the steps

    /** First start: Welcome, Choose team, the team in that row of the list, its My Team. */
    private void firstRun(int row, String code) throws IOException {
        teamList(phone, YES);
        pick(row, code);
    }

    /** Selects the team in that row of the list (group A's rows first) and waits for its pictures. */
    private void pick(int row, String code) throws IOException {
        // Waits for every thumbnail, so later checks of the pictures do not race their download.
        Steps.pick(phone, row, YES);
        for (String name : enclosures(code)) {
            Path thumb = phone.images.resolve(code + "/thumb_" + name);
            phone.waitUntil(thumb.toString(), () -> Files.exists(thumb));
        }
    }

    /** Waits until My Team shows the team's group, its first news rows, More and the team rows. */
    private void assertMyTeam(String code) throws IOException {
        List<String> texts = new ArrayList<>(Arrays.asList("Group A", "News"));
        List<String[]> items = items(code);
        // A feed shorter than ROWS lists all its items.
        for (String[] item : items.subList(0, Math.min(ROWS, items.size()))) {
            texts.addAll(Arrays.asList(item));
        }
        texts.addAll(Arrays.asList("More news", "Team", "Squad", "Change team", "About"));
        phone.waitUntil("My Team of " + code + " " + texts, () -> phone.texts().equals(with(texts, SOFTKEYS)));
    }

    /** Title and text of each item of the team's feed as the stand-in serves it. */
    private List<String[]> items(String code) throws IOException {
        List<String[]> items = new ArrayList<>();
        // The title must be followed directly by the description. Without DOTALL, an item spread
        // over more lines inside either tag is not matched.
        Matcher m = Pattern.compile("<item>\\s*<title>(.*?)</title>\\s*<description>(.*?)</description>")
                .matcher(feed(code));
        while (m.find()) {
            items.add(new String[] {m.group(1), m.group(2)});
        }
        return items;
    }

    /** File names of the team's enclosures. */
    private Set<String> enclosures(String code) throws IOException {
        Set<String> names = new HashSet<>();
        // The file name after "/img/" up to the closing quote. The set drops pictures shared by
        // several items.
        Matcher m = Pattern.compile("/img/([^\"]+)\"").matcher(feed(code));
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private String feed(String code) throws IOException {
        Path file = phone.feed.resolve("news/" + code + ".xml");
        // Tests move a feed to ".off" to make updates fail; its items are still read from there.
        return new String(Files.readAllBytes(Files.exists(file) ? file : phone.feed.resolve("news/" + code + ".off")),
                StandardCharsets.UTF_8);
    }

    private static String item(String title, String date) {
        // Every added item has the text "Older news." and the picture fans.jpg.
        return "<item>\n<title>" + title + "</title>\n<description>Older news.</description>\n<pubDate>" + date
                + "</pubDate>\n<enclosure url=\"http://feeds.fanapp.example/img/fans.jpg\" type=\"image/jpeg\"/>\n</item>\n";
    }

    /** The phone's java.util.Timer threads. */
    private Set<String> timers() {
        Set<String> timers = new HashSet<>();
        for (String name : phone.threads()) {
            // java.util.Timer names its threads "Timer-" and a number.
            if (name.startsWith("Timer-")) {
                timers.add(name);
            }
        }
        return timers;
    }

    /** Whether the MIDlet has a record store of that name. */
    private boolean stored(String name) {
        // Each record store is a file NAME.rs under the emulator's home. A failing walk counts as
        // not stored, so waitUntil tries again.
        try (Stream<Path> files = Files.walk(phone.home.resolve(".microemulator"))) {
            return files.anyMatch(f -> f.getFileName().toString().equals(name + ".rs"));
        } catch (IOException e) {
            return false;
        }
    }

    private static List<String> with(List<String> a, List<String> b) {
        List<String> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }
}
