/*
 * Builds a muxer frame source that writes to a given file. The incoming future holds a Maybe,
 * which is unwrapped to its value or null. Two extractors then derive the first and second futures
 * from that value on the supplied executor. The file and the index are wrapped as futures that are
 * already complete. The file future is mapped through OutputFileOpener, and every piece is packed
 * into a MuxerConfig for MuxerFrameSource.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

public final class FileMuxerFactory implements MuxerFactory {
    @Override
    public final FrameSource create(File file, int i, ListenableFuture future, Executor executor) {
        // Unwrapping runs on the direct executor, so it happens on whichever thread completes the
        // input future.
        ListenableFuture valueFuture = FutureTransforms.transform(future, (Function2) value -> ((Maybe) value).orNull(), DirectExecutor.INSTANCE);
        MuxerOptionsBuilder builder = new MuxerOptionsBuilder(executor);
        builder.fileFuture = FutureUtils.immediateFuture(file);
        builder.indexFuture = FutureUtils.immediateFuture(Integer.valueOf(i));
        builder.firstFuture = FutureTransforms.transform(valueFuture, PrimaryValueExtractor.INSTANCE, builder.executor);
        builder.secondFuture = FutureTransforms.transform(valueFuture, SecondaryValueExtractor.INSTANCE, builder.executor);
        builder.flag = false;
        ListenableFuture fileFuture = builder.fileFuture;
        if (fileFuture == null) {
            throw new IllegalArgumentException("Output not properly specified");
        }
        // A plain future is wrapped so that transform receives a FluentFuture either way.
        ListenableFuture outputFuture = FutureTransforms.transform(fileFuture instanceof FluentFuture ? (FluentFuture) fileFuture : new ForwardingFluentFuture(fileFuture), OutputFileOpener.INSTANCE, builder.executor);
        MuxerConfig config = new MuxerConfig(outputFuture, builder.indexFuture,
                builder.firstFuture, builder.secondFuture,
                builder.flag, builder.executor);
        return new MuxerFrameSource(config);
    }
}
