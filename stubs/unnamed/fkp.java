// Stand-in for the host's stateless graph factory fkp that MainComponent reads as fkp.a: hands out
// nothing here.
package unnamed;

public final class fkp implements Factory<Object> {

    public static final fkp a = new fkp();

    @Override
    public Object get() {
        return null;
    }
}
