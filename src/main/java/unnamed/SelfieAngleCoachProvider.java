/*
 * Builds a new selfie angle coach on each call. Its six providers supply, in constructor order,
 * the enable flag, coach services, application context, sensor manager, executor and framing
 * feedback; three are cast to concrete factory types whose get returns the typed value directly.
 * Each call yields a separate coach with its own gravity listener and hint state.
 */
package unnamed;

public final class SelfieAngleCoachProvider implements Factory {
    private final Provider2 flagProvider;
    private final Provider2 servicesProvider;
    private final Provider2 contextProvider;
    private final Provider2 sensorManagerProvider;
    private final Provider2 executorProvider;
    private final Provider2 feedbackProvider;

    public SelfieAngleCoachProvider(Provider2 flagProvider, Provider2 servicesProvider, Provider2 contextProvider, Provider2 sensorManagerProvider, Provider2 executorProvider, Provider2 feedbackProvider) {
        this.flagProvider = flagProvider;
        this.servicesProvider = servicesProvider;
        this.contextProvider = contextProvider;
        this.sensorManagerProvider = sensorManagerProvider;
        this.executorProvider = executorProvider;
        this.feedbackProvider = feedbackProvider;
    }

    @Override
    public final Object get() {
        return new SelfieAngleCoach((BooleanFlag) this.flagProvider.get(), (CoachServices) this.servicesProvider.get(), ((ApplicationContextFactory) this.contextProvider).get(), ((SensorManagerFactory) this.sensorManagerProvider).get(), ((ExecutorFactory) this.executorProvider).get(), (FramingFeedback) this.feedbackProvider.get());
    }
}
