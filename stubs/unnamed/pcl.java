// Stand-in for the host's protocol-message builder under its obfuscated name: b is the message
// being built, c is set once it is built, b() copies it before a further write, h() builds it.
package unnamed;

public class pcl {
    public Object b;
    public boolean c;
    private final java.util.function.UnaryOperator<Object> copier;

    public pcl(Object instance, java.util.function.UnaryOperator<Object> copier) {
        this.b = instance;
        this.copier = copier;
    }

    public void b() {
        b = copier.apply(b);
    }

    public Object h() {
        c = true;
        return b;
    }
}
