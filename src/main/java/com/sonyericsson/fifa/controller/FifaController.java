/*
 * Drives the application's screens by reacting to view actions and model callbacks, choosing which
 * view to show, and asking the model to fetch data only after a chain of checks and user prompts
 * allows network use. Startup runs start, which registers for model callbacks, then confLinkReady,
 * which requests team and tournament data, and modelReady, which restores the saved team and shows
 * either the welcome view or the team view. Views opened from another view are pushed onto a
 * history stack, and going back pops it. An empty stack on going back shuts down through the
 * controller listeners, and view failures become an alert followed by a step back.
 */
package com.sonyericsson.fifa.controller;

import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.data.Team;
import com.sonyericsson.fifa.datastore.ConfigurationDB;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.ModelControllerListener;
import com.sonyericsson.fifa.model.StartupConfiguration;
import com.sonyericsson.fifa.services.appmanager.RunGameService;
import com.sonyericsson.fifa.services.chapiservice.ChapiListener;
import com.sonyericsson.fifa.services.chapiservice.ChapiService;
import com.sonyericsson.fifa.services.upgrade.ApplicationUpgrade;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.SystemProperties;
import com.sonyericsson.fifa.utils.attributes.VerifyScreenDimension;
import com.sonyericsson.fifa.view.View;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.AboutAction;
import com.sonyericsson.fifa.view.action.AboutLicenseAction;
import com.sonyericsson.fifa.view.action.Action;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.ChangeTeamAction;
import com.sonyericsson.fifa.view.action.GNULicenseAction;
import com.sonyericsson.fifa.view.action.MoreSelectedAction;
import com.sonyericsson.fifa.view.action.NextTabAction;
import com.sonyericsson.fifa.view.action.OpenGameAction;
import com.sonyericsson.fifa.view.action.OpenLinkAction;
import com.sonyericsson.fifa.view.action.OpenVideoAction;
import com.sonyericsson.fifa.view.action.PlayerAction;
import com.sonyericsson.fifa.view.action.SelectedAction;
import com.sonyericsson.fifa.view.action.SelectedTeamAction;
import com.sonyericsson.fifa.view.action.SelectedTournamentTeamAction;
import com.sonyericsson.fifa.view.action.SquadAction;
import com.sonyericsson.fifa.view.action.TeamItemSelectedAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.action.UpdateMyTeamAction;
import com.sonyericsson.fifa.view.action.UserAuthAction;
import com.sonyericsson.fifa.view.dialogs.DialogsManager;
import com.sonyericsson.fifa.view.exceptions.VideoPlayerException;
import com.sonyericsson.fifa.view.player.VideoPlayerView;
import com.sonyericsson.fifa.view.player.VideoPlayerViewHB209;
import com.sonyericsson.fifa.view.tabs.ArticleView;
import com.sonyericsson.fifa.view.tabs.EntertaimentView;
import com.sonyericsson.fifa.view.tabs.MyTeamView;
import com.sonyericsson.fifa.view.tabs.TournamentView;
import com.sonyericsson.fifa.view.tabs.WelcomeView;
import com.sun.lwuit.Display;

import java.io.IOException;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.microedition.io.ConnectionNotFoundException;

public class FifaController extends AbstractController implements ModelControllerListener {

    /**
     * Back-navigation history of views. The current view is pushed before a sub-view replaces it,
     * and doShowPreviousView pops it. Tab switches do not push, and team changes and the startup
     * view clear the whole stack.
     */
    private final Stack viewStack = new Stack();

    /**
     * The model must be supplied here, since start and every action handler call it without a null
     * check.
     */
    public FifaController(Model model) {
        super();
        this.model = model;
    }

    /**
     * With memory available, this registers as the model's listener before starting the model, so
     * the later confLinkReady and modelReady callbacks reach this controller. Without memory it
     * shows an alert and asks the listeners to shut down, and nothing is loaded.
     */
    public void start() {
        if (IOUtility.isMemoryAvailable()) {
            super.start();
            model.addModelControllerListener(this);
            model.start();
            model.updateConfLinks();
        } else {
            Logger.logInfo(getClass(), "No memory available at controller startup...");
            DialogsManager.showNoDiskSpaceAlert();
            fireControllerShutdown();
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.controller.AbstractController#doViewActionPerformed(com.sonyericsson.fifa.view.action.Action)
     */
    public void doViewActionPerformed(Action action) {
        try {
            // Cached squad data opens the squad view without a download. Otherwise the view opens
            // only if an update is authorized, and the download is requested after the view is
            // showing. When neither holds, the current view is shown again and nothing is pushed.
            if (action instanceof SquadAction) {
                String teamCode = ((SquadAction) action).getTeamCode();
                Team team = model.getTeam(teamCode);
                if (team != null && team.getSquad() != null) {
                    viewStack.push(currentView);
                    setCurrentView(ViewFactory.getSquadView(teamCode));
                } else if (isUpdateAuthorized()) {
                    viewStack.push(currentView);
                    setCurrentView(ViewFactory.getSquadView(teamCode));
                    model.updateSquadTeam(teamCode);
                } else {
                    currentView.show();
                }
            } else if (action instanceof PlayerAction) {
                // player actions need no handling here
            } else if (action instanceof ChangeTeamAction) {
                // The my team view stops listening to the current team before the user may pick
                // another, so updates for the old team no longer reach it.
                if (model.getMyTeam() != null) {
                    model.removeTeamListener(model.getMyTeam().getTeamCode(), ViewFactory.getMyTeamView());
                }
                // Same pattern as squads: tournament content that is already updated opens the
                // chooser directly; otherwise an authorized update is needed both to open it and
                // to fetch the content.
                if (model.isTournamentUpdated()) {
                    viewStack.push(currentView);
                    setCurrentView(ViewFactory.getChangeTeamView());
                } else if (isUpdateAuthorized()) {
                    viewStack.push(currentView);
                    setCurrentView(ViewFactory.getChangeTeamView());
                    model.updateTournamentContent();
                } else {
                    currentView.show();
                }
            } else if (action instanceof SelectedTeamAction) {
                String contryCode = ((SelectedTeamAction) action).getContryCode();

                // The bottom history entry is checked, and a welcome view found there is destroyed
                // once a team is chosen.
                if (viewStack.elementAt(0) instanceof WelcomeView) {
                    ((WelcomeView) viewStack.elementAt(0)).destroy();
                }
                // With no team yet, the choice is stored and the startup view is shown, which
                // clears the history.
                if (model.getMyTeam() == null) {
                    model.setMyTeam(contryCode);
                    doShowStartupView();
                } else {
                    Team currentTeam = model.getMyTeam();
                    // Picking the current team again just steps back, and the comparison ignores
                    // case, so "ARG" and "arg" match. A different team is switched to with a
                    // download when authorized, offline from cached data when that team has any,
                    // and otherwise the user is sent back unchanged.
                    if (currentTeam != null && currentTeam.getTeamCode() != null
                            && currentTeam.getTeamCode().equalsIgnoreCase(contryCode)) {
                        doShowPreviousView();
                    } else if (isUpdateAuthorized()) {
                        doChangeTeam(contryCode, true);
                    } else if (model.getTeam(contryCode).hasData()) {
                        doChangeTeam(contryCode, false);
                    } else {
                        doShowPreviousView();
                    }
                }
            } else if (action instanceof SelectedTournamentTeamAction) {

                String countryCode = ((SelectedTournamentTeamAction) action).getContryCode();

                // An authorized update opens the team view and fetches the team with false as the
                // second argument, unlike the true used for the user's own team. Without
                // authorization, cached latest news still lets the view open, and the team's
                // simulateUpdateFinished is called in place of a download.
                if (isUpdateAuthorized()) {
                    viewStack.push(currentView);
                    setCurrentView(ViewFactory.getTeamView(countryCode));
                    model.updateTeam(countryCode, false);
                } else {
                    Team team = model.getTeam(countryCode);
                    if (team != null && team.getLatestNews() != null) {
                        viewStack.push(currentView);
                        setCurrentView(ViewFactory.getTeamView(countryCode));
                        model.getTeam(countryCode).simulateUpdateFinished();
                    } else {
                        currentView.show();
                    }
                }
            } else if (action instanceof OpenLinkAction) {
                // The action's index selects an entry in the model's preloaded links; videos and
                // games below use the same index scheme on their own lists.
                PreloadedContent content = (PreloadedContent) model.getPreloadedLinks().elementAt(
                        ((SelectedAction) action).getIndex());
                String link = content.getLink();
                doShowBrowser(link);
            } else if (action instanceof OpenVideoAction) {
                PreloadedContent content = (PreloadedContent) model.getPreloadedVideos().elementAt(
                        ((SelectedAction) action).getIndex());
                doShowVideoPlayerView(content.getLink());
            } else if (action instanceof OpenGameAction) {
                PreloadedContent content = (PreloadedContent) model.getPreloadedGames()
                        .elementAt(((SelectedAction) action).getIndex());

                // A game whose title contains "Panini" is not launched; the user gets a
                // coming-soon alert and stays on the current view.
                if (content.getTitle().indexOf("Panini") != -1) {
                    DialogsManager.showComingSoonAlert();
                    currentView.show();
                } else {
                    // On Symbian the game starts through ChapiService, and its result is
                    // ignored. The launch runs on its own thread so the UI does not block.
                    if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
                        ChapiService service = new ChapiService(content.getLink());
                        ChapiListener listener = new ChapiListener() {

                            public void operationResult(boolean result) {
                                // not used
                            }
                        };
                        service.setListener(listener);
                        new Thread(service).start();
                    } else {
                        // Other platforms launch the game through RunGameService, also on its own
                        // thread, passing null as the second argument.
                        new Thread(new RunGameService(content.getLink(), null)).start();
                    }
                }
            } else if (action instanceof TeamItemSelectedAction) {
                // The article view is filled with the item index and team code before it becomes
                // current, so it already holds the chosen item when shown.
                ArticleView articleView = ViewFactory.getArticleView();
                articleView.updateData(((TeamItemSelectedAction) action).getIndex(),
                        ((TeamItemSelectedAction) action).getTeamCode());
                viewStack.push(currentView);
                setCurrentView(articleView);
            } else if (action instanceof MoreSelectedAction) {
                viewStack.push(currentView);
                setCurrentView(ViewFactory.getMoreNewsView(((MoreSelectedAction) action).getTeamCode()));
            } else if (action instanceof BackAction) {
                doShowPreviousView();
            } else if (action instanceof NextTabAction) {

                // Tabs replace the current view without pushing it, so Back from a tab returns to
                // whatever lies beneath in the history. After the switch, only the data the new
                // tab lacks is requested, and these requests do not go through isUpdateAuthorized.
                int index = ((NextTabAction) action).getIndexView();
                setCurrentView(ViewFactory.getNextTabView(index));

                if (currentView instanceof MyTeamView) {
                    if (model.getMyTeam().getLatestNews() == null) {
                        model.updateTeam(model.getMyTeam().getTeamCode(), true);
                    }
                } else if (currentView instanceof TournamentView) {
                    if (!model.isTournamentUpdated()) {
                        model.updateTournamentContent();
                    }
                } else if (currentView instanceof EntertaimentView) {
                    if (!model.isPreloadedContentUpdated()) {
                        model.updatePreloadedContent();
                    }
                }
            } else if (action instanceof AboutAction) {
                viewStack.push(currentView);
                setCurrentView(ViewFactory.getAboutView());
            } else if (action instanceof AboutLicenseAction) {
                viewStack.push(currentView);
                setCurrentView(ViewFactory.getAboutLicenseView());
            } else if (action instanceof GNULicenseAction) {
                viewStack.push(currentView);
                setCurrentView(ViewFactory.getGNULicenseView());
            } else if (action instanceof UpdateMyTeamAction) {
                // Calls changeToNewData on the user's team; no view change happens here.
                model.getMyTeam().changeToNewData();
            } else if (action instanceof UpdateFailureAction) {
                UpdateFailureAction failure = (UpdateFailureAction) action;
                doHandleFaultOnCurrentView(failure.getReason(), failure.isViewDisplayable());
            }
        } catch (ViewException e) {
            // Any ViewException from the branches above becomes a no-access alert followed by a
            // step back through the history.
            doShowNoAccessWarning();
        }
    }

    /**
     * Takes action to handle a notice about some fault that occurred on the current view.
     * Argument "viewDisplayable" describes if the current view has got some data to be
     * displayable on its own.
     * @param reason the fault reason code
     * @param viewDisplayable if the current view is displayable without extra data
     */
    private void doHandleFaultOnCurrentView(byte reason, boolean viewDisplayable) {
        // No disk space also shuts the application down. Any other reason is only logged.
        switch (reason) {
            case NO_CONNECTION_ERROR:
                DialogsManager.showNoNetworkConnectionAlert();
                break;
            case NO_DISK_SPACE_ERROR:
                DialogsManager.showNoDiskSpaceAlert();
                fireControllerShutdown();
                break;
            case INTERNAL_ERROR:
                DialogsManager.showNoAccessAlert();
                break;
            default:
                Logger.logError(getClass(), "doHandleFaultOnCurrentView: unexpected error: " + reason);
        }
        // A view that has data of its own is shown again; otherwise the user steps back, which
        // shuts down if the history is empty. This step still runs after a disk-space shutdown
        // request.
        if (viewDisplayable) {
            try {
                currentView.show();
            } catch (ViewException e) {
                doShowNoAccessWarning();
            }
        } else {
            doShowPreviousView();
        }
    }

    /**
     * The checks run in order and stop at the first failure, so the user sees at most one alert.
     * The emulator and unknown platforms skip the internet settings check, and only Symbian
     * skips the flight mode check.
     */
    private boolean isUpdateAuthorized() {
        boolean authorization = true;
        // A memory failure here also requests shutdown, not just a refusal of the update.
        authorization = isMemoryAvailable();
        if (authorization && SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM) {

            authorization = !isFlightMode();
        }
        if (authorization) {
            authorization = isNetworkingAuthorized();
        }
        if (authorization) {
            authorization = isRoamingAuthorized();
        }
        // Unlike the other checks, missing internet settings refuse the update without showing any
        // alert. For example, on a device that is not the emulator and has no settings, a user who
        // allowed networking and roaming still gets false silently.
        if (SystemProperties.getPhonePlatform() != SystemProperties.EMULATOR_PLATFORM
                && SystemProperties.getPhonePlatform() != SystemProperties.UNKNOWN_PLATFORM && authorization
                && !IOUtility.hasInternetSettings()) {
            authorization = false;
        }
        if (authorization) {
            authorization = hasNetworkingConnection();
        }
        return authorization;
    }

    /**
     * When memory is short, this shows the disk-space alert and asks the listeners to shut down,
     * then still returns false to the caller.
     */
    private boolean isMemoryAvailable() {
        boolean memoryAvailable = IOUtility.isMemoryAvailable();
        if (!memoryAvailable) {
            DialogsManager.showNoDiskSpaceAlert();
            fireControllerShutdown();
        }
        return memoryAvailable;
    }

    private boolean isFlightMode() {
        boolean flightMode = SystemProperties.isFlightMode();
        if (flightMode) {
            DialogsManager.showFlightModeAlert();
        }
        return flightMode;
    }

    private boolean isNetworkingAuthorized() {
        // A permission stored earlier skips the dialog entirely.
        boolean auth = model.isNetworkingAuthorized();
        if (!auth) {
            // User answer: NO refuses. Any other answer allows the update, and YES_ALWAYS also
            // saves the permission in the model.
            byte userAuth = DialogsManager.getNetworkingAuthorization().getAuthorization();
            if (userAuth != UserAuthAction.NO) {
                auth = true;
            }
            if (userAuth == UserAuthAction.YES_ALWAYS) {
                model.setNetworkingAuthorization(true);
            }
        }
        return auth;
    }

    private boolean isRoamingAuthorized() {
        // The user is prompted only while roaming; when not roaming the answer is true without a
        // dialog.
        if (SystemProperties.isRoaming()) {
            return DialogsManager.getRoamingAuthorization();
        }
        return true;
    }

    /**
     * Pops the previous view and shows it; with nothing to go back to, the listeners are asked to
     * shut down. A ViewException leads through doShowNoAccessWarning back here, popping one more
     * entry each time, so the recursion ends once a view shows or the stack runs out.
     */
    private void doShowPreviousView() {
        try {
            View newView = (View) viewStack.pop();
            setCurrentView(newView);
        } catch (EmptyStackException e) {
            fireControllerShutdown();
        } catch (ViewException e) {
            Logger.logError(getClass(), "ViewException: " + e.getMessage());
            doShowNoAccessWarning();
        }
    }

    /**
     * Shows the no-access alert, then steps back one view.
     */
    private void doShowNoAccessWarning() {
        DialogsManager.showNoAccessAlert();
        doShowPreviousView();
    }

    private void doShowBrowser(String url) {
        try {
            SystemProperties.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            Logger.logError(getClass(), "ConnectionNotFoundException: " + e.getMessage());
            // Pushing the current view first means the back step in doShowNoAccessWarning pops it
            // again, so the user stays on the same view after the alert.
            viewStack.push(currentView);
            doShowNoAccessWarning();
        }
    }

    private void doShowVideoPlayerView(String videoPath) {
        int platform = SystemProperties.getPhonePlatform();
        // Symbian plays video through a platform request. On OSE, a display height of
        // SARA_HEIGHT uses the HB209 player, and every other case uses the default player.
        switch (platform) {
            case SystemProperties.SYMBIAN_PLATFORM:
                try {
                    Logger.logInfo(getClass(), "Symbian plat video path: " + videoPath);
                    SystemProperties.platformRequest(videoPath);
                } catch (ConnectionNotFoundException e) {
                    Logger.logError(getClass(), "ConnectionNotFoundException: " + e.getMessage());
                    // As in doShowBrowser, the push followed by the back step shows the current
                    // view again after the alert.
                    viewStack.push(currentView);
                    doShowNoAccessWarning();
                }
                break;
            case SystemProperties.OSE_PLATFORM:
                int displayHeight = SystemProperties.getDisplayHeight();
                switch (displayHeight) {
                    case VerifyScreenDimension.SARA_HEIGHT:
                        try {
                            // The current view is pushed before the player starts, so a failure's
                            // back step returns to it, and on success it becomes the target of
                            // Back.
                            viewStack.push(currentView);
                            VideoPlayerViewHB209 videoViewHB209 = ViewFactory.getVideoPlayerViewHB209();
                            videoViewHB209.startVideo(videoPath);
                            setCurrentView(videoViewHB209);
                        } catch (ViewException e) {
                            Logger.logError(getClass(), "ViewException: " + e.getMessage());
                            doShowNoAccessWarning();
                        } catch (IOException e) {
                            Logger.logError(getClass(), "IOException: " + e.getMessage());
                            doShowNoAccessWarning();
                        } catch (VideoPlayerException e) {
                            Logger.logError(getClass(), "VideoPlayerException: " + e.getMessage());
                            doShowNoAccessWarning();
                        }
                        break;
                    default:
                        try {
                            // Same push-first rule as the HB209 branch, using the default player.
                            viewStack.push(currentView);
                            VideoPlayerView videoView = ViewFactory.getVideoPlayerView();
                            videoView.startVideo(videoPath);
                            setCurrentView(videoView);
                        } catch (ViewException e) {
                            Logger.logError(getClass(), "ViewException: " + e.getMessage());
                            doShowNoAccessWarning();
                        } catch (IOException e) {
                            Logger.logError(getClass(), "IOException: " + e.getMessage());
                            doShowNoAccessWarning();
                        } catch (VideoPlayerException e) {
                            Logger.logError(getClass(), "VideoPlayerException: " + e.getMessage());
                            doShowNoAccessWarning();
                        }
                        break;
                }
                break;
            default:
                try {
                    // Same push-first rule, for platforms other than Symbian and OSE.
                    viewStack.push(currentView);
                    VideoPlayerView videoView = ViewFactory.getVideoPlayerView();
                    videoView.startVideo(videoPath);
                    setCurrentView(videoView);
                } catch (ViewException e) {
                    Logger.logError(getClass(), "ViewException: " + e.getMessage());
                    doShowNoAccessWarning();
                } catch (IOException e) {
                    Logger.logError(getClass(), "IOException: " + e.getMessage());
                    doShowNoAccessWarning();
                } catch (VideoPlayerException e) {
                    Logger.logError(getClass(), "VideoPlayerException: " + e.getMessage());
                    doShowNoAccessWarning();
                }
                break;
        }
    }

    /**
     * SUCCESS means the configuration links are ready, so the team list and tournament content
     * load next.
     */
    public void confLinkReady(byte reason) {
        if (reason == SUCCESS) {
            model.updateTeamList();
            model.updateTournamentContent();
        } else {
            Logger.logError(getClass(), "confLinkReady, unexpected failure reason: " + reason);
            // Passing false sends the user back through the history; if no view has been pushed
            // yet, as right after start, the empty stack shuts the application down.
            doHandleFaultOnCurrentView(reason, false);
        }
    }

    /**
     * On success the controller stops listening to the model, reads the stored startup
     * configuration for a saved team code and applies it if present, then shows the startup view,
     * which picks the welcome or team view from that code. Failures are handled the same way as in
     * confLinkReady.
     */
    public void modelReady(byte reason) {
        if (reason == SUCCESS) {
            String myTeamCode = null;
            model.removeModelControllerListener();
            ConfigurationDB configurationDB = new ConfigurationDB();
            StartupConfiguration startupConfiguration = configurationDB.retrieveConfiguration();
            myTeamCode = startupConfiguration.getMyTeamCountryCode();

            if (myTeamCode != null) {
                model.setMyTeam(myTeamCode);
            }
            doShowStartupView();
        } else {
            Logger.logError(getClass(), "modelReady, unexpected failure reason: " + reason);
            doHandleFaultOnCurrentView(reason, false);
        }
    }

    /**
     * Empties the history and moves focus to the first item of any my team view found, so that
     * view starts from the top when shown again.
     */
    private void removeAllViews() {
        while (viewStack.size() > 0) {
            View view = (View) viewStack.pop();
            if (view instanceof MyTeamView) {
                ((MyTeamView) view).focusFirstItem();
            }
        }
    }

    /**
     * Switches the user's team. The history is cleared so the team view becomes the root, and Back
     * from it then shuts down. The old team's scheduled update is cancelled before the new code is
     * stored. With update true the team is downloaded; with false its cached data is used through
     * simulateUpdateFinished.
     */
    private void doChangeTeam(String countryCode, boolean update) {
        removeAllViews();
        if (model.getMyTeam() != null) {
            model.getMyTeam().cancelScheduledUpdate();
        }

        model.setMyTeam(countryCode);
        ViewFactory.getMyTeamView().setFirstUpdate(true);
        try {
            setCurrentView(ViewFactory.getMyTeamView());
            if (update) {
                model.updateTeam(countryCode, true);
            } else {
                model.getMyTeam().simulateUpdateFinished();
            }
        } catch (ViewException e) {
            Logger.logError(getClass(), "ViewException: " + e.getMessage());
            doShowNoAccessWarning();
        }
    }

    /**
     * Clears the history, then shows the welcome view when no team is saved, or else the user's
     * team view.
     */
    private void doShowStartupView() {
        viewStack.removeAllElements();
        try {
            Team myTeam = model.getMyTeam();
            String myTeamCode = null;
            if (myTeam != null) {
                myTeamCode = myTeam.getTeamCode();
            }
            if (myTeamCode == null) {
                setCurrentView(ViewFactory.getWelcomeView());
            } else {
                ViewFactory.getMyTeamView().setFirstUpdate(true);
                setCurrentView(ViewFactory.getMyTeamView());

                // Authorization is asked after the team view is current, and the view is shown
                // again afterwards. Cached data is rendered through simulateUpdateFinished
                // whatever the answer.
                boolean authorized = isUpdateAuthorized();

                currentView.show();

                if (model.getTeam(myTeamCode).hasData()) {
                    model.getTeam(myTeamCode).simulateUpdateFinished();
                }

                // An authorized start downloads the team and starts the application upgrade if it
                // has not started yet. A refused start with no latest news has nothing to show, so
                // the application shuts down. For example, a refusal with cached news present
                // keeps the cached view on screen.
                if (authorized) {
                    model.updateTeam(myTeamCode, true);
                    if (!ApplicationUpgrade.isUpdateStarted()) {
                        ApplicationUpgrade.start();
                    }
                } else if (myTeam.getLatestNews() == null) {
                    fireControllerShutdown();
                }
            }
        } catch (ViewException e) {
            Logger.logError(getClass(), "Exception: " + e.getMessage());
            doShowNoAccessWarning();
        }
    }

    /**
     * Forwards the application's show event to the current view; pauseCurrentView below does the
     * same for pause, and before any view is set both do nothing.
     */
    public final void showCurrentView() {
        if (currentView != null) {
            currentView.showNotify();
        }
    }

    public final void pauseCurrentView() {
        if (currentView != null) {
            Display.getInstance().keyReleased(0);
            currentView.pausedNotify();
        }
    }

    /**
     * Checks whether the user has a connection to the network
     * @return true if the user has a connection to the network
     */
    private boolean hasNetworkingConnection() {
        boolean hasNet = IOUtility.hasNetworkingConnection();
        // A missing connection shows the no-network alert as well as returning false.
        if (!hasNet) {
            DialogsManager.showNoNetworkConnectionAlert();
        }
        return hasNet;
    }
}
