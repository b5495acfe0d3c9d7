package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.ChangeTeamAction;
import com.sonyericsson.fifa.view.components.forms.WelcomeForm;

/**
 * This class will show the Welcome screen.
 *
 */
public class WelcomeView extends FifaAbstractView {

	private WelcomeForm welcomeForm = ViewFactory.getWelcomeForm();

	/**
	 * Constructor
	 * @param model if the user clicks refresh/change team.
	 */
	public WelcomeView(Model model) {
        super(WELCOME_VIEW_ID, model);
	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#doHide()
	 */
	protected void doHide() {
        // Listeners are cleared on hide so the shared form stops sending events to this view.
        welcomeForm.setKeyListener(null);
        welcomeForm.setSelectableItemListener(null);
        welcomeForm.setTouchListener(null);
	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
	 */
	protected void doShow() throws ViewException {
        // The simulated release runs before the listeners are attached, so it does not reach this
        // view's handlers.
        welcomeForm.simulateMiddleSoftkeyReleased();
        welcomeForm.setKeyListener(this);
        welcomeForm.setTouchListener(this);
        welcomeForm.setSelectableItemListener(this);
        welcomeForm.show();
	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#onKeyPressed(int)
	 */
	public void onKeyPressed(int keyCode) {
		// Every key press is treated as a softkey action and dispatched on the form's selected
		// softkey.
		performSoftkey();
	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#onTouchPressed(int, int)
	 */
	public void onTouchPressed(int valX, int valY) {
		// Touches are handled the same way as key presses.
		performSoftkey();
	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#performSoftkey()
	 */
	public void performSoftkey() {

		switch (welcomeForm.getSelectedSoftkey()) {

		// back
		case KeyCodes.KEY_RSK:
			getLanguage().removeLanguageListener(this);
			BackAction backAction = new BackAction();
			fireViewActionPerformed(backAction);
			break;

		// change team
		case KeyCodes.KEY_MSK:
			ChangeTeamAction action = new ChangeTeamAction();
			fireViewActionPerformed(action);
			break;

		// Any other softkey is ignored.
		default:
			break;
		}

	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#selectedItem(int, int)
	 */
	public void selectedItem(int index, int list) {
		// Any item selection leads to changing the team, whatever the index or list.
		ChangeTeamAction action = new ChangeTeamAction();
		fireViewActionPerformed(action);
	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#doUpdateView()
	 */
	protected void doUpdateView() {
		welcomeForm.refreshAll();
		welcomeForm.revalidate();
	}

    /**
     * Used to release the memory resources of the Welcome tab.
     *
     * @see com.sonyericsson.fifa.view.FifaView#destroy()
     */
	public void destroy() {
       // Only the language listener is released; the form comes from the factory and is not
       // disposed here.
       getLanguage().removeLanguageListener(this);
	}

	/* (non-Javadoc)
	 * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
	 */
	protected void doClearFormText() {
		updateView();
	}

}
