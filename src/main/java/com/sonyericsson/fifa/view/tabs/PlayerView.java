package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.PlayerModelListener;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.TeamItemSelectedAction;
import com.sonyericsson.fifa.view.components.forms.MyTeamForm;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Image;

import java.io.IOException;
import java.util.Vector;

/**
 * Shows the news items of a player. IMPORTANT: The news list items can be
 * accessed only using the indexes provided by the Squad.
 */
public class PlayerView extends FifaAbstractView implements
						   PlayerModelListener, SelectableItemListener {
    private Team team;
    /**
     * Static, so the wait indicator is shown only on the first PlayerView shown in the process;
     * later instances crossfade instead.
     */
    private static boolean isFirstPlayerShow = true; 
    private Squad squad;
    private int[] itemsNewsList;
    private MyTeamForm myTeamForm;
    private String teamCode;
    private String playerName;
    private Vector headlineImages;
    private static final String GROUP = "Player";

    /**
     * Constructor Inits the viewId, in the super class and initializes the
     * form.
     *
     * @param model the model
     * @param teamCode The current team code
     * @param playerName the name of the player
     */
    public PlayerView(Model model, String teamCode, String playerName) {
        super(PLAYER_VIEW_ID, model);
        this.model = model;
        this.teamCode = teamCode;
        this.playerName = playerName;
        team = model.getTeam(this.teamCode);
        squad = team.getSquad();
        // Registers this view to be told when the player info is ready; the back softkey clears it
        // again.
        squad.setListerner(this);
        myTeamForm = ViewFactory.getMyTeamForm();
        myTeamForm.addGroup(GROUP);
        myTeamForm.hideTitle();
    }

    /**
     * Gets the player items from the Model. This array has the indexes of the
     * items news list, terminated by -1. IMPORTANT: The news list items can be
     * accessed only using the indexes provided by the Squad
     *
     * @return the indexes of the player's news items, or null if there is no squad
     */
    private int[] getPlayerNews() {
        int[] itemsNewsList = null;
        if (squad != null) {
            itemsNewsList = squad.getPlayerInfo();
        }
        return itemsNewsList;
    }

    /**
     * Returns the latest news items of the team
     *
     * @return the news items, or null if there are none
     */
    private Vector getLatestNews() {
        if (team != null) {
            final Feed latestNews = team.getLatestNews();
            if (latestNews != null) {
                return latestNews.getItems();
            }
        }
        return null;
    }

    /**
     * Adds List items with the news of the player
     */
    private void addListItems() {
        Vector itemList = getLatestNews();
        Enclosure enclosure = null;
        int count = 0;
        if (itemsNewsList != null && itemList != null && !itemList.isEmpty()) {
            int i = 0;
            int index = 0;
            // The list is terminated by -1 and there is no length check, so a list without -1 runs
            // past the end of the array.
            while (itemsNewsList[i] != -1) {
                count++;
                index = itemsNewsList[i];
                // Each entry is an index into the team's latest news vector, not into the player
                // list; an index beyond that vector throws.
                final FeedItem item = (FeedItem) itemList.elementAt(index);
                if (item != null) {
                    enclosure = item.getEnclosure();
                    if (enclosure != null && enclosure.getThumbPath() != null) {
                        myTeamForm.addItem(item.getTitle(), item
                                .getDescription(), enclosure.getThumbPath());
                        if (headlineImages == null) {
                            headlineImages = new Vector();
                        }
                        // Passes the position in the player list, not the news index, and only
                        // items that carry a thumbnail get here.
                        setHealineImages(i, enclosure.getPath());
                    } else {
                        myTeamForm.addItem(item.getTitle(), item
                                .getDescription(), Images
                                .getListIconDefault());
                    }
                }
                i++;
            }
            // Pads the list with fake items when the player has fewer real items than the minimum
            // the screen attributes ask for.
            if (count < attributes.getMinPlayerItems()) {
                myTeamForm.addFakeItem(count);
            }
        }

        // Runs even when nothing was added, so the wait indicator never stays up after a rebuild.
        myTeamForm.removeWaitIndicator();
    }

    /**
     * Add the components to the form
     */
    public void addComponents() {
        itemsNewsList = getPlayerNews();
        // Reads element 0 with no null check, so this needs the squad to be present with player
        // info already loaded.
        if (itemsNewsList[0] == -1) {
            myTeamForm.addTextAreaItem(FifaResources
                    .getMessage("FANAPP_NO_NEWS_TXT"));
            // One fake item pads out the screen under the no-news text.
            myTeamForm.addFakeItem(1);
            myTeamForm.removeMiddleSoftkey();
            myTeamForm.setHeadline(getDefaultHeadLinePictures());

            myTeamForm.removeWaitIndicator();
        } else {
            addListItems();
            // headlineImages is created only once an item with a thumbnail is added or a thumbnail
            // is downloaded, so null means no picture was found and the default pictures are used.
            if (headlineImages != null) {
                myTeamForm.setHeadline(headlineImages);
            } else {
                myTeamForm.setHeadline(getDefaultHeadLinePictures());
            }
        }
        myTeamForm.setCrossfadePosition();
        myTeamForm.addCountryDataItem(playerName, teamCode + "_SMALL");
        myTeamForm.revalidate();
    }

    /**
     * Registers the listeners and shows the form
     */
    protected void doShow() throws ViewException {
        viewId = PLAYER_VIEW_ID;
        // The first show puts up the wait indicator until addListItems removes it; later shows
        // resume the crossfade paused in doHide.
        if(isFirstPlayerShow){
        	myTeamForm.showWaitIndicator(VerifyScreenDimension
                    .getAttributesInstance().getWaitIndicatorHeight());
        	isFirstPlayerShow = false;
        }else {
        	myTeamForm.startCrossfade();
        }
        myTeamForm.setKeyListener(this);
        myTeamForm.setTouchListener(this);
        myTeamForm.setSelectableItemListener(this);
        myTeamForm.show();
    }

    /**
     * Removes all registered listeners on show()
     */
    protected void doHide() {
    	myTeamForm.pauseCrossfade();
        myTeamForm.setKeyListener(null);
        myTeamForm.setTouchListener(null);
        myTeamForm.setSelectableItemListener(null);
    }

    /**
     * Updates the thumbnail images
     *
     * @param index of the item to be updated
     * @param thumbnail to set to FifaItem
     */
    public void thumbnailDownloaded(int index, Enclosure thumbnail) {
        updateThumbnail(index, thumbnail);
    }

    /**
     * Implements the Selectable interface selectedItem Method that notifies
     * when an item is selected
     *
     * @param item index of the item selected
     * @param subGroup of the item
     */
    public void selectedItem(int item, int subGroup) {
        // Only group 0 holds news items; the position is mapped back through itemsNewsList to the
        // news index.
        if (subGroup == 0 && itemsNewsList != null) {
            final TeamItemSelectedAction teamItemAction = new TeamItemSelectedAction(
                    itemsNewsList[item], teamCode);
            fireViewActionPerformed(teamItemAction);
        }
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
     */
    public void onTouchPressed(int x, int y) {
        performSoftkey();
    }

    /**
     * Handles the return of the player's info. Updates the view.
     * 
     * @param itemList The news items list
     */
    public void playerInfoReady(int[] itemList) {
        updateView();
    }

    /**
     * Performs the selected Softkey
     */
    public void performSoftkey() {
        // KEY_RSK is the softkey code this view treats as back; the squad listener is cleared before
        // leaving so no update reaches a view that is gone.
        if (KeyCodes.KEY_RSK == myTeamForm.getSelectedSoftkey()) {
            getLanguage().removeLanguageListener(this);
            squad.setListerner(null);
            BackAction backAction = new BackAction();
            fireViewActionPerformed(backAction);
        }
    }

    /**
     * Rebuild the form
     */
    protected void doUpdateView() {
        addComponents();
        myTeamForm.focusFirstItem(GROUP);
    }

    /**
     * Updates the thumbnail images
     *
     * @param index of the item to get it
     * @param thumbnail enclosure (images) to set to FifaItem
     */
    protected void doUpdateThumbnail(int index, Enclosure thumbnail) {
        myTeamForm.setItemPicture(index, thumbnail.getThumbPath());
        if (headlineImages == null) {
            headlineImages = new Vector();
        }
        setHealineImages(index, thumbnail.getPath());
    }

    /**
     * Set the crossfade headline images.
     * 
     * @param index index of the image to be set.
     * @param imagePath path of the image file
     */
    private void setHealineImages(int index, String imagePath) {
        if(headlineImages != null){
            // At most three headline pictures are kept; later calls only take part in the check
            // below.
            if(headlineImages.size() < 3){
                try {
                    Image img = IOUtility.createImage(imagePath);
                    Image scaledImage = img.scaled(attributes
                            .getHeadlinePictureWidth(), attributes
                            .getHeadlinePictureHeight());
                    headlineImages.addElement(scaledImage);
                    myTeamForm.setHeadline(headlineImages);
                } catch (IOException e) {
                    Logger.logError(getClass(), "IOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
            // The crossfade starts when the second picture arrives, since it needs at least two;
            // with one picture the headline stays still.
            if(headlineImages.size() == 2){
                myTeamForm.startCrossfade();
            }
        }
    }

    /**
     * Resets the form containers, removing the added elements in the current
     * container upon language update and rebuilds the form.
     */
    protected void doClearFormText() {
        // When the form has team items, the content is rebuilt at once after the refresh;
        // otherwise only the groups are reset.
        if (!myTeamForm.isTeamListEmpty()) {
            myTeamForm.refreshAll();
            myTeamForm.addGroup(GROUP);
            myTeamForm.hideTitle();
            updateView();
        } else {
            myTeamForm.refreshAll();
            myTeamForm.addGroup(GROUP);
            myTeamForm.hideTitle();
        }
    }
}
