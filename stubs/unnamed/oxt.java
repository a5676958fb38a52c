// Stand-in for the host's future helpers under their obfuscated name: a(future) is the value of
// a completed future, a(value) a future that already holds value.
package unnamed;

import java.util.concurrent.Future;

public final class oxt {

    private oxt() {}

    public static Object a(Future future) {
        return FutureUtils.getDone(future);
    }

    public static oxj a(Object value) {
        return FutureUtils.immediateFuture(value);
    }
}
