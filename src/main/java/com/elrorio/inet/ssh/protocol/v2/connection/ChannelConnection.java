/*
 * Exposes one SSH connection-protocol channel as a byte stream on top of a shared message reader.
 * Reads, writes and waits pull messages one at a time through receive() while holding receiveLock,
 * and accept() dispatches each message to the matching handle overload here. Those handlers fill
 * the stdout and stderr buffers, track both flow-control windows and record channel replies and
 * close state. Outgoing bytes are cut into data messages no larger than the remote window or the
 * remote packet limit. Closing sends EOF then CLOSE, and can wait for the peer's CLOSE.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.ChannelOpenFailureReason;
import com.elrorio.inet.ssh.protocol.v2.messages.DataType;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelClose;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelData;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelEof;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelExtendedData;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenUnknown;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestUnknown;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelSuccess;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelWindowAdjust;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgGlobalRequestUnknown;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgRequestFailure;
import com.elrorio.util.Preconditions;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.MessageReader;
import com.elrorio.util.k.connection.RawConnection;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.MessageTransport;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelConnection implements RawConnection,
        SshMsgGlobalRequestUnknown.Handler,
        SshMsgChannelOpenUnknown.Handler,
        SshMsgChannelWindowAdjust.Handler,
        SshMsgChannelData.Handler,
        SshMsgChannelExtendedData.Handler,
        SshMsgChannelEof.Handler,
        SshMsgChannelClose.Handler,
        SshMsgChannelRequestUnknown.Handler,
        SshMsgChannelSuccess.Handler,
        SshMsgChannelFailure.Handler {

    /**
     * Every send and receive goes through this reader, and the address, attribute and
     * creation-time queries delegate to it.
     */
    protected final MessageReader<Message> base;
    protected final int localId;
    /**
     * Channel number the peer assigned; every outgoing channel message is addressed with it.
     */
    protected final int remoteId;
    /**
     * Bytes the peer may still send us; the data handlers shrink it and adjustLocalWindow tops it
     * up.
     */
    protected final Window localWindow;
    /**
     * Refill threshold, one third of the initial window; e.g. an initial 30000 gives 10000, so a
     * refill is sent once 10000 or fewer bytes remain.
     */
    protected final long localWindowMinSize;
    protected final int localMaxPacketSize;
    /**
     * Bytes we may still send; sendData shrinks it and the peer's WINDOW_ADJUST grows it.
     */
    protected final Window remoteWindow;
    protected final int remoteMaxPacketSize;
    protected final boolean closeConfirmationRequired;
    /**
     * Scratch arrays for the single-byte read and write, reused on every call instead of
     * allocating.
     */
    protected final byte[] oneByteReadingBuffer;
    protected final ReadingBuffer readingBuffer;
    protected final ReadingBuffer stderrReadingBuffer;
    protected final byte[] oneByteWritingBuffer;
    /**
     * Makes sure only one thread reads from base at a time; whichever thread holds it dispatches
     * messages that may serve other threads' buffers or replies.
     */
    protected final Lock receiveLock;
    /**
     * Keeps the data handlers' check-and-decrease atomic with the refill calculation in
     * adjustLocalWindow.
     */
    protected final Lock localWindowLock;
    /**
     * Atomic so that close() and the peer-close handler agree on which side closed first and only
     * one CLOSE goes out.
     */
    protected final AtomicBoolean closed;
    /**
     * Written by the receiving thread in the close handler and polled by awaitCloseConfirmation,
     * hence volatile.
     */
    protected volatile boolean closeConfirmed;
    protected final Logger logger;
    /**
     * Null while no reply is pending; the success and failure handlers set it to TRUE or FALSE.
     */
    protected Boolean requestSuccess;

    public ChannelConnection(MessageReader<Message> base,
                             int localId,
                             int remoteId,
                             long localWindowSize,
                             int localMaxPacketSize,
                             long remoteWindowSize,
                             int remoteMaxPacketSize,
                             boolean closeConfirmationRequired) {

        Preconditions.checkNotNull(base);
        this.base = base;
        this.localId = localId;
        this.remoteId = remoteId;
        this.localWindow = new Window(localWindowSize);
        this.localWindowMinSize = localWindowSize / 3;
        // Both packet limits must be zero or more; the messages come from the class string table.
        Preconditions.checkAtLeast(localMaxPacketSize, 0L, strings[10]);
        this.localMaxPacketSize = localMaxPacketSize;
        this.remoteWindow = new Window(remoteWindowSize);
        Preconditions.checkAtLeast(remoteMaxPacketSize, 0L, strings[5]);
        this.remoteMaxPacketSize = remoteMaxPacketSize;
        this.closeConfirmationRequired = closeConfirmationRequired;
        this.oneByteReadingBuffer = new byte[1];
        this.readingBuffer = new ReadingBuffer();
        this.stderrReadingBuffer = new ReadingBuffer();
        this.oneByteWritingBuffer = new byte[1];
        this.receiveLock = new ReentrantLock();
        this.localWindowLock = new ReentrantLock();
        this.closed = new AtomicBoolean(false);
        // Logger name also comes from the string table.
        this.logger = Logger.getLogger(strings[7]);
    }

    @Override
    public Map<Object, Object> attributes() {
        return base.attributes();
    }

    @Override
    public long creationTime() {
        return base.creationTime();
    }

    @Override
    public TransportAddress localAddress() {
        return base.localAddress();
    }

    @Override
    public TransportAddress remoteAddress() {
        return base.remoteAddress();
    }

    @Override
    public int read() throws Connection$ConnectionException {
        int read = read(oneByteReadingBuffer, 0, 1);
        // Masks to 0..255 so a data byte of 0xFF returns 255 rather than being mistaken for the -1
        // end marker.
        return read == -1 ? read: oneByteReadingBuffer[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws Connection$ConnectionException {
        return readBuffer(readingBuffer, buffer, offset, length);
    }

    public int readStderr(byte[] buffer, int offset, int length) throws Connection$ConnectionException {
        return readBuffer(stderrReadingBuffer, buffer, offset, length);
    }

    /**
     * Serves both the stdout and stderr buffers. A thread that finds its buffer empty and open
     * becomes the receiver, then loops back to check again, since the message it got may have been
     * for the other buffer or for no buffer at all.
     */
    protected int readBuffer(ReadingBuffer buffer, byte[] bytes, int offset, int length) throws Connection$ConnectionException {
        while (true) {
            try {
                if (buffer.empty() && !buffer.closed()) {
                    receiveLock.lock();
                    try {
                        // Rechecked under the lock because another thread's receive may have
                        // filled or closed the buffer while this one waited.
                        if (buffer.empty() && !buffer.closed()) {
                            receive();
                        }

                        continue;
                    } finally {
                        receiveLock.unlock();
                    }
                }

                int readen = buffer.read(bytes, offset, length);
                // Reading frees buffer space, so the peer may be granted more window right away.
                adjustLocalWindow();
                return readen;
            } catch (Exception ex) {
                // Any failure becomes -1 if the channel was already closed, otherwise it is
                // rethrown wrapped.
                return processReadingError(ex);
            }
        }
    }

    @Override
    public void write(byte b) throws Connection$ConnectionException {
        oneByteWritingBuffer[0] = b;
        write(oneByteWritingBuffer, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws Connection$ConnectionException {
        // sendData sends at most one packet-sized, window-sized piece, so large writes go out as
        // several messages.
        while (length > 0) {
            int writen = sendData(buffer, offset, length);
            offset += writen;
            length -= writen;
        }
    }

    @Override
    public int availableBytes() {
        return 0;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        // Only the first call does anything; send failures are just logged, so close never throws.
        if (!closed.getAndSet(true)) {
            sendSafe(new SshMsgChannelEof(remoteId));
            sendSafe(new SshMsgChannelClose(remoteId));
            if (closeConfirmationRequired) {
                // Receives messages until the peer's CLOSE arrives, so the peer's reply is
                // consumed here.
                awaitCloseConfirmation();
            }
        }
    }

    @Override
    public boolean closed() {
        return closed.get();
    }

    @Override
    public void handle(SshMsgGlobalRequestUnknown message, MessageTransport<Message> connection) {
        // Global requests are never supported; a failure reply goes out only when the peer asked
        // for one.
        if (message.wantReply) {
            sendSafe(new SshMsgRequestFailure());
        }
    }

    @Override
    public void handle(SshMsgChannelOpenUnknown message, MessageTransport<Message> connection) {
        // Every channel-open attempt from the peer is refused as an unknown type.
        sendSafe(new SshMsgChannelOpenFailure(message.senderChannel, ChannelOpenFailureReason.SSH_OPEN_UNKNOWN_CHANNEL_TYPE, strings[8], strings[6]));
    }

    @Override
    public void handle(SshMsgChannelWindowAdjust message, MessageTransport<Message> connection) {
        remoteWindow.increase(message.bytesToAdd);
    }

    @Override
    public void handle(SshMsgChannelData message, MessageTransport<Message> connection) {
        localWindowLock.lock();

        try {
            // Data that arrives while the local window is exhausted is discarded, not buffered.
            if (localWindow.size() > 0L) {
                readingBuffer.put(message.data);
                localWindow.decrease(message.length);
            }
        } finally {
            localWindowLock.unlock();
        }
    }

    @Override
    public void handle(SshMsgChannelExtendedData message, MessageTransport<Message> connection) {
        // Only the stderr extended type is kept; other extended data types are ignored.
        if (message.dataTypeCode == DataType.SSH_EXTENDED_DATA_STDERR.code) {
            localWindowLock.lock();

            try {
                if (localWindow.size() > 0L) {
                    stderrReadingBuffer.put(message.data);
                    localWindow.decrease(message.data.length);
                }
            } finally {
                localWindowLock.unlock();
            }
        }
    }

    @Override
    public void handle(SshMsgChannelEof message, MessageTransport<Message> connection) {
        // Closing both buffers lets readers blocked in readBuffer stop waiting once the data
        // already held is drained.
        readingBuffer.close();
        stderrReadingBuffer.close();
    }

    @Override
    public void handle(SshMsgChannelClose message, MessageTransport<Message> connection) {
        // A close the peer starts gets ours in reply; one that answers ours needs none.
        if (!closed.getAndSet(true)) {
            sendSafe(new SshMsgChannelClose(remoteId));
        }
        // Set in both cases, which ends the loop in awaitCloseConfirmation.
        closeConfirmed = true;
        readingBuffer.close();
        stderrReadingBuffer.close();
    }

    @Override
    public void handle(SshMsgChannelRequestUnknown message, MessageTransport<Message> connection) {
        if (message.wantReply) {
            // Unknown channel requests are refused only when a reply was requested.
            sendSafe(new SshMsgChannelFailure(message.recipientChannel));
        }

    }

    @Override
    public void handle(SshMsgChannelSuccess message, MessageTransport<Message> connection) {
        requestSuccess = Boolean.TRUE;
    }

    @Override
    public void handle(SshMsgChannelFailure message, MessageTransport<Message> connection) {
        requestSuccess = Boolean.FALSE;
    }

    /**
     * Returns the number of bytes actually sent, which may be fewer than length.
     */
    protected int sendData(byte[] buffer, int offset, int length) throws Connection$ConnectionException {
        while (true) {
            long window = remoteWindow.size();
            // With no remote window left, the thread tries to become the receiver so a
            // WINDOW_ADJUST can arrive; tryLock means that if another thread is already receiving,
            // this one just loops and checks again.
            if (window == 0L && !closed.get()) {
                // Another thread may be receiving; retry until the remote window opens
                boolean lockResult = receiveLock.tryLock();
                if (lockResult) {
                    try {
                        if (remoteWindow.size() == 0L && !closed.get()) {
                            receive();
                        }
                    } finally {
                        receiveLock.unlock();
                    }
                }

                continue;
            }

            // Reached when the window is open or the channel has closed; in the closed case this
            // throws instead of sending.
            assertNotClosed();
            // Bounded by packet limit, window and request, e.g. limit 32768, window 100000, length
            // 50000 gives 32768; window 10000 gives 10000. The cast cannot overflow because length
            // is an int.
            int iterationLength = Math.min(remoteMaxPacketSize, (int) Math.min(remoteWindow.size(), length));
            send(new SshMsgChannelData(remoteId, buffer, offset, iterationLength));
            remoteWindow.decrease(iterationLength);
            return iterationLength;
        }
    }

    /**
     * Acts only once the remaining window has fallen to the threshold, so the peer is not sent
     * many small grants.
     */
    protected void adjustLocalWindow() throws Connection$ConnectionException {
        localWindowLock.lock();

        try {
            if (localWindow.size() <= localWindowMinSize) {
                // Grants the window space not taken by unread bytes in either buffer; e.g. space
                // 20000 with 5000 still unread grants 15000. Nothing is sent if unread bytes fill
                // all of it.
                long bytesToAdd = localWindow.space() - (readingBuffer.available() + stderrReadingBuffer.available());
                if (bytesToAdd > 0L) {
                    send(new SshMsgChannelWindowAdjust(remoteId, bytesToAdd));
                    // Increased only after send succeeds, so a failed send leaves the local count
                    // unchanged.
                    localWindow.increase(bytesToAdd);
                }
            }
        } finally {
            localWindowLock.unlock();
        }
    }

    /**
     * When a reply was requested, waits for it, throws on failure and clears the result for the
     * next request.
     */
    protected void processRequestResult(boolean wantReply) throws Connection$ConnectionException {
        if (wantReply) {
            awaitRequestResult();
            assertRequestSuccess();
            requestSuccess = null;
        }
    }

    protected void awaitRequestResult() throws Connection$ConnectionException {
        // Clears the result first, then receives until a success or failure handler sets it.
        for (requestSuccess = null; requestSuccess == null; ) {
            receiveLock.lock();

            try {
                receive();
            } finally {
                receiveLock.unlock();
            }
        }
    }

    /**
     * Any failure, such as the transport ending, stops the wait and is logged at FINE level only.
     */
    protected void awaitCloseConfirmation() {
        try {
            while (!closeConfirmed) {
                receiveLock.lock();

                try {
                    receive();
                } finally {
                    receiveLock.unlock();
                }
            }
        } catch (Exception exception) {
            logDebugException(exception);
        }
    }

    /**
     * Reads exactly one message and dispatches it. Exceptions thrown during dispatch are logged
     * and the message is dropped, while a failure in base.read itself reaches the caller.
     */
    protected void receive() throws Connection$ConnectionException {
        Message message = base.read();
        try {
            message.accept(this, base);
        } catch (Exception exception) {
            logUnsupportedMessage(message);
        }
    }

    protected void send(Message message) throws Connection$ConnectionException {
        base.write(message);
    }

    /**
     * Used from handlers and close, where an exception would unwind the receiving thread or the
     * closer.
     */
    protected void sendSafe(Message message) {
        try {
            send(message);
        } catch (Exception exception) {
            logErrorSendMessage(exception);
        }
    }

    /**
     * After close, read errors count as end of stream.
     */
    protected int processReadingError(Exception ex) throws Connection$ConnectionException {
        if (closed.get()) {
            return -1;
        } else {
            throw Connection$ConnectionException.wrap(ex);
        }
    }

    protected void assertNotClosed() throws Connection$ConnectionException {
        if (closed.get()) {
            throw new Connection$ConnectionException(strings[1]);
        }
    }

    protected void assertRequestSuccess() throws Connection$ConnectionException {
        if (requestSuccess != null && !requestSuccess) {
            throw new Connection$ConnectionException(strings[4]);
        }
    }

    protected void logErrorSendMessage(Throwable ex) {
        // The level check skips logging work when warnings are off, the same pattern as the two
        // methods below.
        if (logger.isLoggable(Level.WARNING)) {
            logger.log(Level.WARNING, strings[0], ex);
        }

    }

    protected void logUnsupportedMessage(Message message) {
        if (logger.isLoggable(Level.WARNING)) {
            // The format gets the local address, the remote address and the message, in that
            // order.
            logger.log(Level.WARNING, String.format(strings[9], this.localAddress(), this.remoteAddress(), message));
        }

    }

    private void logDebugException(Throwable ex) {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, strings[3], ex);
        }

    }

    @Override
    public String toString() {
        return base.toString();
    }

    private static final String[] strings;
    private static final String defaultName;

    // Decodes the string table used by this class
    static {
        // Fills an 11-slot table used throughout the class: index 7 names the logger, 1 and 4 are
        // exception messages, 0, 3 and 9 are log texts, 5 and 10 are precondition messages, and 6
        // and 8 fill the open-failure reply.
        String[] table = new String[11];
        String data = "";
        int limit = 178;
        char partLength = '\u0016';
        int position = -1;
        int index = 0;
        decode:
        while (true) {
            int salt = 104;
            // Each segment is read as a length char followed by that many chars.
            int start = position + 1;
            String part = data.substring(start, start + partLength);
            int state = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int count = chars.length;
                int i = 0;
                while (true) {
                    int key = 2;
                    if (count <= i) {
                        // A finished segment is interned and stored at the current index, then
                        // state decides where the next length char and limit come from.
                        String decoded = new String(chars).intern();
                        int next = index + 1;
                        int end;
                        if (state != 0) {
                            table[index] = decoded;
                            position = start + partLength;
                            if (position < limit) {
                                partLength = data.charAt(position);
                                index = next;
                                continue decode;
                            }
                            limit = 71;
                            data = "";
                            index = next;
                            partLength = '&';
                            end = -1;
                        } else {
                            table[index] = decoded;
                            end = start + partLength;
                            if (end >= limit) {
                                break decode;
                            }
                            partLength = data.charAt(end);
                            index = next;
                        }
                        start = end + 1;
                        part = data.substring(start, start + partLength);
                        salt = 38;
                        state = 0;
                        break;
                    }
                    char ch = chars[i];
                    // The per-char key depends on the position modulo 7 and is combined with the
                    // current salt.
                    switch (i % 7) {
                        case 1:
                            key = 27;
                            break;
                        case 2:
                            key = 4;
                            break;
                        case 4:
                            key = 4;
                            break;
                        case 5:
                            key = 119;
                            break;
                        case 6:
                            key = 53;
                            break;
                        default:
                            break;
                    }
                    chars[i] = (char) (ch ^ (salt ^ key));
                    i++;
                }
            }
        }
        // Published only once the whole table has been built.
        strings = table;
        defaultName = strings[2];
    }
}
