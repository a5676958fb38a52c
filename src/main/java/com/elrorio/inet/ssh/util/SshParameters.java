/*
 * Holds the settings for one SSH connection: target host, port and user, password and/or key pair,
 * optional proxy, socket timeouts and options, host key verifier and client authentication. The
 * many constructors fill in defaults and funnel into the sixteen-argument constructor, which
 * null-checks hostname, verifier and username; the setters for those three repeat the same checks.
 * Private key files become a KeyPair through the shared static assembler created at the end of the
 * static initializer. Both the full constructor and toString read, and may change, the static
 * relaxed mode held by SshHostKeys$Entry.
 */
package com.elrorio.inet.ssh.util;

import com.elrorio.inet.ssh.protocol.v2.authentication.ClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.HostKeyVerificationService;
import com.elrorio.util.Preconditions;

import java.io.File;
import java.io.Serializable;
import java.security.KeyPair;

/**
 * SSH connection parameters.
 */
public class SshParameters implements Serializable
{
	/**
	 * Port used by each overload that takes only hostname and user, without a port argument.
	 */
	private static final int DEFAULT_PORT = 22;
	
	/**
	 * Applied to both the connection and the reading timeout by the five-argument KeyPair
	 * constructor, and so by every shorter overload that reaches it.
	 */
	private static final int DEFAULT_TIMEOUT = 30000;

	/**
	 * Message and label strings filled in by the static initializer; each index is fixed by its
	 * use in loadKeyPair, setPrivateKey and toString.
	 */
	private static final String[] strings;

	/**
	 * Turns a private key file or path plus passphrase into a KeyPair; created last in the static
	 * initializer.
	 */
	private static final KeyPairAssembler keyPairAssembler;

	/**
	 * Copy constructor: passes every field of params through the full constructor, so the null
	 * checks run again; the KeyPair, verifier and authentication objects are the same instances as
	 * in params, not copies.
	 */
	public SshParameters(SshParameters params)
	{ 
		this(params.proxyType, params.proxyHost, params.proxyPort, params.proxyUserId, 
				params.proxyPassword, params.hostname, params.port, params.connectionTimeout,
				params.readingTimeout, params.socketTrafficClass, params.tcpNoDelay, params.hostKeyVerifier,
				params.username, params.password, params.keyPair, params.clientAuthentication);
	}

	public SshParameters(String hostname, int port, String username, File privateKeyFile)
	{
		// An empty passphrase is used when none is given.
		this(hostname, port, username, privateKeyFile, "");
	}

	public SshParameters(String hostname, int port, String username, File privateKeyFile, String pass)
	{
		this(hostname, port, username, null, privateKeyFile, pass);
	}

	public SshParameters(String hostname, int port, String username, String password)
	{
		// Password-only login: with no key file, no key pair is loaded.
		this(hostname, port, username, password, (File) null, "");
	}

	public SshParameters(String hostname, int port, String username, String password, File privateKeyFile)
	{
		this(hostname, port, username, password, privateKeyFile, "");
	}

	public SshParameters(String hostname, int port, String username, String password, File privateKeyFile, 
		String pass){
		// A null key file yields a null key pair; otherwise the file is read right here, so a load
		// failure surfaces as IllegalArgumentException from this constructor.
		this(hostname, port, username, password, (privateKeyFile != null ? loadKeyPair(privateKeyFile, pass) : null));
	}

	public SshParameters(String hostname, int port, String username, String password, KeyPair keyPair)
	{
		// Defaults: no proxy (null fields, port 0), both timeouts DEFAULT_TIMEOUT, no traffic
		// class, TCP no-delay on, the NULL host key verifier and no client authentication.
		this(null, null, 0, null, null, hostname, port, DEFAULT_TIMEOUT, 
		DEFAULT_TIMEOUT, null, true, HostKeyVerificationService.NULL, username, password, keyPair, null);
	}

	public SshParameters(String proxyType, String proxyHost, int proxyPort, String proxyUserId,
		String proxyPassword, String hostname, int port, long connectionTimeout, long readingTimeout,
		Integer socketTrafficClass, Boolean tcpNoDelay, HostKeyVerificationService hostKeyVerifier,
		String username, String password, File privateKeyFile, String privateKeyPassword, ClientAuthentication clientAuthentication)
	{
		// Same as the KeyPair form below, with the key file loaded first using privateKeyPassword;
		// a null file means no key pair.
		this(proxyType, proxyHost, proxyPort, proxyUserId, proxyPassword, hostname, port, connectionTimeout,
				readingTimeout, socketTrafficClass, tcpNoDelay, hostKeyVerifier, username, password,
				(privateKeyFile != null ? loadKeyPair(privateKeyFile, privateKeyPassword) : null), clientAuthentication);
	}

	public SshParameters(String proxyType, String proxyHost, int proxyPort, String proxyUserId,
		String proxyPassword, String hostname, int port, long connectionTimeout, long readingTimeout,
		Integer socketTrafficClass, Boolean tcpNoDelay, HostKeyVerificationService hostKeyVerifier,
		String username, String password, KeyPair keyPair, ClientAuthentication clientAuthentication)
	{
		this.proxyType = proxyType;
		this.proxyHost = proxyHost;
		// Relaxed mode is sampled at entry so that the inversion at the end is based on the value
		// before this constructor ran.
		boolean relaxed = SshHostKeys$Entry.isRelaxed();
		this.proxyPort = proxyPort;
		this.proxyUserId = proxyUserId;
		this.proxyPassword = proxyPassword;
		
		// hostname, hostKeyVerifier and username are the only required values; password and
		// keyPair may both be null, as the password-only and key-only overloads show.
		Preconditions.checkNotNull((Object) hostname);
		this.hostname = hostname;
		
		this.port = port;
		this.connectionTimeout = connectionTimeout;
		this.readingTimeout = readingTimeout;
		this.socketTrafficClass = socketTrafficClass;
		this.tcpNoDelay = tcpNoDelay;
		
		Preconditions.checkNotNull(hostKeyVerifier);
		this.hostKeyVerifier = hostKeyVerifier;
		
		Preconditions.checkNotNull((Object) username);
		this.username = username;

		this.password = password;
		this.keyPair = keyPair;

		this.clientAuthentication = clientAuthentication;
		// When Preconditions reports flags, the shared relaxed mode of SshHostKeys$Entry is
		// inverted from the value read at entry; this changes how SshHostKeys$Fingerprint.sameAsIn
		// compares keys and how toString prints passwords.
		if (Preconditions.flags() != null)
			SshHostKeys$Entry.setRelaxed(!relaxed);
	}

	public SshParameters(String hostname, String username, File privateKeyFile)
	{
		this(hostname, DEFAULT_PORT, username, privateKeyFile);
	}

	public SshParameters(String hostname, String username, File privateKeyFile, String pass)
	{
		this(hostname, DEFAULT_PORT, username, privateKeyFile, pass);
	}

	public SshParameters(String hostname, String username, String password)
	{
		this(hostname, DEFAULT_PORT, username, password);
	}

	public SshParameters(String hostname, String username, String password, File privateKeyFile)
	{
		this(hostname, DEFAULT_PORT, username, password, privateKeyFile);
	}

	public SshParameters(String hostname, String username, String password, KeyPair keyPair)
	{
		this(hostname, DEFAULT_PORT, username, password, keyPair);
	}

	private static KeyPair loadKeyPair(File privateKeyFile, String pass) {
		// Any exception from the assembler is rethrown as IllegalArgumentException with the
		// original kept as its cause.
		try{return(keyPairAssembler.restoreKeyPair(privateKeyFile, pass));}catch(Exception e){throw new IllegalArgumentException(strings[6], e);}
	}

	private ClientAuthentication clientAuthentication;
	
	public ClientAuthentication getClientAuthentication()
	{
		return clientAuthentication;
	}

	private long connectionTimeout;
	
	public long getConnectionTimeout()
	{
		return connectionTimeout;
	}

	/**
	 * Never null: checked in the full constructor and in setHostKeyVerifier.
	 */
	private HostKeyVerificationService hostKeyVerifier;
	
	public HostKeyVerificationService getHostKeyVerifier()
	{
		return hostKeyVerifier;
	}

	/**
	 * Never null after construction; setHostname and setSshHostname both check their argument.
	 */
	private String hostname;
	
	public String getHostname()
	{
		return hostname;
	}

	/**
	 * Null when neither a key file nor a key pair was supplied.
	 */
	private KeyPair keyPair;
	
	public KeyPair getKeyPair()
	{
		return keyPair;
	}

	private String password;
	
	public String getPassword()
	{
		return password;
	}

	private int port;
	
	public int getPort()
	{
		return port;
	}

	private String proxyHost;
	
	public String getProxyHost()
	{
		return proxyHost;
	}

	private String proxyPassword;
	
	public String getProxyPassword()
	{
		return proxyPassword;
	}

	/**
	 * 0 when the object was built without proxy settings.
	 */
	private int proxyPort;
	
	public int getProxyPort()
	{
		return proxyPort;
	}

	private String proxyType;
	
	public String getProxyType()
	{
		return proxyType;
	}

	private String proxyUserId;
	
	public String getProxyUserId()
	{
		return proxyUserId;
	}

	/**
	 * @see #getProxyUserId()
	 */
	public String getProxyUsername()
	{
		return proxyUserId;
	}

	private long readingTimeout;

	public long getReadingTimeout(){return readingTimeout;}

	private Integer socketTrafficClass;

	public Integer getSocketTrafficClass(){return socketTrafficClass;}

	/**
	 * @see #getHostname()
	 */
	public String getSshHostname()
	{
		return hostname;
	}

	/**
	 * @see #getPassword()
	 */
	public String getSshPassword()
	{
		return password;
	}

	/**
	 * @see #getPort()
	 */
	public int getSshPort()
	{
		return port;
	}

	/**
	 * @see #getUsername()
	 */
	public String getSshUsername()
	{
		return username;
	}

	private Boolean tcpNoDelay;

	public Boolean getTcpNoDelay(){return tcpNoDelay;}

	private String username;
	
	public String getUsername()
	{
		return username;
	}

	public void setClientAuthentication(ClientAuthentication clientAuthentication)
	{
		this.clientAuthentication = clientAuthentication;
	}

	public void setConnectionTimeout(long connectionTimeout)
	{
		this.connectionTimeout = connectionTimeout;
	}

	public void setHostKeyVerifier(HostKeyVerificationService hostKeyVerificationService)
	{
		Preconditions.checkNotNull(hostKeyVerificationService);
		this.hostKeyVerifier = hostKeyVerificationService;
	}

	public void setHostname(String hostname)
	{
		Preconditions.checkNotNull((Object) hostname);
		this.hostname = hostname;
	}

	public void setKeyPair(KeyPair keyPair)
	{
		this.keyPair = keyPair;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	public void setPrivateKey(File file)
	{
		// Replaces any current key pair, using an empty passphrase.
		setPrivateKey(file, "");
	}
	
	public void setPrivateKey(File file, String pass)
	{
		// On failure keyPair keeps its old value, because the assignment happens only after
		// loadKeyPair returns.
		this.keyPair = loadKeyPair(file, pass);
	}

	public void setPrivateKey(String privateKeyPath)
	{
		setPrivateKey(privateKeyPath, "");
	}

	public void setPrivateKey(String privateKeyPath, String passphrase)
	{
		// Loads from a path string instead of a File; on failure keyPair keeps its old value, and
		// the exception message comes from a different table entry than loadKeyPair uses.
		try{keyPair = keyPairAssembler.restoreKeyPair(privateKeyPath, passphrase);}catch(Exception e){throw new IllegalArgumentException(strings[0], e);}
	}

	public void setProxyHost(String proxyHost)
	{
		this.proxyHost = proxyHost;
	}

	public void setProxyPassword(String proxyPassword)
	{
		this.proxyPassword = proxyPassword;
	}

	public void setProxyPort(int proxyPort)
	{
		this.proxyPort = proxyPort;
	}

	public void setProxyType(String proxyType)
	{
		this.proxyType = proxyType;
	}

	public void setProxyUserId(String proxyUserId)
	{
		this.proxyUserId = proxyUserId;
	}

	/**
	 * @see #setProxyUserId(String)
	 */
	public void setProxyUsername(String proxyUserId)
	{
		this.proxyUserId = proxyUserId;
	}

	public void setReadingTimeout(long readingTimeout){this.readingTimeout = readingTimeout;}

	public void setSocketTrafficClass(Integer socketTrafficClass){this.socketTrafficClass = socketTrafficClass;}

	/**
	 * @see #setHostname(String)
	 */
	public void setSshHostname(String sshHostname)
	{
		Preconditions.checkNotNull((Object) sshHostname);
		this.hostname = sshHostname;
	}

	/**
	 * @see #setPassword(String)
	 */
	public void setSshPassword(String sshPassword)
	{
		this.password = sshPassword;
	}

	/**
	 * @see #setPort(int)
	 */
	public void setSshPort(int sshPort)
	{
		this.port = sshPort;
	}

	/**
	 * @see #setUsername(String)
	 */
	public void setSshUsername(String sshUsername)
	{
		Preconditions.checkNotNull((Object) sshUsername);
		this.username = sshUsername;
	}

	public void setTcpNoDelay(Boolean tcpNoDelay){this.tcpNoDelay = tcpNoDelay;}

	public void setUsername(String username)
	{
		Preconditions.checkNotNull((Object) username);
		this.username = username;
	}

	@Override
	public String toString()
	{
		// Builds a one-line dump of every field. In relaxed mode each password is replaced by one
		// of two table strings, chosen by whether it is null; otherwise the raw value is appended.
		boolean relaxed = SshHostKeys$Entry.isRelaxed();

		StringBuilder sb = new StringBuilder();
		sb.append(strings[12]).append(proxyType).append('\'').append(strings[4]).append(proxyHost)
	      .append('\'').append(strings[20]).append(proxyPort).append(strings[2]).append(proxyUserId)
	      .append('\'').append(strings[9]);
		sb.append(relaxed ? (proxyPassword != null ? strings[3] : strings[21]) : proxyPassword);

		sb.append('\'').append(strings[17]).append(hostname)
		  .append('\'').append(strings[7]).append(port).append(strings[19])
		  .append(connectionTimeout).append(strings[11])
		  .append(readingTimeout).append(strings[5])
          .append(socketTrafficClass).append(strings[16])
          .append(tcpNoDelay).append(strings[10]).append(hostKeyVerifier)
          .append(strings[18]).append(username).append('\'').append(strings[15]);

		sb.append(relaxed ? (password != null ? strings[8] : strings[13]) : password);

		sb.append('\'').append(strings[14]).append(keyPair).append(strings[1])
		  .append(clientAuthentication).append('}');

		String result = sb.toString();
		// Outside relaxed mode, this sets the Preconditions flags that the full constructor tests
		// before inverting relaxed mode.
		if (!relaxed)
			Preconditions.setFlags(new int[5]);
		return result;
	}

	// Decodes the string table, then creates the key pair assembler.
	static {
		// strings and keyPairAssembler are assigned together only after the last chunk is handled,
		// so both are set before any constructor or setter can use them.
		String[] decoded = new String[22];
		String encoded = "";
		int limit = 343;
		char length = '\u0017';
		int end = -1;
		int index = 0;
		outer:
		while (true) {
			int key = 80;
			int start = end + 1;
			// Each chunk's length is the char stored just after the previous chunk, so start and
			// end advance by length plus one.
			String chunk = encoded.substring(start, start + length);
			int pass = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int count = chars.length;
				for (int j = 0; count > j; j++) {
					char ch = chars[j];
					int position = j % 7;
					int mask = 5;
					if (position != 0) {
						if (position != 1) {
							mask = position != 2 ? position != 3 ? position != 4 ? position != 5 ? 96 : 59 : 87 : 117 : 46;
						}
					} else {
						mask = 97;
					}
					// Each char is XORed with a mask chosen by its position modulo 7 and with the
					// current phase's key.
					chars[j] = (char) (mask ^ key ^ ch);
				}
				String value = new String(chars).intern();
				int next = index + 1;
				int nextEnd;
				// pass -1 marks the first phase with key 80; when its end reaches the limit, the
				// loop switches to a second phase with its own limit, starting length and key 31,
				// and stops once that phase reaches its limit.
				if (pass != 0) {
					decoded[index] = value;
					end = start + length;
					if (end < limit) {
						length = encoded.charAt(end);
						index = next;
						break;
					}
					limit = 17;
					index = next;
					nextEnd = -1;
					length = '\f';
					encoded = "";
				} else {
					decoded[index] = value;
					nextEnd = start + length;
					if (nextEnd >= limit) {
						strings = decoded;
						keyPairAssembler = new KeyPairAssembler();
						break outer;
					}
					length = encoded.charAt(nextEnd);
					index = next;
				}
				key = 31;
				start = nextEnd + 1;
				chunk = encoded.substring(start, start + length);
				pass = 0;
			}
		}
	}
}
