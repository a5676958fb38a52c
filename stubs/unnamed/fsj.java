// Stand-in for the host's stateless graph factory fsj that MainComponent reads as fsj.a: hands out
// nothing here.
package unnamed;

public final class fsj implements Factory<Object> {

    public static final fsj a = new fsj();

    @Override
    public Object get() {
        return null;
    }
}
