/*
 * Builds a focusable row holding one centered label at a fixed position, whose background swaps
 * between a normal and a pressed image. The constructor sizes the row from screen attributes,
 * loads both images into static fields shared by every instance, and adds the label. Select-key
 * and touch presses and releases inside the row go to switchBgImage, which shows the pressed image
 * only while the row has focus. Gaining focus puts a highlight image on the row itself, but in
 * welcome view that image is never loaded, so the row gets a null background.
 */
package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.io.IOException;

public class ListItemButton extends Container {

	private Label changeTeamLabel;
	private Image imgHighlight;
	private Attributes attributes = VerifyScreenDimension.getAttributesInstance();
	private static Image change_team_img;
	private static Image change_team_selected_img;

	public ListItemButton(boolean isWelcomeView) {

		// The layout is 5 pixels taller than the label so the row's highlight background shows
		// below it; the preferred size set next must use the same size to match.
		this.setLayout(new CoordinateLayout(new Dimension(attributes.getWidth(), attributes.getChangeTeamHeight() + 5)));
		this.setPreferredSize(new Dimension(new Dimension(attributes.getWidth(), attributes.getChangeTeamHeight() + 5)));
		this.setFocus(false);
		this.setFocusable(true);

		initChangeTeamLabel();

		if (isWelcomeView) {
			// In welcome view the label takes a welcome-specific width, overriding the width set
			// in initChangeTeamLabel.
			changeTeamLabel.setPreferredW(attributes.getChangeTeamWelcomeWidth());
		} else {
			imgHighlight = Images.getHighlightImg();
		}

		// Must run before the label's background is set below, otherwise that first background
		// would be the previous instance's image, or null on the first instance.
		readImages();

		changeTeamLabel.getStyle().setBgImage(change_team_img);

		addComponent(changeTeamLabel);
	}

	/**
	 * Both images are static, so each new instance reloads them for all rows; if a load throws,
	 * the trace is printed and any field not yet reassigned keeps its earlier image.
	 */
	private void readImages() {
		try {
			change_team_img = Image.createImage(IOUtility.getImageFromRES("change_team.png"));
			change_team_selected_img = Image.createImage(IOUtility.getImageFromRES("change_team_selected.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initChangeTeamLabel() {
		changeTeamLabel = new Label();

		changeTeamLabel.setPreferredSize(new Dimension(attributes.getChangeTeamWidth(), attributes.getChangeTeamHeight()));
		changeTeamLabel.setAlignment(Label.CENTER);

		// Explicit X and Y are needed because the row uses a CoordinateLayout, which places
		// children at absolute positions.
		changeTeamLabel.setX(attributes.getChangeTeamPosX());
		changeTeamLabel.setY(attributes.getChangeTeamPosY());

		FifaLookAndFeelManager.configToFirstLineStyle(changeTeamLabel);

	}

	/**
	 * The highlight goes on the container, behind the label, not on the label.
	 */
	protected void focusGained() {
		super.focusGained();
		this.getStyle().setBgImage(imgHighlight);
	}

	protected void focusLost() {
		changeTeamLabel.getStyle().setBgImage(change_team_img);
	}

	public void setText(String text) {
		if (changeTeamLabel != null) {
			changeTeamLabel.setText(text);
		}
	}

	public void keyPressed(int keyCode) {
		// KEY_MSK is tested as the select key: press shows the pressed image and release restores it.
		if (keyCode == KeyCodes.KEY_MSK) {
			switchBgImage(true);
		}

		super.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		if (keyCode == KeyCodes.KEY_MSK) {
			switchBgImage(false);
		}
		super.keyReleased(keyCode);
	}

	/**
	 * On a touch device a press inside the row or the label swaps the image and is not passed to
	 * the superclass; a press elsewhere is. On other devices the press is ignored.
	 */
	public void pointerPressed(int x, int y) {
		if (Display.getInstance().isTouchScreenDevice()) {

			if (this.contains(x, y) || changeTeamLabel.contains(x, y)) {
				switchBgImage(true);
			} else {
				super.pointerPressed(x, y);
			}

		}
	}

	/**
	 * Mirrors pointerPressed: a release inside restores the normal image instead of being passed
	 * on.
	 */
	public void pointerReleased(int x, int y) {
		if (Display.getInstance().isTouchScreenDevice()) {

			if (this.contains(x, y) || changeTeamLabel.contains(x, y)) {
				switchBgImage(false);
			} else {
				super.pointerReleased(x, y);
			}
		}
	}

	public void pointerDragged(int x, int y) {
		if (Display.getInstance().isTouchScreenDevice()) {
			super.pointerDragged(x, y);
		}
	}

	/**
	 * Example: the select key pressed while focused gives the pressed image, while the same press
	 * without focus, or any release, gives the normal image. The label is repainted either way.
	 */
	private void switchBgImage(boolean isPressed) {
		if (this.hasFocus() && (changeTeamLabel != null) && isPressed) {
			changeTeamLabel.getStyle().setBgImage(change_team_selected_img);
		} else {
			changeTeamLabel.getStyle().setBgImage(change_team_img);
		}

		changeTeamLabel.repaint();
	}

	public void keyRepeated(int keyCode) {
		super.keyRepeated(keyCode);
	}
}
