package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.components.Crossfade;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Border;

import java.io.IOException;
import java.util.Vector;

/**
 * Headline item with a crossfade image
 *
 */
class Headline extends Item {

    private Crossfade crossFade = null;

    private CountryDataItem countryData;

    private Attributes attributes = VerifyScreenDimension.getAttributesInstance();

    private static final int CROSSFADE_POSY = 6;

    private static final int TITLE_WIDTH = 234;

    private static final int TITLE_HEIGHT = 26;

    private static final String ICON_FRAME = "photo_frame.png";

    /**
     * Constructor. Headline Item on the list item
     * 
     */
    public Headline() {
        super();
        setFocus(false);
        setFocusable(false);
        // The extra 14 pixels of height give room below the headline area; drawWhiteBorder and
        // withoutBorder later set other heights.
        setPreferredSize(new Dimension(attributes.getHeadlineWidth(), attributes.getHeadlineHeight() + 14));
        setLayout(new CoordinateLayout(attributes.getHeadlineWidth(), attributes.getHeadlineHeight() + 14));
        FifaLookAndFeelManager.configToHeadlineStyle(this);
        getCrossFade();
    }

    /**
     * Add title object
     * 
     * @param title -
     *            title object to be added
     */
    public void addTitle(final Title title) {
        addComponent(title);
        // A fixed 234 by 26 pixel size that does not depend on the screen attributes.
        title.setPreferredSize(new Dimension(TITLE_WIDTH, TITLE_HEIGHT));
        title.setX(attributes.getDividerX());
    }

    /**
     * Add CountryDataItem object
     * 
     * @param listItem -
     *            CountryDataItem object to be added
     */
    public void addListItem(final CountryDataItem listItem) {
        // Adding again an item that is already a child only revalidates it, so the same item is
        // never added twice.
        if (getComponentIndex(listItem) == -1) {
            addComponent(listItem);
        } else {
            listItem.revalidate();
        }
        countryData = listItem;
    }

    /**
     * delete country data component. Headline is prepared to call
     * removeCountryData method every time - no exception will be thrown
     * 
     */
    public void removeCountryData() {
        // Safe to call when nothing was added: an item that is not a child is not removed.
        if (getComponentIndex(countryData) != -1) {
            removeComponent(countryData);
        }
    }

    /**
     * Returns the crossfade image object
     * 
     * @return Crossfade object by *attributes* crossfade image border width and
     *         height
     */
    private Crossfade getCrossFade() {
        if (crossFade == null) {
            crossFade = new Crossfade(attributes.getCrossfadeImageBoderWidth(),
                    attributes.getCrossfadeImageBoderHeight());
            crossFade.setY(CROSSFADE_POSY);
        }
        return crossFade;
    }

    /**
     * Set images object of crossfade with its paths.
     * 
     * @param imagesPath -
     *            String value
     * 
     */
    public void setImagesBackground(final String[] imagesPath) {
        // The crossfade is added to the headline only when images are first set, so a headline
        // without images has no crossfade child.
        if (getComponentIndex(crossFade) == -1) {
            addComponent(crossFade);
        }
        crossFade.setImages(imagesPath);
    }

    /**
     * Set images object of crossfade with a vector of images
     * 
     * @param images -
     *            Vector value
     */
    public void setImagesBackground(final Vector images) {
        if (getComponentIndex(crossFade) == -1) {
            addComponent(crossFade);
        }
        crossFade.setImages(images);
    }

    /**
     * Sets the position of crossfade source item.
     * 
     * @param x -
     *            coordinate to be set.
     * @param y -
     *            coordinate to be set.
     */
    public void setCrossfadePosition(final int x, final int y) {
        // Negative values leave that coordinate as it is.
        if (x >= 0 && x != crossFade.getX()) {
            crossFade.setX(x);
        }

        if (y >= 0 && y != crossFade.getY()) {
            crossFade.setY(y);
        }
    }

    /**
     * Pauses the crossfade transition on the given form
     * 
     * @param componentForm
     *            Form instance
     */
    public void pauseCrossFade(final Form componentForm) {
        if (componentForm != null) {
            crossFade.pauseTransition(componentForm);
        }
    }

    /**
     * Starts the crossfade transition on the given form
     * 
     * @param componentForm
     *            Form instance
     */
    public void startCrossFade(final Form componentForm) {
        if (componentForm != null) {
            crossFade.startTransition(componentForm);
        }
    }

    /**
     * draw white border to crossfade item
     * 
     */
    public void drawWhiteBorder() {
        crossFade.getStyle().setBorder(Border.createLineBorder(3, FifaLookAndFeelManager.COLOR_WHITE));
        crossFade.setPreferredSize(new Dimension(attributes.getHeadlineBorderWidth(),
                attributes.getHeadlineBorderHeight()));
        // Shrinking the headline by 13 pixels while the border is drawn; withoutBorder sets the
        // plain headline height back.
        this.setPreferredSize(new Dimension(attributes.getHeadlineWidth(), attributes.getHeadlineHeight() - 13));
    }

    /**
     * Unset border to crossfade item
     */
    public void withoutBorder() {
        crossFade.getStyle().setBorder(Border.createEmpty());
        crossFade.setPreferredSize(new Dimension(attributes.getHeadlineWidth(), attributes.getCrossfadeHeight()));
        this.setPreferredSize(new Dimension(attributes.getHeadlineWidth(), attributes.getHeadlineHeight()));
    }

    /**
     * Set image border to crossfade item
     * 
     */
    public void drawImageBorder() {
        try {
            crossFade.getStyle().setBgImage(Image.createImage(IOUtility.getImageFromRES(ICON_FRAME)));
            // The padding keeps the image inside the frame picture drawn as the background.
            crossFade.setPadding(12, 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void repaint() {
        super.repaint();
        // The crossfade is repainted explicitly as well, so its image is redrawn together with the
        // headline.
        crossFade.repaint();
    }

}
