/*
 * Lowercase two-letter country codes stored as values in the playnow mcc table; getPlaynowURL
 * compares them with ==, which works because the table holds these same constants.
 */
package com.sonyericsson.fifa.services.viewservices.playnow;

/**
 * An interface that holds the country codes of the countries supported by playnow
 * service of FIFA.
 */
public interface CountryCodes {

    /**
     * Both United Kingdom mccs map to this one code.
     */
    public static final String UNITED_KINGDOM_CC = "gb";
    public static final String PORTUGAL_CC = "pt";
    public static final String TAIWAN_CC = "tw";
    public static final String CZECH_REPUBLIC_CC = "cz";
    public static final String DENMARK_CC = "dk";
    /**
     * Every code here leads getPlaynowURL to the same address; only an unmapped mcc, given "us",
     * gets the other.
     */
    public static final String CHILE_CC = "cl";
    public static final String MEXICO_CC = "mx";
    public static final String AUSTRIA_CC = "at";
    public static final String BELGIUM_CC = "be";
    public static final String FINLAND_CC = "fi";
    public static final String FRANCE_CC = "fr";
    public static final String GERMANY_CC = "de";
    public static final String HUNGARY_CC = "hu";
    public static final String IRELAND_CC = "ie";
    public static final String ITALY_CC = "it";
    public static final String NETHERLANDS_CC = "nl";
    public static final String NORWAY_CC = "no";
    public static final String POLAND_CC = "pl";
    public static final String SPAIN_CC = "es";
    public static final String SWEDEN_CC = "se";
    public static final String SWITZERLAND_CC = "ch";

}
