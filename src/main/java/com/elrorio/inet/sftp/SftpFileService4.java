/*
 * Holds the state of an SFTP version 4 session for operations in the same package: the message
 * connection, an atomic counter for packet ids, the block size, the limit of pending requests and
 * a volatile cancel flag. The instance has no request methods of its own; package-private static
 * accessors that take the service expose each piece.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.MessageReader;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SFTP version 4 session its read and write operations run on: the message connection over
 * the subsystem channel, the request ids, the block size and how many requests may be pending.
 */
public class SftpFileService4 {
    private final MessageReader<Message> connection;
    private final AtomicInteger requestIds = new AtomicInteger();
    private final int blockSize;
    private final int maxPendingRequests;
    /**
     * Set by cancel from any thread and read through isCancelled; nothing in this class clears it.
     */
    private volatile boolean cancelled;

    public SftpFileService4(MessageReader<Message> connection, int blockSize, int maxPendingRequests) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
        this.blockSize = blockSize;
        this.maxPendingRequests = maxPendingRequests;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Ids start at 1 and each call takes the next one; the atomic counter keeps them distinct
     * across threads.
     */
    static int nextPacketId(SftpFileService4 service) {
        return service.requestIds.incrementAndGet();
    }

    static void writeMessage(SftpFileService4 service, Message message) throws Connection$ConnectionException {
        service.connection.write(message);
    }

    static Message readMessage(SftpFileService4 service) throws Connection$ConnectionException {
        return service.connection.read();
    }

    static int getBlockSize(SftpFileService4 service) {
        return service.blockSize;
    }

    static int getMaxRequests(SftpFileService4 service) {
        return service.maxPendingRequests;
    }

    static boolean isCancelled(SftpFileService4 service) {
        return service.cancelled;
    }
}
