package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.ftp2.client.channel.stream.ChunkListener;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.BlockMessage;
import com.elrorio.inet.net.connection.message.CloseMessage;
import com.elrorio.inet.net.connection.message.ErrorMessage;
import com.elrorio.inet.net.connection.message.ListMessage;
import com.elrorio.inet.net.connection.message.ListVisitor;
import com.elrorio.inet.net.connection.message.OpenMessage;
import com.elrorio.inet.net.connection.message.OpenVisitor;
import com.elrorio.inet.net.connection.message.PingMessage;
import com.elrorio.inet.net.connection.message.PingVisitor;
import com.elrorio.inet.net.connection.message.PongMessage;
import com.elrorio.inet.net.connection.message.SequencedMessage;
import com.elrorio.inet.net.connection.message.TimeMessage2;
import com.elrorio.inet.net.connection.message.CloseVisitor;
import com.elrorio.inet.net.connection.message.ErrorVisitor;
import com.elrorio.inet.net.connection.message.SequencedMessageHandler;
import com.elrorio.util.Clock2;
import java.util.concurrent.TimeUnit;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectionHandler
implements ChunkSource,
OpenVisitor,
ListVisitor,
SequencedMessageHandler,
ErrorVisitor,
CloseVisitor,
PingVisitor {
    private volatile Long deadline;
    private volatile long timeoutMicros;
    private volatile long bytesAcked;
    private long byteCount;
    private volatile boolean closed;
    private ChunkListener listener;
    private long nextCheck;
    private final int id;
    private volatile InetSocketAddress remoteAddress;
    private volatile long lastActivity;
    private final PacketDispatcher registry;
    private final ChunkReader reader;
    private final Pacer clock;
    private final Logger log;
    private long sentCount;
    private Batch currentMessage;
    private final BatchRegistry window;
    private volatile boolean autoClose;
    private volatile IOException failure;
    private boolean started;
    private final Time timeout;
    private static final int maxRetries = 0x64;
    private static final String[] messages;
    private static final Time sleepDuration;
    private static final Time timeoutDuration;

    public ConnectionHandler(int id, InputStream input, InetSocketAddress remoteAddress, PacketDispatcher registry, int chunkSize, int batchSize, int windowSize, int maxRetries, Time timeout, Pacer clock, boolean shared, Logger log) {
        this.id = id;
        boolean bl = RateController.getTag() != null;
        Preconditions.checkNotNull(remoteAddress);
        this.remoteAddress = remoteAddress;
        Preconditions.checkNotNull(registry);
        this.registry = registry;
        this.reader = new ChunkReader(this.id, input, chunkSize, batchSize, windowSize);
        this.window = new BatchRegistry(maxRetries);
        Preconditions.checkNotNull(timeout);
        this.timeout = timeout;
        Preconditions.checkNotNull(clock);
        this.clock = clock;
        this.autoClose = bl ? shared : !shared;
        Preconditions.checkNotNull(log);
        this.log = log;
        if (Preconditions.getFlags() == null) {
            RateController.setTag("");
        }
    }

    private static IOException rethrow(IOException iOException) {
        return iOException;
    }

    @Override
    public void onResponse(AddressedMessage message) {
        String string = RateController.getTag();
        this.logMessage(message);
        if (string == null) {
            if (!this.sameHost(message)) {
                return;
            }
            this.remoteAddress = message.localAddress;
            this.clearDeadline();
        }
        this.dispatch(message);
    }

    @Override
    public void visit(OpenMessage open) {
        String string = RateController.getTag();
        Batch batch = this.window.remove(open.sourcePort);
        if (string == null) {
            if (batch == null) {
                return;
            }
            this.bytesAcked += batch.getTotalBytes();
        }
        this.scheduleAck();
    }

    private void processMessage(Batch batch) {
        String string = RateController.getTag();
        boolean bl = batch.isExhausted();
        AddressedMessage next = batch.next(this.lastActivity, this.timeoutMicros);
        if (string == null) {
            if (next == null) {
                return;
            }
            this.sendMessage(next);
        }
        this.handleResponse(batch, next, bl);
    }

    @Override
    public void visit(ErrorMessage error) {
        this.autoClose = true;
    }

    @Override
    public void visit(CloseMessage close) {
        this.failure = new IOException(messages[5]);
    }

    @Override
    public void transfer(ChunkListener listener) throws IOException {
        Preconditions.checkNotNull(listener);
        this.listener = listener;
        this.registry.putRequest(this.id, this);
        try {
            this.readLoop();
            this.initTimers();
            this.sendKeepAlive();
            this.startReader();
            this.mainLoop();
            this.rethrowFailure();
            this.writeLoop();
        }
        catch (Throwable th) {
            this.logWarning(th);
            this.sendMessage(new CloseMessage(this.id));
            throw IoUtils.toIOException(th);
        }
        finally {
            this.registry.removeRequest(this.id);
            this.stopReader();
        }
    }

    @Override
    public int getCount() {
        return this.id;
    }

    @Override
    public void visit(PingMessage ping) {
        this.close();
    }

    private void logSend(AddressedMessage message) {
        String string = RateController.getTag();
        Logger logger = this.log;
        Level level = Level.FINEST;
        if (string == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.log;
            level = Level.FINER;
        }
        logger.log(level, String.format(messages[3], message.localAddress, message.remoteAddress, message));
    }

    private void handleResponse(Batch batch, AddressedMessage next, boolean wasExhausted) {
        boolean bl = wasExhausted;
        String string = RateController.getTag();
        if (string == null) {
            if (bl) {
                return;
            }
            ++this.sentCount;
            this.byteCount += ((BlockMessage)next).payload.length;
            if (string != null) {
                this.scheduleAck();
                return;
            }
            // Acknowledge progress on every hundredth block.
            bl = this.sentCount % 100L != 0L;
        }
        if (bl) {
            if (!batch.isExhausted()) {
                return;
            }
        }
        this.scheduleAck();
    }

    private void logError(AddressedMessage message) {
        String string = RateController.getTag();
        Logger logger = this.log;
        Level level = Level.FINER;
        if (string == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.log;
            level = Level.FINER;
        }
        logger.log(level, messages[2] + message);
    }

    private void logFineError(Throwable error) {
        String string = RateController.getTag();
        Logger logger = this.log;
        Level level = Level.FINER;
        if (string == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.log;
            level = Level.FINER;
        }
        logger.log(level, messages[6], error);
    }

    private void logWarning(Throwable error) {
        String string = RateController.getTag();
        Logger logger = this.log;
        Level level = Level.WARNING;
        if (string == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.log;
            level = Level.WARNING;
        }
        logger.log(level, messages[1], error);
    }

    private void startReader() {
        this.reader.start();
    }

    private void logMessage(AddressedMessage message) {
        String string = RateController.getTag();
        Logger logger = this.log;
        Level level = Level.FINEST;
        if (string == null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.log;
            level = Level.FINER;
        }
        logger.log(level, String.format(messages[0], message.localAddress, message.remoteAddress, message));
    }

    private void dispatch(AddressedMessage message) {
        try {
            message.accept(this);
        }
        catch (Exception exception) {
            this.logError(message);
        }
    }

    private void stopReader() {
        this.reader.stop();
    }

    private void readLoop() throws IOException {
        String string = RateController.getTag();
        this.armDeadline();
        while (!this.closed) {
            boolean bl;
            if (string == null) {
                bl = this.autoClose;
                if (bl) return;
            }
            this.checkTimeout();
            if (string == null) continue;
            return;
        }
    }

    private void initTimers() {
        this.lastActivity = this.clock.getDelay();
        this.timeoutMicros = timeoutDuration.toMicros();
    }

    private void writeLoop() throws IOException {
        String string = RateController.getTag();
        while (!this.isClosed()) {
            this.sendMessage(new PongMessage(this.id));
            Clock2.park(this.timeoutMicros, TimeUnit.MICROSECONDS);
            this.waitTurn();
            if (string == null) continue;
            return;
        }
    }

    private void mainLoop() throws IOException {
        String string = RateController.getTag();
        this.clearDeadline();
        while (!this.isClosed()) {
            boolean bl;
            if (string == null) {
                bl = this.shouldStop();
                if (bl) return;
                try {
                    this.flushOutgoing();
                    this.processIncoming();
                    this.sendKeepAlive();
                }
                catch (IOException iOException) {
                    throw ConnectionHandler.rethrow(iOException);
                }
            }
            this.waitTurn();
            Thread.yield();
            if (string == null) continue;
            return;
        }
    }

    private boolean isClosed() {
        String string = RateController.getTag();
        boolean bl = this.closed;
        if (string == null) {
            bl = bl || this.failure != null;
        }
        return bl;
    }

    private boolean shouldStop() {
        String string = RateController.getTag();
        boolean bl = this.started;
        if (string == null) {
            if (!bl) return false;
            bl = this.window.isEmpty();
        }
        if (string == null) {
            if (!bl) return false;
            bl = true;
        }
        return bl;
    }

    private void sendKeepAlive() {
        if (RateController.getTag() == null) {
            if (!Clock2.isAfter(this.nextCheck, TimeUnit.MICROSECONDS)) {
                return;
            }
            this.sendMessage(new TimeMessage2(this.id, Clock2.now(TimeUnit.MICROSECONDS)));
        }
        this.resetKeepAlive();
    }

    private void rethrowFailure() throws IOException {
        String string = RateController.getTag();
        try {
            IOException iOException = this.failure;
            if (string == null) {
                if (iOException == null) return;
                iOException = this.failure;
            }
            throw iOException;
        }
        catch (IOException iOException) {
            throw ConnectionHandler.rethrow(iOException);
        }
    }

    @Override
    public long getSize() {
        return this.bytesAcked;
    }

    private void sendMessage(AddressedMessage next) {
        try {
            next.remoteAddress = this.remoteAddress;
            this.logSend(next);
            this.registry.send(next);
        }
        catch (Exception exception) {
            this.logFineError(exception);
        }
    }

    @Override
    public void close() {
        this.closed = true;
    }

    @Override
    public void visit(ListMessage listMessage) {
        Batch batch;
        String string = RateController.getTag();
        Batch batch2 = batch = this.window.getBatch(listMessage.sourcePort);
        if (string == null && batch == null) return;
        batch2.applyUpdate(listMessage.targetPort, listMessage.values);
    }

    private void waitTurn() throws IOException {
        String string = RateController.getTag();
        Long l = this.deadline;
        if (string == null) {
            if (l == null) {
                boolean bl;
                if (string == null) {
                    bl = this.window.allComplete();
                    if (!bl) return;
                }
                this.armDeadline();
                if (string == null) return;
            }
        }
        try {
            if (string == null) {
                if (l == null) return;
            }
            if (Clock2.isAfter(l, TimeUnit.MICROSECONDS)) {
                this.throwTimeout();
            }
            return;
        }
        catch (IOException iOException) {
            throw ConnectionHandler.rethrow(iOException);
        }
    }

    private boolean needsMessage() {
        String string = RateController.getTag();
        boolean bl = this.started;
        if (string == null) {
            if (bl) return false;
            bl = this.window.isReady();
        }
        if (!bl) {
            return false;
        }
        Batch batch = this.currentMessage;
        if (string == null && batch == null) return true;
        boolean bl2 = batch.isExhausted();
        if (string != null) return bl2;
        if (!bl2) return false;
        return true;
    }

    private void scheduleAck() {
        this.listener.onProgress(this, this.bytesAcked);
    }

    private void resetKeepAlive() {
        this.nextCheck = Clock2.offset(this.clock.getPeriod(), TimeUnit.MICROSECONDS);
    }

    private boolean sameHost(AddressedMessage message) {
        return this.remoteAddress.getAddress().equals(message.localAddress.getAddress());
    }

    private void checkTimeout() throws IOException {
        Clock2.park(sleepDuration.toMicros(), TimeUnit.MICROSECONDS);
        String string = RateController.getTag();
        Long l = this.deadline;
        if (string == null && l == null) return;
        try {
            if (!Clock2.isAfter(l, TimeUnit.MICROSECONDS)) return;
            this.throwTimeout();
            return;
        }
        catch (IOException iOException) {
            throw ConnectionHandler.rethrow(iOException);
        }
    }

    private void flushOutgoing() throws IOException {
        String string = RateController.getTag();
        if (string == null) {
            boolean bl = this.needsMessage();
            if (!bl) return;
            this.currentMessage = this.reader.nextBatch();
        }
        if (string == null) {
            Batch batch = this.currentMessage;
            if (batch != null) {
                this.window.put(this.currentMessage);
                if (string == null) return;
            }
        }
        // No further batch from the reader: every chunk has been queued.
        this.started = true;
    }

    private void processIncoming() throws IOException {
        String string = RateController.getTag();
        Iterator<Batch> iterator = this.window.iterator();
        while (iterator.hasNext()) {
            Batch batch = iterator.next();
            this.processMessage(batch);
            if (string != null) return;
        }
    }

    @Override
    public void handle(SequencedMessage sequence) {
        this.timeoutMicros = Clock2.timeSince(sequence.sequence, TimeUnit.MICROSECONDS);
        this.clock.setTransferred(this.timeoutMicros);
        this.lastActivity = this.clock.getDelay();
    }

    private void throwTimeout() throws IOException {
        throw new InterruptedIOException(messages[4]);
    }

    private void armDeadline() {
        this.deadline = Clock2.offset(this.timeout.toMicros(), TimeUnit.MICROSECONDS);
    }

    private void clearDeadline() {
        this.deadline = null;
    }

    static {
        // Decodes the obfuscated string table.
        String[] stringArray = new String[7];
        String data = "";
        int dataLength = 132;
        int count = 0;
        int end = -1;
        char length = '%';
        outer: while (true) {
            int mask = 109;
            int start = end + 1;
            String chunk = data.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    char ch = chars[pos];
                    int key;
                    switch (pos % 7) {
                        case 0: {
                            key = 65;
                            break;
                        }
                        case 1: {
                            key = 74;
                            break;
                        }
                        case 2: {
                            key = 2;
                            break;
                        }
                        case 3: {
                            key = 68;
                            break;
                        }
                        case 4: {
                            key = 83;
                            break;
                        }
                        default: {
                            key = 104;
                        }
                    }
                    chars[pos] = (char)(mask ^ key ^ ch);
                }
                String decoded = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                if (pass != 0) {
                    stringArray[count] = decoded;
                    end = start + length;
                    if (end < dataLength) {
                        length = data.charAt(end);
                        count = nextCount;
                        break;
                    }
                    length = '\u000f';
                    data = "";
                    count = nextCount;
                    dataLength = 37;
                    next = -1;
                } else {
                    stringArray[count] = decoded;
                    next = start + length;
                    if (next >= dataLength) {
                        messages = stringArray;
                        sleepDuration = Time.micros(5000L);
                        timeoutDuration = Time.micros(1000L);
                        break outer;
                    }
                    length = data.charAt(next);
                    count = nextCount;
                }
                mask = 13;
                start = next + 1;
                chunk = data.substring(start, start + length);
                pass = 0;
            }
        }
    }
}
