// Stand-in for the host's optional value (second name of Maybe).
package unnamed;

public interface OptionalValue<T> extends Maybe<T> {

    static <T> OptionalValue<T> of(T value) {
        return (OptionalValue<T>) Maybe.of(value);
    }
}
