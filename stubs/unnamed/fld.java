// Stand-in for the host's stateless graph factory fld that MainComponent reads as fld.a: hands out
// nothing here.
package unnamed;

public final class fld implements Factory<Object> {

    public static final fld a = new fld();

    @Override
    public Object get() {
        return null;
    }
}
