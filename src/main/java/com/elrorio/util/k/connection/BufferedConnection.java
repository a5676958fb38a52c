package com.elrorio.util.k.connection;

import com.elrorio.util.io.Codec;

/**
 * Writable connection whose message codec can be read and replaced.
 */
public interface BufferedConnection<M> extends WritableConnection<M> {

    Codec<M> getBuffer();

    void setBuffer(Codec<M> buffer);

}
