package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.components.forms.ArticleForm;

import java.io.IOException;
import java.util.Vector;

/**
 * This class includes article view template.
 * all the attributes for the view are initialized here.
 * 
 */
public class ArticleView extends FifaAbstractView {
    /** Reference to the article screens used in this view. */

    private ArticleForm articleForm;

    private FeedItem feedItem;

    /**
     * Constructor.
     * 
     * @param model
     *            Reference to the model data fields come from.
     */
    public ArticleView(final Model model) {
        // The id identifies the article view to the base class.
        super(ARTICLE_VIEW_ID, model);
        articleForm = ViewFactory.getArticleForm();
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doHide()
     */
    protected void doHide() {
        // The base class hide runs first, then the form's listeners are cleared.
        super.doHide();
        articleForm.setKeyListener(null);
        articleForm.setTouchListener(null);
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
     */
    protected void doShow() throws ViewException {
        // Here the form is shown before listeners are attached, so input arriving during show() is
        // not delivered to this view.
        articleForm.show();
        articleForm.setKeyListener(this);
        articleForm.setTouchListener(this);
    }

    /**
     * Keys and touches both go through performSoftkey, which only reacts to the back softkey (KEY_RSK).
     */
    public void onKeyPressed(final int keyCode) {
        performSoftkey();
    }

    public void onTouchPressed(final int x, final int y) {
        performSoftkey();
    }

    /**
     * Updating data to view.
     * 
     * @param id
     *            Feed item index.
     * @param code
     *            Team code.
     */
    public void updateData(final int id, final String code) {
        // The id indexes the team's latest news items; an id outside 0..size-1 makes elementAt
        // throw. A null item list leaves the previous article in place.
        final Vector items = model.getTeam(code).getLatestNews().getItems();
        if (items != null) {
            feedItem = (FeedItem) items.elementAt(id);
            updateView();
        }
    }

    public void performSoftkey() {
        // back softkey
        if (KeyCodes.KEY_RSK == articleForm.getSelectedSoftkey()) {
            final BackAction backAction = new BackAction();
            fireViewActionPerformed(backAction);
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doUpdateView()
     */
    protected void doUpdateView() {
        // Nothing is drawn until updateData has set a feed item.
        if (feedItem != null) {
            articleForm.setTitle(feedItem.getTitle());
            articleForm.setDescription(feedItem.getDescription());
            // The enclosure must be non-null here; only a null path falls back to the default
            // icon.
            final String picturePath = feedItem.getEnclosure().getPath();
            try {
                if (picturePath == null) {
                    articleForm.setPicture(Images.getArticleIconDefault());
                } else {
                    articleForm.setPicture(picturePath);
                }
            } catch (final IOException e) {
                // An unreadable picture is logged and replaced by the default icon so the article
                // still shows.
                Logger.logError(getClass(), new StringBuffer("Error to read image: ").append(picturePath).toString());
                articleForm.setPicture(Images.getArticleIconDefault());
            }
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
     */
    protected void doClearFormText() {
        articleForm.refreshAll();
        articleForm.revalidate();
    }

}
