/*
 * Checks which entries of a preloaded content list are present on the device and passes the ones
 * found to listeners. run() calls verifyContent(), which checks each entry by its type.
 * Applications are looked up through the platform, videos and pictures as files or jar resources,
 * and bookmarks are accepted as they are. Video and picture entries have their link rewritten in
 * place to a full path, and the same instances are passed to listeners.
 */
package com.sonyericsson.fifa.services.content;

import com.sonyericsson.ams.Application;
import com.sonyericsson.ams.ApplicationManager;
import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.services.chapiservice.CheckExistService;
import com.sonyericsson.fifa.utils.Configuration;
import com.sonyericsson.fifa.utils.Logger;
import com.sonyericsson.fifa.utils.SystemProperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class GenericContentVerifier extends AbstractContentVerifier {

	private Vector contentList;
	private ApplicationManager appManager;
	/**
	 * Suite list read once by the name-only lookup and reused for later entries, so apps installed
	 * after that read are not seen.
	 */
	private Application[] installedApps;

	public GenericContentVerifier(Vector contentList) {
		this.contentList = contentList;
	}

	/**
	 * A null or empty list gives only a failure callback. A non-PreloadedContent element stops the
	 * loop: failure fires, then verified with the entries that passed before it. For example, two
	 * found items followed by a String give failure, then verified with those two.
	 */
	public void verifyContent() {
		Vector verifiedContentList = new Vector();

		if (contentList != null && !contentList.isEmpty()) {
			for (int i = 0; i < contentList.size(); i++) {
				Object object = contentList.elementAt(i);

				if (object instanceof PreloadedContent) {
					if (verifyContent((PreloadedContent) object)) {
						verifiedContentList.addElement(object);
					}
				} else {
					fireContentVerificationFailed();
					
					break;
				}
			}
			fireContentVerified(verifiedContentList);
		} else {
			fireContentVerificationFailed();
		}
	}

	/**
	 * Null content or a type code outside 0 to 3 gives false.
	 */
	private boolean verifyContent(PreloadedContent content) {
		boolean verificationResult = false;

		if (content != null) {
			// content types: 0 application, 1 video, 2 bookmark, 3 picture
			if (content.getType() == 0) {
				verificationResult = verifyJavaApplication(content.getLink(),
						null);
			} else if (content.getType() == 2) {
				verificationResult = true;
			} else if (content.getType() == 1) {
				// The video directory is tried first, then the memory video directory. The link
				// keeps the last path tried, even when neither file exists.
				String link = new StringBuffer(String.valueOf(Configuration
						.getPreloadedVideosDirectory())).append(
						content.getLink()).toString();
				
				verificationResult = verifyFile(link);
				if(!verificationResult) {
					link = new StringBuffer(String.valueOf(Configuration
							.getPreloadedMemoryVideosDirectory())).append(
									content.getLink()).toString();
					verificationResult = verifyFile(link);
				}
				content.setLink(link);
			} else if (content.getType() == 3) {
				// The link is rewritten before the check, so the entry keeps the full path whether
				// or not the file is found.
				content.setLink(new StringBuffer(String.valueOf(Configuration
						.getPreloadedImagesDirectory())).append(
						content.getLink()).toString());

				verificationResult = verifyFile(content.getLink());
			}
		}

		return verificationResult;
	}
	
	private boolean verifyFile(String filePath) {
		boolean result = false;

		if (filePath != null && filePath.startsWith("file:///")) {
			result = verifyFileInFileSystem(filePath);
		} else {
			result = verifyFileInRes(filePath);
		}

		return result;
	}

	private boolean verifyFileInFileSystem(String filePath) {
		boolean result = false;

		FileConnection fc = null;

		try {
			fc = (FileConnection) Connector.open(filePath);

			if (fc.exists()) {
				result = true;
			}

		} catch (IOException e) {
			Logger.logInfo(getClass(), "IOExcetion: " + e.getMessage());
			
			e.printStackTrace();
		} finally {
			try {
				if (fc != null) {
					fc.close();
				}
			} catch (IOException e) {
				Logger.logInfo(getClass(), "IOExcetion: " + e.getMessage());
				
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * A resource counts as present once a stream is returned; the stream is closed at once and any
	 * exception gives false.
	 */
	private boolean verifyFileInRes(String filePath) {
		boolean result = false;

		InputStream is = null;

		try {
			is = getClass().getResourceAsStream(filePath);
			if (is != null) {
				result = true;
			}

		} catch (Exception e) {
			Logger.logInfo(getClass(), "IOExcetion: " + e.getMessage());
			
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Logger.logInfo(getClass(), "IOExcetion: " + e.getMessage());
				
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * One name is accepted without a lookup. Elsewhere, a null vendor, which verifyContent always
	 * passes, falls through to the name-only scan, and a null name gives false off Symbian.
	 */
	private boolean verifyJavaApplication(String appName, String appVendor) {
		if(appName != null && appName.equalsIgnoreCase("Panini WC album")) {
			return true;
		}
		
		boolean result = false;

		try {
			// Symbian uses CheckExistService; other platforms use the AMS application manager.
			// Any exception is logged and gives false.
			if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
				result = CheckExistService.checkExist(appName);

			} else if (appName != null && appVendor != null) {
				if (appManager == null) {
					appManager = ApplicationManager.getApplicationManager();
				}

				Application app = appManager.getApplication(appName, appVendor);

				if (app != null) {
					result = true;
				}
			} else if (appName != null) {
				result = verifyJavaApplication(appName);
			}
		} catch (Exception e) {
			Logger.logInfo(getClass(), "Exception: " + e.getMessage());
		}

		return result;
	}

	/**
	 * Exact, case-sensitive suite name match; always false on Symbian. If reading the list fails,
	 * installedApps stays null and is read again on the next call.
	 */
	private boolean verifyJavaApplication(String appName) {
		boolean result = false;

		if (SystemProperties.getPhonePlatform() != SystemProperties.SYMBIAN_PLATFORM) {
			if (appManager == null) {
				appManager = ApplicationManager.getApplicationManager();
			}

			if (installedApps == null) {
				try {
					installedApps = appManager.getApplications();
				} catch (Exception e) {
					Logger.logInfo(getClass(), "Exception: "
							+ e.getMessage());

					e.printStackTrace();
				}
			}

			if (installedApps != null && installedApps.length != 0) {
				for (int i = 0; i < installedApps.length; i++) {
					if (installedApps[i].getSuiteName().equals(appName)) {
						result = true;

						break;
					}
				}
			}
		}

		return result;
	}

	public void run() {
		verifyContent();
	}
}
