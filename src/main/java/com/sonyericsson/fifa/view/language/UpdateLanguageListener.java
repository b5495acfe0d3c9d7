package com.sonyericsson.fifa.view.language;

/**
 * Implementations are notified through Language.fireLanguageChanged() after the locale changes.
 */
public interface UpdateLanguageListener {

    /**
     * Used to update objects that use language definitions.
     */
    public void updateLanguage();
}
