/*
 * Callback through which a view hands an Action to each listener registered with it.
 */
package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.view.action.Action;

public interface ViewActionListener {
	public void viewActionPerformed(Action action);
}
