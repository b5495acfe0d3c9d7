package com.sonyericsson.fifa.view.action;

/**
 * Event for when the user has acknowledged a warning.
 *
 */
public class WarningDismissed {
}
