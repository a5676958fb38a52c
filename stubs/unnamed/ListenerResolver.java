// Stand-in for the lens library's resolver of host listeners to the client's interface type.
package unnamed;

public final class ListenerResolver {
    public Object resolve(Class type, Object listener) {
        return type.cast(listener);
    }
}
