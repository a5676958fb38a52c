/*
 * Reassembles fragment sets that arrive from one remote host through a PacketDispatcher and writes
 * the completed sets, in id order, to an OutputStream. transfer registers this object with the
 * dispatcher and then runs on the caller's thread. runLoop sends an ErrorMessage every few
 * milliseconds until noDelay is true, and onResponse sets it on the first accepted message.
 * drainQueue then writes whatever the bounded queue yields until the writer is closed or has an
 * error. Meanwhile the dispatcher calls onResponse, whose visit methods fill the SendQueue, answer
 * the peer and move finished sets into the queue, so volatile fields, the SendQueue lock and the
 * blocking queue are what the two threads share.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.ftp2.client.channel.stream.ChunkListener;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.BlockMessage;
import com.elrorio.inet.net.connection.message.BlockVisitor;
import com.elrorio.inet.net.connection.message.CloseMessage;
import com.elrorio.inet.net.connection.message.CloseVisitor;
import com.elrorio.inet.net.connection.message.DataMessage;
import com.elrorio.inet.net.connection.message.DataVisitor;
import com.elrorio.inet.net.connection.message.ErrorMessage;
import com.elrorio.inet.net.connection.message.ListMessage;
import com.elrorio.inet.net.connection.message.OpenMessage;
import com.elrorio.inet.net.connection.message.PingMessage;
import com.elrorio.inet.net.connection.message.PongMessage;
import com.elrorio.inet.net.connection.message.PongVisitor;
import com.elrorio.inet.net.connection.message.SequencedMessage;
import com.elrorio.inet.net.connection.message.TimeMessage2;
import com.elrorio.inet.net.connection.message.TimeVisitor;
import com.elrorio.util.Clock2;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import java.util.concurrent.TimeUnit;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OutputWriter implements ChunkSource, BlockVisitor, DataVisitor, TimeVisitor, PongVisitor, CloseVisitor {

  /**
   * Progress is reported on every 100th accepted block, and whenever a block completes its set.
   */
  private static final int BATCH_SIZE = 100;
  private static final Time SLEEP_INTERVAL = Time.millis(5);
  /**
   * Bounds each wait in drainQueue, so isDone and the deadline are rechecked at least this often
   * even when no set arrives.
   */
  private static final Time POLL_TIMEOUT = Time.millis(10);
  private final int channelId;
  private final OutputStream outputStream;
  /**
   * When true, the stream is closed after transfer on both the normal path and the failure path.
   */
  private boolean flushOnClose;
  /**
   * Replaced by onResponse on the dispatcher thread and read by sendMessage on either thread,
   * hence volatile.
   */
  private volatile InetSocketAddress remoteAddress;
  private final PacketDispatcher handler;
  private final Logger logger;
  /**
   * Holds sets that are still incomplete or waiting for earlier ids, limited to a window of
   * windowSize ids.
   */
  private final SendQueue pending;
  private final Time timeout;
  /**
   * Carries completed sets in id order from the dispatcher thread to the writing thread; its
   * capacity limits how far ahead reassembly may run.
   */
  private final BlockingQueue<FragmentSet> queue;
  private volatile boolean noDelay;
  private volatile boolean closed;
  private volatile IOException error;
  /**
   * Absolute Clock2 time in microseconds; each accepted response pushes it forward, and once it
   * has passed, the waits throw InterruptedIOException.
   */
  private volatile long deadline;
  /**
   * Counts the payload bytes of accepted blocks, not bytes already written to the stream.
   */
  private volatile long bytesWritten;
  /**
   * Accepted blocks since transfer began; drives the BATCH_SIZE progress check.
   */
  private final AtomicLong sentCount;
  private ChunkListener listener;

  public OutputWriter(int channelId,
    OutputStream outputStream,
    boolean flushOnClose,
    InetSocketAddress remoteAddress,
    PacketDispatcher handler,
    int windowSize,
    int capacity,
    Time timeout,
    boolean noDelay,
    Logger logger) {

    this.channelId = channelId;
    Preconditions.checkNotNull(outputStream);
    this.outputStream = outputStream;

    this.flushOnClose = flushOnClose;
    Preconditions.checkNotNull(remoteAddress);
    this.remoteAddress = remoteAddress;
    Preconditions.checkNotNull(handler);
    this.handler = handler;
    pending = new SendQueue(windowSize);
    Preconditions.checkNotNull(timeout);
    this.timeout = timeout;
    queue = new ArrayBlockingQueue<FragmentSet>(capacity);
    this.noDelay = !noDelay;
    sentCount = new AtomicLong();
    Preconditions.checkNotNull(logger);
    this.logger = logger;
  }

  @Override
  public void transfer(ChunkListener listener) throws IOException {
    Preconditions.checkNotNull(listener);
    // The listener must be set before registering, because once registered the dispatcher can
    // deliver a BlockMessage that calls reportProgress.
    this.listener = listener;
    sentCount.set(0L);
    handler.putRequest(channelId, this);
    try {
      // Order matters: the handshake must finish before sets are drained, and an error recorded
      // from a CloseMessage is only thrown after the queue has been written out.
      runLoop();
      drainQueue();
      checkError();
    }
    catch (Throwable t) {
      try {
        logWarning(t);
        sendMessage(new CloseMessage(channelId));
        throw IoUtils.toIOException(t);
      }
      finally {
        handler.removeRequest(channelId);

        closeIfNeeded();
      }
    }
    handler.removeRequest(channelId);

    closeIfNeeded();
  }

  @Override
  public void onResponse(AddressedMessage message) {
    logReceived(message);
    // Only the host part is compared, so a reply from the same host on another port is accepted
    // and its full address becomes the new target for sends.
    if (!isSameAddress(message)) {
      return;
    }

    // Ends runLoop's handshake.
    noDelay = true;
    remoteAddress = message.localAddress;
    // Any accepted message counts as activity and keeps the transfer alive.
    resetDeadline();
    // A message that throws while being handled is logged and dropped, so the dispatcher thread
    // continues.
    handleSafely(message);
  }

  @Override
  public void visit(DataMessage message) {
    // A known set gets a status reply; an unknown id is treated as a new request.
    FragmentSet fragments = pending.get(message.sourcePort);
    if (fragments == null) {
      handleRequest(message);
      return;
    }

    sendResponse(message, fragments);
  }

  private void handleRequest(DataMessage message) {
    // An id below head was already released to the queue, so the peer gets an OpenMessage
    // acknowledgement instead of a missing list; with head 7, id 5 gets acknowledged.
    if (pending.isBehind(message.sourcePort)) {
      sendInfo(message.sourcePort, message.windowSize);
      return;
    }
    // Ids outside [head, head + windowSize) are ignored; with window 4 and head 7, only ids 7 to
    // 10 are taken.
    if (!pending.canAccept(message.sourcePort)) {
      return;
    }

    FragmentSet fragmentSet = new FragmentSet(message.sourcePort, message.flags);
    pending.put(fragmentSet);
    sendData(message, fragmentSet);
  }

  @Override
  public void visit(BlockMessage message) {
    // A block for an unknown id inside the window creates its set, sized from the block's length
    // field; blocks behind or beyond the window are dropped.
    FragmentSet fragments = pending.get(message.sourcePort);
    boolean accepted;
    if (fragments != null) {
      accepted = fragments.setPart(message.targetPort, message.payload);
    } else {
      accepted = false;
      if (pending.canAccept(message.sourcePort)) {
        fragments = new FragmentSet(message.sourcePort, message.length);
        pending.put(fragments);
        accepted = fragments.setPart(message.targetPort, message.payload);
      }
    }

    // Only parts that setPart accepts add to the counters, so rejected parts don't inflate
    // progress.
    if (accepted) {
      recordWritten(fragments, message.payload.length);
    }

    // Releases every contiguous completed set starting at head, stopping at a gap or a full queue.
    pending.drainTo(queue);
  }

  @Override
  public void visit(PongMessage message) {
    // Closing only when nothing is pending or queued lets drainQueue finish writing first; its
    // loop then ends because isDone holds and the queue is empty.
    if (pending.isEmpty() && queue.isEmpty()) {
      sendMessage(new PingMessage(channelId));
      close();
    }
  }

  @Override
  public void visit(CloseMessage message) {
    // Recording the error stops drainQueue, and checkError then throws it from transfer.
    error = new IOException(strings[1]);
  }

  @Override
  public void visit(TimeMessage2 message) {
    // Echoes the peer's timestamp back in a SequencedMessage on this channel.
    sendMessage(new SequencedMessage(channelId, message.timestamp));
  }

  private void runLoop() throws IOException {
    // The deadline starts at entry, so a peer that never answers ends the handshake after one
    // timeout.
    resetDeadline();
    // repeats the message until one arrives from the remote address
    while (!closed) {
      if (noDelay) {
        return;
      }

      sendMessage(new ErrorMessage(channelId));

      // Each pause also checks the deadline, so the loop ends either through a response or through
      // InterruptedIOException.
      pause();
    }
  }

  private void drainQueue() throws IOException {
    // Keeps going after close or error until the queue is empty, so sets already completed are
    // still written.
    while (!(isDone() && queue.isEmpty())) {
      writeFrame(pollFrame());
      // Needed because visit(BlockMessage) stops releasing when the queue is full; sets left
      // pending are picked up here once polling frees space.
      pending.drainTo(queue);
    }

    // Flushes once, after the last set has been written.
    outputStream.flush();
  }

  private void writeFrame(FragmentSet fragments) throws IOException {
    try {
      if (fragments != null) {
        fragments.writeTo(outputStream);
        return;
      }

      // An empty poll means no data arrived; checking the deadline here ends a stalled transfer
      // with InterruptedIOException.
      awaitDeadline();
    }
    catch (IOException e) {
      throw passThrough(e);
    }
  }

  private static IOException passThrough(IOException e) {
    return e;
  }

  private FragmentSet pollFrame() {
    try {
      return queue.poll(POLL_TIMEOUT.value, POLL_TIMEOUT.unit);
    }
    catch (InterruptedException ignored) {
    }
    return null;
  }

  private boolean isDone() {
    return closed || error != null;
  }

  private void checkError() throws IOException {
    if (error != null) {
      throw error;
    }
  }

  private boolean isSameAddress(AddressedMessage message) {
    // Compares hosts only; ports are ignored.
    return remoteAddress.getAddress().equals(message.localAddress.getAddress());
  }

  private void resetDeadline() {
    // Called at handshake start and on every accepted response; pause and awaitDeadline compare
    // Clock2's time against this value.
    deadline = Clock2.offset(timeout.toMicros(), TimeUnit.MICROSECONDS);
  }

  private void pause() throws IOException {
    Clock2.park(SLEEP_INTERVAL.toMicros(), TimeUnit.MICROSECONDS);
    if (Clock2.isAfter(deadline, TimeUnit.MICROSECONDS)) {
      throwInterrupted();
    }
  }

  private void awaitDeadline() throws InterruptedIOException {
    if (Clock2.isAfter(deadline, TimeUnit.MICROSECONDS)) {
      throwInterrupted();
    }
  }

  private void throwInterrupted() throws InterruptedIOException {
    throw new InterruptedIOException(strings[4]);
  }

  @Override
  public int getCount() {
    return channelId;
  }

  @Override
  public void close() {
    // Only sets the flag; runLoop and drainQueue notice it on their next check.
    closed = true;
  }

  private void recordWritten(FragmentSet fragmentSet, int payloadLength) {
    sentCount.incrementAndGet();
    bytesWritten = bytesWritten + payloadLength;
    // With BATCH_SIZE 100, the 100th, 200th and later accepted blocks report progress, and so does
    // the block that completes a set.
    if (sentCount.get() % BATCH_SIZE == 0 || fragmentSet.isComplete()) {
      reportProgress();
    }

  }

  private void reportProgress() {
    listener.onProgress(this, bytesWritten);
  }

  @Override
  public long getSize() {
    return bytesWritten;
  }

  private void sendResponse(DataMessage message, FragmentSet fragments) {
    // A complete set is acknowledged with an OpenMessage; an incomplete one gets a ListMessage
    // naming its missing indexes.
    if (fragments.isComplete()) {
      sendInfo(fragments.getId(), message.windowSize);
    } else {
      sendData(message, fragments);
    }

  }

  private void closeIfNeeded() {
    if (flushOnClose) {
      IoUtils.closeQuietly(outputStream);
    }
  }

  private void sendInfo(int sourceId, int windowSize) {
    sendMessage(new OpenMessage(channelId, sourceId, windowSize));
  }

  private void sendData(DataMessage message, FragmentSet fragments) {
    int[] missingIndexes = fragments.getMissingIndexes();
    sendMessage(new ListMessage(channelId, fragments.getId(), message.windowSize, missingIndexes));
  }

  private void handleSafely(AddressedMessage message) {
    try {
      message.accept(this);
    }
    catch (Exception e) {
      logDropped(message);
    }
  }

  private void sendMessage(AddressedMessage message) {
    try {
      // Each outgoing message is stamped with the current remote address; send failures are only
      // logged, so the handshake loop simply tries again on its next round.
      message.remoteAddress = remoteAddress;
      logSending(message);
      handler.send(message);

    }
    catch (Exception e) {
      logDebug(e);
    }
  }

  private void logReceived(AddressedMessage message) {
    if (logger.isLoggable(Level.FINEST)) {
      logger.log(Level.FINER, String.format(strings[6], message.localAddress, message.remoteAddress, message));
    }
  }

  private void logSending(AddressedMessage message) {
    if (logger.isLoggable(Level.FINEST)) {
      logger.log(Level.FINER, String.format(strings[3], message.localAddress, message.remoteAddress, message));
    }
  }

  private void logDropped(AddressedMessage message) {
    if (logger.isLoggable(Level.FINER)) {
      logger.log(Level.FINER, strings[5] + message);
    }
  }

  private void logWarning(Throwable e) {
    if (logger.isLoggable(Level.WARNING)) {
      logger.log(Level.WARNING, strings[0], e);
    }
  }

  private void logDebug(Throwable e) {
    if (logger.isLoggable(Level.FINER)) {
      logger.log(Level.FINER, strings[2], e);
    }
  }

  private static final String[] strings;

  // decodes the string table used for messages and log output
  static {
    String[] decoded = new String[7];
    String data = "";
    int dataLength = 119;
    int chunkLength = 16;
    int key = 57;
    boolean lastPart = false;
    int position = -1;
    int index = 0;
    while (true) {
      int start = position + 1;
      char[] chars = data.substring(start, start + chunkLength).toCharArray();
      for (int n = 0; n < chars.length; n++) {
        int mask;
        switch (n % 7) {
          case 0:
            mask = 86;
            break;
          case 1:
            mask = 25;
            break;
          case 2:
            mask = 57;
            break;
          case 3:
            mask = 72;
            break;
          case 4:
            mask = 70;
            break;
          case 5:
            mask = 8;
            break;
          default:
            mask = 37;
        }
        chars[n] = (char) (chars[n] ^ key ^ mask);
      }
      decoded[index++] = new String(chars).intern();
      position = start + chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
      } else if (lastPart) {
        break;
      } else {
        data = "";
        dataLength = 58;
        chunkLength = 20;
        position = -1;
        key = 75;
        lastPart = true;
      }
    }
    strings = decoded;
  }


}
