package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.teamList.TeamListener;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.MoreSelectedAction;
import com.sonyericsson.fifa.view.action.TeamItemSelectedAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.components.forms.TeamForm;
import com.sonyericsson.fifa.view.dialogs.DialogsManager;
import com.sun.lwuit.Image;

import java.io.IOException;
import java.util.Vector;

/**
 * Class to handle the TeamView.
 */

public class TeamView extends FifaAbstractView implements TeamListener {
    /**
     * Hides the inherited model field; the constructor sets both.
     */
    private Model model = null;
    private Vector headlineImages;
    private String teamCode;
    private MoreSelectedAction moreSelectedAction;
    private TeamForm teamForm;
    private boolean isFirstUpdate = true;
    private boolean isFirstShow = true; 

    /**
     * Constructor, sets up the form groups and the default headline
     * and registers this view as team listener
     * 
     * @param model an instance of the model 
     * @param teamCode of the team shown
     */
    public TeamView(Model model, String teamCode) {
        super(TEAM_VIEW_ID, model);
        teamForm = ViewFactory.getTeamForm();
        teamForm.addGroups();
        this.model = model;
        this.teamCode = teamCode;
        // Registered here and again on every show, so updates also arrive before the first show.
        this.model.addTeamListener(teamCode, this);
        moreSelectedAction = new MoreSelectedAction(this.teamCode);
        teamForm.setHeadline(getDefaultHeadLinePictures());
        teamForm.setCrossfadePosition();
        // Created up front, unlike in PlayerView, so headline pictures are collected from the
        // first item.
        headlineImages = new Vector();
    }

    /**
     * Shows the TeamView form, showing the wait indicator on first show
     * and restarting the crossfade otherwise
     */        
    protected void doShow() throws ViewException {
        viewId = TEAM_VIEW_ID;
        if(isFirstShow){
            teamForm.showWaitIndicator();
        }else{
            teamForm.startCrossfade();
        }
        // Cleared after the branch so only the first show puts up the wait indicator; later shows
        // resume the crossfade.
        isFirstShow = false;
        model.addTeamListener(teamCode, this);
        teamForm.setSelectableItemListener(this);
        teamForm.setTouchListener(this);
        teamForm.setKeyListener(this);
        teamForm.show();
    }

    /**
     * Hides the TeamView form, pauses the crossfade and removes the
     * key and touch listeners
     */
    protected void doHide() {
        teamForm.removeWaitIndicator();
        teamForm.pauseCrossfade();
        teamForm.setKeyListener(null);
        teamForm.setTouchListener(null);
    }

    /**
     * Team update started listener
     */
    public void teamUpdateStarted() {
    }

    /**
     * Team Update Listener Method
     * 
     * @param newItemsAvailable True if new items available false if not
     * @param teamCode of the team updated
     */
    public void teamUpdateFinished(boolean newItemsAvailable, String teamCode) {
        updateView();
    }

    /**
     * Adds all the required elements on the form: the news items,
     * the 'more' item and the squad item
     */
    private void addComponents() {
        addNewsItems();
        addTeamItems();
    }

    /**
     * Adds news items to the form and also the menu item 'more'
     */
    private void addNewsItems() {
        Enclosure enclosure = null;
        int maxItensDisp = attributes.getMaxItemsDisplayed();
        // Needs the team and its latest news feed to be present; there is no null check here,
        // unlike in teamUpdateFailed.
        Vector items = model.getTeam(teamCode).getLatestNews().getItems();
        int countItems = items.size();
        // Shows at most getMaxItemsDisplayed items; a selection past the rows shown is the 'more'
        // item.
        for (int i = 0; i < countItems && i < maxItensDisp; i++) {
            final FeedItem item = (FeedItem) (items.elementAt(i));
            enclosure = item.getEnclosure();
            if (enclosure != null && enclosure.getThumbPath() != null) {
                teamForm.addItem(item.getTitle(), item.getDescription(),
                        enclosure.getThumbPath());
                setHealineImages(i , enclosure.getPath());
            } else {
                teamForm.addItem(item.getTitle(), item.getDescription(),
                        Images.getListIconDefault());
            }
        }
        teamForm.addMoreItem();
        teamForm.addCountryDataItem(getTeamGroup(teamCode), teamCode + "_SMALL");
        teamForm.removeWaitIndicator();
    }

    /**
     * Add the Squad items in the form.
     */
    private void addTeamItems() {
        teamForm.addSquadItem();
    }

    /**
     * Thumbnails updaters listener
     *
     * @param index of the news list item to be updated
     */
    public void thumbnailDownloaded(int index, Enclosure thumbnail) {
        updateThumbnail(index, thumbnail);
    }

    /**
     * Selectable interface to receive clicks from user
     *
     * @param index of the item selected
     * @param subGroup of the item selected
     */
    public void selectedItem(int index, int subGroup) {
        if (subGroup == 0) {
	    	// Positions below the news rows shown (the displayed maximum, or fewer for a short feed)
	    	// are news items and their position is the news index; the next position is the 'more' item.
	    	if (index < Math.min(attributes.getMaxItemsDisplayed(),
	    	        model.getTeam(teamCode).getLatestNews().getItems().size())) {
	            TeamItemSelectedAction teamItemAction = new TeamItemSelectedAction(
	                    index, teamCode);
	            fireViewActionPerformed(teamItemAction);
	        } else {
	            fireViewActionPerformed(moreSelectedAction);
	        }
        }else if (subGroup == 1) {
            switch (index) {
                case 0:
                    // In group 1 only position 0 (the squad item) is handled; it shows an alert,
                    // then shows this view again.
                    DialogsManager.showComingSoonAlert();
                    try {
                        show();
                    } catch (ViewException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Implements keyListener actionOnKey
     * @param keyCode the key pressed
     */
    public void onKeyPressed(int keyCode) {
        performSoftkey();
    }

    /**
     * Implements keyListener actionOnTouch
     */
    public void onTouchPressed(int x, int y) {
        performSoftkey();
    }

    /**
     * Performs the selected Softkey
     */
    public void performSoftkey() {
        if (KeyCodes.KEY_RSK == teamForm
                .getSelectedSoftkey()) {
            getLanguage().removeLanguageListener(this);
            model.removeTeamListener(teamCode, this);
            fireViewActionPerformed(new BackAction());
        }
    }

    /**
     * Rebuilds the form
     */
    protected void doUpdateView() {
        // Builds the form once only; teamUpdateFinished calls after that change nothing until
        // doClearFormText sets the flag again.
        if (isFirstUpdate) {
            isFirstUpdate = false;
            addComponents();
            teamForm.focusFirstItem();
            teamForm.revalidate();
        }
    }

    /**
     * Updates the thumbnail images
     * 
     * @param index of the item to be updated
     * @param thumbnail enclosure to set to FifaItem
     */
    protected void doUpdateThumbnail(int index, Enclosure thumbnail) {
        // A thumbnail for an item past the displayed maximum still feeds the headline pictures but
        // has no list row to update.
        if (index < attributes.getMaxItemsDisplayed()) {
            teamForm.setItemPicture(index, thumbnail.getThumbPath());
        }
        setHealineImages(index , thumbnail.getPath());
    }

    /**
     * Set the crossfade headline images.
     * 
     * @param index index of the image to be set.
     * @param imagePath path of the image file
     */
    private void setHealineImages(int index, String imagePath) {
        if(headlineImages != null){
            // At most three headline pictures; a read failure is ignored and that picture is
            // skipped.
            if(headlineImages.size() < 3){
                try {
                    Image img = IOUtility.createImage(imagePath);
                    Image scaledImage = img.scaled(attributes
                            .getHeadlinePictureWidth(), attributes
                            .getHeadlinePictureHeight());
                    headlineImages.addElement(scaledImage);
                    teamForm.setHeadline(headlineImages);
                } catch (IOException e) {}
            }
            // Two pictures are enough for a crossfade, so it starts when the second is added.
            if(headlineImages.size() == 2){
                teamForm.startCrossfade();
            }
        }
    }

    /**
     * Resets the form containers, removing the added elements in the current
     * container upon language update and rebuilds the form.
     */
    protected void doClearFormText() {
        if (!teamForm.isTeamListEmpty()) {
            teamForm.refreshAll();
            teamForm.addGroups();
            // Clearing the flag lets doUpdateView rebuild the form; the rebuild runs now only if
            // the form has no team items.
            isFirstUpdate = true;
            updateView();
        } else {
            teamForm.refreshAll();
            teamForm.addGroups();
            isFirstUpdate = true;
        }
    }

    /**
     * Handles the fail of the update of a team News
     * 
     * @param reason a byte representing the error type
     */
    public void teamUpdateFailed(byte reason) {
        boolean viewDisplayable = false;
        Team team = model.getTeam(teamCode);
        // The view can still be shown if earlier news is available; it is then built from that
        // data before the failure is reported.
        if(team != null && team.getLatestNews() != null && team.getLatestNews().getItems() != null && !team.getLatestNews().getItems().isEmpty()){
            viewDisplayable = true;
            updateView();
        }
        fireViewActionPerformed(new UpdateFailureAction(reason, viewDisplayable));
    }
}
