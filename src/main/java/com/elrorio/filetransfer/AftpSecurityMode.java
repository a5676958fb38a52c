package com.elrorio.filetransfer;

import com.elrorio.inet.ftp2.FtpConnection;
import com.elrorio.inet.ftp2.FtpException2;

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

    /**
     * Logs in on a started connection. With SSL, the protection starts first: FtpConnection.logout
     * sends the request that opens it and hands the connection to the transfer's protector.
     * The login request is FtpConnection.move. The token is not sent: no request carries one.
     */
    public void apply(FtpConnection service, String username, String password, String authToken)
            throws FtpException2 {
        if (this != NO_PROTECTION) {
            service.logout();
        }
        service.move(username, password);
    }

    public void applyTo(AftpFileTransfer target) {
        target.setSecurityMode(this);
    }
}
