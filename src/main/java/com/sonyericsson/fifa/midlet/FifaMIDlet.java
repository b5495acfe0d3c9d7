/*
 * Entry point for the MIDlet lifecycle. The first startApp builds the ObjectFactory, registers
 * this class as controller listener and starts the controller. Later startApp calls only show the
 * current view again. destroyApp and shutdown both run cleanUp, which stops the controller, clears
 * the display, deletes feed files and cleans up the logger.
 */
package com.sonyericsson.fifa.midlet;

import com.sonyericsson.fifa.controller.ControllerListener;
import com.sonyericsson.fifa.utils.FeedFileCleaner;
import com.sonyericsson.fifa.utils.Logger;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Main midlet of the application
 *
 */
public class FifaMIDlet extends MIDlet implements ControllerListener {
    private static final Logger logger = Logger.getInstance();
    private ObjectFactory objectFactory;

    protected void destroyApp(boolean unconditional) {
        cleanUp();
    }

    protected void pauseApp() {
        objectFactory.getControllerImp().pauseCurrentView();
    }

    protected void startApp() {
        // MIDP calls startApp again after each resume from pause, so the factory is built only on
        // the first call.
        if (objectFactory == null) {
            objectFactory = new ObjectFactory(this);
            objectFactory.getControllerImp().addControllerListener(this);
            objectFactory.getControllerImp().start();
        } else {
            objectFactory.getControllerImp().showCurrentView();
        }
    }
    
    public void shutdown() {
        cleanUp();
        
        // After notifyDestroyed the application manager does not call destroyApp, so cleanUp has
        // to run here first.
        notifyDestroyed();
    }
    
    private void cleanUp() {
        objectFactory.getControllerImp().stop();
        
        Display.getDisplay(this).setCurrent(null);
        
        FeedFileCleaner.cleanUpFeedFiles();
        
        logger.cleanUp();
    }   
}
