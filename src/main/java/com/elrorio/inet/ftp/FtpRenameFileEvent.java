/*
 * Reports a remote rename to FtpListener.renameFile, holding the old and new names apart from a
 * separate path string; all three are final and returned unchanged.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A remote file was renamed.
 */
public class FtpRenameFileEvent extends EventObject {
    private final String oldName;
    private final String newName;
    private final String path;

    public FtpRenameFileEvent(Object source, String oldName, String newName, String path) {
        super(source);
        this.oldName = oldName;
        this.newName = newName;
        this.path = path;
    }

    public String getOldName() {
        return oldName;
    }

    public String getNewName() {
        return newName;
    }

    public String getPath() {
        return path;
    }
}
