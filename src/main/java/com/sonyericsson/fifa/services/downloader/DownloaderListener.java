/*
 * Callbacks a downloader reports to; the byte constants are the reason codes HttpDownloader passes
 * to downloadFailed.
 */
package com.sonyericsson.fifa.services.downloader;

public interface DownloaderListener {
	
	public static final byte CONNECTION_FAILURE_REASON = 1;
	public static final byte NO_DISK_SPACE_REASON = 2;
	public static final byte INVALID_URL_REASON = 4;
		
	public void downloadProgress(int totalByte, int currentByte);
	public void downloadFinished(String filePath);
	public void downloadFailed(byte reason);
}
