package com.sonyericsson.fifa.view.components;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Border;

import java.io.IOException;

/**
 * Encapsulates softkey.
 *
 */
public class Softkey extends Container {
    
    /**
     * Size of the coordinate space the label is placed in; label positions are measured against 79
     * by 31.
     */
    private static final int HEIGHT = 31;
    private static final int WIDTH = 79;
    /** Label holds text and image */
    private Label label;
    
    /**
     * Constructor for Softkey.
     */
    public Softkey() {
        this(null);
    }
    
    /**
     * Constructor for Softkey.
     * @param text text to show.
     */
    public Softkey(String text) {
        setStyle();
        setLayout(new CoordinateLayout(WIDTH, HEIGHT));
        label = new Label();
        // The label must exist before its y position is set, so this call has to follow its
        // creation.
        this.setTextPosY(8);
        setLabelStyle();
        setText(text);
        this.setY(0);
        addComponent(label);
    }
    
    /**
     * Set the LWUIT style for the Label - Text
     */
    private void setLabelStyle() {
        label.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        label.getStyle().setBorder(Border.createEmpty());
        label.getStyle().setMargin(0, 0, 0 ,0);
        label.getStyle().setPadding(0, 0, 0, 0);
        label.getStyle().setFgColor(FifaLookAndFeelManager.COLOR_WHITE);
    }
    
    /**
     * Set the LWUIT style for the Container - SoftKey
     */
    private void setStyle() {
        this.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        this.getStyle().setBorder(Border.createEmpty());
        this.getStyle().setMargin(0, 0, 0 ,0);
        this.getStyle().setPadding(0, 0, 0, 0);
    }
    
    /**
     * Set the Text position Y
     *
     * @param posY we want to set.
     */
    public void setTextPosY(int posY) {
        label.setY(posY);
    }
    
    /**
     * Set the Current Softkey dimensions: width and height
     *
     * @param width we want to set.
     * @param height we want to set.
     */
    public void setDimension(int width, int height) {
        this.setPreferredSize(new Dimension(width, height));
    }
    
    /**
     * Set the Text aligment.
     *
     * @param aligment we want to set.
     */
    public void alignText(int aligment) {
        if (label.getText() != null) {
            int posX = 0;
            int width = this.getPreferredW();
            //Right or center
            if (aligment != Component.LEFT){
                // Right alignment puts the text 1 pixel from the right edge; a text wider than the
                // key gives a negative x.
                posX = label.getStyle().getFont().stringWidth(label.getText());
                posX = width - posX - 1;
                //Aligment center
                if (aligment == Component.CENTER){
                    // Centring then moves the text left by a fixed step. For example, width 79 and
                    // text width 40 give 38 / 2 = 19, which falls in the 9 to 20 band, so x
                    // becomes 16.
                    posX = posX / 2;
                    if ((posX > 8) && (posX <= 20)) {
                        posX = posX - 3;
                    }else if ((posX > 20) && (posX < 34)) {
                        posX = posX - 6;
                    }else if(posX >= 34) {
                        posX = posX - 10;
                    }
                }
            }
            // Uses getPreferredW, so setDimension has to be called before alignText for the new
            // width to count.
            label.setX(posX);
        }
    }
    
    /**
     * Set the menu text.
     *
     * @param text
     */
    public void setText(String text){
        label.setText(text);
    }

    /**
     * Set image for this softkey.
     *
     * @param imageName of the picture
     */
    public void setBackground(String imageName) {
        try {
            // On Symbian the image goes on the label, on other platforms on the container; null
            // clears it.
            if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
                if (imageName == null) {
                    // clear if necessary
                    label.getStyle().setBgImage(null);
                    label.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
                } else {
                    label.getStyle().setBgImage(Image.createImage(IOUtility.getImageFromRES(imageName)));
                }
            }else if (imageName == null) {
                this.getStyle().setBgImage(null);
            }else{
                this.getStyle().setBgImage(Image.createImage(IOUtility.getImageFromRES(imageName)));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Switch the Softkey state and repaint.
     *
     * @param imageName of the picture
     */
    public void switchState(String imageName) {
        this.setBackground(imageName);
        this.repaint();
    }
    
    /**
     * Get label of this Softkey.
     */
    public Label getLabel() {
        return label;
    }
}
