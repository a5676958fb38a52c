/*
 * Event for a deleted remote directory, holding both a directory and a path string; accept sends
 * it to the listener's deleteDir.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a remote directory was deleted.
 */
public class FileTransferDeleteDirEvent extends FileTransferEvent {
    private final String directory;
    private final String path;

    /**
     * Both strings are stored as given; nothing checks or joins them.
     */
    public FileTransferDeleteDirEvent(FileTransfer transfer, String directory, String path) {
        super(transfer);
        this.directory = directory;
        this.path = path;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.deleteDir(this);
    }

    public String getDirectory() {
        return directory;
    }

    public String getPath() {
        return path;
    }
}
