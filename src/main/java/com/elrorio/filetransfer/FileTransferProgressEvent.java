/*
 * Snapshot of a transfer in progress. It holds the file name, remote path, local path, an int mode
 * and three byte counts. accept hands it to the listener's progress method.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a transfer made progress.
 */
public class FileTransferProgressEvent extends FileTransferEvent {
    private final String filename;
    private final String path;
    private final String localPath;
    private final int mode;
    private final long bytes;
    private final long readBytes;
    private final long totalBytes;

    /**
     * All values are stored unchecked. The three long counts come last, in the order bytes,
     * readBytes, totalBytes, so swapping them at a call site still compiles.
     */
    public FileTransferProgressEvent(FileTransfer transfer, String filename, String path, String localPath, int mode, long bytes, long readBytes, long totalBytes) {
        super(transfer);
        this.filename = filename;
        this.path = path;
        this.localPath = localPath;
        this.mode = mode;
        this.bytes = bytes;
        this.readBytes = readBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.progress(this);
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

    public long getBytes() {
        return bytes;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
