/*
 * Builds and caches the model and controller for the MIDlet. The constructor first initializes
 * LWUIT with the MIDlet, then the system properties. getControllerImp creates one FifaController
 * on first use, built on the single FifaModel from getModelImp, and hands the same model to
 * ViewFactory. Later calls return the same instances.
 */
package com.sonyericsson.fifa.midlet;

import com.sonyericsson.fifa.controller.FifaController;
import com.sonyericsson.fifa.model.FifaModel;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sun.lwuit.Display;

import javax.microedition.midlet.MIDlet;

public class ObjectFactory {	
    private FifaController controllerImp;
    private FifaModel modelImp;
    
    private MIDlet midlet;
    
    public ObjectFactory(MIDlet midlet) {
    	this.midlet = midlet;
        // LWUIT's Display.init must run before any LWUIT component is used, so it comes first.
        initializeLwuit();
        SystemProperties.initialize(this.midlet);
    }
    
    /**
     * Gets a FifaController object.
     * 
     * @return FifaController object
     */
    public final FifaController getControllerImp() {
        if (controllerImp == null) {
            controllerImp = new FifaController(getModelImp());
            // Gets the same model the controller received; the return value is not kept, so the
            // call matters only for its side effect, and it runs only once.
            ViewFactory.getViewFactory(getModelImp());
        }
        
        return controllerImp;
    }
    
    /**
     * Gets a FifaModel object
     * 
     * @return FifaModel object
     */
    private FifaModel getModelImp() {
        if (modelImp == null) {
            // Created on first use; later calls return this same model.
            modelImp = new FifaModel();
        }
        
        return modelImp;
    }
    
    /**
     * Initialize LWUIT.
     */
    private void initializeLwuit() {
        Display.init(midlet);
    }
}
