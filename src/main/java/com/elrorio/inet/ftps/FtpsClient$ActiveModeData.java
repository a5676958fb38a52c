package com.elrorio.inet.ftps;

/**
 * Holds the host name and the command data used to set up an active mode data connection.
 */

class FtpsClient$ActiveModeData {

	private String hostname;
	private String commandData;
	final FtpsClient ftpsClient;

	private FtpsClient$ActiveModeData(FtpsClient ftpsclient, String hostname, String commandData) {
		ftpsClient = ftpsclient;
		this.hostname = null;
		this.commandData = null;
		this.hostname = hostname;
		this.commandData = commandData;
	}

	FtpsClient$ActiveModeData(FtpsClient ftpsclient, String hostname, String commandData, FtpsClient$1 access) {
		this(ftpsclient, hostname, commandData);
	}

	public String getCommandData() {
		return commandData;
	}

	public String getHostname() {
		return hostname;
	}

	/**
	 * Returns true if the command data is in the extended address form ("|" delimited),
	 * which requires the EPRT command. Otherwise, returns false.
	 * @return whether the command data is an extended address
	 */
	public boolean isEPRTRequired() {
		return getCommandData().startsWith("|");
	}
}
