// Stand-in for the host's optional value under its obfuscated name: a() is isPresent(), b() is
// get(), b(value) is Maybe.of(value).
package unnamed;

public interface nza<T> extends Maybe<T> {

    default boolean a() {
        return isPresent();
    }

    default T b() {
        return get();
    }

    static <T> nza<T> b(T value) {
        return (nza<T>) Maybe.of(value);
    }
}
