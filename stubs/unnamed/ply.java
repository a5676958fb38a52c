// Stand-in for the host's instance provider: hands out the instance it was given.
package unnamed;

public final class ply<T> implements Factory<T> {

    public final T a;

    private ply(T instance) {
        this.a = instance;
    }

    public static <T> ply<T> a(T instance) {
        return new ply<>(Preconditions2.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return a;
    }
}
