// Stand-in for the host's stateless graph factory edz that MainComponent reads as edz.a: hands out
// nothing here.
package unnamed;

public final class edz implements Factory<Object> {

    public static final edz a = new edz();

    @Override
    public Object get() {
        return null;
    }
}
