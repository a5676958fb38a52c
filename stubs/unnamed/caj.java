// Stand-in for the host's stateless graph factory caj that MainComponent reads as caj.a: hands out
// nothing here.
package unnamed;

public final class caj implements Factory<Object> {

    public static final caj a = new caj();

    @Override
    public Object get() {
        return null;
    }
}
