/*
 * Event for a failed transfer, holding the remote file name and path, the local path and an int
 * mode given by whoever raises it.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a transfer failed.
 */
public class FileTransferErrorEvent extends FileTransferEvent {
    private final String filename;
    private final String path;
    private final String localPath;
    private final int mode;

    public FileTransferErrorEvent(FileTransfer transfer, String filename, String path, String localPath, int mode) {
        super(transfer);
        this.filename = filename;
        this.path = path;
        this.localPath = localPath;
        this.mode = mode;
    }

    @Override
    public void accept(FileTransferListener listener) {
        // FileTransferListener has no error method, so only listeners that also implement
        // FileTransferErrorListener receive this event; for any other listener accept does
        // nothing.
        if (listener instanceof FileTransferErrorListener) {
            ((FileTransferErrorListener) listener).error(this);
        }
    }

    public String getFilename() {
        return filename;
    }

    public String getPath() {
        return path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getMode() {
        return mode;
    }
}
