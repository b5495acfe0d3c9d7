package com.sonyericsson.fifa.data;

public class TeamLinks {

    /**
     * Both URLs stay null until set; callers get null back rather than a default.
     */
    private String latestNewsUrl;

    private String squadUrl;

    /**
     * @param url
     *                String The latest news url.
     */
    public void setLatestNewsUrl(String url) {
        this.latestNewsUrl = url;
    }

    /**
     * @return String The latest news url.
     */
    public String getLatestNewsUrl() {
        return latestNewsUrl;
    }

    /**
     * @param url
     *                String The squad url.
     */
    public void setSquadUrl(String url) {
        this.squadUrl = url;
    }

    /**
     * @return squad The url to squad-information.
     */
    public String getSquadUrl() {
        return squadUrl;
    }
}
