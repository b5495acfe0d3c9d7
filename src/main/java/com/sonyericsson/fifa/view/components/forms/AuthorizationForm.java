/*
 * Shows a connection-cost prompt: a title and a question loaded from resource messages, a divider,
 * and a list of options that callers add with addNewOption, all in a vertically scrolling body.
 * The constructor computes the body's height once from its children's preferred heights, so
 * options added later are not counted. A selection reaches the SelectableItemListener in two ways:
 * KEY_MSK on the selected item, or, on a touch screen, a tap on a list item that already has
 * focus. The first tap on an item only focuses it. refreshAll reloads the messages and removes
 * every option, so callers must add the options again afterwards.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.FifaTextArea;
import com.sonyericsson.fifa.view.components.list.AuthorizationGroupContainer;
import com.sonyericsson.fifa.view.components.list.AuthorizationListItem;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;

public class AuthorizationForm extends BaseForm {
	private TextArea titleText = null;

	private FifaTextArea questionText = null;

	private Container headerContainer = null;

	private Container bodyContainer = null;

	private Label lineDivider = null;

	private SelectableItemListener selectListener = null;

	private AuthorizationGroupContainer listGroupContainer = null;

	/**
	 * Passed as the second value to setSubtitlePadding for every option item.
	 */
	private static final int ITEM_TITLE_TOP = 12;

	/**
	 * Used only as the header's fixed preferred height, in pixels, whatever the screen attributes.
	 */
	private static final int CONTAINER_HEIGHT = 189;

	public AuthorizationForm() {
		// This sets the current width, not a preferred width as ArticleForm does.
		setWidth(getAttributes().getWidth());
		getHeaderContainer().addComponent(getTitleTextArea());
		getBodyContainer().addComponent(getHeaderContainer());
		getBodyContainer().addComponent(getQuestionArea());
		getBodyContainer().addComponent(getLineDivider());
		getBodyContainer().addComponent(getListGroup());
		// getContainerHeight reads the four fields directly, so it must run after the getters
		// above have created them; calling it earlier would throw NullPointerException.
		getBodyContainer().setPreferredH(getContainerHeight());
		getBodyContainer().setScrollableY(true);
		// The list group gets focus so the list, not the text, receives navigation.
		setFocused(getListGroup());
		addComponent(getBodyContainer());
		addSoftkey();
		setSoftKeys();
	}

	/**
	 * Adds up the preferred heights of header, question, divider and list, and never returns less
	 * than the screen height. For example, 189 + 60 + 10 + 40 = 299, which a 320-pixel screen
	 * raises to 320.
	 */
	private int getContainerHeight() {
		int totalHeight = 0;
		totalHeight += headerContainer.getPreferredH();
		totalHeight += questionText.getPreferredH();
		totalHeight += lineDivider.getPreferredH();
		totalHeight += listGroupContainer.getPreferredH();
		if (totalHeight < getAttributes().getHeight()) {
			totalHeight = getAttributes().getHeight();
		}
		return totalHeight;
	}

	public void setSoftKeys() {
		try {
			setMiddleSoftkeyLabel(FifaResources
					.getMessage("FANAPP_SK_SELECT_TXT"));
			// A blank label keeps the right softkey slot present, and KEY_RSK is then disabled so it
			// cannot act.
			setRightSoftkeyLabel(" ");
			// Softkey text is set only after addSoftkey in the constructor has put the bar on the
			// form.
			setSoftkeyEnabled(KeyCodes.KEY_RSK, false);
		} catch (ComponentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On KEY_MSK the listener is only told when an item is selected; getSelectedItem returns -1 when
	 * there is none. Every key still reaches the base handling afterwards, and for keys other than
	 * KEY_UP and KEY_DOWN that base handling calls notifyKeyPressed again, so the key listener is notified
	 * twice.
	 */
	public void keyPressed(int keyCode) {
		if (keyCode == KeyCodes.KEY_MSK) {
			if (getListGroup().getSelectedItem() != -1) {
				notifySelectedItem(getListGroup().getSelectedItem());
			}
		} else {
			notifyKeyPressed(keyCode);
		}
		super.keyPressed(keyCode);
	}

	private Container getHeaderContainer() {
		if (headerContainer == null) {
			headerContainer = new Container();
			headerContainer.setLayout(new BoxLayout(BoxLayout.X_AXIS));
			headerContainer.setPreferredW(getAttributes().getWidth());
			headerContainer.setPreferredH(CONTAINER_HEIGHT);
			headerContainer.getStyle().setMargin(0, 0, 0, 0);
			headerContainer.setFocusable(false);
		}
		return headerContainer;
	}

	private Container getBodyContainer() {
		if (bodyContainer == null) {
			bodyContainer = new Container();
			bodyContainer.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
			bodyContainer.setPreferredW(getAttributes().getWidth());
			bodyContainer.getStyle().setBgImage(Images.getBackgroundImg());
		}
		return bodyContainer;
	}

	private Label getLineDivider() {
		if (lineDivider == null) {
			lineDivider = new Label();
			lineDivider.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
			lineDivider.setIcon(Images.getLitsDividerImg());
			// This gives a bottom margin of 10 below the divider, before the list.
			lineDivider.getStyle().setMargin(0, 10, 0, 0);
			lineDivider.setFocusable(false);
		}
		return lineDivider;
	}

	private TextArea getTitleTextArea() {
		if (titleText == null) {
			titleText = new TextArea();
			setTitleTextAreaMarginFont(titleText.getStyle());
			setTextAreaStyle(titleText.getStyle());
			titleText.setPreferredW(getAttributes().getWidth());
			titleText.setEditable(false);
			titleText.setFocusable(false);
			// Unlike the article title, this title grows with its text, but its header row keeps
			// the fixed CONTAINER_HEIGHT.
			titleText.setGrowByContent(true);
			titleText.setText(FifaResources
					.getMessage("FANAPP_WARNING_CONNECT_MSG_COST_TXT"));
		}
		return titleText;
	}

	private FifaTextArea getQuestionArea() {
		if (questionText == null) {
			questionText = new FifaTextArea();
			setTextAreaStyle(questionText.getStyle());
			setDescriptionTextAreaMarginFont(questionText.getStyle());
			questionText.setEditable(false);
			questionText.setFocusable(false);
			questionText.setFocusPainted(false);
			questionText.setGrowByContent(true);
			questionText.setText(FifaResources
					.getMessage("FANAPP_WARNING_CONNECT_ANYWAY_TXT"));
		}
		return questionText;
	}

	private void setTitleTextAreaMarginFont(Style style) {
		style.setMargin(getAttributes().getSquadTitleMarginTopBottom(),
				getAttributes().getSquadTitleMarginTopBottom(),
				getAttributes().getSquadTitleMarginLeftRight(),
				getAttributes().getSquadTitleMarginLeftRight());
		style.setFont(FifaResources.getFont("Font_Alert_Network"));
	}

	private void setDescriptionTextAreaMarginFont(Style style) {
		// The bottom margin is 5 less than the side margin. For example, a side margin of 8 gives
		// top 8, bottom 3, left 8 and right 0.
		style.setMargin(getAttributes().getSquadTitleMarginLeftRight(),
				getAttributes().getSquadTitleMarginLeftRight() - 5,
				getAttributes().getSquadTitleMarginLeftRight(), 0);
		style.setFont(FifaResources.getFont("Font_SansSerif_Medium_Regular"));
	}

	private void setTextAreaStyle(Style style) {
		style.setPadding(0, 0, 0, 7);
		style.setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
		style.setFgColor(FifaLookAndFeelManager.COLOR_WHITE);
		style.setBorder(Border.createEmpty());
	}

	public void setTitle(String text) {
		getTitleTextArea().setText(SystemProperties.unescapeHTML(text));
	}

	public void setDescription(String text) {
		getQuestionArea().setText(SystemProperties.unescapeHTML(text));
	}

	/**
	 * Each call appends one item at the end of the list group and then calls setHighlight on it.
	 * The body's preferred height is not recalculated here.
	 */
	public void addNewOption(String titleText) {
		getListGroup().addComponent(newListItem(titleText));
		listGroupContainer.setHighlight();
	}

	/**
	 * This getter is public and creates the list on first use, so callers can reach the list
	 * before any option has been added.
	 */
	public AuthorizationGroupContainer getListGroup() {
		if (listGroupContainer == null) {
			listGroupContainer = new AuthorizationGroupContainer();
		}
		return listGroupContainer;
	}

	private AuthorizationListItem newListItem(String titleText) {
		AuthorizationListItem listItem = new AuthorizationListItem(titleText);
		// Item size comes from the screen attributes, read through the package-visible field
		// inherited from BaseForm.
		listItem.setListItemDimension(attributes.getListItemWidth(),
				attributes.getListItemHeight());
		listItem.setSubtitlePadding(0, ITEM_TITLE_TOP);
		return listItem;
	}

	public void setSelectedItemListener(SelectableItemListener selectListener) {
		this.selectListener = selectListener;
	}

	private void notifySelectedItem(int item) {
		if (selectListener != null) {
			// The listener receives the item's index in the list group and 0 as its second
			// argument.
			selectListener.selectedItem(item, 0);
		}
	}

	/**
	 * Restores both messages from resources and removes all options. The body height set in the
	 * constructor stays as it was.
	 */
	public void refreshAll() {
		getTitleTextArea().setText(
				FifaResources.getMessage("FANAPP_WARNING_CONNECT_MSG_COST_TXT"));
		getQuestionArea().setText(
				FifaResources.getMessage("FANAPP_WARNING_CONNECT_ANYWAY_TXT"));
		getListGroup().removeAll();
	}

	public void pointerPressed(int x, int y) {
		if (Display.getInstance().isTouchScreenDevice()) {
			// The base handling runs first and adds getPointerPressedY to y before passing the tap
			// on, while the item lookup below uses the raw coordinates.
			super.pointerPressed(x, y);
			Component c = searchInstance(getComponentAt(x, y));
			if (c != null) {
				if (c.hasFocus()) {
					// The first tap only requests focus; a second tap on the same, now focused
					// item reports its index in the list group.
					notifySelectedItem(getListGroup().getComponentIndex(c));
				} else {
					c.requestFocus();
				}
			} else {
				// BaseForm.pointerPressed adds getPointerPressedY again, so subtracting it here
				// makes this second dispatch see the same shifted y as the first.
				y = y - attributes.getPointerPressedY();
				super.pointerPressed(x, y);
			}
		}
	}

	public void pointerDragged(int x, int y) {
		if (Display.getInstance().isTouchScreenDevice()) {
			super.pointerDragged(x, y);
		}
	}

	/**
	 * Walks from the component at the tap up through its parents and returns the first
	 * AuthorizationListItem it finds, or null once the top is passed.
	 */
	private Component searchInstance(Component cmp) {
		do {
			if (cmp instanceof AuthorizationListItem) {
				return cmp;
			}
			cmp = cmp.getParent();
		} while (cmp != null);
		return null;
	}
}
