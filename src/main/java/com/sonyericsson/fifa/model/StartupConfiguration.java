package com.sonyericsson.fifa.model;

import com.sonyericsson.fifa.datastore.Persistable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class represents all the configurable parameters for the application.
 */
public class StartupConfiguration implements Persistable {
    /**
     * This attribute represents the user selected team by its three letters country code.
     */
    private String myTeamCountryCode;
    /**
     * This boolean indicates if the user disabled showing the permission dialog when saving
     * the team selection. 
     */
    private boolean yesNeverAsk;
    
    /**
     * Returns the country code of the selected team.
     *
     * @return the team code of the team which represents the selected team.
     */
    public String getMyTeamCountryCode() {
        return myTeamCountryCode;
    }

    /**
     * Sets the country code of the currently selected team.
     * 
     * @param teamCode the team code of the team which represents the selected team.
     */
    public void setMyTeamCountryCode(String teamCode) {
        this.myTeamCountryCode = teamCode;
    }

    /**
     * Gets if the user selected yes never ask setting.
     * 
     * @return true if the user selected yes never ask setting.
     */
    public boolean getYesNeverAsk() {
        return yesNeverAsk;
    }

    /**
     * Sets the user selected yesNeverAsk preference.
     * 
     * @param yesNeverAsk true if the user selected yes never ask setting.
     */
    public void setYesNeverAsk(boolean yesNeverAsk) {
        this.yesNeverAsk = yesNeverAsk;
    }

    /**
     * Used to serialize this object to an array of bytes which can later be saved to the disk.
     * 
     * @return An array of bytes containing the required data regarding this object.
     */
    public byte[] toByteArray() {
        
        byte[] byteArray = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        
        try {
            // No team yet (the permission answered before the first choice): an empty code.
            dataOutputStream.writeUTF(myTeamCountryCode == null ? "" : myTeamCountryCode);
            // Field order here must match the read order in loadFromByteArray: code first, then
            // the flag.
            dataOutputStream.writeBoolean(yesNeverAsk);
            
            // Flush before copying so no buffered bytes are left out of the array.
            dataOutputStream.flush();
            
            // Assigned only on success; if writing fails the method returns null.
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (dataOutputStream != null) {
                try {
                    // Closing the data stream also closes the underlying byte array stream.
                    dataOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return byteArray;
    }


    /**
     * Used to load the data from an array of bytes which has been previously read from the disk.
     * 
     * @param data An array of bytes containing the data regarding this object.
     */
    public void loadFromByteArray(byte[] data) {
        
        // A null array leaves both fields unchanged, which is the first-run case where nothing has
        // been saved yet.
        if (data != null) {
            DataInputStream dataInputStream;
            dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            
            try {
                // Reads in the same order as toByteArray wrote; a truncated array throws here and
                // keeps whatever fields were already read.
                myTeamCountryCode = dataInputStream.readUTF();
                if (myTeamCountryCode.length() == 0) {
                    myTeamCountryCode = null;
                }
                yesNeverAsk = dataInputStream.readBoolean();
                
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                // Always non-null at this point, since the stream is constructed directly above.
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        }
        
    }

    
}
