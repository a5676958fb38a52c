// Stand-in for the host GL library's handle of a GL object it owns.
package unnamed;

public class Handle<T> {
    public final T value;

    public Handle(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
