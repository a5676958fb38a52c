/*
 * Carries the new working directory name to FtpListener.changeDir as an event that keeps its
 * source and name fixed once built.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * The working directory changed.
 */
public class FtpChangeDirEvent extends EventObject {
    private final String directory;

    public FtpChangeDirEvent(Object source, String directory) {
        super(source);
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }
}
