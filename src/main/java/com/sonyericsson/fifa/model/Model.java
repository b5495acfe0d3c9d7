package com.sonyericsson.fifa.model;

import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.model.preloadedContent.PreloadedContentListener;
import com.sonyericsson.fifa.model.teamList.SquadListener;
import com.sonyericsson.fifa.model.teamList.TeamListener;
import com.sonyericsson.fifa.model.tournamentTable.TournamentTableListener;

import java.util.Vector;

/**
 * <p>
 * This interface defines the signatures of methods for updating the model content and to handle
 * the registered listeners. It also contains the signatures of the getter methods for the model entities.
 * </p><p>
 * Class members ordering is the following:
 * <ul>
 * <li>Preloaded Content API (methods in alphabetical order).</li>
 * <li>Tournament Table API (methods in alphabetical order).</li>
 * <li>Single Team API (methods in alphabetical order).</li>
 * </ul>
 * </p>
 */
public interface Model {

    //-----------------------------------------------------------------------
    //--------------------------PRELOADED CONTENT API------------------------
    //-----------------------------------------------------------------------
    /**
     * Obtains the preloaded content at the given index in the vectors
     * ordered by list videos, links, games.
     * 
     * @param index The index of the preloaded content in the vectors ordered by list
     * videos, links, games.
     * @return the {@link PreloadedContent} at the given position.
     */
    PreloadedContent getPreloadedContent(int index);

    /**
     * Gets the preloaded videos vector.
     * 
     * @return the preloaded videos vector.
     */
    Vector getPreloadedVideos();

    /**
     * Gets the preloaded games vector.
     * 
     * @return the preloaded games vector.
     */
    Vector getPreloadedGames();

    /**
     * Gets the preloaded links vector.
     * 
     * @return the preloaded links vector.
     */
    Vector getPreloadedLinks();

    /**
     * Gets the preloaded pictures vector.
     * 
     * @return the preloaded pictures vector.
     */
    Vector getPreloadedPictures();

    /**
     * Updates the Preloaded Content information. If the network connection exists, a new
     * download is enforced, if not, the last downloaded information is provided.
     */
    void updatePreloadedContent();

    /**
     * Checks if the preloaded content is updated.
     * 
     * @return true if the preloaded content information is updated.
     */
    boolean isPreloadedContentUpdated();

    /**
     * Adds a new instance of the preloaded content listener.
     * 
     * @param listener The instance of the preloaded content listener
     */
    void addPreloadedContentListener(PreloadedContentListener listener);

    /**
     * Removes an instance of the preloaded content listener
     * 
     * @param listener The instance of the preloaded content listener
     */
    void removePreloadedContentListener(PreloadedContentListener listener);

    //-----------------------------------------------------------------------
    //--------------------------TOURNAMENT TABLE API-------------------------
    //-----------------------------------------------------------------------
    /**
     * Updates the tournament information.
     */
    void updateTournamentContent();
    
    /**
     * Updates the squad information.
     * 
     * @param squad The squad containing the player.
     * @param playerName The player name.
     * @param feed The feed with the player data.
     */
    void updatePlayerInfo(Squad squad, String playerName, Feed feed);

    /**
     * Returns the tournament groups vector.
     * 
     * @return the tournament groups vector.
     */
    Vector getTournamentGroups();

    /**
     * Check if the tournament is updated.
     * 
     * @return true if the tournament is updated.
     */
    boolean isTournamentUpdated();

    /**
     * Adds a tournament table listener
     * 
     * @param listener The instance of the tournament table listener.
     */
    void addTournamentTableListener(TournamentTableListener listener);

    /**
     * Removes a tournament table listener
     * 
     * @param listener The instance of the tournament table listener.
     */
    void removeTournamentTableListener(TournamentTableListener listener);

    //-----------------------------------------------------------------------
    //-----------------------------SINGLE TEAM API---------------------------
    //-----------------------------------------------------------------------
    /**
     * Gets the latest user selected team.
     * 
     * @return the user team.
     */
    Team getMyTeam();

    /**
     * Sets the user team.
     * 
     * @param teamCode The code of the team selected by the user.
     */
    void setMyTeam(String teamCode);

    /**
     * Get a team by its team code.
     * 
     * @param teamCode The team code of the team.
     * @return The Team instance of the model team that corresponds to the teamCode.
     */
    Team getTeam(String teamCode);

    /**
     * Updates the team information providing the {@link TeamListener} teamListener
     * in order to call back when a response occurs.
     * 
     * @param teamCode The team Code.
     * @param isMyTeam true for the user's own team, whose updates are then scheduled.
     */
    void updateTeam(String teamCode, boolean isMyTeam);

    /**
     * Updates the latest team list.
     */
    void updateTeamList();

    /**
     * Updates the conference links list.
     */
    void updateConfLinks();

    /**
     * Sets a new GUI listener for this DataModel.
     * 
     * @param newListener New {@link ModelListener}. Must be a valid 
     * {@link ModelListener} instance.
     */
    void addModelControllerListener(ModelControllerListener newListener);

    /**
     * Removes a specified GUI listener from this DataModel.
     */
    void removeModelControllerListener();
    
    /**
     * Adds a listener to the Single Team model component.
     * It has to match a team code.
     * 
     * @param teamCode The code of the team for this listener.
     * @param teamListener The listener to be notified of the Single Team responses.
     * @see com.sonyericsson.fifa.model.teamList.TeamListener
     */
    void addTeamListener(String teamCode, TeamListener teamListener);
    
    /**
     * Removes a listener from the Single Team model component.
     * It has to match a team code.
     * 
     * @param teamCode The code of the team for this listener.
     * @param teamListener The listener to be notified of the Single Team responses.
     * @see com.sonyericsson.fifa.model.teamList.TeamListener
     */
    void removeTeamListener(String teamCode, TeamListener teamListener);

    /**
     * Gets the not started games list.
     * 
     * @return the not started games list.
     */
    Vector getNotStartedGames();

    /**
     * Gets the ongoing games list.
     * 
     * @return the ongoing games list.
     */
    Vector getOngoingGames();

    /**
     * Gets the finished games list.
     * 
     * @return the finished games list.
     */
    Vector getFinishedGames();

    /**
     * <p>Starts the updates of the different model components.</p>
     */
    void start();

    /**
     * <p>Stops the updates of the different model components.</p>
     */
    void stop();

    /**
     * Adds a listener to the fifateamservice component.
     * It has to match a team code.
     * 
     * @param teamCode The code of the team for this listener.
     * @param squadListener The listener to be notified of the Squad Model event notifications.
     * @see com.sonyericsson.fifa.model.teamList.SquadListener
     */
    void addSquadListener(String teamCode, SquadListener squadListener);

    /**
     * Removes a listener to the fifateamservice component.
     * It has to match a team code.
     * 
     * @param teamCode The code of the team for this listener.
     * @param squadListener The listener to be notified of the Squad Model event notifications.
     * @see com.sonyericsson.fifa.model.teamList.SquadListener
     */
    void removeSquadListener(String teamCode, SquadListener squadListener);

    /**
     * Updates the squad model component information.
     * 
     * @param teamCode The code of the team for this service call.
     */
    void updateSquadTeam(String teamCode);

    /**
     * Retrieves the conference id for a given team code.
     * 
     * @param teamCode The code of the team.
     * @return The conference id of the team identified by this teamCode.
     * 
     */
    String getGroupByTeamCode(String teamCode);
    
    /**
     * Checks if the user have authorized network connection.  
     * 
     * @return true If the user have authorized network connection, false if not.
     */
    boolean isNetworkingAuthorized();

    /**
     * Sets the if the user authorize the network connection.  
     * 
     * @param authorization true If the user authorize network connection, false if not.
     */
    void setNetworkingAuthorization(boolean authorization);    
}
