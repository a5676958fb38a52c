/*
 * Immutable record of one download that finished or was cut short. It holds the remote file name
 * and path, the local destination, the size, the time and an interrupted flag. accept hands it to
 * the listener's download method.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a remote file was downloaded.
 */
public class FileTransferDownloadEvent extends FileTransferEvent {
    private final String filename;
    private final String path;
    private final String localPath;
    private final long size;
    private final long time;
    private final boolean interrupted;

    /**
     * Stores all seven values as given, with no checks.
     */
    public FileTransferDownloadEvent(FileTransfer transfer, String filename, String path, String localPath, long size, long time, boolean interrupted) {
        super(transfer);
        this.filename = filename;
        this.path = path;
        this.localPath = localPath;
        this.size = size;
        this.time = time;
        this.interrupted = interrupted;
    }

    /**
     * The listener has no separate callback for interrupted downloads, so a listener must check
     * isInterrupted itself.
     */
    @Override
    public void accept(FileTransferListener listener) {
        listener.download(this);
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

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    public boolean isInterrupted() {
        return interrupted;
    }
}
