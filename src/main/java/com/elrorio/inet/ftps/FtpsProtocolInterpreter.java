/*
 * Adapts an FtpsClient to the ClientProtocolInterpreter interface by forwarding commands to it and
 * returning each server reply as text.
 */
package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.ClientProtocolInterpreter;
import com.elrorio.inet.ftp.FtpException;
import com.elrorio.util.Preconditions;

/**
 * Wraps an FtpsClient so that it can be used as a ClientProtocolInterpreter.
 */

final class FtpsProtocolInterpreter implements ClientProtocolInterpreter {

	FtpsProtocolInterpreter(FtpsClient ftpsClient) {
		Preconditions.checkNotNull(ftpsClient);
		client = ftpsClient;
	}

	public String receiveReply() throws FtpException {
		// The reply object is turned into text with its toString.
		return client.readResponse().toString();
	}

	public void sendCommand(String command) throws FtpException {
		client.sendCommand(command);
	}

	private FtpsClient client;
}
