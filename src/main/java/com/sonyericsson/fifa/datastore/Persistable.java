package com.sonyericsson.fifa.datastore;

/**
 * The Persistable interface. This interface offers persistence by providing
 * methods to restore an object from a byte array and to persist it to byte
 * array.
 * 
 */
public interface Persistable {
    /**
     * Returns a byte array representation of this instance.
     * 
     * @return a byte array representation of this instance
     */
    public byte[] toByteArray();

    /**
     * Restores this instance from an array of bytes.
     * 
     * @param data
     *            the data to restore from.
     */
    public void loadFromByteArray(byte[] data);
}
