package com.elrorio.filetransfer;

import java.util.Locale;

/**
 * Whether an AFTP connection is protected with SSL.
 */
public enum AftpSecurityMode {
    NO_PROTECTION,
    SSL;

    /** Returns the mode of the given name, in any case. */
    public static AftpSecurityMode modeFor(String name) {
        return valueOf(name.trim().toUpperCase(Locale.ROOT));
    }
}
