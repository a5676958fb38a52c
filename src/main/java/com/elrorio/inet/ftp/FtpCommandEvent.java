package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * A command was sent to the server.
 */
public class FtpCommandEvent extends EventObject {
    private final String command;

    public FtpCommandEvent(Object source, String command) {
        super(source);
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
