/*
 * Fills the entertainment tab of the shared main form with preloaded videos, links and games, each
 * under its own group header, and passes the preloaded pictures to the headline crossfade. The
 * list is built in the constructor when the model already holds the content, and otherwise when
 * the model reports it ready through the listener. A selection fires an open action chosen by
 * group index, and a failed load fires an update failure action. Showing the view restarts the
 * crossfade that hiding pauses.
 */
package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.preloadedContent.PreloadedContentListener;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.action.OpenGameAction;
import com.sonyericsson.fifa.view.action.OpenLinkAction;
import com.sonyericsson.fifa.view.action.OpenVideoAction;
import com.sonyericsson.fifa.view.action.SelectedAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.components.forms.MainForm;

import java.util.Enumeration;

/**
 * This class includes tab view template.
 * all the attributes for the view are initialized here.
 * 
 */
public class EntertaimentView extends TabView implements PreloadedContentListener {

    /**
     * Header text of the first non-empty group, set by doUpdateView; while it is null, doShow does
     * not move the focus.
     */
    private String firstGroup = null;
    
    /**
     * Constructor.
     * 
     * @param model
     *            Reference to the model data fields come from.
     */
    public EntertaimentView(final Model model) {
        // The view id selects this view; MainForm.ID_ENTERTAINMENT is the mainForm tab index used
        // throughout.
        super(ENTERTAINMENT_TAB_VIEW_ID, model);
        // Group headers go in before any item is added to them.
        mainForm.entertainmentAddGroups();
        // Content is listed now only if the model already has it; otherwise preloadedContentReady
        // lists it later.
        if (model.isPreloadedContentUpdated()) {
            updateView();
        }
        model.addPreloadedContentListener(this);
    }

    protected int getNextTab() {
        // Tab order: next is My Team and previous is Tournament.
        return MYTEAM_TAB_VIEW_ID;
    }

    protected int getPreviousTab() {
        return TOURNAMENT_TAB_VIEW_ID;
    }

    protected void doHide() {
        super.doHide();
        // The crossfade on the entertainment tab is paused while hidden and restarted in doShow.
        mainForm.pauseCrossfade(MainForm.ID_ENTERTAINMENT);
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
     */
    protected void doShow() throws ViewException {
        // viewId is set back to this tab on every show.
        viewId = ENTERTAINMENT_TAB_VIEW_ID;
        // After an item was opened, the focus is left where it was; otherwise it goes back to the
        // first item. The flag is then cleared, so later shows focus the first item again.
        if (!selectedItem && firstGroup != null) {
            mainForm.focusFirstItem(MainForm.ID_ENTERTAINMENT, firstGroup, true);
        }
        selectedItem = false;
        mainForm.startCrossfade(MainForm.ID_ENTERTAINMENT);
        mainForm.setKeyListener(this);
        mainForm.setTouchListener(this);
        mainForm.addSelectedItemListener(this);
        mainForm.show();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.model.preloadedContent.PreloadedContentListener#
     * preloadedContentReady()
     */
    public void preloadedContentReady() {
        updateView();
    }

    /**
     * Group is the index of the section in the order doUpdateView adds them, and item is the row
     * within it. For example, group 1 and item 2 fire an OpenLinkAction with index 2. Any other
     * group fires nothing but still sets the flag.
     */
    public void selectedItem(final int item, final int group) {
        SelectedAction action = null;
        selectedItem = true;
        // group order: videos, links, games
        switch (group) {
            case 0:
                action = new OpenVideoAction();
                break;
            case 1:
                action = new OpenLinkAction();
                break;
            case 2:
                action = new OpenGameAction();
                break;
            default:
                break;
        }
        if (action != null) {
            action.setIndex(item);
            fireViewActionPerformed(action);
        }
    }

    public void performSoftkey() {

    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
     */
    protected void doClearFormText() {
        // Items are added again only if the tab had items, so an empty tab stays empty until the
        // content arrives.
        if (!mainForm.isGroupEmpty(MainForm.ID_ENTERTAINMENT)) {            
            mainForm.refreshAll(MainForm.ID_ENTERTAINMENT, true);
            updateView();
        } else {
            mainForm.refreshAll(MainForm.ID_ENTERTAINMENT, true);
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doUpdateView()
     */
    protected void doUpdateView() {
        // Sections are added in the order videos, links, games, which gives the group indices 0, 1
        // and 2 that selectedItem relies on.
        mainForm.removeWaitIndicator(MainForm.ID_ENTERTAINMENT);
        PreloadedContent videoItem = null;
        String videoTitle = null;
        Enumeration videoItems = model.getPreloadedVideos().elements();
        while (videoItems.hasMoreElements()) {
            videoItem = (PreloadedContent) videoItems.nextElement();
            // Video titles are looked up as resource keys; link titles are shown as given.
            videoTitle = FifaResources.getMessage(videoItem.getTitle());
            mainForm.addItem(MainForm.ID_ENTERTAINMENT, FifaResources
                .getMessage("FANAPP_ENTERTAINMENT_VIDEOS_TXT"), videoTitle, videoItem.getSubtitle(), Images
                .getVideoIconDefault());
        }

        PreloadedContent linkItem = null;
        String linkTitle = null;
        Enumeration linkItems = model.getPreloadedLinks().elements();
        while (linkItems.hasMoreElements()) {
            linkItem = (PreloadedContent) linkItems.nextElement();
            linkTitle = linkItem.getTitle();
            mainForm.addItem(MainForm.ID_ENTERTAINMENT, FifaResources
                .getMessage("FANAPP_ENTERTAINMENT_LINKS_TXT"), linkTitle, linkItem.getSubtitle(), linkItem
                .getIcon());
        }
        PreloadedContent gameItem = null;
        Enumeration gameItems = model.getPreloadedGames().elements();
        while (gameItems.hasMoreElements()) {
            gameItem = (PreloadedContent) gameItems.nextElement();
            String subTitle = gameItem.getSubtitle();
            // A game subtitle is looked up only when present; a null subtitle is passed on as
            // null.
            if (subTitle != null) {
                subTitle = FifaResources.getMessage(subTitle);
            }
            mainForm.addItem(MainForm.ID_ENTERTAINMENT, FifaResources
                .getMessage("FANAPP_ENTERTAINMENT_GAMES_TXT"), gameItem.getTitle(), subTitle, gameItem
                .getIcon());
        }

        int index = 0;
        // The array is sized from the picture count and filled in enumeration order, so three
        // pictures fill indices 0 to 2.
        final String pictureLinks[] = new String[model.getPreloadedPictures().size()];
        Enumeration pictures = model.getPreloadedPictures().elements();
        while (pictures.hasMoreElements()) {
            PreloadedContent item = (PreloadedContent) pictures.nextElement();
            pictureLinks[index] = item.getLink();
            index++;
        }

        mainForm.fillEmptySpace(MainForm.ID_ENTERTAINMENT);

        mainForm.setEntertainmentHeadline(pictureLinks);

        mainForm.setCrossfadePosition(MainForm.ID_ENTERTAINMENT, attributes.getCrossfadePosX());
        mainForm.startCrossfade(MainForm.ID_ENTERTAINMENT);
        // The focus target is the first section that has items. For example, with no videos and
        // two links it is the links header. If all three lists are empty, firstGroup keeps its
        // earlier value.
        if (model.getPreloadedVideos().size() > 0) {
            firstGroup = FifaResources.getMessage(
                "FANAPP_ENTERTAINMENT_VIDEOS_TXT");
        } else if (model.getPreloadedLinks().size() > 0) {
            firstGroup = FifaResources.getMessage(
                "FANAPP_ENTERTAINMENT_LINKS_TXT");
        } else if (model.getPreloadedGames().size() > 0) {
            firstGroup = FifaResources.getMessage(
                "FANAPP_ENTERTAINMENT_GAMES_TXT");
        }
        
        mainForm.focusFirstItem(MainForm.ID_ENTERTAINMENT, firstGroup, true);
        
        mainForm.revalidate();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.model.preloadedContent.PreloadedContentListener#preloadedContentFailed(byte)
     */
    public void preloadedContentFailed(final byte reason) {
        // The action carries the failure reason and whether the content was loaded before.
        fireViewActionPerformed(new UpdateFailureAction(reason, model.isPreloadedContentUpdated()));        
    }
}
