package com.sonyericsson.fifa.utils;

import com.nokia.mid.iapinfo.AccessPoint;
import com.nokia.mid.iapinfo.DestinationNetwork;
import com.nokia.mid.iapinfo.IAPInfo;
import com.nokia.mid.iapinfo.IAPInfoException;
import com.sonyericsson.fifa.exceptions.FileAlreadyDownloadedException;
import com.sonyericsson.fifa.exceptions.NoDiskSpaceException;
import com.sonyericsson.fifa.view.FifaResources;
import com.sun.lwuit.Image;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.amms.GlobalManager;
import javax.microedition.amms.MediaProcessor;
import javax.microedition.amms.control.imageeffect.ImageTransformControl;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Controllable;
import javax.microedition.media.MediaException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * IOUtilities helper class
 */
public class IOUtility {
  
    public static final String FIFA_DIR = System.getProperty("fileconn.dir.videos")+"fifa/";
    
    public static final String FS_LOCATOR = "file:///";
    
    public static final String HTTP_LOCATOR = "http:";
    
    public static final String MOBILE_PATH = "c:/";
    
    public static final String MEMORY_CARD_PATH = "e:/";
    
    private static final String VALIDATE_LINK = "http://google.com";
    
    private static final String LAN_BEARER = "LANBearer";
    
    private static final String LAN_SERVICE = "LANService";

    public static void deleteFiles(String filePath) {
        if (filePath == null) {
            return;
        }
        FileConnection fileCon = null;
        try {
            fileCon = (FileConnection)Connector.open(filePath, Connector.READ_WRITE);
            if (fileCon.exists()) {
                if (fileCon.isDirectory()) {
                    // The true argument includes hidden entries, which matters because
                    // createDirectories hides the directories it makes.
                    Enumeration list = fileCon.list("*", true);
                    while (list.hasMoreElements()) {
                        // The listed name is appended directly, so filePath must end with "/" for
                        // directory paths to resolve; listed subdirectory names carry a trailing
                        // "/", which keeps the recursion correct.
                        String fileName = filePath + list.nextElement();
                        deleteFiles(fileName);
                    }
                    // A directory can only be deleted once it is empty, so the children are
                    // removed first.
                    fileCon.delete();
                } else {
                    fileCon.delete();
                }
            }
        } catch (IOException ex) {
        } finally {
            try {
                if (fileCon != null) {
                    fileCon.close();
                }
            } catch (IOException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    public static void copyFile(String sourceFile, String targetFile) 
        throws IOException {
        InputStream is = null;
        FileConnection fc = null;
        OutputStream os = null;
        try {
            is = Connector.openInputStream(sourceFile);
            fc = (FileConnection)Connector.open(targetFile);
            if (fc.exists()) {
                // An existing target is deleted and recreated so that no old bytes remain past
                // the end of the new content.
                fc.delete();
            }
            fc.create();
            os = fc.openOutputStream();
            int n;
            byte[] buffer = new byte[10000];
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.flush();
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
            if (fc != null) {
                fc.close();
            }
        }
    }

    public static void createDirectories(String fullDirPath) 
        throws IOException {
        FileConnection createDirectory = (FileConnection) Connector.open(fullDirPath);
        try {
            if (!createDirectory.exists()) {
                createDirectory.mkdir();
                // Only a newly made directory is hidden.
                createDirectory.setHidden(true);
            }
        } finally {
            createDirectory.close();
        }
    }

    /**
     * @param filePath
     * @return
     * @throws NoDiskSpaceException
     * @throws FileAlreadyDownloadedException 
     */
    public static OutputStream createFileAndOpen(String filePath) 
        throws NoDiskSpaceException, FileAlreadyDownloadedException {
        Logger.logInfo(IOUtility.class, "createFileAndOpen: "+filePath);
        try {
            FileConnection fc = (FileConnection)Connector.open(filePath);
            // the file already exists
            if (fc.exists()) {
                fc.close();
                throw new FileAlreadyDownloadedException();
            }
            fc.create();
            // The connection is not closed; the returned stream is the caller's to close.
            return fc.openOutputStream();
        } catch (IOException e) {
            // Any IOException here, including a failed open or create, is reported as lack of disk
            // space.
            throw new NoDiskSpaceException();
        }
    }

    /**
     * Save a byte array to the file system in the given path.
     * @param inputData
     * @param filePath 
     * @throws IOException if the file cannot be written
     */
    public static void saveByteAsFile(byte[] inputData, String filePath)
        throws IOException {
        // Null or empty data writes nothing, so no empty file is ever created.
        if (filePath == null || inputData == null || inputData.length <= 0) {
            return;
        }
        FileConnection fileConnector = null;
        DataOutputStream output = null;
        try {
            fileConnector = (FileConnection)Connector.open(filePath);
            // An existing file is deleted and recreated so that no old bytes remain past the end
            // of the new data.
            if (fileConnector.exists()) {
                fileConnector.delete();
            }
            fileConnector.create();
            output = fileConnector.openDataOutputStream();
            output.write(inputData, 0, inputData.length);
            output.flush();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (fileConnector != null) {
                    fileConnector.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * create a inputstream depending of the param 'loc' 
     * @param loc
     * @return an inputstream from http or the file system, null if loc is null.
     * @throws IOException
     */
    public static InputStream openInputStream(String loc) 
        throws IOException {
        InputStream is = null;
        if (loc != null) {
            // Anything not starting with "http:" is treated as a file or bundled resource path.
            if (loc.startsWith(HTTP_LOCATOR)) {
                is = Connector.openInputStream(loc);
            } else {
                is = openFileInputStream(loc);
            }
        }
        return is;
    }

    /**
     * Open a file connection or a resource stream for the given path.
     * The returned inputstream is null if the resource is not found.
     * @param filePath
     * @return
     */
    public static InputStream openFileInputStream(String filePath) 
        throws IOException {
        InputStream is = null;
        if (filePath != null && filePath.startsWith(FS_LOCATOR)) {
            FileConnection fc = (FileConnection) Connector.open(filePath);
            if (fc != null) {
                is = fc.openInputStream();
                // The connection is closed right after the stream is opened, and the returned
                // stream is still used by callers.
                fc.close();
            }
        } else {
            is = IOUtility.class.getResourceAsStream(filePath);
        }
        return is;
    }

    /**
     * Creates an image from a file or a bundled resource (see openFileInputStream)
     * and closes the stream it was read from.
     * @param filePath
     * @return the image
     * @throws IOException if it cannot be read or decoded
     */
    public static Image createImage(String filePath) throws IOException {
        InputStream is = openFileInputStream(filePath);
        try {
            return Image.createImage(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static InputStream getImageFromRES(String fileName) 
        throws IOException {
        InputStream is = null;
        if (fileName != null) {
            String filePath = FifaResources.getImageFolder() + fileName;
            is = IOUtility.class.getResourceAsStream(filePath);
        }
        return is;
    }

    public static void resizeImage(String fileFrom, String fileTo, int width, int height)
        throws MediaException, IOException {
        
        if (fileFrom == null || fileTo == null || width <= 0 || height <= 0) {
            return;
        }

        InputStream imageFileIS = null;
        ByteArrayOutputStream outputStream = null;
        InputStreamReader reader = null;
        try {
            imageFileIS = openFileInputStream(fileFrom);
            if (imageFileIS != null) {
                outputStream = new ByteArrayOutputStream();
                reader = new InputStreamReader(imageFileIS);
                // ready() is only used as a guard; when it is false, an empty array reaches
                // saveByteAsFile, which then writes nothing.
                if (reader.ready()) {
                    MediaProcessor mediaProc = GlobalManager.createMediaProcessor("image/jpeg");
                    // -1 tells the processor the stream length is unknown.
                    mediaProc.setInput(imageFileIS, -1);
                    mediaProc.setOutput(outputStream);
                    ImageTransformControl imgTransformCtrl = (ImageTransformControl)((Controllable)mediaProc)
                        .getControl("javax.microedition.amms.control.imageeffect.ImageTransformControl");
                    imgTransformCtrl.setTargetSize(width, height, 0);
                    // Enforced means the exact width and height are applied rather than keeping
                    // the aspect ratio.
                    imgTransformCtrl.setEnforced(true);
                    imgTransformCtrl.setEnabled(true);
                    // complete() blocks until the transformed image has been written into
                    // outputStream.
                    mediaProc.complete();
                }
                saveByteAsFile(outputStream.toByteArray(), fileTo);
            }
        } catch (IOException e) {
            Logger.logError(IOUtility.class, "IOException: "+e.getMessage());
            throw e;
        } finally {
            try {
                if(outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.logError(IOUtility.class, "IOException: "+e.getMessage());
            }
            try {
                if(imageFileIS != null) {
                    imageFileIS.close();
                }
            } catch (IOException e) {
                Logger.logError(IOUtility.class, "IOException: "+e.getMessage());
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                Logger.logError(IOUtility.class, "IOException: "+e.getMessage());
            }
        }
    } 

    /**
     * assert the file does not exists to avoid being override.
     * @param filePath
     */
    public static void assertFileDoesntExist(String filePath) 
        throws FileAlreadyDownloadedException {
        FileConnection fc = null;
        try {
            if (filePath != null) {
                InputStream is;
                // File URLs are checked on the file system; other paths are checked among bundled
                // resources, so a packaged file also counts as already present.
                if (filePath.startsWith(FS_LOCATOR)) {
                    fc = (FileConnection)Connector.open(filePath);
                    if (fc.exists()) {
                        throw new FileAlreadyDownloadedException();
                    }
                } else if ((is = IOUtility.class.getResourceAsStream(filePath)) != null) {
                    is.close();
                    throw new FileAlreadyDownloadedException();
                } 
            }
        } catch (IOException e) {
            Logger.logError(IOUtility.class, "IOException: "+e.getMessage());
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * check if there is enough memory to download a video.
     * the first check is the free phone memory,
     * the second check is the available record store space.
     * @return
     */
    public static boolean isMemoryAvailable() {
        boolean isEnough = false;
        try {
            // Check available free phone memory and record store space
            long availablePhoneMemory = getMobileFreeSpace();
            
            // The store is created when missing, so its free size can always be read.
            RecordStore rs = RecordStore.openRecordStore(Configuration.RECORDSTORE_NAME_FIFA, true);
            int storageAvailable = rs.getSizeAvailable();
            rs.closeRecordStore();
            
            // Check memory size against:
            // MINIMUN_FS_FOR_UPDATE reserved space for phone
            // + MINIMUN_STORAGE_FOR_UPDATE reserved for storage of available information
            if (availablePhoneMemory >= Configuration.MINIMUN_FS_FOR_UPDATE
                    && storageAvailable >= Configuration.MINIMUN_STORAGE_FOR_UPDATE) {
                isEnough = true;
            }
        } catch (IOException e) {
            Logger.logError(IOUtility.class, "IOException: "+e.getMessage());
        } catch (RecordStoreFullException e) {
            Logger.logError(IOUtility.class, "RecordStoreFullException: "+e.getMessage());
        } catch (RecordStoreNotFoundException e) {
            Logger.logError(IOUtility.class, "RecordStoreNotFoundException: "+e.getMessage());
        } catch (RecordStoreException e) {
            Logger.logError(IOUtility.class, "RecordStoreException: "+e.getMessage());
        }
        return isEnough;
    }

    /**
     * Return the available phone memory.
     * @return -1 if the is a problem accessing to the file system.
     * @throws IOException 
     */
    public static long getMobileFreeSpace()
        throws IOException {
        long freespace = -1;
        // Only drive c: is checked here; the memory card is measured by getMemoryCardFreeSpace.
        FileConnection fc = (FileConnection)Connector.open(FS_LOCATOR+MOBILE_PATH);
        if (fc != null) {
            freespace = fc.availableSize();
            fc.close();
        }
        return freespace;
    }

    /**
     * Return the available memory card memory.
     * @return -1 if the is a problem accessing to the file system.
     * @throws IOException 
     */
    public static long getMemoryCardFreeSpace()
        throws IOException {
        long freespace = -1;
        FileConnection fc = (FileConnection)Connector.open(FS_LOCATOR+MEMORY_CARD_PATH);
        if (fc != null) {
            freespace = fc.availableSize();
            fc.close();
        }
        return freespace;
    }

    /**
     * Assert if is there enough free memory in file system according the input param.
     * @param avaiableSize
     * @throws NoDiskSpaceException 
     */
    public static void assertMemorySpaceAvailable(long avaiableSize)
        throws NoDiskSpaceException {
        try {
            // A negative size always passes; an access error is reported the same way as too
            // little space.
            if (getMobileFreeSpace() < avaiableSize) {
                throw new NoDiskSpaceException();
            }
        } catch (IOException ioe) {
            throw new NoDiskSpaceException();
        }
    }

    /**
     * Assert if is possible to receive inputstream by http
     * validate internet with http://google.com.
     * @return true if there is an active http connection
     */
    public static boolean hasNetworkingConnection() {
        boolean networkOn = false;
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(VALIDATE_LINK, Connector.READ,  true);
            if(connection != null) {
                // Opening alone may not touch the network, so on Symbian a request is forced
                // through getResponseCode to prove connectivity.
                if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
                    connection.getResponseCode();
                }
                networkOn = true;
            }
        } catch (Exception e) {
            networkOn = false;
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException ignored) {
            }
        }
        return networkOn;
    }
    
    /**
     * is an active internet connection or http connection
     * to test the iternet settings.
     * true if have internet
     */
    public static boolean hasInternetSettings() {
        boolean networkOn = true;
        if (getAccessPoint() == null) {
            HttpConnection connection = null;
            try {
                // The request is made only to make the device pick or set up an access point; its
                // result is ignored and the access point is looked up again afterwards.
                connection = (HttpConnection) Connector.open(VALIDATE_LINK, Connector.READ,  true);
                if(connection != null) {
                    if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
                        connection.getResponseCode();
                    }
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (connection != null) {
                        connection.close();
                    }
                } catch (IOException ignored) {
                }
            }
            
            if (getAccessPoint() == null) {
                networkOn = false;
            }
        }
        return networkOn;
    }

    private static AccessPoint getAccessPoint() {
        AccessPoint ap = null;
        try {
            if (SystemProperties.getPhonePlatform() == SystemProperties.SYMBIAN_PLATFORM) {
                DestinationNetwork[] dns = null;
                // On Symbian, access points are grouped by destination network, and the first
                // network that yields one wins.
                dns = IAPInfo.getIAPInfo().getDestinationNetworks();
                // search by destination network
                for (int i = 0; i < dns.length; i++) {
                    ap = getAccessPoint(dns[i]);
                    if (ap != null) {
                        break;
                    }
                }
            } else {
                ap = getAccessPoint(null);
            }
        } catch (IAPInfoException iae) {
        }
        return ap;
    }
    
    private static AccessPoint getAccessPoint(DestinationNetwork dn) throws IAPInfoException {
        AccessPoint[] aps = null;

        if (dn != null) {
            aps = dn.getAccessPoints();
        } else {
            final IAPInfo iapInfo = IAPInfo.getIAPInfo();
            if (iapInfo != null) {
                aps = iapInfo.getConnectionPreferences();
            }
        }
        
        if (aps != null) {
            for (int i = 0; i < aps.length; ++i) {
                // Inside a destination network, the first non-null entry is taken without the
                // local check.
                if (null != dn && null != aps[i]) {
                    return aps[i];
                }
                // With the preference list, a null entry would throw here.
                if (!isLocalConnection(aps[i])) {
                    // Choosing the first non-local access point in the list
                    return aps[i];
                }
            }
        }
        return null;
    }
    
    private static boolean isLocalConnection(AccessPoint access) {
        // A point counts as local only when both bearer and service are LAN.
        if (access.getBearerType().equals(LAN_BEARER) && access.getServiceType().equals(LAN_SERVICE)) {
            return true;
        }
        return false;
    }

}
