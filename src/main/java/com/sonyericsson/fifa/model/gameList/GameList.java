package com.sonyericsson.fifa.model.gameList;

import com.sonyericsson.fifa.data.Match;

import java.util.Vector;

/**
 * This class represents the model for the game list corresponding to the daily matches and results schedule. 
 */
public class GameList {
    /**
     * The vector storing the games in the list.
     */
    private Vector gameList = new Vector();
    
    /**
     * Constructor.
     */
    public GameList() {
        
    }
    
    /**
     * Returns a sublist containing all the games not yet started.
     * 
     * @return a sublist containing all the games not yet started.
     */
    public Vector getNotStartedGames() {
        
        Vector notStartedGames = new Vector();
        
        Match currentGame;
        
        // A fresh Vector is built on each call, so callers can change the result without affecting
        // the model.
        for (int i = 0; i < gameList.size(); i++) {
            currentGame = (Match) gameList.elementAt(i);
            // Anything that is neither ongoing nor finished counts as not started, so the three
            // sublists split the list between them unless a match reports both states.
            if (!currentGame.isOngoing() && !currentGame.isFinished()) {
                notStartedGames.addElement(currentGame);
            }
        }
        
        return notStartedGames;
    }
    
    /**
     * Returns a sublist containing all the games that are happening.
     * 
     * @return a sublist containing all the games that are happening.
     */
    public Vector getOngoingGames() {
        
        Vector ongoingGames = new Vector();
        
        Match currentGame;
        
        for (int i = 0; i < gameList.size(); i++) {
            currentGame = (Match) gameList.elementAt(i);
            // A match that reports both ongoing and finished shows up in this list and in the
            // finished list.
            if (currentGame.isOngoing()) {
                ongoingGames.addElement(currentGame);
            }
        }
        
        return ongoingGames;
    }
    
    /**
     * Returns a sublist containing all the games that are finished.
     * 
     * @return a sublist containing all the games that are finished.
     */
    public Vector getFinishedGames() {
        
        Vector finishedGames = new Vector();
        
        Match currentGame;
        
        for (int i = 0; i < gameList.size(); i++) {
            currentGame = (Match) gameList.elementAt(i);
            if (currentGame.isFinished()) {
                finishedGames.addElement(currentGame);
            }
        }
        
        return finishedGames;
    }    
    
    /**
     * Adds a new Match to the Game List.
     * 
     * @param newGame A new match to be added to the model game list. 
     */
    public void addGame(Match newGame) {
        // Null and duplicate matches are ignored; duplicates are detected with equals via
        // contains.
        if (newGame!=null && !gameList.contains(newGame)) {
            gameList.addElement(newGame);
        }
    }
    
    /**
     * Removes a Match from the Game List.
     * 
     * @param game The match to be removed from the model game list. 
     */
    public void removeGame(Match game) {
        // Removes only the first equal match; a match that is not present is silently ignored.
        gameList.removeElement(game);
    }
}
