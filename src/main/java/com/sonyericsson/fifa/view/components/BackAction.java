package com.sonyericsson.fifa.view.components;

/**
 * Use this interface to perform the 'back' action on view.
 */
public interface BackAction {

	/**
	 * Invoke this method to perform the 'back' action on view.
	 */
	public void back();
}
