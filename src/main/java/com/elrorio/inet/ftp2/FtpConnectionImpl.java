/*
 * Client that starts by opening a control link from the connector, sending a version request whose
 * reply must carry code 2 and a session id, and binding a data channel for that session to the
 * link's local address. Every command goes through exchange, which logs and writes one request,
 * reads one reply and turns an ErrorReply into ServerErrorException; public methods wrap failures
 * with FtpException2.wrap2. Uploads and downloads first exchange an open request, then stream
 * through the data channel, then read a closing reply. setCipherConfig swaps the data-stream
 * transform for a Diffie-Hellman-keyed cipher; stop sends a bye and closes everything.
 */
package com.elrorio.inet.ftp2;

import com.elrorio.inet.dh.DhExchange;
import com.elrorio.inet.dh.DhKeyExchange;
import com.elrorio.inet.dh.DhKeyPair;
import com.elrorio.inet.client.channel.Channel2;
import com.elrorio.inet.client.channel.ChannelProvider;
import com.elrorio.inet.client.channel.ConnectionFactory;
import com.elrorio.inet.client.channel.DefaultConnectionFactory;
import com.elrorio.inet.client.channel.DefaultSessionFactory;
import com.elrorio.inet.client.channel.stream.ChunkSource;
import com.elrorio.inet.client.channel.stream.Pacer;
import com.elrorio.inet.client.crypto.MessageRegistry;
import com.elrorio.inet.client.crypto.MessageTypesV1;
import com.elrorio.inet.client.message.MakeDirectoriesRequest;
import com.elrorio.inet.client.message.ByeRequest;
import com.elrorio.inet.client.message.CloseCommand;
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
import com.elrorio.inet.client.message.LabelCommand;
import com.elrorio.inet.client.message.LoginRequest;
import com.elrorio.inet.client.message.NameValue;
import com.elrorio.inet.client.message.NamedOffset;
import com.elrorio.inet.client.message.NamedOffsetFlag;
import com.elrorio.inet.client.message.Marker;
import com.elrorio.inet.client.message.PathCommand;
import com.elrorio.inet.ftp2.client.message.TransferModeRequest;
import com.elrorio.inet.client.message.RawBytes;
import com.elrorio.inet.client.message.ResetCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.inet.client.message.TaggedCommand;
import com.elrorio.inet.client.message.UrlCommand;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Bandwidth;
import com.elrorio.util.Time;
import com.elrorio.util.io.CipherTransform;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.StreamTransform;
import com.elrorio.util.lifecycle.AbstractLifecycle;
import com.elrorio.util.k.connection.ConnectionListener;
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

public class FtpConnectionImpl extends AbstractLifecycle<Void> implements FtpConnection {

    /**
     * Log texts: entries 0 and 3 format sent and received messages with local and remote
     * addresses, 1 and 2 format connect and disconnect, and entry 5 is the warning text for a
     * failed quit.
     */
    private static final String[] messages4;

    static {
        // Fills the array by cutting length-prefixed chunks from encoded text, where the character
        // right after a chunk gives the next chunk's length, and combining each character with a
        // key that repeats every seven positions and a salt.
        String[] strings = new String[6];
        String encoded = "";
        int limit = 158;
        char chunkLength = ')';
        int count = 0;
        int offset = -1;
        decode:
        while (true) {
            int salt = 33;
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int key = pos % 7;
                    chars[pos] = (char) ((key != 0
                            ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 22 : 57 : 43 : 109 : 119 : 50 : 51) ^ salt
                            ^ ch);
                }
                String value = new String(chars).intern();
                int next = count + 1;
                int end;
                if (pass != 0) {
                    strings[count] = value;
                    offset = start + chunkLength;
                    if (offset < limit) {
                        chunkLength = encoded.charAt(offset);
                        count = next;
                        break;
                    }
                    // End of the first source; a second source with its own limit, first chunk
                    // length and salt keeps filling the same array from the next index.
                    limit = 46;
                    count = next;
                    end = -1;
                    chunkLength = '\u001d';
                    encoded = "";
                } else {
                    strings[count] = value;
                    end = start + chunkLength;
                    // The second pass publishes the array once the next length position would
                    // reach its limit.
                    if (end >= limit) {
                        messages4 = strings;
                        break decode;
                    }
                    chunkLength = encoded.charAt(end);
                    count = next;
                }
                salt = 114;
                start = end + 1;
                chunk = encoded.substring(start, start + chunkLength);
                pass = 0;
            }
        }
    }

    /**
     * Reply code that negotiateVersion requires; checkReply compares against the same literal 2.
     */
    private static final int EXPECTED_REPLY = 2;
    /**
     * Same size as the literal passed by bufferInput and bufferOutput.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Codec with every version-1 message type registered, shared by every control connection this
     * class opens.
     */
    private static final Codec<Settings2> codec = MessageTypesV1.registerAll(new MessageRegistry());
    /**
     * Defaults shared by every instance built through create: key exchange, stream factory,
     * session factory, identity transform and a 30-second transfer timeout.
     */
    private static final DhExchange sessionFactory = new DhKeyExchange();
    private static final ConnectionFactory streamFactory = new DefaultConnectionFactory();
    private static final ChannelProvider defaultPolicy = DefaultSessionFactory.createDefault();
    private static final StreamTransform timeoutPolicy = StreamTransform.IDENTITY;
    private static final Time defaultTimeout = Time.seconds(30);

    /**
     * Control link; null until openConnection runs and replaced on each start.
     */
    private MessageConnection<Settings2> messageChannel;
    private final Connector<RawConnection> connector;
    private final ConnectionListener tlsWrapper;
    private final DhExchange cipherProvider;
    private final String host;
    private final int port;
    private final ChannelProvider transferFactory;
    private final Time transferTimeout;
    private final ConnectionFactory contextProvider;
    private final StreamTransform securityHandler;
    private final Bandwidth sendThrottle;
    private final Bandwidth receiveThrottle;
    private final boolean secure;
    private final Logger logger;
    /**
     * Session id taken from the version reply; openDataChannel passes it to the session factory,
     * so it must be set first.
     */
    private int sessionId;
    /**
     * Data channel and its stream transform are set together: identity when opened, a cipher after
     * setCipherConfig, and back to identity when closed.
     */
    private Channel2 dataChannel;
    private StreamTransform dataState;
    /**
     * Transfer in progress, set by upload and download and cleared by finishExchange or
     * closeTransfer; volatile so a thread calling closeTransfer sees the value written by the
     * transferring thread.
     */
    private volatile ChunkSource activeTransfer;

    /**
     * Every reference argument must be non-null.
     */
    public FtpConnectionImpl(Connector<RawConnection> connector, ConnectionListener tlsWrapper, DhExchange cipherProvider, String host, int port, ChannelProvider transferFactory, Time transferTimeout, ConnectionFactory contextProvider, StreamTransform securityHandler, Bandwidth sendThrottle, Bandwidth receiveThrottle, boolean secure, Logger logger) {
        super();
        Preconditions.checkNotNull(connector);
        this.connector = connector;
        Preconditions.checkNotNull(tlsWrapper);
        this.tlsWrapper = tlsWrapper;
        Preconditions.checkNotNull(cipherProvider);
        this.cipherProvider = cipherProvider;
        Preconditions.checkNotNull((Object) host);
        this.host = host;
        Preconditions.checkNotNull(port);
        this.port = port;
        Preconditions.checkNotNull(transferFactory);
        this.transferFactory = transferFactory;
        Preconditions.checkNotNull(transferTimeout);
        FtpException2.getContextHolder();
        this.transferTimeout = transferTimeout;
        Preconditions.checkNotNull(contextProvider);
        this.contextProvider = contextProvider;
        Preconditions.checkNotNull(securityHandler);
        this.securityHandler = securityHandler;
        Preconditions.checkNotNull(sendThrottle);
        this.sendThrottle = sendThrottle;
        Preconditions.checkNotNull(receiveThrottle);
        this.receiveThrottle = receiveThrottle;
        this.secure = secure;
        Preconditions.checkNotNull(logger);
        this.logger = logger;
        // The holder tested here is read from Preconditions, while the one installed is
        // FtpException2's, which the null checks and logging methods of this class consult.
        if (Preconditions.getContextHolder() == null) {
            FtpException2.setContextHolder(new Preconditions[1]);
        }
    }

    /**
     * Fills the key exchange, session factory, timeout, stream factory and transform from the
     * shared defaults, so callers give only the connection, address, throttles, security flag and
     * logger.
     */
    public static FtpConnectionImpl create(Connector<RawConnection> connector, ConnectionListener tlsWrapper, String host, int port, Bandwidth sendThrottle, Bandwidth receiveThrottle, boolean secure, Logger logger) {
        return new FtpConnectionImpl(connector, tlsWrapper, sessionFactory, host, port, defaultPolicy, defaultTimeout, streamFactory, timeoutPolicy, sendThrottle, receiveThrottle, secure, logger);
    }

    private InputStream bufferInput(InputStream source) {
        return new BufferedInputStream(source, 8192);
    }

    /**
     * Returns the source untouched when secure is false; otherwise the security handler wraps it,
     * and any failure is rethrown as is.
     */
    private InputStream wrapInputIfSecure(InputStream source, boolean secure) throws Exception {
        try {
            return secure ? this.securityHandler.encryptInput(source) : source;
        } catch (Exception exc) {
            throw FtpConnectionImpl.passThrough(exc);
        }
    }

    private OutputStream bufferOutput(OutputStream destination) {
        return new BufferedOutputStream(destination, 8192);
    }

    /**
     * Output counterpart of wrapInputIfSecure, using the handler's decryptOutput.
     */
    private OutputStream wrapOutputIfSecure(OutputStream destination, boolean secure) throws Exception {
        try {
            return secure ? this.securityHandler.decryptOutput(destination) : destination;
        } catch (Exception exc) {
            throw FtpConnectionImpl.passThrough(exc);
        }
    }

    /**
     * Returns its argument unchanged, so throw passThrough(e) rethrows the original exception
     * object.
     */
    private static Exception passThrough(Exception exc) {
        return exc;
    }

    /**
     * Throws FtpReplyException with expected 2 and the actual code: a reply of 2 passes, a reply
     * of 3 gives an exception carrying 2 and 3.
     */
    private void checkReply(int actualReply) throws Exception {
        if (2 != actualReply) {
            throw FtpConnectionImpl.passThrough(new FtpReplyException(2, actualReply));
        }
    }

    /**
     * Logging happens before the write, so a failing write still leaves the message in the log.
     */
    private void sendMessage(Settings2 msg) throws Exception {
        this.logSent(msg);
        this.messageChannel.write(msg);
    }

    /**
     * With a null holder, returns early unless WARNING is loggable; the reassignments keep the
     * same logger and level. The error is attached to entry 5 as its throwable.
     */
    private void logError(Throwable error) {
        Preconditions[] exArray = FtpException2.getContextHolder();
        Logger logger = this.logger;
        Level level = Level.WARNING;
        if (exArray == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.logger;
            level = Level.WARNING;
        }
        logger.log(level, messages4[5], error);
    }

    /**
     * Opens an upload; the reply's count later goes to the data channel to open the input channel.
     */
    private CountValue sendOpenRequest(String fileName, long offset, boolean encrypted) throws Exception {
        return (CountValue) this.exchange(new NamedOffsetFlag(fileName, offset, encrypted));
    }

    /**
     * One round trip: send, read exactly one reply, reject ErrorReply, then an unchecked cast, so
     * a reply of another type fails as ClassCastException at the caller's cast, which the public
     * methods wrap like any other failure.
     */
    private <M extends Settings2> M exchange(Settings2 request) throws Exception {
        this.sendMessage(request);
        Settings2 response = this.readMessage();
        this.checkForError(response);
        return (M) response;
    }

    /**
     * Besides name, offset and encrypted flag, the request carries the send throttle and the
     * connection's secure flag; the reply's value opens the output channel.
     */
    private IntValue sendTransferRequest(String fileName, long offset, boolean encrypted) throws Exception {
        return (IntValue) this.exchange(new DownloadRequest(fileName, offset, this.sendThrottle, this.secure, encrypted));
    }

    /**
     * Applies the current data transform: identity until setCipherConfig installs a cipher.
     */
    private InputStream decodeInput(InputStream encrypted) throws Exception {
        return this.dataState.encryptInput(encrypted);
    }

    private OutputStream encodeOutput(OutputStream plain) throws Exception {
        return this.dataState.decryptOutput(plain);
    }

    /**
     * With a null holder, any reply other than ErrorReply passes; an ErrorReply becomes
     * ServerErrorException carrying its error.
     */
    private void checkForError(Settings2 response) throws Exception {
        if (FtpException2.getContextHolder() == null) {
            if (!(response instanceof ErrorReply)) {
                return;
            }
        }
        ErrorReply errorMsg = (ErrorReply) response;
        throw new ServerErrorException(errorMsg.error);
    }

    /**
     * With a null holder, skips formatting unless FINER is loggable; the text is entry 0 filled
     * with local address, remote address and message.
     */
    private void logSent(Settings2 msg) {
        Preconditions[] exArray = FtpException2.getContextHolder();
        Logger logger = this.logger;
        Level level = Level.FINER;
        if (exArray == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.logger;
            level = Level.FINER;
        }
        logger.log(level, String.format(messages4[0], this.messageChannel.localAddress(), this.messageChannel.remoteAddress(), msg));
    }

    /**
     * Same as logSent but with entry 3, for replies.
     */
    private void logReceived(Settings2 reply) {
        Preconditions[] exArray = FtpException2.getContextHolder();
        Logger logger = this.logger;
        Level level = Level.FINER;
        if (exArray == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.logger;
            level = Level.FINER;
        }
        logger.log(level, String.format(messages4[3], this.messageChannel.localAddress(), this.messageChannel.remoteAddress(), reply));
    }

    /**
     * A new control link is built over each connected socket with the shared codec.
     */
    private void openConnection() throws Exception {
        RawConnection socket = this.connector.connect();
        this.messageChannel = new MessageConnection<>(socket, codec);
    }

    /**
     * With a null holder, closes only when a control link exists, so a start that failed before
     * connecting can call this.
     */
    private void closeConnection() {
        MessageConnection<Settings2> socket;
        Preconditions[] exArray = FtpException2.getContextHolder();
        if (exArray != null || (socket = this.messageChannel) != null) {
            this.messageChannel.close();
        }
    }

    /**
     * Needs both sessionId from negotiateVersion and the control link's local address, so it must
     * run after both; it also resets the data transform to identity.
     */
    private void openDataChannel() throws Exception {
        (this.dataChannel = this.transferFactory.createSession(this.sessionId, this.transferTimeout, this.logger)).bind(this.messageChannel.localAddress().asSocketAddress());
        this.dataState = StreamTransform.IDENTITY;
    }

    /**
     * Clearing the channel and resetting the transform means a later session starts without the
     * previous cipher.
     */
    private void closeDataChannel() {
        Preconditions[] exArray = FtpException2.getContextHolder();
        Channel2 channel2 = this.dataChannel;
        if (exArray != null || channel2 != null) {
            channel2.close();
            this.dataChannel = null;
            this.dataState = StreamTransform.IDENTITY;
        }
    }

    /**
     * Logs after the read, so only replies that arrived are logged.
     */
    private Settings2 readMessage() throws Exception {
        Settings2 response = this.messageChannel.read();
        this.logReceived(response);
        return response;
    }

    /**
     * Sends CountCommand(2); the reply's first value must be 2 and its second becomes the session
     * id. Reply (2, 17) sets sessionId to 17, reply (1, 17) throws FtpReplyException.
     */
    private void negotiateVersion() throws Exception {
        CountCommand request = new CountCommand(2);
        IntPair response = (IntPair) this.exchange(request);
        this.checkReply(response.first);
        this.sessionId = response.second;
    }

    /**
     * Writes the bye without reading a reply; a failure is only logged, so actualStop goes on
     * closing.
     */
    private void sendQuit() {
        try {
            ByeRequest quitRequest = new ByeRequest();
            this.sendMessage(quitRequest);
        } catch (Exception error) {
            this.logError(error);
        }
    }

    /**
     * Used only for uploads: a secure connection gets a stream handler, otherwise a socket
     * handler, both paced by the receive throttle.
     */
    private Pacer buildTransferOptions() {
        if (FtpException2.getContextHolder() == null && this.secure) {
            return this.contextProvider.createStreamHandler(this.receiveThrottle);
        }
        return this.contextProvider.createSocketHandler(this.receiveThrottle);
    }

    /**
     * Reads the reply that closes a transfer; activeTransfer is cleared even when the read or
     * error check fails.
     */
    private void finishExchange() throws FtpException2 {
        try {
            Settings2 reply = this.readMessage();
            this.checkForError(reply);
        } catch (Exception exReading) {
            throw FtpException2.wrap2(exReading);
        } finally {
            this.activeTransfer = null;
        }
    }

    /**
     * Same pattern at FINE level, entry 1 filled with local and remote addresses.
     */
    private void logConnecting() {
        Preconditions[] exArray = FtpException2.getContextHolder();
        Logger logger = this.logger;
        Level level = Level.FINE;
        if (exArray == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.logger;
            level = Level.FINE;
        }
        logger.log(level, String.format(messages4[1], this.messageChannel.localAddress(), this.messageChannel.remoteAddress()));
    }

    /**
     * Same as logConnecting with entry 2; actualStop calls it after closing the control link.
     */
    private void logDisconnected() {
        Preconditions[] exArray = FtpException2.getContextHolder();
        Logger logger = this.logger;
        Level level = Level.FINE;
        if (exArray == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.logger;
            level = Level.FINE;
        }
        logger.log(level, String.format(messages4[2], this.messageChannel.localAddress(), this.messageChannel.remoteAddress()));
    }

    @Override
    public FileEntry getFileInfo(String path) throws FtpException2 {
        try {
            FileInfoRequest request = new FileInfoRequest(path);
            // The reply must be an EntryReply; its entry is returned.
            EntryReply response = (EntryReply) this.exchange(request);
            return response.entry;
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Order matters: the open request is exchanged before the data channel is used, then the
     * transfer runs and the closing reply is read in finally. If finishExchange throws, Java's
     * finally rule makes its exception replace any exception from the try block.
     */
    @Override
    public void upload(InputStream source, String fileName, long offset, boolean encrypted, ProgressListener progress) throws FtpException2 {
        CountValue reply = null;
        try {
            reply = this.sendOpenRequest(fileName, offset, encrypted);
            // Source is buffered, then wrapped by the security handler when encrypted, then by the
            // data transform, so the data channel reads through the outermost wrapper.
            InputStream channel = this.decodeInput(this.wrapInputIfSecure(this.bufferInput(source), encrypted));
            InetSocketAddress remote = this.messageChannel.remoteAddress().asSocketAddress();
            Pacer input = this.buildTransferOptions();
            // The open reply's count, the wrapped stream, the control link's remote address and
            // the pacing go to the data channel.
            this.activeTransfer = this.dataChannel.openInputChannel(reply.count, channel, remote, input);
            this.activeTransfer.transfer(new ProgressRelayA(progress, null));
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        } finally {
            // A refused request has had its only reply.
            if (reply != null) {
                this.finishExchange();
            }
        }
    }

    @Override
    public void allocate(String path, long offset) throws FtpException2 {
        try {
            NamedOffset allocRequest = new NamedOffset(path, offset);
            this.exchange(allocRequest);
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Mirror of upload: exchange the download request, stream into the wrapped destination, then
     * read the closing reply only if the request got a reply.
     */
    @Override
    public void download(String fileName, long offset, OutputStream destination, boolean encrypted, ProgressListener progress) throws FtpException2 {
        IntValue reply = null;
        try {
            reply = this.sendTransferRequest(fileName, offset, encrypted);
            // Incoming data passes the data transform first, then the security wrapper when
            // encrypted, then the buffer before reaching destination.
            OutputStream channel = this.encodeOutput(this.wrapOutputIfSecure(this.bufferOutput(destination), encrypted));
            InetSocketAddress remote = this.messageChannel.remoteAddress().asSocketAddress();
            this.activeTransfer = this.dataChannel.openOutputChannel(reply.value, channel, remote);
            this.activeTransfer.transfer(new ProgressRelayA(progress, null));
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        } finally {
            // A refused request has had its only reply.
            if (reply != null) {
                this.finishExchange();
            }
        }
    }

    @Override
    public void rename(String oldPath, String newPath) throws FtpException2 {
        try {
            // Both paths go into one TaggedCommand; success is any reply other than ErrorReply.
            TaggedCommand renameRequest = new TaggedCommand(oldPath, newPath);
            this.exchange(renameRequest);
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    @Override
    public void setTransferMode(String mode, boolean transfer) throws FtpException2 {
        try {
            // The reply content is ignored; only an ErrorReply or a failure makes this throw.
            TransferModeRequest dataRequest = new TransferModeRequest(mode, transfer);
            this.exchange(dataRequest);
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * With a null holder, returns false when never connected or when the link reports closed;
     * otherwise sends noop and returns true only if that round trip succeeds, so each check costs
     * one exchange.
     */
    @Override
    public boolean isConnected() {
        Preconditions[] exArray = FtpException2.getContextHolder();
        MessageConnection<Settings2> socket = this.messageChannel;
        if (exArray == null) {
            if (socket == null) {
                return false;
            }
            socket = this.messageChannel;
        }
        boolean closed = socket.closed();
        if (exArray == null) {
            if (closed) {
                return false;
            }
            try {
                this.noop();
                closed = true;
            } catch (Exception exc) {
                return false;
            }
        }
        return closed;
    }

    /**
     * Order: connect, log, negotiate, open data channel. On any failure both closers run before
     * the exception is rethrown, leaving no open control link behind.
     */
    @Override
    protected void actualStart() throws Exception {
        try {
            this.openConnection();
            this.logConnecting();
            this.negotiateVersion();
            this.openDataChannel();
        } catch (Exception e) {
            this.closeConnection();
            this.closeDataChannel();
            throw e;
        }
    }

    /**
     * Quit is sent before the control link closes; then the active transfer and the data channel
     * are closed, and the disconnect is logged.
     */
    @Override
    protected void actualStop() {
        this.sendQuit();
        this.closeConnection();
        this.closeTransfer();
        this.closeDataChannel();
        this.logDisconnected();
    }

    /**
     * Sends a Marker and, only after a non-error reply, passes the control link's underlying
     * connection to the listener's onOpen.
     */
    @Override
    public void logout() throws FtpException2 {
        try {
            Marker request = new Marker();
            this.exchange(request);
            this.tlsWrapper.onOpen(this.messageChannel.getConnection());
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Sends a LoginRequest built from its two arguments; any non-error reply counts as success.
     */
    @Override
    public void move(String user, String password) throws FtpException2 {
        try {
            LoginRequest request = new LoginRequest(user, password);
            this.exchange(request);
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Returns the bytes of the HexBytes reply.
     */
    @Override
    public byte[] retrieve(String path) throws FtpException2 {
        try {
            PathCommand request = new PathCommand(path);
            HexBytes response = (HexBytes) this.exchange(request);
            return response.bytes;
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Sends the two strings as a HeaderCommand and returns the name field of the NameValue reply.
     */
    @Override
    public String execute(String commandName, String value) throws FtpException2 {
        try {
            HeaderCommand command = new HeaderCommand(commandName, value);
            NameValue response = (NameValue) this.exchange(command);
            return response.name;
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Sends a CloseCommand and, only after a non-error reply, passes the underlying connection to
     * the listener's onClose.
     */
    @Override
    public void keepAlive() throws FtpException2 {
        try {
            CloseCommand request = new CloseCommand();
            this.exchange(request);
            this.tlsWrapper.onClose(this.messageChannel.getConnection());
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Sends the path as a UrlCommand; any non-error reply counts as success.
     */
    @Override
    public void deleteFile(String path) throws FtpException2 {
        try {
            UrlCommand request = new UrlCommand(path);
            this.exchange(request);
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Returns the entries of the EntryList reply.
     */
    @Override
    public List<FileEntry> listFiles(String path) throws FtpException2 {
        try {
            LabelCommand request = new LabelCommand(path);
            EntryList response = (EntryList) this.exchange(request);
            return response.entries;
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * Generates a local key pair, sends host, port and public value, derives a shared secret from
     * the peer's reply bytes and the port, and installs a cipher keyed by host and secret as the
     * data transform. It must follow start, because openDataChannel and closeDataChannel reset the
     * transform to identity.
     */
    @Override
    public void setCipherConfig() throws FtpException2 {
        try {
            DhKeyPair localPair = this.cipherProvider.generateKeyPair();
            DataCommand cmd = new DataCommand(this.host, this.port, localPair.publicValue);
            RawBytes response = (RawBytes) this.exchange(cmd);
            byte[] shared = this.cipherProvider.deriveSecret(localPair, response.bytes, this.port);
            this.dataState = new CipherTransform(this.host, shared);
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * A ResetCommand round trip; isConnected relies on it to probe the link.
     */
    @Override
    public void noop() throws FtpException2 {
        try {
            ResetCommand request = new ResetCommand();
            this.exchange(request);
        } catch (Exception exc) {
            throw FtpException2.wrap2(exc);
        }
    }

    /**
     * With a null holder, does nothing when no transfer is active; otherwise closes it and clears
     * the field.
     */
    @Override
    public void closeTransfer() {
        Preconditions[] exArray = FtpException2.getContextHolder();
        ChunkSource active = this.activeTransfer;
        if (exArray != null || active != null) {
            active.close();
            this.activeTransfer = null;
        }
    }

    /**
     * Sends one MakeDirectoriesRequest for the whole path; any non-error reply counts as success.
     */
    @Override
    public void makeDirectories(String path) throws FtpException2 {
        try {
            this.exchange(new MakeDirectoriesRequest(path));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }
}
