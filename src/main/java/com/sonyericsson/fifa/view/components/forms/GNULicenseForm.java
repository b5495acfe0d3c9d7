/*
 * Shows the localized GNU license text through the about-form base class, and on each refresh puts
 * a localized back label on the right softkey.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.view.FifaResources;

/**
 * Displays the GNU license information
 */
public class GNULicenseForm extends AbstractAboutForm{

	public GNULicenseForm(){
		super(FifaResources.getMessage("FANAPP_GNU_LICENSE_INFO_TXT"));
	}

	
	/**
	 * See description at {@link BaseForm#refreshAll()}
	 */
	public void refreshAll() {
		try {
			this.setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT"));	
		} catch (ComponentException e) {
			// A failed label update is only printed, so refreshAll returns normally.
			e.printStackTrace();
		}
	
	}
}
