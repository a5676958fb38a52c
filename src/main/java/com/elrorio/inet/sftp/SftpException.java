/*
 * Base IOException for SFTP errors; the cause-only constructor falls back to the cause's toString
 * when the cause has no message.
 */
package com.elrorio.inet.sftp;

import java.io.IOException;

public class SftpException extends IOException {
    private static final long serialVersionUID = -2096199834119721214L;

    public SftpException() {
    }

    public SftpException(String str) {
        super(str);
    }

    public SftpException(String str, Throwable ex) {
        super(str, ex);
    }

    public SftpException(Throwable ex) {
        super((ex.getMessage() != null) ? ex.getMessage() : ex.toString(), ex);
    }

    /**
     * When the flow flag is zero, any throwable that is not already an SftpException is wrapped;
     * otherwise the argument is cast as it is, which throws ClassCastException for other types.
     */
    public static SftpException wrap(Throwable th) {
        int k = Sftp.getFlowFlag();
        if (k == 0) {
            if (!(th instanceof SftpException)) {
                return new SftpException(th);
            }
        }
        return (SftpException) th;
    }
}
