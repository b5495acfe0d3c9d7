/*
 * Holds at most two teams, the user's own in slot 0 and one other in slot 1, each built on demand
 * from per-team link configuration. updateTeamList parses the team list XML on a new thread. On
 * success it replaces the configuration map with the parsed links, then notifies the single model
 * listener. getTeam can only create teams whose code is a key in that map, so before a successful
 * update, or for an unknown code, it returns null. setMyTeam records the code so that later
 * getTeam calls place that team in slot 0.
 */
package com.sonyericsson.fifa.model.teamList;

import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.TeamLinks;
import com.sonyericsson.fifa.model.ModelControllerListener;
import com.sonyericsson.fifa.model.ModelListener;
import com.sonyericsson.fifa.services.parser.Parser;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.TeamsContentProvider;
import com.sonyericsson.fifa.services.parser.sax.handler.TeamsHandler;
import com.sonyericsson.fifa.utils.Configuration;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Hashtable;

import org.xml.sax.helpers.DefaultHandler;

public class TeamList {
    /**
     * Two fixed slots, indexed by MYTEAM_INDEX and OTHERTEAM_INDEX.
     */
    private Team[] teamList;
    private String myTeamCode;
    /**
     * Maps team code to TeamLinks; replaced as a whole each time the team list parse finishes.
     */
    private Hashtable configLinksForTeams;
    private ModelControllerListener listener;
    private static final int MYTEAM_INDEX = 0;
    private static final int OTHERTEAM_INDEX = 1;

    public TeamList() {
        teamList = new Team[2];
        configLinksForTeams = new Hashtable();
    }

    /**
     * A cached team matching the code, ignoring case, is returned as is; otherwise a new one is
     * built and goes to slot 0 if it matches myTeamCode, else it overwrites slot 1. For example,
     * with my team "BRA", getTeam("ARG") and then getTeam("GER") leave slot 1 holding GER, and a
     * later getTeam("ARG") builds ARG again. When creation yields null, the chosen slot is set to
     * null.
     */
    public Team getTeam(String teamCode) {
        Team team = null;

        if (teamCode != null) {
            team = getExistingTeam(teamCode);
            if (team == null) {
                team = createTeam(teamCode);
                if (myTeamCode != null && myTeamCode.equalsIgnoreCase(teamCode)) {
                    teamList[MYTEAM_INDEX] = team;
                } else {
                    teamList[OTHERTEAM_INDEX] = team;
                }
            }
        }
        return team;
    }

    private Team getExistingTeam(String teamCode) {
        Team team = null;
        for (int i = 0; i < teamList.length; i++) {
            if (teamList[i] != null) {
                String code = teamList[i].getTeamCode();
                if (code != null && code.equalsIgnoreCase(teamCode)) {
                    team = teamList[i];
                    break;
                }
            }
        }
        return team;
    }

    /**
     * The code is stored before the lookup so that getTeam files a newly built team in slot 0; a
     * team already sitting in slot 1 is also copied into slot 0 and stays in slot 1.
     */
    public void setMyTeam(String teamCode) {
        myTeamCode = teamCode;
        teamList[MYTEAM_INDEX] = this.getTeam(teamCode);
    }

    /**
     * Hashtable lookup uses the exact key, so a code differing only in case from the configured
     * one yields null, unlike the case-insensitive match in getExistingTeam.
     */
    private Team createTeam(String teamCode) {
        Team team = null;
        if (teamCode != null && configLinksForTeams != null) {
            TeamLinks teamConfig = (TeamLinks)configLinksForTeams.get(teamCode);
            if (teamConfig != null) {
                team = new Team(teamCode, teamConfig.getLatestNewsUrl(), teamConfig.getSquadUrl());
            }
        }
        return team;
    }

    /**
     * Returns at once; the listener callbacks run on the new parser thread, not the caller's.
     */
    public void updateTeamList() {
        final TeamsContentProvider handler = new TeamsHandler();
        Parser parser = new SaxParser(Configuration.TEAM_LIST_XML, (DefaultHandler) handler);
        ParserListener listener = new ParserListener() {
            public void parserFinished() {
                // The map is assigned before firing SUCCESS, so a listener reacting to it can
                // already build teams.
                configLinksForTeams = handler.getTeamLinks();
                fireModelReady(ModelListener.SUCCESS);
            }
            public void parserFailed(byte reason) {
                Logger.logError(TeamList.class, "updateTeamList Finished Fail");
                Logger.logError(this.getClass(), "Parser failed, unexpected reason: " + reason);
                fireModelReady(ModelListener.INTERNAL_ERROR);
            }
        };
        parser.addParserListener(listener);
        new Thread(parser).start();
    }

    /**
     * One line per non-null slot, each ending in a newline; empty string when both slots are
     * empty.
     */
    public String toString() {
        String result = "";
        for (int i = 0; i < teamList.length; i++) {
            Team team = teamList[i];
            if (team != null) {
                result += team.toString() + "\n";
            }
        }
        return result;
    }

    /**
     * Single listener; setting another replaces the previous one.
     */
    public void setListerner(ModelControllerListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * Does nothing when no listener is set.
     */
    public void fireModelReady(byte reason) {
        if (listener != null) {
            listener.modelReady(reason);
        }
    }
}
