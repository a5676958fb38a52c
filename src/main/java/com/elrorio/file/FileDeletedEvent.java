/*
 * Immutable event that holds the path of a deleted file and the object that reported it.
 */
package com.elrorio.file;

import java.util.EventObject;

/**
 * A file was deleted.
 */
public class FileDeletedEvent extends EventObject {
    private final String path;

    public FileDeletedEvent(Object source, String path) {
        super(source);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
