package com.sonyericsson.fifa.data;

/**
 * Representation of team status. For example, if the team reached the last
 * stage or not.
 * 
 */
public class TeamStatus {

    public static final byte QUALIFIED = 0;
    private static final String QUALIFIED_STRING = "qualified";

    public static final byte KNOCK_OUT_ROUND = 1;
    private static final String KNOCK_OUT_ROUND_STRING = "knock out round";

    public static final byte QUARTER_FINAL = 2;
    private static final String QUARTER_FINAL_STRING = "quarter final";

    public static final byte SEMI_FINAL = 3;
    private static final String SEMI_FINAL_STRING = "semi final";

    public static final byte FINAL = 4;
    private static final String FINAL_STRING = "final";

    public static final byte OUT_OF_TOURNAMENT = 5;
    private static final String OUT_OF_TOURNAMENT_STRING = "out of tournament";

    /**
     * Index order must match the byte codes above, because getStatus returns the array index and
     * getString indexes by the code.
     */
    private static final String[] TEAM_STATUS_STRINGS = { QUALIFIED_STRING,
            KNOCK_OUT_ROUND_STRING, QUARTER_FINAL_STRING, SEMI_FINAL_STRING,
            FINAL_STRING, OUT_OF_TOURNAMENT_STRING };

    /**
     * Checks if the parameter @status starts with a predetermined String and
     * then returns the corresponding byte.
     * 
     * @param status
     *            The string of the status of the team.
     * @return The corresponding byte of the @status parameter type.
     */
    public static final byte getStatus(String status) {
        byte index = -1;
        for (byte i = 0; i < TEAM_STATUS_STRINGS.length; i++) {
            // The first prefix match wins, so "final" must stay after "semi final"; otherwise
            // "final" would never hide it anyway since "semi final" does not start with "final". A
            // null status throws NullPointerException.
            if (status.toLowerCase().startsWith(TEAM_STATUS_STRINGS[i])) {
                index = i;
                break;
            }
        }
        // Returns -1 when no known prefix matches, including an empty string.
        return index;
    }

    /**
     * Checks if a knock out round status is followed by a round number
     * (Example: knock out round 2, 3, etc) if so, it returns that number.
     * 
     * @param statusKnock
     *            The status string.
     * @return The byte in the string.
     */
    public static final byte getKnockOutRoundNumber(String statusKnock) {
        byte round = -1;
        try {
            int length = KNOCK_OUT_ROUND_STRING.length();
            // Skips the prefix length without checking it is present, so "knock out round 3" gives
            // 3. A shorter string, null, or a non-numeric tail leaves -1.
            String roundText = statusKnock.substring(length);
            round = Byte.parseByte(roundText.trim());
        }
        catch (Exception e) {
            // Do nothing
        }
        return round;
    }

    /**
     * Converts a byte to the corresponding status String.
     * 
     * @param teamStatus
     *            Team status.
     * @return The corresponding String.
     */
    public static final String getString(byte teamStatus) {
        // Out-of-range codes, including -1 from getStatus, map to an empty string.
        String status = "";
        if (teamStatus >= 0 && teamStatus < TEAM_STATUS_STRINGS.length) {
            status = TEAM_STATUS_STRINGS[teamStatus]; 
        }
        return status;
    }
}
