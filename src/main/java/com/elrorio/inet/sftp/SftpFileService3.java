package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.MessageReader;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SFTP version 3 session its read and write operations run on: the message connection over
 * the subsystem channel, the request ids, the block size and how many requests may be pending.
 */
public class SftpFileService3 {
    private final MessageReader<Message> connection;
    private final AtomicInteger requestIds = new AtomicInteger();
    private final int blockSize;
    private final int maxPendingRequests;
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
}
