// Stand-in for the host's binding of the coach module host.
package unnamed;

public interface ModuleFactory extends Factory<ModuleHost> {
    @Override
    ModuleHost get();
}
