/*
 * Describes a failed transfer for the error callback of FtpErrorListener, with the file name,
 * remote path, local path and a direction mode, all fixed at construction.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A transfer failed; the mode tells a download (0) from an upload (1).
 */
public class FtpErrorEvent extends EventObject {
    private final String filename;
    private final String path;
    private final String localPath;
    /**
     * Held as a long; per the class comment 0 marks a download and 1 an upload, and any other
     * value is stored without a check.
     */
    private final long mode;

    public FtpErrorEvent(Object source, String filename, String path, String localPath, long mode) {
        super(source);
        this.filename = filename;
        this.path = path;
        this.localPath = localPath;
        this.mode = mode;
    }

    public String getFilename() {
        return filename;
    }

    public String getPath() {
        return path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getMode() {
        return mode;
    }
}
