package unnamed;

/** Stand-in for the host's optional value: present with a value, or absent. */
public final class Maybe<T> {
    private static final Maybe<?> ABSENT = new Maybe<>(null);
    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        if (value == null) throw new NullPointerException();
        return new Maybe<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> ofNullable(T value) {
        return value == null ? (Maybe<T>) ABSENT : new Maybe<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T value() {
        if (value == null) throw new IllegalStateException("absent");
        return value;
    }

    public T getValue() {
        return value();
    }
}
