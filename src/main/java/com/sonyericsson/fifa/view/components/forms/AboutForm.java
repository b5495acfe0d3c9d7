/*
 * Shows the connection-cost warning text with a button labelled for open-source information.
 * refreshAll reads the softkey labels and both texts again from FifaResources.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.view.FifaResources;

public class AboutForm extends AbstractAboutForm {
    public AboutForm() {
        super(FifaResources.getMessage("FANAPP_WARNING_CONNECT_MSG_COST_TXT"), 
                FifaResources.getMessage("FANAPP_OPEN_SOURCE_TXT"));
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
                "FANAPP_WARNING_CONNECT_MSG_COST_TXT"));
        getButton().setText(
                FifaResources.getMessage("FANAPP_OPEN_SOURCE_TXT"));
    }
}
