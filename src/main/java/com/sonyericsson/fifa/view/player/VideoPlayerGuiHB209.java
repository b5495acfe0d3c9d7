package com.sonyericsson.fifa.view.player;

import com.nokia.mid.ui.DirectUtils;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.VideoPlayerHB209;
import com.sonyericsson.fifa.view.VideoPlayerListener;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.components.BackAction;
import com.sonyericsson.fifa.view.exceptions.VideoPlayerException;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class to display all the gui for the VideoPlayer of any phone
 * with VideoPlayerHB209 class. This class use Sprites for display all the buttons
 * and the information panel shown when a key is pressed.
 **/
public class VideoPlayerGuiHB209 extends GameCanvas implements Runnable,
		VideoPlayerListener {

	/** Listener to implements back action. */
	private final BackAction listener;

    /** Array with the sprites for each button and the video frame. */
    private Sprite[] sprites = null;

    /** Images for each Sprite. */
    private Image[] images = null;

    /** Locations for each Sprite. Draw in the graphics. */
    private ImageLocation[] locations = null;

    /** Location object for progress bar. */
    private ImageLocation progressBarLocation = null;
    
    /** Location object for Back Command Text. */  
    private ImageLocation backCommandLocation = null;
    
    /** Location object for the title text. */
    private ImageLocation titleLocation = null;
    
    /** Location object for the current time text. */
    private ImageLocation currentTimeLocation = null;

    /** Dimension for the back command text. */
    private Dimension backCommandDimension = null;

    /** Dimension for the title sprite text. */
    private Dimension titleSpriteDimension = null;
    
    /** Dimension for the current time text. */
    private Dimension currentSpriteDimension = null;
    
    /** Value to show or hide the information panel.*/
    private boolean showInfo = true;

    /** Title for the video. */
    private String title = "";

    /** Current time of the video. */
    private String currentTimeStr = "00:00";

    /**
     * Step value for the progress media when seek it forward or backward. The
     * STEP value is a percentage.
     **/
    private static final int STEP = 5;

    /** Object player to manage the video. */
    private VideoPlayerHB209 player = null;

    /** system width property.*/
    private int width = -1;
    
    /** system height property.*/
    private int height = -1;

    /** Position of the media on the progress bar. Using percentage.*/
    private byte mediaPosition = 0;

    /** Default font to use across the application. */
    private static final Font FONT_DEFAULT = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /**
     * Flag to keep the thread running: volatile, as close() is called from another thread, and
     * true from the start, so a close() that comes before run() begins still holds.
     */
    private volatile boolean running = true;

    /** Time after which the information panel is hidden. */
    private long hidePanelTime;
    
    
    /**
     * Constructor.
     * @param listener Listener for the BACK action.
     * @throws IOException if something goes wrong loading the command panel.
     **/
    public VideoPlayerGuiHB209(final BackAction listener) throws IOException {
        // Passing false keeps keyPressed and keyReleased events delivered to this canvas, which
        // the key handling below depends on.
        super(false);

        this.listener = listener;
        
        // The screen size is read before initializeAll, because the layout and the video display
        // size are built from it.
        width = SystemProperties.getDisplayWidth();
        height = SystemProperties.getDisplayHeight();
        
        setFullScreenMode(true);

        // Images and sprites must exist before the thread starts, since paint indexes all the
        // sprites without a null check.
        initializeAll();

        startThread();
    }


    /**
     * Set a new player and load the video into it.
     * @param currentPlayer The media player object.
     * @param path Path where is located.
     * @param filename Name of the file
     * @throws VideoPlayerException If something is wrong loading the video.
     **/
    public void setPlayer(final VideoPlayerHB209 currentPlayer,
            final String path, final String filename)
            throws VideoPlayerException {
        this.player = currentPlayer;
        
        this.title = filename;
        
        // The video is loaded before its display area is set, then the whole screen from the
        // origin is given to it.
        player.loadVideo(path);
        player.setDisplayLocation(0,0);
        player.setDisplaySize(width,height);
                
        player.setCanvas(this);
        
        player.setVideoPlayerListener(this);
        
        // A new video starts at zero percent, so a stale seek position from an earlier video is
        // not kept.
        mediaPosition = 0;
    
        printInfo(player);
    }

    /**
     * Print all the information about the devices.
     * @param player Player with all the attributes and information.
     **/
   void printInfo(final VideoPlayerHB209 player) {
        try {
            Logger.logInfo(VideoPlayerGuiHB209.class, "Filename: " + title);
            Logger.logInfo(VideoPlayerGuiHB209.class, "Display Width: "
                    + player.getDisplayWidth());
            Logger.logInfo(VideoPlayerGuiHB209.class, "Display Height: "
                    + player.getDisplayHeight());
            Logger.logInfo(VideoPlayerGuiHB209.class, "Display Location X: "
                    + player.getDisplayLocationX());
            Logger.logInfo(VideoPlayerGuiHB209.class, "Display Location Y: "
                    + player.getDisplayLocationY());
            Logger.logInfo(VideoPlayerGuiHB209.class, "Source Width: "
                    + player.getSourceWidth());
            Logger.logInfo(VideoPlayerGuiHB209.class, "Source Height: "
                    + player.getSourceHeight());
            Logger.logInfo(VideoPlayerGuiHB209.class,
                    "------------------------------------------");
        } catch (VideoPlayerException e) {
            e.printStackTrace();
            Logger.logError(VideoPlayerGuiHB209.class, e.getMessage());
        }
   }

    /**
     * Start a thread that hides the information panel after a timeout and
     * repaints the screen while it is visible.
     **/
    private void startThread() {
        new Thread(this).start();
    }

    /**
     * Stops the thread; the player is closed when the canvas is hidden.
     **/
    public void close() {
        running = false;
    }

    /**
     * Run method to update the information panel and its buttons if is
     * necessary.
     **/
    public void run() {
        // The loop wakes about once a second, so the panel hides up to one second after
        // hidePanelTime and the clock text refreshes at that rate.
        while (running) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // While the panel is hidden nothing is repainted here, so the time text is only
            // redrawn while the panel is visible.
            if (showInfo) {
                if (System.currentTimeMillis() > hidePanelTime){
                    hidePanel();
                }
            
                repaint();
            }
            
            
        }
    }

    /**
     * Paint method to display all the graphic elements for this gui.
     * @param g The Graphics where all the component will be displayed.
     **/
    public void paint(final Graphics g) {
        // The video control sprites are drawn only when visible, and the bars are drawn over the
        // video after the top and bottom bar sprites. The other sprites are always painted, and
        // their Sprite visibility decides whether they appear.
        for (int i = 0; i < VideoPlayerConstantsHB209.MAX_IDS; i++) {

            if (i == VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_PLAY || i == VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_STOP) {
                if (sprites[i].isVisible()) {
                    sprites[i].paint(g);
                }
            } else if(i == VideoPlayerConstantsHB209.ID_TOP_BAR || i == VideoPlayerConstantsHB209.ID_BOTTOM_BAR){
                    sprites[i].paint(g);
                    drawSideBars(g);
            }else {
                sprites[i].paint(g);
            }
        }

        if (showInfo) {
            // player is used here before the null check below, so paint needs a player set while
            // the panel is shown.
            currentTimeStr = player.getCurrentTime();
            drawProgress(g);
            drawInformation(g);
            
            if (player != null) {
                fillProgress(g);
            }
         }
    }

    /**
     * Draw the bars above and below the video area.
     * @param g Graphics to use to draw the bars.
     */
    void drawSideBars(final Graphics g) {
    	if(player == null){
    		return;
    	}
    	
        // If the height cannot be read it stays -1, so the bars are worked out for a
        // one-pixel-taller video.
        int videoHeight = -1;
        try {
            videoHeight = player.getDisplayHeight();
        } catch (VideoPlayerException e) {
            e.printStackTrace();
        }
        // Centring example: a 400 high screen with a 300 high video gives bars 50 pixels high
        // above and below.
        int y = (height - videoHeight) / 2;

        // height is used as the bar width because the layout is rotated 90 degrees.
        g.fillRect(0, 0, height, y);
    
        g.fillRect(0, y + videoHeight, height, y);
    }

    /**
     * KeyPressed action. Uses the device key codes directly.
     * @param keyCode Pressed key code.
     **/
    protected void keyPressed(final int keyCode) {

        // SLIDE_CLOSE is ignored completely and does not even bring back the panel.
        if (keyCode == KeyCodes.SLIDE_CLOSE) {
            return;
        } else {
            // Any other key shows the panel before it is acted on, so a seek or play change is
            // shown at once.
            showPanel();
        }

        switch (keyCode) {
            case KeyCodes.KEY_UP:
                leftKeyPressed();
                break;
            case KeyCodes.KEY_DOWN:
                rightKeyPressed();
                break;
            default:
                break;
        }

        if (keyCode == KeyCodes.KEY_MSK) {
            fireKeyPressed();
        } else if (keyCode == KeyCodes.KEY_RSK) {
            // Back hands control to the listener and returns without passing the key to the
            // superclass.
            listener.back();
            return;
        }  else if (keyCode == KeyCodes.SLIDE_OPEN) {
            // SLIDE_OPEN only restarts the five second hide timer.
            scheduleTask();
        } else if(keyCode !=  KeyCodes.KEY_LSK) {
            super.keyPressed(keyCode);
        }
    }

    /**
     * KeyReleased action. If the information panel is visible its hide
     * timer is restarted.
     * @param keyCode Released key code.
     **/
    protected void keyReleased(final int keyCode) {
        if (showInfo) {
            scheduleTask();
        }
        super.keyReleased(keyCode);
    }

    /**
     * Perform one step backward in the playing video, on key press.
     **/
    private void leftKeyPressed() {
        try {
            // The cast to byte is safe because percentages stay within 0 to 100. For example, 3
            // percent minus the step of 5 gives -2, which is clamped to 0.
            mediaPosition = (byte) (player.getCurrentPercentage() - STEP);

            if (mediaPosition <= 0) {
                mediaPosition = 0;
            }

            player.seekVideo(mediaPosition);
        } catch (VideoPlayerException e1) {
            Logger.logError(VideoPlayerGuiHB209.class,
                    "Unable to seek position in current video.");
        }
    }

    /**
     * Perform one step forward in the playing video, on key press.
     **/
    private void rightKeyPressed() {
        try {
            mediaPosition = (byte) (player.getCurrentPercentage() + STEP);

            // A forward seek that would reach 95 percent or more is ignored, and mediaPosition
            // keeps the refused value.
            if (mediaPosition >= 95) {
                return;
            } else {
                player.seekVideo(mediaPosition);
            }
        } catch (VideoPlayerException e1) {
            Logger.logError(VideoPlayerGuiHB209.class,
                    "Unable to seek position in current video.");
        }
    }

    /**
     * Fire key pressed action. Depending on the state of the player the video
     * is played or stopped.
     **/
    private void fireKeyPressed() {
        try {

            // VIDEO_CONTROL_SETUP, STOPPED and FINISHED start playback, and PLAY_PRESSED
            // and PLAYING stop it.
            if (player.getCurrentState() == VideoPlayerHB209.VIDEO_CONTROL_SETUP
                    || player.getCurrentState() == VideoPlayerHB209.STOPPED
                    || player.getCurrentState() == VideoPlayerHB209.FINISHED) {
                playVideo();
            } else if (player.getCurrentState() == VideoPlayerHB209.PLAYING
                    || player.getCurrentState() == VideoPlayerHB209.PLAY_PRESSED) {
                stopVideo();
            } else {
                Logger.logError(VideoPlayerGuiHB209.class,
                        "Invalid state for Video Player");
            }

        } catch (VideoPlayerException e) {
            Logger.logError(VideoPlayerGuiHB209.class, e.getMessage());
        }

    }

    /**
     * Start playing the video.
     * @throws VideoPlayerException Exception on video playback.
     **/
    public void playVideo() throws VideoPlayerException {
        player.play();
        // Playing restarts the hide timer, so the panel disappears five seconds after playback
        // begins.
        scheduleTask();
        showPanel();
    }

    /**
     * Stop the playback.
     * @throws VideoPlayerException Exception on video playback.
     **/
    public void stopVideo() throws VideoPlayerException {
        player.stop();
        showPanel();
    }

    /**
     * Apply the locations for each sprite. Used when the instance of the class
     * is created.
     **/
    private void setSpriteLocations() {
        // Each sprite i takes locations[i], so the images, sprites and locations arrays must keep
        // the same index order.
        for (int i = 0; i < VideoPlayerConstantsHB209.MAX_IDS; i++) {
            sprites[i].setPosition(locations[i].x, locations[i].y);
        }
    }

    
    /** Initialices all the image, locations, dimensions and height and width of the screen.*/
    private void initializeAll() throws IOException {
        // The order matters: setupLocations reads the top bar image, and setSpriteLocations reads
        // the filled locations.
        loadImages();
        createLocations();
        createDimensions();
        setupLocations();
        setSpriteLocations();
        scheduleTask();
    }

    /**
     * Load all the images for all the buttons.
     * @throws IOException Error if cant find images.
     **/
    private void loadImages() throws IOException {
        images = new Image[VideoPlayerConstantsHB209.MAX_IDS];
        sprites = new Sprite[VideoPlayerConstantsHB209.MAX_IDS];
  
        for (int i = 0; i < VideoPlayerConstantsHB209.MAX_IDS; i++) {
            images[i] = Image.createImage(VideoPlayerConstantsHB209.RESOURCE_PATH + "/"
                    + VideoPlayerConstantsHB209.IMAGE_FILES[i]);
            
            sprites[i] = new Sprite(images[i]);
            // Every button is turned 90 degrees, so the layout coordinates are laid out for a
            // rotated screen.
            sprites[i].setTransform(Sprite.TRANS_ROT90);
        }
    }

    /** Create the location for each sprite and for the texts.*/
    private void createLocations() {
        locations = new ImageLocation[VideoPlayerConstantsHB209.MAX_IDS];

        for (int i = 0; i < VideoPlayerConstantsHB209.MAX_IDS; i++) {
            locations[i] = new ImageLocation();
        }

        progressBarLocation = new ImageLocation(207, 0);
        
        backCommandLocation = new ImageLocation(205, 387);
        
        titleLocation = new ImageLocation(205, 5);
        
        currentTimeLocation = new ImageLocation(172, 374);
    }

    /** Create Dimensions of the titlebar and titlecmd.*/
    private void createDimensions() {
        backCommandDimension = new Dimension(50, 30);
        
        titleSpriteDimension = new Dimension(220, 30);
        
        currentSpriteDimension = new Dimension(60, 30);
    }
    
    /** Creates the fixed location of each sprite for the rotated layout.*/
    private void setupLocations() {
        locations[VideoPlayerConstantsHB209.ID_WHELL_BACKGROUND].x = 75; 
        locations[VideoPlayerConstantsHB209.ID_WHELL_BACKGROUND].y = 324; 
        
        locations[VideoPlayerConstantsHB209.ID_WHELL_PLAY].x = 102;
        locations[VideoPlayerConstantsHB209.ID_WHELL_PLAY].y = 357;
        
        locations[VideoPlayerConstantsHB209.ID_WHELL_STOP].x = 102;
        locations[VideoPlayerConstantsHB209.ID_WHELL_STOP].y = 355;
        
        locations[VideoPlayerConstantsHB209.ID_WHELL_PREVIOUS].x = 109; 
        locations[VideoPlayerConstantsHB209.ID_WHELL_PREVIOUS].y = 322;
        
        locations[VideoPlayerConstantsHB209.ID_WHELL_NEXT].x = 109;
        locations[VideoPlayerConstantsHB209.ID_WHELL_NEXT].y = 392;

        // The -100 positions put the fast forward and rewind sprites off screen.
        locations[VideoPlayerConstantsHB209.ID_WHELL_FAST_FORWARD].x = -100;
        locations[VideoPlayerConstantsHB209.ID_WHELL_FAST_FORWARD].y = -100;
        
        locations[VideoPlayerConstantsHB209.ID_WHELL_REWIND].x = -100;
        locations[VideoPlayerConstantsHB209.ID_WHELL_REWIND].y = -100;
        
        locations[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_PLAY].x = 0;
        locations[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_PLAY].y = 0;
       
        locations[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_STOP].x = 0;
        locations[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_STOP].y = 2;
        
        // The first sprite is placed against the far edge, using the image height because the
        // rotation swaps width and height, and 10 pixels of it hang off the screen.
        locations[VideoPlayerConstantsHB209.ID_TOP_BAR].x = SystemProperties
                .getDisplayWidth() - images[VideoPlayerConstantsHB209.ID_TOP_BAR].getHeight() + 10;
        locations[VideoPlayerConstantsHB209.ID_TOP_BAR].y = 0;
        
        locations[VideoPlayerConstantsHB209.ID_BOTTOM_BAR].x = -10;
        locations[VideoPlayerConstantsHB209.ID_BOTTOM_BAR].y = 0;
    }

    /**
     * Draw the progress bar over Graphics.
     * @param g Graphics over where the progressbar will be drawed.
     **/
    private void drawProgress(final Graphics g) {
        g.setColor(VideoPlayerConstantsHB209.COLOR_PROGRESS_BAR_UNFILLED_BACKGROUND);
            // PROGRESS_BAR_WIDTH is the length of the full bar, and fillProgress scales to the same
            // length.
            g.fillRect(progressBarLocation.x, progressBarLocation.y,
                    VideoPlayerConstantsHB209.PROGRESS_BAR_HEIGHT,
                    VideoPlayerConstantsHB209.PROGRESS_BAR_WIDTH);
    }

    /**
     * Draw the progress using his percentage over the phone bounds.
     * @param g Graphics over where the progressbar will be drawed.
     **/
    private void fillProgress(final Graphics g) {
        int w = -1;
        int h = -1;

        g.setColor(VideoPlayerConstantsHB209.COLOR_WHITE);
  
        // In state FINISHED the bar is drawn full. Otherwise its length is a share of
        // PROGRESS_BAR_WIDTH; for example, 50 percent gives half of it.
        if (player.getCurrentState() == VideoPlayerHB209.FINISHED) {
            w = VideoPlayerConstantsHB209.PROGRESS_BAR_HEIGHT;
            h = VideoPlayerConstantsHB209.PROGRESS_BAR_WIDTH;
        } else {
            h = ((VideoPlayerConstantsHB209.PROGRESS_BAR_WIDTH * player.getCurrentPercentage()) / 100);
  
            w = VideoPlayerConstantsHB209.PROGRESS_BAR_HEIGHT;
        }

        g.fillRect(progressBarLocation.x, progressBarLocation.y, w, h);

    }

    /**
     * Create a sprite from a text.
     * @param text Text to be saved as a sprite.
     * @param font Font to be applied.
     * @param location Location of the sprite.
     * @param dimension Dimension of the image.
     * @return A sprite containing the text.
     **/
    private Sprite createTextSprite(final String text, final Font font,
            final ImageLocation location, final Dimension dimension) {

        Sprite sprite = null;
        Graphics imageGraphics = null;
        Image image = null;

            // A blank image of the given size is created for each call. The text is drawn at its
            // top left corner, so longer text is cut off at the dimension.
            image = DirectUtils.createImage(dimension.width,
                    dimension.height, VideoPlayerConstantsHB209.COLOR_BLACK_TRANSPARENCY);
            sprite = new Sprite(image);
            sprite.setTransform(Sprite.TRANS_ROT90);
            sprite.setPosition(location.x, location.y);

        imageGraphics = image.getGraphics();
        imageGraphics.setColor(VideoPlayerConstantsHB209.COLOR_WHITE);
        imageGraphics.setFont(font);
        imageGraphics.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
        
        return sprite;
    }

    /**
     * Draw all texts over Graphics componenet.
     * @param g Graphics where the texts will be drawed.
     **/
    private void drawInformation(final Graphics g) {
        Sprite backCmdSprite = null;
        Sprite titleSprite = null;
        Sprite currentSprite = null;
   
            // Three new text images are built on every paint while the panel is visible.
            backCmdSprite = createTextSprite(FifaResources.getMessage("FANAPP_SK_BACK_TXT"),
                    FONT_DEFAULT, backCommandLocation, backCommandDimension);            
            titleSprite = createTextSprite(title, FONT_DEFAULT,
                    titleLocation, titleSpriteDimension);
            
            currentSprite = createTextSprite("-" + currentTimeStr, FONT_DEFAULT,
                    currentTimeLocation, currentSpriteDimension);
            
            backCmdSprite.paint(g);
            titleSprite.paint(g);
            currentSprite.paint(g);
    }


    public void notifyVideoStopped() {
        // Only state FINISHED brings back the panel when playback stops.
        if(player.getCurrentState() == VideoPlayerHB209.FINISHED){
            showPanel();
        }
    }

    /**
     * Show the information panel with all his attributes. Buttons, bars and
     * texts.
     **/
    private void showPanel() {
        if(player == null){
            return;
        }
        
        // All the sprites are made visible, then panelForStatus hides the ones that do not
        // apply to the current state.
        for (int i = 0; i < VideoPlayerConstantsHB209.MAX_IDS; i++) {
            sprites[i].setVisible(true);
        }
        showInfo = true;
        panelForStatus();
        repaint();
    }

    /** Hide the information panel.*/
    private void hidePanel() {
        for (int i = 0; i < VideoPlayerConstantsHB209.MAX_IDS; i++) {
            sprites[i].setVisible(false);
        }
        showInfo = false;
    }

    /**
     * Panel update status. If its playing or pause.
     */
    private void panelForStatus() {
    	
    	if(player == null){
    		return;
    	}
    	
        // While in state PLAY_PRESSED or PLAYING, the wheel stop sprite is shown instead of the
        // wheel play one. The fast forward, rewind and video control sprites are hidden in both
        // branches.
        if (player.getCurrentState() == VideoPlayerHB209.PLAYING
                || player.getCurrentState() == VideoPlayerHB209.PLAY_PRESSED) {
            sprites[VideoPlayerConstantsHB209.ID_WHELL_PLAY]
                    .setVisible(false);
            sprites[VideoPlayerConstantsHB209.ID_WHELL_STOP]
                    .setVisible(true);
            sprites[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_PLAY]
                    .setVisible(false);
            sprites[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_STOP]
                    .setVisible(false);
            sprites[VideoPlayerConstantsHB209.ID_WHELL_FAST_FORWARD]
                    .setVisible(false);
            sprites[VideoPlayerConstantsHB209.ID_WHELL_REWIND]
                    .setVisible(false);
        } else {
            sprites[VideoPlayerConstantsHB209.ID_WHELL_PLAY]
                    .setVisible(true);
            sprites[VideoPlayerConstantsHB209.ID_WHELL_STOP]
                    .setVisible(false);
            sprites[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_PLAY]
                    .setVisible(false);

            sprites[VideoPlayerConstantsHB209.ID_VIDEO_CONTROL_STOP]
                    .setVisible(false);
            sprites[VideoPlayerConstantsHB209.ID_WHELL_FAST_FORWARD]
                    .setVisible(false);
            sprites[VideoPlayerConstantsHB209.ID_WHELL_REWIND]
                    .setVisible(false);
        }
    }

    /** Activate the timer to hide the player panel.*/
    void scheduleTask() {
            // The panel is hidden by run once this time has passed, five seconds from the last
            // call.
            hidePanelTime = System.currentTimeMillis() + 5000L;
    }

    /** Check if the apps is not visible to pause.*/
    protected void hideNotify() {
        super.hideNotify();
       
        // Only PLAYING is stopped when the canvas is hidden. Other states are left as they are.
        if(player.getCurrentState() == VideoPlayerHB209.PLAYING){
        try {
            stopVideo();
        } catch (VideoPlayerException e) {
            e.printStackTrace();
        }
        }
        // A closed GUI is not shown again: its player is released once no paint can reach it.
        if (!running) {
            player.close();
        }
    }

    /** Know when the application its the currec app.*/
    protected void showNotify() {
       // The locale is checked before the repaint, so texts taken from FifaResources use the
       // current language.
       ViewFactory.getLanguage().verifyLocaleChanged();
        repaint();
        try {
            // Playback starts again every time the canvas becomes visible, whatever state it was
            // in before.
            playVideo();
        } catch (VideoPlayerException e) {
            e.printStackTrace();
        }
    }
    
    

    /** Class to represent the image location. */
    static class  ImageLocation {

        /** X Location of the image.*/
        public int x;
        /** Y Location of the image.*/
        public int y;

        /** Contructor. */
        public ImageLocation() {
            this(0, 0);
        }

        /**
         * Constructor.
         * @param x X location.
         * @param y Y location.
         */
        public ImageLocation(final int x, final int y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Class to represent the text dimension for sprites.*/
    static class  Dimension {

        /** Width of the text.*/
        public int width;
        /** Height of the text.*/
        public int height;

        /** Contructor. */
        public Dimension() {
            this(0, 0);
        }

        /**
         * Constructor for the class.
         * @param width Width of the text.
         * @param height Height of the text.
         */
        public Dimension(final int width, final int height) {
            this.width = width;
            this.height = height;
        }
    }

}
