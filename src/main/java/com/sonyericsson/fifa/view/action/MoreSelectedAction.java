package com.sonyericsson.fifa.view.action;

/**
 * Carries the team code of the team whose more option was selected; the code is stored as given,
 * null included.
 */
public class MoreSelectedAction implements Action {

    private String teamCode;

    /**
     * The constructor the more selected option
     *
     * @param teamCode : the code name of team
     */
    public MoreSelectedAction(String teamCode) {
        this.teamCode = teamCode;
    }

    /**
     * Returns the team code exactly as passed to the constructor.
     */
    public String getTeamCode() {
        return teamCode;
    }
}
