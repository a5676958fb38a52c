package com.elrorio.filetransfer;

import java.util.EventObject;

/**
 * Something that happened on a file transfer; also holds the marker string the transfers read.
 */
public abstract class FileTransferEvent extends EventObject {
    private static String marker = "";

    protected FileTransferEvent(FileTransfer transfer) {
        super(transfer);
    }

    public FileTransfer getTransfer() {
        return (FileTransfer) getSource();
    }

    /** Calls the listener's method for this kind of event. */
    public abstract void accept(FileTransferListener listener);

    public static String getMarker() {
        return marker;
    }

    public static void setMarker(String value) {
        marker = value;
    }

    public static String controlFlag() {
        return marker;
    }

    public static String flowFlag() {
        return marker;
    }

    public static String flowMarker() {
        return marker;
    }

    public static String getFlag() {
        return marker;
    }
}
