// Stand-in for the host's stateless graph factory fht that MainComponent reads as fht.a: hands out
// nothing here.
package unnamed;

public final class fht implements Factory<Object> {

    public static final fht a = new fht();

    @Override
    public Object get() {
        return null;
    }
}
