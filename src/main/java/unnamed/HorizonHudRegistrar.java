/*
 * Setup task that resolves the lazily provided coach lifecycle at run time and registers it under
 * a HUD spec limited to photo and long exposure modes on the back camera.
 */
package unnamed;

final class HorizonHudRegistrar implements Task2 {
    private final CoachRegistrar registrar;
    private final LazyProvider provider;
    private final BooleanFlag flag;

    public HorizonHudRegistrar(CoachRegistrar coachRegistrar, LazyProvider lazyLifecycle, BooleanFlag booleanFlag) {
        this.registrar = coachRegistrar;
        this.provider = lazyLifecycle;
        this.flag = booleanFlag;
    }

    @Override
    public final void run() {
        CoachRegistrar coachRegistrar = this.registrar;
        LazyProvider lazyLifecycle = this.provider;
        BooleanFlag booleanFlag = this.flag;
        CoachLifecycle coachLifecycle = (CoachLifecycle) lazyLifecycle.get();
        HudSpecBuilder builder = HudSpec.builder();
        builder.name = "HorizonHUD";
        builder.setModes(Maybe2.of(CaptureMode2.PHOTO, CaptureMode2.LONG_EXPOSURE));
        builder.setFacings(Maybe2.of(CameraFacing.BACK));
        // Enabled by default, with the given flag attached as its enable switch.
        builder.enableByDefault();
        builder.setEnabledFlag(booleanFlag);
        coachRegistrar.register(coachLifecycle, builder.build());
    }
}
