package com.sonyericsson.fifa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import com.sonyericsson.fifa.midlet.FifaMIDlet;

import feedserver.FeedServer;

/**
 * Test helper: the emulated phone, as its user has it. Each start runs FifaMIDlet in MicroEmulator
 * headless in a JVM of its own ({@link PhoneDriver}), as the README's start command does: the
 * device descriptor, the MIDlet's attributes, the feed stand-in on a free loopback port as the HTTP
 * proxy (serving {@link #FEED}, a copy of stubs/feeddata that a test may change), and the phone's
 * file roots and record stores in {@link #HOME}, kept from one start to the next. The user presses
 * keys and reads the current form's texts; what the program prints is kept in {@link #log()}.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, BACK = -7;
    private static final long TIMEOUT = 30000;

    /** The phone's user.home: record stores and the file roots c: (with c:/image) and e:. */
    public final Path home;
    /** The download folder of the emulator platform, file:///c:/image/. */
    public final Path images;
    /** The feed stand-in's data. */
    public final Path feed;
    private final int feedPort;

    private final StringBuffer log = new StringBuffer();
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private Process process;
    private Writer commands;

    public Phone() throws IOException {
        home = Files.createTempDirectory(Files.createDirectories(Paths.get("target/phones")), "phone").toAbsolutePath();
        Path fs = home.resolve(".microemulator/filesystem");
        images = Files.createDirectories(fs.resolve("c:/image"));
        Files.createDirectories(fs.resolve("e:"));
        feed = home.resolve("feeddata");
        Path source = Paths.get("stubs/feeddata");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, feed.resolve(source.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        feedPort = FeedServer.start(0, feed.toString());
    }

    /**
     * Starts the MIDlet as the user does and waits for its first screen. System properties may be
     * given as name=value pairs, as -D (the device descriptor's own properties win over these:
     * change those with {@link #property} once the MIDlet runs).
     */
    public Phone start(String... properties) throws IOException {
        log.setLength(0);
        List<String> command = new ArrayList<>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-Duser.home=" + home,
                "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + feedPort));
        for (String p : properties) {
            command.add("-D" + p);
        }
        command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), PhoneDriver.class.getName(),
                "--usesystemclassloader", "--quit", "--rms", "file", "--device", "device/phone.xml",
                "--propertiesjad", manifest(),
                "com.sonyericsson.fifa.midlet.FifaMIDlet"));
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        commands = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null;) {
                    if (line.startsWith(PhoneDriver.REPLY)) {
                        replies.add(line.substring(PhoneDriver.REPLY.length()));
                    } else {
                        log.append(line).append('\n');
                    }
                }
            } catch (IOException e) {
                // the phone is gone
            }
        });
        reader.setDaemon(true);
        reader.start();
        waitUntil("a screen", () -> !screen().isEmpty());
        return this;
    }

    /** The MIDlet's attributes: the manifest beside the program's classes. */
    private static String manifest() {
        try {
            File classes = new File(FifaMIDlet.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes, "META-INF/MANIFEST.MF").getPath();
        } catch (java.net.URISyntaxException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the phone's JVM (the battery is taken out). */
    public void stop() {
        if (process != null) {
            process.destroyForcibly();
            waitUntil("the phone to stop", () -> !process.isAlive());
        }
    }

    /** A key press and release on the keypad. */
    public Phone key(int code) {
        send("key " + code);
        pause(400);
        return this;
    }

    public Phone keys(int code, int times) {
        for (int i = 0; i < times; i++) {
            key(code);
        }
        return this;
    }

    /** The platform's pauseApp, as when a call comes in; resume is its startApp. */
    public void pauseApp() {
        send("pause");
    }

    public void resumeApp() {
        send("resume");
    }

    /** A phone property changes while the MIDlet runs (locale, roaming, flight mode...). */
    public void property(String name, String value) {
        send("prop " + name + " " + value);
    }

    /** My team's 15-minute update timer ticks (the timer task runs as the Timer would run it). */
    public void tick() {
        send("tick");
    }

    /** The phone's network access goes off or on (MicroEmulator's "MIDlet Network access"). */
    public void network(boolean on) {
        send("network " + (on ? "on" : "off"));
    }

    /** Another screen covers the MIDlet's (a call, another application), or goes away again. */
    public void cover() {
        send("cover");
    }

    public void uncover() {
        send("uncover");
    }

    /** The simple class name of the current form ("" when none). */
    public String screen() {
        String[] parts = ask();
        return parts.length == 0 ? "" : parts[0];
    }

    /** The texts of the current form's labels and text areas, in tree order. */
    public List<String> texts() {
        String[] parts = ask();
        return parts.length < 2 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(parts).subList(1, parts.length));
    }

    /**
     * The lcdui screen the phone shows, for a full-screen Canvas of the program's own (the video
     * player), which {@link #screen()} does not name: its class, then its String fields as
     * name=value (what its paint draws).
     */
    public List<String> displayable() {
        replies.clear();
        send("displayable");
        try {
            String reply = replies.poll(10, TimeUnit.SECONDS);
            return reply == null ? new ArrayList<>() : Arrays.asList(reply.split(String.valueOf(PhoneDriver.SEPARATOR), -1));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The names of the phone's live threads (a java.util.Timer runs one named "Timer-N"). */
    public List<String> threads() {
        replies.clear();
        send("threads");
        try {
            String reply = replies.poll(10, TimeUnit.SECONDS);
            return reply == null ? new ArrayList<>() : Arrays.asList(reply.split(String.valueOf(PhoneDriver.SEPARATOR)));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String[] ask() {
        if (!process.isAlive()) {
            return new String[0];
        }
        replies.clear();
        send("screen");
        try {
            String reply = replies.poll(10, TimeUnit.SECONDS);
            return reply == null ? new String[0] : reply.replace("\\n", "\n").split(String.valueOf(PhoneDriver.SEPARATOR), -1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void send(String command) {
        try {
            commands.write(command + "\n");
            commands.flush();
        } catch (IOException e) {
            throw new AssertionError("the phone is gone: " + command, e);
        }
    }

    /** Waits until the current form shows every one of the texts (each within one text). */
    public Phone waitFor(final String... wanted) {
        waitUntil(String.join(", ", wanted) + " on screen", () -> {
            String all = String.join("\u0000", texts());
            for (String w : wanted) {
                if (!all.contains(w)) {
                    return false;
                }
            }
            return true;
        });
        return this;
    }

    /** Waits until the form of that class is current. */
    public Phone waitForScreen(final String simpleName) {
        waitUntil(simpleName, () -> simpleName.equals(screen()));
        return this;
    }

    /** Waits until the MIDlet has exited (MicroEmulator then ends). */
    public void waitForExit() {
        waitUntil("the MIDlet to exit", () -> !process.isAlive());
    }

    /** Waits until what the program printed holds the text. */
    public Phone waitForLog(final String text) {
        waitUntil("log: " + text, () -> log().contains(text));
        return this;
    }

    /** Everything the phone printed since the last start. */
    public String log() {
        return log.toString();
    }

    public interface Condition {
        boolean holds();
    }

    public void waitUntil(String what, Condition condition) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen " + screen() + " " + texts()
                        + "\n--- phone log ---\n" + log());
            }
            pause(200);
        }
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
