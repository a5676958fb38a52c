/*
 * Describes a finished download for FtpListener.download: file name, remote path, local path, size
 * and time, all final fields that the getters return unchanged.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A file was downloaded.
 */
public class FtpDownloadEvent extends EventObject {
    private final String filename;
    private final String path;
    private final String localPath;
    /**
     * Size and time are stored exactly as passed; nothing in this class converts or checks them,
     * so a negative or zero value reaches listeners as is.
     */
    private final long size;
    private final long time;

    public FtpDownloadEvent(Object source, String filename, String path, String localPath, long size, long time) {
        super(source);
        this.filename = filename;
        this.path = path;
        this.localPath = localPath;
        this.size = size;
        this.time = time;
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

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }
}
