// Stand-in for the host's map entry null check.
package unnamed;

public final class EntryPreconditions {

    private EntryPreconditions() {}

    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
