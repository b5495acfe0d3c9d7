package com.sonyericsson.fifa.model;

import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.model.preloadedContent.PreloadedContentListener;
import com.sonyericsson.fifa.model.teamList.SquadListener;
import com.sonyericsson.fifa.model.teamList.TeamListener;
import com.sonyericsson.fifa.model.tournamentTable.TournamentTableListener;
import com.sonyericsson.fifa.utils.TaskHandler;

import java.util.Vector;

/**
 * The AbstractModel class exists as a skeletal implementation of the Model
 * interface, to minimize the effort required to implement this interface.
 * 
 */
public abstract class AbstractModel implements Model {

    /**
     * Static, so every model instance shares one download queue and addDownloadEnclosureTask works
     * without a reference to the model.
     */
    private static ModelTaskHandler enclosureDownloadTaskHandler;

    /**
     * Starts the enclosure download task handler.
     */
    public void start() {
        if (enclosureDownloadTaskHandler == null) {
            enclosureDownloadTaskHandler = new ModelTaskHandler();
        }

        enclosureDownloadTaskHandler.start();
    }

    /**
     * Stops the enclosure download task handler.
     */
    public void stop() {
        enclosureDownloadTaskHandler.stop();
    }

    /**
     * Queues the task on the shared handler. start must have been called first, otherwise the
     * handler is null.
     */
    public static void addDownloadEnclosureTask(Runnable task) {
		enclosureDownloadTaskHandler.addTask(task);
	}

    /**
     * Updates team list.
     */
    public abstract void updateTeamList();

    /**
     * Gets a team.
     * 
     * @param The team code
     * @return The team itself
     */
    public abstract Team getTeam(String teamCode);

    /**
     * Gets the user's team.
     * 
     * @return The user's team
     */
    public abstract Team getMyTeam();

    /**
     * Updates a given team
     * 
     * @param The team code 
     * @param where it is user's team or not
     */
    public abstract void updateTeam(String teamCode, boolean isMyTeam);

    /**
     * Updates the team information.
     * 
     * @param The team code 
     */
    public abstract void updateSquadTeam(String teamCode);

    /**
     * Updates a player's info from the given feed.
     * 
     * @param squad the squad containing the player
     * @param playerName the player name
     * @param feed the feed with the player data
     */
    public abstract void updatePlayerInfo(Squad squad, String playerName, Feed feed);

    /**
     * Sets user's team.
     * 
     * @param team code 
     */
    public abstract void setMyTeam (String teamCode);

    /**
     * Adds a TeamListener.
     * 
     * @param team code
     * @param team listener
     */
    public abstract void addTeamListener(String teamCode, TeamListener listener);

    /**
     * Removes a TeamListener.
     * 
     * @param teamCode
     * @param team listener
     */
    public abstract void removeTeamListener(String teamCode, TeamListener listener);

    /**
     * Adds a SquadListener.
     * 
     * @param team code
     * @param squad listener
     */
    public abstract void addSquadListener(String teamCode, SquadListener listener);

    /**
     * Removes a SquadListener.
     * 
     * @param team code
     * @param squad listener
     */
    public abstract void removeSquadListener(String teamCode, SquadListener listener);

    /**
     * Adds a PreloadedContentListener.
     * 
     * @param PreloadedContentListener
     */
    public abstract void addPreloadedContentListener(PreloadedContentListener listener);

    /**
     * Removes a PreloadedContentListener.
     * 
     * @param PreloadedContentListener
     */
    public abstract void removePreloadedContentListener(PreloadedContentListener listener);

    /**
     * Updates the pre-loaded content.
     */
    public abstract void updatePreloadedContent();

    /**
     * Gets the requested pre-loaded content.
     * 
     * @param position
     * @return PreloadedContent object
     */
    public abstract PreloadedContent getPreloadedContent(int position);

    /**
     * @return List with preloaded games (games with more than one enclosure). 
     */
    public abstract Vector getPreloadedGames();

    /**
     * @return List with preloaded videos.
     */
    public abstract Vector getPreloadedVideos();

    /**
     * @return List with preloaded pictures
     */
    public abstract Vector getPreloadedPictures();

    /**
     * @return List with preloaded links
     */
    public abstract Vector getPreloadedLinks();

    /**
     * @return return if the pre-loaded content is up-to-date or not.
     */
    public abstract boolean isPreloadedContentUpdated();

    /**
     * @return List with non started games;
     */
    public abstract Vector getNotStartedGames();

    /**
     * @return List with ongoing games.
     */
    public abstract Vector getOngoingGames();

    /**
     * @return List with finished games.
     */
    public abstract Vector getFinishedGames();

    /**
     * Adds a ModelControllerListener.
     * 
     * @param controllerListener
     */
    public abstract void addModelControllerListener(ModelControllerListener controllerListener);

    /**
     * Removes ModelControllerListener.
     */
    public abstract void removeModelControllerListener();

    /**
     * @return List with the tournament groups, which contains the tournament teams information.
     */
    public abstract Vector getTournamentGroups();

    /**
     * @return The group name of a specific team
     */
    public abstract String getGroupByTeamCode(String teamCode);

    /**
     * Updates the tournamen's content
     */
    public abstract void updateTournamentContent();

    /**
     * @return true if the tournament data is up to date
     */
    public abstract boolean isTournamentUpdated();

    /**
     * Add a TournamentTableListener.
     * 
     * @param tournamentTableListener
     */
    public abstract void addTournamentTableListener(TournamentTableListener tournamentTableListener);

    /**
     * Removes a TournamentTableListener.
     * 
     * @param tournamentTableListener
     */
    public abstract void removeTournamentTableListener(TournamentTableListener tournamentTableListener);

    /**
     * Ask to the model if the networking is authorized
     * @return boolean value
     */
    public abstract boolean isNetworkingAuthorized();

    /**
     * Asks fot networking authorization
     * @param authorization value
     */
    public abstract void setNetworkingAuthorization(boolean value);

    /**
     * Updates the conf links
     */
    public abstract void updateConfLinks();

    /**
     * Runs each queued object as a Runnable, so only Runnables may be added to the queue.
     */
    static class ModelTaskHandler extends TaskHandler {

        protected void exec(Object task) {
            Runnable r = (Runnable) task;
            r.run();
        }

    }
	
}
