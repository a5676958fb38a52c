// Stand-in for the host's binding factory interface: a provider made by the component.
package unnamed;

public interface Factory<T> extends plx<T> {
}
