// Stand-in for the host's stateless graph factory cba that MainComponent reads as cba.a: hands out
// nothing here.
package unnamed;

public final class cba implements Factory<Object> {

    public static final cba a = new cba();

    @Override
    public Object get() {
        return null;
    }
}
