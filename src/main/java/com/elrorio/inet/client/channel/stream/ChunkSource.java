package com.elrorio.inet.client.channel.stream;

import java.io.IOException;

public interface ChunkSource extends ResponseHandler, AutoCloseable {

    void transfer(TransferOptions option) throws IOException;

    int getCount();

    @Override
    void close();

    long getSize();

}
