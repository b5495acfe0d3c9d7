/*
 * Lifecycle contract for controllers: start begins their work and stop ends it.
 */
package com.sonyericsson.fifa.controller;

public interface Controller {

	void start();
	
	void stop();
}
