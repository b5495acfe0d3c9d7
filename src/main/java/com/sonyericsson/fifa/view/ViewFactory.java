/*
 * Builds the application's screens, forms, dialogs and language object, passing the shared Model
 * to every view constructor that takes one. A few products are cached in static fields and
 * returned again on later calls: the three tab views, the main form, the base form, the list-items
 * form and the language. Everything else is a new instance on each call. The model is stored only
 * by the first getViewFactory call, so any view built before that call receives a null model.
 */
package com.sonyericsson.fifa.view;

import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.view.components.WaitIndicator;
import com.sonyericsson.fifa.view.components.forms.AboutForm;
import com.sonyericsson.fifa.view.components.forms.AboutLicenseForm;
import com.sonyericsson.fifa.view.components.forms.ArticleForm;
import com.sonyericsson.fifa.view.components.forms.AuthorizationForm;
import com.sonyericsson.fifa.view.components.forms.BaseForm;
import com.sonyericsson.fifa.view.components.forms.ChangeTeamForm;
import com.sonyericsson.fifa.view.components.forms.DialogForm;
import com.sonyericsson.fifa.view.components.forms.GNULicenseForm;
import com.sonyericsson.fifa.view.components.forms.ListItemsForm;
import com.sonyericsson.fifa.view.components.forms.MainForm;
import com.sonyericsson.fifa.view.components.forms.MyTeamForm;
import com.sonyericsson.fifa.view.components.forms.SquadForm;
import com.sonyericsson.fifa.view.components.forms.TeamForm;
import com.sonyericsson.fifa.view.components.forms.WelcomeForm;
import com.sonyericsson.fifa.view.dialogs.DialogOkView;
import com.sonyericsson.fifa.view.dialogs.DialogYesNoView;
import com.sonyericsson.fifa.view.language.Language;
import com.sonyericsson.fifa.view.player.VideoPlayerView;
import com.sonyericsson.fifa.view.player.VideoPlayerViewHB209;
import com.sonyericsson.fifa.view.tabs.AboutLicenseView;
import com.sonyericsson.fifa.view.tabs.AboutView;
import com.sonyericsson.fifa.view.tabs.ArticleView;
import com.sonyericsson.fifa.view.tabs.AuthorizationView;
import com.sonyericsson.fifa.view.tabs.ChangeTeamView;
import com.sonyericsson.fifa.view.tabs.EntertaimentView;
import com.sonyericsson.fifa.view.tabs.GNULicenseView;
import com.sonyericsson.fifa.view.tabs.MoreNewsView;
import com.sonyericsson.fifa.view.tabs.MyTeamView;
import com.sonyericsson.fifa.view.tabs.PlayerView;
import com.sonyericsson.fifa.view.tabs.SquadView;
import com.sonyericsson.fifa.view.tabs.TeamView;
import com.sonyericsson.fifa.view.tabs.TournamentView;
import com.sonyericsson.fifa.view.tabs.WelcomeView;

public class ViewFactory {
	/**
	 * Set once, by the first call to getViewFactory.
	 */
	private static Model model;

	private static ViewFactory viewFactory;

	private static Language language;

	private static EntertaimentView entertainmentView;

	private static MyTeamView myTeamView;

	private static TournamentView tournamentView;

	private static MainForm mainForm;

	private static BaseForm viewForm;

	private static ListItemsForm listItemsForm;

	/**
	 * Lazily creates the single instance. The argument is stored only on that first call, so
	 * passing a different model later has no effect. This method is not synchronized, unlike
	 * getLanguage.
	 */
	public static ViewFactory getViewFactory(Model m) {
		if (viewFactory == null) {
			viewFactory = new ViewFactory();
			model = m;
		}
		return viewFactory;
	}

	public static WaitIndicator getWaitIndicator() {
		return new WaitIndicator();
	}

	/**
	 * Every caller receives the same BaseForm once it has been created.
	 */
	public static BaseForm getFormComponent() {
		if (viewForm == null) {
			viewForm = new BaseForm();
		}
		return viewForm;
	}

	public static ArticleForm getArticleForm() {
		return new ArticleForm();
	}

	public static AboutView getAboutView() {
		return new AboutView(model);
	}

	public static AboutForm getAboutForm() {
		return new AboutForm();
	}

	public static TeamView getTeamView(String team) {
		return new TeamView(model, team);
	}

	public static TeamForm getTeamForm() {
		return new TeamForm();
	}

	public static AboutLicenseForm getAboutLicenseForm() {
		return new AboutLicenseForm();
	}

	public static AboutLicenseView getAboutLicenseView() {
		return new AboutLicenseView(model);
	}

	public static GNULicenseForm getGNULicenseForm() {
		return new GNULicenseForm();
	}

	public static GNULicenseView getGNULicenseView() {
		return new GNULicenseView(model);
	}

	/**
	 * Cached like the base form; repeated calls return the same ListItemsForm.
	 */
	public static ListItemsForm getListItemsForm() {
		if (listItemsForm == null) {
			listItemsForm = new ListItemsForm();
		}
		return listItemsForm;
	}

	public static MyTeamForm getMyTeamForm() {
		return new MyTeamForm();
	}

	public static SquadForm getSquadForm() {
		return new SquadForm();
	}

	/**
	 * The only synchronized getter, so two threads cannot each create a Language here. The other
	 * lazy getters have no such guard.
	 */
	public synchronized static Language getLanguage() {
		if (language == null) {
			language = new Language();
		}
		return language;
	}

	/**
	 * Cached after the first call. The view keeps whatever model was set at the moment it was
	 * first built.
	 */
	public static EntertaimentView getEntertainmentView() {
		if (entertainmentView == null) {
			entertainmentView = new EntertaimentView(model);
		}
		return entertainmentView;
	}

	public static ChangeTeamView getChangeTeamView() {
		return new ChangeTeamView(model);
	}

	public static MyTeamView getMyTeamView() {
		if (myTeamView == null) {
			myTeamView = new MyTeamView(model);
		}
		return myTeamView;
	}

	public static WelcomeView getWelcomeView() {
		return new WelcomeView(model);
	}

	public static TournamentView getTournamentView() {
		if (tournamentView == null) {
			tournamentView = new TournamentView(model);
		}
		return tournamentView;
	}

	public static SquadView getSquadView(String teamCode) {
		return new SquadView(model, teamCode);
	}

	public static PlayerView getPlayerView(String team, String playerName) {
		return new PlayerView(model, team, playerName);
	}

	public static MoreNewsView getMoreNewsView(String teamCode) {
		return new MoreNewsView(model, teamCode);
	}

	public static ArticleView getArticleView() {
		return new ArticleView(model);
	}

	/**
	 * Both player views are fresh instances. They differ in the id passed: VIDEO_PLAYER_VIEW_ID
	 * (4) here and VIDEO_PLAYER_VIEW_HB209_ID (14) below.
	 */
	public static VideoPlayerView getVideoPlayerView() {
		return new VideoPlayerView(View.VIDEO_PLAYER_VIEW_ID, model);
	}

	public static VideoPlayerViewHB209 getVideoPlayerViewHB209() {
		return new VideoPlayerViewHB209(View.VIDEO_PLAYER_VIEW_HB209_ID, model);
	}
	
	public static View getWarningView() {
		return null;
	}

	/**
	 * Maps tab ids 1 to 3 onto the cached tab views, so switching tabs reuses the same objects.
	 * Any other id, including MY_TAB_VIEW_ID (0), falls through the switch and yields null. For
	 * example, 2 returns the shared TournamentView.
	 */
	public static View getNextTabView(int tabIdNumber) {
	    View nextView = null;
		switch (tabIdNumber) {
		case View.MYTEAM_TAB_VIEW_ID:
		    nextView = getMyTeamView();
			break;
		case View.TOURNAMENT_TAB_VIEW_ID:
			nextView = getTournamentView();
			break;
		case View.ENTERTAINMENT_TAB_VIEW_ID:
			nextView = getEntertainmentView();
			break;
		}
		return nextView;
	}

	public static ChangeTeamForm getChangeTeamForm() {
		return new ChangeTeamForm();
	}

	/**
	 * Cached; the same MainForm is returned after the first call.
	 */
	public static MainForm getMainForm() {
		if (mainForm == null)
			mainForm = new MainForm();
		return mainForm;
	}

	public static WelcomeForm getWelcomeForm() {
		return new WelcomeForm();
	}

	/**
	 * Each alert is a new dialog carrying a text key. Only the roaming warning uses a yes/no
	 * dialog; the other alerts use an OK dialog.
	 */
	public static View getRoamingAlert() {
		return new DialogYesNoView(model, "FANAPP_WARNING_ROAMING_COSTS_TXT");
	}

	public static View getFlightModeAlert() {
		return new DialogOkView(model, "FANAPP_FLIGHT_MODE_TXT");
	}

	public static View getNoNetworkConnectionAlert() {
		return new DialogOkView(model, "FANAPP_ERROR_CONNECTION_FAILED_TXT");
	}

	public static View getNoDiskSpaceAlert() {
		return new DialogOkView(model, "FANAPP_ERROR_MEMORY_FULL_TXT");
	}

	public static View getNoAccessAlert() {
		return new DialogOkView(model, "FANAPP_INTERNAL_ERROR_TXT");
	}

	/**
	 * Unlike the alerts, this form receives a message string and a view id, and no model.
	 */
	public static DialogForm getDialogForm(String message, int forwardingViewId) {
		return new DialogForm(message, forwardingViewId);
	}

	public static AuthorizationView getAuthorizationView() {
		return new AuthorizationView(model);
	}

	public static AuthorizationForm getAuthorizationForm() {
		return new AuthorizationForm();
	}
	
	public static View getComingSoonAlert() {
		return new DialogOkView(model, "FANAPP_ENTERTAINMENT_COMINGSOON_TXT");
	}
}
