/*
 * Base for record-store persistence: each subclass names its store through getDBName, and every
 * operation opens that store, does its work and closes it in a finally block, so no handle is kept
 * between calls. Two layouts are offered: save and retrieve keep one object as record ID 1, while
 * saveAll, retrieveAll and deleteAll keep a list as a run of consecutive record IDs. Failures are
 * caught rather than thrown and are reported through one static listener shared by all subclasses,
 * as MEMORY_FULL for a full store and UNKNOWN_REASON for other errors.
 */
package com.sonyericsson.fifa.datastore;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public abstract class FifaDB {
    /**
     * Static, so setting it once covers every store; while it is null, failures go unreported.
     */
    private static DBFailureListener dbFailureListener;

    protected abstract String getDBName();

    public static void setDBFailureListener(
            final DBFailureListener dbFailureListener) {
        FifaDB.dbFailureListener = dbFailureListener;
    }

    private static void fireDBAccessFailure(int errorCode) {
        if (dbFailureListener != null) {
            dbFailureListener.dbAccessFailed(errorCode);
        }
    }

    protected boolean save(final Persistable persistable) {
        RecordStore rs = null;
        boolean ok = true;
        try {
            // Opening with create true lets a first save on a missing store succeed.
            rs = RecordStore.openRecordStore(getDBName(), true);
            byte[] data = persistable.toByteArray();

            // The first save adds a record, which RMS numbers 1 in a new store; later saves
            // overwrite record 1. A null byte array writes nothing yet still returns true.
            if (rs.getNumRecords() > 0 && data != null) {
                rs.setRecord(1, data, 0, data.length);
            } else if (data != null) {
                rs.addRecord(data, 0, data.length);
            }
        } catch (RecordStoreFullException e) {
            ok = false;
            fireDBAccessFailure(DBFailureListener.MEMORY_FULL);
        } catch (Exception e) {
            ok = false;
            e.printStackTrace();
            fireDBAccessFailure(DBFailureListener.UNKNOWN_REASON);
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ok;
    }

    protected boolean saveAll(final Vector persistables) {
        // Clearing first keeps the stored IDs one contiguous block, which retrieveAll depends on;
        // deleteAll opens and closes the store on its own.
        deleteAll();
        RecordStore rs = null;
        boolean ok = true;
        try {
            rs = RecordStore.openRecordStore(getDBName(), true);
            for (int i = 0; i < persistables.size(); i++) {
                Persistable item = (Persistable) persistables.elementAt(i);
                byte[] data = item.toByteArray();
                // If an add fails partway, the items added before it stay stored.
                rs.addRecord(data, 0, data.length);
            }
        } catch (RecordStoreFullException e) {
            ok = false;
            fireDBAccessFailure(DBFailureListener.MEMORY_FULL);
        } catch (Exception e) {
            ok = false;
            e.printStackTrace();
            fireDBAccessFailure(DBFailureListener.UNKNOWN_REASON);
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ok;
    }

    protected byte[] retrieve() {
        byte[] data = retrieve(1);
        return data;
    }

    private byte[] retrieve(final int index) {
        RecordStore rs = null;
        byte[] data = null;
        try {
            // With create false, a store never written throws RecordStoreNotFoundException, which
            // is swallowed without notifying the listener, so null comes back.
            rs = RecordStore.openRecordStore(getDBName(), false);
            if (rs.getNumRecords() > 0) {
                data = rs.getRecord(index);
            }
        } catch (RecordStoreFullException e) {
            fireDBAccessFailure(DBFailureListener.MEMORY_FULL);
        } catch (RecordStoreNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            fireDBAccessFailure(DBFailureListener.UNKNOWN_REASON);
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    protected Vector retrieveAll() {
        RecordStore rs = null;
        Vector items = new Vector();
        try {
            // A missing store yields an empty Vector with no listener call.
            rs = RecordStore.openRecordStore(getDBName(), false);
            int numRec = rs.getNumRecords();
            int nextRec = rs.getNextRecordID();

            // Assumes the records fill the IDs just below the next ID, as saveAll leaves them; for
            // example 3 records with next ID 8 reads IDs 5, 6 and 7.
            int start = nextRec - numRec;
            int end = nextRec - 1;

            for (int i = start; i <= end; i++) {
                byte[] data = rs.getRecord(i);
                items.addElement(data);
            }
        } catch (RecordStoreFullException e) {
            fireDBAccessFailure(DBFailureListener.MEMORY_FULL);
        } catch (RecordStoreNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            fireDBAccessFailure(DBFailureListener.UNKNOWN_REASON);
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }

    protected boolean deleteAll() {
        RecordStore rs = null;
        boolean ok = true;
        try {
            rs = RecordStore.openRecordStore(getDBName(), true);
            int numRec = rs.getNumRecords();

            // The next record ID does not drop on deletion, so with next ID 8 and 3 records the
            // loop deletes 7, 6 and then 5.
            for (int i = 1; i <= numRec; i++) {
                int nextRec = rs.getNextRecordID();
                rs.deleteRecord(nextRec - i);
            }
        } catch (RecordStoreFullException e) {
            ok = false;
            fireDBAccessFailure(DBFailureListener.MEMORY_FULL);
        } catch (Exception e) {
            ok = false;
            e.printStackTrace();
            fireDBAccessFailure(DBFailureListener.UNKNOWN_REASON);
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ok;
    }
}
