package com.elrorio.file;

import java.io.File;

/**
 * Watches a file on its own thread, checking every interval whether it changed or went away,
 * and tells so on the console.
 */
public class FileMonitor {
    private final File file;
    private final long interval;
    private volatile boolean running;

    public FileMonitor(File file, long interval) {
        this.file = file;
        this.interval = interval;
    }

    public void start() {
        new MonitorThread(this).start();
    }

    public void stop() {
        running = false;
    }

    static File getFile(FileMonitor monitor) {
        return monitor.file;
    }

    static long getInterval(FileMonitor monitor) {
        return monitor.interval;
    }

    static boolean isRunning(FileMonitor monitor) {
        return monitor.running;
    }

    static void setRunning(FileMonitor monitor, boolean running) {
        monitor.running = running;
    }
}
