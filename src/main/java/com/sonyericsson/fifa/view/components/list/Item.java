package com.sonyericsson.fifa.view.components.list;

import com.sun.lwuit.Container;
import com.sun.lwuit.Image;

import java.io.IOException;

/**
 * 
 * Base class for building items for inclusion in a List
 * 
 */
abstract class Item extends Container {

    /**
     * Created on first use by getTitle, so every setter below works on the same Title instance
     * whichever is called first.
     */
    private Title title = null;

    /**
     * Gets the title object which stores the contents of the item
     * 
     * @return the title object which stores the contents of the item
     */
    protected Title getTitle() {
        // Lazy creation means subclasses must reach the title through this getter, never through
        // the field, or they may see null.
        if (title == null) {
            title = new Title();
        }
        return title;
    }

    /**
     * Sets the dimension of the item
     * 
     * @param width
     *            new width of the item
     * @param height
     *            new height of the item
     */
    public void setDimension(final int width, final int height) {
        // All item state lives in the Title, so each public setter here only forwards to it.
        getTitle().setDimension(width, height);
    }

    /**
     * Sets the text of the title of the item
     * 
     * @param firstText
     *            text of the title
     */
    public void setTitleText(final String firstText) {
        getTitle().setTitleText(firstText);
    }

    /**
     * Config first line button to black
     *
     */
    public void configFirstLineBlack() {
        getTitle().configFirstLineBlack();
    }

    /**
     * Sets the text of the subtitle of this item
     * 
     * @param secondText
     *            text of the subtitle
     */
    public void setSubtitleText(final String secondText) {
        getTitle().setSubtitleText(secondText);
    }

    /**
     * Sets the text of the option list button
     * 
     * @param optionText
     *            the text of the option list button
     */
    public void setOptionListText(final String optionText) {
        getTitle().setOptionListText(optionText);
    }

    /**
     * Sets the background image of this item
     * 
     * @param backgroundImagePath
     *            the path of the image
     * @throws IOException
     *             exception, background cannot be seted
     */
    public void setBackground(final String backgroundImagePath)
            throws IOException {
        // The IOException from loading the image by path is passed on to the caller unchanged.
        getTitle().setBackground(backgroundImagePath);
    }

    /**
     * Sets the background image of this item
     * 
     * @param backgroundImage
     *            the background image
     */
    public void setBackground(final Image backgroundImage) {
        getTitle().setBackground(backgroundImage);
    }

    /**
     * Align the title of the item in the center of the panel
     */
    public void alignTitleToCenter() {
        getTitle().alignTitleToCenter();
    }

    /**
     * Sets the padding of the title
     * 
     * @param orientation
     *            orientation (top, left, bottom, right)
     * @param gap
     *            padding gap
     */
    public void setTitlePadding(final int orientation, final int gap) {
        getTitle().setTitlePadding(orientation, gap);
    }

    /**
     * Sets the padding of the subtitle
     * 
     * @param orientation
     *            orientation (top, left, bottom, right)
     * @param gap
     *            padding gap
     */
    public void setSubtitlePadding(final int orientation, final int gap) {
        getTitle().setSubtitlePadding(orientation, gap);
    }

}
