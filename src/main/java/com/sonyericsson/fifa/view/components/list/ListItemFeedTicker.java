/*
 * A feed row that switches between an updating state and a finished state, using a wait indicator
 * and a text label on a CoordinateLayout. In the updating state the indicator is shown, the text
 * is shifted right and the row cannot take focus. In the finished state the indicator is removed,
 * the text moves to x 0 and the row becomes focusable. The indicator is created lazily and dropped
 * on removal, so each return to the updating state builds a fresh one from ViewFactory.
 */
package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.WaitIndicator;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class ListItemFeedTicker extends Container {

	private Label labelText;

	private WaitIndicator indicator;

	private static final int TEXT_SHOWFEEDS_X_POSITION = 0;

	private static final int INDICATOR_X_POSITION = 1;

	private static final int INDICATOR_Y_POSITION = 1;

	private static final int INDICATOR_HEIGHT_GAP = 3;

	private boolean isFinished = false;

	public ListItemFeedTicker() {

		super();

		setFocus(false);
		setFocusable(false);

		// The preferred size must be set before the layout and the indicator are created, because
		// both read it.
		setPreferredSize(new Dimension(VerifyScreenDimension.getAttributesInstance().getListItemWidth(), VerifyScreenDimension.getAttributesInstance().getFeedTickerHeight()));

		setLayout(new CoordinateLayout(getPreferredSize()));

		// Layout the indicator
		addComponent(getIndicator());

		addComponent(getLabelText());

		getStyle().setBgImage(Images.getFeedItemBackground());
	}

	private Label getLabelText() {
		if (labelText == null) {
			labelText = new Label();

			FifaLookAndFeelManager.configToFirstLineStyle(labelText);
			FifaLookAndFeelManager.configToTransparencyStyle(labelText);

			labelText.setY(VerifyScreenDimension.getAttributesInstance().getFeedTickerTextPosY());

			labelText.setX(VerifyScreenDimension.getAttributesInstance().getFeedTickerTextPosX());
			labelText.getStyle().setFont(FifaResources.getFont("Font_SansSerif_Medium_Regular"));
			labelText.setAlignment(Label.LEFT);
		}

		return labelText;
	}

	private WaitIndicator getIndicator() {
		if (indicator == null) {
			indicator = ViewFactory.getWaitIndicator();
			// The indicator is 3 pixels shorter than the row; for example, a row 30 pixels high
			// gives an indicator 27 pixels high. Together with its offset of 1 at the top, this
			// leaves a margin of 2 at the bottom.
			indicator.setPreferredSize(new Dimension(VerifyScreenDimension.getAttributesInstance().getWaitIndicatorFeedTickerWidth(), getPreferredH() - INDICATOR_HEIGHT_GAP));
			indicator.setX(INDICATOR_X_POSITION);
			indicator.setY(INDICATOR_Y_POSITION);

			FifaLookAndFeelManager.configToTransparencyStyle(indicator);
		}

		return indicator;
	}

	/**
	 * When the field is already null, getIndicator builds a new, unattached indicator, so the
	 * check fails and nothing is removed.
	 */
	private void removeIndicator() {
		if (contains(getIndicator())) {
			removeComponent(getIndicator());
			getLabelText().setX(TEXT_SHOWFEEDS_X_POSITION);

			// Drop the indicator so it is rebuilt the next time it is needed
			this.indicator = null;
		}
	}

	/**
	 * After a removal this adds a newly built indicator and moves the text back right to make room
	 * for it.
	 */
	private void addIndicator() {
		// if does NOT contains the indicator
		if (!contains(getIndicator())) {
			addComponent(getIndicator());
			getLabelText().setX(VerifyScreenDimension.getAttributesInstance().getFeedTickerTextPosX());
		}
	}

	/**
	 * This method only changes the text
	 * 
	 * @param text
	 */
	private void setText(String text) {
		if (getLabelText() != null) {
			getLabelText().setText(text);
		}
	}

	/**
	 * It will call to set the text and buffering indicator too
	 * 
	 */
	public void setStatus(boolean finished) {
		// The flag and the focusability change together, so only a finished row can be focused and
		// selected.
		isFinished = finished;
		if (finished) {
			setText(FifaResources.getMessage("FANAPP_TICKER_SHOW_FEEDS_TXT"));
			removeIndicator();
			setFocusable(true);
		} else {
			setFocusable(false);
			setText(FifaResources.getMessage("FANAPP_UPDATING_TXT"));
			addIndicator();
		}

		repaint();
	}

	protected void focusGained() {
		super.focusGained();
		getStyle().setBgImage(Images.getHighlightImg());
	}

	protected void focusLost() {
		super.focusLost();
	}

	/**
	 * Reports the last value passed to setStatus, and is false until the first call.
	 */
	public boolean isFinished() {
		return isFinished;
	}
}
