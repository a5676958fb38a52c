/*
 * Speaks FTPS over its own sockets. connect opens a TCP control connection, secures it before the
 * greeting (implicit) or after AUTH TLS (explicit), logs in, and then sends PBSZ 0, PROT and TYPE
 * I. Commands go out through sendCommand and replies come back through readResponse on the single
 * control socket; useControlSocket replaces its reader and writer whenever the socket is wrapped
 * in TLS. openDataConnection prepares each transfer with PASV or PORT and passes the command to a
 * passive or active connector. The package-level static accessors expose the client's settings to
 * other classes in the package.
 */
package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.util.PortRange;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * The FTPS protocol client: a control connection secured with TLS, either from
 * the start (implicit) or after AUTH TLS (explicit), and data connections made
 * by the passive or active connector.
 */
public class FtpsClient {
    public static final int AUTH_TLS = 0;
    public static final int IMPLICIT_SSL = 1;

    /**
     * Static, so shared by every instance; only the getters below read them.
     */
    private static String marker = "";
    private static String flowToken = "";

    protected String host;
    protected int port;
    protected String username;
    protected String password;
    private int connectionType = AUTH_TLS;
    private SSLContext sslContext;
    /**
     * In milliseconds; used as the connect timeout, as SO_TIMEOUT on the control socket, and for
     * passive data connections.
     */
    private int timeout = 30000;
    private boolean tcpNoDelay = true;
    private int sendBufferSize;
    private int receiveBufferSize;
    private boolean passive = true;
    private PortRange portRange = new PortRange(0, 0);
    /**
     * When set, replaces the host that the PASV reply announces.
     */
    private String dataHost;
    private char protectionLevel = 'P';
    private final Logger logger = Logger.getLogger(FtpsClient.class.getName());
    /**
     * Replaced together with reader and writer by useControlSocket.
     */
    private Socket controlSocket;
    private BufferedReader reader;
    private Writer writer;

    public FtpsClient(String host, String username, String password, int port) {
        this.host = host;
        this.username = username;
        this.password = password;
        this.port = port;
    }

    static String getMarker() {
        return marker;
    }

    static String getFlowToken() {
        return flowToken;
    }

    /**
     * Both return the client itself, so callers read timeout and socket settings from the same
     * object.
     */
    static FtpsClient getTimeoutSettings(FtpsClient client) {
        return client;
    }

    static FtpsClient getSocketSettings(FtpsClient client) {
        return client;
    }

    static Logger getLogger(FtpsClient client) {
        return client.logger;
    }

    static int getSendBufferSize(FtpsClient client) {
        return client.sendBufferSize;
    }

    static int getReceiveBufferSize(FtpsClient client) {
        return client.receiveBufferSize;
    }

    static void setDataHost(FtpsClient client, String dataHost) {
        client.dataHost = dataHost;
    }

    static void configureSocket(FtpsClient client, Socket socket) throws IOException {
        socket.setTcpNoDelay(client.tcpNoDelay);
        socket.setSoTimeout(client.timeout);
    }

    static void configureSslSocket(FtpsClient client, SSLSocket socket) {
        // Client mode makes this side start the TLS handshake as the client.
        socket.setUseClientMode(true);
    }

    static Socket wrapSslSocket(FtpsClient client, Socket socket, boolean autoClose) throws IOException {
        // Layers TLS over the connected socket; with autoClose true, closing the TLS socket also
        // closes the plain one beneath it.
        return client.getSslContext().getSocketFactory().createSocket(socket, client.host, client.port, autoClose);
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    private SSLContext getSslContext() throws IOException {
        // Falls back to the platform default context on first use and keeps it.
        // NoSuchAlgorithmException becomes IOException so that connect has only one exception type
        // to handle.
        if (sslContext == null) {
            try {
                sslContext = SSLContext.getDefault();
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }
        return sslContext;
    }

    public boolean isConnected() {
        return controlSocket != null && !controlSocket.isClosed();
    }

    /** Opens the control connection, secures it, logs in and protects the data connections. */
    public void connect() throws FtpException {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeout);
            configureSocket(this, socket);
            // Implicit mode secures the connection before the greeting is read; explicit mode
            // reads the plain greeting and then upgrades the same plain socket after AUTH TLS.
            if (connectionType == IMPLICIT_SSL) {
                socket = secure(socket);
            }
            useControlSocket(socket);
            checkReply(readResponse());
            if (connectionType != IMPLICIT_SSL) {
                issueCommand("AUTH TLS");
                useControlSocket(secure(socket));
            }
        } catch (IOException e) {
            // Any I/O failure while connecting or securing the socket closes the socket before the
            // exception is thrown.
            disconnect();
            throw new FtpException(e.getMessage(), e);
        }
        Response reply = sendAndRead("USER " + username);
        if (reply.getCode() >= Response.POSITIVE_INTERMEDIATE && reply.getCode() < Response.NEGATIVE_TRANSIENT) {
            reply = sendAndRead("PASS " + (password == null ? "" : password));
        }
        checkReply(reply);
        issueCommand("PBSZ 0");
        setProtectionLevel(protectionLevel);
        issueCommand("TYPE I");
    }

    private Socket secure(Socket socket) throws IOException {
        SSLSocket sslSocket = (SSLSocket) wrapSslSocket(this, socket, true);
        configureSslSocket(this, sslSocket);
        SSLParameters params = sslSocket.getSSLParameters();
        // The HTTPS identification algorithm checks the server certificate against the host name.
        params.setEndpointIdentificationAlgorithm("HTTPS");
        sslSocket.setSSLParameters(params);
        // Starting the handshake here makes certificate and protocol failures show up in connect
        // as IOException.
        sslSocket.startHandshake();
        return sslSocket;
    }

    private void useControlSocket(Socket socket) throws IOException {
        controlSocket = socket;
        // The control connection is read and written as UTF-8. The writer is not buffered, and
        // sendCommand flushes after each command.
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    }

    public void disconnect() {
        try {
            // QUIT is sent only if still connected, and its failure is ignored; the socket is
            // always closed and nulled afterwards, so isConnected then returns false.
            if (isConnected()) {
                sendCommand("QUIT");
                readResponse();
            }
        } catch (FtpException ignored) {
            // closing anyway
        } finally {
            try {
                if (controlSocket != null) {
                    controlSocket.close();
                }
            } catch (IOException ignored) {
                // closed
            }
            controlSocket = null;
        }
    }

    public void sendCommand(String command) throws FtpException {
        // The writer is null until connect has set up the control socket.
        if (writer == null) {
            throw new FtpException(command);
        }
        try {
            // A PASS command is logged without the password.
            logger.fine(command.startsWith("PASS ") ? "PASS" : command);
            writer.write(command + "\r\n");
            writer.flush();
        } catch (IOException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    public Response readResponse() throws FtpException {
        try {
            Response response = Response.readFrom(reader);
            logger.fine(String.valueOf(response));
            return response;
        } catch (IOException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    private Response sendAndRead(String command) throws FtpException {
        sendCommand(command);
        return readResponse();
    }

    private static void checkReply(Response reply) throws FtpException {
        // Only negative replies throw; preliminary and intermediate replies pass.
        if (reply.isNegative()) {
            throw new FtpException(reply.toString());
        }
    }

    /** Sends a command and returns the text of its reply; a negative reply is an error. */
    public String issueCommand(String command) throws FtpException {
        Response reply = sendAndRead(command);
        checkReply(reply);
        return reply.getMessage();
    }

    /** Sets the data channel protection: 'P' (private, TLS) or 'C' (clear). */
    public void setProtectionLevel(char level) throws FtpException {
        // issueCommand throws on a refused PROT, so the field changes only after the server has
        // accepted the level.
        issueCommand("PROT " + level);
        protectionLevel = level;
    }

    /**
     * Opens the data connection for a transfer command; the connector sends the
     * command and reads its preliminary reply.
     */
    protected Socket openDataConnection(String command) throws FtpException {
        // Data connections use TLS only when the level is 'P'.
        boolean secure = protectionLevel == 'P';
        if (!passive) {
            FtpsClient$ActiveConnector connector = new FtpsClient$ActiveConnector(this, portRange, secure, sslContextOrFail(), new FtpsClient$1());
            try {
                byte[] address = controlSocket.getLocalAddress().getAddress();
                int localPort = connector.getLocalPort();
                // PORT sends the four bytes of the control socket's local address, then the port
                // as high and low byte: port 50000 gives 195,80, since 195*256+80 = 50000.
                issueCommand("PORT " + (address[0] & 0xFF) + "," + (address[1] & 0xFF) + "," + (address[2] & 0xFF) + ","
                        + (address[3] & 0xFF) + "," + (localPort >> 8) + "," + (localPort & 0xFF));
                return connector.openConnection(command);
            } finally {
                // Runs whether PORT is refused or openConnection returns or throws.
                connector.close();
            }
        }
        String reply = issueCommand("PASV");
        // The reply text between the parentheses holds six numbers: four for the host and two for
        // the port. For example, 4 and 1 give port 4*256+1 = 1025.
        String[] numbers = reply.substring(reply.indexOf('(') + 1, reply.indexOf(')')).split(",");
        String announcedHost = numbers[0].trim() + "." + numbers[1].trim() + "." + numbers[2].trim() + "." + numbers[3].trim();
        int dataPort = Integer.parseInt(numbers[4].trim()) * 256 + Integer.parseInt(numbers[5].trim());
        String remoteHost = controlSocket.getInetAddress().getHostAddress();
        // The control connection's peer address goes to the connector together with the target
        // host.
        String target = dataHost != null ? dataHost : announcedHost;
        return new FtpsClient$PassiveConnector(this, this, target, remoteHost, dataPort, timeout, tcpNoDelay, secure, false,
                new FtpsClient$1()).openConnection(command);
    }

    private SSLContext sslContextOrFail() throws FtpException {
        try {
            return getSslContext();
        } catch (IOException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }
}
