/*
 * Shows a busy spinner: a half-transparent black container with a centred label whose icon steps
 * through frames cut from one strip image. A static block loads the frames once for all instances.
 * initComponent registers the container with its form's animation loop, and animate moves to the
 * next frame when enough time has passed.
 */
package com.sonyericsson.fifa.view.components;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;

import java.io.IOException;

public class WaitIndicator extends Container {
    private static Image[] angles = null;
    private static final String WAIT_INDICATOR_IMG = "waitIndicator.png";
    private static final int FPS = 7; // Times per second
    private int angle = 0;
    private long lastRun = 0;
    private static Image image = null;
    private Label iconIndicator;

    static {
        try {
            // The strip is eight 20 × 20 frames stacked one above the other, so frame i starts at
            // y = i * 20; frame 3 starts at y 60. If the image fails to load, `angles` stays null.
            int qtdImgs = 8;
            int dimImg = 20;
            image = Image.createImage(IOUtility
                    .getImageFromRES(WAIT_INDICATOR_IMG));
            angles = new Image[qtdImgs];
            for (int i = 0; i < qtdImgs; i++) {
                angles[i] = image.subImage(0, i * dimImg, dimImg, dimImg, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public WaitIndicator() {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(VerifyScreenDimension
                .getAttributesInstance().getWaitIndicatorWidth(),
                VerifyScreenDimension.getAttributesInstance()
                        .getWaitIndicatorHeight()));
        setProperties();
        setStyleProperties();
        addComponent(BorderLayout.CENTER, iconIndicator);
    }

    private void setProperties() {
        if (iconIndicator == null) {
            iconIndicator = new Label();
            iconIndicator.setAlignment(Label.CENTER);
            iconIndicator.setIcon(angles[0]);
            iconIndicator.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        }
    }

    private void setStyleProperties() {
        // The alpha value is 120 out of 255, so whatever is behind the indicator shows through
        // dimly.
        getStyle().setBgTransparency(120);
        getStyle().setBgColor(FifaLookAndFeelManager.COLOR_BLACK);
    }

    public void initComponent() {
        // Once registered, the form calls animate on each animation cycle, and a repaint happens
        // only when animate returns true.
        getComponentForm().registerAnimated(this);
    }

    public boolean animate() {
        // 1000 / 7 is 142 in integer division, so a frame changes after more than 142 ms, which is
        // at most about 7 times a second.
        if (System.currentTimeMillis() - lastRun > 1000 / FPS) {
            angle++;
            if (iconIndicator != null) {
                // The remainder cycles 0 to 7, for example angle 9 gives frame 1. Math.abs keeps
                // the index from going negative if `angle` ever overflows.
                iconIndicator.setIcon(angles[Math.abs(angle % angles.length)]);
            }
            lastRun = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
