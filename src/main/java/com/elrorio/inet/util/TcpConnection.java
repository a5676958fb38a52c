/*
 * Opens a tunnel through an HTTP proxy. connect reaches the proxy at the constructor's host and
 * port, either directly or through the given socket factory, sends a CONNECT request for the
 * destination and requires status 200. After that, the streams carry the tunnelled traffic.
 * setCredentials must be called before connect for basic authentication to be sent.
 */
package com.elrorio.inet.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A TCP connection tunnelled through an HTTP proxy with the CONNECT method,
 * with basic authentication when credentials are set.
 */
public class TcpConnection implements ProxyConnection {
    private final String host;
    private final int port;
    /**
     * A Proxy-Authorization header is sent only when both username and password are non-null.
     */
    private String username;
    private String password;
    private Socket socket;
    private InputStream input;
    private OutputStream output;

    public TcpConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void connect(ProxySocketFactory psf, String destHost, int destPort, long timeout) throws Exception {
        if (psf == null) {
            socket = SocketConnector.connect(host, port, timeout);
            input = socket.getInputStream();
            output = socket.getOutputStream();
        } else {
            socket = psf.openSocket(host, port);
            input = psf.getInputStream(socket);
            output = psf.getOutputStream(socket);
        }
        // A zero or negative timeout leaves the socket's read timeout unchanged, so reading the
        // proxy reply can block.
        if (timeout > 0) {
            socket.setSoTimeout((int) timeout);
        }
        String target = destHost + ":" + destPort;
        StringBuilder request = new StringBuilder();
        request.append("CONNECT ").append(target).append(" HTTP/1.0\r\n");
        request.append("Host: ").append(target).append("\r\n");
        if (username != null && password != null) {
            String credentials = username + ":" + password;
            // The value is the base64 of "user:password" in UTF-8; for example, "a:b" gives
            // "YTpi".
            request.append("Proxy-Authorization: Basic ")
                    .append(Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))
                    .append("\r\n");
        }
        request.append("\r\n");
        output.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
        output.flush();

        String status = readLine();
        String[] parts = status.split(" ");
        // The code is the second space-separated field, so "HTTP/1.0 200 Connection established"
        // passes; a missing field or any other code closes the socket and throws with the status
        // line.
        if (parts.length < 2 || !parts[1].equals("200")) {
            close();
            throw new IOException(status);
        }
        // skip the reply headers up to the empty line
        while (!readLine().isEmpty()) {
        }
    }

    /**
     * Reads one byte at a time so that no byte after the reply headers is taken from the stream
     * the tunnel then uses; CR is dropped, LF ends the line, and end of stream throws with the
     * partial line.
     */
    private String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = input.read()) != '\n') {
            if (c == -1) {
                throw new IOException(line.toString());
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    @Override
    public InputStream getInputStream() {
        return input;
    }

    @Override
    public OutputStream getOutputStream() {
        return output;
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    @Override
    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        // After close, the getters return null until connect runs again.
        input = null;
        output = null;
        socket = null;
    }
}
