package com.elrorio.inet.proxy;

import java.util.Base64;

import com.elrorio.inet.commands.BaseMessage;
import com.elrorio.inet.commands.ConnectMessage;
import com.elrorio.inet.commands.Header;
import com.elrorio.inet.commands.Headers;
import com.elrorio.inet.commands.Registry;
import com.elrorio.inet.commands.Url;
import com.elrorio.inet.framing.FrameSerializer;
import com.elrorio.inet.http.HttpResponse;
import com.elrorio.inet.http.ResponseException;
import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;
import com.elrorio.util.io.Codec;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.Connection;
import com.elrorio.util.k.connection.MessageConnection;
import com.elrorio.util.k.connection.MessageReader;
import com.elrorio.util.k.connection.RawConnection;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A {@code ProxyHandler} implementation for HTTP proxies.
 */
public class HttpProxyConnector implements ProxyHandler {

    private static final Codec<Registry> messageFactory;
    private final Logger logger;

    /**
     * Creates a new instance.
     *
     * @param logger a {@code Logger}
     */
    public HttpProxyConnector(Logger logger) {
        Preconditions.checkNotNull(logger);
        this.logger = logger;
    }

    /**
     * Sends a request to establish a connection to the target through the proxy server
     * specified by the current configuration.
     *
     * @param proxyConnection the underlying transport connection for connecting to the proxy
     * @param targetAddress   the target address
     * @param username        the username for password authentication
     * @param password        the password for password authentication
     * @return the {@link RawConnection} that can be used for communication with the target applications
     * @throws IOException if some I/O problems occurred while connecting to a server
     */
    @Override
    public RawConnection connect(
            RawConnection proxyConnection,
            TransportAddress targetAddress,
            String username,
            String password
    ) throws IOException {
        MessageConnection<Registry> messageChannel = new MessageConnection<Registry>(proxyConnection, messageFactory);
        String[] string1 = ProxySettings.getStringTable();
        String target = String.format(strings[0], targetAddress.getHost(), targetAddress.getPort());
        boolean usePassAuth = ProviderValidator.isValid(username);
        Header[] headers = string1 != null ? usePassAuth
                ? new Header[]{buildConnectRequest(username, password)}
                : new Header[0]
                : new Header[usePassAuth ? 1 : 0];

        ConnectMessage connectCommand = new ConnectMessage(
                target,
                strings[2],
                headers,
                InputStream.nullInputStream()
        );
        sendAndReceive(connectCommand, messageChannel);

        if (string1 == null) Preconditions.setIntTable(new int[1]);
        return proxyConnection;
    }

    protected Header buildConnectRequest(String username, String password) {
        String[] list = ProxySettings.getStringTable();
        String encodedUserInfo = String.format(
                strings[1],
                username,
                list != null ? password == null ? "" : password : password
        );
        return new Header(
                strings[5],
                String.format(strings[6], Base64.getEncoder().encodeToString(encodedUserInfo.getBytes(StandardCharsets.UTF_8)))
        );
    }

    protected HttpResponse sendAndReceive(BaseMessage connectCommand, MessageReader<Registry> proxyConnection) throws IOException {
        writeRequest(connectCommand, proxyConnection);
        return readResponse(proxyConnection);
    }

    protected HttpResponse buildResponse(Url command) throws IOException {
        return new HttpResponse(
                command.host,
                command.port,
                command.path,
                new Headers(command.items),
                InputStream.nullInputStream(),
                new Headers()
        );
    }

    protected HttpResponse readResponse(MessageReader<Registry> proxyConnection) throws IOException {
        Url command = (Url) proxyConnection.read();
        logResponse(proxyConnection, command);

        HttpResponse response = buildResponse(command);
        checkResponse(response);
        return response;
    }

    protected void checkResponse(HttpResponse response) throws IOException {
        if (response.isFailure()) throw new ResponseException(response);
    }

    protected void writeRequest(BaseMessage connectRequest, MessageReader<Registry> proxyConnection) throws IOException {
        logRequest(proxyConnection, connectRequest);
        proxyConnection.write(connectRequest);
    }

    private void logRequest(Connection proxyConnection, Registry command) {
        String[] list = ProxySettings.getStringTable();
        if (logger.isLoggable(Level.FINER) || list == null)
            logger.log(
                    Level.FINER,
                    String.format(strings[4], proxyConnection.localAddress(), proxyConnection.remoteAddress(), command)
            );
    }

    private void logResponse(Connection proxyConnection, Registry command) {
        String[] list = ProxySettings.getStringTable();
        if (logger.isLoggable(Level.FINER) || list == null)
            logger.log(
                    Level.FINER,
                    String.format(strings[3], proxyConnection.localAddress(), proxyConnection.remoteAddress(), command)
            );
    }

    private static final String[] strings;

    // Decodes the string table, then creates the message codec.
    static {
        String[] string = new String[7];
        String temp = "";
        int limit = 115;
        char flag = '\u0005';
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int key = 22;
            int start = position + 1;
            String string2 = temp.substring(start, start + flag);
            int initialPass = -1;
            while (true) {
                char[] chars = string2.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char current = chars[j];
                    int mod = j % 7;
                    chars[j] = (char) ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 59 : 111 : 102 : 70 : 18 : 72 : 93) ^ key
                            ^ current);
                }
                String string3 = new String(chars).intern();
                int next = index + 1;
                int end;
                if (initialPass != 0) {
                    string[index] = string3;
                    position = start + flag;
                    if (position < limit) {
                        flag = temp.charAt(position);
                        index = next;
                        break;
                    }
                    limit = 28;
                    flag = '\u0013';
                    temp = "";
                    index = next;
                    end = -1;
                } else {
                    string[index] = string3;
                    end = start + flag;
                    if (end >= limit) {
                        strings = string;
                        messageFactory = FrameSerializer.create();
                        break outer;
                    }
                    flag = temp.charAt(end);
                    index = next;
                }
                key = 90;
                start = end + 1;
                string2 = temp.substring(start, start + flag);
                initialPass = 0;
            }
        }
    }

}
