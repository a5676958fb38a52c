/*
 * Event that holds the text of a command sent to the server; accept sends it to the listener's
 * commandSent, and getTransfer returns the transfer that sent it.
 */
package com.elrorio.filetransfer;

/**
 * Tells that a command was sent to the server.
 */
public class FileTransferCommandEvent extends FileTransferEvent {
    private final String command;

    public FileTransferCommandEvent(FileTransfer transfer, String command) {
        super(transfer);
        this.command = command;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.commandSent(this);
    }

    public String getCommand() {
        return command;
    }
}
