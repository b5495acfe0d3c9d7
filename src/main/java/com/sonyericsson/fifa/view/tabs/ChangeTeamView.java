package com.sonyericsson.fifa.view.tabs;

import com.sonyericsson.fifa.data.Group;
import com.sonyericsson.fifa.exceptions.ViewException;
import com.sonyericsson.fifa.model.Model;
import com.sonyericsson.fifa.model.tournamentTable.TournamentTableListener;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaAbstractView;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.ViewFactory;
import com.sonyericsson.fifa.view.action.BackAction;
import com.sonyericsson.fifa.view.action.SelectedTeamAction;
import com.sonyericsson.fifa.view.action.UpdateFailureAction;
import com.sonyericsson.fifa.view.components.forms.ChangeTeamForm;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class includes change team view template.
 * all the attributes for the view are initialized here.
 * 
 */
public class ChangeTeamView extends FifaAbstractView implements TournamentTableListener {

    /** Reference to the change team screens used in this view. */
    private ChangeTeamForm changeTeamForm;

    /** The group name vector. */
    private Vector groupName;

    /** Available team codes. */
    private final Vector availableTeams = new Vector();

    /**
     * Constructor.
     * 
     * @param model
     *            Reference to the model data fields come from.
     */
    public ChangeTeamView(final Model model) {
        // The id identifies the change team view to the base class.
        super(CHANGE_TEAM_VIEW_ID, model);
        changeTeamForm = ViewFactory.getChangeTeamForm();
        // The group headers are added at construction, before any team is added under them.
        changeTeamForm.addGroup(getGroupVector(true));
        // The view listens for table updates from construction; doHide removes the listener and
        // doShow adds it back.
        model.addTournamentTableListener(this);
    }

    private Vector getGroupVector(final boolean newGroup) {
        // Passing true rebuilds the names from resources, so they follow the current language;
        // false returns the last built vector, which stays null if none was built yet.
        if (newGroup) {
            groupName = new Vector();
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPA_TXT"));
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPB_TXT"));
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPC_TXT"));
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPD_TXT"));
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPE_TXT"));
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPF_TXT"));
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPG_TXT"));
            groupName.addElement(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPH_TXT"));
        }
        return groupName;
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doShow()
     */
    protected void doShow() throws ViewException {
        model.addTournamentTableListener(this);
        changeTeamForm.show();
        updateView();
        changeTeamForm.setKeyListener(this);
        changeTeamForm.setTouchListener(this);
        changeTeamForm.setSelectedItemListener(this);
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doHide()
     */
    protected void doHide() {
        super.doHide();
        changeTeamForm.setKeyListener(null);
        changeTeamForm.setTouchListener(null);
        changeTeamForm.setSelectedItemListener(null);
        model.removeTournamentTableListener(this);
    }

    /**
     * Add group name to the List,
     * 
     */
    private void addTeamGroup() {
        // A null group list adds nothing; null groups are skipped.
        final Vector groups = model.getTournamentGroups();
        if (groups != null) {
            final int count = groups.size();
            for (int i = 0; i < count; i++) {
                final Group group = (Group) groups.elementAt(i);
                if (group != null) {
                    // Teams appear in the order of the hashtable keys, which is not guaranteed to
                    // be stable.
                    final Enumeration teamCodes = group.getTeams().keys();
                    while (teamCodes.hasMoreElements()) {
                        final String code = (String) teamCodes.nextElement();
                        // get the team names.
                        final String teamGroup = FifaResources.getMessage(new StringBuffer().append(
                            "FANAPP_TOURNAMSTATUS_").append(group.getGroupName()).append(
                            "_TXT").toString());
                        // add new team
                        changeTeamForm.addNewTeam(
                                teamGroup, FifaResources.getMessage(
                                        new StringBuffer().append("FANAPP_TEAMNAME_").append(code).append(
                                            "_TXT").toString()), code);
                        // availableTeams follows the order teams are added to the list, so
                        // selectedItem resolves the right team.
                        availableTeams.addElement(code);
                    }

                }
            }
        }
    }

    public void onKeyPressed(final int keyCode) {
        performSoftkey();
    }

    public void selectedItem(int item, int group) {
        // four teams per group
        final String countryCode = (String) availableTeams.elementAt(item + (group * 4));
        final SelectedTeamAction tappedTeamAction = new SelectedTeamAction(countryCode);
        fireViewActionPerformed(tappedTeamAction);
    }

    /* (non-Javadoc)
     * @see
     * com.sonyericsson.fifa.model.tournamentTable.TournamentTableListener#tournamentTableUpdated()
     */
    public void tournamentTableUpdated() {

        updateView();
    }

    public void onTouchPressed(final int x, final int y) {
        performSoftkey();
    }

    public void performSoftkey() {
        // back softkey
        if (KeyCodes.KEY_RSK == changeTeamForm.getSelectedSoftkey()) {
            final BackAction backAction = new BackAction();
            fireViewActionPerformed(backAction);
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doUpdateView()
     */
    protected void doUpdateView() {
        // Teams listed by an earlier show or update (stored groups listed while the download
        // still ran) are replaced, so no team is listed twice and availableTeams keeps the order
        // of the rows.
        if (!availableTeams.isEmpty()) {
            availableTeams.removeAllElements();
            changeTeamForm.refreshAll();
            changeTeamForm.addGroup(getGroupVector(true));
        }
        addTeamGroup();
        changeTeamForm.focusFirstItem(FifaResources.getMessage("FANAPP_TOURNAMSTATUS_GROUPA_TXT"));
        changeTeamForm.revalidate();

    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.view.FifaAbstractView#doClearFormText()
     */
    protected void doClearFormText() {        
        // Teams are listed again when the form has team items; otherwise only the group headers
        // are rebuilt.
        if (!changeTeamForm.isTeamListEmpty()) {
            changeTeamForm.refreshAll();
            changeTeamForm.addGroup(getGroupVector(true));
            updateView();
        } else {
            changeTeamForm.refreshAll();
            changeTeamForm.addGroup(getGroupVector(true));
        }
    }

    /* (non-Javadoc)
     * @see com.sonyericsson.fifa.model.tournamentTable.TournamentTableListener#tournamentTableUpdateFailed(byte)
     */
    public void tournamentTableUpdateFailed(final byte reason) {
        // The failure action also carries whether the tournament data has already been updated
        // once.
        final UpdateFailureAction updateFailureAction = new UpdateFailureAction(reason, model.isTournamentUpdated());
        fireViewActionPerformed(updateFailureAction);
    }

}
