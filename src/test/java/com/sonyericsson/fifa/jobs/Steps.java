package com.sonyericsson.fifa.jobs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import com.sonyericsson.fifa.Phone;

/**
 * A user's steps shared by the job tests: the way to My Team through the permission dialog, a team
 * change, the dialogs' answers, the phone's states the checks before updates read, and the team
 * list that the feed stand-in's tournament document gives.
 */
final class Steps {
    /** Rows of the permission dialog. */
    static final int NEVER_ASK = 0, YES = 1, NO = 2;
    /** An item only South Africa's feed has, and one only Mexico's has (the feed stand-in's data). */
    static final String RSA_NEWS = "Tactics talk", MEX_NEWS = "Mexico settle into camp";
    /**
     * Texts matched in alerts and in the log. UPGRADE is the end of the log line for the upgrade
     * request.
     */
    static final String ROAMING = "You are roaming", FLIGHT = "Flight mode is on",
            NO_NETWORK = "Connection failed", MEMORY_FULL = "The phone memory is full",
            INTERNAL = "Sorry, the content could not be loaded", UPGRADE = "following URL: "
                    + "http://feeds.fanapp.example/update/fanapp.jad";

    /** The tournament document as the team lists show it: group headers and team names. */
    static final List<String> GROUPS = Arrays.asList(
            "Group A", "South Africa", "Mexico", "Uruguay", "France",
            "Group B", "Argentina", "Nigeria", "Korea Republic", "Greece",
            "Group C", "England", "USA", "Algeria", "Slovenia",
            "Group D", "Germany", "Australia", "Serbia", "Ghana",
            "Group E", "Netherlands", "Denmark", "Japan", "Cameroon",
            "Group F", "Italy", "Paraguay", "New Zealand", "Slovakia",
            "Group G", "Brazil", "Korea DPR", "Ivory Coast", "Portugal",
            "Group H", "Spain", "Switzerland", "Honduras", "Chile");

    /**
     * This class is never instantiated.
     */
    private Steps() {
    }

    /**
     * First start: Welcome, Choose team, South Africa, the permission dialog answered (never ask
     * or yes), and My Team with its news and their pictures downloaded.
     */
    static Phone firstRun(Phone phone, int answer) throws IOException {
        // Row 0 is South Africa, the first team of group A.
        pick(teamList(phone, answer), 0, answer).waitFor(RSA_NEWS);
        // Later steps start only after every picture has downloaded, so they do not race the
        // downloads.
        waitForPictures(phone, "RSA");
        return phone;
    }

    /**
     * First start up to the team list: Welcome, Choose team, and the permission dialog answered if
     * it comes first (the tournament was not parsed yet: the code asks before fetching it).
     */
    static Phone teamList(Phone phone, int answer) throws IOException {
        phone.start().waitForScreen("WelcomeForm").key(Phone.FIRE);
        // Either screen can come first, depending on whether the tournament was already fetched.
        phone.waitUntil("the team list or the permission dialog",
                () -> Arrays.asList("ChangeTeamForm", "AuthorizationForm").contains(phone.screen()));
        if ("AuthorizationForm".equals(phone.screen())) {
            answer(phone, answer);
        }
        // Chile is the last team in GROUPS, so its text means the whole list is built.
        return phone.waitForScreen("ChangeTeamForm").waitFor("Chile");
    }

    /** The team in that row of the team list (group A's rows first), then its My Team. */
    static Phone pick(Phone phone, int row, int answer) {
        // Row 0 is South Africa and row 1 is Mexico, so the group headers take no key presses.
        phone.keys(Phone.DOWN, row).key(Phone.FIRE);
        return myTeamShown(phone, answer);
    }

    /**
     * My Team shows after the permission dialog is answered; "do not ask again" may have been
     * given already, and then the dialog does not come.
     */
    static Phone myTeamShown(Phone phone, int answer) {
        if (answer == NEVER_ASK) {
            // After "never ask" the dialog may or may not come, so wait for whichever shows first.
            phone.waitUntil("My Team or the permission dialog",
                    () -> phone.screen().equals("AuthorizationForm") || phone.texts().contains("More news"));
        }
        // Any other answer always meets the dialog.
        if (answer != NEVER_ASK || phone.screen().equals("AuthorizationForm")) {
            answer(phone, answer);
        }
        // "More news" shows once My Team is filled.
        return phone.waitForScreen("MainForm").waitFor("More news");
    }

    /** Waits until the team's last enclosure has its thumbnail (downloads go in feed order). */
    static void waitForPictures(Phone phone, String code) {
        final File last = phone.images.resolve(code + "/thumb_pitch.jpg").toFile();
        // The file's path doubles as the description of the wait.
        phone.waitUntil(last + "", last::exists);
    }

    /** Answers the permission dialog with the row. */
    static void answer(Phone phone, int row) {
        // Two UP presses first, so the answer is counted from the top row however the focus was
        // left.
        phone.waitForScreen("AuthorizationForm").keys(Phone.UP, 2).keys(Phone.DOWN, row).key(Phone.FIRE);
    }

    /** From My Team: the Change team row, then Mexico (the second team of the list). */
    static void changeToMexico(Phone phone, boolean fromTop) {
        if (fromTop) {
            // Change team is seven rows down from the top of My Team. Pass false when the focus is
            // already on it after an earlier change.
            phone.keys(Phone.DOWN, 7);
        }
        // One DOWN from South Africa reaches Mexico.
        phone.key(Phone.FIRE).waitForScreen("ChangeTeamForm").key(Phone.DOWN).key(Phone.FIRE);
    }

    /** Waits for the alert that holds the text and dismisses it. */
    static void alert(Phone phone, String text) {
        phone.waitForScreen("DialogForm").waitFor(text).key(Phone.FIRE);
    }

    /** The phone's drive c: goes: MicroEmulator then reports no free space on it. */
    static void removeDriveC(Phone phone) throws IOException {
        try (Stream<Path> files = Files.walk(phone.home.resolve(".microemulator/filesystem/c:"))) {
            // Reverse order deletes the files before their directories, since a directory with
            // files in it cannot be deleted.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
