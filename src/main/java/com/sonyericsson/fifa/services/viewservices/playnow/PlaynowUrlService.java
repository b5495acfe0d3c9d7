package com.sonyericsson.fifa.services.viewservices.playnow;

import java.util.Hashtable;

/**
 * A class which maps the mcc of the countries to their country codes and
 * returns the playnow link for an mcc.
 */
public class PlaynowUrlService {

    /**
     * A hashtable holding all the mccs and the country codes of the countries identified
     * by mcc.
     */
    private static Hashtable mccCountryCodes = new Hashtable();

    static {
        // Keys are boxed Integers, because Hashtable needs objects; lookups must box the int the
        // same way.
        mccCountryCodes.put(new Integer(MCC.AUSTRIA),
                CountryCodes.AUSTRIA_CC);
        mccCountryCodes.put(new Integer(MCC.BELGIUM),
                CountryCodes.BELGIUM_CC);
        mccCountryCodes.put(new Integer(MCC.CHILE),
                CountryCodes.CHILE_CC);
        mccCountryCodes.put(new Integer(MCC.CZECH_REPUBLIC),
                CountryCodes.CZECH_REPUBLIC_CC);
        mccCountryCodes.put(new Integer(MCC.DENMARK),
                CountryCodes.DENMARK_CC);
        mccCountryCodes.put(new Integer(MCC.FINLAND),
                CountryCodes.FINLAND_CC);
        mccCountryCodes.put(new Integer(MCC.FRANCE),
                CountryCodes.FRANCE_CC);
        mccCountryCodes.put(new Integer(MCC.GERMANY),
                CountryCodes.GERMANY_CC);
        mccCountryCodes.put(new Integer(MCC.HUNGARY),
                CountryCodes.HUNGARY_CC);
        mccCountryCodes.put(new Integer(MCC.IRELAND),
                CountryCodes.IRELAND_CC);
        mccCountryCodes.put(new Integer(MCC.ITALY),
                CountryCodes.ITALY_CC);
        mccCountryCodes.put(new Integer(MCC.MEXICO),
                CountryCodes.MEXICO_CC);
        mccCountryCodes.put(new Integer(MCC.NETHERLANDS),
                CountryCodes.NETHERLANDS_CC);
        mccCountryCodes.put(new Integer(MCC.NORWAY),
                CountryCodes.NORWAY_CC);
        mccCountryCodes.put(new Integer(MCC.POLAND),
                CountryCodes.POLAND_CC);
        mccCountryCodes.put(new Integer(MCC.PORTUGAL),
                CountryCodes.PORTUGAL_CC);
        mccCountryCodes.put(new Integer(MCC.SPAIN),
                CountryCodes.SPAIN_CC);
        mccCountryCodes.put(new Integer(MCC.SWEDEN),
                CountryCodes.SWEDEN_CC);
        mccCountryCodes.put(new Integer(MCC.SWITZERLAND),
                CountryCodes.SWITZERLAND_CC);
        mccCountryCodes.put(new Integer(MCC.TAIWAN),
                CountryCodes.TAIWAN_CC);
        //adding both uk mccs
        mccCountryCodes.put(new Integer(MCC.UNITED_KINGDOM_1),
                CountryCodes.UNITED_KINGDOM_CC);
        mccCountryCodes.put(new Integer(MCC.UNITED_KINGDOM_2),
                CountryCodes.UNITED_KINGDOM_CC);
    }

    /**
     * A function that can be used to retrieve playnow link for the mcc passed.
     *
     * @param mcc The mobile country code for which playnow link needs to be retrieved.
     * @return String The playnow wap page url for that country. Otherwise playnow generic wap page.
     */
    public static String getPlaynowURL(int mcc) {

        String countryCode = null;
        String playNowUrl = null;

        //retrieving country code
        if (mccCountryCodes != null) {
            // An unknown MCC gives null here.
            countryCode = (String) mccCountryCodes.get(new Integer(mcc));
        }

        if (countryCode == null) {
            // Unknown networks fall back to "us", which is in no list below and so gets the
            // generic page.
            countryCode = "us";
        }

        // Compared by reference. This holds only because countryCode is either a CountryCodes
        // constant taken from the table or the "us" literal. A code built at run time would never
        // match, even with the same letters.
        if (countryCode == CountryCodes.CHILE_CC
                || countryCode == CountryCodes.MEXICO_CC
                || countryCode == CountryCodes.TAIWAN_CC
                || countryCode == CountryCodes.AUSTRIA_CC
                || countryCode == CountryCodes.BELGIUM_CC
                || countryCode == CountryCodes.GERMANY_CC
                || countryCode == CountryCodes.NETHERLANDS_CC
                || countryCode == CountryCodes.SWITZERLAND_CC
                || countryCode == CountryCodes.FRANCE_CC
                || countryCode == CountryCodes.ITALY_CC
                || countryCode == CountryCodes.SPAIN_CC
                || countryCode == CountryCodes.PORTUGAL_CC
                || countryCode == CountryCodes.HUNGARY_CC
                || countryCode == CountryCodes.CZECH_REPUBLIC_CC
                || countryCode == CountryCodes.POLAND_CC
                || countryCode == CountryCodes.SWEDEN_CC
                || countryCode == CountryCodes.DENMARK_CC
                || countryCode == CountryCodes.FINLAND_CC
                || countryCode == CountryCodes.NORWAY_CC
                || countryCode == CountryCodes.UNITED_KINGDOM_CC
                || countryCode == CountryCodes.IRELAND_CC) {
            // Every country in the table is listed here, so each known MCC gets this link.
            playNowUrl = "http://m.appstore.example";
        } else {
            playNowUrl = "http://wap.vendor.example/fun/download.do?cmd=owp&appl=home";
        }

        return playNowUrl;
    }
}
