// Stand-in for the host's in-memory preference: it holds the last value set.
package unnamed;

public class DefaultPreference {

    private Object value;

    public DefaultPreference(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
