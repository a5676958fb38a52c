/*
 * Tells listeners, through FtpListener.connectionLost, the host name whose connection dropped; the
 * source and name are fixed at construction.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * The connection to the server was lost.
 */
public class FtpConnectionLostEvent extends EventObject {
    private final String hostname;

    public FtpConnectionLostEvent(Object source, String hostname) {
        super(source);
        this.hostname = hostname;
    }

    public String getHostname() {
        return hostname;
    }
}
