/*
 * Event holding the text of a server reply; accept hands it to the listener's responseReceived
 * method, so dispatch picks the callback by event type.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a reply came from the server.
 */
public class FileTransferResponseEvent extends FileTransferEvent {
    private final String response;

    public FileTransferResponseEvent(FileTransfer transfer, String response) {
        super(transfer);
        this.response = response;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.responseReceived(this);
    }

    public String getResponse() {
        return response;
    }
}
