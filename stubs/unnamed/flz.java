// Stand-in for the host's stateless graph factory flz that MainComponent reads as flz.a: hands out
// nothing here.
package unnamed;

public final class flz implements Factory<Object> {

    public static final flz a = new flz();

    @Override
    public Object get() {
        return null;
    }
}
