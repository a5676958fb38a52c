// Stand-in for the host's builder of muxer options: the futures of the output file, the index and
// the two values taken from the input, a flag and the executor.
package unnamed;

import java.util.concurrent.Executor;

public class MuxerOptionsBuilder {
    public final Executor executor;
    public ListenableFuture fileFuture;
    public ListenableFuture indexFuture;
    public ListenableFuture firstFuture;
    public ListenableFuture secondFuture;
    public boolean flag;

    public MuxerOptionsBuilder(Executor executor) {
        this.executor = executor;
    }
}
