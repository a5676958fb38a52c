// Stand-in for the host's image cache key under its obfuscated name.
package unnamed;

public class ald {
    public final Object value;

    public ald(Object value) {
        this.value = value;
    }
}
