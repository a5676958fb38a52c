/*
 * Event for a deleted remote file, holding the file name and a path string; accept sends it to the
 * listener's deleteFile method.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a remote file was deleted.
 */
public class FileTransferDeleteFileEvent extends FileTransferEvent {
    private final String file;
    private final String path;

    /**
     * Both strings are stored as given; nothing checks them.
     */
    public FileTransferDeleteFileEvent(FileTransfer transfer, String file, String path) {
        super(transfer);
        this.file = file;
        this.path = path;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.deleteFile(this);
    }

    public String getFile() {
        return file;
    }

    public String getPath() {
        return path;
    }
}
