// Stand-in for the host's stateless graph factory bwv that MainComponent reads as bwv.a: hands out
// nothing here.
package unnamed;

public final class bwv implements Factory<Object> {

    public static final bwv a = new bwv();

    @Override
    public Object get() {
        return null;
    }
}
