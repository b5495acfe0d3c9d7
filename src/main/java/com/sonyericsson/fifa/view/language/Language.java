package com.sonyericsson.fifa.view.language;

import java.util.Vector;

/**
 * Controls the current Locale and the language of the application.
 *
 */
public class Language {

    private String currentLocale = null;
    private Vector listeners = new Vector();

    /**
     * Constructor.
     *
     */
    public Language() {
        currentLocale = getLocale();
    }

    /**
     * Returns the current locale.
     *
     * @return the current locale
     */
    private String getLocale() {
        // Keeps only the first two characters, for example "en-US" becomes "en"; null or
        // one-character values pass through unchanged.
        String locale = System.getProperty("microedition.locale");
        if (locale != null && locale.length() > 1) {
            locale = locale.substring(0, 2);
        }
        return locale;
    }

    /**
     * Informs to all listeners that the language has changed.
     */
    private void fireLanguageChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            UpdateLanguageListener listener =
                    (UpdateLanguageListener) listeners.elementAt(i);
            listener.updateLanguage();
        }
    }

    /**
     * @return the current locale
     */
    public String getCurrentLocale() {
        return currentLocale;
    }

    /**
     * Verifies if the locale has changed.
     */
    public void verifyLocaleChanged() {
        String locale = getLocale();
        // A null locale is compared with a null check; listeners are notified only on a real
        // change.
        if (currentLocale == null ? locale != null : !currentLocale.equals(locale)) {
            currentLocale = locale;
            fireLanguageChanged();
        }
    }

    /**
     * adds one object to the listeners list in order to listen
     * the LanguageChanged notification.
     *
     * @param listener
     */
    public final void addLanguageListener(UpdateLanguageListener listener) {
        // Null and duplicate listeners are ignored, so each one is notified once.
        if ((listener != null) && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    /**
     * Used to remove listener from list of listeners.
     *
     * @param listener
     */
    public final void removeLanguageListener(UpdateLanguageListener listener) {
        listeners.removeElement(listener);
    }
}
