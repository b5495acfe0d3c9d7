/*
 * Stand-in for LWUIT's com.sun.lwuit.util.Resources: reads the program's .res files, which for
 * the stand-in are plain UTF-8 text holding fonts and localisation tables (no themes, no images):
 *
 *   # comment lines and blank lines are ignored
 *   font <name> <face> <style> <size>   face: system|monospace|proportional;
 *                                       style: plain|bold|italic; size: small|medium|large
 *                                       (an lcdui system font)
 *   l10n <bundle> <locale>              starts a localisation table; the key=value lines after
 *                                       it, up to the next font/l10n line, belong to it
 *   <KEY>=<value>                       value: the rest of the line; "\n" stands for a line
 *                                       break, "\\" for a backslash
 */
package com.sun.lwuit.util;

import com.sun.lwuit.Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Fonts and localisation tables of a resource file.
 */
public class Resources {

    /** Font by name. */
    private final Hashtable fonts = new Hashtable();

    /** Bundle name to a table of locale to (key to value). */
    private final Hashtable bundles = new Hashtable();

    private Resources() {
    }

    /**
     * Reads a resource file from the application's class path.
     *
     * @param path the resource path, e.g. "/Fifa_WQVGA.res"
     * @return the resources
     * @throws IOException when the file is absent or cannot be read
     */
    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Resource not found: " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            Resources r = new Resources();
            r.parse(new String(out.toByteArray(), "UTF-8"));
            return r;
        } finally {
            in.close();
        }
    }

    /**
     * @return the font of that name, or null
     */
    public Font getFont(String name) {
        return (Font) fonts.get(name);
    }

    /**
     * @return the key to text table of the bundle for the locale, or null when absent
     */
    public Hashtable getL10N(String bundle, String locale) {
        Hashtable locales = (Hashtable) bundles.get(bundle);
        return (locales == null) ? null : (Hashtable) locales.get(locale);
    }

    /**
     * @return null: the files hold no themes
     */
    public Hashtable getTheme(String name) {
        // Always null in this stub, while LWUIT's Resources returns the theme table the file holds
        // under that name.
        return null;
    }

    private void parse(String content) {
        Hashtable table = null;
        int start = 0;
        while (start < content.length()) {
            int end = content.indexOf('\n', start);
            if (end < 0) {
                end = content.length();
            }
            String line = content.substring(start, end);
            start = end + 1;
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
                line = line.substring(1);
            }
            String trimmed = line.trim();
            if (trimmed.length() == 0 || trimmed.charAt(0) == '#') {
                continue;
            }
            String[] words = split(trimmed);
            if (words[0].equals("font") && words.length == 5) {
                fonts.put(words[1], Font.createSystemFont(face(words[2]), style(words[3]),
                        size(words[4])));
                table = null;
            } else if (words[0].equals("l10n") && words.length == 3) {
                Hashtable locales = (Hashtable) bundles.get(words[1]);
                if (locales == null) {
                    locales = new Hashtable();
                    bundles.put(words[1], locales);
                }
                table = (Hashtable) locales.get(words[2]);
                if (table == null) {
                    table = new Hashtable();
                    locales.put(words[2], table);
                }
            } else if (table != null && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                table.put(line.substring(0, eq).trim(), unescape(line.substring(eq + 1)));
            }
        }
    }

    private static String[] split(String s) {
        java.util.Vector v = new java.util.Vector();
        int i = 0;
        while (i < s.length()) {
            while (i < s.length() && s.charAt(i) <= ' ') {
                i++;
            }
            int j = i;
            while (j < s.length() && s.charAt(j) > ' ') {
                j++;
            }
            if (j > i) {
                v.addElement(s.substring(i, j));
            }
            i = j;
        }
        String[] out = new String[v.size()];
        v.copyInto(out);
        return out;
    }

    private static String unescape(String s) {
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(i + 1);
                if (n == 'n') {
                    b.append('\n');
                    i++;
                    continue;
                } else if (n == '\\') {
                    b.append('\\');
                    i++;
                    continue;
                }
            }
            b.append(c);
        }
        return b.toString();
    }

    private static int face(String s) {
        if (s.equals("monospace")) {
            return javax.microedition.lcdui.Font.FACE_MONOSPACE;
        } else if (s.equals("proportional")) {
            return javax.microedition.lcdui.Font.FACE_PROPORTIONAL;
        }
        return javax.microedition.lcdui.Font.FACE_SYSTEM;
    }

    private static int style(String s) {
        if (s.equals("bold")) {
            return javax.microedition.lcdui.Font.STYLE_BOLD;
        } else if (s.equals("italic")) {
            return javax.microedition.lcdui.Font.STYLE_ITALIC;
        }
        return javax.microedition.lcdui.Font.STYLE_PLAIN;
    }

    private static int size(String s) {
        if (s.equals("small")) {
            return javax.microedition.lcdui.Font.SIZE_SMALL;
        } else if (s.equals("large")) {
            return javax.microedition.lcdui.Font.SIZE_LARGE;
        }
        return javax.microedition.lcdui.Font.SIZE_MEDIUM;
    }
}
