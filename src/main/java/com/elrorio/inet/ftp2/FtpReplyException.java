/*
 * Exception whose message puts the expected and actual reply codes, in that order, into a fixed
 * template.
 */
package com.elrorio.inet.ftp2;

public class FtpReplyException extends Exception {

    private static final String messageFormat = "".intern();
    private static final long serialVersionUID = -200427962276303971L;

    public FtpReplyException(int x, int y) {
        super(String.format(messageFormat, x, y));
    }
}
