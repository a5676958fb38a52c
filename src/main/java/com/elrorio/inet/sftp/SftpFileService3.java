/*
 * Runs SFTP version 3 requests over a subsystem channel of an SSH session. open starts the
 * subsystem, sends the init message and waits for a version reply before building the service.
 * Metadata operations each send one request and wait for its reply through the synchronized
 * request method, which turns error statuses into FileService$ServerException. Transfers open a
 * remote handle and hand it to a separate read or write operation object. The static accessors
 * give such code the connection, the shared request id counter, the block size, the pending limit
 * and the cancel flag.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.marshaling.MessageCodec;
import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.marshaling.Messages3;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.FileOpenFlags;
import com.elrorio.inet.sftp.protocol.v3.messages.NameEntry;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpAttrs;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpHandle;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpInit;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpMkdir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpName;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpOpen;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpOpendir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpReaddir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRealPath;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRemove;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRename;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRmdir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpSetStat;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStat;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpVersion;
import com.elrorio.inet.sftp.protocol.v3.messages.StatusCode;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionChannelConnection;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionConnection;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.MessageConnection;
import com.elrorio.util.k.connection.MessageReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SFTP version 3 session its read and write operations run on: the message connection over
 * the subsystem channel, the request ids, the block size and how many requests may be pending.
 */
public class SftpFileService3 {
    private final MessageReader<Message> connection;
    /**
     * Ids start at 1 and grow with each request; the atomic counter keeps them distinct across
     * threads.
     */
    private final AtomicInteger requestIds = new AtomicInteger();
    private final int blockSize;
    private final int maxPendingRequests;
    /**
     * Set by cancel, possibly from another thread; download and upload clear it when they start.
     */
    private volatile boolean cancelled;

    public SftpFileService3(MessageReader<Message> connection, int blockSize, int maxPendingRequests) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
        this.blockSize = blockSize;
        this.maxPendingRequests = maxPendingRequests;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * These package-private static accessors take the service as an argument, so other classes of
     * the package reach its state without instance methods.
     */
    static int nextRequestId(SftpFileService3 service) {
        return service.requestIds.incrementAndGet();
    }

    static void sendMessage(SftpFileService3 service, Message message) throws Connection$ConnectionException {
        service.connection.write(message);
    }

    static Message receiveMessage(SftpFileService3 service) throws Connection$ConnectionException {
        return service.connection.read();
    }

    static int getBlockSize(SftpFileService3 service) {
        return service.blockSize;
    }

    static int getMaxPendingRequests(SftpFileService3 service) {
        return service.maxPendingRequests;
    }

    static boolean isCancelled(SftpFileService3 service) {
        return service.cancelled;
    }

    /** Starts the SFTP subsystem on a new session channel of the SSH connection and agrees on version 3. */
    public static SftpFileService3 open(SessionConnection session, int blockSize, int maxPendingRequests) throws IOException {
        SessionChannelConnection channel = session.openSessionChannel(false);
        // opened turns true only after the version reply, so any exception or wrong reply before
        // that point closes the channel in finally.
        boolean opened = false;
        try {
            channel.subsystem("sftp", true);
            MessageConnection<Message> connection = new MessageConnection<>(channel, new SftpPacketCodec(Messages3.init(new MessageCodec())));
            // Offers version 3 with no extensions; any reply other than a version message ends
            // with SftpException.
            connection.write(new SshFxpInit(3, Collections.emptyMap()));
            Message reply = connection.read();
            if (!(reply instanceof SshFxpVersion)) {
                throw new SftpException(String.valueOf(reply));
            }
            opened = true;
            return new SftpFileService3(connection, blockSize, maxPendingRequests);
        } finally {
            // the message connection holds nothing but the channel
            if (!opened) {
                channel.close();
            }
        }
    }

    public void close() {
        connection.close();
    }

    /** Sends a request and returns its reply; a status other than OK (or EOF, where allowed) throws. */
    private synchronized Message request(Message message, boolean endAllowed) throws IOException {
        // The method is synchronized so that one caller's write and read stay paired; otherwise
        // two threads could take each other's replies.
        connection.write(message);
        Message reply = connection.read();
        if (reply instanceof SshFxpStatus) {
            SshFxpStatus status = (SshFxpStatus) reply;
            // With endAllowed, an EOF status is handed back to the caller as a reply; without it,
            // EOF throws like any other non-OK code. Replies that are not statuses are returned
            // untouched for the caller to check.
            if (status.code != StatusCode.SSH_FX_OK.code && !(endAllowed && status.code == StatusCode.SSH_FX_EOF.code)) {
                throw new FileService$ServerException(status.code, status.message, status.languageTag);
            }
        }
        return reply;
    }

    private static <M extends Message> M expect(Message reply, Class<M> type) throws SftpException {
        // Throws SftpException with the reply's text when the reply has the wrong type, which
        // covers an OK status where data was expected.
        if (!type.isInstance(reply)) {
            throw new SftpException(String.valueOf(reply));
        }
        return type.cast(reply);
    }

    public String realPath(String path) throws IOException {
        // Takes the file name of the first entry in the name reply as the resolved path.
        return expect(request(new SshFxpRealPath(nextRequestId(this), path), false), SshFxpName.class).entries[0].filename;
    }

    public FileAttributes stat(String path) throws IOException {
        return expect(request(new SshFxpStat(nextRequestId(this), path), false), SshFxpAttrs.class).attributes;
    }

    /** Returns the entries of a remote directory. */
    public List<NameEntry> list(String path) throws IOException {
        // The handle is closed in finally, so a failed read of the listing still releases it.
        byte[] handle = expect(request(new SshFxpOpendir(nextRequestId(this), path), false), SshFxpHandle.class).handle;
        List<NameEntry> entries = new ArrayList<>();
        try {
            Message reply;
            // Reading stops at the first reply that is not a name message, normally the EOF status
            // that endAllowed lets through.
            while ((reply = request(new SshFxpReaddir(nextRequestId(this), handle), true)) instanceof SshFxpName) {
                entries.addAll(Arrays.asList(((SshFxpName) reply).entries));
            }
        } finally {
            request(new SshFxpClose(nextRequestId(this), handle), false);
        }
        return entries;
    }

    public void makeDirectory(String path) throws IOException {
        // Sends empty attributes, so no attribute is set by the request.
        request(new SshFxpMkdir(nextRequestId(this), path, emptyAttributes()), false);
    }

    public void removeDirectory(String path) throws IOException {
        request(new SshFxpRmdir(nextRequestId(this), path), false);
    }

    public void remove(String path) throws IOException {
        request(new SshFxpRemove(nextRequestId(this), path), false);
    }

    public void rename(String oldPath, String newPath) throws IOException {
        request(new SshFxpRename(nextRequestId(this), oldPath, newPath), false);
    }

    /** Sets the access and modification times of a remote file, in milliseconds. */
    public void setModificationTime(String path, long millis) throws IOException {
        // Seconds are truncated, so 1500 ms becomes 1 s. The same value fills the sixth and
        // seventh attribute positions, the access and modification times.
        Integer seconds = (int) (millis / 1000L);
        request(new SshFxpSetStat(nextRequestId(this), path, new FileAttributes(null, null, null, null, null, seconds, seconds, Collections.emptyMap())), false);
    }

    /** Reads a remote file from the offset into the stream. */
    public void download(String path, long offset, OutputStream output, FileService$TransferListener listener) throws Exception {
        cancelled = false;
        // Only the first open flag is set.
        byte[] handle = expect(request(new SshFxpOpen(nextRequestId(this), path, new FileOpenFlags(true, false, false, false, false, false),
                emptyAttributes()), false), SshFxpHandle.class).handle;
        // The same operation object runs both on a new thread and through execute on this thread,
        // and this method returns when execute returns.
        SftpFileService3$ReadOperation operation = new SftpFileService3$ReadOperation(this, handle, offset, output, listener);
        new Thread(operation).start();
        operation.execute();
    }

    /** Writes the stream to a remote file, from the offset, appended, or over the file. */
    public void upload(InputStream input, String path, long offset, boolean append, FileService$TransferListener listener) throws Exception {
        cancelled = false;
        // The third flag follows append, and the fifth is set only for a fresh write: offset 0
        // without append sets it, while offset 100 or append clears it.
        byte[] handle = expect(request(new SshFxpOpen(nextRequestId(this), path, new FileOpenFlags(false, true, append, true, offset == 0 && !append, false),
                emptyAttributes()), false), SshFxpHandle.class).handle;
        SftpFileService3$WriteOperation operation = new SftpFileService3$WriteOperation(this, input, handle, offset, listener);
        new Thread(operation).start();
        operation.execute();
    }

    /**
     * Attributes with every field null and no extensions, used where a request needs attributes
     * but none should be set.
     */
    private static FileAttributes emptyAttributes() {
        return new FileAttributes(null, null, null, null, null, null, null, Collections.emptyMap());
    }
}
