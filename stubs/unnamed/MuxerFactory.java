// Stand-in for the host's factory of muxers writing to a file.
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

public interface MuxerFactory {
    FrameSource create(File file, int i, ListenableFuture future, Executor executor);
}
