/*
 * Event for a newly created remote directory, holding both a directory and a path string; accept
 * sends it to the listener's createDir.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a remote directory was created.
 */
public class FileTransferCreateDirEvent extends FileTransferEvent {
    private final String directory;
    private final String path;

    /**
     * Both strings are stored as given; nothing checks or joins them.
     */
    public FileTransferCreateDirEvent(FileTransfer transfer, String directory, String path) {
        super(transfer);
        this.directory = directory;
        this.path = path;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.createDir(this);
    }

    public String getDirectory() {
        return directory;
    }

    public String getPath() {
        return path;
    }
}
