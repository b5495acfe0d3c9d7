/*
 * Keeps one team's squad as one record per TeamComponent in a store named from the team code plus
 * a suffix, replacing all records on each save and rebuilding the Squad in stored order on
 * retrieval.
 */
package com.sonyericsson.fifa.datastore;

import com.sonyericsson.fifa.data.Squad;
import com.sonyericsson.fifa.data.TeamComponent;

import java.util.Vector;

public class SquadDB extends FifaDB {
    private static final String SUFIX_STORE_NAME = "_SQUAD";
    private String storeName;

    protected String getDBName() {
        return this.storeName;
    }

    public SquadDB(final String teamCode) {
        storeName = new StringBuffer(String.valueOf(teamCode)).append(SUFIX_STORE_NAME)
                .toString();
    }

    /**
     * A null squad leaves the store untouched and returns false.
     */
    public boolean saveSquad(final Squad squad) {
        boolean ret = false;
        if (squad != null) {
            Vector teamComponents = squad.getComponents();
            // Every component is replaced; true only when saveAll stored them all.
            ret = saveAll(teamComponents);
        }
        return ret;
    }

    public Squad retrieveSquad() {
        Squad squad = null;
        Vector records = retrieveAll();

        // The Squad is created only when records exist, so a missing or empty store returns null
        // instead of an empty squad.
        if (records.size() > 0) {
            squad = new Squad();
        }

        for (int i = 0; i < records.size(); i++) {

            byte[] data = (byte[]) records.elementAt(i);
            TeamComponent component = new TeamComponent();
            component.loadFromByteArray(data);

            squad.getComponents().addElement(component);
        }
        return squad;
    }

    public boolean deleteAllRecords() {
        return deleteAll();
    }

}
