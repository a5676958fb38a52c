// Stand-in for the host's observer of a preference value.
package unnamed;

public interface PreferenceObserver {
    default void onValueChanged(Object newValue) {
    }
}
