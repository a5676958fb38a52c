/*
 * Implements an FtpConnection client that pairs a message-based control connection with a separate
 * data session. Most public operations build one request message and call exchange, which writes
 * it, reads a single reply and turns an ErrorReply into a ServerErrorException; failures reach the
 * caller wrapped by FtpException.wrap. Starting the lifecycle connects, reads a server value that
 * configures the data session, then binds that session to the control connection's local address;
 * stopping sends a bye, closes any active transfer and closes both connections. Uploads and
 * downloads announce a transfer, stream bytes through buffering and optional transforms, and then
 * poll its status. setCipherConfig swaps the identity data transform for a cipher keyed by a
 * Diffie-Hellman exchange.
 */
package com.elrorio.inet.ftp2;

import com.elrorio.inet.dh.DhKeyExchange;
import com.elrorio.inet.dh.DhExchange;
import com.elrorio.inet.dh.DhKeyPair;
import com.elrorio.inet.client.channel.ChannelProvider;
import com.elrorio.inet.client.channel.ConnectionFactory;
import com.elrorio.inet.client.channel.Channel2;
import com.elrorio.inet.client.channel.DefaultConnectionFactory;
import com.elrorio.inet.client.channel.DefaultSessionFactory;
import com.elrorio.inet.client.channel.stream.ChunkSource;
import com.elrorio.inet.client.channel.stream.Pacer;
import com.elrorio.inet.client.crypto.MessageRegistry;
import com.elrorio.inet.client.crypto.MessageTypesV2;
import com.elrorio.inet.client.message.MakeDirectoriesRequest;
import com.elrorio.inet.client.message.ByeRequest;
import com.elrorio.inet.client.message.CloseCommand;
import com.elrorio.inet.client.message.CodeCommand;
import com.elrorio.inet.client.message.ConnectionState;
import com.elrorio.inet.client.message.CountCommand;
import com.elrorio.inet.client.message.CountValue;
import com.elrorio.inet.client.message.DataCommand;
import com.elrorio.inet.client.message.DownloadRequest;
import com.elrorio.inet.client.message.EntryList;
import com.elrorio.inet.client.message.EntryReply;
import com.elrorio.inet.client.message.ErrorReply;
import com.elrorio.inet.client.message.FileEntry;
import com.elrorio.inet.client.message.FileInfoRequest;
import com.elrorio.inet.client.message.HeaderCommand;
import com.elrorio.inet.client.message.HexBytes;
import com.elrorio.inet.client.message.IntPair;
import com.elrorio.inet.client.message.IntValue;
import com.elrorio.inet.client.message.KindedValue;
import com.elrorio.inet.client.message.LabelCommand;
import com.elrorio.inet.client.message.LoginRequest;
import com.elrorio.inet.client.message.Marker;
import com.elrorio.inet.client.message.NameValue;
import com.elrorio.inet.client.message.NamedOffset;
import com.elrorio.inet.client.message.NamedOffsetFlag;
import com.elrorio.inet.client.message.PathCommand;
import com.elrorio.inet.client.message.RawBytes;
import com.elrorio.inet.client.message.ResetCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.inet.client.message.StatusRequest;
import com.elrorio.inet.client.message.TaggedCommand;
import com.elrorio.inet.ftp2.client.message.TransferModeRequest;
import com.elrorio.inet.client.message.UrlCommand;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Bandwidth;
import com.elrorio.util.Time;
import com.elrorio.util.io.CipherTransform;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.StreamTransform;
import com.elrorio.util.lifecycle.AbstractLifecycle;
import com.elrorio.util.k.connection.ConnectionListener;
import com.elrorio.util.k.connection.ConnectionUtils;
import com.elrorio.util.k.connection.Connector;
import com.elrorio.util.k.connection.MessageConnection;
import com.elrorio.util.k.connection.RawConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the control connection, the data session and the current transfer as mutable state, so it
 * must be started before any command method is called. The lifecycle base class drives actualStart
 * and actualStop.
 */
public class FtpClient extends AbstractLifecycle<Void> implements FtpConnection {
    /**
     * Log and error message templates, filled once by the static initializer. Indices used here: 0
     * for logged errors, 1 for a failed transfer, 2 and 6 for connect and disconnect, 4 and 5 for
     * received and sent messages.
     */
    private static final String[] messages;
    /**
     * Sent in the CountCommand during startup, and also the value the first field of its reply
     * must equal; checkReply compares against it.
     */
    private static final int expectedReplyCode = 3;
    /**
     * Encodes and decodes every control message; built in the static initializer by registering
     * all V2 message types.
     */
    private static final Codec<Settings2> messageCodec;
    /**
     * Buffer size for both the input side of uploads and the output side of downloads.
     */
    private static final int bufferSize = 8192;

    /**
     * Defaults that create passes to the full constructor: the key exchange, a 30 second data
     * timeout, the session and connection factories, and an identity SSL wrapper, so streams pass
     * through unchanged on that path.
     */
    private static final DhExchange sessionFactory = new DhKeyExchange();
    private static final ConnectionFactory channelFactory = new DefaultConnectionFactory();
    private static final ChannelProvider dataConnector = DefaultSessionFactory.createDefault();
    private static final StreamTransform streamWrapper = StreamTransform.IDENTITY;
    private static final Time timeout = Time.seconds(30L);

    private final Connector<RawConnection> connector;
    private final ConnectionListener sessionListener;
    private final DhExchange passwordEncrypter;
    private final String host;
    private final int port;
    private final ChannelProvider dataChannelType;
    private final Time dataTimeout;
    private final ConnectionFactory dataChannelProvider;
    private final StreamTransform sslWrapper;
    private final Bandwidth ioHandler;
    private final Bandwidth socketFactory;
    private final boolean secure;
    private final Logger logger;
    /**
     * Second value of the startup CountCommand reply; openDataChannel passes it to createSession,
     * so it must be read first.
     */
    private int replyCode;
    /**
     * The transfer now in progress, or null. It is volatile so that closeTransfer, which may run
     * on another thread, sees the ChunkSource set by upload or download.
     */
    private volatile ChunkSource transfer;
    /**
     * Set by connect; null before start, which isConnected reports as not connected.
     */
    private MessageConnection<Settings2> connection;
    /**
     * Data session opened at start; set back to null by closeDataSocket.
     */
    private Channel2 dataSocket;
    /**
     * Transform applied last to transfer streams. It is IDENTITY after openDataChannel and
     * closeDataSocket, and a CipherTransform after setCipherConfig.
     */
    private StreamTransform dataState;

    /**
     * Rejects a null for each reference argument; the port is boxed only so the same check can be
     * applied. The secure flag needs no check.
     */
    public FtpClient(Connector<RawConnection> connector, ConnectionListener sessionListener, DhExchange passwordEncrypter, String host, int port, ChannelProvider dataChannelType, Time dataTimeout, ConnectionFactory dataChannelProvider, StreamTransform sslWrapper, Bandwidth ioHandler, Bandwidth socketFactory, boolean secure, Logger logger) {
        Preconditions.checkNotNull(connector);
        Preconditions[] contextHolder = FtpException.getContextHolder();
        this.connector = connector;
        Preconditions.checkNotNull(sessionListener);
        this.sessionListener = sessionListener;
        Preconditions.checkNotNull(passwordEncrypter);
        this.passwordEncrypter = passwordEncrypter;
        Preconditions.checkNotNull((Object) host);
        this.host = host;
        Preconditions.checkNotNull(Integer.valueOf(port));
        this.port = port;
        Preconditions.checkNotNull(dataChannelType);
        this.dataChannelType = dataChannelType;
        Preconditions.checkNotNull(dataTimeout);
        this.dataTimeout = dataTimeout;
        Preconditions.checkNotNull(dataChannelProvider);
        this.dataChannelProvider = dataChannelProvider;
        Preconditions.checkNotNull(sslWrapper);
        this.sslWrapper = sslWrapper;
        Preconditions.checkNotNull(ioHandler);
        this.ioHandler = ioHandler;
        Preconditions.checkNotNull(socketFactory);
        this.socketFactory = socketFactory;
        this.secure = secure;
        Preconditions.checkNotNull(logger);
        this.logger = logger;
        if (contextHolder != null) {
            Preconditions.mark(new int[3]);
        }
    }

    /**
     * Asks the server to send a file from the given offset; the value in the IntValue reply
     * identifies the transfer to openOutputChannel and waitForStatus.
     */
    private IntValue requestFile(String identifier, long offset, boolean secured) throws Exception {
        return exchange(new DownloadRequest(identifier, offset, ioHandler, secure, secured));
    }

    /**
     * Builds a client with the shared default key exchange, data session type, timeout, connection
     * factory and identity SSL wrapper.
     */
    public static FtpClient create(Connector<RawConnection> connector, ConnectionListener sessionListener, String host, int port, Bandwidth ioHandler, Bandwidth socketFactory, boolean secure, Logger logger) {
        return new FtpClient(connector, sessionListener, sessionFactory, host, port, dataConnector, timeout, channelFactory, streamWrapper, ioHandler, socketFactory, secure, logger);
    }

    private InputStream bufferInput(InputStream inputStream) {
        return new BufferedInputStream(inputStream, bufferSize);
    }

    /**
     * Adds the SSL wrapper's transform only when this transfer is secured; any error is rethrown
     * unchanged through wrapException.
     */
    private InputStream wrapInput(InputStream inputStream, boolean secured) throws Exception {
        try {
            return secured ? sslWrapper.encryptInput(inputStream) : inputStream;
        } catch (Exception e) {
            throw wrapException(e);
        }
    }

    private OutputStream bufferOutput(OutputStream outputStream) {
        return new BufferedOutputStream(outputStream, bufferSize);
    }

    /**
     * Output counterpart of wrapInput: wraps the download stream only when secured.
     */
    private OutputStream wrapOutput(OutputStream outputStream, boolean secured) throws Exception {
        try {
            return secured ? sslWrapper.decryptOutput(outputStream) : outputStream;
        } catch (Exception e) {
            throw wrapException(e);
        }
    }

    /**
     * Returns its argument as is, so each "throw wrapException(e)" rethrows the original
     * exception.
     */
    private static Exception wrapException(Exception exception) {
        return exception;
    }

    /**
     * Passes only when the server echoes the expected value; for example a reply of 5 throws
     * FtpReplyException(3, 5).
     */
    private void checkReply(int receivedCode) throws Exception {
        if (expectedReplyCode == receivedCode) {
            return;
        }
        try {
            throw new FtpReplyException(expectedReplyCode, receivedCode);
        } catch (Exception e) {
            throw wrapException(e);
        }
    }

    /**
     * Logs before writing, so a message appears in the log even if the write then fails.
     */
    private void sendMessage(Settings2 message) throws Exception {
        logSent(message);
        connection.write(message);
    }

    /**
     * Logs at WARNING with the throwable attached. The isLoggable check returns early when that
     * level is off.
     */
    private void logError(Throwable th) {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        Logger activeLogger = this.logger;
        Level level = Level.WARNING;
        if (contextHolder == null) {
            level = Level.WARNING;
            if (!this.logger.isLoggable(level)) {
                return;
            }
            activeLogger = this.logger;
        }
        activeLogger.log(level, messages[0], th);
    }

    /**
     * Announces an upload; the count in the reply identifies the transfer to openInputChannel and
     * waitForStatus.
     */
    private CountValue requestStore(String identifier, long offset, boolean secured) throws Exception {
        return exchange(new NamedOffsetFlag(identifier, offset, secured));
    }

    /**
     * Sends one message and returns the next one read, so replies must arrive in request order.
     * The cast is unchecked: a reply of the wrong type fails with ClassCastException at the
     * caller's cast, inside its try, and is wrapped there.
     */
    private <M extends Settings2> M exchange(Settings2 message) throws Exception {
        sendMessage(message);
        Settings2 reply = readMessage();
        checkError(reply);
        return (M) reply;
    }

    // Polls the transfer status while it is pending; a failed state raises an exception.
    private void waitForStatus(int target) throws Exception {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        while (true) {
            // Each pass costs one StatusRequest round trip. A PENDING state skips the inner loop
            // and polls again.
            ConnectionState state = ((KindedValue) exchange(new StatusRequest(target))).kind;
            ConnectionState expected = ConnectionState.PENDING;
            // Any state other than PENDING or FAILED ends the wait normally; FAILED throws with
            // message template 1.
            while (state != expected) {
                expected = ConnectionState.FAILED;
                if (contextHolder == null) {
                    if (state != expected) {
                        return;
                    }
                    try {
                        throw new Exception(messages[1]);
                    } catch (Exception e) {
                        throw wrapException(e);
                    }
                }
            }
        }
    }

    /**
     * Applies the data transform to upload bytes after the optional SSL wrapping has been applied.
     */
    private InputStream encodeInput(InputStream inputStream) throws Exception {
        return dataState.encryptInput(inputStream);
    }

    private OutputStream encodeOutput(OutputStream outputStream) throws Exception {
        return dataState.decryptOutput(outputStream);
    }

    /**
     * Returns for any reply that is not an ErrorReply; an ErrorReply becomes a
     * ServerErrorException carrying its error field.
     */
    private void checkError(Settings2 message) throws Exception {
        if (FtpException.getContextHolder() == null) {
            try {
                if (!(message instanceof ErrorReply)) {
                    return;
                }
            } catch (Exception e) {
                throw wrapException(e);
            }
        }
        throw new ServerErrorException(((ErrorReply) message).error);
    }

    /**
     * Formats the sent-message line only when FINER is enabled, because building it reads both
     * connection addresses and the message's string form.
     */
    private void logSent(Settings2 message) {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        Logger activeLogger = this.logger;
        Level level = Level.FINER;
        if (contextHolder == null) {
            level = Level.FINER;
            if (!this.logger.isLoggable(level)) {
                return;
            }
            activeLogger = this.logger;
        }
        activeLogger.log(level, String.format(messages[5], this.connection.localAddress(), this.connection.remoteAddress(), message));
    }

    private void logReceived(Settings2 message) {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        Logger activeLogger = this.logger;
        Level level = Level.FINER;
        if (contextHolder == null) {
            level = Level.FINER;
            if (!this.logger.isLoggable(level)) {
                return;
            }
            activeLogger = this.logger;
        }
        activeLogger.log(level, String.format(messages[4], this.connection.localAddress(), this.connection.remoteAddress(), message));
    }

    /**
     * The raw connection comes from the injected connector; MessageConnection frames it with the
     * shared codec.
     */
    private void connect() throws Exception {
        RawConnection rawConnection = this.connector.connect();
        this.connection = new MessageConnection<>(rawConnection, messageCodec);
    }

    /**
     * Closes without throwing, so cleanup after a failed start or during stop goes on.
     */
    private void closeConnection() {
        ConnectionUtils.closeQuietly(this.connection);
    }

    /**
     * Needs replyCode from readServerInfo and the live control connection: the session binds to
     * the control connection's local address. The data transform starts as identity.
     */
    private void openDataChannel() throws Exception {
        this.dataSocket = this.dataChannelType.createSession(this.replyCode, this.dataTimeout, this.logger);
        this.dataSocket.bind(this.connection.localAddress().asSocketAddress());
        this.dataState = StreamTransform.IDENTITY;
    }

    /**
     * Resets the transform too, so a cipher from setCipherConfig does not carry over to a later
     * session.
     */
    private void closeDataSocket() {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        if (contextHolder == null) {
            if (this.dataSocket == null) {
                return;
            }
        }
        this.dataSocket.close();
        this.dataSocket = null;
        this.dataState = StreamTransform.IDENTITY;
    }

    /**
     * Blocks until the control connection yields a message, then logs it.
     */
    private Settings2 readMessage() throws Exception {
        Settings2 message = this.connection.read();
        logReceived(message);
        return message;
    }

    /**
     * Startup handshake: checks that the reply's first value matches the expected value and keeps
     * the second for the data session.
     */
    private void readServerInfo() throws Exception {
        IntPair pair = exchange(new CountCommand(expectedReplyCode));
        checkReply(pair.first);
        this.replyCode = pair.second;
    }

    /**
     * Best effort: a failed send is logged, not thrown, so actualStop can still close everything.
     */
    private void sendAbort() {
        try {
            sendMessage(new ByeRequest());
        } catch (Exception e) {
            logError(e);
        }
    }

    private void clearTransfer() {
        this.transfer = null;
    }

    /**
     * Only uploads use a pacer. Secure clients get a stream handler and others a socket handler,
     * both built from the socketFactory bandwidth.
     */
    private Pacer createSocketFactory() {
        return (FtpException.getContextHolder() == null && this.secure) ? this.dataChannelProvider.createStreamHandler(this.socketFactory) : this.dataChannelProvider.createSocketHandler(this.socketFactory);
    }

    private void logConnected() {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        Logger activeLogger = this.logger;
        Level level = Level.FINE;
        if (contextHolder == null) {
            level = Level.FINE;
            if (!this.logger.isLoggable(level)) {
                return;
            }
            activeLogger = this.logger;
        }
        activeLogger.log(level, String.format(messages[2], this.connection.localAddress(), this.connection.remoteAddress()));
    }

    private void logDisconnected() {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        Logger activeLogger = this.logger;
        Level level = Level.FINE;
        if (contextHolder == null) {
            level = Level.FINE;
            if (!this.logger.isLoggable(level)) {
                return;
            }
            activeLogger = this.logger;
        }
        activeLogger.log(level, String.format(messages[6], this.connection.localAddress(), this.connection.remoteAddress()));
    }

    @Override
    public FileEntry getFileInfo(String identifier) throws FtpException {
        try {
            // Returns the entry from an EntryReply; any other reply type fails the cast and is
            // wrapped.
            return ((EntryReply) exchange(new FileInfoRequest(identifier))).entry;
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void upload(InputStream inputStream, String identifier, long offset, boolean secured, ProgressListener progressListener) throws FtpException {
        try {
            // Order matters: the store request gives the transfer count, the stream is wrapped as
            // buffer, then the optional SSL wrapper, then the data transform, and the transfer
            // targets the control connection's remote address.
            CountValue count = requestStore(identifier, offset, secured);
            InputStream dataStream = encodeInput(wrapInput(bufferInput(inputStream), secured));
            InetSocketAddress address = this.connection.remoteAddress().asSocketAddress();
            Pacer pacer = createSocketFactory();
            this.transfer = this.dataSocket.openInputChannel(count.count, dataStream, address, pacer);
            this.transfer.transfer(new ProgressRelayB(progressListener, null));
            // Waits for the server to report the transfer as no longer pending. The finally clears
            // transfer on success and on failure, so closeTransfer does not act on a finished
            // transfer.
            waitForStatus(count.count);
        } catch (Exception e) {
            throw FtpException.wrap(e);
        } finally {
            clearTransfer();
        }
    }

    @Override
    public void allocate(String identifier, long offset) throws FtpException {
        try {
            // Sends the name and offset as a NamedOffset; the reply is checked only for errors.
            exchange(new NamedOffset(identifier, offset));
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void download(String identifier, long offset, OutputStream outputStream, boolean secured, ProgressListener progressListener) throws FtpException {
        try {
            // Mirrors upload with output streams: the IntValue from the download request names the
            // channel, and there is no pacer.
            IntValue intValue = requestFile(identifier, offset, secured);
            OutputStream dataStream = encodeOutput(wrapOutput(bufferOutput(outputStream), secured));
            InetSocketAddress address = this.connection.remoteAddress().asSocketAddress();
            this.transfer = this.dataSocket.openOutputChannel(intValue.value, dataStream, address);
            this.transfer.transfer(new ProgressRelayB(progressListener, null));
            waitForStatus(intValue.value);
        } catch (Exception e) {
            throw FtpException.wrap(e);
        } finally {
            clearTransfer();
        }
    }

    @Override
    public void rename(String first, String second) throws FtpException {
        try {
            // The reply is checked only for being an error.
            exchange(new TaggedCommand(first, second));
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void setTransferMode(String encoding, boolean secured) throws FtpException {
        try {
            // Sends the encoding and secured flag; only an error reply matters.
            exchange(new TransferModeRequest(encoding, secured));
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public boolean isConnected() {
        // Checks cheapest first: no connection and a closed connection both give false; otherwise
        // a noop round trip decides, and any exception from it gives false.
        Preconditions[] contextHolder = FtpException.getContextHolder();
        MessageConnection<Settings2> current = this.connection;
        if (contextHolder == null) {
            if (current == null) {
                return false;
            }
            current = this.connection;
        }
        boolean result = current.closed();
        if (contextHolder == null) {
            if (result) {
                return false;
            }
            try {
                noop();
                result = true;
            } catch (Exception e) {
                return false;
            }
        }
        return result;
    }

    @Override
    protected void actualStart() throws Exception {
        try {
            connect();
            logConnected();
            readServerInfo();
            openDataChannel();
        } catch (Exception e) {
            closeConnection();
            closeDataSocket();
            throw e;
        }
    }

    @Override
    protected void actualStop() {
        sendAbort();
        closeTransfer();
        closeConnection();
        closeDataSocket();
        logDisconnected();
    }

    @Override
    public void logout() throws FtpException {
        try {
            // After the server accepts the Marker, the listener's onOpen is called with the
            // underlying connection.
            exchange(new Marker());
            this.sessionListener.onOpen(this.connection.getConnection());
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void move(String first, String second) throws FtpException {
        try {
            // Sends the two strings in a LoginRequest; only an error reply matters.
            exchange(new LoginRequest(first, second));
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public byte[] retrieve(String identifier) throws FtpException {
        try {
            // Returns the bytes of a HexBytes reply.
            return ((HexBytes) exchange(new PathCommand(identifier))).bytes;
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public String execute(String command, String arguments) throws FtpException {
        try {
            // Returns the name field of a NameValue reply to the HeaderCommand.
            return ((NameValue) exchange(new HeaderCommand(command, arguments))).name;
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void keepAlive() throws FtpException {
        try {
            // After the server accepts the CloseCommand, the listener's onClose is called with the
            // underlying connection.
            exchange(new CloseCommand());
            this.sessionListener.onClose(this.connection.getConnection());
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void deleteFile(String identifier) throws FtpException {
        try {
            // Sends the identifier in a UrlCommand; only an error reply matters.
            exchange(new UrlCommand(identifier));
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public List<FileEntry> listFiles(String identifier) throws FtpException {
        try {
            // Returns the entries of an EntryList reply.
            return ((EntryList) exchange(new LabelCommand(identifier))).entries;
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void setCipherConfig() throws FtpException {
        try {
            // Sends this client's public value with host and port, derives the shared secret from
            // the server's reply bytes, and keys a CipherTransform with host and secret. Later
            // uploads and downloads use it until the data socket is reset.
            DhKeyPair keyPair = this.passwordEncrypter.generateKeyPair();
            RawBytes raw = exchange(new DataCommand(this.host, this.port, keyPair.publicValue));
            byte[] sharedSecret = this.passwordEncrypter.deriveSecret(keyPair, raw.bytes, this.port);
            this.dataState = new CipherTransform(this.host, sharedSecret);
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void noop() throws FtpException {
        try {
            // A ResetCommand round trip; isConnected uses it to probe the connection.
            exchange(new ResetCommand());
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }

    @Override
    public void closeTransfer() {
        Preconditions[] contextHolder = FtpException.getContextHolder();
        // Reads the volatile field once so the null check and the later calls use the same
        // transfer.
        ChunkSource source = this.transfer;
        if (contextHolder == null && source == null) {
            return;
        }
        // The transfer is closed before the server is told its count; a failed notification is
        // only logged.
        source.close();
        try {
            exchange(new CodeCommand(source.getCount()));
        } catch (Exception e) {
            logError(e);
        }
    }

    // Decodes the log message templates.
    static {
        String[] msgs = new String[7];
        String encoded = "";
        // Bound for the current segment; reaching it either switches to the next segment or ends
        // decoding.
        int limit = 151;
        char chunkLength = '\u0010';
        int count = 0;
        int position = -1;
        decode:
        while (true) {
            int key = 30;
            int start = position + 1;
            // Each chunk's length is the character that precedes it, so the string is read as
            // length-prefixed pieces, one per template slot.
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int index = 0; length > index; index++) {
                    char ch = chars[index];
                    int mod = index % 7;
                    // Each character is XORed with a value chosen by its position modulo 7 and
                    // with the current pass key.
                    chars[index] = (char) ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 44 : 116 : 17 : 29 : 70 : 25 : 14) ^ key
                            ^ ch);
                }
                String decoded = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                // The first pass keeps decoding its segment until the limit, then resets encoded,
                // limit, key and chunk length for a second segment; the other branch stops
                // decoding once that segment is used up.
                if (pass != 0) {
                    msgs[count] = decoded;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = encoded.charAt(position);
                        count = nextCount;
                        break;
                    }
                    limit = 78;
                    count = nextCount;
                    next = -1;
                    chunkLength = ')';
                    encoded = "";
                } else {
                    msgs[count] = decoded;
                    next = start + chunkLength;
                    if (next >= limit) {
                        break decode;
                    }
                    chunkLength = encoded.charAt(next);
                    count = nextCount;
                }
                key = 112;
                start = next + 1;
                chunk = encoded.substring(start, start + chunkLength);
                pass = 0;
            }
        }
        // Assigned once, after every slot has been filled, because the final fields cannot be set
        // earlier.
        messages = msgs;
        messageCodec = MessageTypesV2.registerAll(new MessageRegistry());
    }

    @Override
    public void makeDirectories(String path) throws FtpException {
        try {
            // Sends the path in a MakeDirectoriesRequest; only an error reply matters.
            exchange(new MakeDirectoriesRequest(path));
        } catch (Exception e) {
            throw FtpException.wrap(e);
        }
    }
}
