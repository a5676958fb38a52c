package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;

import java.net.Socket;

/**
 * Opens the data connections used by the FTPS client.
 */

interface FtpsClient$DataConnector {

    void close();

    Socket openConnection(String s) throws FtpException;
}
