package com.elrorio.inet.util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 *  Used internally by SocketConnector to implement a timeout connect capability.
 *
 */

class ConnectThread extends Thread {

    private volatile Socket socket;
    private InetAddress address;
    private int port;
    private IOException error;
    private long timeout;
    private InetAddress localAddress;
    private int localPort;
    private boolean running;
    private int sendBufferSize;
    private int receiveBufferSize;
    private boolean proxied;
    private String proxyHost;
    private String targetHost;
    private int proxyPort;
    private String proxyUser;
    private String proxyPassword;
    private String proxyType;
    private ConnectTimer timer;

    private static final String[] lookup;

    static {
        String[] values = new String[4];
        String data = "";
        int limit = 11;
        char length = 6;
        int offset = -1;
        int index = 0;

        outer:
        while (true) {
            int salt = 80;
            int start = offset + 1;
            String part = data.substring(start, start + length);
            int mode = -1;

            while (true) {
                char[] chars = part.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int key;
                    switch (i % 7) {
                        case 0:
                            key = 58;
                            break;
                        case 1:
                            key = 78;
                            break;
                        case 2:
                            key = 50;
                            break;
                        case 3:
                            key = 103;
                            break;
                        case 4:
                            key = 55;
                            break;
                        case 5:
                            key = 2;
                            break;
                        default:
                            key = 60;
                    }

                    chars[i] = (char) (chars[i] ^ (salt ^ key));
                }

                String result = new String(chars).intern();
                int next;
                if (mode != 0) {
                    values[index++] = result;

                    offset = start + length;
                    if (offset < limit) {
                        length = data.charAt(offset);
                        continue outer;
                    }
                    limit = 62;
                    data = "";
                    length = 55;
                    next = -1;
                } else {
                    values[index++] = result;

                    next = start + length;
                    if (next >= limit) {
                        lookup = values;
                        break outer;
                    }
                    length = data.charAt(next);
                }

                salt = 52;
                start = next + 1;
                part = data.substring(start, start + length);
                mode = 0;
            }
        }
    }

    /**
     * Constructs a connect thread
     * @param address remote host name or ip address
     * @param port socket port
     * @param timeout timeout in milliseconds
     */
    ConnectThread(String address, int port, long timeout) {
        super();
        this.socket = null;
        this.address = null;
        this.port = 0;
        this.error = null;
        this.timeout = 0;
        this.localAddress = null;
        this.localPort = 0;
        this.running = false;
        this.sendBufferSize = -1;
        this.receiveBufferSize = -1;
        this.proxied = false;
        this.proxyPort = 1080;
        this.proxyType = lookup[3];
        this.targetHost = null;
        this.timer = null;

        this.targetHost = address;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * Constructs a connect thread
     * @param targetHost remote host name or ip address
     * @param port socket port
     * @param timeout timeout in milliseconds
     * @param proxyHost proxy host name or ip address
     * @param proxyPort proxy host port
     * @param proxyUser proxy user
     * @param proxyPassword proxy password
     * @param proxyType proxy type
     */
    ConnectThread(String targetHost, int port, long timeout, String proxyHost, int proxyPort, String proxyUser, String proxyPassword, String proxyType) {
        this(targetHost, port, timeout);

        this.proxied = true;
        this.proxyHost = proxyHost;
        this.proxyUser = proxyUser;
        this.proxyPort = proxyPort;
        this.proxyPassword = proxyPassword;
        this.proxyType = proxyType;
    }

    /**
     * Constructs a connect thread
     * @param address remote host name or ip address
     * @param port socket port
     * @param timeout timeout in milliseconds
     */
    ConnectThread(InetAddress address, int port, long timeout) {
        super();
        this.socket = null;
        this.address = null;
        this.port = 0;
        this.error = null;
        this.timeout = 0;
        this.localAddress = null;
        this.localPort = 0;
        this.running = false;
        this.sendBufferSize = -1;
        this.receiveBufferSize = -1;
        this.proxied = false;
        this.proxyPort = 1080;
        this.proxyType = lookup[0];
        this.targetHost = null;
        this.timer = null;

        this.address = address;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * Constructs a connect thread
     * @param address remote host name or ip address
     * @param port socket port
     * @param timeout timeout in milliseconds
     * @param sndSize send buffer size
     * @param rcvSize receive buffer size
     */
    ConnectThread(InetAddress address, int port, long timeout, int sndSize, int rcvSize) {
        super();
        this.socket = null;
        this.address = null;
        this.port = 0;
        this.error = null;
        this.timeout = 0;
        this.localAddress = null;
        this.localPort = 0;
        this.running = false;
        this.sendBufferSize = -1;
        this.receiveBufferSize = -1;
        this.proxied = false;
        this.proxyPort = 1080;
        this.proxyType = lookup[3];
        this.targetHost = null;
        this.timer = null;

        this.address = address;
        this.port = port;
        this.timeout = timeout;
        this.sendBufferSize = sndSize;
        this.receiveBufferSize = rcvSize;
    }

    /**
     * Constructs a connect thread
     * @param address remote host name or ip address
     * @param port socket port
     * @param timeout timeout in milliseconds
     * @param proxyHost proxy host name or ip address
     * @param proxyPort proxy host port
     * @param proxyUser proxy user
     * @param proxyPassword proxy password
     * @param proxyType proxy type
     */
    ConnectThread(InetAddress address, int port, long timeout, String proxyHost, int proxyPort, String proxyUser, String proxyPassword, String proxyType) {
        this(address, port, timeout);

        this.proxied = true;
        this.proxyHost = proxyHost;
        this.proxyUser = proxyUser;
        this.proxyPort = proxyPort;
        this.proxyPassword = proxyPassword;
        this.proxyType = proxyType;
    }

    /**
     * Constructs a connect thread
     * @param address remote host name or ip address
     * @param port socket port
     * @param localAddress local host name or ip address
     * @param localPort local port
     * @param timeout timeout in milliseconds
     */
    ConnectThread(InetAddress address, int port,  InetAddress localAddress, int localPort, long timeout) {
        super();
        this.socket = null;
        this.address = null;
        this.port = 0;
        this.error = null;
        this.timeout = 0;
        this.localAddress = null;
        this.localPort = 0;
        this.running = false;
        this.sendBufferSize = -1;
        this.receiveBufferSize = -1;
        this.proxied = false;
        this.proxyPort = 1080;
        this.proxyType = lookup[3];
        this.targetHost = null;
        this.timer = null;

        this.address = address;
        this.port = port;
        this.localAddress = localAddress;
        this.localPort = localPort;
        this.timeout = timeout;
    }

    /**
     * Constructs a connect thread
     * @param address remote host name or ip address
     * @param port socket port
     * @param localAddress local host name or ip address
     * @param localPort local port
     * @param timeout timeout in milliseconds
     * @param sndSize send buffer size
     * @param rcvSize receive buffer size
     */
    ConnectThread(InetAddress address, int port,  InetAddress localAddress, int localPort, long timeout, int sndSize, int rcvSize) {
        super();
        this.socket = null;
        this.address = null;
        this.port = 0;
        this.error = null;
        this.timeout = 0;
        this.localAddress = null;
        this.localPort = 0;
        this.running = false;
        this.sendBufferSize = -1;
        this.receiveBufferSize = -1;
        this.proxied = false;
        this.proxyPort = 1080;
        this.proxyType = lookup[3];
        this.targetHost = null;
        this.timer = null;

        this.address = address;
        this.port = port;
        this.localAddress = localAddress;
        this.localPort = localPort;
        this.timeout = timeout;
        this.sendBufferSize = sndSize;
        this.receiveBufferSize = rcvSize;
    }

    /**
     * The connect will signal the associated timer upon completion.
     * @param timer an associated timer object.
     */
    private void setTimer(ConnectTimer timer) {
        this.timer = timer;
    }

    static void attachTimer(ConnectThread connect, ConnectTimer timer) {
        connect.setTimer(timer);
    }

    private void applyBufferSizes(Socket socket) throws SocketException {
        String[] flags = PortRange.getSharedStrings();
        // set the socket's internal send/receive buffer sizes if they are positive
        int sendSize = sendBufferSize;

        if (flags != null) {
            if (sendSize > 0) {
                socket.setSendBufferSize(sendBufferSize);
            }

            sendSize = receiveBufferSize;
        }

        if (sendSize > 0) {
            socket.setReceiveBufferSize(receiveBufferSize);
        }
    }

    /**
     * Connect to the remote host through the configured proxy.
     * @return Socket representing the proxy remote connection, or null if the connect fails
     * @throws Exception if the proxy type is not supported
     */
    public Socket connect() throws Exception {
        String[] flags = PortRange.getSharedStrings();
        String scheme = proxyType;

        if (flags != null) {
            if (scheme == null) {
                proxyType = lookup[3];
            }
            scheme = proxyType;
        }

        boolean matches = scheme.equals(lookup[1]);
        ProxyConnection connection;
        if (flags != null && matches) {
            TcpConnection tcpConnection = new TcpConnection(proxyHost, proxyPort);
            connection = tcpConnection;
            tcpConnection.setCredentials(proxyUser, proxyPassword);
        } else {
            if (flags != null) {
                matches = proxyType.equals(lookup[3]);
            }
            if (!matches) {
                throw new Exception(lookup[2]);
            }
            Socks5Proxy socksConnection = new Socks5Proxy(proxyHost, proxyPort);
            connection = socksConnection;
            socksConnection.setCredentials(proxyUser, proxyPassword);
        }

        String host;
        if (flags != null) {
            host = (address == null) ? targetHost : address.getHostAddress();
        } else {
            host = address.getHostAddress();
        }

        Socket socket = null;

        try {
            connection.connect(null, host, port, timeout);
            socket = connection.getSocket();
        } catch (Exception e) {
            // a failed connect leaves the socket null
        }

        return socket;
    }

    /**
     * Set the running flag.
     * @param running running flag
     */
    public void setRunning(boolean running)
    {
        this.running = running;
    }

    /**
     * Test if the thread has connected.
     * @return true if a connection has been made, false otherwise
     */
    public boolean isConnected()
    {
        return socket != null;
    }

    /**
     * Test if the thread is running.
     * @return true if running, false otherwise
     */
    public boolean isRunning()
    {
        return running;
    }

    /**
     * Test if the thread has an error.
     * @return true if an error, false otherwise
     */
    public boolean hasError()
    {
        return error != null;
    }

    /**
     * Get the socket
     * @return the socket.
     */
    public Socket getSocket()
    {
        return socket;
    }

    /**
     * Get an error
     * @return the exception if error, null otherwise
     */
    public IOException getError()
    {
        return error;
    }

    /**
     * Execute the connect.
     */
    @Override
    public void run()
    {
        String[] flags = PortRange.getSharedStrings();
        running = true;
        Socket connected = null;

        while (true) {
            if (running) {
                if (flags == null) {
                    break;
                }
                try {
                    if (localAddress == null) {
                        if (!proxied) {
                            connected = new Socket(address, port);
                        } else {
                            connected = connect();
                        }

                        if (connected == null) {
                            continue;
                        }
                        applyBufferSizes(connected);
                        running = false;
                    } else {
                        connected = new Socket(address, port, localAddress, localPort);
                        applyBufferSizes(connected);
                        running = false;
                    }
                } catch (ConnectException ce) {
                    // retry until connected or stopped
                    continue;
                } catch (IOException e) {
                    error = e;
                    running = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new IOException(e.getMessage());
                    running = false;
                }
            }

            this.socket = connected;
            break;
        }
        timer.setFinished(true);
    }
}
