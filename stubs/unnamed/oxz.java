// Stand-in for the host's settable future under its obfuscated name: f() creates, b(x) sets.
package unnamed;

public final class oxz<V> extends SettableFuture<V> {

    private oxz() {}

    public static <V> oxz<V> f() {
        return new oxz<>();
    }

    public boolean b(V value) {
        return set(value);
    }

    public boolean a(Throwable throwable) {
        return setException(throwable);
    }
}
