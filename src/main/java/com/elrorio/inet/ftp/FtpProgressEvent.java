/*
 * Carries one progress report for a transfer to FtpListener.progress: the file name, remote and
 * local paths, a direction mode and three byte counts, all fixed at construction. The counts are
 * stored as passed and no check ties them together, so a listener must not assume one is bounded
 * by another.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * Bytes of a transfer went through; the mode tells a download (0) from an upload (1).
 */
public class FtpProgressEvent extends EventObject {
    private final String filename;
    private final String absolutePath;
    private final String localFilePath;
    /**
     * Per the class comment, 0 marks a download and 1 an upload; other int values are stored
     * without being rejected.
     */
    private final int mode;
    private final long bytes;
    private final long readBytes;
    private final long totalBytes;

    public FtpProgressEvent(Object source, String filename, String absolutePath, String localFilePath, int mode, long bytes, long readBytes, long totalBytes) {
        super(source);
        this.filename = filename;
        this.absolutePath = absolutePath;
        this.localFilePath = localFilePath;
        this.mode = mode;
        this.bytes = bytes;
        this.readBytes = readBytes;
        this.totalBytes = totalBytes;
    }

    public String getFilename() {
        return filename;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public int getMode() {
        return mode;
    }

    public long getBytes() {
        return bytes;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
