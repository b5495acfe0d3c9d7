/*
 * Callback that receives a selected item's tab index and group index.
 */
package com.sonyericsson.fifa.view.components.listener;

public interface SelectableItemListener {

	public void selectedItem(int tabIndex, int groupIndex);
}
