/*
 * Downloads a remote file by pipelining read requests. execute(), on the calling thread, sends
 * SSH_FXP_READ requests for consecutive blocks. run(), on a separate thread, consumes the replies
 * and writes the returned data to the output stream. The two threads share the pending-request
 * counter, the eof and error flags, and the lock and condition. Once sending stops, close() sends
 * SSH_FXP_CLOSE, waits for run() to drain every outstanding reply, and rethrows the first recorded
 * error.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpData;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRead;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v4.messages.StatusCode;
import com.elrorio.util.Time;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Internal helper class for downloading files.
 */
public class SftpFileService4$ReadOperation implements Runnable {
    final SftpFileService4 service;
    private final byte[] handle;
    private long offset;
    private final java.io.OutputStream output;
    private final FileService$TransferListener listener;

    private final java.util.concurrent.locks.Lock lock;
    private final java.util.concurrent.locks.Condition condition;
    /**
     * Counts requests that have been sent but not yet answered; the sending thread increments it
     * and run() decrements it once per reply.
     */
    private final java.util.concurrent.atomic.AtomicInteger pendingRequests;

    private volatile boolean eof;
    private volatile boolean closeRequested;
    private volatile boolean finished;
    private volatile Exception error;
    private long bytesTransferred;

    public SftpFileService4$ReadOperation(SftpFileService4 service, byte[] handle, long startOffset, java.io.OutputStream output, FileService$TransferListener listener) {
        this.service = service;
        this.handle = handle;
        this.offset = startOffset;
        this.output = output;
        this.listener = listener;
        this.lock = new java.util.concurrent.locks.ReentrantLock();
        this.condition = lock.newCondition();
        this.pendingRequests = new AtomicInteger(0);
    }

    public void execute() throws Exception {
        // Stops on cancellation, after an EOF status, or after any recorded error; run() still
        // drains replies to requests already sent.
        while (!SftpFileService4.isCancelled(service) && !isDone()) {
            sendRequest();
            waitForPending();
        }
        close();
    }

    public void sendRequest() throws Exception {
        SshFxpRead read = new SshFxpRead(SftpFileService4.nextPacketId(service), handle, offset, SftpFileService4.getBlockSize(service));
        SftpFileService4.writeMessage(service, read);
        pendingRequests.incrementAndGet();
        // Advances by a full block whatever the server returns, so with a block size of 32768 and
        // a start of 0, requests go to offsets 0, 32768, 65536 and so on.
        offset += SftpFileService4.getBlockSize(service);
    }

    private void waitForPending() {
        // Polls every millisecond until the pending count is at or below the service's maximum,
        // which throttles how far sending runs ahead of replies.
        while (pendingRequests.get() > SftpFileService4.getMaxRequests(service)) {
            Time.millis(1L).sleepSafe();
        }
    }

    private boolean isDone() {
        return eof || error != null;
    }

    @Override
    public void run() {
        try {
            // Keeps reading until close has been requested and every pending reply, including the
            // one for close, has been consumed.
            while (shouldContinue()) {
                Message message = SftpFileService4.readMessage(service);
                pendingRequests.decrementAndGet();

                if (message instanceof SshFxpData) {
                    SshFxpData data = (SshFxpData) message;
                    writeData(data.data);
                } else {
                    SshFxpStatus status = (SshFxpStatus) message;
                    // EOF ends the sending loop in execute(); an OK status, such as the reply to
                    // close, is ignored; any other code is recorded as a server error.
                    if (status.code == StatusCode.SSH_FX_EOF.code) {
                        eof = true;
                    } else if (status.code != StatusCode.SSH_FX_OK.code) {
                        setError(new FileService$ServerException(status.code, status.message, status.languageTag));
                    }
                }
            }
        } catch (Exception e) {
            setError(e);
        } finally {
            signalFinished();
        }
    }

    private void writeData(byte[] data) {
        try {
            output.write(data);
            bytesTransferred += data.length;
            listener.onTransferProgress(bytesTransferred);
        } catch (Exception e) {
            setError(e);
        }
    }

    private void setError(Exception error) {
        // Only the first error is kept, and that is the one close() rethrows.
        if (this.error == null) {
            this.error = error;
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
            SshFxpClose close = new SshFxpClose(SftpFileService4.nextPacketId(service), handle);
            SftpFileService4.writeMessage(service, close);
            pendingRequests.incrementAndGet();
            closeRequested = true;
            // await releases the lock while waiting, so run() can take it in shouldContinue() and
            // signalFinished(); the one-millisecond timeout rechecks finished even without a
            // signal.
            awaitFinished();
            throwError();
        } finally {
            lock.unlock();
        }
    }

    private void throwError() throws Exception {
        if (error != null) {
            throw error;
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
