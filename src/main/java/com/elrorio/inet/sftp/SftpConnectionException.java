/*
 * Signals a failed SFTP connection; the cause-only constructor uses the cause's message, or its
 * toString when that message is null.
 */
package com.elrorio.inet.sftp;

public class SftpConnectionException extends SftpException {
    public SftpConnectionException(String str) {
        super(str);
    }
    
    public SftpConnectionException(String str, Throwable ex) {
        super(str, ex);
    }
    
    public SftpConnectionException(Throwable ex) {
        super((ex.getMessage() != null) ? ex.getMessage() : ex.toString(), ex);
    }
}
