// Stand-in for the host's stateless graph factory fmk that MainComponent reads as fmk.a: hands out
// nothing here.
package unnamed;

public final class fmk implements Factory<Object> {

    public static final fmk a = new fmk();

    @Override
    public Object get() {
        return null;
    }
}
