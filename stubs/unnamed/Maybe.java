// Stand-in for the host's optional value: present with a value, or Absent.INSTANCE.
package unnamed;

import java.util.NoSuchElementException;

public interface Maybe<T> {

    boolean isPresent();

    T orNull();

    default T get() {
        T value = orNull();
        if (value == null) {
            throw new NoSuchElementException("value is absent");
        }
        return value;
    }

    default T getValue() {
        return get();
    }

    default T value() {
        return get();
    }

    static <T> Maybe<T> of(T value) {
        return new Present<>(Preconditions.checkNotNull(value));
    }

    static <T> Maybe<T> ofNullable(T value) {
        return value == null ? Absent.INSTANCE : of(value);
    }

    /** The present case. */
    final class Present<T> implements OptionalValue<T>, nza<T>, ConfigOption<T> {

        private final T value;

        Present(T value) {
            this.value = value;
        }

        @Override
        public boolean isPresent() {
            return true;
        }

        @Override
        public T orNull() {
            return value;
        }
    }

    /** An optional holding the cause of a failure. */
    static <T> Maybe<T> failure(T cause) {
        return of(cause);
    }
}
