package com.sonyericsson.fifa.view.dialogs;

import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.view.View;
import com.sonyericsson.fifa.view.ViewActionListener;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.Action;
import com.sonyericsson.fifa.view.action.UserAuthAction;
import com.sun.lwuit.Display;

/**
 * Shows a dialog and gets his authorization
 *
 */
public class DialogsManager {

    /**
     * Shows a dialog and invokeAndBlock the current thread until the dialog
     * listener finish his work.
     */
    public static boolean getRoamingAuthorization() {
        // Any answer other than NO counts as consent, so an alert with no refusal option yields
        // true.
        View roamingView = ViewFactory.getRoamingAlert();
        return showYesNoDialog(roamingView);
    }

    public static UserAuthAction getNetworkingAuthorization() {
        View networkView = ViewFactory.getAuthorizationView();
        return showAuthorizationDialog(networkView);
    }

    public static void showComingSoonAlert() {
        View comingSoonView = ViewFactory.getComingSoonAlert();
        showAlert(comingSoonView);
    }

    public static void showNoNetworkConnectionAlert() {
        View noNetworkView = ViewFactory.getNoNetworkConnectionAlert();
        showAlert(noNetworkView);
    }

    public static void showNoDiskSpaceAlert() {
        View noSpaceView = ViewFactory.getNoDiskSpaceAlert();
        showAlert(noSpaceView);
    }

    public static void showNoAccessAlert() {
        View noAccessView = ViewFactory.getNoAccessAlert();
        showAlert(noAccessView);
    }

    public static void showFlightModeAlert() {
        View flightModeAlert = ViewFactory.getFlightModeAlert();
        showAlert(flightModeAlert);
    }

    /**
     * Alerts reuse the blocking flow, and their result is discarded.
     */
    private static void showAlert(View alert) {
        showAuthorizationDialog(alert);
    }

    private static boolean showYesNoDialog(View dialog) {
        boolean auth = false;
        UserAuthAction action = showAuthorizationDialog(dialog);
        // NO means unauthorized
        if (action.getAuthorization() != UserAuthAction.NO) {
            auth = true;
        }
        return auth;
    }

    /**
     * Blocks the caller until the dialog fires any action, then returns what the user chose.
     */
    private static UserAuthAction showAuthorizationDialog(final View dialog) {
        final UserAuthAction auth = new UserAuthAction();

        final DialogCompleteTask completeTask = new DialogCompleteTask();

        dialog.addViewActionListener(new ViewActionListener() {
            public void viewActionPerformed(Action action) {
                if (action instanceof UserAuthAction) {
                    UserAuthAction authAction = (UserAuthAction) action;
                    auth.setAuthorization(authAction.getAuthorization());
                }
                // Hides before releasing the waiting thread, so the caller resumes with the dialog
                // gone.
                dialog.hide();
                completeTask.complete();
            }
        });

        // If show() fails no dialog can answer, so the task is completed here and the caller gets
        // the action's default answer, a refusal.
        try {
            dialog.show();
        } catch (ViewException e) {
            Logger.logError(DialogsManager.class, "ViewException: "
                    + e.getMessage());
            completeTask.complete();
        }
        // invokeAndBlock keeps LWUIT painting and events running while this thread waits, which
        // lets the listener above run.
        Display.getInstance().invokeAndBlock(completeTask);
        return auth;
    }
}
