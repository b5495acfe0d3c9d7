/*
 * Declares what every screen must offer: show, hide, the pause and resume notifications,
 * registration of action listeners and an id. It also fixes the numeric ids of all screens and
 * holds a shared table for the tab ids.
 */
package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.exceptions.ViewException;

public interface View {
	public int MY_TAB_VIEW_ID = 0;
	public int MYTEAM_TAB_VIEW_ID = 1;
	public int TOURNAMENT_TAB_VIEW_ID = 2;
	public int ENTERTAINMENT_TAB_VIEW_ID = 3;
	public int VIDEO_PLAYER_VIEW_ID = 4;
	public int WELCOME_VIEW_ID = 5;
	public int CHANGE_TEAM_VIEW_ID = 6;
	public int ARTICLE_VIEW_ID = 7;
	public int MORE_NEWS_VIEW_ID = 8;
	public int SQUAD_VIEW_ID = 9;
	public int PLAYER_VIEW_ID = 10;
	public int ABOUT_VIEW_ID = 11;
	public int ABOUT_LICENSE_ID = 12;
	public int TEAM_VIEW_ID = 13;
	public int VIDEO_PLAYER_VIEW_HB209_ID = 14;
	public int GNU_LICENSE_VIEW_ID = 15;
	public int DIALOG_OK_VIEW_ID = 16;
	public int AUTHORIZATION_VIEW_ID = 17;
	public int DIALOG_YESNO_VIEW_ID = 18;
	/**
	 * The tab range runs from 1 to 3, so MY_TAB_VIEW_ID (0) lies outside it.
	 */
	public static final int MIN_TAB_ID_NUMBER = 1;
	public static final int MAX_TAB_ID_NUMBER = 3;
	/**
	 * The reference is fixed, since interface fields are implicitly static and final, but its
	 * elements can still be changed by any class that reads it.
	 */
	static int[] viewState = initViewState();

	/**
	 * Builds a 4-slot array (MAX_TAB_ID_NUMBER + 1) in which slots 1, 2 and 3 hold their own
	 * index, and slot 0 keeps the default 0.
	 */
	static int[] initViewState() {
		int[] viewState = new int[MAX_TAB_ID_NUMBER + 1];
		viewState[MYTEAM_TAB_VIEW_ID] = MYTEAM_TAB_VIEW_ID;
		viewState[TOURNAMENT_TAB_VIEW_ID] = TOURNAMENT_TAB_VIEW_ID;
		viewState[ENTERTAINMENT_TAB_VIEW_ID] = ENTERTAINMENT_TAB_VIEW_ID;
		return viewState;
	}

	void show() throws ViewException;

	void hide();

	void showNotify();

	void pausedNotify();

	void addViewActionListener(ViewActionListener listener);

	void removeViewActionListener(ViewActionListener listener);

	int getViewId();
}
