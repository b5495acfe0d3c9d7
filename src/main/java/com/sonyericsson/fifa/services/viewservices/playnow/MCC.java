package com.sonyericsson.fifa.services.viewservices.playnow;

/**
 * An interface holding the mobile country codes (MCCs) of the countries
 * for which a playnow link is chosen, based on the mcc of the network.
 */
public interface MCC {

    /**
     * Mobile country codes used as keys in PlaynowUrlService; the UK has two, and both map to the
     * same country code.
     */
    public static final int AUSTRIA = 232;
    public static final int BELGIUM = 206;
    public static final int CHILE = 730;
    public static final int CZECH_REPUBLIC = 230;
    public static final int DENMARK = 238;
    public static final int FINLAND = 244;
    public static final int FRANCE = 208;
    public static final int GERMANY = 262;
    public static final int HUNGARY = 216;
    public static final int IRELAND = 272;
    public static final int ITALY = 222;
    public static final int MEXICO = 334;
    public static final int NETHERLANDS = 204;
    public static final int NORWAY = 242;
    public static final int POLAND = 260;
    public static final int PORTUGAL = 268;
    public static final int SPAIN = 214;
    public static final int SWEDEN = 240;
    public static final int SWITZERLAND = 228;
    public static final int TAIWAN = 466;
    public static final int UNITED_KINGDOM_1 = 235;
    public static final int UNITED_KINGDOM_2 = 234;



}
