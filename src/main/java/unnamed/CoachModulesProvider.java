/*
 * Builds the set of coaching setup tasks from device capabilities. Every provider is read up front
 * except the coach lifecycle, which is wrapped lazily and resolved only when the horizon HUD task
 * runs. Coaching plus horizon HUD support adds the registrar task, and coaching plus selfie angle
 * support adds the listener task, so the result holds zero, one or two tasks.
 */
package unnamed;

public final class CoachModulesProvider implements Factory {
    private final Provider2 capabilitiesProvider;
    private final Provider2 hudFlagProvider;
    private final Provider2 registrarProvider;
    private final Provider2 lifecycleProvider;
    private final Provider2 setupScopeProvider;
    private final Provider2 settingsProvider;
    private final Provider2 coachProvider;
    private final Provider2 horizonFlagProvider;
    private final Provider2 hostModuleProvider;

    public CoachModulesProvider(Provider2 capabilitiesProvider, Provider2 hudFlagProvider, Provider2 registrarProvider, Provider2 lifecycleProvider, Provider2 setupScopeProvider, Provider2 settingsProvider, Provider2 coachProvider, Provider2 horizonFlagProvider, Provider2 hostModuleProvider) {
        this.capabilitiesProvider = capabilitiesProvider;
        this.hudFlagProvider = hudFlagProvider;
        this.registrarProvider = registrarProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.setupScopeProvider = setupScopeProvider;
        this.settingsProvider = settingsProvider;
        this.coachProvider = coachProvider;
        this.horizonFlagProvider = horizonFlagProvider;
        this.hostModuleProvider = hostModuleProvider;
    }

    @Override
    public final Object get() {
        Capabilities capabilities = (Capabilities) this.capabilitiesProvider.get();
        BooleanFlag booleanFlag = (BooleanFlag) this.hudFlagProvider.get();
        CoachRegistrar coachRegistrar = (CoachRegistrar) this.registrarProvider.get();
        // Lazy, so the lifecycle object is created only if HorizonHudRegistrar is added and
        // actually run.
        LazyProvider lazyLifecycle = Providers.lazy(this.lifecycleProvider);
        CoachSetupScope coachSetupScope = (CoachSetupScope) this.setupScopeProvider.get();
        Settings settings = ((SettingsProvider) this.settingsProvider).get();
        SelfieAngleCoach selfieAngleCoach = (SelfieAngleCoach) this.coachProvider.get();
        BooleanFlag booleanFlag2 = (BooleanFlag) this.horizonFlagProvider.get();
        ModuleHost moduleHost = ((ModuleFactory) this.hostModuleProvider).get();
        Maybe2Builder builder = Maybe2.builder();
        // The flag read from hudFlagProvider becomes the enable switch of the horizon HUD
        // registration.
        if (capabilities.has(Capability.COACHING) && capabilities.has(Capability.HORIZON_HUD)) {
            builder.add(new HorizonHudRegistrar(coachRegistrar, lazyLifecycle, booleanFlag));
        }
        if (capabilities.has(Capability.COACHING) && capabilities.has(Capability.SELFIE_ANGLE)) {
            // This task gets the flag read from horizonFlagProvider and watches it with
            // CoachModeListener, which treats each emitted value as a capture mode.
            builder.add(new HorizonHudListener(coachSetupScope, settings, selfieAngleCoach, moduleHost, booleanFlag2));
        }
        Maybe2 tasks = builder.build();
        // The built set is checked against null before it is handed back to the injection graph.
        Preconditions2.checkNotNull(tasks, "Cannot return null from a non-@Nullable @Provides method");
        return tasks;
    }
}
