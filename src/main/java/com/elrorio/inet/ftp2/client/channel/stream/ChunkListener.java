package com.elrorio.inet.ftp2.client.channel.stream;

import com.elrorio.inet.client.channel.stream.ChunkSource;

/**
 * Told how far a chunked transfer has come.
 */
public interface ChunkListener {
    void onProgress(ChunkSource source, long progress);
}
