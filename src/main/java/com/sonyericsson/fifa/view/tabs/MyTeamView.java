package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.teamList.TeamListener;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.action.AboutAction;
import com.sonyericsson.fifa.view.action.ChangeTeamAction;
import com.sonyericsson.fifa.view.action.MoreSelectedAction;
import com.sonyericsson.fifa.view.action.TeamItemSelectedAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.action.UpdateMyTeamAction;
import com.sonyericsson.fifa.view.components.forms.MainForm;
import com.sonyericsson.fifa.view.dialogs.DialogsManager;
import com.sun.lwuit.Image;

import java.io.IOException;
import java.util.Vector;

/**
 * The MyTeamView is the main view when application is started. It displays the
 * "news" of the chosen team. Also doing some adjustments to the view if the
 * teamupdate is not successfull or is working and so on. This is currently how
 * the main page looks:
 * 
 * [News 1] [News 2] [News 3] [More news...]
 * 
 * [Squad] [Change team] [About]
 */
public class MyTeamView extends TabView implements TeamListener  
{
    /**
     * Main tab. Its state flags decide whether an update rebuilds the form, only shows the "new
     * items" ticker, or just refreshes focus.
     */
    private Model model = null;
    private boolean isShowingWaitIndicator = false;
    private boolean isFirstUpdate = true;
    private boolean isFirstShow = true;
    private boolean isFirstCrossfadePositioning = true;

    /**
     * Set when the user selects the ticker, so the next doUpdateView rebuilds instead of showing
     * the ticker again.
     */
    private boolean updateOrdered = false;
    
    private Vector headlineImages;
    
    //Code of the team shown
    private String teamCode;
    
    public static final String FLAG_NAME = "_SMALL";
    
    /**
     * True while the ticker occupies the first slot of group 0; selectedItem shifts indexes by one
     * because of it.
     */
    public boolean isTickerVisible;

    /**
     * Constructor
     * 
     * @param model
     *            model containing data
     */
    public MyTeamView(Model model) {
        super(MYTEAM_TAB_VIEW_ID, model);
        this.model = model;
        this.headlineImages = new Vector();
        mainForm.myTeamAddGroups();
    }
    
    
    /**
     * @see TabView#getNextTab()
     */
    protected int getNextTab() {
        return TOURNAMENT_TAB_VIEW_ID;
    }
    
    
    /**
     * @see TabView#getPreviousTab()
     */
    protected int getPreviousTab() {
        return ENTERTAINMENT_TAB_VIEW_ID;
    }
    
    
    /**
     * @see com.sonyericsson.fifa.view.View#doShow()
     */
    protected void doShow() throws ViewException {

        // The team code is read on every show because the chosen team can change; the listener is
        // added each time for the current code.
        this.teamCode = model.getMyTeam().getTeamCode();
        model.addTeamListener(teamCode, this);
        
        this.viewId = MYTEAM_TAB_VIEW_ID;
        
        // On the first show the form has no content yet, so only the wait indicator is shown if an
        // item was selected.
        if (isFirstShow) {
            isShowingWaitIndicator = true;
            if (this.selectedItem) {
                mainForm.showWaitIndicator(MainForm.ID_MY_TEAM, 
                        FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"));
            }
            
        } else if (!isShowingWaitIndicator) {
            //the forms data was not changed while it was selected
            //so no need to repaint the whole form, just the changes
        
            if (this.model.getMyTeam().isTeamNewsUpdating()) {
                this.isTickerVisible = true;
                mainForm.addFeedTicker(false);
            }else {
                
                if (this.model.getMyTeam().isTeamNewsUpdatedWithNewItems()) {
                    this.isTickerVisible = true;
                    mainForm.addFeedTicker(true);
                }else if (this.isTickerVisible){
                    this.isTickerVisible = false;
                    mainForm.removeFeedTicker();
                }
                
                // Keeps focus on the item that was selected before this view was left.
                if (!this.selectedItem) {
                    focusFirstItem();
                }
            }
        }
        
        this.isFirstShow = false;
        // Reset so a later show without a selection moves focus back to the first item.
        this.selectedItem = false;
        
        mainForm.show();
        mainForm.startCrossfade(MainForm.ID_MY_TEAM);
        
        mainForm.addSelectedItemListener(this);
        
        mainForm.setKeyListener(this);
        mainForm.setTouchListener(this);
        
    }
    
    /**
     * Method to set focus on first item of the main group
     */
    public void focusFirstItem() {
        mainForm.focusFirstItem(MainForm.ID_MY_TEAM, FifaResources
                .getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), true);
    }

    
    /**
     * 
     * See comment on View class
     * 
     */
    protected void doHide() {
        super.doHide();
        
        mainForm.pauseCrossfade(MainForm.ID_MY_TEAM);

    }
    
    
    /**
     * @see com.sonyericsson.fifa.model.teamList.TeamListener#teamUpdateStarted()
     */
    public void teamUpdateStarted() {
        
        // Runs the form change through BackgroundTask; while the wait indicator is shown the
        // ticker is not added.
        new BackgroundTask() {
            public void performTask() {
                if (!isShowingWaitIndicator) {
                    isTickerVisible = true;
                    mainForm.addFeedTicker(false);
                    
                    // Focus is re-applied only when it was already on the first item, so the
                    // inserted ticker does not move a focus the user placed elsewhere.
                    if (mainForm.isFirstItemFocused(MainForm.ID_MY_TEAM,FifaResources
                            .getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"))) {
                        
                        
                        focusFirstItem();
                    }
                }
            }
        }.start();
    }
    
    /**
     * @see com.sonyericsson.fifa.model.teamList.TeamListener#teamUpdateFinished(boolean, java.lang.String)
     */
    public void teamUpdateFinished(final boolean newItemsAvailable, final String teamCodeUpdated) {
        
        // Updates of other teams are ignored.
        if (teamCodeUpdated.compareTo(teamCode) == 0) {

            new BackgroundTask() {
                public void performTask() 
                {
                    if (newItemsAvailable) {
                        updateView();
                    }else{
                        
                        if (isTickerVisible
                                && !model.getMyTeam().isTeamNewsUpdatedWithNewItems()) {
                            mainForm.removeFeedTicker();
                            isTickerVisible = false;
                        }
                        // When the first update has no new items, the form is still built from the
                        // stored news and the headline list is cleared so images are not added
                        // twice.
                        if (isFirstUpdate) {
                            headlineImages.removeAllElements();
                            updateView();                            
                        }
                        
                    }
                    
                    if (mainForm.isFirstItemFocused(MainForm.ID_MY_TEAM,FifaResources
                            .getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT")))
                            {
                        
                                // Focus is left alone while news is still updating, since the
                                // ticker may still change the first slot.
                                if (!model.getMyTeam().isTeamNewsUpdating()) {
                                    focusFirstItem();
                                }
                            }
                    
                    
                }
            }.start();
             
        }
    }
    
    /**
     * Adds the headline, flag, news and team items to the main form
     */
    private void addComponents() {
        mainForm.setMyTeamHeadline(getDefaultHeadLinePictures());
        
        // The crossfade position is set only once for the lifetime of the view.
        if (isFirstCrossfadePositioning) {
            mainForm.setCrossfadePosition(MainForm.ID_MY_TEAM, attributes
                    .getCrossfadeImageBoderPosX());
            isFirstCrossfadePositioning = false;
        }
        
        mainForm.addCountryDataItem(getTeamGroup(teamCode), teamCode + FLAG_NAME);
        
        // Add news items
        addNewsItems();

        // Add team items
        addTeamItems();
        
        focusFirstItem();
    }
    
    /**
     * Adds the latest news items of the team to the GUI
     */
    private void addNewsItems() {
        FeedItem item;
        Enclosure enclosure = null;
        int maxItensDisp = attributes.getMaxItemsDisplayed();
        
        // Assumes the team and its latest news are present; a null team or feed throws here.
        Vector items = model.getTeam(teamCode).getLatestNews().getItems();
        int countItems = items.size();
        
        // At most getMaxItemsDisplayed news entries are listed; the rest are reached through the
        // "more" item.
        for (int i = 0; (i < countItems) && (i < maxItensDisp); i++) 
        {
            item = (FeedItem) items.elementAt(i);
            
            enclosure = item.getEnclosure();
                if ((enclosure != null) && (enclosure.getThumbPath() != null))
                { 
                    mainForm.addItem(MainForm.ID_MY_TEAM, FifaResources
                            .getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), item
                            .getTitle(), SystemProperties.unescapeHTML(item
                            .getDescription()), enclosure.getThumbPath());
                    
                    setHealineImages(i, enclosure.getPath());
                }else {
                    //add the placeholder
                    mainForm.addItem(MainForm.ID_MY_TEAM, FifaResources
                            .getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"), item
                            .getTitle(), SystemProperties.unescapeHTML(item
                            .getDescription()), Images.getListIconDefault());
                }
            
        }
        
        // Show "... more" item 
        mainForm.addMoreItem();
    }
    /**
     * Adds the squad, change team and about items
     */
    private void addTeamItems() {
        
        mainForm.addSquadItem();
        mainForm.addChangeTeamItem();
        mainForm.addAboutItem();
    }
    
    
    protected void doUpdateView() {
        
        // Three cases: the first build, a later unrequested update that only shows the ticker, and
        // a full rebuild after the first update or a user-ordered one.
        if (isFirstShow) {
        	this.headlineImages.removeAllElements();
            addComponents();
            this.isFirstShow = false;
        } else if (!isFirstUpdate && !this.updateOrdered) {
            // Just show the ticker that states
            // that there are new items available
            if(!isShowingWaitIndicator) {
                isTickerVisible = true;
                mainForm.addFeedTicker(true);
            }
        } else {
            this.isTickerVisible = false;
            this.isFirstUpdate = false;
            this.updateOrdered = false;
            // The form and headline list are emptied before rebuilding so items and images are not
            // duplicated.
            mainForm.myTeamRemoveAll();
        	this.headlineImages.removeAllElements();
            isShowingWaitIndicator = false;
            addComponents();
            mainForm.show();
        }
        mainForm.revalidate();
    }
    
    /**
     * Sets the 1st update member variable
     * 
     * @param isFirstUpdate
     */
    public void setFirstUpdate(boolean isFirstUpdate) {
        // Clears the My Team tab and makes the next show and update behave as a first build.
        mainForm.refreshAll(MainForm.ID_MY_TEAM, false);
        this.isFirstUpdate = isFirstUpdate;
        this.isFirstShow = true;
    }
    
    public void thumbnailDownloaded(int index, Enclosure thumbnail) {
        updateThumbnail(index, thumbnail);
    }

    /**
     * This supplier must be implemented in all views which needs to 
     * update and downloads thumbnail images. The logic executed here
     * is specific to the view for updating the shown thumbnails with
     * the active list item. If not updating any items this method 
     * should define its logic as a NOP operation.
     * 
     * @param index
     * @param thumbnail
     */
    protected void doUpdateThumbnail(int index, Enclosure thumbnail) {
        // Thumbnails past the listed items have no list row, but still may become headline images.
        if (index < attributes.getMaxItemsDisplayed()) {
            mainForm.setItemPicture(
                    index, thumbnail.getThumbPath());
        }
        setHealineImages(index, thumbnail.getPath());
    }
    
    /**
     * Sets images to show on the headline selector of the first tab
     */
    private void setHealineImages(int index, String imagePath){
        if (this.headlineImages != null) {
            Image img;
            if (this.headlineImages.size() < 3) {
                try {
                    img = IOUtility.createImage(imagePath).scaled(
                            attributes.getHeadlinePictureWidth(),
                            attributes.getHeadlinePictureHeight());
                    this.headlineImages.addElement(img);
                    mainForm.setMyTeamHeadline(this.headlineImages);
                } catch (IOException ignore) {
                    // image is skipped
                }
            }
            if (this.headlineImages.size() == 2) {
                //enough headline images to crossfade
                mainForm.startCrossfade(MainForm.ID_MY_TEAM);
            }
        }
    }
    
    
    
    /**
     * Handles selected item interaction
     */
    public void selectedItem(int index, int subGroup) {
        this.selectedItem = true;
        
        //MainGroup
        if (subGroup == 0) {
            //the ticker takes the first position
            if (isTickerVisible) {
                // With the ticker shown, index -1 means the ticker and news indexes start at 0
                // again; for example, raw index 1 becomes news item 0.
                index--;
            }
            
            //Ticker selected: order an update
            if (index == (-1)) {
                
                //remove the tick if it is displayed
                if (isTickerVisible) {
                    isTickerVisible = false;
                    mainForm.removeFeedTicker();
                }
                this.updateOrdered = true;
                fireViewActionPerformed(new UpdateMyTeamAction());
                
            } else if (index < Math.min(attributes.getMaxItemsDisplayed(),
                    model.getTeam(teamCode).getLatestNews().getItems().size())) {
                // "More" follows the news rows, fewer than the maximum for a short feed.
                TeamItemSelectedAction teamItemAction = new TeamItemSelectedAction(
                        index, teamCode);
                fireViewActionPerformed(teamItemAction);
            } else {
                // Show more news
                fireViewActionPerformed(new MoreSelectedAction(teamCode));
            }
        }

        //MyTeam group
        else if (subGroup == 1) {
            // Index order follows addTeamItems: squad, change team, about.
            switch (index) {
            case 0:
                // Squad
                DialogsManager.showComingSoonAlert();
                try {
                    // Shown again after the alert so this view returns to the front.
                    this.show();
                } catch (ViewException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                fireViewActionPerformed(new ChangeTeamAction());
                break;
            case 2:
                // About
                fireViewActionPerformed(new AboutAction());
                break;
            }
        }
    }
    
    

    /**
     * Softkeys need no handling in this view.
     */
    public void performSoftkey() {
    }

    /**
     * @see com.sonyericsson.fifa.view.View#doClearFormText()
     */
    protected void doClearFormText() {
        
        // A non-empty group is rebuilt at once as a first show; an empty one stays empty until
        // data arrives.
        if (!mainForm.isGroupEmpty(MainForm.ID_MY_TEAM)) {
            mainForm.refreshAll(MainForm.ID_MY_TEAM, true);
            this.isFirstShow = true;
            updateView();
        }else 
        {
            mainForm.refreshAll(MainForm.ID_MY_TEAM, true);
        }

    }

    /**
     * @see com.sonyericsson.fifa.model.teamList.TeamListener#teamUpdateFailed(byte)
     */
    public void teamUpdateFailed(final byte reason) {
        Team myTeam = model.getMyTeam();
        // Mark that we can "continue"
        if (myTeam != null && myTeam.getLatestNews() != null) {
            
            // Stored news exists, so the failure is reported as displayable and the view is built
            // from the stored data.
            fireViewActionPerformed(new UpdateFailureAction(reason, true));
            
            // Remove the wait indicator or the ticker
            new BackgroundTask() {

                public void performTask() {

                    // If still waiting, the form is built from stored news; otherwise only the
                    // ticker of the failed update is removed.
                    if (isShowingWaitIndicator) {
                        if (isFirstUpdate) {
                            headlineImages.removeAllElements();
                        }
                        updateView();
                        
                    } else if (isTickerVisible) {
                        isTickerVisible = false;
                        mainForm.removeFeedTicker();
                    }
                }
            }.start();
            
        } else {
            fireViewActionPerformed(new UpdateFailureAction(reason, false));
        }
        
    }

}
