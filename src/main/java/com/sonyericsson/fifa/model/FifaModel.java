package com.sonyericsson.fifa.model;

import com.sonyericsson.fifa.data.ConfLink;
import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.datastore.ConfigurationDB;
import com.sonyericsson.fifa.model.gameList.GameList;
import com.sonyericsson.fifa.model.preloadedContent.PreloadedContentList;
import com.sonyericsson.fifa.model.preloadedContent.PreloadedContentListener;
import com.sonyericsson.fifa.model.teamList.SquadListener;
import com.sonyericsson.fifa.model.teamList.TeamList;
import com.sonyericsson.fifa.model.teamList.TeamListener;
import com.sonyericsson.fifa.model.tournamentTable.TournamentTable;
import com.sonyericsson.fifa.model.tournamentTable.TournamentTableListener;
import com.sonyericsson.fifa.services.parser.Parser;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;
import com.sonyericsson.fifa.services.parser.sax.handler.ConflinksHandler;
import com.sonyericsson.fifa.utils.Configuration;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Vector;

/**
 * Models which store all of the application data.
 * 
 */
public class FifaModel extends AbstractModel {
    
    private String myTeamCode;

    private TeamList teamList;

    private PreloadedContentList preloadedContentList;
    
    private TournamentTable tournamentTable;
    
    private GameList todayGameList;

    private NetAuth netAuth;

    private String tournamentTabLink = null;
    
    private Vector confLinks;
    
    private ModelControllerListener listener;

    public FifaModel() {

    }

    /**
     * Gets the preloadedContentList object.
     * 
     * @return PreloadedContentList object
     */
    private PreloadedContentList getPreloadedContentList() {
        // Each sub-model is built the first time it is used. Listeners added through it attach to
        // that single instance.
        if (preloadedContentList == null) {
            preloadedContentList = new PreloadedContentList();
        }

        return preloadedContentList;
    }

    /**
     * Gets the requested pre-loaded content.
     * 
     * @param position
     * @return PreloadedContent object
     */
    public PreloadedContent getPreloadedContent(int position) {
        return getPreloadedContentList().getPreloadedContent(position);
    }

    /**
     * @return List with preloaded games (games with more than one enclosure).
     */
    public Vector getPreloadedGames() {
        return getPreloadedContentList().getPreloadedGames();
    }

    /**
     * @return List with preloaded links
     */
    public Vector getPreloadedLinks() {
        return getPreloadedContentList().getPreloadedLinks();
    }

    /**
     * @return List with preloaded videos.
     */
    public Vector getPreloadedVideos() {
        return getPreloadedContentList().getPreloadedVideos();
    }

    /**
     * @return List with preloaded pictures
     */
    public Vector getPreloadedPictures() {
        return getPreloadedContentList().getPreloadedPictures();
    }

    /**
     * Updates the pre-loaded content.
     */
    public void updatePreloadedContent() {
        getPreloadedContentList().updatePreloadedContent();
    }

    /**
     * @return return if the pre-loaded content is up-to-date or not.
     */
    public boolean isPreloadedContentUpdated() {
        return getPreloadedContentList().isPreloadedContentUpdated();
    }

    /**
     * Updates a player's info
     *
     */
    public void updatePlayerInfo(Squad squad, String playerName, Feed feed) {
        squad.updatePlayer(feed, playerName);
    }

    /**
     * Adds a PreloadedContentListener.
     * 
     * @param listener The PreloadedContentListener
     */
    public void addPreloadedContentListener(PreloadedContentListener listener) {
        getPreloadedContentList().addPreloadedContentListener(listener);
    }

    /**
     * Removes a PreloadedContentListener.
     * 
     * @param listener The PreloadedContentListener
     */
    public void removePreloadedContentListener(PreloadedContentListener listener) {
        getPreloadedContentList().removePreloadedContentListener(listener);
    }

    /**
     * Gets the todayGameList object.
     * 
     * @return GameList object
     */
    private GameList getTodayGameList() {
        if (todayGameList == null) {
            todayGameList = new GameList();
        }

        return todayGameList;
    }

    /**
     * @return List with non started games.
     */
    public Vector getNotStartedGames() {
        return getTodayGameList().getNotStartedGames();
    }

    /**
     * @return List with ongoing games.
     */
    public Vector getOngoingGames() {
        return getTodayGameList().getOngoingGames();
    }

    /**
     * Gets the finished games.
     * @return List with finished games.
     */
    public Vector getFinishedGames() {
        return getTodayGameList().getFinishedGames();
    }

    /**
     * Gets the teamList object
     * 
     * @return TeamList object
     */
    private TeamList getTeamList() {
        if (teamList == null) {
            teamList = new TeamList();
        }

        return teamList;
    }

    /**
     * Gets the myTeam object.
     * 
     * @return Team object
     */
    public Team getMyTeam() {
        // Null until setMyTeam is called, in which case the lookup uses a null code.
        return getTeam(myTeamCode);
    }

    /**
     * Sets the myTeam object.
     * 
     * @param teamCode The team Code
     */
    public void setMyTeam(String teamCode) {
        myTeamCode = teamCode;
        getTeamList().setMyTeam(teamCode);

        ConfigurationDB configurationDB = new ConfigurationDB();
        StartupConfiguration startupConfiguration = configurationDB.retrieveConfiguration();
        startupConfiguration.setMyTeamCountryCode(teamCode);
        configurationDB.saveConfiguration(startupConfiguration);
    }

    /**
     * Gets a specific team
     * 
     * @param The team code
     * @return The team itself
     */
    public Team getTeam(String teamCode) {
        return getTeamList().getTeam(teamCode);
    }

    /**
     * Updates a team
     * 
     * @param The team code
     */
    public void updateTeam(String teamCode, boolean isMyTeam) {
        Team t = getTeamList().getTeam(teamCode);

        if (t != null) {
            if (isMyTeam) {
                t.setScheduleUpdate();
            }
            t.updateLatestNews();
        }
    }

    /**
     * Updates a specific team information
     * 
     * @param The team code
     */
    public void updateSquadTeam(String teamCode) {
        Team team = getTeamList().getTeam(teamCode);

        if (team != null) {
            team.updateSquadInformation();
        }
    }

    public void initModel() {
    }

    /**
     * Updates the team list
     */
    public void updateTeamList() {
        getTeamList().updateTeamList();
    }

    /**
     * Adds a TeamListener.
     * 
     * @param teamCode The team code
     * @param listener The TeamListener
     */
    public void addTeamListener(String teamCode, TeamListener listener) {
        Team team = getTeamList().getTeam(teamCode);

        if (team != null) {
            team.addTeamListener(listener);
        }
    }

    /**
     * Adds a SquadListener.
     * 
     * @param teamCode The team code
     * @param listener The SquadListener
     */
    public void addSquadListener(String teamCode, SquadListener listener) {
        Team team = getTeamList().getTeam(teamCode);
        if (team != null) {
            team.addSquadListener(listener);
        }
    }

    /**
     * Removes a SquadListener.
     * 
     * @param teamCode The team code
     * @param listener The SquadListener
     */
    public void removeSquadListener(String teamCode, SquadListener listener) {
        Team team = getTeamList().getTeam(teamCode);

        if (team != null) {
            team.removeSquadListener(listener);
        }
    }

    /**
     * Adds a ModelControllerListener.
     * 
     * @param listener The ModelControllerListener
     */
    public void addModelControllerListener(ModelControllerListener listener) {
        // Only one listener is kept, and each call replaces the previous one. The team list
        // receives the same listener.
        this.listener = listener;

        getTeamList().setListerner(listener);
    }

    /**
     * Removes a ModelControllerListener.
     */
    public void removeModelControllerListener() {
        listener = null;

        getTeamList().removeListener();
    }

    /**
     * Removes a TeamListener.
     * 
     * @param teamCode The team code
     * @param listener The TeamListener
     */
    public void removeTeamListener(String teamCode, TeamListener listener) {
        Team team = getTeamList().getTeam(teamCode);

        if (team != null) {
            team.removeTeamListener(listener);
        }
    }

    private TournamentTable getTournamentTable() {
        if (tournamentTable == null) {
            tournamentTable = new TournamentTable();
        }

        return tournamentTable;
    }

    /**
     * @return List with all the tournament teams.
     */
    public Vector getTournamentGroups() {
        return getTournamentTable().getTournamentGroups();
    }

    /**
     * Updates the tournament information.
     */
    public void updateTournamentContent() {
        // The link may be null if the conf links have not loaded yet, or if none is TOURNAMENT_TAB.
        getTournamentTable().updateTournamentContent(getTournamentLink());
    }

    /**
     * @return Returns if the tournament information is up-to-date or not.
     */
    public boolean isTournamentUpdated() {
        return getTournamentTable().isTournamentUpdated();
    }

    /**
     * Adds the TournamentTableListener.
     * 
     * @param listener The TournamentTableListener
     */
    public void addTournamentTableListener(TournamentTableListener listener) {
        getTournamentTable().addTournamentTableListener(listener);
    }

    /**
     * Removes the TournamentTableListener.
     * 
     * @param listener TournamentTableListener
     */
    public void removeTournamentTableListener(TournamentTableListener listener) {
        getTournamentTable().removeTournamentTableListener(listener);
    }

    /**
     * Gets the group from the specified team.
     * 
     * @param teamCode The team code.
     * @return String with the group name
     */
    public String getGroupByTeamCode(String teamCode) {
        return getTournamentTable().getGroupByTeamCode(teamCode);
    }

    /**
     * Return if the networking is authorized or not.
     * @return boolean value representing if the networking is authorized or not.
     */
    public boolean isNetworkingAuthorized() {
        // Reads the stored configuration on every call. A stored "yes, never ask" grants access
        // without asking NetAuth.
        ConfigurationDB configurationDB = new ConfigurationDB();
        StartupConfiguration startupConfiguration = configurationDB.retrieveConfiguration();
        boolean yesNeverAsk = startupConfiguration.getYesNeverAsk();
        if (yesNeverAsk) {
            return yesNeverAsk;
        }
        
        return getNetAuth().isNetworkingAuthorized();
    }

    /**
     * Asks for network authorization.
     * @param networkingAuth
     */
    public void setNetworkingAuthorization(boolean networkingAuth) {
        getNetAuth().setNetworkingAuthorization(networkingAuth);
    }
    
    /**
     * Return if the roaming is authorized or not.
     *
     * @return boolean value representing if the roaming is authorized or not.
     */
    public boolean isRoamingAuthorized() {
        return getNetAuth().isRoamingAuthorized();
    }
    
    /**
     * Sets the roaming authorization.
     *
     * @param roamingAuth
     */
    public void setRoamingAuthorization(boolean roamingAuth) {
        getNetAuth().setRoamingAuthorization(roamingAuth);
    }

    /**
     * Gets the object to control the networking auth.
     * @return the NetAuth instance
     */
    private NetAuth getNetAuth() {
        if (netAuth == null) {
            netAuth = new NetAuth();
        }
        return netAuth;
    }

    /**
     * Gets the tournament tab link.
     * @return the tournament tab link, or null if not known
     */
    private String getTournamentLink () {
        // Computed only once, from the first non-null search. If several entries are tournament
        // tab links, the last one wins. Later changes to confLinks are ignored once the link is set.
        if (tournamentTabLink == null && confLinks != null) {
            for (int i = 0; i < confLinks.size(); i++) {
                ConfLink element = (ConfLink) confLinks.elementAt(i);
                
                if (element.getType() == ConfLink.TOURNAMENT_TAB) {
                    tournamentTabLink = element.url; 
                }
            }
        }
        
        return tournamentTabLink;
    }
        
    /**
     * Retrieves the Conf Links.
     * The conf links are a way to get the location of the server files.
     */
    public void updateConfLinks() {

        // The handler is both the SAX handler and the source of the results, so the listener reads
        // results from it after parsing.
        final ConflinksHandler confLinkhandler = new ConflinksHandler();

        final ParserListener confLinkParserListener = new ParserListener() {
            public void parserFinished() {
                                
                Vector contentList = confLinkhandler.getParsedConfLinks();
                
                // An empty or null result changes nothing and does not notify the listener.
                if (contentList != null && !contentList.isEmpty()) {
                    confLinks = contentList;
                    fireConfLinkReady(ModelListener.SUCCESS);
                }
            }
    
            public void parserFailed(byte reason) {
                // Clearing the links also stops any later link search.
                confLinks = null;
                Logger.logError(FifaModel.class, "updateConfLinks failed.");
                Logger.logError(this.getClass(), "Parser failed, unexpected reason: " + reason);
                fireConfLinkReady(ModelListener.INTERNAL_ERROR);
            }
        };
    
        // Parses a bundled resource on a new thread, so the listener callbacks run on that thread
        // and not on the caller's.
        Parser parser = new SaxParser(Configuration.CONF_LINKS_XML, confLinkhandler);
        parser.addParserListener(confLinkParserListener);
        new Thread(parser).start();
    }
    
    /**
     * Adds a ModelControllerListener
     * @param listener the listener
     */
    public void setModelControllerListener(ModelControllerListener listener) {
        this.listener = listener;
    }
    
    /**
     * Notify ModeControllerListener that the conflink.xml content is ready to use.
     * @param code the result code of the update.
     */
    private void fireConfLinkReady(byte code) {
        if (listener != null) {
            listener.confLinkReady(code);
        }
    }
}
