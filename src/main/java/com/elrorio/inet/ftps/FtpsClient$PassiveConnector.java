/*
 * Opens the client side of a passive mode data connection to the host and port the server
 * announced, with an optional proxy. openConnection fixes the order of the transfer command, the
 * TCP connect and an optional TLS handshake, then reads the server's reply. createDataSocket makes
 * the connection and, if the announced host cannot be reached, retries once against remoteHost on
 * the same port. The returned socket belongs to the caller, which is why close has nothing to
 * release.
 */
package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.util.ConnectionParameters;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Creates an outbound data connection to the host and port announced by the server.
 */

class FtpsClient$PassiveConnector implements FtpsClient$DataConnector {

    /**
     * Three strings filled in by the static initializer; createDataSocket uses them to build its
     * log line and its error text.
     */
    private static final String[] messages;
    /**
     * Client whose data host is updated through FtpsClient.setDataHost when the fallback to
     * remoteHost is taken.
     */
    private FtpsClient controlClient;
    /**
     * Replaced in createDataSocket when the fallback connection is tried, so a later call starts
     * from remoteHost.
     */
    private ConnectionParameters connectionParameters;
    private final boolean useSsl;
    private String remoteHost;
    final FtpsClient ftpsClient;
    /**
     * When true, the connection and any handshake come before the command; when false, the command
     * is sent first.
     */
    private boolean connectBeforeCommand;

    private FtpsClient$PassiveConnector(FtpsClient ftpsclient, FtpsClient client, String host, String remoteHost, int port, int connectionTimeout, boolean tcpNoDelay, boolean useSsl, boolean connectBeforeCommand) {
        super();
        this.connectBeforeCommand = false;
        ftpsClient = ftpsclient;
        controlClient = client;
        connectionParameters = new ConnectionParameters(host, port, connectionTimeout);
        connectionParameters.setTcpNoDelay(tcpNoDelay);
        this.useSsl = useSsl;
        this.remoteHost = remoteHost;
        this.connectBeforeCommand = connectBeforeCommand;
    }

    FtpsClient$PassiveConnector(FtpsClient ftpsclient, FtpsClient client, String host, String remoteHost, int port, int connectionTimeout, boolean tcpNoDelay, boolean useSsl, boolean connectBeforeCommand, FtpsClient$1 access) {
        this(ftpsclient, client, host, remoteHost, port, connectionTimeout, tcpNoDelay, useSsl, connectBeforeCommand);
    }
    
    /**
     * Same as the other constructor, except that the connection parameters also carry the proxy
     * host, port, credentials and domain.
     */
    private FtpsClient$PassiveConnector(FtpsClient ftpsclient, FtpsClient client, String host, String remoteHost, int port, int connectionTimeout, boolean tcpNoDelay, boolean useSsl, boolean connectBeforeCommand, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String proxyDomain) {
    	super();
        this.connectBeforeCommand = false;
        ftpsClient = ftpsclient;
        controlClient = client;
        connectionParameters = new ConnectionParameters(host, port, connectionTimeout, proxyHost, proxyPort, proxyUsername, proxyPassword, proxyDomain);
        
        connectionParameters.setTcpNoDelay(tcpNoDelay);
        this.useSsl = useSsl;
        this.remoteHost = remoteHost;
        this.connectBeforeCommand = connectBeforeCommand;
    }

    FtpsClient$PassiveConnector(FtpsClient ftpsclient, FtpsClient client, String host, String remoteHost, int port, int connectionTimeout, boolean tcpNoDelay, boolean useSsl, boolean connectBeforeCommand, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String proxyDomain, FtpsClient$1 access) {
        this(ftpsclient, client, host, remoteHost, port, connectionTimeout, tcpNoDelay, useSsl, connectBeforeCommand, proxyHost, proxyPort, proxyUsername, proxyPassword, proxyDomain);
    }

    private Socket createDataSocket() throws FtpException {
    	String hashtag = FtpsClient.getMarker();
        try {                    	
            // Buffer sizes are read from the client on each attempt rather than stored, so changes
            // made after construction still apply.
            connectionParameters.setSendBuffer(FtpsClient.getSendBufferSize(ftpsClient));
            connectionParameters.setReceiveBuffer(FtpsClient.getReceiveBufferSize(ftpsClient));
            return connectionParameters.createSocket();
        } catch (IOException e) {
        	String hostname = connectionParameters.getHost();
        	if(hashtag!=null){
	        	// If the announced host already is remoteHost, no other host is left to try, so
	        	// the failure is reported at once.
	        	if (hostname.equals(remoteHost)) {
	            	throw new FtpException( messages[1] + connectionParameters.getHost(), e);
	        	}
	        	// The announced host could not be reached; retry with the remote host.
	            FtpsClient.getLogger(ftpsClient).fine(messages[2] + connectionParameters.getHost() + messages[0] + remoteHost);
	            FtpsClient.setDataHost(controlClient, remoteHost);
        	}
	            try {
		            // The rebuilt parameters carry only host, port and timeout; for example an
		            // unreachable announced host on port 50000 leads to a second attempt at
		            // remoteHost on port 50000.
		            connectionParameters = new ConnectionParameters(remoteHost, connectionParameters.getPort(), connectionParameters.getConnectionTimeout());
		            connectionParameters.setSendBuffer(FtpsClient.getSendBufferSize(ftpsClient));
		            connectionParameters.setReceiveBuffer(FtpsClient.getReceiveBufferSize(ftpsClient));
		            return connectionParameters.createSocket();
	            }
	            catch (Exception ea){            	
	        		// The message comes from the second attempt, while the cause is the first
	        		// IOException.
	        		throw new FtpException(ea.getMessage(), e);
	        	}	       
        }
    }

    public void close() {
    }

    public Socket openConnection(String s) throws FtpException {		
        String hashtag = FtpsClient.getMarker();
    	try {
	    	try {
	            // Default order: the command goes out first, so the server is waiting for the
	            // connection the client opens next.
	            if (hashtag!=null && !(connectBeforeCommand)) {
	            	ftpsClient.sendCommand(s);
	            }
	        } catch (Exception e) {
	            throw new FtpException(e.getMessage(), e);
	        }
	    	try {
	    		Socket socket = createDataSocket();
	    		FtpsClient.configureSocket(ftpsClient, socket);
	    		// With getMarker() returning null this starts from useSsl; otherwise it is
	    		// replaced by connectBeforeCommand, so the command is sent at most once per call.
	    		boolean sendAfterConnect = useSsl;
		        if (hashtag!=null) {
		        	if (useSsl) {
			            SSLSocket sslsocket = (SSLSocket) FtpsClient.wrapSslSocket(ftpsClient, socket, true);
			            socket = sslsocket;
			            FtpsClient.configureSslSocket(ftpsClient, sslsocket);
			            // The handshake finishes before the command is sent when
			            // connectBeforeCommand is true.
			            sslsocket.startHandshake();
		        	}
		        	sendAfterConnect = connectBeforeCommand;
		        } 
		        if (sendAfterConnect) {
		        	ftpsClient.sendCommand(s);
		        	return socket;
		        }
		        return socket;
	        }
			catch (Exception ea){
	    		throw new FtpException(ea.getMessage(), ea);
	    	}    			
    	}
		finally {
			// Runs even when sending, connecting or the handshake fails, so the reply to the
			// command is always consumed.
			ftpsClient.readResponse();
		}
	}
    
    /**
     * Affects only later calls to openConnection.
     */
    public void setConnectBeforeCommand(boolean connectBeforeCommand) {
        this.connectBeforeCommand = connectBeforeCommand;
    }

    static {
        // Decodes the message strings.
        String[] decoded = new String[3];
        char length = '\u001f';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int i = 0; count > i; i++) {
                char c = chars[i];
                int key = i % 7;
                chars[i] = (char) (c ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 20 : 106 : 91 : 83 : 109 : 82 : 61) ^ 0x19));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 85) {
                break;
            }
            length = ""
                    .charAt(end);
        }
        messages = decoded;
    }
}
