/*
 * Uploads an input stream to a remote file by pipelining write requests. execute(), on the calling
 * thread, reads the stream block by block and sends each chunk as SSH_FXP_WRITE, while run(), on a
 * separate thread, consumes the status replies. The threads share the pending-request counter, the
 * atomic first-error reference, and the lock and condition used at the end. Sending is throttled
 * against the service's maximum number of pending requests. close() then sends SSH_FXP_CLOSE,
 * waits for run() to drain all replies, and rethrows the first error.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpWrite;
import com.elrorio.inet.sftp.protocol.v4.messages.StatusCode;
import com.elrorio.util.Time;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Internal helper class for uploading files.
 */
public class SftpFileService4$WriteOperation implements Runnable {
    final SftpFileService4 service;
    private final java.io.InputStream input;
    private final byte[] handle;
    private long offset;
    private final FileService$TransferListener listener;

    private final java.util.concurrent.locks.Lock lock;
    private final java.util.concurrent.locks.Condition condition;
    private final java.util.concurrent.atomic.AtomicInteger pendingRequests;
    private final java.util.concurrent.atomic.AtomicReference<Exception> error;

    private volatile boolean readComplete;
    private volatile boolean closeRequested;
    private volatile boolean finished;
    private long bytesTransferred;
    /**
     * A single block-sized buffer that is reused for every read from the input stream.
     */
    private final byte[] buffer;

    public SftpFileService4$WriteOperation(SftpFileService4 service, java.io.InputStream input, byte[] handle, long startOffset, FileService$TransferListener listener) {
        this.service = service;
        this.input = input;
        this.handle = handle;
        this.offset = startOffset;
        this.listener = listener;
        this.lock = new java.util.concurrent.locks.ReentrantLock();
        this.condition = lock.newCondition();
        this.pendingRequests = new AtomicInteger(0);
        this.error = new AtomicReference<>();
        this.buffer = new byte[SftpFileService4.getBlockSize(service)];
    }

    public void execute() throws Exception {
        // Stops on cancellation, at end of input, or once any error is recorded.
        while (!SftpFileService4.isCancelled(service) && !isDone()) {
            readAndSend();
            waitForPending();
        }
        close();
    }

    private boolean isDone() {
        return readComplete || error.get() != null;
    }

    private void readAndSend() throws Exception {
        try {
            int bytesRead = input.read(buffer);
            // At end of input nothing is sent; reading is only marked complete.
            if (bytesRead == -1) {
                readComplete = true;
                return;
            }

            SshFxpWrite write = new SshFxpWrite(SftpFileService4.nextPacketId(service), handle, offset, buffer, 0, bytesRead);
            SftpFileService4.writeMessage(service, write);
            pendingRequests.incrementAndGet();

            // Offsets advance by the bytes actually read: with a block size of 4096 and 10000
            // bytes of input starting at 0, writes go to 0 (4096 bytes), 4096 (4096) and 8192
            // (1808), and then read returns -1.
            offset += bytesRead;
            bytesTransferred += bytesRead;
            // Progress is reported when a chunk is sent, not when the server acknowledges it.
            listener.onTransferProgress(bytesTransferred);
        } catch (IOException e) {
            setError(e);
        }
    }

    private void waitForPending() {
        while (pendingRequests.get() > SftpFileService4.getMaxRequests(service)) {
            Time.millis(1L).sleepSafe();
        }
    }

    private void setError(Exception e) {
        // compareAndSet keeps only the first error, even when both threads fail.
        error.compareAndSet(null, e);
    }

    @Override
    public void run() {
        try {
            while (shouldContinue()) {
                Message message = SftpFileService4.readMessage(service);
                pendingRequests.decrementAndGet();

                // Every reply is expected to be a status; any other message makes the cast throw,
                // and the catch records that error and ends the loop.
                SshFxpStatus status = (SshFxpStatus) message;
                if (status.code != StatusCode.SSH_FX_OK.code) {
                    setError(new FileService$ServerException(status.code, status.message, status.languageTag));
                }
            }
        } catch (Exception e) {
            setError(e);
        } finally {
            signalFinished();
        }
    }

    private boolean shouldContinue() {
        lock.lock();
        try {
            return !closeRequested || pendingRequests.get() > 0;
        } finally {
            lock.unlock();
        }
    }

    private void close() throws Exception {
        lock.lock();
        try {
            // The lock is held while closeRequested is set and the close request is counted, so
            // run()'s shouldContinue() cannot see closeRequested before the close reply is counted
            // as pending.
            closeRequested = true;
            SshFxpClose close = new SshFxpClose(SftpFileService4.nextPacketId(service), handle);
            SftpFileService4.writeMessage(service, close);
            pendingRequests.incrementAndGet();
            awaitFinished();
            throwError();
        } finally {
            lock.unlock();
        }
    }

    private void throwError() throws Exception {
        Exception ex = error.get();
        if (ex != null) {
            throw ex;
        }
    }

    private void awaitFinished() {
        while (!finished) {
            try {
                condition.await(1L, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (Exception ignore) {
            }
        }
    }

    private void signalFinished() {
        lock.lock();
        try {
            finished = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
