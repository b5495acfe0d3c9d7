package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Container;
import com.sun.lwuit.Font;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;

import java.io.IOException;

/**
 * This class is a generic title for any title bar
 * 
 */
class Title extends Container {

	private Label title = null;
	private Label subtitle = null;
	private Label optionList = null;
	private Image background = null;

	public Title() {
		super();

		this.setFocus(false);
		this.setFocusable(false);

		this.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		FifaLookAndFeelManager.configToTitleStyle(this);
		// init() must run before the addComponent calls, which need non-null labels.
		init();
		addComponent(title);
		addComponent(subtitle);
		// background is still null here, so the bar has no image until setBackground is called.
		this.getStyle().setBgImage(background);
	}

	private void init() {
		if (title == null) {
			title = new Label();
			FifaLookAndFeelManager.configToFirstLineStyle(title);
			FifaLookAndFeelManager.configToTransparencyStyle(title);

		}

		if (subtitle == null) {
			subtitle = new Label();
			FifaLookAndFeelManager.configToSecondLineStyle(subtitle);
			FifaLookAndFeelManager.configToTransparencyStyle(subtitle);
		}

		if (optionList == null) {
			optionList = new Label();
			FifaLookAndFeelManager.configToOptionListLineStyle(optionList);
			FifaLookAndFeelManager.configToTransparencyStyle(optionList);
		}
	}

	public void configFirstLineBlack() {
		if (title != null) {
			FifaLookAndFeelManager.configToFirstLineBlackStyle(title);
		}
	}

	/**
	 * Set the width & height
	 * 
	 * @param width
	 * @param height
	 */
	public void setDimension(int width, int height) {
		// Negative sizes are ignored, leaving the previous preferred size.
		if (width >= 0 && height >= 0) {
			this.setPreferredSize(new Dimension(width, height));
		}
	}

	/**
	 * Set the text of the title
	 * 
	 * @param titleText
	 */
	public void setTitleText(String titleText) {
		if (title != null) {
			title.setText(titleText);
		}
	}

	/**
	 * set the text of the subtitle
	 * 
	 * @param subtitleText
	 */
	public void setSubtitleText(String subtitleText) {
		if (subtitle != null) {
			subtitle.setText(subtitleText);
		}
	}

	/**
	 * set the text of the optionlist
	 * 
	 * @param optionText
	 */
	public void setOptionListText(String optionText) {
		if (optionList != null) {
			optionList.setText(optionText);
		}
	}

	/**
	 * Sets background of the title
	 * 
	 * @param backgroundImagePath
	 *        this param sets the path where background image or title is located
	 * @throws IOException
	 */
	public void setBackground(String backgroundImagePath) throws IOException {
		// If loading fails the exception propagates before the style is touched, so the old
		// background stays.
		background = Image.createImage(IOUtility.getImageFromRES(backgroundImagePath));
		this.getStyle().setBgImage(background);
	}

	/**
	 * Aligns title to center
	 */
	public void alignTitleToCenter() {
		title.setAlignment(Label.CENTER);
	}

	/**
	 * Sets the padding of the title
	 * 
	 * @param orientation
	 * @param gap
	 */
	public void setTitlePadding(int orientation, int gap) {
		if (orientation >= 0 && gap >= 0) {
			// The arguments go straight to the style's setPadding; negative values leave the
			// padding unchanged.
			title.getStyle().setPadding(orientation, gap);
		}
	}

	public void setSubtitlePadding(int orientation, int gap) {
		if (orientation >= 0 && gap >= 0) {
			subtitle.getStyle().setPadding(orientation, gap);
		}
	}

	/**
	 * It sets the title's background by a given image
	 * 
	 * @param backgroundImage
	 */
	public void setBackground(Image backgroundImage) {
		background = backgroundImage;
		this.getStyle().setBgImage(background);
	}

	/**
	 * Returns the title component.
	 */
	public Label getTitle() {
		return title;
	}

	/**
	 * Returns the subtitle label
	 */
	public Label getSubtitle() {
		return subtitle;
	}

	/**
	 * Set the font for the title
	 * 
	 * @param font
	 *        to appear in the title
	 */
	public void setTitleFont(Font font) {
		// A null font is ignored and the current font is kept.
		if (font != null) {
			title.getStyle().setFont(font);
		}
	}
}
