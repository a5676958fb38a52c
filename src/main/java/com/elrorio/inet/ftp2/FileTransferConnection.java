/*
 * Runs a client connection to a file-transfer server. Typed request and reply messages go over one
 * control socket, and file contents move over a separate data channel. actualStart connects the
 * socket, does a version handshake, then binds the data channel to the socket's local address;
 * actualStop sends a goodbye and tears everything down. Every remote operation goes through
 * exchange, which writes one message, reads one reply and turns an error reply into an exception
 * that the public method wraps as FtpException2. Uploads and downloads layer stream transforms
 * over the caller's stream, run the transfer on the data channel, then poll the server's status
 * until it leaves the in-progress state.
 */
package com.elrorio.inet.ftp2;

import com.elrorio.inet.dh.DhExchange;
import com.elrorio.inet.dh.DhKeyExchange;
import com.elrorio.inet.dh.DhKeyPair;
import com.elrorio.inet.client.channel.ChannelProvider;
import com.elrorio.inet.client.channel.Channel2;
import com.elrorio.inet.client.channel.ConnectionFactory;
import com.elrorio.inet.client.channel.DefaultConnectionFactory;
import com.elrorio.inet.client.channel.DefaultSessionFactory;
import com.elrorio.inet.client.channel.stream.ChunkSource;
import com.elrorio.inet.client.channel.stream.Pacer;
import com.elrorio.inet.client.crypto.MessageTypesV2;
import com.elrorio.inet.client.crypto.MessageRegistry;
import com.elrorio.inet.client.message.MakeDirectoriesRequest;
import com.elrorio.inet.client.message.Attribute;
import com.elrorio.inet.client.message.AttributeCommand;
import com.elrorio.inet.client.message.ByeRequest;
import com.elrorio.inet.client.message.CloseCommand;
import com.elrorio.inet.client.message.CodeCommand;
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
import com.elrorio.inet.client.message.NamedOffsetFlags;
import com.elrorio.inet.client.message.RawBytes;
import com.elrorio.inet.ftp2.client.message.RemoveDirectoryRequest;
import com.elrorio.inet.client.message.ResetCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.inet.client.message.ConnectionState;
import com.elrorio.inet.client.message.StatusRequest;
import com.elrorio.inet.client.message.TaggedCommand;
import com.elrorio.inet.ftp2.client.message.TransferModeRequest;
import com.elrorio.inet.client.message.UrlCommand;
import com.elrorio.util.Bandwidth;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.io.CipherTransform;
import com.elrorio.util.io.StreamTransform;
import com.elrorio.util.io.Codec;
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

public class FileTransferConnection extends AbstractLifecycle<Void> implements FtpConnection {
    /**
     * Sent in the handshake and the only first reply value that checkReply accepts.
     */
    private static final int ACK_CODE = 4;
    /**
     * Buffer size in bytes (8 * 1024 = 8192) used when wrapping the caller's upload and download
     * streams.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    /**
     * Filled by the static initializer. Read by index in the helpers: 0 for warnings, 2 for a
     * failed transfer, 3 and 4 for received and sent messages, 5 and 6 for disconnect and connect.
     */
    private static final String[] messages6;
    /**
     * Built once from a registry of all version-2 message types and shared by the
     * MessageConnection of every instance.
     */
    private static final Codec<Settings2> codec;
    private static final DhExchange transferFactory;
    private static final ConnectionFactory defaultStreamFactory;
    private static final ChannelProvider defaultChannelProvider;
    private static final StreamTransform defaultIoPolicy;
    /**
     * Default connect timeout passed by create, 30 seconds.
     */
    private static final Time timeout;

    static {
        // decodes the message table, stored as two length-prefixed segments
        String[] strings = new String[7];
        String encoded = "";
        int limit = 155;
        char length = 16;
        int index = 0;
        int offset = -1;
        // Each pass decodes one segment into the next slot of strings. The char just after a
        // segment gives the next segment's length. When the first run of segments reaches limit,
        // it switches to a second encoded run with a new limit and key, and the end of that run
        // assigns all static fields.
        outer:
        while (true) {
            int key = 39;
            int start = offset + 1;
            String name = encoded.substring(start, start + length);
            int mode = -1;
            while (true) {
                char[] chars = name.toCharArray();
                int count = chars.length;
                for (int pos = 0; pos < count; ++pos) {
                    char ch = chars[pos];
                    char mask;
                    // Every char is XORed with a segment key and a mask that repeats every seven
                    // positions, so position 8 uses the same mask as position 1.
                    switch (pos % 7) {
                        case 0:
                            mask = 11;
                            break;
                        case 1:
                            mask = '|';
                            break;
                        case 2:
                            mask = 'I';
                            break;
                        case 3:
                            mask = 'R';
                            break;
                        case 4:
                            mask = '3';
                            break;
                        case 5:
                            mask = 'G';
                            break;
                        default:
                            mask = ',';
                            break;
                    }
                    chars[pos] = (char) (mask ^ key ^ ch);
                }
                // Interned, so equal decoded strings share one instance.
                String decoded = new String(chars).intern();
                int next = index + 1;
                int end;
                if (mode != 0) {
                    strings[index] = decoded;
                    offset = start + length;
                    if (offset < limit) {
                        length = encoded.charAt(offset);
                        index = next;
                        break;
                    }
                    limit = 74;
                    index = next;
                    end = -1;
                    length = '$';
                    encoded = "";
                } else {
                    strings[index] = decoded;
                    end = start + length;
                    if (end >= limit) {
                        // The static finals are assigned only in this terminating branch, which is
                        // the single exit via break outer, so the language's definite-assignment
                        // rule is met.
                        messages6 = strings;
                        codec = MessageTypesV2.registerAll(new MessageRegistry());
                        transferFactory = new DhKeyExchange();
                        defaultStreamFactory = new DefaultConnectionFactory();
                        defaultChannelProvider = DefaultSessionFactory.createDefault();
                        defaultIoPolicy = StreamTransform.IDENTITY;
                        timeout = Time.seconds(30L);
                        break outer;
                    }
                    length = encoded.charAt(end);
                    index = next;
                }
                key = 17;
                start = end + 1;
                name = encoded.substring(start, start + length);
                mode = 0;
            }
        }
    }
    /**
     * Supplies the raw connection that connectSocket wraps with the message codec.
     */
    private final Connector<RawConnection> connector;
    private final ConnectionListener sessionListener;
    private final DhExchange cipherFactory;
    private final String host;
    private final int port;
    private final ChannelProvider channelProvider;
    private final Time connectTimeout;
    private final ConnectionFactory streamFactory;
    private final StreamTransform ioPolicy;
    private final Bandwidth readPolicy;
    private final Bandwidth writePolicy;
    private final boolean secure;
    private final Logger logger;
    /**
     * Set by handshake from the second reply value and handed to the channel provider when the
     * data channel is created.
     */
    private int remoteVersion;
    /**
     * The transfer currently in flight, or null. It is volatile so that a closeTransfer call on
     * another thread sees the value set by upload or download.
     */
    private volatile ChunkSource transfer;
    /**
     * Null until actualStart connects; many methods dereference it, so they need a started
     * connection.
     */
    private MessageConnection<Settings2> socket;
    private Channel2 dataChannel;
    /**
     * Outermost transform applied to transfer streams. openDataChannel and closeDataChannel reset
     * it to identity, and setCipherConfig replaces it with a cipher transform.
     */
    private StreamTransform transferState;

    public FileTransferConnection(Connector<RawConnection> connector, ConnectionListener sessionListener, DhExchange cipherFactory, String host, int port, ChannelProvider channelProvider, Time connectTimeout, ConnectionFactory streamFactory, StreamTransform ioPolicy, Bandwidth readPolicy, Bandwidth writePolicy, boolean secure, Logger logger) {
        // Every reference argument is checked before it is stored; secure is a primitive and is
        // stored as is.
        Preconditions.checkNotNull(connector);
        this.connector = connector;
        Preconditions.checkNotNull(sessionListener);
        this.sessionListener = sessionListener;
        Preconditions.checkNotNull(cipherFactory);
        this.cipherFactory = cipherFactory;
        Preconditions.checkNotNull((Object) host);
        this.host = host;
        Preconditions.checkNotNull((Object) port);
        this.port = port;
        Preconditions.checkNotNull(channelProvider);
        this.channelProvider = channelProvider;
        Preconditions.checkNotNull(connectTimeout);
        this.connectTimeout = connectTimeout;
        Preconditions.checkNotNull(streamFactory);
        this.streamFactory = streamFactory;
        Preconditions.checkNotNull(ioPolicy);
        this.ioPolicy = ioPolicy;
        Preconditions.checkNotNull(readPolicy);
        this.readPolicy = readPolicy;
        Preconditions.checkNotNull(writePolicy);
        this.writePolicy = writePolicy;
        this.secure = secure;
        Preconditions.checkNotNull(logger);
        this.logger = logger;
    }

    /**
     * Fills the key-exchange, channel, timeout, stream-factory and IO-policy arguments from the
     * shared static defaults, so callers give only the endpoint, bandwidth policies, security flag
     * and logger.
     */
    public static FileTransferConnection create(Connector<RawConnection> connector, ConnectionListener sessionListener, String host, int port, Bandwidth readPolicy, Bandwidth writePolicy, boolean secure, Logger logger) {
        return new FileTransferConnection(
                connector,
                sessionListener,
                transferFactory,
                host,
                port,
                defaultChannelProvider,
                timeout,
                defaultStreamFactory,
                defaultIoPolicy,
                readPolicy,
                writePolicy,
                secure,
                logger
        );
    }

    @Override
    public FileEntry getFileInfo(String name) throws FtpException2 {
        try {
            // exchange casts its result unchecked, so a reply of another type fails here with
            // ClassCastException, which the catch wraps like any other error.
            EntryReply response = exchange(new FileInfoRequest(name));
            return response.entry;
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void upload(InputStream source, String name, long offset, boolean binary, ProgressListener onProgress) throws FtpException2 {
        try {
            // The reply's count identifies this upload and is passed both to the data channel and
            // to the status polling afterwards.
            CountValue response = openUpload(name, offset, binary);
            // Layers from the inside out: buffering, then the ioPolicy transform only when binary,
            // then transferState, so the channel reads bytes that have passed through every layer.
            InputStream input = transformInput(wrapInput(bufferInput(source), binary));
            // The data channel targets the same remote peer as the control socket.
            InetSocketAddress address = socket.remoteAddress().asSocketAddress();
            Pacer pacing = selectCodec();
            // Stored in the field before transferring so that closeTransfer can reach and close it
            // during the transfer.
            transfer = dataChannel.openInputChannel(response.count, input, address, pacing);
            transfer.transfer(new ProgressRelayC(onProgress, null));
            // Local sending finishing is not treated as success; the server's state must leave
            // IN_PROGRESS without reaching FAILED.
            awaitState(response.count);
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        } finally {
            // Runs on success and on failure, so a later closeTransfer never acts on a finished
            // transfer.
            clearStream();
        }
    }

    @Override
    public void allocate(String fileName, long size) throws FtpException2 {
        try {
            // Sends the file name with the requested size and relies on exchange to raise any
            // error reply.
            exchange(new NamedOffset(fileName, size));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void download(String name, long offset, OutputStream target, boolean binary, ProgressListener onProgress) throws FtpException2 {
        try {
            IntValue response = openDownload(name, offset, binary);
            // Mirrors the upload layering: writes pass through transferState, then the optional
            // binary ioPolicy transform, then the buffer, before reaching target.
            OutputStream output = transformOutput(wrapOutput(bufferOutput(target), binary));
            InetSocketAddress address = socket.remoteAddress().asSocketAddress();
            // Unlike upload, no Pacer is chosen, so writePolicy does not apply to downloads here.
            transfer = dataChannel.openOutputChannel(response.value, output, address);
            transfer.transfer(new ProgressRelayC(onProgress, null));
            awaitState(response.value);
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        } finally {
            clearStream();
        }
    }

    @Override
    public void rename(String oldName, String newName) throws FtpException2 {
        try {
            exchange(new TaggedCommand(oldName, newName));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void setTransferMode(String transferMode, boolean state) throws FtpException2 {
        try {
            exchange(new TransferModeRequest(transferMode, state));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public boolean isConnected() {
        // Short-circuits on a missing or closed socket. Otherwise it costs one server round trip
        // through noop2, and it never throws.
        return socket != null && !socket.closed() && noop2();
    }

    @Override
    protected void actualStart() throws Exception {
        try {
            connectSocket();
            logConnected();
            handshake();
            openDataChannel();
        } catch (Exception x) {
            // Cleanup on a failed start: closeSocket is quiet and closeDataChannel skips a null
            // channel, so a failure at any step reaches the rethrow.
            closeSocket();
            closeDataChannel();
            throw x;
        }
    }

    @Override
    protected void actualStop() {
        // The goodbye goes first while the socket is still open. closeTransfer must also come
        // before closeSocket, because it exchanges a message over the socket. Both log errors
        // instead of throwing, so the steps after them still run.
        sendGoodbye();
        closeTransfer();
        closeSocket();
        closeDataChannel();
        logDisconnected();
    }

    @Override
    public void logout() throws FtpException2 {
        try {
            // The listener is notified only after a successful reply, with the socket's underlying
            // connection.
            exchange(new Marker());
            sessionListener.onOpen(socket.getConnection());
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void move(String from, String to) throws FtpException2 {
        try {
            exchange(new LoginRequest(from, to));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public byte[] retrieve(String name) throws FtpException2 {
        try {
            // Requests the CONTENT attribute and returns the raw bytes carried by the reply.
            HexBytes response = exchange(new AttributeCommand(name, Attribute.CONTENT));
            return response.bytes;
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public String execute(String action, String application) throws FtpException2 {
        try {
            NameValue response = exchange(new HeaderCommand(action, application));
            return response.name;
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void keepAlive() throws FtpException2 {
        try {
            exchange(new CloseCommand());
            // As in logout, the listener is called only after the reply has passed the error
            // check.
            sessionListener.onClose(socket.getConnection());
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void deleteFile(String fileName) throws FtpException2 {
        try {
            exchange(new UrlCommand(fileName));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public List<FileEntry> listFiles(String fileSpec) throws FtpException2 {
        try {
            EntryList response = exchange(new LabelCommand(fileSpec));
            return response.entries;
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void setCipherConfig() throws FtpException2 {
        try {
            DhKeyPair keyPair = cipherFactory.generateKeyPair();
            RawBytes response = exchange(new DataCommand(host, port, keyPair.publicValue));
            byte[] secret = cipherFactory.deriveSecret(keyPair, response.bytes, port);
            // A later restart resets this to identity in openDataChannel, so the cipher must be
            // configured again after each start.
            transferState = new CipherTransform(host, secret);
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void noop() throws FtpException2 {
        try {
            exchange(new ResetCommand());
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    public void removeDirectory(String name) throws FtpException2 {
        try {
            exchange(new RemoveDirectoryRequest(name));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }

    @Override
    public void closeTransfer() {
        // Reads the volatile field once, so a concurrent clearStream setting it to null cannot
        // slip in between the check and the use.
        ChunkSource c = transfer;
        if (c != null) {
            // The local source is closed before the server is told its count. A failure in that
            // exchange is only logged, so this method never throws.
            c.close();
            try {
                CountCommand response = new CountCommand(c.getCount());
                exchange(response);
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    private CountValue openUpload(String name, long offset, boolean binary) throws Exception {
        // The third flag is fixed to true for uploads; only the name, offset and binary flag come
        // from the caller.
        NamedOffsetFlags upload = new NamedOffsetFlags(name, offset, true, binary);
        return exchange(upload);
    }

    private IntValue openDownload(String name, long offset, boolean binary) throws Exception {
        // Unlike uploads, the download request also carries readPolicy and the secure flag.
        return exchange(new DownloadRequest(name, offset, readPolicy, secure, binary));
    }

    private InputStream bufferInput(InputStream source) {
        return new BufferedInputStream(source, BUFFER_SIZE);
    }

    private InputStream wrapInput(InputStream source, boolean binary) throws Exception {
        try {
            return binary ? ioPolicy.encryptInput(source) : source;
        } catch (Exception x) {
            throw wrapException(x);
        }
    }

    private OutputStream bufferOutput(OutputStream target) {
        return new BufferedOutputStream(target, BUFFER_SIZE);
    }

    private OutputStream wrapOutput(OutputStream target, boolean binary) throws Exception {
        try {
            return binary ? ioPolicy.decryptOutput(target) : target;
        } catch (Exception x) {
            throw wrapException(x);
        }
    }

    /**
     * Example: a reply whose first value is 3 raises FtpReplyException(4, 3); only 4 passes.
     */
    private void checkReply(int code) throws Exception {
        if (ACK_CODE != code) {
            throw wrapException(new FtpReplyException(ACK_CODE, code));
        }
    }

    private void connectSocket() throws Exception {
        RawConnection raw = connector.connect();
        // Every message read or written on this connection goes through the shared static codec.
        this.socket = new MessageConnection<>(raw, codec);
    }

    private void closeSocket() {
        ConnectionUtils.closeQuietly(socket);
    }

    private void openDataChannel() throws Exception {
        // Uses remoteVersion, so this must run after handshake.
        dataChannel = channelProvider.createSession(remoteVersion, connectTimeout, logger);
        dataChannel.bind(socket.localAddress().asSocketAddress());
        transferState = StreamTransform.IDENTITY;
    }

    private void closeDataChannel() {
        if (dataChannel != null) {
            dataChannel.close();
            dataChannel = null;
            // Resetting to identity keeps a cipher from one session out of the next.
            transferState = StreamTransform.IDENTITY;
        }
    }

    private void sendRequest(Settings2 request) throws Exception {
        // Logged before writing, so a failed write still shows up in the trace.
        logSent(request);
        socket.write(request);
    }

    private Settings2 readResponse() throws Exception {
        Settings2 response = socket.read();
        logReceived(response);
        return response;
    }

    private void handshake() throws Exception {
        // The handshake offers ACK_CODE and expects a pair back: an acknowledgement code checked
        // first, then the server's version.
        IntPair response = exchange(new CountCommand(ACK_CODE));
        checkReply(response.first);
        remoteVersion = response.second;
    }

    private void sendGoodbye() {
        try {
            sendRequest(new ByeRequest());
        } catch (Exception e) {
            logError(e);
        }
    }

    private void clearStream() {
        transfer = null;
    }

    private Pacer selectCodec() {
        // A secure connection gets a stream handler, otherwise a socket handler; both are paced by
        // writePolicy.
        return secure ? streamFactory.createStreamHandler(writePolicy) : streamFactory.createSocketHandler(writePolicy);
    }

    private void logConnected() {
        if (logger.isLoggable(Level.FINE)) {
            // isLoggable guards each log helper, so String.format runs only when the level is
            // enabled.
            logger.log(Level.FINE, String.format(messages6[6], socket.localAddress(), socket.remoteAddress()));
        }
    }

    private void logDisconnected() {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, String.format(messages6[5], socket.localAddress(), socket.remoteAddress()));
        }
    }

    @SuppressWarnings("unchecked")
    private <M extends Settings2> M exchange(Settings2 request) throws Exception {
        sendRequest(request);
        M response = (M) readResponse();
        checkError(response);
        return response;
    }

    private void checkError(Settings2 response) throws Exception {
        if (response instanceof ErrorReply) {
            ErrorReply errorReply = (ErrorReply) response;
            throw wrapException(new ServerErrorException(errorReply.error));
        }
    }

    private InputStream transformInput(InputStream stream) throws Exception {
        return transferState.encryptInput(stream);
    }

    private OutputStream transformOutput(OutputStream stream) throws Exception {
        return transferState.decryptOutput(stream);
    }

    // polls the server until the transfer is no longer in progress; a failed state is an error
    private void awaitState(int expectedState) throws Exception {
        ConnectionState currentState;
        do {
            KindedValue state = exchange(new StatusRequest(expectedState));
            currentState = state.kind;
        } while (currentState == ConnectionState.IN_PROGRESS);
        if (currentState == ConnectionState.FAILED) {
            throw wrapException(new Exception(messages6[2]));
        }
    }

    /**
     * Turns any failure of the noop round trip into false, so isConnected can report health
     * without throwing.
     */
    private boolean noop2() {
        try {
            noop();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void logSent(Settings2 request) {
        if (logger.isLoggable(Level.FINER)) {
            // FINER level, so the full request is formatted only when detailed tracing is on.
            logger.log(Level.FINER, String.format(messages6[4], socket.localAddress(), socket.remoteAddress(), request));
        }
    }

    private void logReceived(Settings2 response) {
        if (logger.isLoggable(Level.FINER)) {
            logger.log(Level.FINER, String.format(messages6[3], socket.localAddress(), socket.remoteAddress(), response));
        }
    }

    private void logError(Throwable t) {
        if (logger.isLoggable(Level.WARNING)) {
            // The throwable is logged with the message so its stack trace is kept.
            logger.log(Level.WARNING, messages6[0], t);
        }
    }

    /**
     * Returns the argument unchanged; every error path in this class is routed through it.
     */
    private static Exception wrapException(Exception x) {
        return x;
    }

    @Override
    public void makeDirectories(String path) throws FtpException2 {
        try {
            // Sends the whole path in one request and relies on exchange to surface any error
            // reply.
            exchange(new MakeDirectoriesRequest(path));
        } catch (Exception e) {
            throw FtpException2.wrap2(e);
        }
    }
}
