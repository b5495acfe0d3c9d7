/*
 * Holds the listener list shared by downloaders and calls each registered listener in the order
 * they were added, for progress, success and failure. Subclasses implement run() and call the fire
 * methods from it.
 */
package com.sonyericsson.fifa.services.downloader;

import java.util.Vector;

public abstract class AbstractDownloader implements Downloader {

	private Vector downloaderListeners;

	public AbstractDownloader() {
		downloaderListeners = new Vector();
	}

	/**
	 * Null is ignored. Adding a listener twice makes it notified twice, and one remove takes out
	 * only the first copy.
	 */
	public void addDownloaderListener(DownloaderListener downloaderListener) {
		if (downloaderListener != null) {
			downloaderListeners.addElement(downloaderListener);
		}
	}

	public void removeDownloaderListener(DownloaderListener downloaderListener) {
		if (downloaderListener != null) {
			downloaderListeners.removeElement(downloaderListener);
		}
	}

	/**
	 * Listeners run one after another on the firing thread, and an exception from one skips the
	 * rest.
	 */
	protected void fireDownloadFinished(String filePath) {
		DownloaderListener downloaderListener;

		for (int i = 0; i < downloaderListeners.size(); i++) {
			downloaderListener = (DownloaderListener) downloaderListeners
					.elementAt(i);
			downloaderListener.downloadFinished(filePath);
		}
	}

	protected void fireDownloadFailed(byte reason) {
		DownloaderListener downloaderListener;

		for (int i = 0; i < downloaderListeners.size(); i++) {
			downloaderListener = (DownloaderListener) downloaderListeners
					.elementAt(i);
			downloaderListener.downloadFailed(reason);
		}
	}

	protected void fireDownloadProgress(int totalByte, int currentByte) {
		DownloaderListener downloaderListener;

		for (int i = 0; i < downloaderListeners.size(); i++) {
			downloaderListener = (DownloaderListener) downloaderListeners
					.elementAt(i);
			downloaderListener.downloadProgress(totalByte, currentByte);
		}
	}

	public abstract void run();
}
