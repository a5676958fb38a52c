// Stand-in for the host's binding factory interface (third name of Factory).
package unnamed;

public interface InstanceFactory<T> extends Factory<T> {
}
