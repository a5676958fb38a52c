// Stand-in for the host's stateless graph factory fva that MainComponent reads as fva.a: hands out
// nothing here.
package unnamed;

public final class fva implements Factory<Object> {

    public static final fva a = new fva();

    @Override
    public Object get() {
        return null;
    }
}
