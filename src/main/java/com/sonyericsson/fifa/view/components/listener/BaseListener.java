/*
 * Empty marker interface that the key and touch listener interfaces extend.
 */
package com.sonyericsson.fifa.view.components.listener;

public interface BaseListener {

}
