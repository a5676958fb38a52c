package com.elrorio.inet.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Connects to a host through a SOCKS5 proxy, offering either no authentication
 * or username/password authentication.
 * <p/>
 */

public class Socks5Proxy implements ProxyConnection
{
	private String host;
	private int port;
	
	private InputStream input;
	private OutputStream output;
	private Socket socket;
	private String destHost;
	private int destPort;
	
	private static final int defaultPort = 1080;

	private static final String [] messages;
	private String username;
	private String password;
	static {
		// decodes the exception messages
		String encoded = "";
		String[] decoded = new String[3];
		int length = 20;
		int end = -1;
		int index = 0;
		while (true) {
			int start = end + 1;
			end = start + length;
			char[] chars = encoded.substring(start, end).toCharArray();
			for (int n = 0; n < chars.length; n++) {
				int key;
				switch (n % 7) {
				case 0: key = 92; break;
				case 1: key = 85; break;
				case 2: key = 63; break;
				case 3: key = 81; break;
				case 4: key = 29; break;
				case 5: key = 117; break;
				default: key = 90; break;
				}
				chars[n] = (char) (key ^ 0x67 ^ chars[n]);
			}
			decoded[index++] = new String(chars).intern();
			if (end >= 63) break;
			length = encoded.charAt(end);
		}
		messages = decoded;
	}

	public Socks5Proxy (String hostname) 
	{
		String host = hostname;
		int port = defaultPort;

		int colon = hostname.indexOf (':');
		if (colon != -1)
		{ host = hostname.substring (0, colon);
		  try { port = Integer.parseInt(hostname.substring(colon + 1)); }
		  catch (Exception ex) {} // keep the default port
		}
		
		this.host = host;
		this.port = port;
	}

	public Socks5Proxy (String host, int port) 
	{
		this.host = host;
		this.port = port;
	}

	public static int getDefaultPort ()
		{return defaultPort;}

	@Override
	public InputStream getInputStream () 
		{return input;}
	
	@Override
	public void connect (ProxySocketFactory psf, String host, int port, long timeout) throws Exception
	{		
		this.destHost = host;
		this.destPort = port; 
		
		try
		{	
			if (psf == null) 
			  {this.socket = SocketConnector.connect (this.host, this.port, timeout);
			   this.input = this.socket.getInputStream ();
			   this.output = this.socket.getOutputStream (); }
			else
			  {this.socket = psf.openSocket (this.host, this.port);
			   this.input = psf.getInputStream (this.socket);
			   this.output = psf.getOutputStream (this.socket); }

			if (timeout > 0)
				this.socket.setSoTimeout ((int) timeout);
			this.socket.setTcpNoDelay (true);
			byte[] buf = new byte[1024]; 
			
			// SOCKS5 greeting
			buf [0] = (byte) 0x05;				// SOCKS protocol version
			buf [1] = (byte) 0x02;				// authentication methods number
			buf [2] = (byte) 0x00;				// authentication method No Auth
			buf [3] = (byte) 0x02;				// authentication method Username/Password

			this.output.write (buf, 0, 4);	
			
			this.input.read(buf, 0, 2); 
			
			switch (buf [1] & 0xff)
			{
			case 0x00:						//No authentication
				break;
			case 0x02:						//Authentication username/password	
				if (this.username != null && this.password != null)
				{
					byte[] usernameBytes = this.username.getBytes (StandardCharsets.UTF_8);
					buf [0] = (byte) 0x01;
					buf [1] = (byte) usernameBytes.length;
					System.arraycopy (usernameBytes, 0, buf, 2, usernameBytes.length);
					int p = 2 + usernameBytes.length;
					byte[] passwordBytes = this.password.getBytes (StandardCharsets.UTF_8);
					buf [p++] = (byte) passwordBytes.length;
					
					System.arraycopy (passwordBytes, 0, buf, p, passwordBytes.length);
					p += passwordBytes.length;
					
					this.output.write (buf, 0, p);
					this.input.read (buf, 0, 2);
					
					if (buf [1] == 0x00) break;	//Success
				}
				// Note: when authentication fails, it is fatal, ie. you must create a new SOCKS
				// connection and start the authentication process again.
			default:						//Missing credentials, authentication failed or invalid response code
				try {this.socket.close();} catch (Exception ex) {}
				throw new Exception (messages[0]);
			}
			int p = 0;
			buf [p++] = (byte) 0x05;		// SOCKS protocol version
			buf [p++] = (byte) 0x01;		// CONNECT command
			buf [p++] = (byte) 0x00;		// reserved byte
			byte[] destHost_bytes = this.destHost.getBytes (StandardCharsets.UTF_8);
			int len = destHost_bytes.length;
			buf [p++] = (byte) 0x03;		// ATYP for SOCKS5 -- for a domain name
			buf [p++] = (byte) (len & 0xff);
			System.arraycopy (destHost_bytes, 0, buf, p, len);
			p += len;

			buf [p++] = (byte) (this.destPort >>> 8);
			buf [p++] = (byte) (this.destPort & 0xff);
			
			this.output.write (buf, 0, p);
			
			// read and process the SOCKS reponse
			this.input.read (buf, 0, 4); 
			if (buf [1] != 0) 
			  { try {this.socket.close();} catch (Exception ex) {}
			    throw new Exception (messages[1] + buf [1]); 
				}

			switch ((buf [3]) & 0xff)
				{ case 0x01:				// IPv4 address+2 byte port
					this.input.read (buf, 0, 6);
					break;
				  case 0x03:				// Domain name
					this.input.read (buf, 0, 1);	// actually a byte containing the
					// actual length of the domain name
					this.input.read (buf, 0, buf [0] + 2); // two bytes for port
					break;
				  case 0x04:				//IPv6 address+2 byte port		
					this.input.read (buf, 0, 18);
					break;
					default: break;
				}
		} 
		catch (RuntimeException ex)
		{	throw ex; }
		catch (Exception ex) 
		{	try { if (this.socket != null) this.socket.close(); } catch (Exception ex2) {}
			throw new Exception (messages[2] + ex.toString ()); }
	}
	

	/**
	 * Sets the username/password for authentication to the SOCKS5 proxy. 
	 */
	
	public void setCredentials(String username,String password)
	{
		this.username = username;
		this.password = password;
	}
	
	@Override
	public OutputStream getOutputStream () {return this.output;}
	@Override
	public Socket getSocket () {return this.socket;}
	@Override
	public void close ()
	{ // the first failing close skips the remaining ones; failures are ignored
	  try 
		{ if (this.input != null)
			this.input.close();
		  if (this.output != null)
		    this.output.close();
		  if (this.socket != null)
		    this.socket.close();
		} catch (Exception ex) { }  
		
		this.input = null; 
		this.output = null; 
		this.socket = null; 
	}
}
