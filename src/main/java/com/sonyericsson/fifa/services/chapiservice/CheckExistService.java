package com.sonyericsson.fifa.services.chapiservice;

import com.sonyericsson.fifa.utils.SystemProperties;

import javax.microedition.content.Registry;

/**
 * Checks the content handler registry for a known application ID.
 */
public class CheckExistService {

    public static final String FIFA_APP_PREFIX = "com.sonyericsson.checkexist.fifapp.";
    public static final String CHAPI_NAME_APPLICATION = "ProjectMain";
    public static final String NAME_APPLICATION = "FIFA 10";

    /**
     * This method checks whether an applicationId exists in the Registry
     *
     * @param applicationId the ID to be checked
     * @return <code>true</code> if the ID is "FIFA 10" and the Registry holds the
     *  "ProjectMain" ID. In any other case, returns <code>false</code>.
     *
     * @see javax.microedition.content.Registry
     */
    public static final boolean checkExist(String applicationId) {
        boolean exist = false;
        Registry registry = Registry.getRegistry(SystemProperties.getMainMidletPath());
        String[] ids = registry.getIDs();
        String fifaAplicationId = null;
        if (ids != null) {
            // The applicationId comparison does not depend on i, so for names other than "FIFA 10"
            // the loop never matches.
            for (int i = ids.length-1; i >= 0; i--) {
                // applicationId must not be null when the registry returns IDs.
                if (applicationId.equalsIgnoreCase(NAME_APPLICATION)) {
                    fifaAplicationId = CHAPI_NAME_APPLICATION;
                    // IDs are trimmed and compared case-insensitively; a null entry in ids would
                    // throw.
                    if (ids[i].trim().equalsIgnoreCase(fifaAplicationId.trim())) {
                        exist = true;
                        break;
                    }
                }
            }
        }
        return exist;
    }
}
