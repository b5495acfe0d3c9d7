package com.sonyericsson.fifa.view.action;

/**
 * The action to update the user's team.
 *
 */
public class UpdateMyTeamAction implements Action {

}
