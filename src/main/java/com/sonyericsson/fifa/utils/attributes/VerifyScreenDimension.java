package com.sonyericsson.fifa.utils.attributes;

import com.sonyericsson.fifa.utils.SystemProperties;

/**
 * Chooses one layout attribute set from the display height and caches it for every later call.
 */
public class VerifyScreenDimension {


    /**
     * Stays null until the first call, and the set chosen then is kept for the life of the class.
     */
    private static Attributes attributes = null;

    /**
     * These strings are passed to Attributes as names; they must match the layout class names in
     * this package.
     */
    private static final String HIKARU_CLASS = "WQVGA";
    private static final String SARA_CLASS = "Sara";
    private static final String KOKORO_CLASS = "Kokoro";

    private static final int HIKARU_HEIGHT = 320;
    public static final int SARA_HEIGHT = 432;

    public static Attributes getAttributesInstance(){
        if(null == attributes){
            // Every height up to 320 gets the WQVGA set, every height up to 432 the Sara set, and
            // any taller display the Kokoro set.
            if(SystemProperties.getDisplayHeight() <= HIKARU_HEIGHT){
                System.out.println("instatiating HIKARU_CLASS");
                attributes =  new Attributes(HIKARU_CLASS);
            }
            else if(SystemProperties.getDisplayHeight() <= SARA_HEIGHT){
                System.out.println("instatiating SARA_CLASS");
                attributes =  new Attributes(SARA_CLASS);
            }
            else {
                System.out.println("instatiating KOKORO_CLASS");
                attributes = new Attributes(KOKORO_CLASS);
            }
        }
        return attributes;
    }
}
