package com.sonyericsson.fifa.data;

/**
 * An Object to represent the Standing of a Team.
 * 
 *
 */
public class Standing {

    /**
     * Counts are bytes, so each holds -128 to 127; larger values wrap when cast in.
     */
    private byte gamesWon;

    private byte gamesLost;

    private byte gamesDrawn;

    /**
     * Signed, so a negative difference fits down to -128.
     */
    private byte goalDifference;

    private byte totalPoints;
    
    /**
     * -1 marks a status not yet set.
     */
    private byte teamStatus = -1;
    
    /**
     * -1 marks a knockout round not yet set.
     */
    private byte knockOutRound = -1;
    
    /**
     * @return byte The knockout round.
     */
    public byte getKnockOutRound() {
        return knockOutRound;
    }
    
    /**
     * @param knockOutRound byte The knockout round.
     */
    public void setKnockOutRound(byte knockOutRound) {
        this.knockOutRound = knockOutRound;
    }
    
    /**
     * @return byte The team status.
     */
    public byte getTeamStatus() {
        return teamStatus;
    }
    
    /**
     * @param teamStatus byte The team status.
     */
    public void setTeamStatus(byte teamStatus) {
        this.teamStatus = teamStatus;
    }

    /**
     * @return byte The games won.
     */
    public byte getGamesWon() {
        return gamesWon;
    }

    /**
     * @param gamesWon byte The games won.
     */
    public void setGamesWon(byte gamesWon) {
        this.gamesWon = gamesWon;
    }

    /**
      * @return byte The games lost.
     */
    public byte getGamesLost() {
        return gamesLost;
    }

    /**
     * @param gamesLost byte The games lost.
     */
    public void setGamesLost(byte gamesLost) {
        this.gamesLost = gamesLost;
    }

    /**
     * @return byte The games drawn.
     */
    public byte getGamesDrawn() {
        return gamesDrawn;
    }

    /**
     * @param gamesDrawn byte The games drawn.
     */
    public void setGamesDrawn(byte gamesDrawn) {
        this.gamesDrawn = gamesDrawn;
    }

    /**
     * @return byte The goal difference.
     */
    public byte getGoalDifference() {
        return goalDifference;
    }

    /**
     * @param goalDifference byte The goal difference.
     */
    public void setGoalDifference(byte goalDifference) {
        this.goalDifference = goalDifference;
    }

    /**
     * @return byte The total points.
     */
    public byte getTotalPoints() {
        return totalPoints;
    }

    /**
     * @param totalPoints byte The total points.
     */
    public void setTotalPoints(byte totalPoints) {
        this.totalPoints = totalPoints;
    }
 
}
