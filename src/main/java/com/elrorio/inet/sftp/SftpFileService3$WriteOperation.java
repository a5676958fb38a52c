/*
 * Uploads an input stream by pipelining writes. execute reads block-sized chunks into a buffer and
 * sends each at the running offset, sleeping while too many requests are unanswered. It stops at
 * end of input, on a recorded error or on cancellation, and then close sends a close request and
 * waits. run, on another thread, consumes status replies, decrements the shared pending counter,
 * and keeps only the first failure. close blocks until run sets finished, so both must run.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpWrite;
import com.elrorio.inet.sftp.protocol.v3.messages.StatusCode;
import com.elrorio.util.Time;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SftpFileService3$WriteOperation implements Runnable {

    private final InputStream input;
    /**
     * The remote file handle used in every write and close message.
     */
    private final byte[] handle;
    private final AtomicInteger pendingRequests;
    /**
     * Holds the first failure only; later ones are dropped by compareAndSet.
     */
    private final AtomicReference<Exception> error;
    private final Lock lock;
    private final Condition condition;
    private final FileService$TransferListener listener;
    /**
     * Sized to one block, so each write request carries at most one block of data.
     */
    private final byte[] buffer;
    private long offset;
    private volatile boolean eof;
    /**
     * Written under the lock in close and read under the same lock in isDrained.
     */
    private volatile boolean closeRequested;
    final SftpFileService3 service;
    /**
     * Set by run when it stops receiving; awaitDone waits for it.
     */
    private volatile boolean finished;
    private long transferred;

    public SftpFileService3$WriteOperation(final SftpFileService3 service, final InputStream input, final byte[] handle, final long offset, final FileService$TransferListener listener) {
        super();
        this.service = service;
        this.input = input;
        this.handle = handle;
        this.offset = offset;
        this.listener = listener;
        this.lock = new ReentrantLock();
        this.condition = this.lock.newCondition();
        this.pendingRequests = new AtomicInteger(0);
        this.error = new AtomicReference<Exception>();
        this.buffer = new byte[SftpFileService3.getBlockSize(service)];
    }

    /**
     * Sleeps in 1 ms steps while the pending count exceeds the service maximum; with a zero guard
     * flag, it sleeps at most once.
     */
    private void throttle() {
        final int k = Sftp.getGuardFlag();
        while (this.pendingRequests.get() > SftpFileService3.getMaxPendingRequests(this.service)) {
            Time.millis(1L).sleepSafe();
            if (k == 0) {
                break;
            }
        }
    }

    private void setError(final Exception exception) {
        this.error.compareAndSet(null, exception);
    }

    private static Exception unwrap(final Exception ex) {
        return ex;
    }

    /**
     * True at end of input, or, with a nonzero guard flag, once an error has been recorded; either
     * case ends the send loop.
     */
    private boolean hasFailed() {
        int k = Sftp.getGuardFlag();
        boolean eof = this.eof;
        if (k != 0 && !eof) {
            eof = (this.error.get() != null || eof);
        }
        return eof;
    }

    /**
     * The flag is set before the close is sent and counted, so run keeps receiving until the close
     * status arrives. The lock held here is released by Condition.await while waiting.
     */
    private void close() throws Exception {
        this.lock.lock();
        try {
            this.closeRequested = true;
            SftpFileService3.sendMessage(this.service, new SshFxpClose(SftpFileService3.nextRequestId(this.service), this.handle));
            this.pendingRequests.incrementAndGet();
            this.awaitDone();
            this.throwError();
        } finally {
            this.lock.unlock();
        }
    }

    // True while responses are still expected from the server
    private boolean isDrained() {
        // With a zero flag, this stays true until close has been requested and no replies are
        // outstanding.
        final int k = Sftp.getFlowFlag();
        this.lock.lock();
        try {
            boolean b = this.closeRequested;
            if (k == 0) {
                b = !b || this.pendingRequests.get() != 0;
            }
            return b;
        } finally {
            this.lock.unlock();
        }
    }

    private void throwError() throws Exception {
        final int k = Sftp.getFlowFlag();
        try {
            Exception obj;
            if (k != 0 || (this.error.get() != null)) {
                obj = this.error.get();
            } else {
                return;
            }
            throw obj;
        } catch (Exception ex) {
            throw unwrap(ex);
        }
    }

    /**
     * Polls every 1 ms so that a signal sent before waiting began is not missed for long. With a
     * zero flag, interrupts are ignored.
     */
    private void awaitDone() {
        final int k = Sftp.getFlowFlag();
        while (!this.finished) {
            try {
                this.condition.await(1L, TimeUnit.MILLISECONDS);
                continue;
            } catch (Exception ex) {
                if (k == 0) {
                    continue;
                }
            }
            break;
        }
    }

    private void signalDone() {
        this.lock.lock();
        try {
            this.finished = true;
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Loops only while the guard flag is nonzero and the service is not cancelled. close is
     * reached on every normal exit.
     */
    public void execute() throws Exception {
        int k = Sftp.getGuardFlag();
        while (!SftpFileService3.isCancelled(this.service) && k != 0) {
            try {
                if (this.hasFailed()) {
                    break;
                }
                this.writeChunk();
                this.throttle();
                if (k == 0) {
                    break;
                }
            } catch (Exception ex) {
                throw unwrap(ex);
            }
        }
        this.close();
    }

    /**
     * Every reply is cast to a status. Any other message type throws ClassCastException, which is
     * recorded and ends the loop. Non-OK statuses are recorded but do not stop receiving.
     */
    @Override
    public void run() {
        int k = Sftp.getFlowFlag();
        try {
            try {
                do {
                    if (!this.isDrained()) {
                        break;
                    }
                    final Message message = SftpFileService3.receiveMessage(this.service);
                    this.pendingRequests.decrementAndGet();
                    final SshFxpStatus status = (SshFxpStatus) message;
                    if (k != 0) {
                        return;
                    }
                    if (status.code != StatusCode.SSH_FX_OK.code) {
                        this.setError(new FileService$ServerException(status.code, status.message, status.languageTag));
                    }
                } while (k == 0);
            } catch (Exception ex) {
                this.setError(ex);
            }
        } catch (Throwable ex) {
            this.signalDone();
            throw ex;
        }
        this.signalDone();
    }

    /**
     * With a zero flag, a read result of -1 sets eof before anything is sent. For example, with a
     * 32768-byte block and a 10000-byte stream, one write of 10000 bytes at offset 0 moves the
     * offset to 10000, and the next read returns -1. IOException from reading or sending is
     * recorded, not thrown.
     */
    private void writeChunk() throws Exception {
        int k = Sftp.getFlowFlag();
        try {
            final int read = this.input.read(this.buffer);
            if (k == 0) {
                if (read == -1) {
                    this.eof = true;
                    return;
                }
                SftpFileService3.sendMessage(this.service, new SshFxpWrite(SftpFileService3.nextRequestId(this.service), this.handle, this.offset, this.buffer, 0, read));
                this.pendingRequests.incrementAndGet();
            }
            this.offset += read;
            this.transferred += read;
            this.listener.onTransferProgress(this.transferred);
            if (k == 0) {
                return;
            }
            this.eof = true;
        } catch (IOException ex) {
            this.setError(ex);
        }
    }
}
