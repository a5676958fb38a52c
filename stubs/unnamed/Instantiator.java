// Stand-in for the lens library's wrapper of host objects in the client's interface type.
package unnamed;

public final class Instantiator {
    public Object wrap(Class type, Object object) {
        return type.cast(object);
    }
}
