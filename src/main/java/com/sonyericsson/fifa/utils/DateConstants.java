package com.sonyericsson.fifa.utils;

import java.util.Calendar;

/**
 * This class deals with the date constants. This class contains static Strings
 * for the 3 characters of day of week and month of year.
 * <p>
 * This class also contains static methods which can be used for conversion of
 * the date to some values relevant for scheduling system update
 * </p>
 *
 */
public class DateConstants {

    /**
     * String for Monday
     */
    public static final String MONDAY = "mon";

    /**
     * String for Tuesday
     */
    public static final String TUESDAY = "tue";

    /**
     * String for Wednesday
     */
    public static final String WEDNESDAY = "wed";

    /**
     * String for Thursday
     */
    public static final String THURSDAY = "thu";

    /**
     * String for Friday
     */
    public static final String FRIDAY = "fri";

    /**
     * String for Saturday
     */
    public static final String SATURDAY = "sat";

    /**
     * String for Sunday
     */
    public static final String SUNDAY = "sun";

    /**
     * String for January
     */
    public static final String JANUARY = "jan";

    /**
     * String for February
     */
    public static final String FEBRUARY = "feb";

    /**
     * String for March
     */
    public static final String MARCH = "mar";

    /**
     * String for April
     */
    public static final String APRIL = "apr";

    /**
     * String for May
     */
    public static final String MAY = "may";

    /**
     * String for June
     */
    public static final String JUNE = "jun";

    /**
     * String for July
     */
    public static final String JULY = "jul";

    /**
     * String for August
     */
    public static final String AUGUST = "aug";

    /**
     * String for September
     */
    public static final String SEPTEMBER = "sep";

    /**
     * String for October
     */
    public static final String OCTOBER = "oct";

    /**
     * String for November
     */
    public static final String NOVEMBER = "nov";

    /**
     * String for December
     */
    public static final String DECEMBER = "dec";

    /**
     * This method converts and returns the prefix of day of week to a integer
     * value int that can be used as static constant of calendar, this can be
     * used for scheduling update
     *
     * @param dayOfWeek The prefix of day of the week
     * @return The integer value in which the specified day of week is mapped to
     * Calendar constants
     */
    public static int getDayOfWeek(String dayOfWeek) {

        int dayOfWeekInt = -1;

        // Only the start of the input is checked, so "Monday" and "mon," both match. A null input
        // throws NullPointerException, and anything unrecognised yields -1.
        if (dayOfWeek.toLowerCase().startsWith(MONDAY)) {
            dayOfWeekInt = Calendar.MONDAY;
        }

        else if (dayOfWeek.toLowerCase().startsWith(TUESDAY)) {
            dayOfWeekInt = Calendar.TUESDAY;
        }

        else if (dayOfWeek.toLowerCase().startsWith(WEDNESDAY)) {
            dayOfWeekInt = Calendar.WEDNESDAY;
        }

        else if (dayOfWeek.toLowerCase().startsWith(THURSDAY)) {
            dayOfWeekInt = Calendar.THURSDAY;
        }

        else if (dayOfWeek.toLowerCase().startsWith(FRIDAY)) {
            dayOfWeekInt = Calendar.FRIDAY;
        }

        else if (dayOfWeek.toLowerCase().startsWith(SATURDAY)) {
            dayOfWeekInt = Calendar.SATURDAY;
        }

        else if (dayOfWeek.toLowerCase().startsWith(SUNDAY)) {
            dayOfWeekInt = Calendar.SUNDAY;
        }

        // The result is a Calendar day constant (SUNDAY=1 .. SATURDAY=7), or -1.
        return dayOfWeekInt;

    }

    /**
     * This method converts and returns the prefix of month to a integer value
     * int that can be used as static constant of calendar. <p/> This function
     * can be used for scheduling system updated. <p/>
     * This function takes the prefix (first 3 char) of the month and returns
     * the integer value that is used in calendar month constant
     *
     * @param monthOfYear The prefix of the month
     * @return The integer value in which the specified month is mapped to
     * Calendar constants
     */
    public static int getMonthOfYear(String monthOfYear) {

        // The result is a Calendar month constant (JANUARY=0), or -1. A 0 is a valid January and
        // must not be mistaken for "no result".
        int monthOfYearInt = -1;

        if (monthOfYear.toLowerCase().startsWith(JANUARY)) {
            monthOfYearInt = Calendar.JANUARY;
        }

        else if (monthOfYear.toLowerCase().startsWith(FEBRUARY)) {
            monthOfYearInt = Calendar.FEBRUARY;
        }

        else if (monthOfYear.toLowerCase().startsWith(MARCH)) {
            monthOfYearInt = Calendar.MARCH;
        }

        else if (monthOfYear.toLowerCase().startsWith(APRIL)) {
            monthOfYearInt = Calendar.APRIL;
        }

        else if (monthOfYear.toLowerCase().startsWith(MAY)) {
            monthOfYearInt = Calendar.MAY;
        }

        else if (monthOfYear.toLowerCase().startsWith(JUNE)) {
            monthOfYearInt = Calendar.JUNE;
        }

        else if (monthOfYear.toLowerCase().startsWith(JULY)) {
            monthOfYearInt = Calendar.JULY;
        }

        else if (monthOfYear.toLowerCase().startsWith(AUGUST)) {
            monthOfYearInt = Calendar.AUGUST;
        }

        else if (monthOfYear.toLowerCase().startsWith(SEPTEMBER)) {
            monthOfYearInt = Calendar.SEPTEMBER;
        }

        else if (monthOfYear.toLowerCase().startsWith(OCTOBER)) {
            monthOfYearInt = Calendar.OCTOBER;
        }

        else if (monthOfYear.toLowerCase().startsWith(NOVEMBER)) {
            monthOfYearInt = Calendar.NOVEMBER;
        }

        else if (monthOfYear.toLowerCase().startsWith(DECEMBER)) {
            monthOfYearInt = Calendar.DECEMBER;
        }

        return monthOfYearInt;

    }
}
