/*
 * Launches an application through the JSR 211 content handler Registry on whichever thread runs
 * this, reporting true or false to a ChapiListener.
 */
package com.sonyericsson.fifa.services.chapiservice;

import com.sonyericsson.fifa.utils.SystemProperties;

import java.io.IOException;

import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;

public class ChapiService implements Runnable{
    private String applicationId;
    private ChapiListener listener;

    public static final String CHAPI_NAME_APPLICATION = "ProjectMain";
    public static final String NAME_APPLICATION = "FIFA 10";

    public ChapiService(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Only the id "FIFA 10", in any case, is rewritten to "ProjectMain" and set on the invocation,
     * and the field keeps that value for later runs. Any other id is invoked with no ID set, and a
     * null id does nothing and reports nothing.
     */
    private void runApp() throws IllegalArgumentException, ContentHandlerException, SecurityException, IOException {
        if (applicationId != null) {
           Registry registry = Registry.getRegistry(SystemProperties.getMainMidletPath());
            Invocation invocation = new Invocation();
            if (applicationId.equalsIgnoreCase(NAME_APPLICATION)) {
                applicationId = CHAPI_NAME_APPLICATION;
                invocation.setID(applicationId);
            }
            registry.invoke(invocation);
            listener.operationResult(true);
        }
    }

    /**
     * Any exception from runApp, including one thrown by the listener's success callback, is
     * reported as false when a listener is set.
     */
    public void run() {
        try {
            runApp();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener!= null) {
                listener.operationResult(false);
            }
        }
    }

    public void setListener(ChapiListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }
}
