package com.sonyericsson.fifa.view.action;

/**
 * The action generated from HomeView
 */
public class SelectedTeamAction implements Action {

    /**
     * Stays null when the default constructor is used and no setter call follows.
     */
    private String contryCode;

    /**
     * Default SelectedTeamAction constructor
     */
    public SelectedTeamAction() {
    }

    /**
     * Constructor for set the countrycode
     * @param contryCode
     */
    public SelectedTeamAction(String contryCode) {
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
