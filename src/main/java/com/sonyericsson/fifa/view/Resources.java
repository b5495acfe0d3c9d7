/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.sonyericsson.fifa.view;

public class Resources { //NOPMD
	public Resources() {
	}
}
