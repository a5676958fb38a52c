package com.elrorio.inet.ssh.protocol.v2.transport;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.ClientSession;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Algorithms;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Algorithms$CommonAlgorithmsNotFoundException;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Compression;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.CompressionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.CompressionFactory$Mode;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Encryption;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.EncryptionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.EncryptionFactory$Mode;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.KeyFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Mac;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.MacFactory;
import com.elrorio.inet.ssh.protocol.v2.messages.DisconnectReason;
import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDebug;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDisconnect;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgIgnore;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgNewKeys;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.ClientKeyExchangeFactory;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.HostKeyVerificationService;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.KeyExchangeResult;
import com.elrorio.util.Clock;
import com.elrorio.util.Preconditions;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.Connection;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.MessageTransport;
import com.elrorio.util.k.connection.MessageReader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TransportConnection implements MessageReader<Message>, SshMsgDisconnect.Handler, SshMsgIgnore.Handler,
        SshMsgDebug.Handler, SshMsgKexInit.Handler {

    private static Preconditions[] guards;
    private static final String[] messages;
    private static final String extraText;
    private static final List<String> noNames;
    private static final List<String> keyTypeNames;

    // Decodes the message table from its encoded chunks.
    static {
        String[] decoded = new String[12];
        setGuards((Preconditions[]) null);
        String data = "";
        int limit = 283;
        char chunkLength = '\u0016';
        int index = 0;
        int position = -1;
        outer:
        while (true) {
            int key = 53;
            int start = position + 1;
            String chunk = data.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int n = 0; length > n; n++) {
                    char ch = chars[n];
                    int slot = n % 7;
                    chars[n] = (char) (ch ^ ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 40 : 84 : 48 : 37 : 68 : 28 : 79) ^ key));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (pass != 0) {
                    decoded[index] = value;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = data.charAt(position);
                        index = nextIndex;
                        break;
                    }
                    limit = 44;
                    data = "";
                    index = nextIndex;
                    chunkLength = '\u0002';
                    next = -1;
                } else {
                    decoded[index] = value;
                    next = start + chunkLength;
                    if (next >= limit) {
                        messages = decoded;
                        extraText = messages[4];
                        noNames = Collections.emptyList();
                        keyTypeNames = Arrays.asList(KeyType.identifiers());
                        break outer;
                    }
                    chunkLength = data.charAt(next);
                    index = nextIndex;
                }
                key = 101;
                start = next + 1;
                chunk = data.substring(start, start + chunkLength);
                pass = 0;
            }
        }
    }

    private final ClientSession session;
    private final ClientKeyExchangeFactory keyExchangeFactory;
    private final EncryptionFactory encryptionFactory;
    private final MacFactory macFactory;
    private final CompressionFactory compressionFactory;
    private final HostKeyVerificationService hostKeyVerifier;
    private final Lock readLock;
    private final Lock writeLock;
    private final AtomicBoolean closedFlag;
    private final Logger logger;
    private boolean kexInProgress;
    private boolean awaitingNewKeys;
    private Long lastKeyExchangeTime;
    private Exception failure;
    private final MessageReader<Message> connection;

    public TransportConnection(MessageReader<Message> connection, ClientSession session, ClientKeyExchangeFactory keyExchangeFactory, EncryptionFactory encryptionFactory, MacFactory macFactory, CompressionFactory compressionFactory, HostKeyVerificationService hostKeyVerifier, Logger logger) {
        Preconditions[] preconditions = getGuards();
        Preconditions.checkNotNull(connection);
        this.connection = connection;
        Preconditions.checkNotNull(session);
        this.session = session;
        Preconditions.checkNotNull(keyExchangeFactory);
        this.keyExchangeFactory = keyExchangeFactory;
        Preconditions.checkNotNull(encryptionFactory);
        this.encryptionFactory = encryptionFactory;
        Preconditions.checkNotNull(macFactory);
        this.macFactory = macFactory;
        Preconditions.checkNotNull(compressionFactory);
        this.compressionFactory = compressionFactory;
        Preconditions.checkNotNull(hostKeyVerifier);
        this.hostKeyVerifier = hostKeyVerifier;
        this.readLock = new ReentrantLock();
        this.writeLock = new ReentrantLock();
        this.closedFlag = new AtomicBoolean(false);
        Preconditions.checkNotNull(logger);
        this.logger = logger;
        if (preconditions != null) {
            Preconditions.storeGuards(new int[5]);
        }
    }

    @Override
    public Message read() throws Connection$ConnectionException {
        Preconditions[] preconditions = getGuards();
        while (true) {
            Message message = readMessage();
            while (message != null) {
                if (preconditions == null) {
                    return message;
                }
            }
        }
    }

    public void debug(boolean always, String message, String languageCode)
            throws Connection$ConnectionException {
        writeMessage(new SshMsgDebug(always, message, languageCode));
    }

    @Override
    public void write(Message message) throws Connection$ConnectionException {
        writeLock.lock();
        try {
            writeMessage(message);
        } finally {
            writeLock.unlock();
        }
    }

    public void disconnect(DisconnectReason reason, String description) {
        try {
            writeMessage(new SshMsgDisconnect(reason, description, messages[10]));
        } catch (Connection$ConnectionException e) {
            logWarning(e);
        } finally {
            close();
        }
    }

    public void ignore(byte[] data) throws Connection$ConnectionException {
        writeMessage(new SshMsgIgnore(data));
    }

    public void exchangeKeys() throws Connection$ConnectionException {
        Preconditions[] preconditions = getGuards();
        writeLock.lock();
        try {
            sendKexInit();
            kexInProgress = true;
            do {
                if (!kexInProgress && preconditions == null) {
                    if (!awaitingNewKeys) {
                        break;
                    }
                }
                readMessage();
            } while (preconditions == null);
        } finally {
            writeLock.unlock();
        }
        if (Preconditions.currentGuards() == null) {
            setGuards(new Preconditions[5]);
        }
    }

    @Override
    public void handle(SshMsgKexInit m, MessageTransport<Message> connection) {
        Preconditions[] preconditions = getGuards();
        writeLock.lock();
        try {
            checkProtocolState();
            session.serverKexInitMessage = m;
            if (preconditions == null) {
                if (!kexInProgress) {
                    sendKexInit();
                }
                kexInProgress = false;
                awaitingNewKeys = true;
                session.initAlgorithms();
                logConnectionDetails();
            }
            KeyExchangeResult result = keyExchangeFactory.keyExchangeFor(
                    session.algorithms.keyExchange
            ).exchangeKeys(this, session, hostKeyVerifier);
            writeMessage(new SshMsgNewKeys());
            session.hostKey = result.hostKey;
            session.initSessionId(result.exchangeHash);
            initWritingAlgorithms(result);
            SshMsgNewKeys newKeys = (SshMsgNewKeys) read();
            initReadingAlgorithms(result);
            awaitingNewKeys = false;
            lastKeyExchangeTime = Clock.now();
        } catch (ProtocolException e) {
            failure = e;
            disconnect(DisconnectReason.PROTOCOL_ERROR, messages[2]);
        } catch (Algorithms$CommonAlgorithmsNotFoundException e) {
            logError(e);
            failure = e;
            disconnect(DisconnectReason.KEY_EXCHANGE_FAILED, messages[6]);
        } catch (Exception e) {
            logError(e);
            failure = e;
            disconnect(DisconnectReason.BY_APPLICATION, messages[0]);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void handle(SshMsgIgnore m, MessageTransport<Message> connection) {
    }

    @Override
    public void handle(SshMsgDebug m, MessageTransport<Message> connection) {
    }

    @Override
    public void handle(SshMsgDisconnect m, MessageTransport<Message> connection) {
        close();
    }

    public MessageReader<Message> base() {
        return connection;
    }

    public ClientSession session() {
        return session;
    }

    public Long lastKeyExchangeDate() {
        return lastKeyExchangeTime;
    }

    public long readBytes() {
        return session.packetCodec.readBytes();
    }

    public long readMessages() {
        return session.packetCodec.readMessages();
    }

    public long writtenBytes() {
        return session.packetCodec.writtenBytes();
    }

    public long writtenMessages() {
        return session.packetCodec.writtenMessages();
    }

    @Override
    public long creationTime() {
        return connection.creationTime();
    }

    @Override
    public Map<Object, Object> attributes() {
        return connection.attributes();
    }

    @Override
    public TransportAddress localAddress() {
        return connection.localAddress();
    }

    @Override
    public TransportAddress remoteAddress() {
        return connection.remoteAddress();
    }

    @Override
    public void close() {
        MessageReader<Message> reader;
        if (getGuards() == null) {
            if (closedFlag.getAndSet(true)) {
                return;
            }
            reader = connection;
        } else {
            reader = this;
        }
        reader.close();
    }

    @Override
    public boolean closed() {
        return closedFlag.get();
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    private void sendKexInit() throws Connection$ConnectionException {
        List<String> keyExchanges = keyExchangeFactory.keyExchanges();
        List<String> encryptions = encryptionFactory.encryptions();
        List<String> macs = macFactory.macs();
        List<String> compressions = compressionFactory.compressions();
        List<String> languages = noNames;
        session.clientKexInitMessage = SshMsgKexInit.messageFor(
                keyExchanges, keyTypeNames, encryptions, encryptions, macs, macs,
                compressions, compressions, languages, languages
        );
        writeMessage(session.clientKexInitMessage);
    }

    private void checkProtocolState() throws ProtocolException {
        if (awaitingNewKeys) {
            throw new ProtocolException();
        }
    }

    private void initWritingAlgorithms(KeyExchangeResult exchangeResult) throws Exception {
        KeyFactory keyFactory = exchangeResult.asKeyFactory(session.sessionId);
        Encryption clientToServerEncryption = encryptionFactory.clientToServerEncryptionFor(
                session.algorithms.encryptionClientToServer, keyFactory, EncryptionFactory$Mode.ENCRYPTION
        );
        Mac clientToServerMac = macFactory.clientToServerMacFor(
                session.algorithms.macClientToServer, keyFactory
        );
        Compression clientToServerCompression = compressionFactory.clientToServerCompressionFor(
                session.algorithms.compressionClientToServer, CompressionFactory$Mode.COMPRESSION
        );
        session.writingAlgorithms(
                clientToServerEncryption, clientToServerMac, clientToServerCompression
        );
    }

    private void initReadingAlgorithms(KeyExchangeResult exchangeResult) throws Exception {
        KeyFactory keyFactory = exchangeResult.asKeyFactory(session.sessionId);
        Encryption serverToClientEncryption = encryptionFactory.serverToClientEncryptionFor(
                session.algorithms.encryptionServerToClient, keyFactory, EncryptionFactory$Mode.DECRYPTION
        );
        Mac serverToClientMac = macFactory.serverToClientMacFor(
                session.algorithms.macServerToClient, keyFactory
        );
        Compression serverToClientCompression = compressionFactory.serverToClientCompressionFor(
                session.algorithms.compressionServerToClient, CompressionFactory$Mode.DECOMPRESSION
        );
        session.readingAlgorithms(
                serverToClientEncryption, serverToClientMac, serverToClientCompression
        );
    }

    private boolean isHandledBy(Message m) {
        return m.handlerClass().isAssignableFrom(getClass());
    }

    private void dispatch(Message m) throws Connection$ConnectionException {
        try {
            m.accept(this, connection);
        } catch (Exception e) {
            logSendFailure(m);
            throw new Connection$ConnectionException(messages[1], e);
        }
    }

    // Returns the next message not handled by this connection, or null once one was handled here.
    private Message readMessage() throws Connection$ConnectionException {
        Message m = connection.read();
        Preconditions[] preconditions = getGuards();
        logReceived(m);
        boolean handled = isHandledBy(m);
        if (preconditions == null) {
            if (!handled) {
                return m;
            }
            dispatch(m);
            handled = closed();
        }
        if (!handled) {
            return null;
        }
        Exception error = failure;
        if (preconditions == null && error == null) {
            return null;
        }
        throw Connection$ConnectionException.wrap(error);
    }

    private void writeMessage(Message message) throws Connection$ConnectionException {
        readLock.lock();
        try {
            logSent(message);
            connection.write(message);
        } finally {
            readLock.unlock();
        }
    }

    private void logError(Throwable e) {
        Preconditions[] preconditions = getGuards();
        if (preconditions == null && !logger.isLoggable(Level.WARNING)) {
            return;
        }
        logger.log(Level.WARNING, messages[5], e);
    }

    private void logWarning(Throwable e) {
        Preconditions[] preconditions = getGuards();
        boolean loggable = logger.isLoggable(Level.WARNING);
        if (preconditions == null) {
            if (!loggable) {
                return;
            }
            loggable = connection.closed();
        }
        if (loggable) {
            return;
        }
        logger.log(Level.WARNING, messages[7], e);
    }

    private void logReceived(Message message) {
        Preconditions[] preconditions = getGuards();
        if (preconditions == null && !logger.isLoggable(Level.FINER)) {
            return;
        }
        String s = String.format(
                messages[8], localAddress(), remoteAddress(), message
        );
        logger.log(Level.FINER, s);
    }

    private void logSent(Message message) {
        Preconditions[] preconditions = getGuards();
        Level level = Level.FINER;
        if (preconditions == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            level = Level.FINER;
        }
        String s = String.format(
                messages[9], localAddress(), remoteAddress(), message
        );
        logger.log(level, s);
    }

    private void logSendFailure(Message message) {
        Preconditions[] preconditions = getGuards();
        Level level = Level.WARNING;
        if (preconditions == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            level = Level.WARNING;
        }
        String s = String.format(
                messages[3], localAddress(), remoteAddress(), message
        );
        logger.log(level, s);
    }

    private void logConnectionDetails() {
        Preconditions[] preconditions = getGuards();
        Level level = Level.FINER;
        if (preconditions == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            level = Level.FINER;
        }
        String s = String.format(
                messages[11],
                connection.localAddress(),
                connection.remoteAddress(),
                session.algorithms
        );
        logger.log(level, s);
    }

    public static Preconditions[] getGuards() {
        return guards;
    }

    public static void setGuards(Preconditions[] preconditions) {
        guards = preconditions;
    }

    static class ProtocolException extends Exception {
    }
}
