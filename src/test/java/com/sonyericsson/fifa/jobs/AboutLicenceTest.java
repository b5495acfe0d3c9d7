package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/** About, then the licence, then the GNU licence, each with its text; Back steps back. */
public class AboutLicenceTest {
    private final Phone phone;

    public AboutLicenceTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void aboutLeadsToTheLicenceAndTheGnuLicenceAndBack() throws Exception {
        firstRun(phone, NEVER_ASK);
        // Eight presses down from the first row reach About.
        phone.keys(Phone.DOWN, 8).key(Phone.FIRE);
        phone.waitForScreen("AboutForm").waitFor("Your operator may charge you", "Legal and open source");
        toButton().key(Phone.FIRE).waitForScreen("AboutLicenseForm").waitFor("Legal notice", "GNU licence");
        toButton().key(Phone.FIRE).waitForScreen("GNULicenseForm")
                .waitFor("GNU General Public License, version 2, with the Classpath Exception");
        phone.key(Phone.BACK).waitForScreen("AboutLicenseForm").waitFor("Legal notice");
        phone.key(Phone.BACK).waitForScreen("AboutForm").waitFor("Legal and open source");
        // The third Back leaves About for My Team, whose first news headline shows again.
        phone.key(Phone.BACK).waitForScreen("MainForm").waitFor(RSA_NEWS);
    }

    /** Down, past the text, to the button below it: the Select softkey comes with its focus. */
    private Phone toButton() {
        // Keeps pressing Down until "Select" shows. How many presses that takes depends on how
        // long the text above is.
        phone.waitUntil("the button's focus", () -> phone.key(Phone.DOWN).texts().contains("Select"));
        return phone;
    }
}
