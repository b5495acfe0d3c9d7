package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;
import com.sun.net.httpserver.HttpServer;

/**
 * The Tournament tab (groups A-H from the tournament document, kept in RecordStore
 * TOURNAMENT_TABLE), a team's news opened from it, and switching tabs; the same groups in Change
 * team's list when they arrive late; run on the emulated phone.
 */
public class TournamentTest {

    private final Phone phone;

    public TournamentTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void tournamentTabShowsTheGroupsWithTheirTeams() throws Exception {
        myTeam(NEVER_ASK);
        // RIGHT opens the Tournament tab. "Group H" is the last header, so the list is complete.
        phone.key(Phone.RIGHT).waitFor("Group H");
        assertEquals("MainForm", phone.screen());
        // Compared through groups(), because storage does not keep the order of teams within a
        // group.
        assertEquals(groups(GROUPS), groups(phone.texts()));
    }

    @Test
    public void teamFromTheTournamentShowsItsNewsAndBackReturnsToTheTab() throws Exception {
        myTeam(NEVER_ASK);
        phone.key(Phone.RIGHT).waitFor("Group H");
        phone.keys(Phone.DOWN, 6).key(Phone.FIRE); // Group B, third team: Korea Republic
        phone.waitForScreen("TeamForm").waitFor("Knee scan is clear", "Korea Republic settle into camp",
                "More news", "Group B", "Squad");
        // Four thumbnails, one for each of Korea's news rows.
        phone.waitUntil("Korea's thumbnails", () -> thumbnails("KOR") == 4);
        phone.keys(Phone.DOWN, 4).key(Phone.FIRE); // "More news" after Korea's 4 news rows
        phone.waitForScreen("MyTeamForm").waitFor("Knee scan is clear");
        // The first Back goes from the full news to the team, the second to the tab.
        phone.key(Phone.BACK).waitForScreen("TeamForm").key(Phone.BACK).waitForScreen("MainForm");
        assertEquals(groups(GROUPS), groups(phone.texts()));
    }

    @Test
    public void withoutPermissionATeamShowsItsStoredNewsElseTheTabStays() throws Exception {
        // With YES, every team opened asks again.
        myTeam(YES);
        phone.key(Phone.RIGHT).waitFor("Group H");
        phone.keys(Phone.DOWN, 6).key(Phone.FIRE); // Korea Republic, downloaded and stored
        answer(phone, YES);
        phone.waitForScreen("TeamForm").waitFor("Knee scan is clear");
        phone.key(Phone.BACK).waitForScreen("MainForm");

        phone.key(Phone.UP).key(Phone.FIRE); // Nigeria: nothing stored, the tab stays
        answer(phone, NO);
        phone.waitForScreen("MainForm");
        assertEquals(groups(GROUPS), groups(phone.texts()));

        phone.key(Phone.DOWN).key(Phone.FIRE); // Korea again, now read back from storage
        answer(phone, NO);
        phone.waitForScreen("TeamForm").waitFor("Knee scan is clear", "More news", "Group B", "Squad");
    }

    @Test
    public void tabsCycleBothWaysAndBackOnATabExits() throws Exception {
        myTeam(NEVER_ASK);
        // RIGHT goes Tournament, then the tab with Videos, then wraps to My Team; LEFT goes the
        // same way back.
        phone.key(Phone.RIGHT).waitFor("Group A", "Chile");
        phone.key(Phone.RIGHT).waitFor("Videos", "Links", "Games");
        phone.key(Phone.RIGHT).waitFor("More news", "Change team");
        phone.key(Phone.LEFT).waitFor("Videos", "Links", "Games");
        phone.key(Phone.LEFT).waitFor("Group A", "Chile");
        phone.key(Phone.FIRE).waitForScreen("TeamForm").waitFor("Group A"); // the tab shown takes the key
        phone.key(Phone.BACK).waitForScreen("MainForm");
        phone.key(Phone.LEFT).waitFor("More news", "Change team");
        // Back on a tab ends the application.
        phone.key(Phone.BACK).waitForExit();
    }

    @Test
    public void failedDownloadShowsStoredGroupsElseTheInternalErrorAlert() throws Exception {
        myTeam(NEVER_ASK);
        phone.key(Phone.RIGHT).waitFor("Group H");
        // The phone is stopped before the feed changes, so the next start reads the changed
        // document.
        phone.stop();

        // The document cannot be read: the groups stored by the first run are shown.
        Files.write(phone.feed.resolve("tournament.xml"), "<TOURNAMENT><item".getBytes("UTF-8"));
        phone.start();
        myTeamShown(phone, NEVER_ASK);
        phone.key(Phone.RIGHT).waitFor("Group H");
        assertEquals(groups(GROUPS), groups(phone.texts()));
        phone.stop();

        // Nor any stored groups: the internal-error alert, then Back from the tab, which exits.
        Files.delete(phone.feed.resolve("tournament.xml"));
        // Removing the RecordStore's file leaves no stored groups to fall back on.
        Files.delete(phone.home.resolve(".microemulator/suite-null/TOURNAMENT_TABLE.rs"));
        phone.start();
        myTeamShown(phone, NEVER_ASK);
        phone.key(Phone.RIGHT).waitForScreen("DialogForm").waitFor("Sorry, the content could not be loaded.");
        phone.key(Phone.FIRE).waitForExit();
    }

    @Test
    public void groupsArrivingWhileTheTabAndTheTeamListAreOpenAreListedOnce() throws Exception {
        myTeam(NEVER_ASK);
        phone.stop();
        // The document now differs from the stored groups: Mexico and Greece change places.
        Path document = phone.feed.resolve("tournament.xml");
        // The codes are swapped through the placeholder "X". Replacing directly would turn both
        // MEX and GRE into the same code.
        Files.write(document, new String(Files.readAllBytes(document), "UTF-8").replace("\"MEX\"", "\"X\"")
                .replace("\"GRE\"", "\"MEX\"").replace("\"X\"", "\"GRE\"").getBytes("UTF-8"));
        List<String> swapped = new ArrayList<>(GROUPS);
        // The expected list mirrors the swap in the document.
        Collections.swap(swapped, swapped.indexOf("Mexico"), swapped.indexOf("Greece"));
        // With stored groups, listed at once and then replaced by the downloaded ones.
        listsWhileTheDocumentIsHeld(swapped);
        phone.stop();
        // With none stored, listed when the document arrives.
        Files.delete(phone.home.resolve(".microemulator/suite-null/TOURNAMENT_TABLE.rs"));
        listsWhileTheDocumentIsHeld(swapped);
    }

    /**
     * A slow network: the tab, then Change team's list are opened while the tournament document is
     * held back, then it comes; both list the groups once.
     */
    private void listsWhileTheDocumentIsHeld(List<String> expected) throws Exception {
        // go releases the held tournament response; sent counts down once it has been written.
        CountDownLatch go = new CountDownLatch(1), sent = new CountDownLatch(1);
        // Port 0 takes any free port, bound on the loopback address only.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A thread pool lets the other requests be served while the tournament request waits. The
        // default executor runs every exchange on one thread, so the waiting request would block
        // them all.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = phone.feed.resolve(path.substring(1));
            try {
                // Only the tournament document waits, up to 30 s. Every other path waits 0 s and
                // is served at once.
                go.await(path.equals("/tournament.xml") ? 30 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // If interrupted, the handler returns without sending anything.
                return;
            }
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A missing file gives 404, and -1 means no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
            // Counted after close, so the whole body has been sent.
            if (path.equals("/tournament.xml")) {
                sent.countDown();
            }
        });
        slow.start();
        try {
            // The phone's HTTP goes through this server as its proxy. The request path is resolved
            // against the feed directory.
            phone.start("http.proxyPort=" + slow.getAddress().getPort());
            myTeamShown(phone, NEVER_ASK);
            phone.key(Phone.RIGHT).waitFor("Group H");
            // Wait until My Team's update is over, so that only the tournament request is still
            // pending.
            phone.key(Phone.LEFT).waitUntil("My Team, its update over",
                    () -> phone.texts().contains("Change team") && !phone.texts().contains("Updating..."));
            phone.keys(Phone.DOWN, 6).key(Phone.FIRE).waitForScreen("ChangeTeamForm"); // Change team
            go.countDown();
            assertTrue(sent.await(30, TimeUnit.SECONDS));
            // Let the lists redraw after the document arrives; a group listed twice would show by
            // then.
            Phone.pause(1000);
            assertEquals(groups(expected), groups(phone.texts()));
            // The tab must also list each group once.
            phone.key(Phone.BACK).waitForScreen("MainForm").key(Phone.RIGHT).waitFor("Group H");
            assertEquals(groups(expected), groups(phone.texts()));
        } finally {
            // Stop at once, without waiting for open exchanges.
            slow.stop(0);
        }
    }

    /** First run: Welcome, Choose team, Mexico, the permission dialog answered; My Team shows. */
    private void myTeam(int answer) throws Exception {
        pick(teamList(phone, answer), 1, answer);
    }

    /** Each group header with its team names, sorted (the order within a group is not kept in storage). */
    private static Map<String, List<String>> groups(List<String> texts) {
        // TreeMap sorts the headers, so the order in which they appear does not matter.
        Map<String, List<String>> groups = new TreeMap<>();
        List<String> teams = null;
        for (String text : texts) {
            if (text.startsWith("Group ")) {
                groups.put(text, teams = new ArrayList<>());
            } else if (teams != null && !text.equals("Back") && !text.equals("Select")) {
                teams.add(text);
            }
        }
        groups.values().forEach(Collections::sort);
        return groups;
    }

    private long thumbnails(String team) {
        try (Stream<Path> files = Files.list(phone.images.resolve(team))) {
            return files.filter(p -> p.getFileName().toString().startsWith("thumb_")).count();
        } catch (IOException e) {
            // A team folder not yet created counts as zero thumbnails, so the wait keeps polling.
            return 0;
        }
    }
}
