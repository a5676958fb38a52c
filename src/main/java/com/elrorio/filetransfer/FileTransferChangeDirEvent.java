/*
 * Event that holds the new remote working directory; accept sends it to the listener's changeDir,
 * so a dispatcher can call accept without knowing the event's type.
 */
package com.elrorio.filetransfer;

/**
 * Tells that the remote working directory changed.
 */
public class FileTransferChangeDirEvent extends FileTransferEvent {
    private final String directory;

    public FileTransferChangeDirEvent(FileTransfer transfer, String directory) {
        super(transfer);
        this.directory = directory;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.changeDir(this);
    }

    public String getDirectory() {
        return directory;
    }
}
