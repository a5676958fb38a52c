/*
 * Adapts a chunk listener to a ProgressListener by forwarding each progress value and ignoring the
 * source. The wrapped listener must be non-null, and the marker constructor ignores its second
 * argument.
 */
package com.elrorio.inet.ftp2;

import com.elrorio.inet.ftp2.client.channel.stream.ChunkListener;
import com.elrorio.inet.client.channel.stream.ChunkSource;
import com.elrorio.util.Preconditions;

class ProgressRelayB implements ChunkListener {

    private final ProgressListener listener;

    private ProgressRelayB(ProgressListener listener) {
        Preconditions.checkNotNull(listener);
        this.listener = listener;
    }

    ProgressRelayB(ProgressListener listener, ConstructorMarker dummy) {
        this(listener);
    }

    @Override
    public void onProgress(ChunkSource source, long progress) {
        listener.onTransferProgress(progress);
    }
}
