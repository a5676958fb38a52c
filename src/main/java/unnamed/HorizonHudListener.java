/*
 * Setup task for the selfie angle coach: installs the coach with its setup scope and settings,
 * then subscribes it to capture mode changes from the given flag.
 */
package unnamed;

final class HorizonHudListener implements Task2 {
    private final CoachSetupScope scope;
    private final Settings settings;
    private final SelfieAngleCoach coach;
    private final ModuleHost host;
    private final BooleanFlag flag;

    public HorizonHudListener(CoachSetupScope coachSetupScope, Settings settings, SelfieAngleCoach selfieAngleCoach, ModuleHost moduleHost, BooleanFlag booleanFlag) {
        this.scope = coachSetupScope;
        this.settings = settings;
        this.coach = selfieAngleCoach;
        this.host = moduleHost;
        this.flag = booleanFlag;
    }

    @Override
    public final void run() {
        CoachSetupScope coachSetupScope = this.scope;
        Settings settings = this.settings;
        SelfieAngleCoach selfieAngleCoach = this.coach;
        ModuleHost moduleHost = this.host;
        BooleanFlag booleanFlag = this.flag;
        CoachSetup.install(coachSetupScope, settings, selfieAngleCoach);
        Registry registry = moduleHost.getRegistry();
        // Callbacks run directly on the notifying thread, and the subscription is kept in the
        // module host's registry so its lifetime follows that registry.
        registry.add(booleanFlag.observe(new CoachModeListener(selfieAngleCoach), DirectExecutor.INSTANCE));
    }
}
