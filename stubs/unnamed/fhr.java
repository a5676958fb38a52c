// Stand-in for the host's stateless graph factory fhr that MainComponent reads as fhr.a: hands out
// nothing here.
package unnamed;

public final class fhr implements Factory<Object> {

    public static final fhr a = new fhr();

    @Override
    public Object get() {
        return null;
    }
}
