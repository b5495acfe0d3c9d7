package com.sonyericsson.fifa.view.player;

import com.nokia.mid.ui.DirectUtils;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.VideoPlayer;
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
 * Full-screen video canvas that overlays a rotated control panel (sprites and text drawn with
 * TRANS_ROT90) and hides it five seconds after the last activity; a background thread started by
 * the constructor checks that timeout once a second.
 */
public class VideoPlayerGui
    extends GameCanvas
    implements Runnable, VideoPlayerListener
{
    /** Differential time in percentage */
    private static final int               STEP                   = 5;

    /** Default font used in the screen */
    private static final Font              FONT_DEFAULT           = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                                                      Font.SIZE_MEDIUM);

    /** Back Action Listener instance */
    private final BackAction               listener;

    /** Sprites for the player controls */
    private Sprite[]                       sprites                = null;

    private Image[]                        images                 = null;

    /* variables needed for drawing */
    /** Array of all the image locations */
    private ImageLocation[]                locations              = null;

    /** Location for the Progress Bar Icons */
    private ImageLocation                  progressBarLocation    = null;

    /** Back Command Location */
    private ImageLocation                  backCommandLocation    = null;

    /** Title Location */
    private ImageLocation                  titleLocation          = null;

    /** Current Time Location */
    private ImageLocation                  currentTimeLocation    = null;

    /** Duration Time Location */
    private ImageLocation                  durationTimeLocation   = null;

    /** BackCommand Dimension */
    private Dimension                      backCommandDimension   = null;

    /** Title Sprite Dimension */
    private Dimension                      titleSpriteDimension   = null;

    /** Current Sprite Dimension */
    private Dimension                      currentSpriteDimension = null;

    /** Duration Sprite Dimension */
    private Dimension                      durationSpriteDimension = null;

    /** Info flag */
    private boolean                        showInfo               = true;

    /** Video Title */
    private String                         title                  = "";

    /** Current Playing Time String */
    private String                         currentTimeStr         = "00:00";

    /** Video Duration Time String */
    private String                         durationTimeStr        = "00:00";

    /** Current Video player instance */
    private VideoPlayer                    player                 = null;

    /** Height of the Canvas */
    private int                            height                 = -1;

    /** Width of the Canvas */
    private int                            width                  = -1;

    /** Media Player Position in percentage */
    private byte                           mediaPosition          = 0;

    /**
     * Whether the refresh thread keeps running: volatile, as close is called from another thread,
     * and true from the start, so a close that comes before run begins still holds
     */
    private volatile boolean               running                = true;

    /** Time to hide panel */
    private long                           hidePanelTime;

    public VideoPlayerGui(final BackAction callback)
        throws IOException
    {
        // false keeps key events delivered to keyPressed and keyReleased instead of being
        // suppressed for polling.
        super(false);
        listener = callback;
        width = SystemProperties.getDisplayWidth();
        height = SystemProperties.getDisplayHeight();
        setFullScreenMode(true);
        // Images and sprites must exist before the thread starts, since run and paint index the
        // sprite array without checks.
        initializeAll();
        startThread();
    }

    /**
     * Method to set a video player in current screen
     * 
     * @param playerIn
     * @param filename
     * @param videoTitle
     */
    public void setPlayer(final VideoPlayer playerIn, final String filename, final String videoTitle)
        throws VideoPlayerException
    {
        // The player is stored before loadVideo, so if loading throws this instance stays attached
        // with the old title replaced.
        player = playerIn;
        title = videoTitle;
        player.loadVideo(filename);
        player.setDisplayLocation(0, 0);
        player.setDisplaySize(width, height);
        // Display settings are applied before the canvas and listener are set; printInfo then logs
        // the values the player reports.
        player.setCanvas(this);
        player.setVideoPlayerListener(this);
        mediaPosition = 0;
        printInfo(player);
    }

    void printInfo(final VideoPlayer videoPlayer)
    {
        try
        {
            Logger.logInfo(VideoPlayerGui.class, "Filename: " + title);
            Logger.logInfo(VideoPlayerGui.class, "Display Width: " + videoPlayer.getDisplayWidth());
            Logger.logInfo(VideoPlayerGui.class, "Display Height: " + videoPlayer.getDisplayHeight());
            Logger.logInfo(VideoPlayerGui.class, "Display Location X: " + videoPlayer.getDisplayLocationX());
            Logger.logInfo(VideoPlayerGui.class, "Display Location Y: " + videoPlayer.getDisplayLocationY());
            Logger.logInfo(VideoPlayerGui.class, "Source Width: " + videoPlayer.getSourceWidth());
            Logger.logInfo(VideoPlayerGui.class, "Source Height: " + videoPlayer.getSourceHeight());
            Logger.logInfo(VideoPlayerGui.class, "------------------------------------------");
        }
        catch (final VideoPlayerException e)
        {
            e.printStackTrace();
            Logger.logError(VideoPlayerGui.class, e.getMessage());
        }
    }

    /**
     * gives control to <code>Runnable</code>
     */
    private void startThread()
    {
        new Thread(this).start();
    }

    public void close()
    {
        // The loop notices the flag only after its current one-second sleep ends; the player is
        // closed when the canvas is hidden.
        running = false;
    }

    /**
     * Thread execution method. Once a second, while the panel is shown, hides it when its time is up and repaints.
     * 
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        /* Main loop */
        while (running)
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (final InterruptedException e)
            {
                e.printStackTrace();
            }
            // Repaints happen only while the panel is up; once hidden, the loop just sleeps until
            // a key shows the panel again.
            if (showInfo)
            {
                // Hiding is decided here instead of in a timer, so the panel may stay up to about
                // a second past hidePanelTime.
                if (System.currentTimeMillis() > hidePanelTime)
                {
                    hidePanel();
                }
                repaint();
            }
        }
    }

    public void paint(final Graphics graphics)
    {
        // Sprite indices follow VideoPlayerConstants.IMAGE_FILES; the video control sprites are
        // drawn only when visible, the top and bottom bars also trigger the side bars, all others
        // are always painted.
        for (int i = 0; i < VideoPlayerConstants.MAX_IDS; i++)
        {
            if ((i == VideoPlayerConstants.ID_VIDEO_CONTROL_PLAY) || (i == VideoPlayerConstants.ID_VIDEO_CONTROL_STOP))
            {
                if (sprites[i].isVisible())
                {
                    sprites[i].paint(graphics);
                }
            }
            else if ((i == VideoPlayerConstants.ID_TOP_BAR) || (i == VideoPlayerConstants.ID_BOTTOM_BAR))
            {
                sprites[i].paint(graphics);
                drawSideBars(graphics);
            }
            else
            {
                sprites[i].paint(graphics);
            }
        }
        if (showInfo)
        {
            // player is dereferenced here before the null check below, so paint requires setPlayer
            // to have run whenever showInfo is true; showInfo starts true, so an early repaint
            // fails without a player.
            durationTimeStr = player.getTotalDuration();
            currentTimeStr = player.getCurrentTime();
            drawProgress(graphics);
            drawInformation(graphics);
            if (player != null)
            {
            	fillProgress(graphics);
            }
        }
    }

    void drawSideBars(final Graphics graphics)
    {
        if (player == null)
        {
            return;
        }
        int videoHeight = -1;
        try
        {
            // If the height cannot be read it stays -1, which makes y a little over half the
            // screen height.
            videoHeight = player.getDisplayHeight();
        }
        catch (final VideoPlayerException e)
        {
            e.printStackTrace();
        }
        // The free space above and below the video is split evenly; with height 320 and a 240
        // video each bar is 40 pixels tall, the second starting at 280.
        final int y = (height - videoHeight) / 2;
        graphics.fillRect(0, 0, height, y);
        graphics.fillRect(0, y + videoHeight, height, y);
    }

    /**
     * method handling all button events
     * 
     * @param keyCode
     */
    protected void keyPressed(final int keyCode)
    {
        /* KEY_UP and KEY_DOWN seek backwards and forwards in steps */
        showPanel();
        // Seek keys also pass through to the chain below; since they are not KEY_MSK, KEY_RSK or
        // KEY_LSK they reach super.keyPressed too.
        if (keyCode == KeyCodes.KEY_UP)
        {
            leftKeyPressed();
        }
        else if (keyCode == KeyCodes.KEY_DOWN)
        {
            rightKeyPressed();
        }

        /* FIRE Key for play/pause */
        if (keyCode == KeyCodes.KEY_MSK)
        {
            fireKeyPressed();
        }
        /* KEY_RSK goes back */
        else if (keyCode == KeyCodes.KEY_RSK)
        {
            listener.back();
        }
        /* KEY_LSK is ignored */
        else if (keyCode != KeyCodes.KEY_LSK)
        {
            super.keyPressed(keyCode);
        }
        /* SLIDE_OPEN and SLIDE_CLOSE restart the panel hide timer */
        if ((keyCode == KeyCodes.SLIDE_CLOSE) || (keyCode == KeyCodes.SLIDE_OPEN))
        {
            scheduleTask();
        }
    }

    protected void keyReleased(final int keyCode)
    {
        // Releasing a key while the panel is visible restarts the five-second hide countdown.
        if (showInfo)
        {
            scheduleTask();
        }
        super.keyReleased(keyCode);
    }

    private void leftKeyPressed()
    {
        try
        {
            // The byte cast is safe only because percentages stay small; a result below zero is
            // clamped to 0, so at 3% a backward step seeks to 0 rather than -2.
            mediaPosition = (byte) (player.getCurrentPercentage() - STEP);
            if (mediaPosition <= 0)
            {
                mediaPosition = 0;
            }
            player.seekVideo(mediaPosition);
        }
        catch (final VideoPlayerException e)
        {
            Logger.logError(VideoPlayerGui.class, "Unable to seek position in current video.");
        }

    }

    private void rightKeyPressed()
    {
        try
        {
            // Forward seeks landing at 95% or beyond are dropped, so near the end the key does
            // nothing; mediaPosition still holds the rejected value afterwards.
            mediaPosition = (byte) (player.getCurrentPercentage() + STEP);
            if (mediaPosition < 95)
            {
                player.seekVideo(mediaPosition);
            }
        }
        catch (final VideoPlayerException e)
        {
            Logger.logError(VideoPlayerGui.class, "Unable to seek position in current video.");
        }
    }

    private void fireKeyPressed()
    {
        try
        {
            // VIDEO_CONTROL_SETUP, STOPPED and FINISHED start playback; PLAY_PRESSED and PLAYING stop
            // it. Any other state is only logged.
            if (player.getCurrentState() == VideoPlayer.VIDEO_CONTROL_SETUP || player.getCurrentState() == VideoPlayer.STOPPED || player.getCurrentState() == VideoPlayer.FINISHED)
            {
                playVideo();
            }
            else if (player.getCurrentState() == VideoPlayer.PLAYING || player.getCurrentState() == VideoPlayer.PLAY_PRESSED)
            {
                stopVideo();
            }
            else
            {
                Logger.logError(VideoPlayerGui.class, "Invalid state for Video Player");
            }
        }
        catch (final VideoPlayerException e)
        {
            Logger.logError(VideoPlayerGui.class, e.getMessage());
        }

    }

    public void playVideo()
        throws VideoPlayerException
    {
        player.play();
        scheduleTask();
        // showPanel runs after play so panelForStatus reads the new state and swaps the play and
        // pause sprites.
        showPanel();
    }

    public void stopVideo()
        throws VideoPlayerException
    {
        player.stop();
        showPanel();
    }

    private void setSpriteLocations()
    {
        for (int i = 0; i < VideoPlayerConstants.MAX_IDS; i++)
        {
            sprites[i].setPosition(locations[i].x, locations[i].y);
        }
    }

    private void initializeAll()
        throws IOException
    {
        loadImages();
        createLocations();
        createDimensions();
        setupLocations();
        setSpriteLocations();
        scheduleTask();
    }

    private void loadImages()
        throws IOException
    {
        images = new Image[VideoPlayerConstants.MAX_IDS];
        sprites = new Sprite[VideoPlayerConstants.MAX_IDS];
        for (int i = 0; i < VideoPlayerConstants.MAX_IDS; i++)
        {
            images[i] = Image.createImage(VideoPlayerConstants.RESOURCE_PATH + "/"
                + VideoPlayerConstants.IMAGE_FILES[i]);
            sprites[i] = new Sprite(images[i]);
            sprites[i].setTransform(Sprite.TRANS_ROT90);
        }
    }

    private void createLocations()
    {
        locations = new ImageLocation[VideoPlayerConstants.MAX_IDS];
        for (int i = 0; i < VideoPlayerConstants.MAX_IDS; i++)
        {
            locations[i] = new ImageLocation();
        }
        progressBarLocation = new ImageLocation(5, 40);
        backCommandLocation = new ImageLocation(205, 275);
        titleLocation = new ImageLocation(205, 5);
        currentTimeLocation = new ImageLocation(6, 40);
        durationTimeLocation = new ImageLocation(6, 175);
    }

    private void createDimensions()
    {
        
        backCommandDimension = new Dimension(50, 30);
        titleSpriteDimension = new Dimension(220, 30);
        currentSpriteDimension = new Dimension(60, 30);
        durationSpriteDimension = new Dimension(60, 30);
    }

    private void setupLocations()
    {
        locations[VideoPlayerConstants.ID_WHELL_BACKGROUND].x = 75;
        locations[VideoPlayerConstants.ID_WHELL_BACKGROUND].y = 212;
        locations[VideoPlayerConstants.ID_WHELL_PLAY].x = 102;
        locations[VideoPlayerConstants.ID_WHELL_PLAY].y = 245;
        locations[VideoPlayerConstants.ID_WHELL_STOP].x = 102;
        locations[VideoPlayerConstants.ID_WHELL_STOP].y = 243;
        locations[VideoPlayerConstants.ID_WHELL_PREVIOUS].x = 109;
        locations[VideoPlayerConstants.ID_WHELL_PREVIOUS].y = 210;
        locations[VideoPlayerConstants.ID_WHELL_NEXT].x = 109;
        locations[VideoPlayerConstants.ID_WHELL_NEXT].y = 280;
        // The fast forward and rewind sprites are placed off screen at -100, so they never appear
        // even when made visible.
        locations[VideoPlayerConstants.ID_WHELL_FAST_FORWARD].x = -100;
        locations[VideoPlayerConstants.ID_WHELL_FAST_FORWARD].y = -100;
        locations[VideoPlayerConstants.ID_WHELL_REWIND].x = -100;
        locations[VideoPlayerConstants.ID_WHELL_REWIND].y = -100;
        locations[VideoPlayerConstants.ID_VIDEO_CONTROL_PLAY].x = 0;
        locations[VideoPlayerConstants.ID_VIDEO_CONTROL_PLAY].y = 0;
        locations[VideoPlayerConstants.ID_VIDEO_CONTROL_STOP].x = 0;
        locations[VideoPlayerConstants.ID_VIDEO_CONTROL_STOP].y = 2;
        // The top bar is anchored to the right edge using the image height, because the sprite is
        // rotated 90 degrees and its on-screen width is the source height; the +10 shifts it
        // partly off screen, like the bottom bar at -10 on the left.
        locations[VideoPlayerConstants.ID_TOP_BAR].x = SystemProperties.getDisplayWidth() - images[VideoPlayerConstants.ID_TOP_BAR].getHeight() + 10;
        locations[VideoPlayerConstants.ID_TOP_BAR].y = 0;
        locations[VideoPlayerConstants.ID_BOTTOM_BAR].x = -10;
        locations[VideoPlayerConstants.ID_BOTTOM_BAR].y = 0;
    }

    private void drawProgress(final Graphics graphics)
    {
        graphics.setColor(VideoPlayerConstants.COLOR_PROGRESS_BAR_UNFILLED_BACKGROUND);
        graphics.fillRect(progressBarLocation.x,
            progressBarLocation.y,
            VideoPlayerConstants.PROGRESS_BAR_HEIGHT,
            VideoPlayerConstants.PROGRESS_BAR_WIDTH);
    }
    
    private void fillProgress(final Graphics graphics)
    {
        int w = -1;
        int h = -1;
        
        graphics.setColor(VideoPlayerConstants.COLOR_WHITE);
        
        // FINISHED is treated as finished playback: the bar is drawn full regardless of the
        // reported percentage.
        if(player.getCurrentState() == VideoPlayer.FINISHED)
        {
            w = VideoPlayerConstants.PROGRESS_BAR_HEIGHT;
            h = VideoPlayerConstants.PROGRESS_BAR_WIDTH;
        }
        else
        {
            // Integer math maps 0..100 percent onto the PROGRESS_BAR_WIDTH pixel bar; at 50% the
            // fill is half of it. FINISHED fills the whole bar.
            h = VideoPlayerConstants.PROGRESS_BAR_WIDTH * player.getCurrentPercentage() / 100;
            w = VideoPlayerConstants.PROGRESS_BAR_HEIGHT;
        }
        graphics.fillRect(progressBarLocation.x, progressBarLocation.y, w, h);
    }

    private Sprite createTextSprite(final String text,
                                    final Font font,
                                    final ImageLocation location,
                                    final Dimension dimension)
    {
        Sprite sprite = null;
        Graphics imageGraphics = null;
        Image image = null;
        // A new image is allocated for each text on every repaint; the text is drawn after the
        // sprite is built, which still shows it because the sprite shares the image.
        image = DirectUtils.createImage(dimension.width, dimension.height, VideoPlayerConstants.COLOR_BLACK_TRANSPARENCY);
        sprite = new Sprite(image);
        sprite.setTransform(Sprite.TRANS_ROT90);
        sprite.setPosition(location.x, location.y);
        imageGraphics = image.getGraphics();
        imageGraphics.setColor(VideoPlayerConstants.COLOR_WHITE);
        imageGraphics.setFont(font);
        imageGraphics.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
        return sprite;
    }

    private void drawInformation(final Graphics graphics)
    {
        Sprite backCmdSprite = null;
        Sprite titleSprite = null;
        Sprite currentSprite = null;
        Sprite durationSprite = null;

        backCmdSprite = createTextSprite(FifaResources.getMessage("FANAPP_SK_BACK_TXT"),
            FONT_DEFAULT,
            backCommandLocation,
            backCommandDimension);
        titleSprite = createTextSprite(title, FONT_DEFAULT, titleLocation, titleSpriteDimension);
        currentSprite = createTextSprite(currentTimeStr, FONT_DEFAULT, currentTimeLocation, currentSpriteDimension);
        durationSprite = createTextSprite(durationTimeStr,
            FONT_DEFAULT,
            durationTimeLocation,
            durationSpriteDimension);

        backCmdSprite.paint(graphics);
        titleSprite.paint(graphics);
        currentSprite.paint(graphics);
        durationSprite.paint(graphics);
    }

    public void notifyVideoStopped()
    {
        // Only the finished state brings the panel back; other stop notifications leave it as is.
        if (player.getCurrentState() == VideoPlayer.FINISHED)
        {
            showPanel();
        }
    }

    private void showPanel()
    {
        if (player == null)
        {
            return;
        }
        for (int i = 0; i < VideoPlayerConstants.MAX_IDS; i++)
        {
            sprites[i].setVisible(true);
        }
        showInfo = true;
        panelForStatus();
        repaint();
    }

    private void hidePanel()
    {
        for (int i = 0; i < VideoPlayerConstants.MAX_IDS; i++)
        {
            sprites[i].setVisible(false);
        }
        showInfo = false;
    }

    private void panelForStatus()
    {
        if (player == null)
        {
            return;
        }
        // The same states PLAY_PRESSED and PLAYING that fire treats as playing show the wheel stop
        // and video control play sprites and hide wheel play and video control stop; all other
        // states show the opposite pair. The fast forward and rewind sprites are always hidden here.
        if ((player.getCurrentState() == VideoPlayer.PLAYING) || (player.getCurrentState() == VideoPlayer.PLAY_PRESSED))
        {
            sprites[VideoPlayerConstants.ID_WHELL_PLAY].setVisible(false);
            sprites[VideoPlayerConstants.ID_WHELL_STOP].setVisible(true);
            sprites[VideoPlayerConstants.ID_VIDEO_CONTROL_PLAY].setVisible(true);
            sprites[VideoPlayerConstants.ID_VIDEO_CONTROL_STOP].setVisible(false);
            sprites[VideoPlayerConstants.ID_WHELL_FAST_FORWARD].setVisible(false);
            sprites[VideoPlayerConstants.ID_WHELL_REWIND].setVisible(false);
        }
        else
        {
            sprites[VideoPlayerConstants.ID_WHELL_PLAY].setVisible(true);
            sprites[VideoPlayerConstants.ID_WHELL_STOP].setVisible(false);
            sprites[VideoPlayerConstants.ID_VIDEO_CONTROL_PLAY].setVisible(false);
            sprites[VideoPlayerConstants.ID_VIDEO_CONTROL_STOP].setVisible(true);
            sprites[VideoPlayerConstants.ID_WHELL_FAST_FORWARD].setVisible(false);
            sprites[VideoPlayerConstants.ID_WHELL_REWIND].setVisible(false);
        }
    }

    void scheduleTask()
    {
        // The panel stays for five seconds from now; each call pushes the deadline forward.
        hidePanelTime = System.currentTimeMillis() + 5000;
    }

    static class ImageLocation
    {
        public int x;
        public int y;

        public ImageLocation()
        {
            this(0, 0);
        }

        public ImageLocation(final int newX, final int newY)
        {
            x = newX;
            y = newY;
        }
    }

    static class Dimension
    {
        public int width;
        public int height;

        public Dimension()
        {
            this(0, 0);
        }

        public Dimension(final int newWidth, final int newHeight)
        {
            width = newWidth;
            height = newHeight;
        }
    }

    protected void hideNotify()
    {
        super.hideNotify();
        // Only PLAYING is stopped when the canvas is hidden; showNotify then always calls play, so
        // hiding and showing resumes a video even if it was paused.
        if (player.getCurrentState() == VideoPlayer.PLAYING)
        {
            try
            {
                stopVideo();
            }
            catch (final VideoPlayerException e)
            {
                e.printStackTrace();
            }
        }
        // A closed GUI is not shown again: its player is released once no paint can reach it.
        if (!running)
        {
            player.close();
        }
    }

    protected void showNotify()
    {
        // The locale is checked first so the back label drawn on the next paint uses the current
        // language.
        ViewFactory.getLanguage().verifyLocaleChanged();
        repaint();
        try
        {
            // player must be set before the canvas is shown, or this throws on null.
            playVideo();
        }
        catch (final VideoPlayerException e)
        {
            e.printStackTrace();
        }
    }
}
