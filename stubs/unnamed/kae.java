// Stand-in for the host's stateless graph factory kae that MainComponent reads as kae.a: hands out
// nothing here.
package unnamed;

public final class kae implements Factory<Object> {

    public static final kae a = new kae();

    @Override
    public Object get() {
        return null;
    }
}
