/*
 * Passes the text of one server reply to FtpListener.responseReceived; the event keeps its source
 * and reply fixed once built.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A reply was received from the server.
 */
public class FtpResponseEvent extends EventObject {
    private final String response;

    public FtpResponseEvent(Object source, String response) {
        super(source);
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
