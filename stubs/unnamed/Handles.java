// Stand-in for the host GL library's handle helpers: own() takes ownership of a GL object.
package unnamed;

public final class Handles {
    private Handles() {}

    public static <T> Handle<T> own(T value) {
        return new Handle<>(value);
    }
}
