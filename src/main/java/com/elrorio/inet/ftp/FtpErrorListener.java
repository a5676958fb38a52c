package com.elrorio.inet.ftp;

/**
 * Also told when a transfer fails.
 */
public interface FtpErrorListener extends FtpListener {
    void error(FtpErrorEvent event);
}
