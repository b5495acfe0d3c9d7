/*
 * Stand-in for LWUIT's com.sun.lwuit.Display: puts one full-screen lcdui Canvas on the MIDlet's
 * screen and runs one event thread (the EDT). The EDT takes the canvas' key and pointer events
 * and the callSerially work in order, runs the current form's animations about every 50 ms,
 * lays the form out again after changes and paints the changed parts into a screen buffer that
 * the canvas shows. invokeAndBlock on the EDT runs its task on another thread and keeps the EDT
 * working until the task ends.
 */
package com.sun.lwuit;

import com.sun.lwuit.plaf.Style;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * The screen and the event thread.
 */
public class Display {

    /** Time between two animation rounds, in ms. */
    private static final int ANIMATION_INTERVAL = 50;

    /** Longest wait for the first change of an invokeAndBlock task, in ms. */
    private static final int HEAD_START = 20;

    /** Above this many changed areas the whole screen is painted. */
    private static final int MAX_AREAS = 8;

    private static Display instance;

    /** The form shown. */
    private Form current;

    private javax.microedition.lcdui.Display lcdDisplay;

    private ScreenCanvas canvas;

    private Thread edt;

    private final Object lock = new Object();

    /** Runnables waiting for the EDT, oldest first. */
    private final Vector queue = new Vector();

    /** Screen areas (int[4]: x, y, width, height) to paint again. */
    private final Vector areas = new Vector();

    private boolean repaintAll;

    private final Object bufferLock = new Object();

    private javax.microedition.lcdui.Image buffer;

    private long lastAnimation;

    private Display() {
    }

    /**
     * Sets the stand-in up on the MIDlet's screen: a full-screen canvas becomes the current
     * screen, and the event thread runs.
     *
     * @param midlet the MIDlet
     */
    public static void init(Object midlet) {
        Display d = getInstance();
        synchronized (d.lock) {
            if (d.canvas == null) {
                d.lcdDisplay = javax.microedition.lcdui.Display.getDisplay((MIDlet) midlet);
                d.canvas = new ScreenCanvas(d);
                d.canvas.setFullScreenMode(true);
                d.lcdDisplay.setCurrent(d.canvas);
            }
        }
    }

    /**
     * @return the only Display; its event thread starts on the first call
     */
    public static synchronized Display getInstance() {
        if (instance == null) {
            instance = new Display();
            // The event thread starts on the first getInstance, even before init; LWUIT starts it
            // in init.
            instance.edt = new Thread(new Runnable() {
                public void run() {
                    instance.loop(null);
                }
            }, "LWUIT EDT");
            instance.edt.start();
        }
        return instance;
    }

    /**
     * @return true on the event thread
     */
    public boolean isEdt() {
        return Thread.currentThread() == edt;
    }

    /**
     * Queues the task for the event thread and returns at once.
     */
    public void callSerially(Runnable r) {
        synchronized (lock) {
            queue.addElement(r);
            lock.notifyAll();
        }
    }

    /**
     * Runs the task on the event thread and waits until it is done.
     */
    public void callSeriallyAndWait(final Runnable r) {
        if (isEdt()) {
            r.run();
            return;
        }
        final boolean[] done = new boolean[1];
        callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    // keep waiting for the task
                }
            }
        }
    }

    /**
     * Runs the task and returns when it has ended. Called on the event thread, the task runs on
     * a thread of its own while the event thread goes on with events, queued work, animations
     * and painting.
     */
    public void invokeAndBlock(final Runnable r) {
        if (!isEdt()) {
            r.run();
            return;
        }
        final boolean[] done = new boolean[1];
        Thread worker = new Thread(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    synchronized (lock) {
                        done[0] = true;
                        lock.notifyAll();
                    }
                }
            }
        });
        worker.start();
        // A short head start: the task's first change (e.g. a pressed softkey image) wakes the
        // event thread, so that it comes before events already queued.
        synchronized (lock) {
            if (!done[0]) {
                try {
                    lock.wait(HEAD_START);
                } catch (InterruptedException e) {
                    // go on
                }
            }
        }
        loop(done);
    }

    /**
     * @return true when the phone's screen takes pointer events
     */
    public boolean isTouchScreenDevice() {
        return canvas != null && canvas.hasPointerEvents();
    }

    /**
     * Hands a key release to the current form on the event thread; returns at once.
     */
    public void keyReleased(int keyCode) {
        callSerially(new Event(this, Event.KEY_RELEASED, keyCode, 0));
    }

    /**
     * @return the width of the screen canvas (0 before init)
     */
    public int getDisplayWidth() {
        return (canvas == null) ? 0 : canvas.getWidth();
    }

    /**
     * @return the height of the screen canvas (0 before init)
     */
    public int getDisplayHeight() {
        return (canvas == null) ? 0 : canvas.getHeight();
    }

    // ---------------------------------------------------------------- stand-in internals

    /**
     * @return a count that grows with every change of components or styles
     */
    static int version() {
        return Component.sizeStamp + Component.posStamp + Style.getChangeCount();
    }

    /**
     * Wakes the event thread so that it lays out and paints after a change.
     */
    static void wake() {
        Display d = instance;
        if (d != null) {
            synchronized (d.lock) {
                d.lock.notifyAll();
            }
        }
    }

    void setCurrentForm(Form f) {
        current = f;
        synchronized (lock) {
            areas.removeAllElements();
            repaintAll = true;
            lock.notifyAll();
        }
        if (lcdDisplay != null && lcdDisplay.getCurrent() != canvas) {
            lcdDisplay.setCurrent(canvas);
        }
    }

    /**
     * Marks the component's area of the screen for painting, if it is on the current form.
     */
    void repaintComponent(Component c) {
        Form f = current;
        if (f == null || c.getComponentForm() != f) {
            return;
        }
        synchronized (lock) {
            if (c == f || areas.size() >= MAX_AREAS) {
                repaintAll = true;
            } else if (!repaintAll) {
                areas.addElement(new int[] {c.getAbsoluteX(), c.getAbsoluteY(), c.getWidth(),
                        c.getHeight()});
            }
            lock.notifyAll();
        }
    }

    /**
     * The event loop: runs until the flag is set (forever for null).
     */
    private void loop(boolean[] until) {
        while (until == null || !until[0]) {
            Runnable job = null;
            synchronized (lock) {
                if (queue.isEmpty() && !needsPaint() && (until == null || !until[0])) {
                    try {
                        lock.wait(ANIMATION_INTERVAL);
                    } catch (InterruptedException e) {
                        // go on
                    }
                }
                if (!queue.isEmpty()) {
                    job = (Runnable) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
            }
            if (job != null) {
                try {
                    job.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            long now = System.currentTimeMillis();
            Form f = current;
            if (f != null && now - lastAnimation >= ANIMATION_INTERVAL) {
                lastAnimation = now;
                try {
                    f.animateAll();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            try {
                paint();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private boolean needsPaint() {
        Form f = current;
        return f != null && (repaintAll || !areas.isEmpty() || f.layoutVersion != version());
    }

    /**
     * Lays the current form out if anything changed, and paints the changed areas into the
     * screen buffer.
     */
    private void paint() {
        Form f = current;
        if (f == null || canvas == null) {
            return;
        }
        boolean all = false;
        if (f.layoutVersion != version()) {
            f.layoutNow();
            all = true;
        }
        Vector todo = new Vector();
        synchronized (lock) {
            all |= repaintAll;
            repaintAll = false;
            for (int i = 0; i < areas.size(); i++) {
                todo.addElement(areas.elementAt(i));
            }
            areas.removeAllElements();
        }
        if (!all && todo.isEmpty()) {
            return;
        }
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        synchronized (bufferLock) {
            if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
                buffer = javax.microedition.lcdui.Image.createImage(w, h);
                all = true;
            }
            if (all) {
                todo.removeAllElements();
                todo.addElement(new int[] {0, 0, w, h});
            }
            javax.microedition.lcdui.Graphics lg = buffer.getGraphics();
            Graphics g = new Graphics(lg);
            for (int i = 0; i < todo.size(); i++) {
                int[] r = (int[]) todo.elementAt(i);
                lg.translate(-lg.getTranslateX(), -lg.getTranslateY());
                lg.setClip(r[0], r[1], r[2], r[3]);
                lg.setColor(0);
                lg.fillRect(r[0], r[1], r[2], r[3]);
                try {
                    f.paintComponent(g);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        for (int i = 0; i < todo.size(); i++) {
            int[] r = (int[]) todo.elementAt(i);
            canvas.repaint(r[0], r[1], r[2], r[3]);
        }
    }

    /**
     * Shows the screen buffer on the canvas.
     */
    void paintCanvas(javax.microedition.lcdui.Graphics g) {
        synchronized (bufferLock) {
            if (buffer != null) {
                g.drawImage(buffer, 0, 0, javax.microedition.lcdui.Graphics.TOP
                        | javax.microedition.lcdui.Graphics.LEFT);
            } else {
                g.setColor(0);
                g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            }
        }
    }

    /**
     * A canvas event, handled on the event thread by the current form.
     */
    private static class Event implements Runnable {

        static final int KEY_PRESSED = 0;
        static final int KEY_RELEASED = 1;
        static final int KEY_REPEATED = 2;
        static final int POINTER_PRESSED = 3;
        static final int POINTER_RELEASED = 4;
        static final int POINTER_DRAGGED = 5;
        static final int SHOW = 6;
        static final int HIDE = 7;
        static final int SIZE = 8;

        private final Display display;

        private final int type;

        private final int a;

        private final int b;

        Event(Display display, int type, int a, int b) {
            this.display = display;
            this.type = type;
            this.a = a;
            this.b = b;
        }

        public void run() {
            Form f = display.current;
            if (f == null) {
                return;
            }
            switch (type) {
            case KEY_PRESSED:
                f.keyPressed(a);
                break;
            case KEY_RELEASED:
                f.keyReleased(a);
                break;
            case KEY_REPEATED:
                f.keyRepeated(a);
                break;
            case POINTER_PRESSED:
                f.pointerPressed(a, b);
                break;
            case POINTER_RELEASED:
                f.pointerReleased(a, b);
                break;
            case POINTER_DRAGGED:
                f.pointerDragged(a, b);
                break;
            case SHOW:
                f.showNotify();
                f.repaintInternal();
                break;
            case HIDE:
                f.hideNotify();
                break;
            default:
                f.layoutNow();
                f.repaintInternal();
                break;
            }
        }
    }

    /**
     * The full-screen lcdui canvas: passes its events to the event thread and shows the buffer.
     */
    private static class ScreenCanvas extends javax.microedition.lcdui.Canvas {

        private final Display display;

        ScreenCanvas(Display display) {
            this.display = display;
        }

        protected void paint(javax.microedition.lcdui.Graphics g) {
            display.paintCanvas(g);
        }

        private void post(int type, int a, int b) {
            display.callSerially(new Event(display, type, a, b));
        }

        protected void keyPressed(int keyCode) {
            post(Event.KEY_PRESSED, keyCode, 0);
        }

        protected void keyReleased(int keyCode) {
            post(Event.KEY_RELEASED, keyCode, 0);
        }

        protected void keyRepeated(int keyCode) {
            post(Event.KEY_REPEATED, keyCode, 0);
        }

        protected void pointerPressed(int x, int y) {
            post(Event.POINTER_PRESSED, x, y);
        }

        protected void pointerReleased(int x, int y) {
            post(Event.POINTER_RELEASED, x, y);
        }

        protected void pointerDragged(int x, int y) {
            post(Event.POINTER_DRAGGED, x, y);
        }

        protected void showNotify() {
            post(Event.SHOW, 0, 0);
        }

        protected void hideNotify() {
            post(Event.HIDE, 0, 0);
        }

        protected void sizeChanged(int w, int h) {
            post(Event.SIZE, 0, 0);
        }
    }
}
