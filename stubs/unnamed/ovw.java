// Stand-in for the host's future transform under its obfuscated name.
package unnamed;

import java.util.concurrent.Executor;

public final class ovw {

    private ovw() {}

    public static oxj a(oxj input, nyu function, Executor executor) {
        return (oxj) FutureTransforms.transform(input, function::a, executor);
    }
}
