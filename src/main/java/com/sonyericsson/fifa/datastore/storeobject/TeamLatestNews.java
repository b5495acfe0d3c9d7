/*
 * Stores one string, the publication date of the latest news item, as a byte array holding a
 * single writeUTF value. loadFromByteArray reads back what toByteArray writes. IOExceptions are
 * printed and not rethrown.
 */
package com.sonyericsson.fifa.datastore.storeobject;

import com.sonyericsson.fifa.datastore.Persistable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds the publication date of the latest news item.
 *
 */
public class TeamLatestNews implements Persistable {
    
    private String lastItemPubDateToUse;

    /**
     * @return latest timestamp
     */
    public String getLastItemPubDateToUse() {
		return lastItemPubDateToUse;
	}
	
    /**
     * @param lastItemPubDateToUse the latest timestamp to set
     */
	public void setLastItemPubDateToUse(String lastItemPubDateToUse) {
		this.lastItemPubDateToUse = lastItemPubDateToUse;
	}


	public byte[] toByteArray() {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        byte[] bytes = null;
        
        try { 
        	// writeUTF writes a 2-byte length and then modified UTF-8. A null value throws
        	// NullPointerException, which is not caught here. A string that encodes to more than
        	// 65535 bytes throws UTFDataFormatException, which is caught, so bytes stays null.
        	out.writeUTF(lastItemPubDateToUse);
        	out.flush();
            bytes = baos.toByteArray();
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {     
                    e.printStackTrace();
                }
            }
        }
        
        // Null when writing failed.
        return bytes;
    }

    public void loadFromByteArray(byte[] data) {
    	
    	// Null data leaves the stored date unchanged.
    	if(data != null) {			
				
			DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
			
			try {  
				// The field is set only after a complete read, so an empty or truncated array
				// (EOFException) keeps the previous value.
				lastItemPubDateToUse = dataInputStream.readUTF();
				
			} catch (IOException ignored) {    
	            ignored.printStackTrace();
	        } finally {
	            if (dataInputStream != null) {
	                try {
	                	dataInputStream.close();
	                } catch (IOException e) {                	
	                    e.printStackTrace();
	                }
	            }
	        }
    	}
    }
}
