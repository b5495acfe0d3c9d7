/*
 * Downloads one HTTP resource into memory, saves it to a file path and tells listeners the
 * outcome. run() first checks free memory and that the target file is absent, so an existing file
 * ends as a finished download with no network use. Otherwise it opens a GET connection, requires
 * status 200, reads the whole body, compares its size with the reported length and saves it. Each
 * exception type maps to one failure reason, and an opened connection is closed in every case.
 */
package com.sonyericsson.fifa.services.downloader.http;

import com.sonyericsson.fifa.exceptions.FileAlreadyDownloadedException;
import com.sonyericsson.fifa.exceptions.InvalidUrlException;
import com.sonyericsson.fifa.exceptions.NoDiskSpaceException;
import com.sonyericsson.fifa.services.downloader.AbstractDownloader;
import com.sonyericsson.fifa.services.downloader.DownloaderListener;
import com.sonyericsson.fifa.utils.IOUtility;
import com.sonyericsson.fifa.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpDownloader extends AbstractDownloader {

	private String httpUrl;
	private String filePath;
	
	/**
	 * Only used for the free-memory check done before any connection is opened.
	 */
	private static final int TYPICAL_ENCLOSURE_SIZE = 10000;

	public HttpDownloader(String httpUrl, String filePath) {
		this.httpUrl = httpUrl;
		this.filePath = filePath;
	}

	public void run() {
		HttpConnection httpConnection = null;

		try {
			// assert if there is enough memory to perform operation
			IOUtility.assertMemorySpaceAvailable(TYPICAL_ENCLOSURE_SIZE);

			// assert if file was already downloaded
			IOUtility.assertFileDoesntExist(filePath);

			httpConnection = openHttpConnection(httpUrl);

			byte[] data = downloadFile(httpConnection);

			IOUtility.saveByteAsFile(data, filePath);

			fireDownloadFinished(filePath);

		} catch (FileAlreadyDownloadedException e) {
			Logger.logInfo(getClass(), "FileAlreadyDownloadedException: "
					+ e.getMessage());

			fireDownloadFinished(filePath);
		} catch (NoDiskSpaceException e) {
			Logger.logInfo(getClass(), "NoDiskSpaceException: "
					+ e.getMessage());

			fireDownloadFailed(DownloaderListener.NO_DISK_SPACE_REASON);
		} catch (IOException e) {
			Logger.logInfo(getClass(), "IOException: " + e.getMessage());

			fireDownloadFailed(DownloaderListener.CONNECTION_FAILURE_REASON);
		} catch (InvalidUrlException e) {
			Logger.logInfo(getClass(), "InvalidUrlException: "
					+ e.getMessage());

			fireDownloadFailed(DownloaderListener.INVALID_URL_REASON);
		} finally {
			try {
				if (httpConnection != null) {
					httpConnection.close();
				}
			} catch (IOException e) {
				Logger.logError(getClass(), "Exception: " + e.getMessage());
			}
		}
	}

	private HttpConnection openHttpConnection(String url) throws IOException,
			InvalidUrlException {
		HttpConnection httpConnection;

		if (url == null) {
			throw new InvalidUrlException();
		} else {
			httpConnection = (HttpConnection) Connector.open(httpUrl);

			httpConnection.setRequestMethod(HttpConnection.GET);

			// A refused answer, or a request that fails, closes the connection here, since it
			// never reaches run().
			boolean answered = false;
			try {
				if (httpConnection.getResponseCode() != HttpConnection.HTTP_OK) {
					throw new InvalidUrlException();
				}
				answered = true;
			} finally {
				if (!answered) {
					httpConnection.close();
				}
			}
		}

		return httpConnection;
	}

	private byte[] downloadFile(HttpConnection httpConnection)
			throws IOException, NoDiskSpaceException {
		byte[] data = null;

		if (httpConnection != null) {
			// HttpConnection.getLength() returns -1 when no length is sent, and then any body size
			// is accepted. With a reported length of 2048 and only 2000 bytes read, an IOException
			// is thrown.
			long fileSize = httpConnection.getLength();

			InputStream inputStream = httpConnection.openInputStream();

			try {
				data = readBytesFromInputStream(inputStream);
			} finally {
				inputStream.close();
			}

			if (data == null
					|| (fileSize > 0 && data != null && data.length != fileSize)) {
				throw new IOException();
			}
		}

		return data;
	}

	private byte[] readBytesFromInputStream(InputStream inputStream)
			throws IOException {
		byte[] data = null;

		if (inputStream != null) {
			int i = 0;
			ByteArrayOutputStream enclosureBytes = new ByteArrayOutputStream();

			// Reads one byte at a time into a buffer with no size limit, so the whole body
			// is held in memory.
			while ((i = inputStream.read()) != -1) {
				enclosureBytes.write(i);
			}

			data = enclosureBytes.toByteArray();
		}

		return data;
	}
}
