/*
 * Shows a country name with an optional flag icon as one unfocusable item at a fixed screen
 * position. The flag label sits in a box container and the name label in a coordinate container,
 * each created once by a lazy getter and placed in this item's coordinate layout. When an icon is
 * given, the icon and its container are restyled and resized to the headline icon size, replacing
 * the small-flag size the getters set, and the name moves to its title row. Without an icon the
 * name starts at the top. Both parts get background images for their framed look.
 */
package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Border;

public class CountryDataItem extends Container {

    private Label icon = null;

    private Label text = null;

    private Container iconContainer = null;

    private Container textContainer = null;

    /**
     * Read once at construction, while the icon getters ask VerifyScreenDimension for the
     * attributes on each call.
     */
    private Attributes attributes = VerifyScreenDimension.getAttributesInstance();

    /**
     * Constructor
     * Object is used to show country name and image. Uses Attributes for dimension.
     * 
     * @param titleText -
     *            name of the country
     * @param componentIcon -
     *            flag icon
     */
    public CountryDataItem(final String titleText, final Image componentIcon) {
        super();

        // Layout and preferred width are 5 pixels wider than the text container, e.g. a 200 pixel
        // item width gives a 205 pixel wide item.
        setLayout(new CoordinateLayout(attributes.getCountryDataItemWidth() + 5,
                attributes.getCountryDataItemHeight()));
        setPreferredSize(new Dimension(attributes.getCountryDataItemWidth() + 5,
                attributes.getCountryDataItemHeight()));

        setFocusable(false);
        
        // A null icon means no icon container is added at all, so the name container takes the top
        // row at y 0.
        if (componentIcon != null) {
            getIcon().setIcon(componentIcon);
            getIconContainer().addComponent(getIcon());
            getIconContainer().setX(attributes.getCountryDataIconPosX());
            getIconContainer().setY(attributes.getCountryDataIconPosY());

            this.addComponent(getIconContainer());
            getTextContainer().setY(attributes.getCountryDataTitlePosY());
            // Overrides the preferred sizes, transparency and alignment given when the icon and
            // its container were first created.
            setIconRoundedAndWhiteBorder();
        } else {
            getTextContainer().setY(0);
        }
        getTitle().setText(titleText);
        getTitle().setFocusable(false);
        getTextContainer().setX(attributes.getCountryDataTitlePosX());
        getTextContainer().addComponent(getTitle());
        this.addComponent(getTextContainer());
        // Applied in both cases, so the name always gets the first-line black style and the text
        // background image.
        setTitleRoundedAndWhiteBorder();
        
        setX(attributes.getCountryDataItemPosX());
        setY(attributes.getCountryDataItemPosY());
    }

    /**
     * Returns title object
     * 
     * @return Label instance of title
     */
    private Label getTitle() {
        if (text == null) {
            text = new Label();
            text.getStyle().setBgColor(FifaLookAndFeelManager.COLOR_WHITE);
            // The title sits 4 pixels from the left of the text container's coordinate layout, at
            // the row given by the attributes.
            text.setX(4);
            text.setY(attributes.getCountryDataItemTextPosY());
        }
        return text;
    }

    /**
     * Returns icon's parent container
     * 
     * @return Container instance of icon's parent
     */
    private Container getIconContainer() {
        if (iconContainer == null) {
            final Dimension dim = new Dimension(VerifyScreenDimension.getAttributesInstance().getFlagSmallWidth(),
                    VerifyScreenDimension.getAttributesInstance().getFlagSmallHeight());
            iconContainer = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            iconContainer.setPreferredSize(dim);
            iconContainer.setFocusable(false);
            iconContainer.getStyle().setPadding(0, 0, 0, 0);
            // Margin order is top, bottom, left, right, giving 5 pixels on every side of the flag
            // box.
            iconContainer.getStyle().setMargin(5, 5, 5, 5);
        }
        return iconContainer;
    }

    /**
     * Returns title's parent
     * 
     * @return Container instance of title's parent
     */
    private Container getTextContainer() {
        if (textContainer == null) {
            final Dimension dim = new Dimension(attributes.getCountryDataItemWidth(),
                    attributes.getCountryDataTitleHeight());
            textContainer = new Container(new CoordinateLayout(dim));
            textContainer.setPreferredSize(dim);
            textContainer.setFocusable(false);
            textContainer.getStyle().setPadding(0, 0, 0, 0);
            textContainer.getStyle().setMargin(5, 5, 5, 5);
        }
        return textContainer;
    }

    /**
     * Returns icon label object
     * 
     * @return Label instance of icon
     */
    protected Label getIcon() {
        if (icon == null) {
            // Two pixels smaller than the small flag box on each axis, e.g. a 30 by 20 box gives a
            // 28 by 18 label. With the one pixel top, left and right margins set below, the label
            // stays inside the box.
            final Dimension dim = new Dimension(
                    VerifyScreenDimension.getAttributesInstance().getFlagSmallWidth() - 2,
                    VerifyScreenDimension.getAttributesInstance().getFlagSmallHeight() - 2);
            icon = new Label();
            icon.setAlignment(Label.CENTER);
            icon.setPreferredSize(dim);
            icon.setSize(icon.getPreferredSize());
            icon.setFocusable(false);
            icon.getStyle().setBorder(Border.createEmpty());
            icon.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
            icon.getStyle().setPadding(0, 0, 0, 0);
            icon.getStyle().setMargin(1, 0, 1, 1);
        }
        return icon;
    }

    /**
     * configure icon to rounded white border
     * 
     */
    private void setIconRoundedAndWhiteBorder() {
        // Opaque replaces the transparent background set when the label was created, and left
        // alignment replaces the centered one.
        getIcon().getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_OPAQUE);
        getIcon().setAlignment(Label.LEFT);
        getIcon().getStyle().setPadding(0, 0, attributes.getChangeTeamIconBorderPadLeft(),
                attributes.getChangeTeamIconBorderPadRight());

        getIconContainer().getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_OPAQUE);
        getIcon().setPreferredSize(
                new Dimension(attributes.getIconHeadlineWidth(), attributes.getIconHeadlineHeight()));
        getIconContainer().setPreferredSize(
                new Dimension(attributes.getIconHeadlineWidth(), attributes.getIconHeadlineHeight()));
        // The container's background image draws the frame around the flag.
        getIconContainer().getStyle().setBgImage(Images.getCountryDataFlagBackground());
    }

    /**
     * configure title to rounded white border
     * 
     */
    private void setTitleRoundedAndWhiteBorder() {
        FifaLookAndFeelManager.configToFirstLineBlackStyle(getTitle());
        getTextContainer().getStyle().setBgImage(Images.getCountryDataTextBackground());
    }

}
