package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.TeamComponent;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.teamList.SquadListener;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.PlayerAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.components.forms.SquadForm;

import java.io.IOException;
import java.util.Vector;

/**
 * View showing the squad of a team.
 */
public class SquadView extends FifaAbstractView implements SquadListener {
    private String teamCode;
    private Team team;
    private Squad squad;
    private SquadForm squadForm;
    private String[] playerNames;
    /**
     * Per instance, unlike the static flag in PlayerView, so each SquadView builds itself on its
     * first show only.
     */
    private boolean isFirstSquadShow;
    /**
     * The max number of players in a team.
     */
    private static final int MAX_NUMBER_TEAM_PLAYERS = 30;

    /**
     * Creates a squadView
     * 
     * @param model the model
     * @param teamCode the current teamCode
     */
    public SquadView(Model model, String teamCode) {
        super(SQUAD_VIEW_ID, model);
        this.teamCode = teamCode;
        team = model.getTeam(this.teamCode);
        // May be null here; getSquadData fetches it again when needed.
        squad = team.getSquad();
        playerNames = new String[MAX_NUMBER_TEAM_PLAYERS];
        squadForm = ViewFactory.getSquadForm();
        isFirstSquadShow = true;
    }

    /**
     * Creates a list of players in the squad view.
     */
    private void addPlayerList() {
        Vector linksList = getSquadData();
        if (linksList != null && !linksList.isEmpty()) {
            addListItems(linksList);
        }
    }

    /**
     * Returns the players information.
     * 
     * @return a vector containing information about the squad
     */
    private Vector getSquadData() {
        if (squad == null) {
            // Fetches the squad again in case it was not yet loaded when the view was made.
            squad = team.getSquad();
        }
        if (squad != null) {
            return squad.getComponents();
        }
        return null;
    }

    /**
     * Adds a list of players to the squad view.
     * 
     * @param players a vector containing the players information.
     */
    private void addListItems(Vector players) {
        if (players != null && players.size() > 0) {
            int count = players.size();
            TeamComponent player = null;
            for (int i = 0; i < count; i++) {
                player = (TeamComponent) players.elementAt(i);
                squadForm.addItem(player.getName(), player.getTitle(),
                        player.getNumber());
                // Keeps the names in list order, so a selected position can be mapped to its
                // player in selectedItem.
                playerNames[i] = player.getName();
            }
        }
        squadForm.removeWaitIndicator();
    }

    /**
     * Adds the team image to the crossfader and the country header.
     */
    private void addComponents() {
        Vector countryFlag = new Vector();
        try{
            countryFlag.addElement(IOUtility.createImage(FifaResources.getImageFolder()+ teamCode + "_SQUAD" + ".png"));
        }catch (IOException e) {
            // A missing flag image is only logged; the headline is then set with an empty vector.
            Logger.logError(getClass(), "Exception to read image " + FifaResources.getImageFolder()+ teamCode + "_SQUAD" + ".png");
        }  
        squadForm.setHeadline(countryFlag);
        squadForm.setCrossfadePosition();
        squadForm.addCountryDataItem(getTeamGroup(teamCode));
        addPlayerList();
        squadForm.focusFirstItem();
    }

    /**
     * Updates the view if this is the first show and shows the form.
     */
    protected void doShow() throws ViewException {
        viewId = SQUAD_VIEW_ID;
        // Registered on every show and removed in doHide, so squad updates reach only the visible
        // view.
        model.addSquadListener(teamCode, this);
        if (isFirstSquadShow) {
            updateView();
        }
        squadForm.setKeyListener(this);
        squadForm.setTouchListener(this);
        squadForm.setSelectableItemListener(this);
        squadForm.show();
    }

    /**
     * Removes the listeners.
     */
    protected void doHide() {
        squadForm.setSelectableItemListener(null);
        squadForm.setKeyListener(null);
        squadForm.setTouchListener(null);
        model.removeSquadListener(teamCode, this);
    }

    /**
     * Handles the selected item.
     * 
     * @param index the index of the item selected
     * @param subGroup the subGroup of the index selected
     */
    public void selectedItem(int index, int subGroup) {
        // index is the list position and indexes playerNames in the same order as addListItems
        // filled it.
        final PlayerAction action = new PlayerAction(teamCode, squad,
                playerNames[index], team.getLatestNews());
        fireViewActionPerformed(action);
    }

    /**
     * Handles the notification of squad update in the model
     */
    public void squadUpdated() {
        updateView();
    }

    /**
     * Implements keyListener actionOnKey
     * 
     * @param keyCode the key pressed
     */
    public void onKeyPressed(int keyCode) {
        performSoftkey();
    }

    /**
     * Implements keyListener actionOnTouch
     * 
     * @param x pointer x position
     * @param y pointer y position
     */
    public void onTouchPressed(int x, int y) {
        performSoftkey();
    }

    /**
     * Deals with the softkeys action
     */
    public void performSoftkey() {
        if (KeyCodes.KEY_RSK == squadForm.getSelectedSoftkey()) {
            getLanguage().removeLanguageListener(this);
            BackAction backAction = new BackAction();
            fireViewActionPerformed(backAction);
        }
    }

    /**
     * Builds the squadView
     */
    protected void doUpdateView() {
        // Clears the form first so repeated squad updates do not stack duplicate items.
        squadForm.removeAll();
        if(isFirstSquadShow){
            squadForm.showWaitIndicator();
            isFirstSquadShow = false;
        }
        addComponents();
        squadForm.revalidate();
    }

    /**
     * Clears the form and rebuilds it when it has squad items
     */
    protected void doClearFormText() {
        if (!squadForm.isSquadListEmpty()) {
            squadForm.refreshAll();
        	updateView();
        } else {
            squadForm.refreshAll();
        }
    }

    /**
     * Handles the fail of the update of squadList
     * 
     * @param reason a byte representing the error type
     */
	public void squadUpdateFailed(byte reason) {
		boolean viewDisplayable = false;
		// The view can still be shown after a failed update if squad data loaded earlier has at
		// least one component.
		if(team.getSquad() != null && !team.getSquad().getComponents().isEmpty()){
			viewDisplayable = true;
		}
		fireViewActionPerformed(new UpdateFailureAction(reason, viewDisplayable));
	}
}
