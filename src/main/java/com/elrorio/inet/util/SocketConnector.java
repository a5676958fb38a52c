package com.elrorio.inet.util;

import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;

/**
 * <p>Provides static methods to connect a socket with
 * a specified timeout.</p>
 */

public class SocketConnector {

    private static final String[] lookup;

    static {
        String[] values = new String[15];
        String data = "";
        int limit = 174;
        char length = 13;
        int offset = -1;
        int index = 0;

        outer:
        while (true) {
            int salt = 124;
            int start = offset + 1;
            String part = data.substring(start, start + length);
            int mode = -1;

            while (true) {
                char[] chars = part.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int key;
                    switch (i % 7) {
                        case 0:
                            key = 59;
                            break;
                        case 1:
                            key = 53;
                            break;
                        case 2:
                            key = 31;
                            break;
                        case 3:
                            key = 57;
                            break;
                        case 4:
                            key = 48;
                            break;
                        case 5:
                            key = 54;
                            break;
                        default:
                            key = 127;
                    }

                    chars[i] = (char) (key ^ salt ^ chars[i]);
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
                    limit = 30;
                    next = -1;
                    length = 26;
                    data = "";
                } else {
                    values[index++] = result;

                    next = start + length;
                    if (next >= limit) {
                        lookup = values;
                        break outer;
                    }
                    length = data.charAt(next);
                }

                start = next + 1;
                part = data.substring(start, start + length);
                salt = 57;
                mode = 0;
            }
        }
    }

    private SocketConnector() {
        super();
    }

    /**
     * Connects a socket to the specified address and port within the given timeout period.
     *
     * @param host    host
     * @param port    port
     * @param timeout timeout in milliseconds
     * @return socket
     * @throws IOException if the connection could not be established
     */
    public static Socket connect(String host, int port, long timeout) throws IOException {
        return connect(InetAddress.getByName(host), port, timeout);
    }

    /**
     * Connects a socket to the specified address and port within the given timeout period.
     *
     * @param host    host
     * @param port    port
     * @param timeout timeout in milliseconds
     * @param sndSize internal socket send buffer size
     * @param rcvSize internal socket receive buffer size
     * @return socket
     * @throws IOException if the connection could not be established
     */
    public static Socket connect(String host, int port, long timeout, int sndSize, int rcvSize) throws IOException {
        return connect(InetAddress.getByName(host), port, timeout, sndSize, rcvSize);
    }

    /**
     * Connects a socket to the specified address and port within the given timeout period
     * using the given proxy settings.
     *
     * @param host       host
     * @param port       port
     * @param timeout    timeout in milliseconds
     * @param proxyHost  name or address of the proxy host to connect through
     * @param proxyPort  proxy port
     * @param proxyUser  proxy username
     * @param proxyPass  proxy password
     * @param proxyScheme proxy scheme to use
     * @return socket
     * @throws IOException if the connection could not be established
     */
    public static Socket connect(String host, int port, long timeout, String proxyHost, int proxyPort, String proxyUser,
                                 String proxyPass, String proxyScheme) throws IOException {

        String[] flags = PortRange.getSharedStrings();
        String property = System.getProperty(lookup[2]);
        if (flags != null) {
            if (isProxyProperty(property)) {
                // attempt to resolve the address first with DNS, etc. If the name is not directly
                // resolvable, just use the hostname.
                ConnectThread connectThread;
                try {
                    InetAddress address = InetAddress.getByName(host);
                    connectThread = new ConnectThread(address, port, timeout, proxyHost, proxyPort, proxyUser, proxyPass, proxyScheme);
                } catch (Exception e) {
                    connectThread = new ConnectThread(host, port, timeout, proxyHost, proxyPort, proxyUser, proxyPass, proxyScheme);
                }
                return connectWithTimer(timeout, connectThread);
            }
            property = host;
        }

        InetAddress address = InetAddress.getByName(property);
        ConnectThread connectThread = new ConnectThread(address, port, timeout, proxyHost, proxyPort, proxyUser, proxyPass, proxyScheme);
        try {
            Socket socket = connectThread.connect();
            if (socket == null) {
                throw new Exception(lookup[9]);
            }
            return socket;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Connects a socket to the specified address and port within the given timeout period.
     *
     * @param address the address to connect to
     * @param port    the port number to connect with
     * @param timeout the timeout in milliseconds for the connection attempt
     * @return Socket object
     * @throws IOException if the connection could not be established
     */
    public static Socket connect(InetAddress address, int port, long timeout) throws IOException {
        if(isProxyProperty(System.getProperty(lookup[2]))) {
            return connectWithTimer(timeout, new ConnectThread(address, port, timeout));
        } else {
            return connectInternal(address, port, timeout, 0, 0, null, 0);
        }
    }

    /**
     * Connects a socket to the specified address and port within the given timeout period.
     *
     * @param address the address to connect to
     * @param port    the port number to connect with
     * @param timeout the timeout in milliseconds for the connection attempt
     * @param sndSize internal socket send buffer size
     * @param rcvSize internal socket receive buffer size
     * @return Socket object
     * @throws IOException if the connection could not be established
     */
    public static Socket connect(InetAddress address, int port, long timeout, int sndSize, int rcvSize) throws IOException {
        if(isProxyProperty(System.getProperty(lookup[7])))
            return connectWithTimer(timeout, new ConnectThread(address, port, timeout, sndSize, rcvSize));
        else
            return connectInternal(address, port, timeout, sndSize, rcvSize, null, 0);
    }

    private static boolean isProxyProperty(String proxyScheme) {
        String[] flags = PortRange.getSharedStrings();
        boolean result = proxyScheme.startsWith(lookup[11]);
        if (flags != null) {
            if (!result) {
                result = proxyScheme.startsWith(lookup[6]);
                if (!result) {
                    result = proxyScheme.startsWith(lookup[14]);
                    if (!result) {
                        result = proxyScheme.startsWith(lookup[10]);
                        if (!result) return false;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    private static Socket connectInternal(InetAddress address, int port, long timeout, int sndSize, int rcvSize, InetAddress laddress, int lport) throws IOException {
        String[] flags = PortRange.getSharedStrings();
        try {
            // the socket is created, bound and connected through reflection
            Class<?> socketClass = Class.forName(lookup[5]);
            Socket socket = (Socket) socketClass.newInstance();

            Class<?> socketAddrClass = Class.forName(lookup[8]);
            Class<?>[] argTypes = new Class[]{socketAddrClass, Integer.TYPE};

            Class<?>[] constructorTypes = new Class[]{Class.forName(lookup[12]), Integer.TYPE};
            Constructor<?> constructor = Class.forName(lookup[13]).getConstructor(constructorTypes);

            Object[] constructorArgs = new Object[2];
            Object remoteSocketAddr;
            if (flags != null) {
                if (laddress != null) {
                    constructorArgs[0] = laddress;
                    constructorArgs[1] = Integer.valueOf(lport);
                    Object localSocketAddr = constructor.newInstance(constructorArgs);

                    Method bindMethod = socketClass.getMethod(lookup[4], new Class[]{socketAddrClass});
                    bindMethod.invoke(socket, new Object[]{localSocketAddr});
                }

                constructorArgs[0] = address;
                constructorArgs[1] = Integer.valueOf(port);
                remoteSocketAddr = constructor.newInstance(constructorArgs);
            } else {
                remoteSocketAddr = laddress;
            }

            Method m = socketClass.getMethod(lookup[1], argTypes);
            m.invoke(socket, new Object[]{remoteSocketAddr, Integer.valueOf((int) timeout)});

            if (flags != null) {
                if (sndSize > 0) {
                    socket.setSendBufferSize(sndSize);
                }
                sndSize = rcvSize;
            }

            if (sndSize > 0) {
                socket.setReceiveBufferSize(rcvSize);
            }
            return socket;
        } catch (InvocationTargetException ite) {
            throw IoUtils.toIOException(ite.getTargetException());
        } catch (Exception cte) {
            throw IoUtils.toIOException(cte);
        }
    }

    /**
     * Connects a socket to the specified address and port within the given timeout period.
     *
     * @param address   the address to connect to
     * @param port      the port number to connect with
     * @param laddress  the local address to bind to
     * @param lport     the local port number to bind to
     * @param timeout   the timeout in milliseconds for the connection attempt
     * @return Socket object
     * @throws IOException if the connection could not be established
     */
    public static Socket connect(InetAddress address, int port, InetAddress laddress, int lport,
                                 long timeout) throws IOException {
        if(isProxyProperty(System.getProperty(lookup[2])))
            return connectWithTimer(timeout, new ConnectThread(address, port, laddress, lport, timeout));
        else
            return connectInternal(address, port, timeout, 0, 0, laddress, lport);
    }

    /**
     * Connects a socket to the specified address and port within the given timeout period.
     *
     * @param address   the address to connect to
     * @param port      the port number to connect with
     * @param laddress  the local address to bind to
     * @param lport     the local port number to bind to
     * @param timeout   the timeout in milliseconds for the connection attempt
     * @param sndSize internal socket send buffer size
     * @param rcvSize internal socket receive buffer size
     * @return Socket object
     * @throws IOException if the connection could not be established
     */
    public static Socket connect(InetAddress address, int port, InetAddress laddress, int lport,
             long timeout, int sndSize, int rcvSize) throws IOException {
        if(isProxyProperty(System.getProperty(lookup[2])))
            return connectWithTimer(timeout, new ConnectThread(address, port, laddress, lport, timeout, sndSize, rcvSize));
        else
            return connectInternal(address, port, timeout, sndSize, rcvSize, laddress, lport);
    }

    private static Socket connectWithTimer(long timeout, ConnectThread connect) throws IOException {
        ConnectTimer timer = new ConnectTimer(false, timeout);
        ConnectThread.attachTimer(connect, timer);
        String[] flags = PortRange.getSharedStrings();
        connect.start();
        timer.start();
        // wait until the connect thread signals completion or the timer expires
        while (!timer.isFinished()) {
        }

        boolean result = connect.isConnected();
        if (flags != null) {
            if (result) {
                return connect.getSocket();
            }
            result = connect.hasError();
        }
        if (result) {
            IOException ex = connect.getError();
            connect.setRunning(false);
            throw ex;
        }

        connect.setRunning(false);
        throw new InterruptedIOException(lookup[3] + timeout + lookup[0]);
    }
}
