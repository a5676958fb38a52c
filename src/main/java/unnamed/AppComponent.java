/*
 * Wires the monitoring graph by hand. The constructor wraps its six arguments with ply.a and then
 * builds each provider only from fields assigned above it, so the assignments follow dependency
 * order. The classes named ...ConfigProvider, along with PathProvider and ProcessMetricProvider,
 * read their options from the ConfigComponent that storageProvider yields. The activity, session,
 * frame, memory, network, upload and pipeline factories are layered on those options and on the
 * application, task runner and supplied config. Everything funnels into featureProvider and then
 * into entryPoint, which is the one public field.
 */
package unnamed;

import android.app.Application;

/**
 * The root dependency graph for the application. The entry point it builds is exposed through
 * {@link #entryPoint}.
 */
public final class AppComponent implements ComponentBase {

  /**
   * Several factories cast this back to ply and read its field a as the Application, so it must
   * keep holding the object ply.a returned.
   */
  private final Provider2 applicationProvider;
  private final Provider2 configurationsInstanceProvider;
  private final Provider2 configurationsProvider;
  private final Provider2 taskRunnerProvider;
  private final Provider2 schedulerProvider;
  private final Provider2 configProvider;
  /**
   * Supplies whatever configurationsSupplier returns, after a null check. It is shared by the
   * metric recorder, memory monitor, pipeline, upload scheduler, export, feature and entry-point
   * factories.
   */
  private final Provider2 configSupplier;
  private final Provider2 prefsSourceProvider;
  private final Provider2 prefsProvider;
  private final Provider2 storageSourceProvider;
  /**
   * Every ...ConfigProvider, PathProvider and ProcessMetricProvider are built on this provider,
   * and the config providers and PathProvider cast its product to ConfigComponent, so the
   * sharedPreferences argument must end up supplying one.
   */
  private final Provider2 storageProvider;
  private final Provider2 workerProvider;
  private final Provider2 pathProvider;
  private final Provider2 dirProvider;
  private final Provider2 fileStoreProvider;
  private final Provider2 clockSourceProvider;
  private final Provider2 clockProvider;
  private final Provider2 logSourceProvider;
  private final Provider2 logProvider;
  private final Provider2 executorSourceProvider;
  private final Provider2 executorProvider;
  private final Provider2 metricServiceProvider;
  private final Provider2 timerSourceProvider;
  private final Provider2 timerProvider;
  private final Provider2 contextProvider;
  private final Provider2 mainSourceProvider;
  private final Provider2 collectorProvider;
  private final Provider2 activityTrackerProvider;
  private final Provider2 sessionSourceProvider;
  private final Provider2 sessionProvider;
  private final Provider2 handlerSourceProvider;
  private final Provider2 frameMetricServiceProvider;
  private final Provider2 threadSourceProvider;
  /**
   * Built from MemoryMetricServiceProvider and read by both jankSamplerProvider and
   * exportProvider, each together with the thread option.
   */
  private final Provider2 jankProvider;
  private final Provider2 jankSamplerProvider;
  private final Provider2 memorySourceProvider;
  private final Provider2 memoryProvider;
  private final Provider2 networkSourceProvider;
  private final Provider2 networkProvider;
  private final Provider2 appContextProvider;
  private final Provider2 reporterProvider;
  private final Provider2 dispatcherSource;
  private final Provider2 flagProvider;
  private final Provider2 startupProvider;
  private final Provider2 shutdownProvider;
  private final Provider2 pauseProvider;
  private final Provider2 pipelineProvider;
  private final Provider2 uploadSourceProvider;
  private final Provider2 uploadProvider;
  private final Provider2 uploadSchedulerProvider;
  private final Provider2 uploadGroupProvider;
  private final Provider2 idProvider;
  private final Provider2 exporterProvider;
  private final Provider2 exportProvider;
  private final Provider2 cleanerProvider;
  /**
   * Set of the process-metric, optional memory-metric and cleaner providers, handed to
   * FeatureFactory as one argument.
   */
  private final Provider2 extraFeatures;
  private final Provider2 featureProvider;
  /**
   * Assigned last, because AppEntryPoint needs featureProvider along with the core providers.
   */
  public final Provider2 entryPoint;

  /**
   * Each argument's role follows the wiring below, not its parameter name. sharedPreferences feeds
   * StorageFactory, preferencesSupplier feeds SharedPreferencesProvider, configurationsSupplier
   * feeds SuppliedConfigProvider, and isStartupTaskReady goes to the startup, shutdown and pause
   * factories.
   */
  public AppComponent(
      Application application,
      AppStateProvider sharedPreferences,
      AppStateProvider preferencesSupplier,
      PrimesConfigurations primesConfigurations,
      AppStateProvider configurationsSupplier,
      Boolean isStartupTaskReady) {
    // applicationProvider is passed as-is to factories that cast it to ply and read field a.
    // Replacing it with another Provider2 would make those casts throw ClassCastException.
    this.applicationProvider = ply.a(application);
    this.configurationsInstanceProvider = ply.a(primesConfigurations);
    // PrimesConfigurationsProvider null-checks the raw configurations. The resulting provider is
    // what the task runner, scheduler, worker and entry point receive.
    this.configurationsProvider =
        ProviderFactory.create(new PrimesConfigurationsProvider(this.configurationsInstanceProvider));
    this.taskRunnerProvider =
        ProviderFactory.create(new TaskRunnerSource(this.configurationsProvider));
    this.schedulerProvider =
        ProviderFactory.create(new SchedulerSource(this.configurationsProvider));
    this.configProvider = ply.a(configurationsSupplier);
    this.configSupplier = ProviderFactory.create(new SuppliedConfigProvider(this.configProvider));
    // preferencesSupplier must return SharedPreferences, because SharedPreferencesProvider casts
    // its result to that type. prefsProvider then feeds the timer source, network factory, feature
    // factory and entry point.
    this.prefsSourceProvider = ply.a(preferencesSupplier);
    this.prefsProvider =
        ProviderFactory.create(new SharedPreferencesProvider(this.prefsSourceProvider));
    this.storageSourceProvider = ply.a(sharedPreferences);
    this.storageProvider = ProviderFactory.create(new StorageFactory(this.storageSourceProvider));
    this.workerProvider = ProviderFactory.create(new WorkerFactory(this.configurationsProvider));

    // From here on, the providers built with plain new call storageProvider.get() on every get()
    // of their own and read one option or object from it.
    this.pathProvider = new PathProvider(this.storageProvider);

    this.dirProvider = new DirConfigProvider(this.storageProvider);

    // The file store reads the directory option through dirProvider, which UploadFactory also uses
    // directly.
    this.fileStoreProvider = new FileStoreFactory(this.dirProvider);

    this.clockSourceProvider = new ClockConfigProvider(this.storageProvider);
    this.clockProvider = new ClockFactory(this.clockSourceProvider);

    this.logSourceProvider = new LogConfigProvider(this.storageProvider);
    this.logProvider = new LogFactory(this.logSourceProvider);

    this.executorSourceProvider = new ExecutorConfigProvider(this.storageProvider);

    // Combines the application with the executor option. The result, executorProvider, reaches
    // both the metric recorder and the collector.
    this.executorProvider =
        ProviderFactory.create(
            new ProcessSnapshotFactory(this.applicationProvider, this.executorSourceProvider));
    // FrameMetricServiceFactory and PendingCallbackManagerProvider cast this field to
    // MetricRecorderFactoryProvider, so it must keep holding an instance of exactly that class.
    this.metricServiceProvider =
        new MetricRecorderFactoryProvider(
            this.pathProvider, this.executorProvider, this.configSupplier);
    this.timerSourceProvider = new TimerSourceFactory(this.prefsProvider);
    this.timerProvider = new TimerFactory();
    this.contextProvider = new ContextFactory(this.applicationProvider);
    this.mainSourceProvider = new MainConfigProvider(this.storageProvider);
    this.collectorProvider =
        new CollectorFactory(this.executorProvider, this.contextProvider, this.mainSourceProvider);
    // Unlike the services after it, the activity tracker takes the timer and collector instead of
    // a config option.
    this.activityTrackerProvider =
        ProviderFactory.create(
            new ActivityTrackerFactory(
                this.metricServiceProvider,
                this.applicationProvider,
                this.taskRunnerProvider,
                this.timerProvider,
                this.collectorProvider));
    // The session, frame, jank and network services are each built from the metric recorder, the
    // application, the task runner and one config option; network also takes prefsProvider.
    this.sessionSourceProvider = new SessionConfigProvider(this.storageProvider);
    this.sessionProvider =
        ProviderFactory.create(
            new SessionFactory(
                this.metricServiceProvider,
                this.applicationProvider,
                this.taskRunnerProvider,
                this.sessionSourceProvider));
    // Must stay a HandlerConfigProvider instance, because both factories below cast their config
    // argument to that class.
    this.handlerSourceProvider = new HandlerConfigProvider(this.storageProvider);

    ProviderFactory.create(
        new PendingCallbackManagerProvider(
            this.metricServiceProvider,
            this.applicationProvider,
            this.taskRunnerProvider,
            this.handlerSourceProvider));

    this.frameMetricServiceProvider =
        ProviderFactory.create(
            new FrameMetricServiceFactory(
                this.metricServiceProvider,
                this.applicationProvider,
                this.handlerSourceProvider,
                this.taskRunnerProvider));
    this.threadSourceProvider = new ThreadConfigProvider(this.storageProvider);
    this.jankProvider =
        ProviderFactory.create(
            new MemoryMetricServiceProvider(
                this.metricServiceProvider,
                this.applicationProvider,
                this.taskRunnerProvider,
                this.threadSourceProvider));
    this.jankSamplerProvider =
        new MemoryMonitorProvider(
            this.jankProvider, this.configSupplier, this.threadSourceProvider);
    this.memorySourceProvider = new MemoryConfigProvider(this.storageProvider);
    this.memoryProvider = new MemoryFactory(this.memorySourceProvider);

    ProviderFactory.create(
        new MemoryRecorderFactory(
            this.metricServiceProvider,
            this.applicationProvider,
            this.taskRunnerProvider,
            this.memorySourceProvider,
            this.memoryProvider));
    this.networkSourceProvider = new NetworkConfigProvider(this.storageProvider);
    this.networkProvider =
        new NetworkFactory(
            this.metricServiceProvider,
            this.applicationProvider,
            this.taskRunnerProvider,
            this.networkSourceProvider,
            this.prefsProvider);
    this.appContextProvider = new LifecycleMonitorProvider(this.applicationProvider);
    this.reporterProvider =
        ProviderFactory.create(
            new ReporterFactory(this.metricServiceProvider, this.taskRunnerProvider));
    // The startup, shutdown and pause factories all receive this same dispatcherSource and the
    // same flagProvider.
    this.dispatcherSource = ProviderFactory.create(Dispatchers.dispatcher);
    this.flagProvider = ply.a(isStartupTaskReady);
    this.startupProvider =
        ProviderFactory.create(
            new StartupFactory(
                this.dispatcherSource, this.applicationProvider, this.flagProvider));
    this.shutdownProvider =
        ProviderFactory.create(
            new ShutdownFactory(
                this.dispatcherSource, this.applicationProvider, this.flagProvider));
    this.pauseProvider =
        ProviderFactory.create(
            new PauseFactory(this.dispatcherSource, this.applicationProvider, this.flagProvider));
    // The pipeline joins the lifecycle monitor, the reporter and the startup, shutdown and pause
    // providers with the supplied config.
    this.pipelineProvider =
        new PipelineFactory(
            this.appContextProvider,
            this.reporterProvider,
            this.startupProvider,
            this.shutdownProvider,
            this.pauseProvider,
            this.configSupplier);
    this.uploadSourceProvider = new UploadSourceFactory(this.workerProvider);
    this.uploadProvider =
        new UploadFactory(
            this.metricServiceProvider, this.dirProvider, this.uploadSourceProvider);
    // The upload scheduler draws on both the log option and its factory, plus the clock option,
    // along with the metric recorder, task runner and supplied config.
    this.uploadSchedulerProvider =
        ProviderFactory.create(
            new UploadSchedulerFactory(
                this.metricServiceProvider,
                this.taskRunnerProvider,
                this.logProvider,
                this.logSourceProvider,
                this.clockSourceProvider,
                this.configSupplier));
    this.uploadGroupProvider =
        new UploadGroupFactory(this.uploadProvider, this.uploadSchedulerProvider);

    ProviderFactory.create(
        new CleanupFactory(
            this.fileStoreProvider,
            this.clockProvider,
            this.uploadGroupProvider,
            this.uploadProvider));
    this.idProvider = new IdConfigProvider(this.storageProvider);

    ProviderFactory.create(
        new MetricServiceProvider(
            this.metricServiceProvider, this.applicationProvider, this.idProvider));
    // Reads from the same storageProvider as the config providers and becomes the first member of
    // the extra-feature set.
    this.exporterProvider = new ProcessMetricProvider(this.storageProvider);
    this.exportProvider =
        new MemoryMetricServiceOptionalProvider(this.jankProvider, this.threadSourceProvider);

    ProviderFactory.create(
        new ExportFactory(
            this.metricServiceProvider, this.taskRunnerProvider, this.configSupplier));
    this.cleanerProvider = new CleanerFactory(this.idProvider);

    // The three providers added here are all assigned above. build() turns them into the single
    // set that FeatureFactory takes.
    SetBuilder extraFeaturesBuilder = pme.a(0, 3);
    extraFeaturesBuilder.add(this.exporterProvider);
    extraFeaturesBuilder.add(this.exportProvider);
    extraFeaturesBuilder.add(this.cleanerProvider);
    this.extraFeatures = extraFeaturesBuilder.build();

    // FeatureFactory gathers the per-feature providers plus the extra set, so a new feature
    // provider has to be assigned before this point.
    this.featureProvider =
        ProviderFactory.create(
            new FeatureFactory(
                this.applicationProvider,
                this.storageProvider,
                this.prefsProvider,
                this.configSupplier,
                this.fileStoreProvider,
                this.activityTrackerProvider,
                this.sessionProvider,
                this.frameMetricServiceProvider,
                this.jankSamplerProvider,
                this.networkProvider,
                this.pipelineProvider,
                this.extraFeatures));
    this.entryPoint =
        new AppEntryPoint(
            this.applicationProvider,
            this.taskRunnerProvider,
            this.schedulerProvider,
            this.configSupplier,
            this.prefsProvider,
            this.storageProvider,
            this.configurationsProvider,
            this.workerProvider,
            this.featureProvider);
  }
}
