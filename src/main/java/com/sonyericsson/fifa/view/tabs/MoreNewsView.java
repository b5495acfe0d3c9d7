package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.teamList.TeamListener;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.TeamItemSelectedAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.components.forms.MyTeamForm;
import com.sun.lwuit.Image;

import java.io.IOException;
import java.util.Vector;

/**
 * Shows the full news feed of one team in a MyTeamForm and keeps it in step with team updates,
 * subscribing to the model for that team code from construction until the back softkey is taken.
 */
public class MoreNewsView extends FifaAbstractView implements TeamListener {
    
    /**
     * Reference to the MyTeamForm
     */
    private MyTeamForm myTeamForm;

    private Team myTeam;

    /**
     * Flag indicating if team is updated
     */
    private boolean teamUpdated = true;

    /**
     * Team code of the team shown in this class
     */
    private String teamCode;
    
    /**
     * Holds at most three scaled headline images; crossfading starts once two are present.
     */
    private Vector headlineImages;
    private boolean firstUpdate;


    public MoreNewsView(Model model, String teamCode) {
        super(MORE_NEWS_VIEW_ID, model);
        this.model = model;
        this.teamCode = teamCode;
        this.model.addTeamListener(teamCode, this);
        myTeamForm = ViewFactory.getMyTeamForm();
        myTeamForm.addGroup(FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"));
        //See if the headlines can be shown or not
        myTeamForm.setHeadline(getDefaultHeadLinePictures());
        
        myTeamForm.setCrossfadePosition();
        this.headlineImages = new Vector();
        this.firstUpdate = true;
        
        // Starts true so the first doShow fills the form and shows the wait indicator.
        teamUpdated = true;
            
    }
    
    /**
     * Gets the latest news for this team
     * @return
     *  The latest news in the news Feed or null if it is null
     */
    private Vector getLatestNews(){
        Vector items = null;
        Feed feed;
        myTeam = model.getTeam(teamCode);
        if (myTeam != null) {
            feed = myTeam.getLatestNews();
            if (feed != null){
                items = feed.getItems();
            }
        }
        return items;
    }
    
    
    /**
     * Adds the items section to the main form
     */
    private void addListItems() 
    {
        // May be null when the team or its feed is absent; the form then only loses its wait
        // indicator.
        Vector itemList = 
            getLatestNews();
        FeedItem item;
        Enclosure enclosure = null;
        int countList = 0;
        
        if ((itemList != null) && (!itemList.isEmpty()))
        {
            countList = itemList.size();
            for (int i = 0; i < countList; i++)
            {
                item = (FeedItem) itemList.elementAt(i);
                if (item != null)
                {
                    enclosure = item.getEnclosure();
                    // Items without a thumbnail path get the default list icon and add no headline
                    // image.
                    if ((enclosure == null)
                        || 
                        (enclosure != null && enclosure.getThumbPath() == null) 
                    )
                    {
                        myTeamForm.addItem(item.getTitle(), 
                                item.getDescription(),
                                Images.getListIconDefault());
                    }else 
                    {
                        myTeamForm.addItem(item.getTitle(), 
                                item.getDescription(),
                                enclosure.getThumbPath());
                        
                        // The item's position in the feed is passed, but only the first three
                        // images that load are kept as headlines.
                        setHealineImages(i, enclosure.getPath());
                    }
                }
            }
        }
        //remove the "wait indicator"
        myTeamForm.removeWaitIndicator();
    }
    
    /**
     * Adds stuff to the forms data items
     */
    private void addComponents() {
        addListItems();
        
        //Add flag
        myTeamForm.addCountryDataItem(getTeamGroup(teamCode), teamCode + "_SMALL");
        
        myTeamForm.revalidate();
    }
    /**
     * @see com.sonyericsson.fifa.view.View#doShow()
     */
    protected void doShow() throws ViewException {
        this.viewId = MORE_NEWS_VIEW_ID;
        
        // The first show builds the form behind the wait indicator; a later show after an update
        // rebuilds the list from the team's news, and resumes the crossfade.
        if (teamUpdated && this.firstUpdate) {
            //only the first update shows the wait indicator
            this.firstUpdate = false;
            
            myTeamForm.showWaitIndicator(
                    VerifyScreenDimension.getAttributesInstance().getWaitIndicatorHeightWithHeadline());
            updateView();
          
        }else 
        {
            if (teamUpdated) {
                myTeamForm.removeAll();
                updateView();
            }
            myTeamForm.startCrossfade();
        }
        // Cleared so that a later update sets it again through teamUpdateFinished.
        teamUpdated = false;
        myTeamForm.setKeyListener(this);
        myTeamForm.setTouchListener(this);
        myTeamForm.setSelectableItemListener(this);
        myTeamForm.show();
    }

    /**
     * @see com.sonyericsson.fifa.view.View#doHide()
     */
    protected void doHide() 
    {
        myTeamForm.pauseCrossfade();
        myTeamForm.setSelectableItemListener(null);
        myTeamForm.setKeyListener(null);
        myTeamForm.setTouchListener(null);
    }

    /**
     * @see com.sonyericsson.fifa.model.teamList.TeamListener#teamUpdateFinished(boolean, java.lang.String)
     */
    public void teamUpdateFinished(boolean newItemsAvailable, String teamCode)
    {
        // just set the flag for the next time it's shown
        teamUpdated = true;
    }

    /**
     * @see com.sonyericsson.fifa.model.teamList.TeamListener#thumbnailDownloaded(int, com.sonyericsson.fifa.data.feed.Enclosure)
     */
    public void thumbnailDownloaded(int index, Enclosure thumbnail) {
        // The index is the item's position in the feed and is used both for the list picture and
        // as the headline slot.
        updateThumbnail(index, thumbnail);
    }

    /**
     * Handles selected item interaction
     * @param index
     *  int - index of selected item, zero index for 1st item
     *  @param subGroup
     *  int - subgroup of selected item, zero index for main group
     */
    public void selectedItem(int index, int subgroup) {
        // Only items of the main group open a news item; other subgroups are ignored.
        if (subgroup == 0) {
            TeamItemSelectedAction teamItemAction = new TeamItemSelectedAction(index, teamCode);
            fireViewActionPerformed(teamItemAction);
        }
    }
    
    /**
     * Handles key interaction
     * @param keyCode
     *  Keycode of the key pressed
     */
    public void onKeyPressed(int keyCode){
        performSoftkey();
    }
    
    /**
     * Handles touch interaction
     */
    public void onTouchPressed(int valX, int valY) {
        performSoftkey();
    }

    
    /**
     * Leaves the view when the back softkey (KEY_RSK) is selected.
     */
    public void performSoftkey() 
    {
        // The listeners are removed here, so a view that is left by other means stays registered
        // with the model and language.
        if (KeyCodes.KEY_RSK == myTeamForm.getSelectedSoftkey()) {
            // Remove Language Listener
            getLanguage().removeLanguageListener(this);
            // Remove listener
            model.removeTeamListener(teamCode, this);
            
            BackAction backAction = new BackAction();
            fireViewActionPerformed(backAction);
        }
    }
    
    

    /**
     * @see com.sonyericsson.fifa.view.View#doUpdateView()
     */
    protected void doUpdateView() {
        addComponents();
        myTeamForm.focusFirstItem(FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"));
        
    }
    
    
    /**
     * @see com.sonyericsson.fifa.view.View#doUpdateThumbnail(int, com.sonyericsson.fifa.data.feed.Enclosure)
     */
    protected void doUpdateThumbnail(int index, Enclosure thumbnail) 
    {
        myTeamForm.setItemPicture(
                index, thumbnail.getThumbPath());
        setHealineImages(index, thumbnail.getPath());
    }
    /**
     * Sets images to show on the headline selector
     */
    private void setHealineImages(int index, String imagePath){
        if (this.headlineImages != null) {
            Image img;
            // The cap of three applies to loaded images; an image that fails to load with
            // IOException does not count, so a later one can take its place.
            if (this.headlineImages.size() < 3) {
                try {
                    img = IOUtility.createImage(imagePath).scaled(
                            attributes.getHeadlinePictureWidth(),
                            attributes.getHeadlinePictureHeight());
                    this.headlineImages.addElement(img);
                    myTeamForm.setHeadline(this.headlineImages);
                } catch (IOException ignore) {
                    // image is skipped
                }
            }
            // Checked after every call, so crossfade may be started again while the list holds two
            // images.
            if (this.headlineImages.size() == 2) {
                //enough headline images to crossfade
                myTeamForm.startCrossfade();
            }
        }
        
    }


    /**
     * @see com.sonyericsson.fifa.model.teamList.TeamListener#teamUpdateStarted()
     */
    public void teamUpdateStarted() {
    }
    
    /**
     * @see com.sonyericsson.fifa.view.View#doClearFormText()
     */
    protected void doClearFormText() {
        // Rebuilds the news when the form held team items;
        // otherwise only the group header is restored, leaving the content to the next update.
        // refreshAll also drops the headline, so it is set again and refilled by the rebuild.
        if (!myTeamForm.isTeamListEmpty()) {
            myTeamForm.refreshAll();  
            myTeamForm.addGroup(FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"));
            headlineImages.removeAllElements();
            myTeamForm.setHeadline(getDefaultHeadLinePictures());
            updateView();
        }else 
        {
            myTeamForm.refreshAll();
            myTeamForm.addGroup(FifaResources.getMessage("FANAPP_MYTEAM_TITLE_NEWS_TXT"));
        }
    }

    /**
     * @see com.sonyericsson.fifa.model.teamList.TeamListener#teamUpdateFailed(byte)
     */
    public void teamUpdateFailed(byte reason) {
        // Mark that we can "continue"
        boolean viewDisplayable = false;
        // The view can still be shown after a failure if earlier news for the team is present.
        Team team = model.getTeam(this.teamCode);
        if (team != null && team.getLatestNews() != null) {
            viewDisplayable = true;
        }
        fireViewActionPerformed(new UpdateFailureAction(reason, viewDisplayable));
    }
}
