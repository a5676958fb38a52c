package com.elrorio.inet.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * <p/>
 *
 * Opens a socket to a host and supplies its streams; used to reach
 * a proxy server.
 * <p/>
 *
 */


public interface ProxySocketFactory
{
	 public abstract InputStream getInputStream (Socket sock) throws IOException;
	 public abstract Socket openSocket (String host, int port) throws IOException, UnknownHostException;
	 public abstract OutputStream getOutputStream (Socket sock) throws IOException;
}
