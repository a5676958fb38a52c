/*
 * Assembles a TaskScheduler from the executor and registry providers' values, the settings from
 * casting its provider to SettingsProvider, and a fresh main-thread Handler, then wires it up
 * before returning it.
 */
package unnamed;

public final class TaskSchedulerFactory implements Factory {

    private final Provider2 executorProvider;
    private final Provider2 settingsProvider;
    private final Provider2 registryProvider;

    public TaskSchedulerFactory(final Provider2 executorProvider, final Provider2 settingsProvider, final Provider2 registryProvider) {
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public Object get() {
        TaskScheduler taskScheduler = new TaskScheduler((TaskExecutor) executorProvider.get(), MainHandlerFactory.provideMainHandler(), ((SettingsProvider) settingsProvider).get(), (Registry) registryProvider.get());
        // The listener is stored before registration because dispose unregisters this same field;
        // the starter is submitted last, after registration.
        taskScheduler.listener = new TaskSchedulerListener(taskScheduler);
        taskScheduler.registry.register(taskScheduler.listener);
        taskScheduler.executor.execute(new TaskSchedulerStarter(taskScheduler));
        return taskScheduler;
    }
}
