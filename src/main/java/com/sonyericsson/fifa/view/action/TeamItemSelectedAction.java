package com.sonyericsson.fifa.view.action;

/**
 * Action for when the user selects a news item of a team: it carries the index
 * of the item in the team's latest news and the team code.
 */
public class TeamItemSelectedAction extends SelectedAction {

    private String teamCode;

    /**
     * @param index the index of the item in the team's latest news
     * @param teamCode the code of the team
     */
    public TeamItemSelectedAction(int index, String teamCode) {
        // The row index is kept by SelectedAction. This class adds only the team code, which is
        // stored without a null check.
        super(index);
        this.teamCode = teamCode;
    }

    /**
     * Returns the team code exactly as passed to the constructor.
     */
    public String getTeamCode() {
        return teamCode;
    }
}
