package com.sonyericsson.fifa.view.action;

/**
 * Marker interface for actions.
 * 
 * Each View Action provide the gui events information. Typically events such as 
 * user interaction (MoreSelectAction while user select more button).
 *
 */
public interface Action {

}
