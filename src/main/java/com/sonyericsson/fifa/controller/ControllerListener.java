/*
 * Receives a controller's request to shut down.
 */
package com.sonyericsson.fifa.controller;

public interface ControllerListener {
	
	void shutdown();
}
