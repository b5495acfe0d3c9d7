package com.sonyericsson.fifa.view.action;

/**
 * The action generated from HomeView
 */
public class SelectedTournamentTeamAction implements Action {

    /**
     * Stays null when the default constructor is used and no setter call follows.
     */
    private String contryCode;

    /**
     * Default SelectedTournamentTeamAction constructor
     */
    public SelectedTournamentTeamAction() {
    }

    /**
     * Constructor for set the countrycode
     * @param contryCode
     */
    public SelectedTournamentTeamAction(String contryCode) {
        this.contryCode = contryCode;
    }

    /**
     * May return null if no country code was ever set.
     */
    public String getContryCode() {
        return contryCode;
    }


    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }
}
