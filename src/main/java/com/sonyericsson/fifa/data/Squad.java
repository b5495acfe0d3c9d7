package com.sonyericsson.fifa.data;

import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.model.PlayerModelListener;
import com.sonyericsson.fifa.services.viewservices.FilterListener;
import com.sonyericsson.fifa.services.viewservices.FilterService;

import java.util.Vector;

/**
 * Object to represent the players and the coach of a team.
 * 
 *
 */
public class Squad {

    private Vector components;
    /**
     * Stays null until the first filter result arrives from updatePlayer.
     */
    private int[] playerInfo = null;
    
    private PlayerModelListener listener;


    /**
     * Get the components(players and the coach) of the team.
     * 
     * @return A vector with the components of the team.
     */
    public Vector getComponents() {

        // Created lazily so callers never receive null, even before setComponents.
        if (components == null) {
            components = new Vector();
        }

        return components;
    }
    
    
    /**
     * Gets the playerinfo integer array which contains info about the indeces of the
     * latest feeds containing the requested player/coach.
     * 
     * @return int[] The playerinfo int array.
     */
    public int[] getPlayerInfo() {
        return playerInfo;
    }
    
    /**
     * Gets the playerinfo array.
     * 
     * @return int[] The playerinfo int array.
     */
    public int[] getPlayerIndex() {
        // Returns the same array as getPlayerInfo.
        return playerInfo;
    }

    /**
     * @param components Set the components(players and coach) of the team.
     */
    public void setComponents(Vector components) {
        this.components = components;
    }

    /**
     * Filtering runs on a new thread; playerInfo is replaced and the listener called from that
     * thread, not the caller's.
     */
    public void updatePlayer(Feed feed, String component) {
        FilterService service = new FilterService(feed, component);
        
        FilterListener fListener = new FilterListener() {
            public void filterResult(int[] indeces) {
                // Each call overwrites the previous result; with overlapping calls the last thread
                // to finish wins.
                playerInfo = indeces;
                firePlayerInfo(playerInfo);
            }
        };
        service.setFilterListener(fListener);
        
        new Thread(service).start();
    }
    

    public void setListerner(PlayerModelListener listener) {
        this.listener = listener;
    }
    
    /**
     * Fires out the playerinfo to the listeners.
     * 
     * @param playerInfo int[] Contains info about the playerinfo into the latest news.
     */
    public void firePlayerInfo(int[] playerInfo) {
        // With no listener set the result is only stored.
        if (listener != null) {
            listener.playerInfoReady(playerInfo);
        }
    }
}
