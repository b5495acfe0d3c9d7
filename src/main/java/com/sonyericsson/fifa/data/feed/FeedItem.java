/*
 * Holds one feed entry, with its title, description and attached enclosure, and stores it through
 * the Persistable interface. toByteArray writes six UTF strings in a fixed order: title,
 * description, enclosure URL, file path, thumbnail path and MIME type. loadFromByteArray reads
 * them back in that same order into a new Enclosure. The two paths written are worked out again
 * from the URL and the team code, not taken from the enclosure, so setTeamCode has to be called
 * before saving.
 */
package com.sonyericsson.fifa.data.feed;

import com.sonyericsson.fifa.datastore.Persistable;
import com.sonyericsson.fifa.utils.Configuration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represent a item on a feed.
 * 
 */
public class FeedItem implements Persistable {

    /**
     * Empty-string defaults keep writeUTF from getting null when no title or description was set.
     */
    private String title = "";

    private String description = "";

    private Enclosure enclosure;

    /**
     * Used only by toByteArray to build file paths; it is not stored, so it stays null after
     * loading.
     */
    private String teamCode;
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(Enclosure enclosure) {
        this.enclosure = enclosure;
    }

    public String toString() {
        String item = "";
        item = new StringBuffer(item).append("<ItemTitle> ").append(title)
                .toString();
        item = new StringBuffer(item).append("<ItemDescription> ").append(
                description).toString();
        if (enclosure == null) {
            item = new StringBuffer(item).append("No enclosure").toString();
        } else {
            item = new StringBuffer(item).append(enclosure.toString())
                    .toString();
        }
        return item;
    }

    public void setTeamCode(final String teamCode) {
        this.teamCode = teamCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sonyericsson.fifa.datastore.Persistable#toByteArray()
     */
    public byte[] toByteArray() {
        // DataOutputStream writes into the in-memory buffer, which becomes the returned record.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(baos);
        byte[] data = null;
        try {
            stream.writeUTF(title);
            stream.writeUTF(description);
            // The enclosure, its URL and its MIME type must not be null; writeUTF throws
            // NullPointerException for null, and only IOException is caught here.
            stream.writeUTF(enclosure.getUrl());
            // Using the computed path means an item saved before its download finishes still
            // records where the file will be placed.
            final String enclosurePath = Configuration.getFilePathForDownload(
                    enclosure.getUrl(), teamCode);
            stream.writeUTF(enclosurePath);
            final String thumbnailPath = Configuration
                    .getFilePathForThumbnail(enclosurePath);
            stream.writeUTF(thumbnailPath);
            stream.writeUTF(enclosure.getMimeType());
            stream.flush();
            data = baos.toByteArray();
        }
        catch (final IOException ignored) {
            ignored.printStackTrace();
            // On a write error the method returns null rather than a partial record.
            data = null;
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (final IOException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        return data;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sonyericsson.fifa.datastore.Persistable#loadFromByteArray(byte[])
     */
    public void loadFromByteArray(final byte[] data) {

        // A null array leaves every field as it was.
        if (data != null) {
            final ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream stream = new DataInputStream(bais);
            try {
                title = stream.readUTF();
                description = stream.readUTF();
                // A new Enclosure replaces any existing one, filled in the same order the fields
                // were written.
                enclosure = new Enclosure();
                enclosure.setUrl(stream.readUTF());
                enclosure.setPath(stream.readUTF());
                enclosure.setThumbPath(stream.readUTF());
                enclosure.setMimeType(stream.readUTF());
            }
            catch (final IOException ignored) {
                // If the data is cut short, fields read before the failure keep their new values
                // and the rest stay at their defaults or null.
                ignored.printStackTrace();
            }
            finally {
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch (final IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }
    }
}
