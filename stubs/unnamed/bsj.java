// Stand-in for the host's stateless graph factory bsj that MainComponent reads as bsj.a: hands out
// nothing here.
package unnamed;

public final class bsj implements Factory<Object> {

    public static final bsj a = new bsj();

    @Override
    public Object get() {
        return null;
    }
}
