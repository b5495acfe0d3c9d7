package com.sonyericsson.fifa;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sonyericsson.fifa.midlet.ObjectFactory;
import com.sonyericsson.fifa.model.Model;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;

/**
 * Test helper, the phone's side of {@link Phone}: runs in a JVM of its own, starts FifaMIDlet in
 * MicroEmulator headless (the program's arguments) and answers the commands that come on stdin:
 * "key CODE" (a key press and release), "screen" (the current form's class and texts, on one line
 * starting with "#PHONE "), "pause" and "resume" (the platform's pauseApp and startApp), "prop NAME
 * VALUE" (a phone property changes), "tick" (my team's update timer ticks), "network on|off"
 * (MicroEmulator's network access) and "cover"/"uncover" (another screen over the MIDlet's, and
 * the MIDlet's again). "threads" replies with the names of the live threads.
 */
public final class PhoneDriver {
    /**
     * Every reply line starts with this prefix, so the reader of stdout can tell replies from the
     * emulator's own output.
     */
    static final String REPLY = "#PHONE ";
    /**
     * A control character separates the fields of a reply, so texts with spaces or commas stay
     * whole.
     */
    static final char SEPARATOR = '\u001f';
    /** The screen that "cover" put another one over. */
    private static javax.microedition.lcdui.Displayable covered;

    private PhoneDriver() {
    }

    public static void main(String[] args) throws Exception {
        // startApp runs on a thread of its own, as the platform's, so that keys reach an alert
        // that startApp waits on (memory full at start).
        new Thread(() -> Headless.main(args), "platform").start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // The loop ends only when stdin closes; unknown commands are ignored.
        for (String line; (line = in.readLine()) != null;) {
            String[] command = line.split(" ");
            if ("key".equals(command[0])) {
                int code = Integer.parseInt(command[1]);
                MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
                MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
            } else if ("screen".equals(command[0])) {
                System.out.println(REPLY + screen());
            } else if ("displayable".equals(command[0])) {
                System.out.println(REPLY + displayable());
            } else if ("threads".equals(command[0])) {
                StringBuilder names = new StringBuilder("threads");
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    names.append(SEPARATOR).append(t.getName());
                }
                System.out.println(REPLY + names);
            } else if ("pause".equals(command[0])) {
                MIDletBridge.getMIDletAccess().pauseApp();
            } else if ("resume".equals(command[0])) {
                MIDletBridge.getMIDletAccess().startApp();
            } else if ("prop".equals(command[0])) {
                // The value is the rest of the line after "prop NAME ", so it may hold spaces or
                // be empty. For "prop microedition.locale fr-FR" it starts at 4 + 19 + 2 = 25 and
                // is "fr-FR".
                System.setProperty(command[1], line.substring(command[0].length() + command[1].length() + 2));
            } else if ("tick".equals(command[0])) {
                // Private fields are reached by name, so renaming objectFactory, model or
                // updateTimerTask fails only at run time, with NoSuchFieldException.
                Object factory = field(MIDletBridge.getCurrentMIDlet(), "objectFactory");
                Object model = field(((ObjectFactory) factory).getControllerImp(), "model");
                // on a thread of its own, as the Timer's (an alert it shows blocks that thread)
                new Thread((Runnable) field(((Model) model).getMyTeam(), "updateTimerTask"), "Timer").start();
            } else if ("network".equals(command[0])) {
                // MicroEmulator's own switch (its window's menu "MIDlet Network access")
                org.microemu.cldc.http.Connection.setAllowNetworkConnection("on".equals(command[1]));
            } else if ("cover".equals(command[0])) {
                javax.microedition.lcdui.Display lcd = javax.microedition.lcdui.Display.getDisplay(MIDletBridge.getCurrentMIDlet());
                // Remembered for "uncover". A second "cover" before "uncover" remembers the
                // "Incoming call" form instead.
                covered = lcd.getCurrent();
                lcd.setCurrent(new javax.microedition.lcdui.Form("Incoming call"));
            } else if ("uncover".equals(command[0])) {
                javax.microedition.lcdui.Display.getDisplay(MIDletBridge.getCurrentMIDlet()).setCurrent(covered);
            }
        }
    }

    /**
     * Walks from the object's own class up to Object, so private fields of superclasses are found
     * too. A subclass's field shadows one of the same name above it. Throws only after Object has
     * been searched.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        for (Class<?> k = o.getClass();; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (k.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** The current lcdui Displayable's class, then its own String fields as name=value. */
    private static String displayable() throws ReflectiveOperationException {
        // This is the MIDP Display, so a full-screen Canvas such as the video player shows here.
        // screen() reads the LWUIT form.
        Object d = javax.microedition.lcdui.Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        StringBuilder line = new StringBuilder(d == null ? "" : d.getClass().getSimpleName());
        // Only fields declared on the class itself are listed, not inherited ones. A null String
        // is written as "null".
        for (Field f : d == null ? new Field[0] : d.getClass().getDeclaredFields()) {
            if (f.getType() == String.class && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                line.append(SEPARATOR).append(f.getName()).append('=').append(f.get(d));
            }
        }
        return line.toString();
    }

    private static String screen() throws ReflectiveOperationException {
        Field current = Display.class.getDeclaredField("current");
        current.setAccessible(true);
        Form form = (Form) current.get(Display.getInstance());
        // With no current form the reply holds only the prefix; collect adds nothing for null.
        StringBuilder line = new StringBuilder(form == null ? "" : form.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(form, texts);
        for (String t : texts) {
            // Newlines are escaped so each reply stays on one line.
            line.append(SEPARATOR).append(t.replace("\n", "\\n"));
        }
        return line.toString();
    }

    private static void collect(Component c, List<String> texts) throws ReflectiveOperationException {
        if (c instanceof Label || c instanceof TextArea) {
            // The private field is looked up on Label or TextArea itself, so subclasses of either
            // are read too.
            Field text = (c instanceof Label ? Label.class : TextArea.class).getDeclaredField("text");
            text.setAccessible(true);
            Object t = text.get(c);
            // Empty texts are dropped, so the lists the tests compare hold only visible strings.
            if (t != null && !"".equals(t)) {
                texts.add(t.toString());
            }
        }
        if (c instanceof Container) {
            Container container = (Container) c;
            // Depth first, in component order; the tests compare these lists in order.
            for (int i = 0; i < container.getComponentCount(); i++) {
                collect(container.getComponentAt(i), texts);
            }
        }
    }
}
