package com.elrorio.filetransfer;

import java.util.Locale;

/**
 * The data type of transfers: ASCII, binary, or chosen by the transfer from the file.
 */
public enum TransferMode {
    ASCII,
    BINARY,
    AUTO;

    /** Returns the mode of the given name, in any case. */
    public static TransferMode modeFor(String name) {
        return valueOf(name.trim().toUpperCase(Locale.ROOT));
    }

    /** Sets this mode on the transfer. */
    public void applyTo(FileTransfer transfer) {
        switch (this) {
            case ASCII:
                transfer.setAscii();
                break;
            case BINARY:
                transfer.setBinary();
                break;
            default:
                transfer.setAuto(true);
                break;
        }
    }
}
