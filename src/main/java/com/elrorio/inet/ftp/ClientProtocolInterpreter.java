package com.elrorio.inet.ftp;

/**
 * The control connection of an FTP client: sends commands and receives replies.
 */
public interface ClientProtocolInterpreter {
    void sendCommand(String command) throws FtpException;

    /** Returns the whole reply, all its lines, as text. */
    String receiveReply() throws FtpException;
}
