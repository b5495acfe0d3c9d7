/*
 * Keeps the tournament groups, fetched by parsing a tournament XML on a background thread and
 * cached through TournamentDataDB. Until a parse round finishes, getTournamentGroups reloads
 * groups from that store on every call; afterwards it returns the in-memory Vector. On a
 * successful parse the new groups replace the cache, listeners are told, and the groups are saved.
 * On failure the stored groups are reloaded, and listeners get an update if any exist, otherwise a
 * failure with INTERNAL_ERROR.
 */
package com.sonyericsson.fifa.model.tournamentTable;

import com.sonyericsson.fifa.data.Group;
import com.sonyericsson.fifa.datastore.TournamentDataDB;
import com.sonyericsson.fifa.model.ModelListener;
import com.sonyericsson.fifa.services.parser.Parser;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;
import com.sonyericsson.fifa.services.parser.sax.handler.TournamentHandler;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Vector;

public class TournamentTable {
    /**
     * Vector of Group objects, replaced either by the parse result or by what the store returns.
     */
    private Vector groups;
    /**
     * Registered TournamentTableListener instances, kept free of nulls and duplicates by
     * addTournamentTableListener.
     */
    private Vector listeners;

    private static final int TOURNAMENT_UPDATE_NOT_STARTED = 0;
    private static final int TOURNAMENT_UPDATE_STARTED = 1;
    private static final int TOURNAMENT_UPDATE_FINISHED = 2;
    /**
     * NOT_STARTED, then STARTED when a parse is launched, then FINISHED when a parse round ends
     * either way; only FINISHED changes what getTournamentGroups does.
     */
    private int currentState;

    public TournamentTable() {
        groups = new Vector();
        listeners = new Vector();
        currentState = TOURNAMENT_UPDATE_NOT_STARTED;
    }

    /**
     * Synchronized on the table, the same lock the success callback holds while swapping in parsed
     * groups.
     */
    public synchronized Vector getTournamentGroups() {
        if (currentState != TOURNAMENT_UPDATE_FINISHED) {
            retrieveFromRMSGroups();
        }
        return groups;
    }

    /**
     * Builds a new TournamentDataDB on each call and overwrites groups with its result.
     */
    private void retrieveFromRMSGroups() {
        TournamentDataDB tournamentDataDB = new TournamentDataDB();
        groups = tournamentDataDB.retrieveGroups();
    }

    /**
     * Returns at once; the parse runs on a new thread, and results arrive through listener
     * callbacks on that thread.
     */
    public void updateTournamentContent(final String tournamentLink) {
        final TournamentHandler handler = new TournamentHandler();

        Parser parser = new SaxParser(tournamentLink, handler);
        ParserListener listener = new ParserListener() {
            public void parserFinished() {
                Vector contentList = null;
                contentList = handler.getGroups();
                // A null or empty result is handled as a failed parse.
                if (contentList != null && !contentList.isEmpty()) {
                    // State becomes FINISHED before listeners are notified, so a listener calling
                    // getTournamentGroups gets these groups, not the record store's; both change
                    // under the lock getTournamentGroups takes.
                    synchronized (TournamentTable.this) {
                        groups = contentList;
                        currentState = TOURNAMENT_UPDATE_FINISHED;
                    }
                    // Listeners are notified before the groups are saved, so the save does not
                    // delay them.
                    fireTournamentTableUpdated();
                    TournamentDataDB tournamentDataDB = new TournamentDataDB();
                    tournamentDataDB.saveGroups(groups);
                } else {
                    parserFailed(ParserListener.FAILED_TO_PARSE_XML_REASON);
                }
            }
            // Falls back to the stored groups, and reports an update if the store has at least
            // one.
            public void parserFailed(byte reason) {
                retrieveFromRMSGroups();
                if (groups != null && groups.size() > 0) {
                    fireTournamentTableUpdated();
                } else {
                    Logger.logError(TournamentTable.class, "updateTorunamentContent failed.");
                    Logger.logError(this.getClass(), "Parser failed, unexpected reason: " + reason);
                    fireTournamentTableUpdateFailed(ModelListener.INTERNAL_ERROR);
                }
                // Set only after notification, so a listener calling getTournamentGroups inside
                // this callback still reads from the store.
                currentState = TOURNAMENT_UPDATE_FINISHED;
            }
        };
        // Set before the thread starts; this also moves a FINISHED table back, so
        // getTournamentGroups reads the store again until this round ends.
        currentState = TOURNAMENT_UPDATE_STARTED;
        parser.addParserListener(listener);
        new Thread(parser).start();
     }

    /**
     * True once getTournamentGroups yields a non-empty Vector, which can come from the store
     * before any parse has finished.
     */
    public boolean isTournamentUpdated() {
        return !getTournamentGroups().isEmpty();
    }


    public void addTournamentTableListener(TournamentTableListener listener) {
        // Null listeners and ones already present by equals are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeTournamentTableListener(TournamentTableListener listener) {
        listeners.removeElement(listener);
    }

    private void fireTournamentTableUpdated() {
        TournamentTableListener listener;
        // Runs on the caller's thread, which is the parser thread when called from the parse
        // callbacks.
        for (int i = 0; i < listeners.size(); i++) {
            listener = (TournamentTableListener) listeners.elementAt(i);
            listener.tournamentTableUpdated();
        }
    }

    private void fireTournamentTableUpdateFailed(byte reason) {
        TournamentTableListener listener;
        for (int i = 0; i < listeners.size(); i++) {
            listener = (TournamentTableListener) listeners.elementAt(i);
            listener.tournamentTableUpdateFailed(reason);
       }
    }

    /**
     * Returns the name of the first group holding the trimmed team code, or null if none does; the
     * loop reads the groups field just refreshed by getTournamentGroups.
     */
    public String getGroupByTeamCode(String teamCode) {
        String groupName = null;
        Group vectorGroup;
        if (getTournamentGroups()!=null) {
            for (int i = 0; i < groups.size(); i++) {
                vectorGroup = (Group)groups.elementAt(i);
                if (vectorGroup != null && vectorGroup.getTeam(teamCode.trim()) != null) {
                    groupName = vectorGroup.getGroupName();
                    break;
                }
            }
        }
        return groupName;
    }
}
