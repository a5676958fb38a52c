// Stand-in for the host's frame/muxer source. The host uses the name for several roles: a muxer
// (addTrack, start, finish), a source of encoder sessions (createSession, getFuture, release) and
// a frame clock (nextFrame). Each implementor overrides the methods of its role; the others throw.
package unnamed;

import java.util.concurrent.Executor;

public interface FrameSource {

    default EncoderSession addTrack() {
        throw new UnsupportedOperationException("addTrack");
    }

    default void start() {
        throw new UnsupportedOperationException("start");
    }

    default ListenableFuture finish() {
        throw new UnsupportedOperationException("finish");
    }

    default EncoderSession createSession() {
        throw new UnsupportedOperationException("createSession");
    }

    default oxj getFuture() {
        throw new UnsupportedOperationException("getFuture");
    }

    default void release() {
        throw new UnsupportedOperationException("release");
    }

    default long nextFrame(long previousTimestamp) {
        throw new UnsupportedOperationException("nextFrame");
    }

    default void addListener(Runnable listener, Executor executor) {
        throw new UnsupportedOperationException("addListener");
    }
}
