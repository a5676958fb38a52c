package com.elrorio.inet.util;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.net.ServerSocketFactory;

public class ServerSocketUtil
{	private ServerSocketUtil () {}
	
	/**
	 * Searches for and binds a ServerSocket to a port in the specified range.
	 * @param portRange a port range. 
	 * @return the ServerSocket that has been bound to a port in that range.
	 */
	
	public static ServerSocket bindServerSocket (PortRange portRange) throws Exception
	{	ServerSocket listenServer = new ServerSocket ();
		
		listenServer.setReuseAddress (true);
		
		int port = portRange.nextPort (); //first port in range to bind with
		int firstPort = port;
		while (true)
		{	try 
			{ listenServer.bind (new InetSocketAddress (port));
			  listenServer.setReuseAddress (true);
			  break;
			  // bind succeeded
			} 
		  	catch (Exception ex) 
		  	{ port =  portRange.nextPort();
		  	  if (port == firstPort) throw ex; // every port in the range has failed
		  	}
		}
		return listenServer;
	}
	
	
	/**
	 * Searches for and creates a ServerSocket using the specified socket factory,
	 * in the specified range.
	 * @param ssf a ServerSocketFactory. 
	 * @param portRange a port range. 
	 * @return the bound ServerSocket that has been bound to a port in that range,
	 *         using the specified socket factory.
	 */
	
	public static ServerSocket createServerSocket (ServerSocketFactory ssf, PortRange portRange) throws Exception
	{	ServerSocket listenServer = null; 
	 
		int port = portRange.nextPort (); //first port in range to bind with
		int firstPort = port;
		
		while (true)
		{	try 
			{ listenServer = ssf.createServerSocket (port, 0);
			  listenServer.setReuseAddress (true);
			  break;
			} 
		  	catch (Exception ex) 
		  	{ // Try a different local server port number
		  	  port =  portRange.nextPort();
		  	  if (port == firstPort) throw ex; // every port in the range has failed
		  	  // else try again with a different local port
		  	}
	
		}
		return listenServer;
	}
}
