/*
 * Pairs the two constructors with wrap, which returns a throwable that already is an FtpException
 * unchanged and wraps any other.
 */
package com.elrorio.inet.ftp2;

/**
 * The FtpException2 of the FtpClient variant, with its wrap.
 */
public class FtpException extends FtpException2 {
    private static final long serialVersionUID = 1L;

    public FtpException(String message) {
        super(message);
    }

    public FtpException(Throwable rootCause) {
        super(rootCause);
    }

    public static FtpException wrap(Throwable t) {
        return t instanceof FtpException ? (FtpException) t : new FtpException(t);
    }
}
