package com.sonyericsson.fifa.view.action;

/**
 * The action generated from {@link com.sonyericsson.fifa.view.TeamView TeamView}
 *
 */
public class SquadAction implements Action {
    /**
     * The team code is stored as given, null included, and cannot be changed after construction.
     */
    private String teamCode;

    /**
     * The constructor for open the squad action.
     *
     * @param teamCode : the code name of team
     */
    public SquadAction(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getTeamCode() {
        return teamCode;
    }

}
