package com.elrorio.filetransfer;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>An <code>OutputStream</code> that streams contents to a desired remote path through a
 * {@link FileTransfer}.</p>
 *
 * <p>{@link #run()} performs the upload from the connected <code>PipedInputStream</code>. Closing or flushing
 * this stream waits for the upload to finish. An <code>IOException</code> will be thrown when encountering
 * any failure (e.g. i/o or file transfer error).</p>
 *
 * @see FileTransferPipedInputStream
 */
public class FileTransferPipedOutputStream extends PipedOutputStream implements Runnable {
    private final FileTransfer transfer;
    private final String remotePath;
    private final long offset;
    private final long length;
    private final PipedInputStream input;
    private final Lock lock;
    private final Condition condition;

    private volatile Exception failure;
    private boolean finished;

    private FileTransferPipedOutputStream(FileTransfer transfer, String remotePath, long offset, long length, PipedInputStream input) {
        Preconditions.checkNotNull(transfer);
        this.transfer = transfer;
        Preconditions.checkNotNull((Object) remotePath);
        this.remotePath = remotePath;
        this.offset = offset;
        this.length = length;
        Preconditions.checkNotNull(input);
        this.input = input;

        lock = new ReentrantLock();
        condition = lock.newCondition();
    }

    private void awaitCompletion() {
        lock.lock();
        try {
            while (!finished) {
                try {
                    condition.await(1, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    // ignore
                }
            }
        } finally {
            lock.unlock();
        }
    }

    private void checkError() throws IOException {
        if (failure != null) {
            throw IoUtils.toIOException(failure);
        }
    }

    public static FileTransferPipedOutputStream streamFor(FileTransfer transfer, String remotePath, long offset, long length) throws Exception {
        PipedInputStream input = new PipedInputStream(64 * 1024);
        FileTransferPipedOutputStream output = new FileTransferPipedOutputStream(transfer, remotePath, offset, length, input);

        output.connect(input);

        return output;
    }

    @Override
    public void close() throws IOException {
        super.close();
        awaitCompletion();
        checkError();
    }

    @Override
    public synchronized void flush() throws IOException {
        super.close();
        awaitCompletion();
        checkError();
    }

    @Override
    public void run() {
        lock.lock();
        try {
            transfer.resumeUpload(input, length, remotePath, offset);
        } catch (Exception e) {
            failure = e;
            // A writer blocked on a full pipe would otherwise wait for a reader that is gone.
            try {
                input.close();
            } catch (IOException ignored) {
                // the failure above is the one reported
            }
        } finally {
            finished = true;
            condition.signalAll();
            lock.unlock();
        }
    }

    @Override
    public void write(int b) throws IOException {
        super.write(b);
        checkError();
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        super.write(buffer, offset, length);
        checkError();
    }
}
