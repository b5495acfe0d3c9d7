/*
 * Callback that VideoPlayerHB209 invokes when playback stops or reaches the end of media.
 */
package com.sonyericsson.fifa.view;

public interface VideoPlayerListener {
	public void notifyVideoStopped();
}
