/*
 * Provides the listening side of an active mode data connection. The constructor binds a server
 * socket within the given port range, plain or TLS depending on FtpsClient.getMarker() and the
 * flag, and applies the client's timeout. getLocalPort supplies the port to announce,
 * openConnection sends the transfer command, accepts the server's connection and then reads the
 * reply, and close releases the listener.
 */
package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.util.PortRange;
import com.elrorio.inet.util.ServerSocketUtil;

import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * Creates a server socket bound to a port of the given port range and accepts the incoming data connection.
 */

class FtpsClient$ActiveConnector implements FtpsClient$DataConnector {

	private final ServerSocket serverSocket;
	final FtpsClient ftpsClient;
	
	private FtpsClient$ActiveConnector(FtpsClient ftpsclient, PortRange portRange, boolean flag, SSLContext sslcontext) throws FtpException {
		super();
		ftpsClient = ftpsclient;
		String marker = FtpsClient.getMarker();
		try{
			if(marker!=null && !flag){
				serverSocket = ServerSocketUtil.bindServerSocket(portRange);
			} else {
				// A TLS listener is switched to client mode so that each accepted socket runs the
				// handshake as the TLS client, even though the server is the side that dials in.
				serverSocket = marker!=null ? ServerSocketUtil.createServerSocket(sslcontext.getServerSocketFactory(), portRange) : null;
				((SSLServerSocket)serverSocket).setUseClientMode(true);
			}
			applySoTimeout();
		}
		catch(Exception ex){
			throw new FtpException(ex.getMessage(), ex);
		}
	}

	FtpsClient$ActiveConnector(FtpsClient ftpsclient, PortRange portRange, boolean flag, SSLContext sslcontext, FtpsClient$1 access) throws FtpException {
		this(ftpsclient, portRange, flag, sslcontext);
	}

	private void applySoTimeout() throws FtpException {
		try {
			// The same timeout bounds serverSocket.accept in openConnection, so a server that
			// never connects ends in an FtpException; with ServerSocket a value of 0 means no
			// limit.
			serverSocket.setSoTimeout(com.elrorio.inet.ftps.FtpsClient.getTimeoutSettings(ftpsClient).getTimeout());
		} catch (Exception ex) {
			throw new FtpException(ex.getMessage(), ex);
		}
	}

	public void close() {
		try {
			serverSocket.close();
		} catch (Exception ex) {
		}
	}

	public int getLocalPort() {
		return serverSocket.getLocalPort();
	}

	public Socket openConnection(String command) throws FtpException {		
			boolean flag = FtpsClient.getMarker()!=null;		
			// The command is sent before accept because the server only connects back once it has
			// received it.
			ftpsClient.sendCommand(command);
			Socket socket;
			try{
				socket = serverSocket.accept();
				socket.setTcpNoDelay(com.elrorio.inet.ftps.FtpsClient.getSocketSettings(ftpsClient).getTcpNoDelay());
				if(!flag || !(socket instanceof SSLSocket))
					return socket;
				SSLSocket sslsocket = (SSLSocket)socket;
				FtpsClient.configureSslSocket(ftpsClient, sslsocket);
				sslsocket.startHandshake();
			}
			catch(Exception ex){
				throw new FtpException(ex.getMessage(), ex);
			}
			finally{
				// The reply is read on every path, including a failed accept or handshake, so the
				// control connection stays in step with the server.
				ftpsClient.readResponse();
			}
			
		return socket;
	}

}
