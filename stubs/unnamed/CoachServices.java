// Stand-in for the host's coach services: the registry closed with the coach.
package unnamed;

public class CoachServices {

    private final Registry registry = new Registry();

    public Registry getRegistry() {
        return registry;
    }
}
