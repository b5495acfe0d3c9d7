package com.sonyericsson.fifa.utils;

/**
 * This is a helper class. Its purpose is to do the aligment of the
 * components on the screen taking their width into consideration.
 */
public class AlignComponent {

    /**
     * Contant used for align a component in center
     */
    public static final int CENTER = 0;

    /**
     * Constant used to align to a component to its right border.
     */
    public static final int RIGHT = 1;

    /**
     * Last computed offset and resulting X coordinate.
     */
    private static int offset, finalX;


    /**
     * This methods receives the component's width in and the alignment constant for the CENTER and RIGHT case.
     *
     * A simple this.horizontalAlign(getWidth(), AlignComponent.CENTER, 240)
     * is returning the initial value point for the component's X coordinate in order
     * to keep the component aligned to the center of the screen.
     *
     * For that example you will have as a result the screen's scale for the following resolutions:
     * Hentry = 360 : Coordinate X = 60
     * Hentry = 240 : Coordinate X = 120
     *
     *
     * @param componentWidth    The component's width
     * @param alignment         A constant for the desired alignment
     * @param coordX            The component's X value coordinate to be align
     * @return int              Final X value coordinate for the desired component's alignment.
     */
    public static int horizontalAlign(int componentWidth, int alignment, int coordX) {

        // An unknown alignment value leaves offset and finalX unchanged and returns the result of
        // the previous call.
        switch (alignment) {
        case CENTER:
            // Half the width is truncated toward zero: a width of 121 gives an offset of 60, so
            // with coordX 120, X is 60.
            float floatCenterOffset = componentWidth / 2.0f;

            offset = (int) floatCenterOffset;
            finalX = coordX - offset;
            System.out.println(" >>>> align to center = " + finalX);
            break;

        case RIGHT:
            // With coordX 240 and width 100, X is 140, so the component's right edge sits on
            // coordX.
            float floatRightOffset = componentWidth;

            offset = (int) floatRightOffset;
            finalX = coordX - offset;
            break;

        default:
            break;
        }
        return finalX;
    }

}
