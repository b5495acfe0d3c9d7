/*
 * Holds the 32 team codes as string constants, gathers them in TEAMS, and tells whether a given
 * code is among them regardless of letter case.
 */
package com.sonyericsson.fifa.data;

public class TeamCode {
    
    public final static String ALGERIA = "ALG";
    
    public final static String CAMEROON = "CMR";
    
    public final static String CHILE = "CHI";
    
    public final static String COTE_D_IVORE = "CIV";
    
    public final static String DENMARK = "DEN";
    
    public final static String GREECE = "GRE";
    
    public final static String HONDURAS = "HON";
    
    public final static String KOREA_DPR = "PRK";
    
    public final static String NEW_ZEALAND = "NZL";
    
    public final static String NIGERIA = "NGA";
    
    public final static String SERBIA = "SRB";
    
    public final static String SLOVAKIA = "SVK";
    
    public final static String SLOVENIA = "SVN";
    
    public final static String BRAZIL = "BRA";
    
    public final static String UNITED_STATES = "USA";
    
    public final static String GERMANY = "GER";
    
    public final static String ITALY = "ITA";
    
    public final static String SPAIN = "ESP";
    
    public final static String PORTUGAL = "POR";
    
    public final static String FRANCE = "FRA";
    
    public final static String JAPAN = "JPN";
    
    public final static String NETHERLANDS = "NED";
    
    public final static String MEXICO = "MEX";
    
    public final static String URUGUAY = "URU";
    
    public final static String ENGLAND = "ENG";
    
    public final static String KOREA_REPUBLIC = "KOR";
    
    public final static String SOUTH_AFRICA = "RSA";
    
    public final static String SWITZERLAND = "SUI";
    
    public final static String GHANA = "GHA";
    
    public final static String PARAGUAY = "PAR";
    
    public final static String AUSTRALIA = "AUS";
    
    public final static String ARGENTINA = "ARG";
    
    /**
     * Lookup table for isValidTeam; each constant above appears in it exactly once.
     */
    public final static String[] TEAMS = {
        ALGERIA, 
        CAMEROON, CHILE, COTE_D_IVORE,
        DENMARK, GREECE, HONDURAS, KOREA_DPR,
        NEW_ZEALAND, NIGERIA, SERBIA, SLOVAKIA,
        SLOVENIA, BRAZIL, UNITED_STATES, GERMANY,
        ITALY, SPAIN, PORTUGAL, FRANCE,
        JAPAN, NETHERLANDS, MEXICO, URUGUAY,
        ENGLAND, KOREA_REPUBLIC, SOUTH_AFRICA, SWITZERLAND,
        GHANA, PARAGUAY, AUSTRALIA, ARGENTINA
    };
    
    
    /**
     * Returns true on the first case-insensitive match, so "bra" and "Bra" both match BRA, and
     * false for any code not in TEAMS. teamCode must not be null, since equalsIgnoreCase is called
     * on it.
     */
    public final static boolean isValidTeam(String teamCode) {
        
        boolean isQualified = false;
        
        // The byte index counts up to TEAMS.length, which holds for the 32 entries here but limits
        // the table to 127 entries.
        for (byte i = 0; i < TEAMS.length; i++) {
            if (teamCode.equalsIgnoreCase(TEAMS[i].toLowerCase())) {
                isQualified = true;
                break;
            }
        }
        
        return isQualified;
    }
}
