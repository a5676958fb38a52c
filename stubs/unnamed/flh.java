// Stand-in for the host's stateless graph factory flh that MainComponent reads as flh.a: hands out
// nothing here.
package unnamed;

public final class flh implements Factory<Object> {

    public static final flh a = new flh();

    @Override
    public Object get() {
        return null;
    }
}
