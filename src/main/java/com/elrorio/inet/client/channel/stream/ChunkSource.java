/*
 * Contract for a source that feeds chunks to a ChunkListener, reports count and size, handles
 * responses, and closes without checked exceptions.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.ftp2.client.channel.stream.ChunkListener;

import java.io.IOException;

public interface ChunkSource extends ResponseHandler, AutoCloseable {

    void transfer(ChunkListener listener) throws IOException;

    int getCount();

    @Override
    void close();

    long getSize();

}
