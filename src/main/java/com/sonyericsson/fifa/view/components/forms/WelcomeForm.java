/*
 * Builds a full-screen welcome form in which a translucent black coordinate-layout background
 * holds a read-only centered message area and a focusable choose-team button, each placed at
 * absolute positions from the screen attributes. Children come from lazy getters, so every call
 * returns the same instance. On touch screens a first tap on the button focuses it, and a second
 * tap arms a flag that the following release consumes to notify the SelectableItemListener with
 * -1, -1. refreshAll reloads the localized softkey labels, message and button text.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.FifaTextAreaCentered;
import com.sonyericsson.fifa.view.components.list.ListItemButton;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;

/**
 * Welcome form
 */
public class WelcomeForm extends BaseForm {

	private FifaTextAreaCentered textArea = null;

	private Container background = null;

	private ListItemButton changeTeam;

	/**
	 * Set by a press on the already focused button and cleared by the matching release, so a
	 * release only notifies the listener when its press hit the focused button.
	 */
	private boolean notifySelectedItem = false;
	
	/**
	 * Optional; while it is null, notifySelectedItem drops the event.
	 */
	private SelectableItemListener selectListener = null;

	

	/**
	 * Constructor
	 */
	public WelcomeForm() {
		setPreferredSize(new Dimension(getAttributes().getWidth(), getAttributes().getHeight()));
		addComponent(getBackground());
		getBackground().addComponent(getTextArea());
		getBackground().addComponent(getChangeTeamItem());
		setText(FifaResources.getMessage("FANAPP_MYTEAM1STTIME_INFO_CHOOSE_TXT"));
		setSoftkeyLabel();
		addSoftkey();
	}


	
	/**
	 * set up text area data
	 * 
	 * @return FifaTextAreaCentered
	 */
	private FifaTextAreaCentered getTextArea() {
		if (textArea == null) {
			textArea = new FifaTextAreaCentered();
			setTextAreaStyle(textArea.getStyle());
			textArea.setPreferredSize(new Dimension(getAttributes().getWidth(), getAttributes().getWelcomeTextAreaHeight()));
			textArea.setY(getAttributes().getWelcomeTextPosY());
			// With growing by content disabled, the ten rows do not stretch the area, and its
			// height stays the preferred height set above.
			textArea.setRows(10);
			textArea.setEditable(false);
			textArea.setFocusable(false);
			textArea.setGrowByContent(false);
			// Placeholder only: the constructor replaces it with the localized message right after
			// the area is added.
			textArea.setText("UNDEFINED");
		}
		return textArea;
	}
	
	
	/**
	 * set up items used to invite user to choose team
	 * 
	 * @return ListItemButton
	 */
	private ListItemButton getChangeTeamItem() {
		if(changeTeam == null){
			changeTeam = new ListItemButton(true);
			changeTeam.setText(FifaResources.getMessage("FANAPP_MYTEAM_TITLE_CHOOSE_TEAM_TXT"));
			changeTeam.setFocusable(true);
			changeTeam.setX(getAttributes().getChooseTeamWelcomePosX());
			changeTeam.setY(getAttributes().getChooseTeamWelcomePosY());
		}
		return changeTeam;	
	}
	
	
	/**
	 * setup background component
	 * 
	 * @return Container
	 */
	private Container getBackground() {
		if (background == null) {
			background = new Container();
			background.setLayout(new CoordinateLayout(getAttributes().getWidth(), getAttributes().getHeight()));
			background.setPreferredSize(new Dimension(getAttributes().getWidth(), getAttributes().getHeight()));
			// Background alpha is 0xA0 out of 255, so what lies behind the form shows through the
			// black fill.
			background.getStyle().setBgTransparency(0xA0);
			background.getStyle().setBgColor(FifaLookAndFeelManager.COLOR_BLACK);
			background.setY(0);
		}
		return background;
	}

	/**
	 * set text area style attributes
	 * 
	 * @param style
	 *            a style
	 */
	private void setTextAreaStyle(final Style style) {
		style.setMargin(0, 0, 0, 0);
		style.setBgColor(FifaLookAndFeelManager.COLOR_BLACK);
		style.setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
		style.setFgColor(FifaLookAndFeelManager.COLOR_WHITE);
		style.setFont(FifaResources.getFont("Font_SansSerif_Small_Bold"));
		style.setBorder(Border.createEmpty());
		// LWUIT padding order is top, bottom, left, right, so only the sides are padded, using the
		// change-team welcome attributes from the inherited attributes field.
		style.setPadding(0, 0, attributes.getChangeTeamWelcomeLeftPadding(),
				attributes.getChangeTeamWelcomeRightPadding());
	}

	
	/**
	 * 
	 * @param text -
	 * 		message for an user;
	 */	
	public void setText(final String text) {
		getTextArea().setText(text);
	}

	/**
	 * 
	 * @param selectableItemListener - selectableItemListener - listener for selected item 
	 * 
	 */	
	public void setSelectableItemListener(final SelectableItemListener selectableItemListener){
		this.selectListener = selectableItemListener;
	}
	
	/**
	 * 
	 * fire the event to selectableItemListener
	 * @param id firstly, can be -1
	 * @param listId firstly, can be -1 
	 * 
	 */	
	protected void notifySelectedItem(int id, int listId){
		if(this.selectListener != null){
			this.selectListener.selectedItem(id, listId);
		}
	}

	/**
	 * Get the enclosing ListItemButton of a component.
	 *
	 * @param cmp - Component
	 *            component that contains the item
	 * @return reference to ListItemButton, or null if there is none
	 */
	private Component searchInstance(final Component cmp) {
		// Walks from the hit component up through its parents and returns the first
		// ListItemButton, so a tap on a child of the button still resolves to the button. It
		// returns null once the root has been passed, and the start component must not be null.
		Component current = cmp;
		do {
			if (current instanceof ListItemButton) {
				return current;
			}
			current = current.getParent();
		} while (current != null);
		return null;
	}
	

	/**
	 * Set softkey labels
	 * 
	 */
	private void setSoftkeyLabel() {
		try {
			setMiddleSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_SELECT_TXT"));
			setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT"));
		} catch (final ComponentException e) {
			e.printStackTrace();
		}
	}

	/*
	 * ###############################################
	 * ##########Overridden methods####################
	 * ##############################################
	 */

	@Override
	public void pointerPressed(final int x, final int y) {
		if (Display.getInstance().isTouchScreenDevice()){
			// Taps outside any ListItemButton fall through to the default form handling, and a tap
			// on an unfocused button only moves focus to it.
			final Component c = searchInstance(getComponentAt(x, y));
			if(c != null){
				if(c.hasFocus()){
					// Second tap on the focused button: forward the press to the button and arm
					// the flag for pointerReleased.
					getChangeTeamItem().pointerPressed(x, y);
					notifySelectedItem = true;
				}else{
					c.requestFocus();
				}
			}else{
				super.pointerPressed(x, y);
			}
		}
	}

	@Override
	public void pointerReleased(final int x, final int y) {
		if (Display.getInstance().isTouchScreenDevice()) {
			// Only a release that follows an armed press on the still-focused button selects it.
			// The flag is cleared afterwards, so each tap pair yields one notification, and the
			// default release handling runs on every touch release.
			if (getChangeTeamItem().hasFocus() && notifySelectedItem) {
				getChangeTeamItem().pointerReleased(x, y);
				notifySelectedItem(-1, -1);
				notifySelectedItem = false;
			}
			super.pointerReleased(x, y);
		}
	}

	@Override
	public void pointerDragged(final int x, final int y) {
		// Non-touch devices ignore drags here, as they ignore presses and releases.
		if (Display.getInstance().isTouchScreenDevice()) {
			super.pointerDragged(x, y);
		}
	}

	public void refreshAll() {
		setSoftkeyLabel();
		// Uses the same message keys as the constructor, so the form picks up the current
		// localized strings.
		setText(FifaResources.getMessage("FANAPP_MYTEAM1STTIME_INFO_CHOOSE_TXT"));
		getChangeTeamItem().setText(FifaResources.getMessage("FANAPP_MYTEAM_TITLE_CHOOSE_TEAM_TXT"));
	}

	public void simulateMiddleSoftkeyReleased() {
		getSoftkeyComponent().simulateMiddleSoftkeyReleased();
		
	}


	
}
