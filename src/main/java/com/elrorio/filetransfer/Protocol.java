package com.elrorio.filetransfer;

import java.util.Locale;

/**
 * The protocols a {@link FileTransfer} can speak.
 */
public enum Protocol {
    FTP,
    FTPS,
    FTPS_AUTH_TLS,
    FTPS_AUTH_SSL,
    FTPS_IMPLICIT,
    SFTP,
    AFTP;

    /** Returns the protocol of the given name, in any case. */
    public static Protocol protocolFor(String name) {
        return valueOf(name.trim().toUpperCase(Locale.ROOT));
    }
}
