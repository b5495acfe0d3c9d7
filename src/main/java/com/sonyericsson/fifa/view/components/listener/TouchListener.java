/*
 * Touch callbacks: press, release and drag report x/y positions, and long press reports wideArea
 * and fingerArea.
 */
package com.sonyericsson.fifa.view.components.listener;

public interface TouchListener extends BaseListener {

	public void onTouchPressed(int posX, int posY);
	
	public void onTouchReleased(int posX, int posY);
	
	public void onLongTouchPressed(int wideArea, int fingerArea);
	
	public void onTouchDragged(int posX, int posY);
}
