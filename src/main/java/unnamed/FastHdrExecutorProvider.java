/*
 * Each get() obtains an ExecutorService from ThreadPools.newExecutor under the name "mts-fast-hdr"
 * and runs it through a not-null check before returning it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class FastHdrExecutorProvider implements Factory {
    public FastHdrExecutorProvider() {
    }

    @Override
    public final Object get() {
        final ExecutorService executor = ThreadPools.newExecutor("mts-fast-hdr");
        Preconditions2.checkNotNull(executor,
                "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }
}
