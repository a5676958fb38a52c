// Stand-in for the host's stored preference whose value is converted to and from its stored form;
// the store keeps it under the class name.
package unnamed;

public abstract class ConvertedPreference {

    private final PreferenceStore store;

    protected ConvertedPreference(PreferenceStore store) {
        this.store = store;
    }

    public Object getValue() {
        Maybe<Object> stored = store.get(getClass().getName());
        return stored.isPresent() ? fromStoredValue(stored.get()) : null;
    }

    public void setValue(Object value) {
        store.put(getClass().getName(), toStoredValue(value));
    }

    protected abstract Object toStoredValue(Object value);

    protected abstract Object fromStoredValue(Object value);
}
