/*
 * Adapts a chunk listener to a ProgressListener: each progress callback forwards the progress
 * value and ignores the source. The listener must be non-null; upload and download build it
 * through the marker constructor, passing null.
 */
package com.elrorio.inet.ftp2;

import com.elrorio.inet.ftp2.client.channel.stream.ChunkListener;
import com.elrorio.inet.client.channel.stream.ChunkSource;
import com.elrorio.util.Preconditions;

class ProgressRelayA implements ChunkListener {

    private final ProgressListener listener;

    private ProgressRelayA(ProgressListener listener) {
        Preconditions.checkNotNull(listener);
        this.listener = listener;
    }

    ProgressRelayA(ProgressListener listener, ConstructorMarker marker) {
        this(listener);
    }

    @Override
    public void onProgress(ChunkSource source, long progress) {
        listener.onTransferProgress(progress);
    }
}
