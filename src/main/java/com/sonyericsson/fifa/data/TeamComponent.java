package com.sonyericsson.fifa.data;

import com.sonyericsson.fifa.datastore.Persistable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Object to represent a component of a team's squad: a player or the manager.
 *
 */
public class TeamComponent implements Persistable {

    /**
     * The name of the player or manager; may be null.
     */
    private String name;

    /**
     * The position as a resource key (e.g. FANAPP_SQUAD_GOALKEEPER_TXT); may be
     * null.
     */
    private String title;

    /**
     * The shirt number, -1 when unknown.
     */
    private int number = -1;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the position resource key
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the position resource key to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the shirt number, -1 when unknown
     */
    public int getNumber() {
        return number;
    }

    /**
     * @param number the shirt number to set
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Writes the name, the title and the number. Each string is preceded by a
     * flag telling if it is present, so null strings are kept as null.
     *
     * @see com.sonyericsson.fifa.datastore.Persistable#toByteArray()
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        // Stays null if writing fails, so callers can get null instead of bytes.
        byte[] bytes = null;

        try {
            writeString(out, name);
            writeString(out, title);
            // The order name, title, number must match the read order in loadFromByteArray, or the
            // fields are read back shifted.
            out.writeInt(number);
            out.flush();
            bytes = baos.toByteArray();
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bytes;
    }

    /**
     * Reads back what toByteArray wrote. Null data leaves every field
     * unchanged.
     *
     * @see com.sonyericsson.fifa.datastore.Persistable#loadFromByteArray(byte[])
     */
    public void loadFromByteArray(byte[] data) {
        if (data != null) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));

            try {
                name = readString(in);
                title = readString(in);
                // If reading fails partway, fields already read keep their new values and the rest
                // keep their old ones.
                number = in.readInt();
            } catch (IOException ignored) {
                ignored.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Format per string: a boolean presence flag, then writeUTF's two-byte length and modified
     * UTF-8 only when the value is not null. writeUTF throws UTFDataFormatException when the
     * encoded string is over 65535 bytes, which makes toByteArray return null.
     */
    private static void writeString(DataOutputStream out, String value)
            throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        String value = null;
        // A false flag means null was written and no UTF data follows, so nothing more is read for
        // this string.
        if (in.readBoolean()) {
            value = in.readUTF();
        }
        return value;
    }
}
