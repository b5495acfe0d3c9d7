package com.sonyericsson.fifa.utils;

import com.sonyericsson.fifa.data.TeamCode;
import com.sonyericsson.fifa.data.feed.Feed;
import com.sonyericsson.fifa.data.feed.FeedItem;
import com.sonyericsson.fifa.datastore.FeedDB;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Deletes downloaded files under the image download folder that no stored feed item refers to,
 * either as an enclosure or as a thumbnail.
 */
public class FeedFileCleaner {

    /**
     * Both collections are static and are cleared at the start of each cleanup, so entries from
     * an earlier cleanup are neither protected nor listed again.
     */
    final static private Hashtable protectedFiles = new Hashtable();
    final static private Vector allFiles = new Vector();
    final static private String ALL_FILES = "*";

    /**
     * Fixed when the class loads; on Symbian this also creates the folder.
     */
    private static String rootFolder = Configuration.getDownloadImageDirectory();

    private static void addProtectedFeed(Feed newFeed) {
    	if ( newFeed != null)
	        {
	    	Vector items = newFeed.getItems();
	        // Assumes getItems is non-null whenever a feed exists.
	        int size = items.size();
	
	        for (int i = 0; i < size; i++) {
	            put(((FeedItem)items.elementAt(i)).getEnclosure().getPath(), true);
	            put(((FeedItem)items.elementAt(i)).getEnclosure().getThumbPath(), true);
	        }
        }
        else return;
    }

    public static void cleanUpFeedFiles() {

        FeedDB db = null;
        Feed feed;

        protectedFiles.clear();
        allFiles.removeAllElements();
        for (int i = 0; i < TeamCode.TEAMS.length; i++) {
            try {
                // A team whose feed cannot be opened or read is skipped, so its files get no
                // protection in this run.
                db = new FeedDB(TeamCode.TEAMS[i]);

                feed = db.retrieveFeed();
                addProtectedFeed(feed);
            } catch (Exception e) {
                // no need to do anything for file which are not there
            }
        }

        Vector files = filterFiles(rootFolder, ALL_FILES);

        int size = files.size();

        for (int i = 0; i < size; i++) {
            String path = (String) files.elementAt(i);
            boolean protect;
            // Stored paths must match listed file URLs exactly; any difference in form leaves a
            // file unprotected and deletes it.
            protect = get(path);
            if (!protect) {
                IOUtility.deleteFiles(path);
            }           
        }
    }

    private static void put(String filePath, boolean protect) {
        if (filePath != null) {
            protectedFiles.put(filePath, new Boolean(protect));
        }
    }

    private static boolean get(String key) {

        Object value = protectedFiles.get(key);

        if (value != null) {
            return ((Boolean)value).booleanValue();
        } else {
            return false;
        }

    }

    /**
     * @param path Folder name to iterate.
     * @param filter Filter files in specific folder.
     * @return List with all files complying with the filter requisites
     */
    private static Vector filterFiles(String path, String filter) {

        if (path == null) {
            // With no root folder, nothing is listed in this run, so nothing is deleted.
            return allFiles;
        }
        FileConnection fileConnection = null;
        Enumeration files = null;
        try {
            fileConnection = (FileConnection) Connector.open(path,
                    Connector.READ_WRITE);
            if (fileConnection.exists()) {
                if (fileConnection.isDirectory()) {
                    // The hidden-file flag is true, so hidden files are included. Folder entries
                    // end in '/', which lets the path join in the recursive call below work.
                    files = fileConnection.list(filter, true);
                    while (files.hasMoreElements()) {
                        filterFiles(path + files.nextElement(),
                                filter);
                    }
                } else {
                    // Every listed file is added to one shared list, and the same list is returned
                    // from each level.
                    allFiles.addElement(fileConnection.getURL());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileConnection != null) {
                    fileConnection.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return allFiles;
    }
}
