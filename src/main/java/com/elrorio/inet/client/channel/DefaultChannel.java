/*
 * Runs a data channel over one UDP socket. bind opens the socket, wraps it in a UdpConnection and
 * starts a PacketDispatcher whose fallback listener only logs, at FINE, the messages no request
 * claims and any receive errors. Each open call builds a chunk source and registers it with the
 * dispatcher under its id so that replies reach it: a ConnectionHandler that reads a stream out,
 * or an OutputWriter that writes one in. bind must run before any open call, because the
 * dispatcher field stays null until then. close releases the dispatcher first, then the
 * connection.
 */
package com.elrorio.inet.client.channel;

import com.elrorio.inet.client.channel.stream.BatchSizes;
import com.elrorio.inet.client.channel.stream.ChunkSource;
import com.elrorio.inet.client.channel.stream.ConnectionHandler;
import com.elrorio.inet.client.channel.stream.OutputWriter;
import com.elrorio.inet.client.channel.stream.Pacer;
import com.elrorio.inet.client.channel.stream.PacketDispatcher;
import com.elrorio.inet.client.channel.stream.PacketListener;
import com.elrorio.inet.client.channel.stream.UdpConnection;
import com.elrorio.inet.fragment.codec.MessageRegistry;
import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A data channel over one UDP socket: each transfer is a chunk source (reading
 * a stream out, or writing one in) whose messages the dispatcher routes by id.
 */
public class DefaultChannel implements Channel2 {
    private final MessageRegistry codec;
    private final int port;
    private final int maxConnections;
    private final int packetLength;
    private final int windowSize;
    private final int queueLength;
    private final int retryLimit;
    private final Time timeout;
    private final Logger logger;
    /**
     * Source of generated ids: incrementAndGet makes the first one 1, then 2, and so on, and
     * explicit ids passed to the open...Channel methods are not checked against it.
     */
    private final AtomicInteger nextId = new AtomicInteger();
    private UdpConnection connection;
    private PacketDispatcher dispatcher;

    public DefaultChannel(MessageRegistry codec, int port, int maxConnections, int packetLength, int windowSize,
                          int queueLength, int retryLimit, int maxSize, Time timeout, Logger logger) {
        Preconditions.checkNotNull(codec);
        this.codec = codec;
        this.port = port;
        this.maxConnections = maxConnections;
        this.packetLength = packetLength;
        this.windowSize = windowSize;
        this.queueLength = queueLength;
        this.retryLimit = retryLimit;
        Preconditions.checkNotNull(timeout);
        this.timeout = timeout;
        Preconditions.checkNotNull(logger);
        this.logger = logger;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public synchronized void bind(InetSocketAddress address) throws IOException {
        // The host comes from the given address but the port comes from this channel's setting, so
        // the address's own port is ignored; with port 0 the system picks a free port, which
        // getBoundAddress then reports while getPort still returns 0.
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address.getAddress(), port));
        connection = new UdpConnection(socket, codec, packetLength);
        dispatcher = new PacketDispatcher(connection);
        dispatcher.start(new PacketListener() {
            @Override
            public void onMessage(PacketDispatcher source, AddressedMessage message) {
                logger.log(Level.FINE, String.valueOf(message));
            }

            @Override
            public void onError(PacketDispatcher source, Throwable failure) {
                logger.log(Level.FINE, String.valueOf(failure), failure);
            }
        });
    }

    @Override
    public InetSocketAddress getBoundAddress() {
        // Null until bind has run.
        return connection == null ? null : connection.getLocalAddress();
    }

    @Override
    public ChunkSource openInputChannel(int id, InputStream input, InetSocketAddress address, Pacer pacer) {
        // The pacer always gets at least one connection, so a setting of 0 or less becomes 1.
        pacer.setConnections(Math.max(1, maxConnections));
        ConnectionHandler handler = new ConnectionHandler(id, input, address, dispatcher,
                BatchSizes.payloadLength(packetLength), windowSize, queueLength, retryLimit, timeout, pacer, false, logger);
        dispatcher.putRequest(id, handler);
        return handler;
    }

    @Override
    public ChunkSource openOutputChannel(int id, OutputStream output, InetSocketAddress address) {
        // Unlike the input side, the output side takes no pacer and no payload length.
        OutputWriter writer = new OutputWriter(id, output, true, address, dispatcher, windowSize, queueLength, timeout, false, logger);
        dispatcher.putRequest(id, writer);
        return writer;
    }

    @Override
    public ChunkSource openInput(InputStream input, InetSocketAddress address, Pacer pacer) {
        return openInputChannel(nextId.incrementAndGet(), input, address, pacer);
    }

    @Override
    public ChunkSource openOutput(OutputStream output, InetSocketAddress address) {
        return openOutputChannel(nextId.incrementAndGet(), output, address);
    }

    @Override
    public synchronized void close() {
        // The null checks let close run before bind, when there is nothing to release.
        if (dispatcher != null) {
            dispatcher.close();
        }
        if (connection != null) {
            connection.close();
        }
    }
}
