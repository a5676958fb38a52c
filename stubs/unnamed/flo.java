// Stand-in for the host's stateless graph factory flo that MainComponent reads as flo.a: hands out
// nothing here.
package unnamed;

public final class flo implements Factory<Object> {

    public static final flo a = new flo();

    @Override
    public Object get() {
        return null;
    }
}
