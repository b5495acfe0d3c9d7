/*
 * Draws the softkey bar at the bottom of the screen and records which softkey the user last
 * pressed or released. The bar lays out the left, right and, except on Symbian, middle softkeys by
 * absolute coordinates. Each softkey is built on the first call to its getter and reused after
 * that, so the getters can run in any order. The key and pointer handlers save a softkey code in
 * `softkey`, and callers read it with getSelectedSoftkey. To show a press, the bar's background
 * image is swapped for a left or right "down" image, and the middle softkey switches between its
 * up and down images.
 */
package com.sonyericsson.fifa.view.components;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Border;

import java.io.IOException;

public class SoftkeyContainer extends Container {
    public static final int UP = 0;
    public static final int DOWN = 1;

    private static final String MIDDLE_UP = "MSKup.png";
    private static final String MIDDLE_DOWN = "MSKdn.png";
    /**
     * These images are shared by every instance, and each constructor loads them again through
     * readImages, replacing the earlier ones. If a load fails, that image and any not yet loaded
     * keep their earlier values, which are null on the first load.
     */
    private static Image background, right_down, left_down;
    

    private Attributes attributes;

    private Softkey rightSoftKey, middleSoftKey, leftSoftKey;

    /**
     * KEY_UNDEFINED means no softkey; otherwise it holds the key code KEY_LSK, KEY_RSK or KEY_MSK
     * of the last softkey event.
     */
    private int softkey = KeyCodes.KEY_UNDEFINED;

    public SoftkeyContainer() {
        attributes = VerifyScreenDimension.getAttributesInstance();
        // The reference size is the display width by the softkey height, and the setX/setY values
        // given to the softkeys below are read in that coordinate space.
        this.setLayout(new CoordinateLayout(new Dimension(SystemProperties
                .getDisplayWidth(), attributes.getSoftkeyHeight())));
        setStyle();
        this.addComponent(getRightSoftkey());
        // Symbian never gets the middle softkey added here, and every public middle-softkey
        // method below checks the same value.
        if (SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM) {
            this.addComponent(getMiddleSoftkey());
        }
        this.addComponent(getLeftSoftkey());
        // readImages has to run before the next line, because `background` is still null before
        // the first instance loads it.
        readImages();
        getStyle().setBgImage(background);
    }

    private void readImages() {
        String left_img = "LSKdn.png";
        String right_img = "RSKdn.png";
        String background_img = "softkey-background.png";

        // All three loads share one try block, so a failure on the background image also skips
        // both "down" images. The exception is printed and construction carries on.
        try {
            background = Image.createImage(IOUtility
                    .getImageFromRES(background_img));
            left_down = Image.createImage(IOUtility
                    .getImageFromRES(left_img));
            right_down = Image.createImage(IOUtility
                    .getImageFromRES(right_img));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setStyle() {
        // Without margins, padding or a border, a softkey at x 0 sits right against the bar's left
        // edge.
        getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        getStyle().setBorder(Border.createEmpty());
        getStyle().setMargin(0, 0, 0, 0);
        getStyle().setPadding(0, 0, 0, 0);
    }

    /**
     * On platforms other than Symbian this also takes the middle and left softkeys off the bar,
     * leaving only the right one.
     */
    public void setBgImage() {
        // On Symbian this method does nothing, not even reset the background image.
        if (SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM) {
            this.getStyle().setBgImage(background);
            removeComponent(getMiddleSoftkey());
            removeComponent(getLeftSoftkey());
        }
    }

    public void clearSoftkey() {
        // Both branches clear left and right; only Symbian also clears the middle softkey,
        // which it never adds to the bar.
        if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
            getRightSoftkey().setBackground(null);
            getMiddleSoftkey().setBackground(null);
            getLeftSoftkey().setBackground(null);
        } else {
            getRightSoftkey().setBackground(null);
            getLeftSoftkey().setBackground(null);
        }
    }

    private Softkey getRightSoftkey() {
        if (rightSoftKey == null) {
            rightSoftKey = new Softkey();
            // The right softkey's x is the screen width minus its preferred width, so it lines up
            // with the right edge. For example, width 240 and preferred width 80 give x 160.
            rightSoftKey.setDimension(attributes.getSoftkeyWidth(),
                    attributes.getSoftkeyHeight());
            rightSoftKey.setX(attributes.getWidth() -
                    rightSoftKey.getPreferredW());
            // The right softkey starts enabled, so pressing it shows right_down right away.
            rightSoftKey.setEnabled(true);
            FifaLookAndFeelManager.configToLeftRightSoftkey(rightSoftKey.getLabel());
        }
        return rightSoftKey;
    }

    private Softkey getMiddleSoftkey() {
        if (middleSoftKey == null) {
            middleSoftKey = new Softkey();
            middleSoftKey.setBackground(MIDDLE_UP);
            // The middle softkey is 2 px shorter than the bar and placed at y 2, so its bottom
            // edge matches the bar's. Its x is (240 - 80) / 2 = 80 for a 240 px screen and an 80
            // px key. Integer division rounds an odd difference down.
            middleSoftKey.setDimension(attributes.getMiddleSoftkeyWidth(),
                    attributes.getSoftkeyHeight() - 2);
            middleSoftKey.setX((attributes.getWidth() - attributes
                    .getMiddleSoftkeyWidth()) / 2);
            middleSoftKey.setY(2);
            middleSoftKey.setTextPosY(4);
            FifaLookAndFeelManager.configToMiddleSoftkey(middleSoftKey.getLabel());
        }
        return middleSoftKey;
    }

    private Softkey getLeftSoftkey() {
        if (leftSoftKey == null) {
            leftSoftKey = new Softkey();
            leftSoftKey.setDimension(attributes.getSoftkeyWidth(),
                    attributes.getSoftkeyHeight());
            leftSoftKey.setX(0);
            // The left softkey starts disabled, so pressing KEY_LSK shows no pressed image
            // until setSoftkeyEnabled(KEY_LSK, true).
            leftSoftKey.setEnabled(false);
            FifaLookAndFeelManager.configToLeftRightSoftkey(leftSoftKey.getLabel());
        }
        return leftSoftKey;
    }

    public void setLeftSoftkeyText(String text) {
        getLeftSoftkey().setText(text);
        getLeftSoftkey().alignText(Label.LEFT);
    }

    public void setMiddleSoftkeyText(String text) {
        if (SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM) {
            getMiddleSoftkey().setText(text);
            getMiddleSoftkey().alignText(Label.CENTER);
            // Only the middle softkey repaints right after its text changes.
            getMiddleSoftkey().repaint();
        }
    }

    public void setRightSoftkeyText(String text) {
        getRightSoftkey().setText(text);
        getRightSoftkey().alignText(Label.RIGHT);
    }

    public void setMiddleSoftkeyBackground(String imageName) {
        // This has no platform check, so on Symbian it still creates the middle softkey, though
        // the bar never holds it.
        getMiddleSoftkey().setBackground(imageName);
    }

    public void keyPressed(int keyCode) {
        // All three softkey codes are handled here and not passed to the superclass. Any other key
        // sets `softkey` back to KEY_UNDEFINED and goes to Container.
        switch (keyCode) {
        case KeyCodes.KEY_RSK:
            simulateSoftkeyPressed(KeyCodes.KEY_RSK);
            softkey = KeyCodes.KEY_RSK;
            break;
        // No pressed feedback for KEY_LSK on a key press; only the pointer path calls
        // simulateSoftkeyPressed(KEY_LSK).
        case KeyCodes.KEY_LSK:
            softkey = KeyCodes.KEY_LSK;
            break;
        case KeyCodes.KEY_MSK:
            // simulateSoftkeyPressed blocks for about 50 ms, so `softkey` is set only after the
            // pressed image has had time to show.
            simulateSoftkeyPressed(KeyCodes.KEY_MSK);
            softkey = KeyCodes.KEY_MSK;
            break;
        default:
            softkey = KeyCodes.KEY_UNDEFINED;
            super.keyPressed(keyCode);
            break;
        }
    }

    public void keyReleased(int keyCode) {
        // Of the three softkeys, only the middle one gives visual feedback on release. Left and
        // right are only recorded.
        switch (keyCode) {
        case KeyCodes.KEY_RSK:
            softkey = KeyCodes.KEY_RSK;
            break;
        case KeyCodes.KEY_LSK:
            softkey = KeyCodes.KEY_LSK;
            break;
        case KeyCodes.KEY_MSK:
            simulateMiddleSoftkeyReleased();
            softkey = KeyCodes.KEY_MSK;
            break;
        default:
            softkey = KeyCodes.KEY_UNDEFINED;
            super.keyReleased(keyCode);
            break;
        }
    }

    public void pointerPressed(int valX, int valY) {
        // The left area is tested before the right one, so a point inside both counts as left. The
        // middle softkey is never tested, so a tap on it records KEY_UNDEFINED. Pointer presses
        // are never passed to the superclass.
        if (Display.getInstance().isTouchScreenDevice()) {
            if (getLeftSoftkey().contains(valX, valY)) {
                softkey = KeyCodes.KEY_LSK;
                simulateSoftkeyPressed(KeyCodes.KEY_LSK);
            } else if (getRightSoftkey().contains(valX, valY)) {
                softkey = KeyCodes.KEY_RSK;
                simulateSoftkeyPressed(KeyCodes.KEY_RSK);
            } else {
                softkey = KeyCodes.KEY_UNDEFINED;
            }
        }
    }

    public void pointerReleased(int valX, int valY) {
        // Hit-testing works as in pointerPressed, but nothing is repainted on release.
        if (Display.getInstance().isTouchScreenDevice()) {
            if (getLeftSoftkey().contains(valX, valY)) {
                softkey = KeyCodes.KEY_LSK;
            } else if (getRightSoftkey().contains(valX, valY)) {
                softkey = KeyCodes.KEY_RSK;
            } else {
                softkey = KeyCodes.KEY_UNDEFINED;
            }
        }
    }

    public void pointerDragged(int x, int y) {
        if (Display.getInstance().isTouchScreenDevice()) {
            super.pointerDragged(x, y);
        }
    }

    public int getSelectedSoftkey() {
        return softkey;
    }

    /**
     * When the height equals the height without tab, all three softkeys move to y 8. That
     * overwrites the middle softkey's y of 2 and creates it if it does not exist yet, even on
     * Symbian. Any other height leaves the y values as they are.
     */
    public void setPreferredH(int preferredH) {
        super.setPreferredH(preferredH);
        if (preferredH == attributes.getSoftkeyHeightWithoutTab()) {
            getMiddleSoftkey().setY(8);
            getRightSoftkey().setY(8);
            getLeftSoftkey().setY(8);
        }
    }

    public void addMiddleSoftkey() {
        // An index of -1 means the softkey is not a child of the bar, so this check keeps it from
        // being added twice.
        if (SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM &&
                getComponentIndex(getMiddleSoftkey()) == -1) {
            addComponent(getMiddleSoftkey());
        }
    }

    public void removeMiddleSoftkey() {
        if (SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM &&
                getComponentIndex(getMiddleSoftkey()) != -1) {
            removeComponent(getMiddleSoftkey());
        }
    }

    private void simulateSoftkeyPressed(final int keyCode) {
        // LWUIT's invokeAndBlock runs the Runnable on another thread while the event thread keeps
        // painting. That lets the pressed image show during the 50 ms sleep before the caller goes
        // on.
        Display.getInstance().invokeAndBlock(new Runnable() {
            public void run() {
                if (keyCode == KeyCodes.KEY_LSK && 
                        getLeftSoftkey().isEnabled()) {
                    getStyle().setBgImage(left_down);
                    repaint();
                } else if (keyCode == KeyCodes.KEY_RSK && getRightSoftkey().isEnabled()) {
                    getStyle().setBgImage(right_down);
                    repaint();
                } else if (keyCode == KeyCodes.KEY_MSK) {
                    getMiddleSoftkey().switchState(MIDDLE_DOWN);
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void simulateMiddleSoftkeyReleased() {
        if (SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM) {
            getMiddleSoftkey().switchState(MIDDLE_UP);
        }
    }

    /**
     * Only KEY_LSK and KEY_RSK are accepted; any other code is ignored.
     */
    public void setSoftkeyEnabled(int keyCode, boolean isEnabled) {
        if (keyCode == KeyCodes.KEY_LSK) {
            // In this class, the enabled flag only decides whether simulateSoftkeyPressed shows
            // the pressed background.
            getLeftSoftkey().setEnabled(isEnabled);
        } else if (keyCode == KeyCodes.KEY_RSK) {
            getRightSoftkey().setEnabled(isEnabled);
        }
    }
}
