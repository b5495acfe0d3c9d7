/*
 * Keeps a team's TeamLatestNews as a single record in a store named from the team code plus a
 * suffix, overwriting it on each save.
 */
package com.sonyericsson.fifa.datastore;

import com.sonyericsson.fifa.datastore.storeobject.TeamLatestNews;

public class TeamLatestNewsDB extends FifaDB {

    private final static String SUFIX_STORE_NAME = "_TEAMDATA";
    private String storeName;

    protected String getDBName() {
        return this.storeName;
    }

    public TeamLatestNewsDB(final String teamCode) {
        storeName = new StringBuffer(String.valueOf(teamCode)).append(SUFIX_STORE_NAME)
                .toString();
    }

    public void saveLatestNews(final TeamLatestNews teamLatestNews) {
        // This dereferences teamLatestNews before saving, so a null argument throws here.
        System.out.println("saving: "
                + teamLatestNews.getLastItemPubDateToUse());
        save(teamLatestNews);
    }

    public TeamLatestNews retrieveLatestNews() {

        // Null when nothing has been saved for this team yet.
        byte[] data = retrieve();

        TeamLatestNews latestNews = new TeamLatestNews();
        latestNews.loadFromByteArray(data);

        return latestNews;
    }

}
