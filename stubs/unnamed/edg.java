// Stand-in for the host's stateless graph factory edg that MainComponent reads as edg.a: hands out
// nothing here.
package unnamed;

public final class edg implements Factory<Object> {

    public static final edg a = new edg();

    @Override
    public Object get() {
        return null;
    }
}
