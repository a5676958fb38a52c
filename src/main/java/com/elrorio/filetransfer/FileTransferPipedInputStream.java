/*
 * Download bytes flow from run() into the paired pipe output and out through this stream's read
 * methods. streamFor only builds and connects the pair, so run() has to be executed, usually on
 * another thread than the reader, before reads return data. The two sides share only the pipe and
 * the failure field.
 */
package com.elrorio.filetransfer;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * <p><code>InputStream</code> that streams remote file contents downloaded through a {@link FileTransfer}.</p>
 *
 * <p>{@link #run()} performs the download into the connected <code>PipedOutputStream</code> and closes it
 * upon completion. A failure of the download is rethrown as an <code>IOException</code> by the read methods.</p>
 *
 * @see FileTransferPipedOutputStream
 */
public class FileTransferPipedInputStream extends PipedInputStream implements Runnable {
    private final FileTransfer transfer;
    private final String remotePath;
    private final long offset;
    private final PipedOutputStream output;

    /**
     * Written by the thread executing run() and read by reader threads, so volatile makes the
     * stored exception visible to them.
     */
    private volatile Exception failure;

    private FileTransferPipedInputStream(FileTransfer transfer, String remotePath, long offset, PipedOutputStream output) {
        Preconditions.checkNotNull(transfer);
        this.transfer = transfer;
        Preconditions.checkNotNull((Object) remotePath);
        this.remotePath = remotePath;
        this.offset = offset;
        Preconditions.checkNotNull(output);
        this.output = output;
    }

    private void checkError() throws IOException {
        if (failure != null) {
            throw IoUtils.toIOException(failure);
        }
    }

    public static FileTransferPipedInputStream streamFor(FileTransfer transfer, String remotePath, long offset) throws Exception {
        PipedOutputStream output = new PipedOutputStream();
        FileTransferPipedInputStream input = new FileTransferPipedInputStream(transfer, remotePath, offset, output);

        // Connecting here makes whatever resumeDownload writes to output land in this stream's
        // buffer.
        output.connect(input);

        return input;
    }

    @Override
    public synchronized int read() throws IOException {
        checkError();
        int result = super.read();
        // The finally block in run() closes the output even after a failure, so end of stream
        // alone cannot tell success from failure. Checking again reports the failure instead of a
        // clean end.
        if (result < 0) {
            checkError();
        }
        return result;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        checkError();
        int count = super.read(buffer, offset, length);
        if (count < 0) {
            checkError();
        }
        return count;
    }

    @Override
    public void run() {
        try {
            transfer.resumeDownload(output, remotePath, offset);
        } catch (Exception e) {
            failure = e;
        } finally {
            // Closing in all cases lets readers reach end of stream once the download stops,
            // whether or not it succeeded.
            IoUtils.closeQuietly(output);
        }
    }
}
