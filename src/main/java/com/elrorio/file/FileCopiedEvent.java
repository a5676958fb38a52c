/*
 * Immutable event that holds the source and target paths of one copy, together with the object
 * that raised it.
 */
package com.elrorio.file;

import java.util.EventObject;

/**
 * A file was copied.
 */
public class FileCopiedEvent extends EventObject {
    private final String sourcePath;
    private final String targetPath;

    public FileCopiedEvent(Object source, String sourcePath, String targetPath) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getTargetPath() {
        return targetPath;
    }
}
