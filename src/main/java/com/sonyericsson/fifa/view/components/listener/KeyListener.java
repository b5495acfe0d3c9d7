/*
 * Callbacks for key press, release, repeat and long press, each given the key code.
 */
package com.sonyericsson.fifa.view.components.listener;

public interface KeyListener extends BaseListener {

	public void onKeyPressed(int keyCode);

	public void onKeyReleased(int keyCode);

	public void onKeyRepeated(int keyCode);

	public void onLongKeyPressed(int keyCode);
	
}
