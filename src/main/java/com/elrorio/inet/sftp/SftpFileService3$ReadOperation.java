/*
 * Downloads a remote file by pipelining reads. The caller's thread runs execute, which sends read
 * requests for consecutive blocks and sleeps while too many are unanswered; once reading stops,
 * close sends a close request and waits. A second thread runs run, which takes each reply,
 * decrements the shared pending counter, writes data to the output stream, and records end of file
 * or the first server error. The two threads share the counter, the volatile flags, the lock and
 * the condition. run must run concurrently with execute, because close blocks until run signals
 * done.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpData;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRead;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v3.messages.StatusCode;
import com.elrorio.util.Time;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SftpFileService3$ReadOperation implements Runnable {

    /**
     * Requests sent but not yet answered: sendRequest and close increment it, and run decrements
     * it once per received message.
     */
    private final AtomicInteger pendingRequests;
    private final Lock lock;
    private final Condition condition;
    private final OutputStream output;
    private final FileService$TransferListener listener;
    /**
     * Sent as the file handle in every read and close message.
     */
    private final byte[] buffer;
    /**
     * Advanced by a full block per request, whatever the server actually returns.
     */
    private long offset;
    /**
     * Set by run when it stops receiving; close waits for it.
     */
    private volatile boolean done;
    private volatile boolean eof;
    final SftpFileService3 service;
    private volatile Exception error;
    /**
     * Set once close has been sent, so that run can stop after the last reply.
     */
    private volatile boolean finished;
    private long transferred;

    public SftpFileService3$ReadOperation(final SftpFileService3 service, final byte[] buffer, final long offset, final OutputStream output, final FileService$TransferListener listener) {
        super();
        this.service = service;
        this.buffer = buffer;
        this.offset = offset;
        this.output = output;
        this.listener = listener;
        this.lock = new ReentrantLock();
        this.condition = this.lock.newCondition();
        this.pendingRequests = new AtomicInteger(0);
    }

    /**
     * Sleeps in 1 ms steps while the pending count exceeds the service maximum; with a zero guard
     * flag, it sleeps at most once and returns.
     */
    private void throttle() {
        int k = Sftp.getGuardFlag();
        while (this.pendingRequests.get() > SftpFileService3.getMaxPendingRequests(this.service)) {
            Time.millis(1L).sleepSafe();
            if (k == 0) {
                break;
            }
        }
    }

    private void setError(final Exception error) {
        int k = Sftp.getGuardFlag();
        if (k == 0 || this.error == null) {
            this.error = error;
        }
    }

    /**
     * Failures from the stream or the listener are recorded, not thrown, so the receiver keeps
     * draining replies. The progress value counts the bytes actually received.
     */
    private void writeData(final byte[] b) {
        try {
            this.output.write(b);
            this.transferred += b.length;
            this.listener.onTransferProgress(this.transferred);
        } catch (Exception error) {
            this.setError(error);
        }
    }

    private static Exception unwrap(final Exception ex) {
        return ex;
    }

    /**
     * awaitDone runs with the lock held; Condition.await releases it while waiting, which lets
     * run's isDrained and signalDone take the lock. The close is counted as pending so that run
     * also waits for its status reply.
     */
    private void close() throws Exception {
        this.lock.lock();
        try {
            SftpFileService3.sendMessage(this.service, new SshFxpClose(SftpFileService3.nextRequestId(this.service), this.buffer));
            this.pendingRequests.incrementAndGet();
            this.finished = true;
            this.awaitDone();
            this.throwError();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Stops sending reads at end of file or, with a nonzero guard flag, once an error has been
     * recorded.
     */
    private boolean isFinished() {
        int k = Sftp.getGuardFlag();
        boolean b = this.eof;
        if (k != 0 && !b) {
            b = (this.error != null || b);
        }
        return b;
    }

    // True while responses are still expected from the server
    private boolean isDrained() {
        // With a nonzero flag, this stays true until close has been sent and every pending reply,
        // the close status included, has arrived.
        int k = Sftp.getGuardFlag();
        this.lock.lock();
        try {
            boolean b = this.finished;
            if (k != 0) {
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
            Exception error;
            if (k != 0 || (this.error != null)) {
                error = this.error;
            } else {
                return;
            }
            throw error;
        } catch (Exception ex) {
            throw unwrap(ex);
        }
    }

    /**
     * Polls every 1 ms instead of relying only on signalAll, so a signal sent before waiting began
     * delays return by at most 1 ms. With a zero flag, an interrupt is ignored and waiting
     * continues.
     */
    private void awaitDone() {
        final int k = Sftp.getFlowFlag();
        while (!this.done) {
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
            this.done = true;
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Loops only while the flow flag is zero and the service is not cancelled. A normal exit,
     * including cancellation, still reaches close. An exception from sending propagates without a
     * close.
     */
    public void execute() throws Exception {
        int k = Sftp.getFlowFlag();
        while (!SftpFileService3.isCancelled(this.service) && k == 0) {
            try {
                if (this.isFinished()) {
                    break;
                }
                this.sendRequest();
                this.throttle();
                if (k != 0) {
                    break;
                }
            } catch (Exception ex) {
                throw unwrap(ex);
            }
        }
        this.close();
    }

    /**
     * Replies are classified by type. A data message is written out. An EOF status sets eof, and
     * an OK status, such as the close reply, changes nothing. Any other status becomes a
     * ServerException. A receive failure, or a reply that is neither data nor status, is recorded
     * and ends the loop. signalDone runs on both the normal and the throwing exit.
     */
    @Override
    public void run() {
        final int k = Sftp.getFlowFlag();
        try {
            while (true) {
                try {
                    if (!this.isDrained()) {
                        break;
                    }
                    final Message message = SftpFileService3.receiveMessage(this.service);
                    this.pendingRequests.decrementAndGet();
                    if (k != 0) {
                        return;
                    }
                    if (message instanceof SshFxpData) {
                        this.writeData(((SshFxpData) message).data);
                        if (k == 0) {
                            continue;
                        }
                    }
                    final SshFxpStatus status = (SshFxpStatus) message;
                    if (status.code == StatusCode.SSH_FX_EOF.code) {
                        this.eof = true;
                        if (k == 0) {
                            continue;
                        }
                    }
                    if (status.code != StatusCode.SSH_FX_OK.code) {
                        this.setError(new FileService$ServerException(status.code, status.message, status.languageTag));
                    }
                    if (k != 0) {
                        break;
                    }
                } catch (Exception ex) {
                    this.setError(ex);
                    break;
                }
            }
        } catch (Throwable ex) {
            this.signalDone();
            throw ex;
        }
        this.signalDone();
    }

    /**
     * With a block size of 32768 and a start of 0, requests go out for offsets 0, 32768, 65536 and
     * so on. The counter rises only after a send succeeds.
     */
    public void sendRequest() throws Exception {
        SftpFileService3.sendMessage(this.service, new SshFxpRead(SftpFileService3.nextRequestId(this.service), this.buffer, this.offset, SftpFileService3.getBlockSize(this.service)));
        this.pendingRequests.incrementAndGet();
        this.offset += SftpFileService3.getBlockSize(this.service);
    }
}
