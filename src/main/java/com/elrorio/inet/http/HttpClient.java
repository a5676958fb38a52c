/*
 * Sends requests over one message connection and turns each reply into an HttpResponse. connect()
 * opens a raw connection from the connector, reports it to the listener, and wraps it in a
 * MessageConnection that reads replies with the codec. It also sets plain input and output streams
 * on that connection, so exchanges, logging and close all expect connect() to have run first. Each
 * public send method wraps the request in its own message type and hands it to exchange. exchange
 * writes the message and reads replies through receive, which builds the body stream from the
 * reply headers and rejects error statuses. A static debug flag, shared by all instances, decides
 * which header checks and null guards run.
 */
package com.elrorio.inet.http;

import com.elrorio.inet.commands.BaseMessage;
import com.elrorio.inet.commands.ConnectMessage;
import com.elrorio.inet.commands.CommandMessage;
import com.elrorio.inet.commands.DataMessage;
import com.elrorio.inet.commands.DeleteCommand;
import com.elrorio.inet.commands.ErrorMessage;
import com.elrorio.inet.commands.FetchCommand;
import com.elrorio.inet.commands.Headers;
import com.elrorio.inet.commands.HttpStatus;
import com.elrorio.inet.commands.ListCommand;
import com.elrorio.inet.commands.PutCommand;
import com.elrorio.inet.commands.Registry;
import com.elrorio.inet.commands.RenameCommand;
import com.elrorio.inet.commands.Url;
import com.elrorio.inet.framing.FrameSerializer;
import com.elrorio.inet.framing.FramingInputStream;
import com.elrorio.inet.http.client.framing.HeaderFields;
import com.elrorio.inet.framing.LazyInputStream;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.LimitedInputStream;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.ConnectionInputStream;
import com.elrorio.util.k.connection.ConnectionListener;
import com.elrorio.util.k.connection.ConnectionOutputStream;
import com.elrorio.util.k.connection.ConnectionUtils;
import com.elrorio.util.k.connection.Connector;
import com.elrorio.util.k.connection.MessageConnection;
import com.elrorio.util.k.connection.RawConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpClient implements AutoCloseable {
    /**
     * Block size given to FramingInputStream when a request body is chunked.
     */
    protected static final int BLOCK_SIZE = 4096;
    protected static final int BUFFER_SIZE = 65536;
    /**
     * Static and shared by every client in the process; the static block sets it to true and
     * setDebug changes it. HttpResponse.isOk also reads it.
     */
    private static boolean debugEnabled = true;
    /**
     * Log formats filled by the static block: logConnected uses index 0, logDisconnected 1,
     * logResponse 2 and logRequest 3.
     */
    private static final String[] messages;
    /**
     * Null until connect() assigns it; the log methods, receive, writeRequest and close
     * dereference it.
     */
    protected MessageConnection<Registry> connection;
    protected final Connector<RawConnection> connector;
    protected final ConnectionListener connectionListener;
    protected InputStream input;
    protected final Logger logger;
    protected OutputStream output;
    /**
     * Codec the MessageConnection uses to read incoming messages as Registry values.
     */
    protected final Codec<Registry> responseReader;

    /**
     * Every dependency is checked for null before its field is set; no connection is opened here.
     */
    public HttpClient(Connector<RawConnection> connector, ConnectionListener connectionListener, Codec<Registry> codec, Logger logger) {
        Preconditions.checkNotNull(connector);
        this.connector = connector;
        Preconditions.checkNotNull(connectionListener);
        this.connectionListener = connectionListener;
        Preconditions.checkNotNull(codec);
        this.responseReader = codec;
        Preconditions.checkNotNull(logger);
        this.logger = logger;
    }

    /**
     * Returns the exception unchanged, so callers write throw propagate(e) and rethrow the same
     * object with no wrapping.
     */
    private static Exception propagate(Exception exc) {
        return exc;
    }

    /**
     * Same as the constructor, with a new FrameSerializer as the codec.
     */
    public static HttpClient create(Connector<RawConnection> connector, ConnectionListener connectionListener, Logger logger) {
        return new HttpClient(connector, connectionListener, FrameSerializer.create(), logger);
    }

    /**
     * Being static, this changes the behaviour of every HttpClient and HttpResponse at once.
     */
    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Writes the message and reads one reply. When debug is on and that reply is informational
     * (isRedirection asks HttpStatus.isInformational), it calls the handler, copies the message
     * body in 65536-byte steps, flushes and reads a second, final reply. A reply that is neither
     * an error nor informational is returned at once.
     */
    protected HttpResponse exchange(BaseMessage baseMessage, ContinueHandler handler) throws Exception {
        writeRequest(baseMessage);
        boolean isProduction = isProduction();
        // receive throws ResponseException on an error status, so after an error reply the body is
        // never sent.
        HttpResponse receive = receive();
        if (!isProduction) {
            boolean continueExpected;
            try {
                continueExpected = receive.isRedirection();
            } catch (Exception e) {
                throw propagate(e);
            }
            if (continueExpected) {
                // The server asked for the body: send it and read the final response.
                handler.onContinue(this, receive);
                // The body goes to the raw output stream instead of through connection.write; the
                // flush pushes it out before the next read waits for the reply.
                IoUtils.copyStream(baseMessage.body, this.output, 65536);
                this.output.flush();
                receive = receive();
            }
        }
        return receive;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * Only the inverse of the debug flag, so every !isProduction() test below means debug is on.
     */
    public static boolean isProduction() {
        return !isDebug();
    }

    /**
     * Chooses the request body stream when debug is on. A Content-Length gives a
     * LimitedInputStream that allows exactly that many bytes. Without one, a set chunked flag
     * gives a FramingInputStream with 4096-byte blocks that writes into the request trailers.
     * Otherwise the raw body is returned.
     */
    protected InputStream openInputStream(HttpRequest httpRequest) {
        boolean debug = isDebug();
        Long contentLength = HeaderFields.CONTENT_LENGTH.get(httpRequest.headers);
        // Holds the content length first, then the chunked flag.
        Object lengthOrChunked = contentLength;
        if (debug) {
            if (lengthOrChunked != null) {
                return new LimitedInputStream(httpRequest.body, contentLength, false);
            }
            lengthOrChunked = HeaderFields.CHUNKED.get(httpRequest.headers);
        }
        if ((Boolean) lengthOrChunked) {
            return new FramingInputStream(httpRequest.body, BLOCK_SIZE, httpRequest.trailers);
        }
        return httpRequest.body;
    }

    /**
     * Logs the local and remote addresses at FINE with format 1. With debug on, it returns early
     * when FINE is not loggable, so the addresses are never read or formatted.
     */
    protected void logDisconnected() {
        boolean enabled = !isProduction();
        Logger log = this.logger;
        Level level = Level.FINE;
        if (enabled) {
            if (!log.isLoggable(level)) {
                return;
            }
            log = this.logger;
            level = Level.FINE;
        }
        log.log(level, String.format(messages[1], new Object[]{this.connection.localAddress(), this.connection.remoteAddress()}));
    }

    /**
     * Logs the outgoing message with both addresses at FINER with format 3, skipping the
     * formatting when FINER is not loggable and debug is on.
     */
    protected void logRequest(Registry registry) {
        boolean enabled = !isProduction();
        Logger log = this.logger;
        Level level = Level.FINER;
        if (enabled) {
            if (!log.isLoggable(level)) {
                return;
            }
            log = this.logger;
            level = Level.FINER;
        }
        log.log(level, String.format(messages[3], new Object[]{this.connection.localAddress(), this.connection.remoteAddress(), registry}));
    }

    /**
     * Same pattern as logRequest, but uses format 2 for an incoming message.
     */
    protected void logResponse(Registry registry) {
        boolean enabled = !isProduction();
        Logger log = this.logger;
        Level level = Level.FINER;
        if (enabled) {
            if (!log.isLoggable(level)) {
                return;
            }
            log = this.logger;
            level = Level.FINER;
        }
        log.log(level, String.format(messages[2], new Object[]{this.connection.localAddress(), this.connection.remoteAddress(), registry}));
    }

    /**
     * FINE log of both addresses with format 0, called by connect() once the connection fields are
     * set.
     */
    protected void logConnected() {
        boolean enabled = !isProduction();
        Logger log = this.logger;
        Level level = Level.FINE;
        if (enabled) {
            if (!log.isLoggable(level)) {
                return;
            }
            log = this.logger;
            level = Level.FINE;
        }
        log.log(level, String.format(messages[0], new Object[]{this.connection.localAddress(), this.connection.remoteAddress()}));
    }

    /**
     * Reads one message and casts it to Url, so any other message type fails with
     * ClassCastException. It logs the message, builds the response and throws ResponseException
     * for an error status. The returned body stream is still unread.
     */
    protected HttpResponse receive() throws Exception {
        Url url = (Url) this.connection.read();
        logResponse((Registry) url);
        HttpResponse buildResponse = buildResponse(url);
        checkResponse(buildResponse);
        return buildResponse;
    }

    /**
     * Logs before writing, so the request appears in the log even if the write fails; the cast
     * needs every message passed here to also be a Registry.
     */
    protected void writeRequest(BaseMessage baseMessage) throws Exception {
        logRequest((Registry) baseMessage);
        this.connection.write(baseMessage);
    }

    /**
     * Builds the headers from the message items and an empty trailer set, then chooses the body
     * stream. The Url fields map to the response as host to protocol, port to status code and path
     * to reason phrase.
     */
    protected HttpResponse buildResponse(Url url) throws Exception {
        Headers headers = new Headers(url.items);
        boolean isProduction = isProduction();
        Headers trailers = new Headers();
        InputStream inputStream = url.input;
        Long contentLength = HeaderFields.CONTENT_LENGTH.get(headers);
        // Holds the content length first, then the chunked flag.
        Object lengthOrChunked = contentLength;
        // A labelled block, so each branch can leave as soon as it has chosen the stream.
        decode: {
            // With debug on, a bodyless status keeps the empty stream even if the headers carry a
            // length or chunked flag.
            if (HttpStatus.isBodyless(url.port)) {
                inputStream = InputStream.nullInputStream();
                if (!isProduction) {
                    break decode;
                }
                try {
                    Preconditions.setFlags(new int[5]);
                } catch (Exception e) {
                    throw propagate(e);
                }
            }
            // With debug on, a Content-Length wins over chunking. For example, a length of 10
            // gives a LimitedInputStream over exactly 10 bytes, and only without a length is a set
            // chunked flag turned into a LazyInputStream that fills the trailers.
            if (!isProduction) {
                if (lengthOrChunked != null) {
                    inputStream = new LimitedInputStream(inputStream, contentLength, false);
                    break decode;
                }
                try {
                    lengthOrChunked = HeaderFields.CHUNKED.get(headers);
                } catch (Exception e) {
                    throw propagate(e);
                }
            }
            if ((Boolean) lengthOrChunked) {
                inputStream = new LazyInputStream(inputStream, trailers);
            }
        }
        return new HttpResponse(url.host, url.port, url.path, headers, inputStream, trailers);
    }

    /**
     * Throws a ResponseException that carries the response when HttpStatus counts the status as an
     * error; rethrowing through propagate leaves the exception unchanged.
     */
    protected void checkResponse(HttpResponse httpResponse) throws ResponseException {
        try {
            if (httpResponse.isFailure()) {
                throw new ResponseException(httpResponse);
            }
        } catch (ResponseException e) {
            throw (ResponseException) propagate(e);
        }
    }

    /**
     * Sends the request as a ConnectMessage. Any failure reaches the caller through
     * HttpException.wrap, which returns a ResponseException unchanged because it already is an
     * HttpException.
     */
    public HttpResponse execute(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new ConnectMessage(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * Same exchange with a CommandMessage, but the result copies only the status line and headers.
     * Its body is an empty stream and its trailers are fresh, so the reply body stream is never
     * handed out.
     */
    public HttpResponse executeDetached(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            HttpResponse exchange = exchange(new CommandMessage(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
            return new HttpResponse(exchange.protocol, exchange.statusCode, exchange.reasonPhrase, exchange.headers, InputStream.nullInputStream());
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * With debug on this returns null before connect(); after connect() it asks the connection.
     */
    public TransportAddress getLocalAddress() {
        boolean isProduction = isProduction();
        MessageConnection<Registry> messageConnection = this.connection;
        return !isProduction && messageConnection == null ? null : messageConnection.localAddress();
    }

    /**
     * Raw stream over the connection, set by connect(); exchange writes request bodies to the
     * output one directly.
     */
    public InputStream getInput() {
        return this.input;
    }

    public OutputStream getOutput() {
        return this.output;
    }

    public TransportAddress getRemoteAddress() {
        boolean isDebug = isDebug();
        MessageConnection<Registry> messageConnection = this.connection;
        return isDebug && messageConnection == null ? null : messageConnection.remoteAddress();
    }

    /**
     * Opens the raw connection, reports it to the listener, then sets connection, input and output
     * before logging. On any failure it closes the raw connection quietly and rethrows as an
     * HttpException. rawConnection is still null if connector.connect() itself threw.
     */
    public HttpClient connect() throws HttpException {
        RawConnection rawConnection = null;
        try {
            rawConnection = this.connector.connect();
            this.connectionListener.onOpen(rawConnection);
            this.connection = new MessageConnection<>(rawConnection, this.responseReader);
            this.input = new ConnectionInputStream(rawConnection);
            this.output = new ConnectionOutputStream(rawConnection);
            logConnected();
            return this;
        } catch (Exception e) {
            ConnectionUtils.closeQuietly(rawConnection);
            throw HttpException.wrap(e);
        }
    }

    /**
     * With debug on it does nothing before connect() or once the connection reports closed, so
     * repeated calls close and log only once; otherwise it closes and logs the disconnect.
     */
    @Override
    public void close() {
        boolean isProduction = isProduction();
        MessageConnection<Registry> messageConnection = this.connection;
        if (isProduction || messageConnection != null) {
            if (!isProduction) {
                if (messageConnection.closed()) {
                    return;
                }
                messageConnection = this.connection;
            }
            messageConnection.close();
            logDisconnected();
        }
    }

    /**
     * Same path as execute, but wraps the request in a DataMessage.
     */
    public HttpResponse sendCommand(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new DataMessage(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * Same path as execute, but wraps the request in an ErrorMessage; the reply is still checked
     * by status alone.
     */
    public HttpResponse sendMessage(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new ErrorMessage(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * Same path as execute with a FetchCommand.
     */
    public HttpResponse sendOperation(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new FetchCommand(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * Same path as execute with a ListCommand.
     */
    public HttpResponse sendPayload(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new ListCommand(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * Same path as execute with a PutCommand.
     */
    public HttpResponse sendQuery(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new PutCommand(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * Same path as execute with a DeleteCommand.
     */
    public HttpResponse sendRecord(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new DeleteCommand(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    /**
     * Same path as execute with a RenameCommand.
     */
    public HttpResponse sendSession(HttpRequest httpRequest, ContinueHandler handler) throws IOException {
        try {
            return exchange(new RenameCommand(httpRequest.method, httpRequest.uri, httpRequest.headers.toArray(), openInputStream(httpRequest)), handler);
        } catch (Exception e) {
            throw HttpException.wrap(e);
        }
    }

    // Decodes the log message formats.
    static {
        // Runs once at class load and also sets the debug flag to true, so debug is on unless
        // setDebug later turns it off. Each step reads one length char, XORs that many chars with
        // a key and with a mask that repeats every seven positions, and stores the result in the
        // next slot. When the first source ends at its limit, it switches to a second source with
        // a new key and limit, and stops at that source's end.
        String[] decoded = new String[4];
        setDebug(true);
        String packed = "";
        int limit = 74;
        char length = '%';
        int count = 0;
        int pos = -1;
        outer: while (true) {
            int key = 21;
            int start = pos + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                int n = 0;
                while (true) {
                    int mask = 77;
                    if (size <= n) {
                        String value = new String(chars).intern();
                        int nextCount = count + 1;
                        int next;
                        if (pass != 0) {
                            decoded[count] = value;
                            pos = start + length;
                            if (pos < limit) {
                                length = packed.charAt(pos);
                                count = nextCount;
                                continue outer;
                            }
                            length = '&';
                            packed = "";
                            count = nextCount;
                            limit = 77;
                            next = -1;
                        } else {
                            decoded[count] = value;
                            next = start + length;
                            if (next >= limit) {
                                messages = decoded;
                                break outer;
                            }
                            length = packed.charAt(next);
                            count = nextCount;
                        }
                        key = 68;
                        start = next + 1;
                        chunk = packed.substring(start, start + length);
                        pass = 0;
                        break;
                    }
                    char ch = chars[n];
                    int mod = n % 7;
                    if (mod != 0) {
                        mask = mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 62 : 50 : 82 : 101 : 104 : 126;
                    }
                    chars[n] = (char) (ch ^ (key ^ mask));
                    n++;
                }
            }
        }
    }
}
