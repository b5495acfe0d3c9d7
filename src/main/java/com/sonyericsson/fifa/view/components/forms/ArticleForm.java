/*
 * Builds a full-screen article view: a title and a picture side by side in a header row, a divider
 * image, then a description, all stacked in one body container. Each child is created by its
 * getter on the first call and reused after that, so the constructor and the later setTitle,
 * setDescription and setPicture calls all work on the same instances. Title and description show
 * "Loading..." until callers supply text, and the picture shows only its frame background until an
 * image is set. The only softkey is a back label on the right, which refreshAll reloads from
 * resources.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.FifaTextArea;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;

import java.io.IOException;

public class ArticleForm extends BaseForm {
	private TextArea titleText = null;

	private FifaTextArea descriptionText = null;

	private Container headerContainer = null;

	private Container bodyContainer = null;

	private Label picture = null;

	private Label lineDivider = null;

	public ArticleForm() {
		// Repeats the preferred size that BaseForm's constructor already set; getAttributes works
		// here because the super constructor has assigned the attributes field.
		setPreferredSize(new Dimension(getAttributes().getWidth(),
				getAttributes().getHeight()));
		getStyle().setBgColor(FifaLookAndFeelManager.COLOR_BLACK);
		// The order of these calls fixes the layout: in the header the title sits left of the
		// picture, and the body stacks header, divider and description from top to bottom.
		getHeaderContainer().addComponent(getTitleTextArea());
		getHeaderContainer().addComponent(getPicture());
		getBodyContainer().addComponent(getHeaderContainer());
		getBodyContainer().addComponent(getLineDivider());
		getBodyContainer().addComponent(getDescriptionTextArea());
		// BaseForm overrides addComponent, so the body goes into its content pane rather than
		// directly onto the form.
		addComponent(getBodyContainer());
		setSoftkeys();
		// Vertical scrolling is turned on after the form is built, so KEY_UP and KEY_DOWN, which
		// BaseForm hands to normal form handling, can move through a long description.
		setScrollableY(true);
	}

	private void setSoftkeys() {
		// The softkey is added and given its background before its label is set. Only
		// setRightSoftkeyLabel declares ComponentException; if it fails, the error is printed and
		// the form carries on without a back label.
		try {
			addSoftkey();
			setSoftkeyBgImage();
			setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT"));
		} catch (ComponentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Key code KEY_MSK is swallowed here, so it reaches neither the softkeys nor the key listener on
	 * this form.
	 */
	public void keyPressed(int keyCode) {
		if (keyCode != KeyCodes.KEY_MSK) {
			super.keyPressed(keyCode);
		}
	}

	private Container getHeaderContainer() {
		if (headerContainer == null) {
			headerContainer = new Container();
			headerContainer.setLayout(new BoxLayout(BoxLayout.X_AXIS));
			// The header has a fixed height from getSquadHeaderHeight, so the title area and the
			// picture must fit inside it.
			headerContainer
					.setPreferredSize(new Dimension(
							getAttributes().getWidth(),
							getAttributes().getSquadHeaderHeight()));
			headerContainer.getStyle().setMargin(0, 0, 0, 0);
			headerContainer.setFocusable(false);
		}
		return headerContainer;
	}

	private Container getBodyContainer() {
		if (bodyContainer == null) {
			bodyContainer = new Container();
			bodyContainer.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
			// The body is given the full screen size; its background image sits behind the header,
			// divider and description, which are all transparent.
			bodyContainer.setPreferredW(getAttributes().getWidth());
			bodyContainer.setPreferredH(getAttributes().getHeight());
			bodyContainer.getStyle().setBgImage(Images.getBackgroundImg());
		}
		return bodyContainer;
	}

	private Label getLineDivider() {
		if (lineDivider == null) {
			lineDivider = new Label();
			lineDivider.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
			lineDivider.setIcon(Images.getLitsDividerImg());
			lineDivider.getStyle().setMargin(0, 0, 0, 0);
			lineDivider.setFocusable(false);
		}
		return lineDivider;
	}

	private Label getPicture() {
		if (picture == null) {
			picture = new Label();
			picture.getStyle().setBgImage(Images.getArticlePhotoFrame());
			picture.setFocusable(false);
			picture.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
			picture.setPreferredW(getAttributes().getSquadPictureDimension());
			picture.setPreferredH(getAttributes().getSquadPictureDimension());
			// LWUIT's four-value setMargin and setPadding take top, bottom, left and right. The
			// picture therefore has no left margin, a right margin equal to the title's side
			// margin, and a left padding of 2.
			picture.getStyle().setMargin(
					getAttributes().getSquadPictureMarginTop(),
					getAttributes().getSquadPictureMarginBottom(),
					0,
					getAttributes().getSquadTitleMarginLeftRight());
			picture.getStyle().setPadding(0, 0, 2, 0);
		}
		return picture;
	}

	private TextArea getTitleTextArea() {
		if (titleText == null) {
			titleText = new TextArea();
			setTitleTextAreaMarginFont(titleText.getStyle());
			setTextAreaStyle(titleText.getStyle());
			titleText.setPreferredSize(new Dimension(
					getAttributes().getSquadTitleWidth(),
					getAttributes().getSquadTitleHeight()));
			// The title has a fixed size, four rows and does not grow, so a long title never makes
			// the fixed-height header taller.
			titleText.setRows(4);
			titleText.setEditable(false);
			titleText.setFocusable(false);
			titleText.setGrowByContent(false);
			titleText.setText("Loading...");
		}
		return titleText;
	}

	private FifaTextArea getDescriptionTextArea() {
		if (descriptionText == null) {
			descriptionText = new FifaTextArea();
			setTextAreaStyle(descriptionText.getStyle());
			setDescriptionTextAreaMarginFont(descriptionText.getStyle());
			descriptionText.setEditable(false);
			// The description is the only focusable part of this view, so focus and scrolling land
			// on it; focus painting is off, so it shows no highlight.
			descriptionText.setFocusable(true);
			descriptionText.setFocusPainted(false);
			descriptionText.setGrowByContent(true);
			descriptionText.setText("Loading...");
		}
		return descriptionText;
	}

	private void setTitleTextAreaMarginFont(Style style) {
		style.setMargin(getAttributes().getSquadTitleMarginTopBottom(),
				getAttributes().getSquadTitleMarginTopBottom(),
				getAttributes().getSquadTitleMarginLeftRight(),
				getAttributes().getSquadTitleMarginLeftRight());
		style.setFont(FifaResources.getFont("Font_SansSerif_Large_Regular"));
	}

	private void setDescriptionTextAreaMarginFont(Style style) {
		// Top, bottom and left margins use the title's side margin, and the right margin is 0.
		style.setMargin(getAttributes().getSquadTitleMarginLeftRight(),
				getAttributes().getSquadTitleMarginLeftRight(),
				getAttributes().getSquadTitleMarginLeftRight(), 0);
		style.setFont(FifaResources.getFont("Font_SansSerif_Medium_Regular"));
	}

	private void setTextAreaStyle(Style style) {
		// This gives a right padding of 7 and no other padding. It is shared by the title and the
		// description.
		style.setPadding(0, 0, 0, 7);
		style.setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
		style.setFgColor(FifaLookAndFeelManager.COLOR_WHITE);
		style.setBorder(Border.createEmpty());
	}

	public void setTitle(String text) {
		// Text goes through SystemProperties.unescapeHTML before display; a description set the same
		// way may grow the area, since it grows by content.
		getTitleTextArea().setText(SystemProperties.unescapeHTML(text));
	}

	public void setDescription(String text) {
		getDescriptionTextArea().setText(SystemProperties.unescapeHTML(text));
	}

	public void setPicture(String picturePath) throws IOException {
		// An IOException from loading goes to the caller, and the picture label keeps its previous
		// icon.
		Image img = IOUtility.createImage(picturePath);
		// The image is scaled to 4 pixels less wide and 2 less high than the frame. For example, a
		// dimension of 60 gives 56 by 58, which leaves room for the label's 2-pixel left padding.
		img = img.scaled(
				getAttributes().getSquadPictureDimension() - 4,
				getAttributes().getSquadPictureDimension() - 2);
		getPicture().setIcon(img);
	}

	public void setPicture(Image picture) {
		// A null image throws NullPointerException here. The parameter is replaced by its scaled
		// copy before it becomes the icon.
		picture = picture.scaled(getAttributes().getSquadPictureDimension() - 4,
				getAttributes().getSquadPictureDimension() - 2);
		getPicture().setIcon(picture);
	}

	/**
	 * Only the back label is reloaded, for example after a language change; the title, description
	 * and picture keep their current content.
	 */
	public void refreshAll() {
		try {
			setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT"));
		} catch (ComponentException e) {
			e.printStackTrace();
		}
	}

}
