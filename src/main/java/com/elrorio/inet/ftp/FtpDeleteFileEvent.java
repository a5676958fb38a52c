/*
 * Reports a deleted remote file to FtpListener.deleteFile, holding the file name and a separate
 * path string, both fixed at construction and returned unchanged.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A remote file was deleted.
 */
public class FtpDeleteFileEvent extends EventObject {
    private final String file;
    private final String path;

    public FtpDeleteFileEvent(Object source, String file, String path) {
        super(source);
        this.file = file;
        this.path = path;
    }

    public String getFile() {
        return file;
    }

    public String getPath() {
        return path;
    }
}
