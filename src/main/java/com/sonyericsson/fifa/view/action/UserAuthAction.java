package com.sonyericsson.fifa.view.action;

import com.sonyericsson.fifa.datastore.ConfigurationDB;
import com.sonyericsson.fifa.model.StartupConfiguration;

/**
 * Represents the action when the user has answered the authentication question.
 */
public class UserAuthAction implements Action {
    /**
     * Code for having responded <em>Yes, always</em>.
     */
    public static final byte YES_ALWAYS = 0;
    /**
     * Code for having responded <em>Yes</em>.
     */
    public static final byte YES = 1;
    /**
     * Code for having responded <em>NO</em>
     */
    public static final byte NO = 2;

    /**
     * Defaults to NO, so an action whose setter is never called reads as a refusal.
     */
    private byte authorization = NO;

    /**
     * Return the authorization specified by the user. 
     *
     * @return  the user authorization.
     */
    public byte getAuthorization() {
        return authorization;
    }

    /**
     *
     * @param authorization 
     *
     * @see #YES
     * @see #YES_ALWAYS
     * @see #NO
     */
    public void setAuthorization(byte authorization) {
        // Yes, always is saved before the field changes; any other value only changes this action
        // and leaves the stored configuration as it is.
        if (authorization == YES_ALWAYS) {
            this.setNeverAsk();
        }
        this.authorization = authorization;
    }

    /**
     * Reads the stored configuration, sets the never ask flag and writes it back. Each call opens
     * a new ConfigurationDB.
     */
    public void setNeverAsk() {
        ConfigurationDB db = new ConfigurationDB();
        StartupConfiguration currentConf = db.retrieveConfiguration();
        currentConf.setYesNeverAsk(true);
        db.saveConfiguration(currentConf);
    }
}
