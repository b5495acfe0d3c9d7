/*
 * Declares a callback that delivers player information as an integer array.
 */
package com.sonyericsson.fifa.model;

/**
 * Unlike the other listeners here, it does not extend ModelListener.
 */
public interface PlayerModelListener {
    void playerInfoReady(int[] playerInfo);
}
