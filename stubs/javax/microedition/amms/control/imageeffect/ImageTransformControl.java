// Stand-in for JSR-234 (AMMS) javax.microedition.amms.control.imageeffect.ImageTransformControl,
// which MicroEmulator lacks: the members the project calls. (In JSR-234 setEnforced and setEnabled
// come from the superinterface EffectControl.)
package javax.microedition.amms.control.imageeffect;

import javax.microedition.media.Control;

/**
 * Transforms (resizes) an image.
 */
public interface ImageTransformControl extends Control {

    /**
     * @param width the width of the result
     * @param height the height of the result
     * @param rotation the clockwise rotation in degrees
     */
    void setTargetSize(int width, int height, int rotation);

    /**
     * @param enforced true if the effect must be applied even when resources are short
     */
    void setEnforced(boolean enforced);

    /**
     * @param enable whether the effect is applied
     */
    void setEnabled(boolean enable);
}
