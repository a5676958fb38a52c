/*
 * Declares a closable endpoint that reports its port, can be bound to an address and then reports
 * it, and opens ChunkSource transfers. Inputs read from an InputStream under a Pacer, and outputs
 * write to an OutputStream, each with or without a caller-given id.
 */
package com.elrorio.inet.client.channel;

import com.elrorio.inet.client.channel.stream.ChunkSource;
import com.elrorio.inet.client.channel.stream.Pacer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public interface Channel2
extends AutoCloseable {
    public int getPort();

    public ChunkSource openInputChannel(int id, InputStream input, InetSocketAddress address, Pacer pacer);

    public ChunkSource openOutputChannel(int id, OutputStream output, InetSocketAddress address);

    public ChunkSource openInput(InputStream input, InetSocketAddress address, Pacer pacer);

    public ChunkSource openOutput(OutputStream output, InetSocketAddress address);

    public void bind(InetSocketAddress address) throws IOException;

    public InetSocketAddress getBoundAddress();

    /**
     * Redeclared without a throws clause, so try-with-resources on a Channel2 needs no catch for
     * checked Exception.
     */
    @Override
    public void close();
}
