// Stand-in for the host's observable value under its obfuscated name: a(value) makes one holding the value.
package unnamed;

public final class lkz<T> {
    private final T value;

    private lkz(T value) {
        this.value = value;
    }

    public static <T> lkz<T> a(T value) {
        return new lkz<>(value);
    }

    public T getValue() {
        return value;
    }
}
