// Stand-in for the host's protocol-message extension under its obfuscated name: d its field
// number, b its default value, a(value) checks a stored value.
package unnamed;

public class pcb {
    public final int d;
    public final Object b;

    public pcb(int number, Object defaultValue) {
        this.d = number;
        this.b = defaultValue;
    }

    public void a(Object value) {
        Preconditions.checkNotNull(value);
    }
}
