// Stand-in for the host's binding factory interface (second name of Factory).
package unnamed;

public interface BindingFactory<T> extends Factory<T> {
}
