/*
 * A focusable "more" row that places a text label and a right-aligned arrow icon side by side on a
 * horizontal BoxLayout. The row is sized from screen attributes, and gaining focus puts the
 * highlight image behind it.
 */
package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;

import java.io.IOException;

public class ListItemMore extends Container {

	private Label labelText;
	private Label labelIcon;

	public ListItemMore() {
		super();

		setFocus(false);
		setFocusable(true);
		setLayout(new BoxLayout(BoxLayout.X_AXIS));

		setPreferredSize(new Dimension(VerifyScreenDimension.getAttributesInstance().getListItemWidth(), VerifyScreenDimension.getAttributesInstance().getMoreSquadHeight()));

		initLabelText();
		initLabelIcon();

		addComponent(labelText);
		addComponent(labelIcon);
	}

	private void initLabelText() {
		labelText = new Label();
		// The text gets a fixed width, and the arrow label takes the space to its right.
		labelText.setPreferredW(VerifyScreenDimension.getAttributesInstance().getListItemMoreTextWidth());

		FifaLookAndFeelManager.configToFirstLineStyle(labelText);
		FifaLookAndFeelManager.configToTransparencyStyle(labelText);
	}

	private void initLabelIcon() {
		labelIcon = new Label();
		// MODE_TRANSPARENCY lets the row background, including the focus highlight, show behind the
		// icon.
		labelIcon.getStyle().setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
		// If the arrow image fails to load, the trace is printed and the label has no icon until
		// setIcon is called.
		try {
			Image imgArrowRight = Image.createImage(IOUtility.getImageFromRES("arrow_right.png"));
			labelIcon.setIcon(imgArrowRight);
		} catch (IOException e) {
			e.printStackTrace();
		}
		labelIcon.setAlignment(Label.RIGHT);
	}

	public void setText(String text) {
		if (labelText != null) {
			labelText.setText(text);
		}
	}

	/**
	 * Replaces the default arrow icon. The null check only matters if this is called before the
	 * constructor has built the label.
	 */
	public void setIcon(Image icon) {
		if (labelIcon != null)
			labelIcon.setIcon(icon);

	}

	protected void focusGained() {
		super.focusGained();
		getStyle().setBgImage(Images.getHighlightImg());
	}

}
