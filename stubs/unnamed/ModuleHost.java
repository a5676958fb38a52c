// Stand-in for the host's coach module host.
package unnamed;

public interface ModuleHost {
}
