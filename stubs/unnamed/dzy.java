// Stand-in for the host's stateless graph factory dzy that MainComponent reads as dzy.a: hands out
// nothing here.
package unnamed;

public final class dzy implements Factory<Object> {

    public static final dzy a = new dzy();

    @Override
    public Object get() {
        return null;
    }
}
