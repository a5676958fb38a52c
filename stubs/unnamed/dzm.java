// Stand-in for the host's stateless graph factory dzm that MainComponent reads as dzm.a: hands out
// nothing here.
package unnamed;

public final class dzm implements Factory<Object> {

    public static final dzm a = new dzm();

    @Override
    public Object get() {
        return null;
    }
}
