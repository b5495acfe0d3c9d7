package com.sonyericsson.fifa;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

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
 * starting with "#PHONE "), "pause" and "resume" (the platform's pauseApp and startApp).
 */
public final class PhoneDriver {
    static final String REPLY = "#PHONE ";
    static final char SEPARATOR = '\u001f';

    private PhoneDriver() {
    }

    public static void main(String[] args) throws Exception {
        Headless.main(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            String[] command = line.split(" ");
            if ("key".equals(command[0])) {
                int code = Integer.parseInt(command[1]);
                MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
                MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
            } else if ("screen".equals(command[0])) {
                System.out.println(REPLY + screen());
            } else if ("pause".equals(command[0])) {
                MIDletBridge.getMIDletAccess().pauseApp();
            } else if ("resume".equals(command[0])) {
                MIDletBridge.getMIDletAccess().startApp();
            }
        }
    }

    private static String screen() throws ReflectiveOperationException {
        Field current = Display.class.getDeclaredField("current");
        current.setAccessible(true);
        Form form = (Form) current.get(Display.getInstance());
        StringBuilder line = new StringBuilder(form == null ? "" : form.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(form, texts);
        for (String t : texts) {
            line.append(SEPARATOR).append(t.replace("\n", "\\n"));
        }
        return line.toString();
    }

    private static void collect(Component c, List<String> texts) throws ReflectiveOperationException {
        if (c instanceof Label || c instanceof TextArea) {
            Field text = (c instanceof Label ? Label.class : TextArea.class).getDeclaredField("text");
            text.setAccessible(true);
            Object t = text.get(c);
            if (t != null && !"".equals(t)) {
                texts.add(t.toString());
            }
        }
        if (c instanceof Container) {
            Container container = (Container) c;
            for (int i = 0; i < container.getComponentCount(); i++) {
                collect(container.getComponentAt(i), texts);
            }
        }
    }
}
