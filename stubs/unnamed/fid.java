// Stand-in for the host's stateless graph factory fid that MainComponent reads as fid.a: hands out
// nothing here.
package unnamed;

public final class fid implements Factory<Object> {

    public static final fid a = new fid();

    @Override
    public Object get() {
        return null;
    }
}
