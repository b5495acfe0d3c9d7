/*
 * A transparent label whose look is a resource image. Setting the image also sizes the label to
 * that image's width and height, and switchState reloads the image and repaints.
 */
package com.sonyericsson.fifa.view.components.tabs;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;

import java.io.IOException;

public class Tab extends Label {

	public Tab(){
		this.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
	}
	
	public void setBackground(String name){
		Image img;
		try {
			img = Image.createImage(IOUtility.getImageFromRES(name));
			getStyle().setBgImage(img);
			setPreferredSize(new Dimension(img.getWidth(), img.getHeight()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void switchState(String name) {
		setBackground(name);
		repaint();
	}
}
