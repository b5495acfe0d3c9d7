// Part of the stand-in for JSR-234 (AMMS): the JPEG media processor of GlobalManager. complete()
// decodes the input JPEG and writes it as a JPEG, scaled to the target size of its
// ImageTransformControl when that is enabled, using the JVM's image classes (javax.imageio,
// java.awt.image).
package javax.microedition.amms;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.microedition.amms.control.imageeffect.ImageTransformControl;
import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * A media processor for JPEG images.
 */
class JpegProcessor implements MediaProcessor {

    /** Full name of the one control. */
    private static final String TRANSFORM_CONTROL =
        "javax.microedition.amms.control.imageeffect.ImageTransformControl";

    private InputStream input;
    private int inputLength;
    private OutputStream output;
    private final Transform transform = new Transform();

    public synchronized void setInput(InputStream input, int length) throws MediaException {
        if (input == null) {
            throw new IllegalArgumentException("The input is null");
        }
        this.input = input;
        inputLength = length;
    }

    public synchronized void setOutput(OutputStream output) {
        if (output == null) {
            throw new IllegalArgumentException("The output is null");
        }
        this.output = output;
    }

    /**
     * Processes the input, which is then used up: a new one must be set for the next image.
     */
    public synchronized void complete() throws MediaException {
        if (input == null || output == null) {
            throw new IllegalStateException("Input and output must be set");
        }
        try {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(readInput()));
            if (source == null) {
                throw new MediaException("The input is not a readable image");
            }
            int width = source.getWidth();
            int height = source.getHeight();
            if (transform.enabled && transform.width > 0) {
                width = transform.width;
                height = transform.height;
            }
            BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = result.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.drawImage(source, 0, 0, width, height, null);
            g.dispose();
            if (!ImageIO.write(result, "jpeg", output)) {
                throw new MediaException("No JPEG encoder");
            }
            output.flush();
        } catch (IOException e) {
            throw new MediaException("Processing failed: " + e.getMessage());
        } finally {
            input = null;
        }
    }

    public Control[] getControls() {
        return new Control[] {transform};
    }

    public Control getControl(String type) {
        if (type == null) {
            throw new IllegalArgumentException("The control type is null");
        }
        return TRANSFORM_CONTROL.equals(type) ? transform : null;
    }

    /**
     * @return the bytes of the input: inputLength of them, or all if it is -1
     */
    private byte[] readInput() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int left = inputLength;
        while (left != 0) {
            int max = left < 0 || left > buffer.length ? buffer.length : left;
            int n = input.read(buffer, 0, max);
            if (n < 0) {
                break;
            }
            bytes.write(buffer, 0, n);
            if (left > 0) {
                left -= n;
            }
        }
        return bytes.toByteArray();
    }

    /**
     * The processor's ImageTransformControl: a target size, off until enabled.
     */
    private static class Transform implements ImageTransformControl {

        private int width;
        private int height;
        private boolean enforced;
        private boolean enabled;

        /**
         * Only an unrotated target is supported.
         */
        public void setTargetSize(int width, int height, int rotation) {
            if (width < 1 || height < 1) {
                throw new IllegalArgumentException("Target size must be positive");
            }
            if (rotation != 0) {
                throw new IllegalArgumentException("Rotation is not supported");
            }
            this.width = width;
            this.height = height;
        }

        /**
         * This processor always applies an enabled effect, so enforcing it changes nothing.
         */
        public void setEnforced(boolean enforced) {
            this.enforced = enforced;
        }

        public void setEnabled(boolean enable) {
            enabled = enable;
        }
    }
}
