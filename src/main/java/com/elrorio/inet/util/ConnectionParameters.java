package com.elrorio.inet.util;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.net.SocketException;

/**
 * Connection parameters that should be suitable and sufficient for most connections.
 * <p>
 * The connection parameters include:
 * <ul>
 * <li>Host</li>
 * <li>Port</li>
 * <li>Connection Timeout</li>
 * <li>Socket Timeout</li>
 * <li>TCP No Delay</li>
 * </ul>
 * <p>
 * For SSH connections, additional connection parameters hold values used for incoming window sizes.
 * </p>
 * Additional direct socket connection parameters hold values for propagation to support buffer sizing and socket
 * traffic class.
 * </p>
 * Additional proxy parameters hold values that support connecting through a proxy.
 */
public class ConnectionParameters implements Serializable {
    /**
     * Default timeout value.
     */
    public static final long DEFAULT_TIMEOUT = 0L;

    private static final String[] strings;

    private static final String defaultMessage;

    // Decodes the string table of this class
    static {
        String[] decoded = new String[18];
        String source = "";
        int limit = 237;
        char size = '\u0011';
        int count = 0;
        int position = -1;

        decoding:
        while (true) {
            int key = 51;
            int start = position + 1;
            String chunk = source.substring(start, start + size);
            int mode = -1;

            while (true) {
                char[] value = chunk.toCharArray();

                for (int j = 0; j < value.length; j++) {
                    int val;

                    switch (j % 7) {
                        case 0:
                            val = 16;
                            break;

                        case 1:
                            val = 104;
                            break;

                        case 2:
                            val = 94;
                            break;

                        case 3:
                            val = 52;
                            break;

                        case 4:
                            val = 69;
                            break;

                        case 5:
                            val = 82;
                            break;

                        default:
                            val = 43;
                            break;
                    }
                    value[j] = (char) (val ^ key ^ value[j]);
                }
                String str = new String(value).intern();
                int nextCount = count + 1;
                int end;

                if (mode != 0) {
                    decoded[count] = str;
                    position = start + size;

                    if (position < limit) {
                        size = source.charAt(position);
                        count = nextCount;
                        break;
                    }
                    limit = 50;
                    count = nextCount;
                    end = -1;
                    size = '\u0014';
                    source = "";
                } else {
                    decoded[count] = str;
                    end = start + size;

                    if (end >= limit) {
                        strings = decoded;
                        defaultMessage = strings[7];
                        break decoding;
                    }
                    size = source.charAt(end);
                    count = nextCount;
                }
                key = 74;
                start = end + 1;
                chunk = source.substring(start, start + size);
                mode = 0;
            }
        }
    }

    private static final int DEFAULT_PROXY_PORT = 1080;
    
    private static final int DEFAULT_MAX_WINDOW = 2*1024*1024;

    private static final int UNSET = -1;

    /** Host or ip address to connect to. */
    private String host;

    /** Port number to connect to. */
    private int port;

    /** Connection timeout. */
    private long connectionTimeout;

    /** Socket timeout (in milliseconds). */
    private long soTimeout;
    
	/** The size of the buffer to be used for sending data via the socket. */
	private int sendBuffer;

	/** The size of the buffer to be used for receiving data via the socket. */
	private int receiveBuffer;
	
	/** Traffic class to be used with the socket. */
	private Integer trafficClass;

    /**
     * TCP No Delay indicates whether to turn on the TCP No Delay, null leaves the socket setting unchanged.
     * 
     * @see Socket#setTcpNoDelay
    */
    private Boolean tcpNoDelay;
    
    /** Proxy host. */
    private String proxyHost;

    /** Proxy port. */
    private int proxyPort;

    /** Proxy user id. */
    private String proxyUserId;

    /** Proxy password. */
    private String proxyPassword;

    /** Proxy server type. */
    private String proxyType;

    /** Minimum incoming window size. */
    private long minIncomingWindowSize;

    /** Maximum incoming window size. */
    private long maxIncomingWindowSize;

    private static IOException passThroughIOException(IOException e) {
		return e;
	}

	/**
     * Construct the ConnectionParameters from all values.
     */    
    public ConnectionParameters(String host, int port, long connectionTimeout, long soTimeout, int sendBuffer, int receiveBuffer, Integer trafficClass, Boolean tcpNoDelay, String proxyHost, int proxyPort, String proxyUserId, String proxyPassword, String proxyType, long minIncomingWindowSize, long maxIncomingWindowSize) {
        Preconditions.checkNotNull((Object) host);
        
        this.host = host;
        this.port = port;
        this.connectionTimeout = connectionTimeout;
        this.soTimeout = soTimeout;
        this.sendBuffer = sendBuffer;
        this.receiveBuffer = receiveBuffer;
        this.trafficClass = trafficClass;
        this.tcpNoDelay = tcpNoDelay;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUserId = proxyUserId;
        this.proxyPassword = proxyPassword;
        this.proxyType = proxyType;
        this.minIncomingWindowSize = minIncomingWindowSize;
        this.maxIncomingWindowSize = maxIncomingWindowSize;
    }

    public ConnectionParameters(String host, int port) {
        this(host, port, 0);
    }

    public ConnectionParameters(String host, int port, int sendBuffer, int receiveBuffer) {
		this(host, port, 0, sendBuffer, receiveBuffer);
	}

	public ConnectionParameters(String host, int port, long connectionTimeout) {
        this(host, port, connectionTimeout, -1, -1);
    }

    public ConnectionParameters(String host, int port, long connectionTimeout, int sendBuffer, int receiveBuffer) {
		this(host, port, connectionTimeout, connectionTimeout, sendBuffer, receiveBuffer, null, 1080, null, null, strings[3]);
	}

	public ConnectionParameters(String host, int port, long timeout1, long timeout2, int sendBuffer, int receiveBuffer, Integer trafficClass, Boolean tcpNoDelay, String proxyHost, int proxyPort, String proxyUserId, String proxyPassword, String proxyType) {
		this(host, port, timeout1, timeout2, sendBuffer, receiveBuffer, trafficClass, tcpNoDelay, proxyHost, proxyPort, proxyUserId, proxyPassword, proxyType, 419430L, DEFAULT_MAX_WINDOW);
	}

    public ConnectionParameters(String host, int port, long timeout1, long timeout2, int sendBuffer, int receiveBuffer, String proxyHost, int proxyPort, String proxyUserId, String proxyPassword, String proxyType) {
        this(host, port, timeout1, timeout2, sendBuffer, receiveBuffer, null, Boolean.valueOf(true), proxyHost, proxyPort, proxyUserId, proxyPassword, proxyType);
    }

    public ConnectionParameters(String host, int port, long timeout, String proxyHost, int proxyPort, String proxyUserId, String proxyPassword, String proxyType) {
        this(host, port, timeout, timeout, -1, -1, proxyHost, proxyPort, proxyUserId, proxyPassword, proxyType);
    }

    public ConnectionParameters(ConnectionParameters that) {
        this(that.host, that.port, that.connectionTimeout, that.soTimeout, that.sendBuffer, that.receiveBuffer, that.trafficClass, that.tcpNoDelay, that.proxyHost, that.proxyPort, that.proxyUserId, that.proxyPassword, that.proxyType, that.minIncomingWindowSize, that.maxIncomingWindowSize);
    }

    private Socket createPlainSocket() throws IOException {
		return SocketConnector.connect(host, port, connectionTimeout, sendBuffer, receiveBuffer);
	}

	private Socket createProxySocket() throws IOException {
		return SocketConnector.connect(host, port, connectionTimeout, proxyHost, proxyPort, proxyUserId, proxyPassword, proxyType);
	}
    
    /**
     * Initialize the socket
     */
    private void initSocket(Socket socket
		) throws SocketException {
		String[] strings = PortRange.getSharedStrings();

        socket.setSoTimeout((int) soTimeout);

		if((strings != null) && (trafficClass != null)) {
			try {
				socket.setTrafficClass(trafficClass);
			} catch (SocketException e) {
				throw (SocketException) passThroughIOException(e);
			}
		}

        if(tcpNoDelay != null) {
        	socket.setTcpNoDelay(tcpNoDelay);
        }
    }

    private boolean useProxy() {
        return proxyHost != null;
    }
    
    /**
     * Create a new socket.
     * @throws IOException if the socket cannot be created
     */
    public Socket createSocket() throws IOException {
        Socket result;

        if((PortRange.getSharedStrings() == null) || (!useProxy())) {
			result = createPlainSocket();
        } else {
        	result = createProxySocket();
		}

        initSocket(result);

        return result;
    }

    /**
     * @return connection timeout
     */
    public long getConnectionTimeout() {
        return connectionTimeout;
    }
    
    /**
     * @return host
     */
    public String getHost() {
        return host;
    }

    /**
     * Maximum incoming window size to request.
     * 
     * @return max incoming window size
     */
    public long getMaxIncomingWindowSize() {
		return maxIncomingWindowSize;
	}
    
    /**
     * Minimum incoming window size to request.
     * 
     * @return min incoming window size
     */
    public long getMinIncomingWindowSize() {
		return minIncomingWindowSize;
	}

    /**
     * @return port
     */
    public int getPort() {
        return port;
    }

    /**
     * @return the host/ip of the proxy server
     */
    public String getProxyHost() {
        return proxyHost;
    }

    /**
     * @return the password of the proxy server
     */
    public String getProxyPassword() {
        return proxyPassword;
    }

    /**
     * @return the port of the proxy server
     */
    public int getProxyPort() {
        return proxyPort;
    }

    /**
     * @return the type of the proxy server
     */
    public String getProxyType() {
        return proxyType;
    }

    /**
     * @return the user id of the proxy server
     */
    public String getProxyUserId() {
        return proxyUserId;
    }

    /**
     * @return the size of the buffer to be used for receiving data via the socket
     */
	public int getReceiveBuffer() {
		return receiveBuffer;
	}

	/**
	 * @return the size of the buffer to be used for transmitting data via the socket
	 */
    public int getSendBuffer() {
		return sendBuffer;
	}

    /**
     * @return socket timeout in milliseconds
     * 
     * @see Socket#getSoTimeout()
     */
    public long getSoTimeout() {
        return soTimeout;
    }

    /**
     * @return whether TCP No Delay is to be turned on, null if the socket setting is left unchanged
     * 
     * @see Socket#getTcpNoDelay()
     */
    public Boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    /**
     * @return the traffic class
     */
    public Integer getTrafficClass() {
		return trafficClass;
	}

    /**
     * @param i connection timeout
     */
    public void setConnectionTimeout(long i) {
        Preconditions.checkAtLeast(i, 0L, strings[17]);

        this.connectionTimeout = i;
    }
    
    /**
     * @param host host name or ip address to connect to
     */
    public void setHost(String host) {
        Preconditions.checkNotEmpty(host);

        this.host = host;
    }
    
    /**
     * Sets the maximum incoming window size.
     * 
     * @param l max incoming window size
     */
    public void setMaxIncomingWindowSize(long l) {
		maxIncomingWindowSize = l;
	}
    
    /**
     * Sets the minimum incoming window size.
     * 
     * @param l min incoming window size
     */
    public void setMinIncomingWindowSize(long l) {
		minIncomingWindowSize = l;
	}

    /**
     * @param port ip port to connect to
     */
    public void setPort(int port) {
        Preconditions.checkRange((long) port, 0L, 65535L, strings[15]);

        this.port = port;
    }

    /**
     * @param proxyHost the host/ip of the proxy server
     */
    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    /**
     * @param proxyPassword the password for the proxy server
     */
    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    /**
     * @param proxyPort the port of the proxy server
     */
    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
     * @param s the type of the proxy server
     */
    public void setProxyType(String s) {
        proxyType = s;
    }

    /**
     * @param s the user id for the proxy server
     */
    public void setProxyUserId(String s) {
        proxyUserId = s;
    }

    /**
     * Sets the size of the buffer to be used for receiving data via the socket.
     * 
     * @param receiveBuffer bytes to set
     */
	public void setReceiveBuffer(int receiveBuffer) {
		this.receiveBuffer = receiveBuffer;
	}

	/**
	 * Sets the size of the buffer to be used for transmitting data via the socket.
	 * 
	 * @param sendBuffer size in bytes to set
	 */
    public void setSendBuffer(int sendBuffer) {
		this.sendBuffer = sendBuffer;
	}

    /**
     * @param soTimeout timeout in milliseconds
     * 
     * @see Socket#setSoTimeout
     */
    public void setSoTimeout(long soTimeout) {
        Preconditions.checkAtLeast(soTimeout, 0L, strings[5]);

        this.soTimeout = soTimeout;
    }

    /**
     * @param tcpNoDelay whether to turn on the TCP No Delay, null leaves the socket setting unchanged.
     * 
     * @see Socket#setTcpNoDelay
     */
    public void setTcpNoDelay(Boolean tcpNoDelay) {
        this.tcpNoDelay = tcpNoDelay;
    }

    /**
     * Sets the traffic class to be used with the socket.
     * 
     * @param trafficClass the traffic class
     */
	public void setTrafficClass(Integer trafficClass
		) {
		this.trafficClass = trafficClass;
	}

    /**
     * @return <code>String</code> representation of the ConnectionParameters
     */
    @Override
    public String toString() {
    	String result;
        String[] strings = PortRange.getSharedStrings();

        result = ConnectionParameters.strings[6] + host + "" + ConnectionParameters.strings[12] + port + ConnectionParameters.strings[16] + connectionTimeout + ConnectionParameters.strings[10] + soTimeout + ConnectionParameters.strings[14] + sendBuffer + ConnectionParameters.strings[8] + receiveBuffer + ConnectionParameters.strings[9] + trafficClass + ConnectionParameters.strings[11] + tcpNoDelay + ConnectionParameters.strings[13] + proxyHost + "" + ConnectionParameters.strings[1] + proxyPort + ConnectionParameters.strings[2] + proxyUserId + "" + ConnectionParameters.strings[0] + (proxyPassword == null ? null : "****") + "" + ConnectionParameters.strings[4] + proxyType + "";

        if(Preconditions.getCachedValue() == null) {
            PortRange.setSharedStrings(new String[1]);
        }

        return result;
   }
}
