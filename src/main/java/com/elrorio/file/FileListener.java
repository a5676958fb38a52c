package com.elrorio.file;

import java.util.EventListener;

/**
 * Told what {@link FileOperations} did to files.
 */
public interface FileListener extends EventListener {
    void fileCopied(FileCopiedEvent event);

    void fileDeleted(FileDeletedEvent event);

    void fileTransferred(WatchEvent event);
}
