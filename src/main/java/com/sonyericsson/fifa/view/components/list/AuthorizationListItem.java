/*
 * List item that shows one line of text as its subtitle; it is focusable, and on gaining focus it
 * draws the highlight image and switches to a small bold font.
 */
package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.geom.Dimension;

/**
 * List item of the authorization group
 */
public class AuthorizationListItem extends Item {


	/**
	 * default constructor
	 * @param item text shown by the item
	 */
	public AuthorizationListItem(String item) {
		super();

		getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
		setSubtitleText(item);
		addComponent(getTitle());
		setFocus(false);		
	    setFocusable(true);
	}

	/**
	 * 
	 * @param width (int)
	 * @param height (int)
	 */	
	public void setListItemDimension(final int width, final int height) {
		// Only the width argument is used, since the height comes from the more-squad height
		// attribute; a negative width or height leaves the size unchanged.
		if (width >= 0 && height >= 0) {
			this.setPreferredSize(new Dimension(width, VerifyScreenDimension.getAttributesInstance().getMoreSquadHeight()));
		}
	}

	@Override
	protected void focusGained() {
		super.focusGained();
		getStyle().setBgImage(Images.getHighlightImg());
		getStyle().setFont(FifaResources.getFont("Font_SansSerif_Small_Bold"));		
	}

	@Override
	protected void focusLost() {
		// Only delegates, so the highlight image and bold font set in focusGained are not touched
		// here.
		super.focusLost();
	}


}
