// Stand-in for the host's coach installation: the module joins the scope.
package unnamed;

public final class CoachSetup {

    private CoachSetup() {}

    public static void install(CoachSetupScope scope, Settings settings, CoachModule module) {
        scope.modules.add(module);
    }
}
