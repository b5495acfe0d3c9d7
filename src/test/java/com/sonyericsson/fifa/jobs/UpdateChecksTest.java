package com.sonyericsson.fifa.jobs;

import static com.sonyericsson.fifa.jobs.Steps.*;

import org.junit.After;
import org.junit.Test;

import com.sonyericsson.fifa.Phone;

/**
 * The checks before an update (FifaController.isUpdateAuthorized), each reached by the
 * emulated phone's state: roaming and flight mode (phone properties), no network (MicroEmulator's
 * network access off), no storage (drive c: gone). The update tried is a change to Mexico from
 * My Team (South Africa); a stopped update leaves My Team as it was.
 */
public class UpdateChecksTest {
    /**
     * Phone properties the checks read. HOME set to "false" means roaming.
     */
    private static final String HOME = "com.sonyericsson.net.isonhomeplmn",
            FLIGHT_MODE = "com.sonyericsson.flightmode";
    private final Phone phone;

    public UpdateChecksTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.stop();
    }

    /** Roaming asks about the costs: No stops the update, Yes lets it run. */
    @Test
    public void roamingAsksAboutCostsAndNoStopsTheUpdate() throws Exception {
        firstRun(phone, NEVER_ASK);
        phone.property(HOME, "false");
        changeToMexico(phone, true);
        // BACK answers No to the roaming question, FIRE answers Yes.
        phone.waitForScreen("DialogForm").waitFor(ROAMING).key(Phone.BACK);
        phone.waitForScreen("MainForm").waitFor(RSA_NEWS);
        // Pass false, because the focus is still on Change team after the stopped update.
        changeToMexico(phone, false);
        phone.waitForScreen("DialogForm").waitFor(ROAMING).key(Phone.FIRE);
        phone.waitForScreen("MainForm").waitFor(MEX_NEWS);
    }

    /**
     * The checks run in order (storage, flight mode, permission, roaming, network) and stop at the
     * first that fails, so the user sees one dialog for each check passed and one alert at most.
     */
    @Test
    public void checksRunInOrderAndStopAtTheFirstFailure() throws Exception {
        firstRun(phone, YES);
        phone.property(FLIGHT_MODE, "true");
        phone.property(HOME, "false");
        // All three failures are set at once, so only the order of the checks decides which one
        // shows.
        phone.network(false);
        // flight mode comes before the permission dialog
        changeToMexico(phone, true);
        alert(phone, FLIGHT);
        phone.waitForScreen("MainForm");
        // "No" to the permission: no roaming question
        phone.property(FLIGHT_MODE, "false");
        changeToMexico(phone, false);
        answer(phone, NO);
        phone.waitForScreen("MainForm");
        // "No" to the roaming question: no network check
        changeToMexico(phone, false);
        answer(phone, YES);
        phone.waitForScreen("DialogForm").waitFor(ROAMING).key(Phone.BACK);
        phone.waitForScreen("MainForm");
        // every question answered yes: the network check fails last
        changeToMexico(phone, false);
        answer(phone, YES);
        phone.waitForScreen("DialogForm").waitFor(ROAMING).key(Phone.FIRE);
        alert(phone, NO_NETWORK);
        phone.waitForScreen("MainForm").waitFor(RSA_NEWS);
        // the storage comes first of all
        phone.property(FLIGHT_MODE, "true");
        removeDriveC(phone);
        changeToMexico(phone, false);
        alert(phone, MEMORY_FULL);
        // The memory-full alert ends the application.
        phone.waitForExit();
    }
}
