/*
 * Event carrying the old name, new name and working directory of a remote rename; accept hands it
 * to the listener's renameFile method, so dispatch picks the callback by event type.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a remote file was renamed.
 */
public class FileTransferRenameFileEvent extends FileTransferEvent {
    private final String oldFile;
    private final String newFile;
    /**
     * The remote working directory at the time of the rename, against which the names may be
     * relative.
     */
    private final String path;

    public FileTransferRenameFileEvent(FileTransfer transfer, String oldFile, String newFile, String path) {
        super(transfer);
        this.oldFile = oldFile;
        this.newFile = newFile;
        this.path = path;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.renameFile(this);
    }

    public String getOldFile() {
        return oldFile;
    }

    public String getNewFile() {
        return newFile;
    }

    public String getPath() {
        return path;
    }
}
