/*
 * Vertical box container for authorization list items. It is sized to the screen width and to
 * three item heights on Symbian or two elsewhere, and it can focus its first child and report
 * which item holds focus.
 */
package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;

/**
 * Extension for list group
 */
public class AuthorizationGroupContainer extends Container {

	private Attributes attributes = null;

	public AuthorizationGroupContainer() {
		super();
		
		setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		
		attributes = VerifyScreenDimension.getAttributesInstance();
		// Symbian shows three list items, the others two
		if (SystemProperties.SYMBIAN_PLATFORM == SystemProperties.getPhonePlatform()) {
			setPreferredSize(new Dimension(attributes.getWidth(), attributes.getListItemHeight()*3));
		} else {
			setPreferredSize(new Dimension(attributes.getWidth(), attributes.getListItemHeight()*2));
		}		
	}
	
	/**
	 * Set highlight for first component
	 * 
	 */
	public void setHighlight() {
		// Assumes at least one child; the first child gets focus whatever its type.
		super.getComponentAt(0).requestFocus();
	}

	
	
	/**
	 * Returns the focused AuthorizationListItem's index among all children, counting children of
	 * other types too, or -1 when none has focus.
	 */
	public int getSelectedItem() {
		for (int i=0; i < getComponentCount(); i++) {
			Component child = getComponentAt(i);
			if (child instanceof AuthorizationListItem) {
				if (child.hasFocus()) {
					return i;
				}
			} 
		}
		return -1;
	}

}
