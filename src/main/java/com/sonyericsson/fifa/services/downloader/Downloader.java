/*
 * Download task run as a Runnable that reports progress and outcome to listeners.
 */
package com.sonyericsson.fifa.services.downloader;

public interface Downloader extends Runnable {

	public void addDownloaderListener(DownloaderListener downloaderListener);
	public void removeDownloaderListener(DownloaderListener downloaderListener);
}
