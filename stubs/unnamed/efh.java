// Stand-in for the host's stateless graph factory efh that MainComponent reads as efh.a: hands out
// nothing here.
package unnamed;

public final class efh implements Factory<Object> {

    public static final efh a = new efh();

    @Override
    public Object get() {
        return null;
    }
}
