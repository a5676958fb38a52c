// Stand-in for the host's coach module host: the registry closed with it.
package unnamed;

public interface ModuleHost {
    Registry getRegistry();
}
