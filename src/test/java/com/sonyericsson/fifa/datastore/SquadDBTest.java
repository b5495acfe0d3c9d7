package com.sonyericsson.fifa.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.TeamComponent;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * A team's squad stored with SquadDB and read back. The record stores are
 * MicroEmulator's own (RecordStoreImpl), kept in memory: MicroEmulator's
 * RecordStore asks MIDletBridge for its manager, which is all this test sets up.
 */
public class SquadDBTest {

    @Before
    public void useInMemoryRecordStores() {
        final RecordStoreManager manager = new MemoryRecordStoreManager();
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public RecordStoreManager getRecordStoreManager() {
                return manager;
            }

            public Launcher getLauncher() {
                return null;
            }

            public String getAppProperty(String key) {
                return null;
            }

            public InputStream getResourceAsStream(String name) {
                return null;
            }

            public void notifyDestroyed(MIDletContext context) {
            }

            public void destroyMIDletContext(MIDletContext context) {
            }

            public int checkPermission(String permission) {
                return 1;
            }

            public boolean platformRequest(String url) {
                return false;
            }
        });
    }

    private static TeamComponent component(String name, String title, int number) {
        TeamComponent component = new TeamComponent();
        component.setName(name);
        component.setTitle(title);
        component.setNumber(number);
        return component;
    }

    /**
     * Every squad member comes back in order with its name, position and
     * number; a member without a name (the parser keeps such items) and the
     * manager without a number included.
     */
    @Test
    public void squadMembersSurviveTheRecordStore() {
        Squad squad = new Squad();
        squad.getComponents().addElement(component("Leon Elvarro", "FANAPP_SQUAD_MANAGER_TXT", -1));
        squad.getComponents().addElement(component(null, "FANAPP_SQUAD_GOALKEEPER_TXT", 1));
        squad.getComponents().addElement(component("Dario Fenwright", "FANAPP_SQUAD_FORWARD_TXT", 9));
        new SquadDB("BRA").saveSquad(squad);

        Squad stored = new SquadDB("BRA").retrieveSquad();
        assertEquals(3, stored.getComponents().size());
        TeamComponent manager = (TeamComponent) stored.getComponents().elementAt(0);
        TeamComponent unnamed = (TeamComponent) stored.getComponents().elementAt(1);
        TeamComponent forward = (TeamComponent) stored.getComponents().elementAt(2);
        assertEquals("Leon Elvarro", manager.getName());
        assertEquals("FANAPP_SQUAD_MANAGER_TXT", manager.getTitle());
        assertEquals(-1, manager.getNumber());
        assertNull(unnamed.getName());
        assertEquals("FANAPP_SQUAD_GOALKEEPER_TXT", unnamed.getTitle());
        assertEquals(1, unnamed.getNumber());
        assertEquals("Dario Fenwright", forward.getName());
        assertEquals(9, forward.getNumber());
    }
}
