package com.sonyericsson.fifa.data;

import java.util.Hashtable;

/**
 * Object to represent a group in the tournament.
 * 
 *
 */
public class Group {
    
    
    private String groupName;
    
    /**
     * Keyed by team name, valued by Standing; Hashtable allows no null keys or values, which is
     * why addTeam skips nulls.
     */
    private Hashtable teams;
    
    /**
     * Default constructor.
     */
    public Group() {
        teams = new Hashtable();
        
    }
    
    
    /**
     * Constructor
     * 
     * @param groupName The group name
     */
    public Group(String groupName) {
        teams = new Hashtable();
        this.groupName = groupName;
    }
    
    /**
     * Get the group name
     * 
     * @return String The group name
     */
    public String getGroupName() {
        return groupName;
    }
    
    /**
     * @param groupName String The name of the group.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
    
    
    /**
     * Adds a team to this group.
     * 
     * @param team String The team to add.
     * @param standing The standing for this team.
     */
    public void addTeam(String team, Standing standing) {
        if ((team != null) && (standing != null)) {
            // Adding a team already present replaces its standing rather than duplicating it.
            teams.put(team, standing);
        }
    }
    
    /**
     * Removes a team from this group.
     * 
     * @param team String The team to remove.
     */
    public void removeTeam(String team) {
        if (team != null) {
            teams.remove(team);
        }
    }
    
    
    /**
     * Get the standing for a specific team in this group.
     * 
     * @param team The team to get standing for.
     * @return Standing The standing for a specific team in this group.
     */
    public Standing getTeam(String team) {
        Standing standing = null;
        if (team != null) {
            // Returns null both for a null name and for a team not in this group.
            standing = (Standing) teams.get(team);
        }
        return standing;
    }
    
    
    /**
     * Get the standing for all of the teams in this group.
     * 
     * @return Hashtable The standing for all of the teams in this group.
     */
    public Hashtable getTeams() {
        // Returns the live table, so changes by the caller alter this group.
        return teams;
    }
    
    
    /**
     * @param teams Set the Hashtable of the standing for all of the teams.
     */
    public void setTeams(Hashtable teams) {
        this.teams = teams;
    }
    
    
    /**
     * This is the string representation of a Group and this will return the group name.
     * 
     * @return String Returns the name of this group.
     */
    public String toString() {

        // May return null when the default constructor was used and no name was set.
        return groupName;
    }
    

}
