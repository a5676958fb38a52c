/*
 * Reports a created remote directory to FtpListener.createDir, holding the directory name and a
 * separate path string; both are final and the getters return them unchanged.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A remote directory was created.
 */
public class FtpCreateDirEvent extends EventObject {
    private final String directory;
    private final String path;

    public FtpCreateDirEvent(Object source, String directory, String path) {
        super(source);
        this.directory = directory;
        this.path = path;
    }

    public String getDirectory() {
        return directory;
    }

    public String getPath() {
        return path;
    }
}
