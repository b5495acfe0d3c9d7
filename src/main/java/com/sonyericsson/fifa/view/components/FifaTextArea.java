package com.sonyericsson.fifa.view.components;

import com.sonyericsson.fifa.utils.KeyCodes;
import com.sun.lwuit.TextArea;

/**
 * Fifa TextArea fix problem on Lwuit TextArea. It when trying to go down on the 
 * text we should be able to skip to next component below.
 *
 */
public class FifaTextArea extends TextArea {

    /** the previous scrollY value */
    private int previousY = -1;

    /**
     * We reset the TextArea scroll value.
     */
    public void resetScroll(){
        // Resetting previousY keeps the next down press from being taken as a stopped scroll.
        previousY = -1;
        setScrollY(0);
        repaint();
    }

    /**
     * 
     * Method overrides -> keyPressed key events.
     */
    public void keyPressed(int keyCode) {

        /*
         * Reset the textarea origin once the scroll position stops changing.
         */
        if (keyCode == KeyCodes.KEY_DOWN){
            // A down press (KEY_DOWN) that leaves the scroll position unchanged, once past one
            // view height, jumps the text back to the top and consumes the key.
            if ((previousY == getScrollY()) && (getScrollY() > getHeight())) {
                resetScroll();
                return;
            } else {
                previousY = getScrollY();
            }
        } 
        // Any other case falls through to the normal TextArea handling.
        super.keyPressed(keyCode);
    }

}
