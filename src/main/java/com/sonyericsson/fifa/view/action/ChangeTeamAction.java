package com.sonyericsson.fifa.view.action;

/**
 * The action generated after locate my team menu returned successfully.
 *
 */
public class ChangeTeamAction implements Action {

}
