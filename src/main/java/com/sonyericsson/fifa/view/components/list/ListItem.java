package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;

import java.io.IOException;

/*
 * See {@link ListComponentsContainer} Item of the List. Has two levels of
 * information, a title and a subtitle and, optionally, a picture.
 *  
 */
public class ListItem extends Item {

    private Label icon = null;

    protected Container iconContainer = null;

    private String action = null;

    /**
     * Shared by all items: [0] is the selected border and [1] the unselected one. Every
     * constructor reloads both.
     */
    static final Image[] borderImage = new Image[2];

    public static final String SHOW_HEADLINE = "show";

    public static final String HIDE_HEADLINE = "hide";

    private static final String BORDER_UNSELECTED = "border_unselected.png";

    private static final String BORDER_SELECTED = "border_selected.png";

    protected final Attributes attributes = VerifyScreenDimension
            .getAttributesInstance();

    public ListItem() {
        // A null image path leaves the icon empty; setPicture does nothing for it.
        this(null, null, null);
    }

    /**
     * Constructor
     * 
     * @param firstLineText
     *            the text for the first line
     * @param secondLineText
     *            the text for the second line
     * @param imagePath
     *            the path for the thumb button
     */
    public ListItem(final String firstLineText, final String secondLineText,
            final String imagePath) {
        super();
        setLayout(new BoxLayout(BoxLayout.X_AXIS));
        getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        setTitleText(firstLineText);
        setSubtitleText(secondLineText);
        try {
            // If loading fails, the stack trace is printed and the slots keep their earlier
            // images, which are null on the first failure.
            borderImage[0] = Image.createImage(IOUtility
                    .getImageFromRES(BORDER_SELECTED));
            borderImage[1] = Image.createImage(IOUtility
                    .getImageFromRES(BORDER_UNSELECTED));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The icon container is added before the title, so in the horizontal layout the picture
        // sits to the left of the text.
        getIconContainer().addComponent(getIcon());
        addComponent(getIconContainer());
        addComponent(getTitle());
        setFocus(false);
        setFocusable(true);
        setPicture(imagePath);
    }

    /**
     * Get the Container of the icon
     * 
     * @return the Container of the icon
     */
    protected Container getIconContainer() {
        if (iconContainer == null) {
            iconContainer = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            iconContainer.setPreferredSize(new Dimension(
                    attributes.getPhotoPlayerDimension(),
                    attributes.getPhotoPlayerDimension()));
            iconContainer.getStyle().setPadding(0, 0, 0, 0);
            // LWUIT's order here is top, bottom, left, right, which matches the parameter order of
            // setIconMargin.
            iconContainer.getStyle().setMargin(
                    attributes.getListItemIconContainerTopPad(),
                    attributes.getListItemIconContainerBottomPad(), 5, 5);
            iconContainer.getStyle().setBgImage(borderImage[1]);
        }
        return iconContainer;
    }

    /**
     * Get the icon of the item
     * 
     * @return the icon of the item
     */
    private Label getIcon() {
        if (icon == null) {
            icon = new Label();
            icon.setAlignment(Label.CENTER);
            // The icon is 2 pixels smaller than its container, e.g. 46 inside 48, so the border
            // background shows around it.
            icon.setPreferredSize(new Dimension(
                    attributes.getPhotoPlayerDimension() - 2, attributes
                            .getPhotoPlayerDimension() - 2));
            // Marks old dimension before its be seted
            icon.setSize(icon.getPreferredSize());
            icon.getStyle().setBorder(Border.createEmpty());
            icon.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
            icon.getStyle().setPadding(0, 0, 0, 0);
            icon.getStyle().setMargin(attributes.getListItemIconTopPad(),
                    attributes.getListItemIconBottomPad(),
                    attributes.getListItemIconLeftPad(),
                    attributes.getListItemIconRightPad());
        }
        return icon;
    }

    /**
     * Sets the margin of the icon
     * 
     * @param top
     *            top margin
     * @param bottom
     *            bottom margin
     * @param left
     *            left margin
     * @param right
     *            right margin
     */
    public void setIconMargin(final int top, final int bottom, final int left,
            final int right) {
        // Uses the field directly; the constructor has already created it through
        // getIconContainer.
        iconContainer.getStyle().setMargin(top, bottom, left, right);
    }

    /**
     * Sets the Dimension of the item
     * 
     * @param width
     *            the width of the item
     * @param height
     *            the height of the item
     */
    public void setListItemDimension(final int width, final int height) {
        // Negative sizes are dropped without notice; this is how a negative filler height ends up
        // ignored.
        if ((width >= 0) && (height >= 0)) {
            setPreferredSize(new Dimension(width, height));
        }
    }

    /**
     * Sets the Dimension of the item
     * 
     * @param width
     *            the width of the item
     * @param height
     *            the height of the item
     */
    public void setItemDimension(final int width, final int height) {
        if ((width >= 0) && (height >= 0)) {
            setDimension(width, height);
        }
    }

    /**
     * Align the item to Right in a headline
     */
    public void alignToRightInHeadline() {
        int minMargin = 6;
        // Right edge with a 15 pixel gap, e.g. 240 - 100 - 15 gives 125; if the result is below 6,
        // 6 is used.
        int posX = VerifyScreenDimension.getAttributesInstance().getWidth()
                - getPreferredW() - 15;
        if (posX >= minMargin) {
            setX(posX);
        } else {
            setX(minMargin);
        }
    }

    /**
     * Sets the picture of this item
     * 
     * @param picturePath
     *            the path of the picture
     */
    public void setPicture(final String picturePath) {
        if (picturePath != null && picturePath.length() > 0) {
            try {
                Image img = IOUtility.createImage(picturePath);
                getIcon().setIcon(img);
            } catch (IOException e) {
                // When the picture cannot be read, the default list icon is shown instead.
                getIcon().setIcon(Images.getListIconDefault());
            } catch (Exception e) {
                // Other failures are only logged, and the icon keeps whatever it showed before.
                Logger.logError(getClass(), "Exception to read image "
                        + picturePath);
            }
            getIconContainer().getStyle().setBgImage(borderImage[1]);
        }
    }

    /**
     * Sets the picture of this item
     * 
     * @param icon
     *            the item icon
     */
    public void setPicture(final Image icon) {
        getIcon().setIcon(icon);
        getIconContainer().getStyle().setBgImage(borderImage[1]);
    }

    /**
     * On focus the item gets the highlight background and the icon gets the selected border.
     */
    protected void focusGained() {
        super.focusGained();
        getStyle().setBgImage(Images.getHighlightImg());
        getIconContainer().getStyle().setBgImage(borderImage[0]);
    }

    public void setBackgroundHighlightImg() {
        getStyle().setBgImage(Images.getHighlightImg());
    }

    /**
     * Only the icon border is reset when focus is lost; the highlight background set in
     * focusGained stays.
     */
    protected void focusLost() {
        super.focusLost();
        getIconContainer().getStyle().setBgImage(borderImage[1]);
    }

    /**
     * Add a String to the item
     * 
     * @param action
     *            the String
     */
    public void setAction(final String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setIconDimension(final int width, final int height) {
        getIcon().setPreferredSize(new Dimension(width, height));
        getIconContainer().setPreferredSize(new Dimension(width, height));
    }

    /**
     * Set the white border with round corners for List item
     */
    public void setRoundedAndWhiteBorder() {
        getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_OPAQUE);
        getStyle().setBorder(Border.createRoundBorder(10, 10, FifaLookAndFeelManager.COLOR_WHITE));
    }

    public void removePicture() {
        // Removes only the container; the icon it holds and the reference to it are kept, so later
        // picture setters still affect it.
        removeComponent(getIconContainer());
    }
}
