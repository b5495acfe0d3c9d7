package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/**
 * What the platform does to the running application: pause and resume, a language
 * change of the phone and the request to upgrade the application.
 */
public class LifecycleTest {
    private final Phone phone;

    public LifecycleTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.stop();
    }

    /**
     * A call: another screen covers the application and the platform calls pauseApp; after it,
     * startApp and the application's screen again. The same screen is there and goes on working.
     */
    @Test
    public void pauseAndResumeBringTheCurrentScreenBack() throws Exception {
        firstRun(phone, NEVER_ASK);
        phone.key(Phone.FIRE).waitForScreen("ArticleForm").waitFor(RSA_NEWS);
        List<String> article = phone.texts();
        // The order a call brings: cover, pauseApp, startApp, uncover.
        phone.cover();
        phone.pauseApp();
        phone.resumeApp();
        phone.uncover();
        phone.waitForScreen("ArticleForm");
        assertEquals(article, phone.texts());
        phone.key(Phone.BACK).waitForScreen("MainForm").waitFor(RSA_NEWS);
    }

    /**
     * Another locale, picked up when the screen is shown again after another one covered it: the
     * screen's texts are read again (My Team is built anew, its first row selected; More news
     * too, under its headline). The bundle has English only, so they stay English.
     */
    @Test
    public void aNewLocaleReloadsTheTextsFallingBackToEnglish() throws Exception {
        firstRun(phone, NEVER_ASK);
        List<String> english = phone.texts();
        phone.keys(Phone.DOWN, 2);
        phone.property("microedition.locale", "fr-FR");
        phone.cover();
        phone.uncover();
        // MainForm is already current, so waiting for the screen alone would not wait for the
        // reload.
        Phone.pause(1000);
        phone.waitForScreen("MainForm").waitFor(RSA_NEWS);
        assertEquals(english, phone.texts());
        phone.key(Phone.FIRE).waitForScreen("ArticleForm").waitFor(RSA_NEWS);
        phone.key(Phone.BACK).keys(Phone.DOWN, 5).key(Phone.FIRE).waitForScreen("MyTeamForm").waitFor("Group A");
        List<String> more = phone.texts();
        phone.property("microedition.locale", "en-US");
        phone.cover();
        phone.uncover();
        Phone.pause(1000);
        assertEquals(more, phone.texts());
    }

    /**
     * Once per run, after the first authorised update at start, the platform is asked to open the
     * update URL; a later authorised update does not ask again, the next run does.
     */
    @Test
    public void upgradeIsRequestedOncePerRun() throws Exception {
        firstRun(phone, NEVER_ASK).waitForLog(UPGRADE);
        changeToMexico(phone, true);
        phone.waitForScreen("MainForm").waitFor(MEX_NEWS);
        // A limit of -1 keeps trailing empty parts, so n occurrences give n + 1 parts, even at the
        // end of the log. "a U b U" gives 3 parts, 2 requests.
        assertEquals(1, phone.log().split(UPGRADE, -1).length - 1);
        phone.stop();
        // A new run asks for the upgrade again.
        phone.start().waitForLog(UPGRADE);
    }
}
