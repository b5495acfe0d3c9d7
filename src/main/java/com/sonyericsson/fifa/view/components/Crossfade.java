package com.sonyericsson.fifa.view.components;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;

import java.io.IOException;
import java.util.Vector;

/**
 * 
 * The crossfade componente is a container with the ability to alternate images in smooth transition called 
 * crossfading.
 *
 */
public class Crossfade extends Container {

    /**
     * Left padding added to the x position of every drawn image; set through setPadding.
     */
    private int left = 0;
    /**
     * Top padding
     */
    private int top = 0;

    /**
     * Each image stays fully shown for 4000 ms before the next fade starts.
     */
    private static int DISPLAYED_TIME = 4 * 1000;

    /**
     * Minimum time in milliseconds between two fade steps; with 7 steps a crossfade lasts at least
     * about 560 ms.
     */
    private static int FRAME_TIME = 80;

    /**
     * The frames number between each image.
     */
    private static final int NUMBER_OF_TRANSITIONS = 7;

    /**
     * The current image
     */
    private int currentImage = 0;

    /**
     * Counter showing the current transition step.
     */
    private int stepCounter = 0;

    /**
     * The time when the last invocation of scrolling.
     */
    private long lastInvoke;

    /**
     * The vector containing the sequence of images.
     */
    private Vector imageSequence;

    /**
     * It holds the container size.
     */
    private Dimension containerSize;

    /**
     * Flag used to determine the status of transition.
     */
    private boolean isAnimating = false;

    /**
     * Flag used to determine if the Crossfade animation is paused. 
     */
    private boolean isPaused = true;

    /**
     * <p>We use alpha Channel to create the crossfade images.
     * <p>NUMBER_OF_TRANSITIONS = 7
     * Ex.:
     * First Image = 0 1 2 3 3 3 3
     * Transitio   = 1 2 3
     * Second Imag = 3 3 3 3 2 1 0
     */
    private Image[] fadingImages = new Image[4];

    /**
     * The index used to draw the fade-in image based on <code>stepCounter</code>
     */
    private static int[] fadeInSequence = {0, 1, 2, 3};

    /**
     * The index used to draw the fade-out image based on <code>stepCounter</code>
     */
    private static int[] fadeOutSequence = {2, 1, 0};

    /**
     * Creates a new Crossfade without images.
     * @param width the scrollView width.
     * @param height the scrollView height.
     */
    public Crossfade(int width, int height) {
        // With no images, paint draws nothing and startTransition returns false until images are
        // set.
        this(null, width, height);
    }

    /**
     * Creates a new Crossfade with the given images. 
     * @param imagesPath the paths of the images used in the Crossfade. 
     * @param width the scrollView width.
     * @param height the scrollView height.
     */
    public Crossfade(String[] imagesPath, int width, int height) {
        // Size comes from the arguments here, but setImages, which runs first, sets it to the
        // first image's size. The assignment below then overwrites that with width and height.
        if (imagesPath != null) {
            setImages(imagesPath);
        }
        containerSize = new Dimension(width, height);
        this.setFocus(false);
        this.setFocusable(false);
    }

    /**
     * Creates the crossfade images using Alpha Channel
     */
    private void createCrossfadeImages() {
        // The overlays are built once, from the size of the first image. Images set later with
        // different sizes reuse them, and a load failure leaves them null.
        try {
            if (fadingImages[0] == null && imageSequence.size() > 0) {
                int width = ((Image) imageSequence.elementAt(0)).getWidth();
                int height = ((Image) imageSequence.elementAt(0)).getHeight();
                Image originalImage = IOUtility.createImage("/crossfade_square.png").scaled(width, height);
                // Overlays of increasing opacity, the last one fully opaque
                fadingImages[0] = originalImage.modifyAlpha((byte) 60);
                // The byte casts wrap, so -76 is alpha 180 and -1 is alpha 255, giving alphas of
                // 60, 120, 180 and 255.
                fadingImages[1] = originalImage.modifyAlpha((byte) 120);
                fadingImages[2] = originalImage.modifyAlpha((byte) -76);
                fadingImages[3] = originalImage.modifyAlpha((byte) -1);
            }
        } catch (IOException ioex) {
            ioex.printStackTrace();
        }
    }

    /**
     * Sets the images to be used in the Crossfade
     * @param imagesPath the paths of the images used in the Crossfade. 
     */
    public void setImages(String[] imagesPath) {
        // readImages tolerates a null array, but createCrossfadeImages then throws if
        // imageSequence was never created.
        readImages(imagesPath);
        createCrossfadeImages();
    }

    /**
     * Sets the images to be used in the Crossfade.
     * @param images the paths of the images used in the Crossfade. 
     */
    public void setImages(Vector images) {
        // A null vector is ignored and the current images stay in place; the vector is kept by
        // reference, not copied.
        if (images != null) {
            this.imageSequence = images;
            createCrossfadeImages();
        }
    }

    /**
     * Replaces the image list. Null paths are skipped, and a path that fails to load is printed
     * and left out, so the list can end up shorter than the array.
     */
    private void readImages(String[] imagesPath) {
        if (imagesPath != null) {
            if (this.imageSequence == null) {
                this.imageSequence = new Vector();
            } else {
                this.imageSequence.removeAllElements();
            }
            for (int i = 0; i < imagesPath.length; i++) {
                if (imagesPath[i] != null) {
                    try {
                        this.imageSequence.addElement(IOUtility.createImage(imagesPath[i]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Fits the preferred size to the first image; an empty result leaves the previous size in
        // place.
        if (this.imageSequence != null && !this.imageSequence.isEmpty()) {
            this.containerSize = new Dimension(((Image) (this.imageSequence.elementAt(0))).getWidth(),
                    ((Image) (this.imageSequence.elementAt(0))).getHeight());
        }
    }

    /**
     * Update the visibility alpha channel value from crossfade images based on time ellapsed.
     *
     * @return true if needs to repaint.
     */
    public boolean animate() {
        // Called by the form once per frame after registerAnimated. It returns true only when the
        // display needs a repaint.
        long current = System.currentTimeMillis();
        // the new image
        if (current - lastInvoke > DISPLAYED_TIME) {
            lastInvoke = current;
            stepCounter = 0;
            if (imageSequence.size() > 1) {
                isAnimating = true;
            }
            return true;
        } // Crossfading images (existing animation)
        else if (isAnimating && (current - lastInvoke > FRAME_TIME)) {
            lastInvoke = current;
            stepCounter++;
            // Moves to the next image once, at step 4, wrapping back to the first after the last.
            if (stepCounter == fadeInSequence.length) {
                currentImage = (currentImage + 1) % imageSequence.size();
            }
            // stepCounter stops at 7 because isAnimating turns false, so paint never sees a value
            // past 7.
            if (stepCounter == NUMBER_OF_TRANSITIONS) {
                isAnimating = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Paint crossfade with transition.
     *
     * @param g as a filtered graphic device.
     */
    public void paint(Graphics g) {
        if (imageSequence != null && !imageSequence.isEmpty()) {
            // Steps 0 to 3 fade out the current image: the overlay reaches full opacity at step 3.
            if (stepCounter < fadeInSequence.length) {
                g.drawImage((Image) imageSequence.elementAt(currentImage), this.getX() + left, this.getY() + top);
                if (isAnimating) {
                    g.drawImage(fadingImages[fadeInSequence[stepCounter]], this.getX() + left, this.getY() + top);
                }
            } else {
                g.drawImage((Image) imageSequence.elementAt(currentImage), this.getX() + left, this.getY() + top);
                if (isAnimating) {
                    // Steps 4, 5 and 6 use overlays 2, 1 and 0, so the new image shows through
                    // more and more. At step 7 isAnimating is already false, so no overlay is
                    // drawn.
                    g.drawImage(fadingImages[fadeOutSequence[(stepCounter - fadeInSequence.length)]], this.getX() + left, this.getY() + top);
                }
            }
        }
    }

    /**
     * Set the padding for crossfade container.
     *
     * @param left side
     * @param top side
     */
    public void setPadding(int left, int top) {
        this.left = left;
        this.top = top;
    }

    /**
     * Calculate the preferable size for container.
     *
     * @return container size
     */
    protected Dimension calcPreferredSize() {
        // Returns the stored object itself, so any caller that changes it also changes this
        // component's size.
        return containerSize;
    }

    /**
     * Initialize the timer for crossfade transition.
     * You can invoke this method on a Form.show() method.
     *
     * @param componentForm the form container.
     *
     */
    public boolean startTransition(Form componentForm) {
        // Starts only from the paused state and with at least two images, so calling it twice does
        // not register twice. It always restarts from the first image.
        if (isPaused && (imageSequence != null) && (imageSequence.size() > 1)) {
            isPaused = false;
            lastInvoke = System.currentTimeMillis();
            stepCounter = 0;
            currentImage = 0;
            isAnimating = false;
            // Let the form call animate() on this component
            componentForm.registerAnimated(this);
            return true;
        }
        return false;
    }

    /**
     * Pause crossfade transition.
     * You can invoke this method on Form.hide() method.
     *
     * @param componentForm the form container.
     *
     */
    public boolean pauseTransition(Form componentForm) {
        // Uses the same two-image condition as startTransition, so a paused state and a
        // registration always go together.
        if (!isPaused && (imageSequence != null) && (imageSequence.size() > 1)) {
            isPaused = true;
            componentForm.deregisterAnimated(this);
            return true;
        }
        return false;
    }

}
