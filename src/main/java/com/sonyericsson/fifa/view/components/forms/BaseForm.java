/*
 * Common base for the app's forms. It fixes the form to a screen-sized CoordinateLayout with two
 * children: a content pane, where the overridden addComponent puts every component, and a softkey
 * bar that addSoftkey adds once. Key and pointer input is split between the softkey bar, the
 * optional KeyListener and TouchListener, and normal LWUIT form handling. The softkey label and
 * enable methods pass their work to the bar, which is created on first use. Screen sizes come from
 * an Attributes instance read at the start of the constructor, so subclass constructors can
 * already use getAttributes.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.utils.attributes.Attributes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.SoftkeyContainer;
import com.sonyericsson.fifa.view.components.listener.KeyListener;
import com.sonyericsson.fifa.view.components.listener.TouchListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.layouts.Layout;
import com.sun.lwuit.plaf.Style;

import java.io.IOException;

public class BaseForm extends Form {

	private SoftkeyContainer sfkComponent;

	/**
	 * This field is package-visible, so subclasses in this package read it directly as well as
	 * through getAttributes.
	 */
	Attributes attributes;

	private KeyListener keyListener = null;

	private TouchListener touchListener = null;

	protected int[] selectedItem = null;

	private static final String BACKGROUND_IMAGE = "formBG.png";

	private Container contentPane = null;

	public BaseForm() {
		this.attributes = VerifyScreenDimension.getAttributesInstance();
		setPreferredSize(new Dimension(getAttributes().getWidth(),
				getAttributes().getHeight()));
		contentPane = new Container();
		// The content pane's height is the screen height minus the softkey gap. For example, 320
		// minus a gap of 40 gives 280.
		contentPane.setPreferredSize(new Dimension(getAttributes().getWidth(),
				getAttributes().getHeight()
				- attributes.getSoftKeyContainerGap()));
		// super.addComponent is needed here because the override would try to add the content pane
		// into itself.
		super.addComponent(contentPane);
		try {
			// If the background image fails to load, the error is printed and the form keeps no
			// background image.
			getStyle().setBgImage(
					Image.createImage(IOUtility.getImageFromRES(BACKGROUND_IMAGE)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		FifaLookAndFeelManager.changeContainerBehaviourNotScrollable(this);
		// The call goes to super because this class's own setLayout refuses changes.
		// CoordinateLayout places children at their own X and Y, which is what lets the softkey
		// bar's setY place it.
		super.setLayout(new CoordinateLayout(new Dimension(attributes.getWidth(), attributes.getHeight())));
		setBaseFormStyle();
		FifaLookAndFeelManager.configScrollbarStyle();
	}

	protected Attributes getAttributes() {
		return attributes;
	}

	@Override
	public void addComponent(Component cmp) {
		contentPane.addComponent(cmp);
	}

	protected SoftkeyContainer getSoftkeyComponent() {
		if (sfkComponent == null) {
			sfkComponent = new SoftkeyContainer();
			// The bar is pinned to the bottom edge. For example, a screen height of 320 and a
			// softkey height of 40 give y = 280.
			sfkComponent.setY(attributes.getHeight() - attributes.getSoftkeyHeight());
			sfkComponent.setPreferredSize(
					new Dimension(attributes.getWidth(),  attributes.getSoftkeyHeight()));
		}
		return sfkComponent;
	}

	private void setBaseFormStyle() {
		final Style style = getStyle();
		style.setMargin(Component.LEFT, 0);
		style.setMargin(Component.RIGHT, 0);
		style.setMargin(Component.TOP, 0);
		style.setMargin(Component.BOTTOM, 0);
		style.setPadding(Component.LEFT, 0);
		style.setPadding(Component.RIGHT, 0);
		style.setPadding(Component.TOP, 0);
		style.setPadding(Component.BOTTOM, 0);
	}

	@Override
	public void setLayout(final Layout layout) {
		// A different layout is only logged as an error and is never applied; an equal layout is
		// not applied either.
		if (!layout.equals(getLayout())) {
			Logger.logError(this.getClass(),
					"You cannot set a new layout!");
		}
	}

	public void keyPressed(final int keyCode) {
		// KEY_UP and KEY_DOWN go to normal form handling, such as scrolling. Every other key goes to
		// the softkeys and the key listener instead of the form.
		if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
			// On Symbian the form repaints before every key press is handled.
			repaint();
		}
		if (keyCode != KeyCodes.KEY_UP && keyCode != KeyCodes.KEY_DOWN) {
			getSoftkeyComponent().keyPressed(keyCode);
			notifyKeyPressed(keyCode);
		} else {
			super.keyPressed(keyCode);
		}
	}

	public void setKeyListener(KeyListener keyListener) {
		this.keyListener = keyListener;
	}

	public void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public void keyReleased(final int keyCode) {
		// Only the three softkey codes go to the bar on release, but every release still reaches
		// the form's own handling.
		if (keyCode == KeyCodes.KEY_LSK
				|| keyCode == KeyCodes.KEY_MSK
				|| keyCode == KeyCodes.KEY_RSK) {
			getSoftkeyComponent().keyReleased(keyCode);
		}
		super.keyReleased(keyCode);
	}



	public void pointerPressed(final int x, int y) {
		// The repaint happens even on devices without a touch screen, where the tap is otherwise
		// ignored.
		repaint();
		if (Display.getInstance().isTouchScreenDevice()) {
			// y is shifted by getPointerPressedY before it reaches the bar, the touch listener and
			// the form. For example, with an offset of 20, a tap at y = 100 is handled everywhere
			// as 120.
			y += attributes.getPointerPressedY();
			getSoftkeyComponent().pointerPressed(x, y);
			notifyTouchPressed(x, y);
			super.pointerPressed(x, y);
		}
	}

	public void pointerReleased(final int x, int y) {
		if (Display.getInstance().isTouchScreenDevice()) {
			y += attributes.getPointerPressedY();
			getSoftkeyComponent().pointerReleased(x, y);
			notifyTouchReleased(x, y);
			super.pointerReleased(x, y);
		}
	}

	public void pointerDragged(final int x, final int y) {
		if (Display.getInstance().isTouchScreenDevice()) {
			super.pointerDragged(x, y);
		}
	}

	public int getSelectedSoftkey() {
		return getSoftkeyComponent().getSelectedSoftkey();
	}

	public void setLeftSoftkeyLabel(final String text)
	throws ComponentException {
		getSoftkeyComponent().setLeftSoftkeyText(text);
	}

	public void setMiddleSoftkeyLabel(final String text)
	throws ComponentException {
		getSoftkeyComponent().setMiddleSoftkeyText(text);
	}

	public void setRightSoftkeyLabel(final String text)
	throws ComponentException {
		getSoftkeyComponent().setRightSoftkeyText(text);
	}

	public void addSoftkey() {
		// getComponentIndex returns -1 when the bar is not yet a child, so repeated calls add it
		// only once.
		if (getComponentIndex(getSoftkeyComponent()) == -1) {
			super.addComponent(getSoftkeyComponent());
		}
	}

	public void clearSoftkey() {
		getSoftkeyComponent().clearSoftkey();
	}

	protected void setSoftkeyBgImage() {
		getSoftkeyComponent().setBgImage();
	}

	protected void notifyKeyPressed(final int keyCode) {
		if (keyListener != null) {
			keyListener.onKeyPressed(keyCode);
		}
	}

	protected void notifyTouchPressed(final int x, final int y) {
		if (touchListener != null) {
			touchListener.onTouchPressed(x, y);
		}
	}

	private void notifyTouchReleased(final int x, final int y) {
		if (touchListener != null) {
			touchListener.onTouchReleased(x, y);
		}
	}


	@Override
	public void scrollComponentToVisible(Component c) {
		// A null component is ignored instead of being passed to LWUIT's scrolling.
		if (c != null) {
			super.scrollComponentToVisible(c);
		}
	}

	protected void addMiddleSoftkey() {
		getSoftkeyComponent().addMiddleSoftkey();
	}

	protected void removeMiddleSoftkey() {
		getSoftkeyComponent().removeMiddleSoftkey();
	}

	protected void showNotify() {
		// Each time a form is shown, the current language is checked for a locale change.
		ViewFactory.getLanguage().verifyLocaleChanged();
	}

	protected void hideNotify() {
		if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
			repaint();
		}
	}

	/**
	 * The key code selects which softkey is enabled or disabled, as AuthorizationForm does with
	 * KEY_RSK.
	 */
	public void setSoftkeyEnabled(int key, boolean isEnabled) {
		getSoftkeyComponent().setSoftkeyEnabled(key, isEnabled);
	}
}
