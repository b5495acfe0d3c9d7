package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.View;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.FifaTextAreaCentered;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;

/**
 * Show the dialog message
 */
public class DialogForm extends BaseForm{
	private FifaTextAreaCentered textArea = null;
	
	private Container background = null;

	private String message = null;
	
	private int viewId;
	
	private SelectableItemListener selectListener = null;
	
	/**
	 * Compared against viewId to choose between a yes/no dialog and a single OK dialog.
	 */
	public static final int DIALOG_YESNO_VIEW_ID = View.DIALOG_YESNO_VIEW_ID;
	
	public static final int YES_OPTION = 1;
	public static final int NO_OPTION = 2;
	/**
	 * Create the dialog.
	 * @param message that should be shown
	 * @param viewId 
	 */
	public DialogForm(String message, int viewId) {
		this.message = message;
		this.viewId = viewId;
		// The form is sized to the full screen attributes, not to the message.
		setPreferredSize(new Dimension(getAttributes().getWidth(), getAttributes().getHeight()));
	}

	/**
	 * Initialize and configure the components
	 */
	public void addComponents() {
		// initBackground() must run before addComponent(background) and before textArea is added
		// at the end, or background is null.
		initBackground();
		initTextArea();
		this.addComponent(background);
		addSoftkey();
		if(viewId == DIALOG_YESNO_VIEW_ID) {
			try {
				
				// On Symbian yes/no sit on the left and right softkeys and the middle one is
				// cleared; keyPressed uses the same key mapping.
				if( SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM){
					setLeftSoftkeyLabel(FifaResources.getMessage("FANAPP_YES_TXT"));
					setMiddleSoftkeyLabel(null);
					setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_NO_TXT"));
					setSoftkeyEnabled( KeyCodes.KEY_LSK,true);
				}else{
					setMiddleSoftkeyLabel(FifaResources.getMessage("FANAPP_YES_TXT"));
					setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_NO_TXT"));
				}
			} catch (ComponentException e) {
				e.printStackTrace();
			}
			
		} else {
			try {
				
				// On Symbian the OK label goes on the right softkey; elsewhere it is the middle
				// one and the right key is disabled.
				if( SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM){
					setMiddleSoftkeyLabel(null);
					setRightSoftkeyLabel(FifaResources.getMessage("FIFA_MSK_OK_SK"));
				}else{
					setMiddleSoftkeyLabel(FifaResources.getMessage("FIFA_MSK_OK_SK"));
					setRightSoftkeyLabel(null);
					setSoftkeyEnabled( KeyCodes.KEY_RSK,false);				
				}
			} catch (ComponentException e) {
				e.printStackTrace();
			}
		}
		
		background.addComponent(textArea);
	}

	/**
	 * Remove all added components and revert to their default values.
	 */
	public void refreshAll() {
		// Removes the children before detaching the background; addComponents() builds a new
		// background and text area, so it must be called again to show the dialog.
		if(background.getComponentCount() > 0) {
			background.removeAll();
		}
		this.removeComponent(background); 
	}

	public void keyPressed(int keyCode) {
		// The superclass handles the key first; the listener is notified afterwards.
		super.keyPressed(keyCode);
		
		if(viewId == DIALOG_YESNO_VIEW_ID) {
			// Symbian answers with the left (KEY_LSK) and right (KEY_RSK) softkeys; other platforms use
			// fire (KEY_MSK) for yes and KEY_RSK for no.
			if ( SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
				if(keyCode == KeyCodes.KEY_LSK) {
				notifySelectedItem(YES_OPTION);
				} else if(keyCode == KeyCodes.KEY_RSK) {

				notifySelectedItem(NO_OPTION);
				}
				
			} else {
						
				if(keyCode == KeyCodes.KEY_MSK) {
					notifySelectedItem(YES_OPTION);
				}
				else if(keyCode == KeyCodes.KEY_RSK) {
					notifySelectedItem(NO_OPTION);
				}
			}
		} else {
			// A non yes/no dialog only reports YES_OPTION, on the fire key, and on Symbian also
			// on the right softkey that carries its OK label.
			if(keyCode == KeyCodes.KEY_MSK || (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM && keyCode == KeyCodes.KEY_RSK)) {
				notifySelectedItem(YES_OPTION);
			} 
		}
	}

	public void setSelectedItemListener(SelectableItemListener selectListener){
		this.selectListener = selectListener;
	}

	private void notifySelectedItem(int item) {
		if(selectListener!= null) {
			// The subgroup argument is always 0 because a dialog has no groups.
			selectListener.selectedItem(item,0);
		}
	}

	/**
	 * Configure the text area used for displaying the message.
	 */
	private void initTextArea() {
		//first we create a text area with the centered text and we set the style to have the transparent background.
       
		textArea = new FifaTextAreaCentered();
		setTextAreaStyle(textArea.getStyle());
		textArea.setPreferredSize(new Dimension(getAttributes().getWidth(), getAttributes().getHeight()));
		
		textArea.setRows(10);
		textArea.setEditable(false);
		textArea.setFocusable(false);
		textArea.setGrowByContent(false);
		
		// message is a resource key, resolved through FifaResources, not the text to show.
		textArea.setText(FifaResources.getMessage(message));
	}
	
	/**
	 * Create the background component
	 */
	private Container initBackground() {
		background = new Container();

		background.setLayout(new CoordinateLayout(getAttributes().getWidth(), getAttributes().getHeight()));
		// Alpha 160 of 255 over black dims the form behind the dialog while keeping it partly
		// visible.
		background.getStyle().setBgTransparency(160);
		background.getStyle().setBgColor(FifaLookAndFeelManager.COLOR_BLACK);
		background.setY(0);
		return background;
	}

	/**
	 * Set the style attributes of this text area.
	 */
	private void setTextAreaStyle(Style style) {
		style.setMargin(0, 0, 0, 0);
		style.setBgColor(FifaLookAndFeelManager.COLOR_BLACK);
		style.setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
		style.setFgColor(FifaLookAndFeelManager.COLOR_WHITE);
		style.setFont(FifaResources.getFont("Font_SansSerif_Small_Bold"));
		style.setBorder(Border.createEmpty());

		// Top padding comes from the attributes so the text sits at the position configured for
		// dialog text.
		style.setPadding(attributes.getDialogOkTextPosY(), 0, 15, 20);
		
	}
}
