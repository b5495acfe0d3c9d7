/*
 * Keeps one team's news feed and squad, fetching each from a URL by starting a SAX parser on its
 * own thread and reporting results to registered team and squad listeners. The constructor
 * restores a stored feed and squad. The first successful news parse is shown and saved at once,
 * while later ones are held as pending news until changeToNewData merges them into the shown feed,
 * saves it and starts thumbnail downloads. currentState, newLatestNews and tempItemFeedPubDate are
 * written by the parser callbacks and read by the status queries. Thumbnail download failures go
 * to the team listeners, each mapped reason once per update.
 */
package com.sonyericsson.fifa.data;

import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedListener;
import com.sonyericsson.fifa.datastore.FeedDB;
import com.sonyericsson.fifa.datastore.SquadDB;
import com.sonyericsson.fifa.datastore.TeamLatestNewsDB;
import com.sonyericsson.fifa.datastore.storeobject.TeamLatestNews;
import com.sonyericsson.fifa.model.ModelListener;
import com.sonyericsson.fifa.model.teamList.SquadListener;
import com.sonyericsson.fifa.model.teamList.TeamListener;
import com.sonyericsson.fifa.services.parser.Parser;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.FeedContentProvider;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.SquadContentProvider;
import com.sonyericsson.fifa.services.parser.sax.handler.RssHandler;
import com.sonyericsson.fifa.services.parser.sax.handler.SquadHandler;
import com.sonyericsson.fifa.services.scheduler.ScheduleUpdateListener;
import com.sonyericsson.fifa.services.scheduler.UpdateTimerTask;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Object to represent a team participating in 2010 FIFA World Cup.
 * A team object will have data used when presenting Team related data
 * in the UI.
 * That is: Squad, LatestNews.
 * 
 *
 */
public class Team implements ScheduleUpdateListener {
    
    private String teamCode;

    private int numberOfTweets;

    /**
     * Feed from the most recent later update that found items, waiting for changeToNewData; each
     * such update replaces it, and changeToNewData clears it.
     */
    private Feed newLatestNews;
    
    /*
     * This field is used to store the number of new items at the current
     * status. 
     * TODO: needs to be refactored somehow so that this number is included
     * in newLatestNews object.
     */
    private int numberOfItemsNew;
    
    /**
     * Feed shown for the team; null until loadData restores a stored feed or the first parse with
     * items succeeds.
     */
    private Feed latestNews;

    private Squad squad;

    private String feedUrl;

    private String squadUrl;

    /**
     * TeamListener objects, kept free of nulls and duplicates by addTeamListener and walked by the
     * fire methods.
     */
    private Vector listeners = new Vector();
    
    /**
     * SquadListener objects, kept under the same rules by addSquadListener.
     */
    private Vector squadListeners = new Vector();
    
    /**
     * Non-null while a scheduled update timer is running; set by setScheduleUpdate and cleared by
     * cancelScheduledUpdate.
     */
    private UpdateTimerTask updateTimerTask;
    
    /**
     * Pub date of the shown feed's last item, taken when the first pending feed arrives and
     * cleared by changeToNewData; while it is set, a later update with no items or a failed parse
     * keeps the state at UPDATED_TEAM_WITH_NEW_ITEMS.
     */
    private String tempItemFeedPubDate = null;
    
    /**
     * Bitmask of ModelListener error codes already reported for thumbnail downloads; reset to 0 at
     * the start of each updateLatestNews.
     */
    private int thumbdownloadfailedreason = 0;
    
    private int INIT_STATE = 0;
    
    private int UPDATING_TEAM_NEWS = 1;
    
    private int UPDATED_TEAM_WITH_NEW_ITEMS = 2;
    
    private int UPDATED_TEAM_WITHOUT_NEW_ITEMS = 3;
    
    /**
     * Moves to UPDATING_TEAM_NEWS when a parse starts, to INIT_STATE or one of the UPDATED values
     * when it ends, and back to INIT_STATE in changeToNewData.
     */
    private int currentState = INIT_STATE;
    
    
    
    public Team() {

    }

    /**
     * Loads stored data here, so a team built with this constructor can show earlier news before
     * any network update.
     */
    public Team(String teamCode, String latestNewsUrl, String squadUrl) {
        this.teamCode = teamCode;
        this.squadUrl = squadUrl;
        this.feedUrl = latestNewsUrl;
        
        /* Make sure the previously downloaded news is available*/
        loadData();
    }
    
    /**
     * Only when the stored record holds a last-item pub date are the stored feed and squad loaded,
     * so a team without that date starts with no news and no squad. The stored date is written
     * onto the feed before setLatestNews, which here just assigns it because latestNews is still
     * null.
     */
    private void loadData() {
        
        TeamLatestNewsDB newsDB = new TeamLatestNewsDB(teamCode);
        
        TeamLatestNews news = newsDB.retrieveLatestNews();
        
        if (news.getLastItemPubDateToUse() != null) {
            
             FeedDB feedDB = new FeedDB(teamCode);
             Feed feed = feedDB.retrieveFeed();
             if (feed != null) {
                feed.setLastItemPubDate(news.getLastItemPubDateToUse());
                setLatestNews(feed);
             }
             
            /* Load Squad */
            SquadDB squadDB = new SquadDB(teamCode);
            Squad storedSquad = squadDB.retrieveSquad();
            if (storedSquad != null) {
                squad = storedSquad;
            }
        }
    }
    
    
    /**
     * True once a feed is shown, whether restored by loadData or parsed; a pending feed alone does
     * not count.
     */
    public boolean hasData() {
        if (latestNews != null) {
            return true;
        } else {
            return false;
        }
    }
    
    public String getTeamCode() {
        return teamCode;
    }

    public int getNumberOfTweets() {
        return numberOfTweets;
    }

    public void setNumberOfTweets(int numberOfTweets) {
        this.numberOfTweets = numberOfTweets;
    }

    public Feed getLatestNews() {
        return latestNews;
    }

    /**
     * Merges an incoming feed into the shown one and keeps the shown item count when the new feed
     * is smaller: the new items take the place of the same number of last items. For example, with
     * 20 shown and 5 new, the last 5 shown items are removed, the remaining 15 are appended after
     * the 5 new ones, and the new feed ends with 20 items. A new feed at least as long as the
     * shown one replaces it outright, and an empty one changes nothing.
     */
    public void setLatestNews(Feed latestNews) {
        /*
         * If current news is null - that means it's the first news
         * added to this team.
         */
        if (this.latestNews == null) {
         
            this.latestNews = latestNews;
         
        } else {
            
            /* 
             * If the new feed is an empty - do nothing and keep hold of the previous news
             * got from server.
             */
            if (latestNews.getItems().size() > 0) {
                
                int numberOfLatests = latestNews.getItems().size();
                
                if (this.latestNews.getItems().size() > numberOfLatests) {
                    Vector currentItems = this.latestNews.getItems();
                    for (int i = 0; i < numberOfLatests; i++) {
                        currentItems.removeElementAt(currentItems.size()-1);
                    }
                    this.latestNews = latestNews;
                    // The kept items are appended to the incoming feed's own item vector, so that
                    // Feed object is changed and becomes the shown feed.
                    for (int j = 0; j < currentItems.size(); j++) {
                        this.latestNews.getItems().addElement(currentItems.elementAt(j));
                    }
                } else {
                    this.latestNews = latestNews;
                }
            }
        
        }
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getSquadUrl() {
        return squadUrl;
    }

    public void setSquadUrl(String squadUrl) {
        this.squadUrl = squadUrl;
    }

    public Squad getSquad() {
        return squad;
    }

    /**
     * A squad set here stops updateSquadInformation from fetching again.
     */
    public void setSquad(Squad squad) {
        this.squad = squad;
    }
    
    
    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    
    /**
     * Starts one news parse of the feed URL on a new thread and returns at once; results come back
     * through the listener built below.
     */
    public void updateLatestNews() {
        
        // Reset under the same lock the thumbnail failure listener takes, so each update may
        // report each failure reason again.
        synchronized (this) {
            thumbdownloadfailedreason = 0;
        }
        
        /* Initialize Parser */
        final FeedContentProvider handler = new RssHandler();
        // With no shown feed, or no last pub date on it, the handler is given no pub date.
        String lastPubDate = null;
        if (latestNews != null) {
            lastPubDate = latestNews.getLastItemPubDate();
        }
        if (lastPubDate != null) {
            handler.setLastItemPubDate(lastPubDate);
        }
        
        Parser parser = new SaxParser(getFeedUrl(), (DefaultHandler) handler);
        
        /* Set number items to parse */
        handler.setItemsToParse(20);
        
        /* Set Callback */
        final ParserListener listener = new ParserListener() {
        	   
            public void parserFinished() {
                
                // A null feed counts as no items and takes the else branch.
                int numberOfItems = (handler.getParsedFeed() != null) ? handler.getParsedFeed().getItems().size() : 0;
                   if ((handler.getParsedFeed() != null) && (numberOfItems > 0)) {

                	   // With nothing shown yet, the parsed feed is taken into use directly, the
                	   // state returns to INIT_STATE, and the feed and its last pub date are saved
                	   // so loadData can restore them.
                	   if (latestNews == null) {
                           setLatestNews(handler.getParsedFeed());
                           currentState = INIT_STATE;
                           fireTeamUpdateFinished(true);
                           /* First update: download the thumbnails right away. */
                           downloadThumbnails(numberOfItems);
                           /* Store the last item's publish date and the feed. */
                           TeamLatestNews oldNews = new TeamLatestNews();
                           oldNews.setLastItemPubDateToUse(handler.getParsedFeed().getLastItemPubDate());
                           TeamLatestNewsDB latestNewsDB = new TeamLatestNewsDB(teamCode);
                           latestNewsDB.saveLatestNews(oldNews);
                           FeedDB feedDB = new FeedDB(teamCode);
                           feedDB.saveFeed(handler.getParsedFeed());

                       } else {
                           
                           // Only the first pending feed records the shown feed's pub date; later
                           // pending feeds before changeToNewData leave it unchanged while
                           // replacing newLatestNews and numberOfItemsNew.
                           if (tempItemFeedPubDate == null) {
                               tempItemFeedPubDate = getLatestNews().getLastItemPubDate();
                           }
                           // changeToNewData downloads thumbnails for this many items once the
                           // pending feed is merged.
                           numberOfItemsNew = numberOfItems;
                           setNewLatestNews(handler.getParsedFeed());
                           currentState = UPDATED_TEAM_WITH_NEW_ITEMS;
                           fireTeamUpdateFinished(true);
                           /* Thumbnails are downloaded once the new data is taken into use. */
                       }

                   } else {
                	   /* Parsing a feed that does not have any new items i.e. no new items - set this as a reason */
                	   /*
                	    * If new items are already waiting and a pub date has been stored,
                	    * keep the current state.
                	    */
                	   if ((currentState == UPDATED_TEAM_WITH_NEW_ITEMS) && 
                			   ((tempItemFeedPubDate != null) || tempItemFeedPubDate != null)) {
                		   
                	   } else {
                	      // Without waiting pending news, an empty or null parse result marks the
                	      // update as finished with nothing new.
                	      currentState = UPDATED_TEAM_WITHOUT_NEW_ITEMS;
                	   }
                    // Listeners get false here even when earlier pending news is still waiting.
                    fireTeamUpdateFinished(false);
               }
   
            }
            // Applies the same state rule as an empty result, so waiting pending news survives a
            // failed update; listeners get teamUpdateFailed only, never teamUpdateFinished.
            public void parserFailed(byte reason) {
                /* 
                 * Something went wrong when parsing. Maybe timeout, maybe
                 * the news is down. Well - forwarding it to listeners.
                 */
                if ((currentState == UPDATED_TEAM_WITH_NEW_ITEMS) &&
                		((tempItemFeedPubDate != null) || tempItemFeedPubDate != null)) {
             	   
             } else {
                currentState = UPDATED_TEAM_WITHOUT_NEW_ITEMS;
             }
                // FAILED_TO_ACCESS_XML_REASON maps to NO_CONNECTION_ERROR; FAILED_TO_PARSE_XML_REASON
                // and anything else map to INTERNAL_ERROR.
                switch (reason) {
                case ParserListener.FAILED_TO_ACCESS_XML_REASON:
                    fireTeamUpdateFailed(ModelListener.NO_CONNECTION_ERROR);
                    break;
                case ParserListener.FAILED_TO_PARSE_XML_REASON:
                    fireTeamUpdateFailed(ModelListener.INTERNAL_ERROR);
                    break;
                default:
                    Logger.logError(Team.class, "updateLatestNews failed.");
                    Logger.logError(this.getClass(), "Parser failed, unexpected reason: " + reason);
                    fireTeamUpdateFailed(ModelListener.INTERNAL_ERROR);
                    break;
                }
            }
        };

        /* Add Callback */
        parser.addParserListener(listener);
        
        /* Start parsing in separate thread */
        currentState = UPDATING_TEAM_NEWS;
        // The state is set before the thread starts so isTeamNewsUpdating is already true when the
        // parser runs; teamUpdateStarted is fired on the calling thread after the start.
        new Thread(parser).start();
        fireTeamUpdateStarted();
        
    }
    
    /**
     * Creates and starts the timer only once, giving it this Team as its ScheduleUpdateListener;
     * later calls do nothing until cancelScheduledUpdate clears the task.
     */
    public void setScheduleUpdate() {
        if (this.updateTimerTask == null) {
            updateTimerTask = new UpdateTimerTask(this);
            updateTimerTask.startTimerTask();
        }
    }

    
    /**
     * True only between the start of a parse and its finish or failure callback.
     */
    public boolean isTeamNewsUpdating() {
        if (currentState == UPDATING_TEAM_NEWS) {
            return true;
        } else {
        return false;
        }
    }
    
    /**
     * Checks the pending feed, not currentState, so it stays true after later empty or failed
     * updates until changeToNewData clears newLatestNews.
     */
    public boolean isTeamNewsUpdatedWithNewItems() {
        if (newLatestNews != null) {
            return true;
        } else {
        return false;
        }
    }

    /**
     * Updates the squad information of a team.
     */
    public void updateSquadInformation() {

        // A squad already held, from loadData or an earlier parse, is not fetched again; listeners
        // are told at once on the calling thread.
        if (squad == null) {
            /* Initialize SaxParser */
            final SquadContentProvider handler = new SquadHandler();
            Parser parser = new SaxParser(getSquadUrl(), (DefaultHandler) handler);

            /* Set Callback */
            ParserListener listener = new ParserListener() {

                public void parserFinished() {

                    // The parsed squad is set even when null and squadUpdated fires either way;
                    // only a non-null squad is saved.
                    setSquad(handler.getTeamSquad());
                    SquadDB squadDB = new SquadDB(teamCode);
                    if (getSquad() != null) {
                        squadDB.saveSquad(getSquad());
                    }
                    fireSquadUpdated();

                }

                public void parserFailed(byte reason) {
                
                    /*
                     * If there is a problem with the connection problem, try
                     * to get old squad from the persistence!
                     */
                    SquadDB squadDB = new SquadDB(teamCode);
                    // On failure the stored squad replaces the field, and squad listeners hear of
                    // the failure only when no stored squad exists.
                    squad = squadDB.retrieveSquad();
                    if (squad == null) {
                        switch (reason) {
                        case ParserListener.FAILED_TO_ACCESS_XML_REASON:
                            fireSquadUpdateFailed(ModelListener.NO_CONNECTION_ERROR);
                            break;
                        case ParserListener.FAILED_TO_PARSE_XML_REASON:
                            fireSquadUpdateFailed(ModelListener.INTERNAL_ERROR);
                            break;
                        default:
                            Logger.logError(Team.class, "updateSquadInfo failed.");
                            Logger.logError(this.getClass(), "Parser failed, unexpected reason: " + reason);
                            fireSquadUpdateFailed(ModelListener.INTERNAL_ERROR);
                            break;
                        }
                    } else {
                        fireSquadUpdated();
                    }
                }
            };

            /* Add Callback */
            parser.addParserListener(listener);

            /* Start parsing in separate thread */
            new Thread(parser).start();
        } else {
            /*
             * Squad have already been parsed for this team - notifying all listeners
             */
            fireSquadUpdated();
        }   
    }
    
    /**
     * Each call attaches another FeedListener to the shown feed and then asks it to download
     * enclosures for numberOfItems items under this team code.
     */
    private void downloadThumbnails(int numberOfItems) {
    	/*
    	 * Forwards downloaded thumbnails and reports each failure reason only once
    	 * per update.
    	 */
    	if (latestNews != null) {
            latestNews.addFeedListener(new FeedListener() {

                 public void enclosureDownloaded(int feedNumber, Enclosure enclosure) {
                    /* Something has been downloaded */
                    fireThumbnailDownloaded(feedNumber, enclosure);

                 }

                 // For example, a CONNECTION_FAILURE_REASON and then an INVALID_URL_REASON in one
                 // update both map to NO_CONNECTION_ERROR, so only the first reaches
                 // teamUpdateFailed.
                 public void enclosureDownloadFailed(int feedNumber, byte reason) {
                 	byte modelreason = 0;
 	                   // Connection failures and invalid URLs map to NO_CONNECTION_ERROR, no disk space to
 	                   // NO_DISK_SPACE_ERROR, others to INTERNAL_ERROR; the values work as bits in
 	                   // thumbdownloadfailedreason.
 	                   switch (reason) {
 	                   case FeedListener.CONNECTION_FAILURE_REASON:
 		                   modelreason = ModelListener.NO_CONNECTION_ERROR;
		                   break;
	                   case FeedListener.NO_DISK_SPACE_REASON:
		                   modelreason = ModelListener.NO_DISK_SPACE_ERROR;
		                   break;
		               case FeedListener.INVALID_URL_REASON:
		                   modelreason = ModelListener.NO_CONNECTION_ERROR;
		                   break;
		               default:
	                       Logger.logError(this.getClass(), "enclosureDownloadFailed, unexpected reason: " + reason);
	                       modelreason = ModelListener.INTERNAL_ERROR;
	                       break;
	                       }
                       // Reports each mapped reason once per update: a second failure with the
                       // same reason is silent. The bits are read and set under the Team's lock,
                       // as updateLatestNews resets them; the report, which may wait on an alert,
                       // is made outside it.
                       boolean report;
                       synchronized (Team.this) {
                           report = (thumbdownloadfailedreason & modelreason) == 0;
	                       thumbdownloadfailedreason = thumbdownloadfailedreason | modelreason;
                       }
                       if (report) {
	                   	   fireTeamUpdateFailed(modelreason);
                       }
                 }
             
               
             });
             	latestNews.downloadEnclosures(getTeamCode(), numberOfItems);
    		 }
     	}
    
    
    
    /**
     * Null and already registered listeners are ignored, so each listener hears each event once.
     */
    public void addTeamListener(TeamListener listener) {

        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.addElement(listener);
            }
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeTeamListener(TeamListener listener) {

        listeners.removeElement(listener);
    }
    
    /**
     * Same rules as addTeamListener, for the squad listener list.
     */
    public void addSquadListener(SquadListener listener) {

        if (listener != null) {
            if (!squadListeners.contains(listener)) {
                squadListeners.addElement(listener);
            }
        }
    }
    
    public void removeSquadListener(SquadListener listener) {

        squadListeners.removeElement(listener);
       
    }
    
    /**
     * Fires teamUpdateFinished(true) to all team listeners without parsing or changing any state.
     */
    public void simulateUpdateFinished() {
        fireTeamUpdateFinished(true);
    }
    
    /**
     * Listeners are called in registration order on whichever thread fires the event.
     */
    private void fireTeamUpdateFinished(boolean hasNewItems) {
        for (int i = 0; i < listeners.size(); i++) {
            TeamListener listener = (TeamListener) listeners.elementAt(i);
            listener.teamUpdateFinished(hasNewItems, teamCode);
        }
    }

    private void fireTeamUpdateStarted() {
        for (int i = 0; i < listeners.size(); i++) {
            TeamListener listener = (TeamListener) listeners.elementAt(i);
            listener.teamUpdateStarted();
        }
    }

    private void fireTeamUpdateFailed(byte reason) {
        for (int i = 0; i < listeners.size(); i++) {
            TeamListener listener = (TeamListener) listeners.elementAt(i);
            listener.teamUpdateFailed(reason);
        }
    }
    
    private void fireSquadUpdated() {
        for (int i = 0; i < squadListeners.size(); i++) {
            SquadListener listener = (SquadListener) squadListeners.elementAt(i);
            listener.squadUpdated();
        }
    }
    private void fireSquadUpdateFailed(byte reason) {
        for (int i = 0; i < squadListeners.size(); i++) {
            SquadListener listener = (SquadListener) squadListeners.elementAt(i);
            listener.squadUpdateFailed(reason);
        }
    }

    private void fireThumbnailDownloaded(int feedNumber, Enclosure enclosure) {
        for (int i = 0; i < listeners.size(); i++) {
            TeamListener listener = (TeamListener) listeners.elementAt(i);
            listener.thumbnailDownloaded(feedNumber, enclosure);
        }
    }
    
    
    public void update() {
    	// When memory is low no parse starts and listeners get NO_DISK_SPACE_ERROR.
    	if (IOUtility.isMemoryAvailable()) {
    		updateLatestNews();
    	} else {
    		fireTeamUpdateFailed(ModelListener.NO_DISK_SPACE_ERROR);
    	}
    }
    
    /**
     * Clearing the field lets a later setScheduleUpdate start a fresh timer.
     */
    public void cancelScheduledUpdate() {
        /* Cancel the scheduled update if there is one */
        if (null != updateTimerTask) {
            updateTimerTask.cancelTimerTask();
            updateTimerTask = null;
        }
    }

    /**
     * With code BRA and both URLs null this gives "TeamCode: BRA, LatestNewsUrl: null, SquadUrl:
     * null", as StringBuffer appends "null" for a null string.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("TeamCode: ");
        sb.append(teamCode);
        sb.append(", LatestNewsUrl: ");
        sb.append(feedUrl);
        sb.append(", SquadUrl: ");
        sb.append(squadUrl);

        return sb.toString();
    }
    
    public Feed getNewLatestNews() {
        return newLatestNews;
    }

    /**
     * A feed set here makes isTeamNewsUpdatedWithNewItems true and gives changeToNewData something
     * to merge.
     */
    public void setNewLatestNews(Feed newLatestNews) {
        this.newLatestNews = newLatestNews;
    }

	/**
	 * Takes the pending feed into use: merges it through setLatestNews, saves its last pub date
	 * and the merged feed so loadData can restore them, notifies listeners, starts thumbnail
	 * downloads, then clears the pending feed, the stored pub date and the count. The state
	 * returns to INIT_STATE even when nothing is pending, and then nothing else happens.
	 */
	public void changeToNewData() {
		currentState = INIT_STATE;
		if (null != newLatestNews) {
            setLatestNews(newLatestNews);
            TeamLatestNews oldNews = new TeamLatestNews();
            // The saved pub date comes from the pending feed, while the saved feed is the merged
            // one.
            oldNews.setLastItemPubDateToUse(newLatestNews.getLastItemPubDate());
            TeamLatestNewsDB latestNewsDB = new TeamLatestNewsDB(teamCode);
            latestNewsDB.saveLatestNews(oldNews);
            FeedDB feedDB = new FeedDB(teamCode);
            feedDB.saveFeed(latestNews);
            fireTeamUpdateFinished(true);
            // Runs after setLatestNews so the download listener is attached to the merged feed,
            // and before the count is reset to -1.
            downloadThumbnails(numberOfItemsNew);
            setNewLatestNews(null);
            tempItemFeedPubDate = null;
            numberOfItemsNew = -1;
                 
            }
	}
    
}
