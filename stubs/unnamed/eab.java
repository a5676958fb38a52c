// Stand-in for the host's stateless graph factory eab that MainComponent reads as eab.a: hands out
// nothing here.
package unnamed;

public final class eab implements Factory<Object> {

    public static final eab a = new eab();

    @Override
    public Object get() {
        return null;
    }
}
