// Stand-in for the host's muxer configuration: the futures of the opened output, the index and
// the two input values, a flag and the executor.
package unnamed;

import java.util.concurrent.Executor;

public class MuxerConfig {
    public final ListenableFuture outputFuture;
    public final ListenableFuture indexFuture;
    public final ListenableFuture firstFuture;
    public final ListenableFuture secondFuture;
    public final boolean flag;
    public final Executor executor;

    public MuxerConfig(ListenableFuture outputFuture, ListenableFuture indexFuture, ListenableFuture firstFuture, ListenableFuture secondFuture, boolean flag, Executor executor) {
        this.outputFuture = outputFuture;
        this.indexFuture = indexFuture;
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
        this.flag = flag;
        this.executor = executor;
    }
}
