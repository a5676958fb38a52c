/*
 * Each get() obtains a Handler from Handlers.create under the name "ls-highres-encoder" and runs
 * it through a not-null check before returning it.
 */
package unnamed;

import android.os.Handler;

public final class HighResEncoderHandlerProvider implements unnamed.Factory {
    public HighResEncoderHandlerProvider() {
    }

    @Override
    public final Object get() {
        final Handler handler = Handlers.create("ls-highres-encoder");
        unnamed.Preconditions2.checkNotNull(handler,
                "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
