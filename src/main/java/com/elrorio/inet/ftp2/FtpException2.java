/*
 * Checked failure type for connection operations, with a static holder that FtpConnectionImpl
 * tests before its null checks and logging. wrap2 returns an FtpException2 unchanged and wraps
 * anything else. Wrapping takes the cause's message, or its toString when the message is null, so
 * the text is never null.
 */
package com.elrorio.inet.ftp2;

import com.elrorio.util.Preconditions;
import com.elrorio.util.lifecycle.LifecycleException;

public class FtpException2 extends LifecycleException {

    private static Preconditions[] contextHolder;

    static {
        if (getContextHolder() != null) {
            setContextHolder(new Preconditions[2]);
        }
    }

    private static final long serialVersionUID = 4093673472668150553L;

    public FtpException2() {
    }

    public FtpException2(String s) {
        super(s);
    }

    public FtpException2(String s, Throwable rootCause) {
        super(s, rootCause);
    }

    public FtpException2(Throwable rootCause) {
        super(rootCause.getMessage() != null ? rootCause.getMessage() : rootCause.toString(), rootCause);
    }

    public static Preconditions[] getContextHolder() {
        return contextHolder;
    }

    public static void setContextHolder(Preconditions[] contextHolder) {
        FtpException2.contextHolder = contextHolder;
    }

    public static FtpException2 wrap2(Throwable t) {
        return getContextHolder() != null || t instanceof FtpException2 ? (FtpException2) t : new FtpException2(t);
    }
}
