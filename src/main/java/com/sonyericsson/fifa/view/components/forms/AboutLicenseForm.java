/*
 * Shows the legal information text with a button labelled for the GNU licence. refreshAll reads
 * the softkey labels and both texts again from FifaResources.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.view.FifaResources;

public class AboutLicenseForm extends AbstractAboutForm {
    public AboutLicenseForm() {
        super(FifaResources.getMessage("FANAPP_SUN_LEGAL_INFO_TXT"), 
                FifaResources.getMessage("FANAPP_GNU_LICENCE_TXT"));
    }

    public void refreshAll() {
        try {
            setMiddleSoftkeyLabel(FifaResources.getMessage(
                    "FANAPP_SK_SELECT_TXT"));
            setRightSoftkeyLabel(FifaResources.getMessage(
                "FANAPP_SK_BACK_TXT"));
        } catch (ComponentException e) {
            // If setting the softkey labels fails, the error is printed and the two text updates
            // still run.
            e.printStackTrace();
        }
        getAboutTextArea().setText(FifaResources.getMessage(
                "FANAPP_SUN_LEGAL_INFO_TXT"));
        getButton().setText(
                FifaResources.getMessage("FANAPP_GNU_LICENCE_TXT"));
    }
}
