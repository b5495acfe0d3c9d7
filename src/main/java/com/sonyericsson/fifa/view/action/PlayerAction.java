package com.sonyericsson.fifa.view.action;

import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.feed.Feed;

/**
 * The action generated from {@link com.sonyericsson.fifa.view.SquadView SquadView}
 * containing specific player information
 *
 */
public class PlayerAction implements Action {

    /**
     * All four fields stay null when the no-argument constructor is used, so readers must handle
     * null.
     */
    private String name;

    private Squad squad;

    private Feed feed;

    private String teamCode;

    /**
     * Builds an empty action whose getters all return null.
     */
    public PlayerAction() {
        // do nothing
    }

    /**
     * Constructor used to get the information about the SquadContentView and the
     * Teamcode and the playername.
     *
     * @param teamCode
     * @param squad
     * @param name
     * @param feed
     */
    public PlayerAction(String teamCode, Squad squad, String name, Feed feed) {
        // The constructor takes teamCode first but the fields are assigned in a different order;
        // each value still goes to its own field, with no null checks.
        this.squad = squad;
        this.name = name;
        this.feed = feed;
        this.teamCode = teamCode;
    }

    /**
     * To get playername.
     *
     * @return player name
     */
    public String getName() {
        return name;
    }

    /**
     * To get squad information.
     *
     * @return squad
     */
    public Squad getSquad() {
        return squad;
    }

    /**
     * To get the feed information.
     *
     * @return feed
     */
    public Feed getFeed() {
        return feed;
    }

    /**
     * To get the team code.
     *
     * @return team code
     */
    public String getTeamCode() {
        return teamCode;
    }
}
