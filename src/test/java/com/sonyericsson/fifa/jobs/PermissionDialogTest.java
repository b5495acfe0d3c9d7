package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/**
 * The permission dialog before an update (AuthorizationView): "Yes, do not ask again",
 * "Yes, this time" and "No", as the user answers it on the way to My Team and on a team change.
 */
public class PermissionDialogTest {
    private final Phone phone;

    /**
     * JUnit builds one instance per test method, so each test gets its own Phone and this
     * constructor runs before every test.
     */
    public PermissionDialogTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.stop();
    }

    /** "Yes, do not ask again" is kept: the next start updates My Team without asking. */
    @Test
    public void yesNeverAskIsNotAskedAgainAfterARestart() throws Exception {
        firstRun(phone, NEVER_ASK);
        // The phone is restarted so that only the answer kept across a restart can decide whether
        // the dialog shows.
        phone.stop();
        phone.start();
        // the update at start (followed by the upgrade request) runs without any dialog
        phone.waitForLog(UPGRADE).waitForScreen("MainForm").waitFor(RSA_NEWS);
        // The dialog's screen name never appears in the log, so the restart never showed the
        // dialog.
        assertFalse(phone.log().contains("[AuthorizationForm]"));
    }

    /**
     * "Yes, this time" allows this update only: the next update asks again, and so does the next
     * start.
     */
    @Test
    public void yesAllowsThisUpdateOnly() throws Exception {
        firstRun(phone, YES);
        changeToMexico(phone, true);
        answer(phone, YES);
        phone.waitFor(MEX_NEWS);
        phone.stop();
        // The dialog at start shows that "Yes, this time" was not kept.
        phone.start().waitForScreen("AuthorizationForm");
        // While the dialog is unanswered, the upgrade request has not run.
        assertFalse(phone.log().contains(UPGRADE));
    }

    /**
     * "No" stops the update: a team change goes back to My Team as it was, and at start My Team
     * shows the stored news and nothing is fetched.
     */
    @Test
    public void noKeepsTheStoredNewsOrThePreviousScreen() throws Exception {
        firstRun(phone, YES);
        changeToMexico(phone, true);
        answer(phone, NO);
        phone.waitForScreen("MainForm").waitFor(RSA_NEWS);
        phone.stop();
        phone.start();
        answer(phone, NO);
        phone.waitForScreen("MainForm").waitFor(RSA_NEWS, "Training in the rain");
        // Give a late update time to show "Updating..." before the checks below; without the pause
        // they could pass before anything started.
        Phone.pause(1000);
        assertFalse(phone.texts().contains("Updating..."));
        assertFalse(phone.log().contains(UPGRADE));
    }

    /**
     * "Yes, do not ask again" given before any team is chosen (the tournament was not fetched at
     * start, so Choose team asks first) is kept too (StartupConfiguration stores no team code).
     */
    @Test
    public void neverAskBeforeTheFirstTeamChoiceIsKept() throws Exception {
        Path tournament = phone.feed.resolve("tournament.xml");
        byte[] groups = Files.readAllBytes(tournament);
        // Without the tournament document, Choose team asks for permission before it shows the
        // list.
        Files.delete(tournament);
        phone.start().key(Phone.FIRE).waitForScreen("AuthorizationForm");
        // The document is written back before the answer, so the fetch that follows "never ask"
        // finds it.
        Files.write(tournament, groups);
        answer(phone, NEVER_ASK);
        phone.waitFor("South Africa").key(Phone.FIRE);
        phone.waitFor(RSA_NEWS);
        phone.stop();
        phone.start().waitForLog(UPGRADE).waitForScreen("MainForm");
        assertFalse(phone.log().contains("[AuthorizationForm]"));
    }
}
