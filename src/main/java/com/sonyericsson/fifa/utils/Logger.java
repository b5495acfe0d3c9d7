/*
 * Prints tagged log lines to standard output and, when file saving is on, also writes them into a
 * trace file under a log folder. The static entry points log, logInfo and logError all go through
 * printDebug, which filters by level and then writes; logInfo and logError add the simple class
 * name as a prefix. File output needs openFile to have succeeded, and openFile runs only from the
 * constructor reached through getInstance while saveFile is true; cleanUp closes the file. Any
 * write failure turns saveFile off, so later messages go to standard output only.
 */
package com.sonyericsson.fifa.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Class for handling all the logging of a MIDlet.
 *
 * To avoid problems, only one instance of this class is needed according to the
 * Singleton design pattern.
 */
public final class Logger {

    /**
     * Levels are ordered by severity; printDebug passes a message only when its level is at least
     * the current level.
     */
    public static final int INFO = 0;

    public static final int WAR = 1;

    public static final int ERROR = 2;

    public static final int FAT = 3;

    public static final boolean SAVE_LOG_FILE = false; 
    
    public static final boolean LOG_ON = true; 

    public static final String LOG_FOLDER = 
        System.getProperty("fileconn.dir.videos")+"logger/";

    private static final String FILE_PATH_TXT = LOG_FOLDER+ "Trace";

    private static final String FILE_PATH_TXT_EXT = ".TXT";

    /**
     * Created lazily by getInstance; the static logging methods work without it.
     */
    private static Logger logger; 

    private static int level = INFO; 

    /**
     * Computed once at class load, so every file opened during a run uses the same name.
     */
    private static String fileKeyName = FILE_PATH_TXT + getDateStr() + FILE_PATH_TXT_EXT;

    /**
     * Becomes true only after openFile has a stream, and false after any open or write failure;
     * printDebug writes to stream only while it is true.
     */
    private static boolean saveFile = SAVE_LOG_FILE; 

    private static FileConnection fileConnector = null;

    private static DataOutputStream stream = null;

    private Logger() {
        super();
        if (saveFile) {
            openFile();
        }
    }

    public void cleanUp() {
        closeFile();
    }

    /**
     * Add a log to the log file.
     * @param logType Log type.
     * @param logText Text of the log.
     */
    public static void log(int logType, Object logText) {
        printDebug(logType, logText);
    }

    public static void logInfo(Class c, Object logText) {
        String classname = c.getName();
        // With no dot, lastIndexOf gives -1 and the substring starts at 0, keeping the full name;
        // "a.b.IOUtility" becomes "IOUtility".
        int packageindex = classname.lastIndexOf('.');
        printDebug(INFO, "["+classname.substring(packageindex+1)+"] "+logText);
    }

    public static void logError(Class c, Object logText) {
        String classname = c.getName();
        int packageindex = classname.lastIndexOf('.');
        printDebug(ERROR, "["+classname.substring(packageindex+1)+"] "+logText);
    }

    
    private static void printDebug(int TraceLevel, Object trace) { 
        // Level INFO lets every type through, so INFO messages print as well.
        if (LOG_ON && (TraceLevel >= level)) { 
            System.out.println("DBG_"+TraceLevel+": "+trace); 
            if (saveFile) {
                try {
                    // writeChars stores two bytes per character.
                    stream.writeChars("DBG_"+TraceLevel+": "+trace+"\n"); 
                    stream.flush();
                } catch (IOException ex) { 
                    ex.printStackTrace(); 
                    saveFile = false; 
                } catch (Exception ex) { 
                    ex.printStackTrace(); 
                    saveFile = false; 
                } 
            }
        } 
    }

    /**
     * Open the file for log.
     */
    private static synchronized void openFile() {
        try {
            System.out.println("[Logger] "+fileKeyName);
            fileConnector = (FileConnection) Connector.open(fileKeyName);
            // A missing file gets its folder made first, because a file can only be created inside
            // an existing directory.
            if (!fileConnector.exists()) {
                FileConnection dirCon = (FileConnection) Connector.open(LOG_FOLDER);
                try {
                    if (!dirCon.exists()) {
                        dirCon.mkdir();
                    }
                } finally {
                    dirCon.close();
                }
                fileConnector.create();
            }
            stream = fileConnector.openDataOutputStream();
            // Set only here, after stream is assigned, so a successful open never leaves
            // printDebug writing to a null stream.
            saveFile = true;
        } catch (IOException e) {
            saveFile = false;
            System.out.println("[Logger.openFile()] failed " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("[Logger.openFile()] failed " + e.getMessage());
            e.printStackTrace();
            saveFile = false;
        }
    }

    /**
     * Close the log file.
     */
    private static synchronized void closeFile() {
        try {
            if (stream != null)
                stream.close();
            if (fileConnector != null)
                fileConnector.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String getDateStr() {
        String dataStr = null;
        Calendar calendar = null;
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int min = 0;
        int sec = 0;

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the increment.
        month = calendar.get(Calendar.MONTH);
        month++;
        day = calendar.get(Calendar.DATE);
        // HOUR is the 12-hour field, so a morning time and an afternoon time give the same digits.
        hour = calendar.get(Calendar.HOUR);
        min = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);

        // Parts are not zero-padded, so month 1 day 12 and month 11 day 2 both yield "112".
        dataStr = Integer.toString(year) + Integer.toString(month) + Integer.toString(day)
            + Integer.toString(hour) + Integer.toString(min) + Integer.toString(sec);
        return dataStr;
    }

    public static Logger getInstance() {
        if (logger == null) {
            logger = new Logger();
        }
        return logger;
    }

}
