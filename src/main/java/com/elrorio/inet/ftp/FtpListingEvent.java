/*
 * Reports to FtpListener.listing that a directory listing was read, carrying only the listed path.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A directory listing was read.
 */
public class FtpListingEvent extends EventObject {
    private final String path;

    public FtpListingEvent(Object source, String path) {
        super(source);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
