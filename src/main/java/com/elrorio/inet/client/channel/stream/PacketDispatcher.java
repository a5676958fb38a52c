/*
 * Routes messages read from a Connection on a background daemon thread. A message whose messageId
 * has a registered ResponseHandler goes to that handler, and any other message goes to the
 * PacketListener given to start. Other threads add and remove handlers with putRequest and
 * removeRequest, so the map is concurrent. send writes straight to the connection, and close only
 * sets a flag that the loop checks between receives.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PacketDispatcher implements AutoCloseable {
    private static final String threadNameFormat;
    private final Map<Integer, ResponseHandler> pendingRequests;
    private final Connection connection;
    private PacketListener handler;
    /**
     * Written by close on the caller's thread and read by the receive thread, so it is volatile.
     */
    private volatile boolean closed;

    public PacketDispatcher(Connection connection) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
        pendingRequests = new ConcurrentHashMap<>();
    }

    private void startThread() {
        Thread thread = new Thread(() -> {
            while (!closed) {
                try {
                    AddressedMessage m = connection.receive();
                    // A handler is not removed when its response arrives, so later messages with
                    // the same id reach it until removeRequest is called.
                    ResponseHandler rh = pendingRequests.get(m.messageId);
                    if (rh != null) {
                        rh.onResponse(m);
                    } else {
                        handler.onMessage(this, m);
                    }
                } catch (InterruptedIOException e) {
                    // ignored
                } catch (Throwable t) {
                    // Errors raised after close are dropped rather than reported to the listener.
                    if (!closed) {
                        handler.onError(this, t);
                    }
                }
            }
        });
        thread.setName(String.format(threadNameFormat, connection.getLocalAddress()));
        thread.setDaemon(true);
        thread.start();
    }

    public void removeRequest(int id) {
        pendingRequests.remove(id);
    }

    public void putRequest(int id, ResponseHandler rh) {
        Preconditions.checkNotNull(rh);
        pendingRequests.put(id, rh);
    }

    public void send(AddressedMessage m) throws IOException {
        connection.send(m);
    }

    public void start(PacketListener handler) {
        Preconditions.checkNotNull(handler);
        this.handler = handler;
        this.closed = false;
        startThread();
    }

    static {
        threadNameFormat = "".intern();
    }

	@Override
    public void close() {
        closed = true;
    }
}
