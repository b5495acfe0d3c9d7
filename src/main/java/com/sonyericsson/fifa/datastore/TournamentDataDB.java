/*
 * Stores tournament group standings in one fixed-name store by flattening each Group into one
 * GroupObject record per team, and rebuilds Groups from those records when they are read back.
 * Saving replaces all records; retrieval relies on the records of one group lying next to each
 * other, which the flattening order provides.
 */
package com.sonyericsson.fifa.datastore;

import com.sonyericsson.fifa.data.Group;
import com.sonyericsson.fifa.data.Standing;
import com.sonyericsson.fifa.datastore.storeobject.GroupObject;

import java.util.Enumeration;
import java.util.Vector;

public class TournamentDataDB extends FifaDB {

    private static String STORE_NAME = "TOURNAMENT_TABLE";

    protected String getDBName() {
        return STORE_NAME;
    }

    public TournamentDataDB() {
    }

    /**
     * Null input saves nothing and returns false.
     */
    public boolean saveGroups(final Vector groups) {
        boolean ok = false;
        if (groups != null) {
            Vector groupObjects = toGroupObjectVector(groups);
            ok = saveAll(groupObjects);
        }
        return ok;
    }

    public Vector retrieveGroups() {
        Vector groupObjects = new Vector();

        Vector records = retrieveAll();
        for (int i = 0; i < records.size(); i++) {
            byte[] data = (byte[]) records.elementAt(i);
            GroupObject object = new GroupObject();
            object.loadFromByteArray(data);
            groupObjects.addElement(object);
        }
        // A missing or empty store gives an empty Vector.
        return toGroupsVector(groupObjects);
    }

    /**
     * Writes each group's teams in a row, in the order its team table's keys enumerate, so the
     * records of one group stay adjacent.
     */
    private Vector toGroupObjectVector(final Vector groups) {
        Vector groupObjectVector = null;

        if (groups != null) {
            groupObjectVector = new Vector();
            int groupsSize = groups.size();

            for (int i = 0; i < groupsSize; i++) {
                Group group = (Group) groups.elementAt(i);
                String groupName = group.getGroupName();

                Enumeration e = group.getTeams().keys();
                while (e.hasMoreElements()) {
                    String teamName = (String) e.nextElement();
                    Standing standing = group.getTeam(teamName);
                    GroupObject object = new GroupObject();
                    object.setGroupName(groupName);
                    object.setTeamName(teamName);
                    object.setStanding(standing);
                    groupObjectVector.addElement(object);
                }
            }
            return groupObjectVector;
        }
        return groupObjectVector;
    }

    /**
     * Groups consecutive objects by name, compared ignoring case, and starts a new Group whenever
     * the name changes. For example, names A, A, B give Group A with two teams and Group B with
     * one; a name that reappears after another group becomes a separate Group.
     */
    private Vector toGroupsVector(final Vector groupObjects) {
        Vector groupsVector = null;

        if (groupObjects != null) {
            groupsVector = new Vector();

            int size = groupObjects.size();
            String groupName = null;
            Group group = null;

            for (int i = 0; i < size; i++) {
                GroupObject groupObj = (GroupObject) groupObjects.elementAt(i);

                if (groupName == null) {
                    // primeira pass
                    groupName = groupObj.getGroupName();
                    group = new Group();
                    group.setGroupName(groupName);
                } else if (!groupName.equalsIgnoreCase(groupObj.getGroupName())) {
                    // mudou de grupo
                    // adiciona o grupo existente
                    groupsVector.addElement(group);
                    // inicia um novo grupo
                    group = new Group();
                    groupName = groupObj.getGroupName();
                    group.setGroupName(groupName);
                }
                group.addTeam(groupObj.getTeamName(), groupObj.getStanding());
                // The last group has no following name change to add it, so it is added after its
                // final team; an empty input returns an empty Vector.
                if (i == size - 1) {
                    groupsVector.addElement(group);
                }
            }
            return groupsVector;
        }
        return groupsVector;
    }

    public boolean deleteAllRecords() {
        return deleteAll();
    }
}
