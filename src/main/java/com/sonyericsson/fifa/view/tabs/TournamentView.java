package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.Group;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.tournamentTable.TournamentTableListener;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.action.SelectedTournamentTeamAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.components.forms.MainForm;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * This class is responsible for displaying the Tournament Tab. It implements
 * TournamentTableListener and will get notified about updates performed to the
 * Tournament tab.
 *
 */
public class TournamentView extends TabView implements TournamentTableListener {

    private final Vector availableTeams = new Vector();

    private Vector groupName;

    /**
     * Constructor
     *
     * @param model Will be used to send client requests to the server-side,
     *            this view will also be added as a listener to be able to get
     *            notified about the update process.
     */
    public TournamentView(Model model) {

        super(TOURNAMENT_TAB_VIEW_ID, model);
        // Group headings are added before any update so the list shows its sections while data is
        // loading.
        mainForm.tournamentAddGroups(getGroupVector(true));
        // If the model already holds tournament data, it is shown at once instead of waiting for
        // the listener callback.
        if (model.isTournamentUpdated()) {
            updateView();
        }
        model.addTournamentTableListener(this);
    }

    /*
     * (non-Javadoc)
     * @see com.sonyericsson.fifa.view.tabs.TabView#getNextTab()
     */
    protected int getNextTab() {

        return ENTERTAINMENT_TAB_VIEW_ID;
    }

    /*
     * (non-Javadoc)
     * @see com.sonyericsson.fifa.view.tabs.TabView#getPreviousTab()
     */
    protected int getPreviousTab() {

        return MYTEAM_TAB_VIEW_ID;
    }

    /**
     * Populates Selectable list with Groups
     *
     * @return the group vector
     */
    private Vector getGroupVector(boolean boolCreateNew) {

        // Passing true rebuilds the eight headings from resources so they follow the current
        // language; false returns the previous vector, which is null before the first rebuild.
        if (boolCreateNew) {
            groupName = new Vector();
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPA_TXT")); // A
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPB_TXT")); // B
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPC_TXT")); // C
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPD_TXT")); // D
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPE_TXT")); // E
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPF_TXT")); // F
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPG_TXT")); // G
            groupName.addElement(FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPH_TXT")); // H

        }
        return groupName;
    }

    /**
     * Required to update the selected tab.
     */
    protected void doShow() throws ViewException {

        viewId = TOURNAMENT_TAB_VIEW_ID;
        // Focus resets to Group A unless the view is being shown again after a team was picked, in
        // which case the earlier position is kept.
        if (!selectedItem) {
            mainForm.focusFirstItem(MainForm.ID_TOURNAMENT, FifaResources
                    .getMessage("FANAPP_TOURNAMSTATUS_GROUPA_TXT"),
                    false);
        }
        // The flag is cleared so only the next show after a selection keeps focus.
        selectedItem = false;
        mainForm.show();
        mainForm.setKeyListener(this);
        mainForm.setTouchListener(this);
        mainForm.addSelectedItemListener(this);
    }

    /**
     * Used to update view if the client received new data from the server.
     */
    public void tournamentTableUpdated() {

        updateView();
    }

    /**
     * Called when the list item has been pressed
     *
     * @param index index of item
     * @param list index of group
     */
    public void selectedItem(int index, int list) {
        // Negative indices mean nothing is selected, so no action is fired.
        if ((index >= 0) && (list >= 0)) {
            selectedItem = true;
            // The flat index assumes exactly four teams per group, in the same order doUpdateView
            // added them: list 2, index 1 maps to element 9.
            String countryCode = (String)availableTeams.elementAt((index + (list * 4)));
            SelectedTournamentTeamAction action = new SelectedTournamentTeamAction(countryCode);
            fireViewActionPerformed(action);
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.tabs.TabView#performSoftkey()
     */
    public void performSoftkey() {

    }

    /**
     * Used to update the display of the tab.
     */
    protected void doUpdateView() {

        String groupTitle;
        String teamCode;
        String currentGroupName = "";
        Vector tournamentData = null;
        Group group = null;

        tournamentData = model.getTournamentGroups();

        // Rows listed by an earlier update (stored groups shown while the download still ran) are
        // replaced, so no team is listed twice and availableTeams keeps the order of the rows.
        if (!availableTeams.isEmpty()) {
            availableTeams.removeAllElements();
            mainForm.refreshAll(MainForm.ID_TOURNAMENT, false);
            mainForm.tournamentAddGroups(getGroupVector(true));
        }
        if (tournamentData != null) {
            Enumeration e = tournamentData.elements();

            while (e.hasMoreElements()) {
                group = (Group)e.nextElement();

                if (group != null) {
                    // Teams come out in the key order of the group's table, and that order decides
                    // both display order and the index used by selectedItem.
                    Enumeration teamCodes = group.getTeams().keys();
                    while (teamCodes.hasMoreElements()) {
                        teamCode = (String)teamCodes.nextElement();
                        currentGroupName = group.getGroupName();
                        // The group's name is turned into a resource key, so a name like GROUPA
                        // selects the FANAPP_TOURNAMSTATUS_GROUPA_TXT heading.
                        groupTitle = FifaResources
                                .getMessage("FANAPP_TOURNAMSTATUS_"
                                        + currentGroupName + "_TXT");
                        mainForm.addItem(MainForm.ID_TOURNAMENT, groupTitle,
                                FifaResources.getMessage("FANAPP_TEAMNAME_"
                                        + teamCode + "_TXT"), null,
                                FifaResources.getImageFolder() + teamCode
                                        + ".png");

                        // availableTeams follows the order items are added to the Tournament tab, so
                        // selectedItem resolves the right team.
                        availableTeams.addElement(teamCode);
                    }
                }
            }
        }
        // The wait indicator is removed even when no groups were returned, so an empty result
        // still leaves a usable list.
        mainForm.removeWaitIndicator(MainForm.ID_TOURNAMENT);
        mainForm.focusFirstItem(MainForm.ID_TOURNAMENT, FifaResources
                .getMessage("FANAPP_TOURNAMSTATUS_GROUPA_TXT"),
                true);
        mainForm.revalidate();
    }

    protected void doClearFormText() {

        // Verify if the data was already updated and is displayed.
        if (!mainForm.isGroupEmpty(MainForm.ID_TOURNAMENT)) {
            // Clear list.
            mainForm.refreshAll(MainForm.ID_TOURNAMENT, true);
            // Add 'Updating...'
            mainForm.tournamentAddGroups(getGroupVector(true));
            // Instead of executing doUpdate again, run doUpdateView again to show the old informations.
            updateView();
        } else {
            // Add 'Updating...'
            mainForm.refreshAll(MainForm.ID_TOURNAMENT, true);
            mainForm.tournamentAddGroups(getGroupVector(true));
        }
    }

    /**
     * Called by the model if the tab group failed to update. The reason is one
     * of the error codes defined in com.sonyericsson.fifa.comm.Constants...
     *
     * @param reason is one of com.sonyericsson.fifa.comm.Constants error codes.
     * @see Constants
     */
    public void tournamentTableUpdateFailed(byte reason) {

        // The model's update state is passed along so the failure handler can tell whether older
        // data is still on screen.
        fireViewActionPerformed(new UpdateFailureAction(reason, 
        		model.isTournamentUpdated()));
    }
}
