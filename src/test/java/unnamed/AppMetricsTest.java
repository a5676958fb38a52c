/*
 * Robolectric tests for an app-metrics library. They cover directory-size traversal, frame-metric
 * tracking across activity resume and pause, first-draw startup timing, merging and fan-out of
 * stats reporters, memory and process events recorded through an assembled AppComponent, and
 * battery metrics built from health-stats snapshots. write and the folder rule build file trees,
 * and recorders makes a recorder factory that appends each ClientMetric to a list. component
 * writes memory settings into a preferences file and builds AppComponent over it, using
 * Configurations whose executor runs tasks inline. get reads the component's private provider
 * fields by reflection, so tests can reach the services it wires together.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.health.SystemHealthManager;
import android.os.health.UidHealthStats;
import android.view.FrameMetrics;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.FrameMetricsBuilder;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppMetricsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Robolectric's application for the current test; the memory test feeds its trim and
     * low-memory callbacks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes length zero bytes, creating missing parent folders first so nested paths like
     * sub/deep/c.txt work.
     */
    private static void write(File file, int length) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
    }

    /**
     * Maps each entry's name to its size; if two entries shared a name, the last one would win.
     */
    private static Map<String, Long> names(List stats) {
        Map<String, Long> sizes = new HashMap<>();
        for (Object stat : stats) {
            sizes.put(((DirStat) stat).name, ((DirStat) stat).size);
        }
        return sizes;
    }

    @Test
    public void dirStatsMatchFirstPatternAndRollUpSubdirectories() throws Exception {
        File root = folder.getRoot();
        write(new File(root, "a.txt"), 10);
        write(new File(root, "sub/b.log"), 20);
        write(new File(root, "sub/deep/c.txt"), 5);
        List stats = new ArrayList();
        // Depth limit 5 and two patterns tried in order. a.txt and sub/deep/c.txt match the first
        // pattern, and sub/b.log only the second.
        DirStatsTraversal traversal = new DirStatsTraversal(root, stats, 5,
                OptionList.of(Pattern.compile(".*\\.txt"), Pattern.compile("sub/.*")));

        // scanDir returns the bytes under the node: 10 + 20 + 5 = 35.
        assertEquals(35, traversal.scanDir(new DirNode(traversal, null, "")));
        Map<String, Long> sizes = names(stats);
        assertEquals(Long.valueOf(10), sizes.get("a.txt"));
        assertEquals(Long.valueOf(20), sizes.get("sub/b.log"));
        assertEquals(Long.valueOf(5), sizes.get("sub/deep/c.txt"));
        // The directory entry sums everything under it: 20 + 5 = 25.
        assertEquals(Long.valueOf(25), sizes.get("sub"));
        // descendants come before their directory, the root entry last
        assertEquals("", ((DirStat) stats.get(stats.size() - 1)).name);
        assertEquals(35, ((DirStat) stats.get(stats.size() - 1)).size);
    }

    @Test
    public void dirStatsPastMaxDepthOnlyCountTotals() throws Exception {
        File root = folder.getRoot();
        write(new File(root, "sub/b.log"), 20);
        write(new File(root, "sub/deep/c.txt"), 5);
        List stats = new ArrayList();
        // A depth limit of 1 with a pattern matching everything.
        DirStatsTraversal traversal = new DirStatsTraversal(root, stats, 1,
                OptionList.of(Pattern.compile(".*")));

        assertEquals(25, traversal.scanDir(new DirNode(traversal, null, "")));
        Map<String, Long> sizes = names(stats);
        // Only two entries are listed, and the files below sub are not among them, though their
        // bytes still count towards sub and the total.
        assertEquals(2, sizes.size());
        assertEquals(Long.valueOf(25), sizes.get("sub"));
    }

    @Test
    public void frameMetricsReachTheServiceWhileAnActivityIsResumed() throws Exception {
        // The null arguments are not needed for tracking frames and activities here.
        FrameMetricService service = new FrameMetricService(null, app, new FrameTimer(), null, null);
        FrameMetricsActivityTracker tracker =
                new FrameMetricsActivityTracker(new FrameMetricsHolder(service), true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        tracker.onActivityResumed(activity);
        // Resuming an activity registers its class name with the service.
        assertEquals(List.of(Activity.class.getName()), service.activities);
        // Draw durations of 8 ms and 40 ms, given in nanoseconds; the service records them as
        // whole milliseconds, 8 and 40.
        for (long nanos : new long[] {8_000_000L, 40_000_000L}) {
            FrameMetrics frame = new FrameMetricsBuilder()
                    .setMetric(FrameMetrics.DRAW_DURATION, nanos).build();
            tracker.onFrameMetricsAvailable(activity.getWindow(), frame, 0);
        }
        tracker.onActivityPaused(activity);
        tracker.shutdown();

        assertEquals(List.of(8, 40), service.frameTimesMs);
        // Pausing removes the activity from the service's list again.
        assertTrue(service.activities.isEmpty());
    }

    @Test
    public void firstDrawIsRecordedOnceAndUnregistersTheCallbacks() {
        StartupMeasure measure = new StartupMeasure();
        StartupCallbacks callbacks = new StartupCallbacks(app, measure);
        app.registerActivityLifecycleCallbacks(callbacks);
        FirstDrawListener listener = new FirstDrawListener(callbacks, new View(app));

        // Returns true, so drawing goes ahead; the first call records the draw time and the
        // received flag.
        assertTrue(listener.onPreDraw());
        long firstDraw = measure.firstDrawTime;
        assertTrue(firstDraw > 0);
        assertTrue(measure.startupFlags.isReceived);
        // the view is dropped after the first draw, so later draws change nothing
        measure.firstDrawTime = 0;
        assertTrue(listener.onPreDraw());
        assertEquals(0, measure.firstDrawTime);
    }

    /**
     * Returns a fixed stats map and keeps every map passed to reportStats, in call order.
     */
    private static final class MapReporter implements StatsReporter {
        final Map stats;
        final List<Map> reported = new ArrayList<>();

        MapReporter(Map stats) {
            this.stats = stats;
        }

        @Override
        public void reportStats(long timestamp, Map stats) {
            reported.add(stats);
        }

        @Override
        public Map getStats() {
            return stats;
        }
    }

    @Test
    public void statsReporterMergesBySmallestValueAndFansOut() {
        // Merged by key, with the smaller value kept where both have it: fps is min(30, 24) = 24,
        // jank 2 comes only from the first, drops 1 only from the second.
        MapReporter first = new MapReporter(Map.of("fps", 30f, "jank", 2f));
        MapReporter second = new MapReporter(Map.of("fps", 24f, "drops", 1f));
        pmd reporters = pme.a(2, 0);
        reporters.b(ply.a(first));
        reporters.b(ply.a(second));
        // The executor stores the task instead of running it, so fan-out happens only when the
        // test runs queued[0].
        Runnable[] queued = new Runnable[1];
        StatsReporter merged = new StatsReporterProvider(
                ply.a((java.util.concurrent.Executor) r -> queued[0] = r), reporters.a()).get();

        assertEquals(Map.of("fps", 24f, "jank", 2f, "drops", 1f), merged.getStats());
        Map snapshot = Map.of("fps", 60f);
        merged.reportStats(1L, snapshot);
        // Nothing reaches the reporters until the queued task runs.
        assertTrue(first.reported.isEmpty());
        queued[0].run();
        assertEquals(List.of(snapshot), first.reported);
        assertEquals(List.of(snapshot), second.reported);
    }

    /**
     * The snapshot supplies sequence 3, process name "proc" and the temporary folder as data
     * directory. Every recorded metric is appended to stored.
     */
    private MetricRecorderFactoryProvider recorders(List<ClientMetric> stored) {
        ProcessSnapshot snapshot = new ProcessSnapshot();
        snapshot.sequence = 3;
        snapshot.processName = "proc";
        snapshot.dataDir = () -> folder.getRoot();
        return new MetricRecorderFactoryProvider(
                ply.a((EventStore) stored::add), ply.a(snapshot), ply.a(new MetricsConfig(false)));
    }

    /** The metric executor service the host's configurations give: runs each task at once. */
    private static final class DirectService extends AbstractExecutorService implements ListeningExecutor {
        /**
         * Runs the task on the caller's thread. The lifecycle methods below do nothing: the
         * service never reports shut down, and awaitTermination returns true at once.
         */
        @Override
        public void execute(Runnable task) {
            task.run();
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return List.of();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }

    /**
     * Primes work runs inline with a pool size of 1. There is no init executor, resume initializer
     * or resumed callback, and early timers are off.
     */
    private static final class Configurations extends PrimesConfigurations {
        @Override
        public ListeningExecutor primesExecutorService() {
            return new DirectService();
        }

        @Override
        public ListeningExecutor initExecutorService() {
            return null;
        }

        @Override
        public int primesInitializationPriority() {
            return 0;
        }

        @Override
        public int primesMetricExecutorPriority() {
            return 0;
        }

        @Override
        public int primesMetricExecutorPoolSize() {
            return 1;
        }

        @Override
        public ResumeInitializer initAfterResumed() {
            return null;
        }

        @Override
        public boolean enableEarlyTimers() {
            return false;
        }

        @Override
        public ActivityCallback activityResumedCallback() {
            return null;
        }
    }

    /** The component built as the host builds it, over preferences holding the memory settings. */
    private AppComponent component(int limit, boolean recordAll) {
        // commit writes the memory settings synchronously, so the component sees them as soon as
        // it is built. The same preferences object backs both suppliers.
        SharedPreferences prefs = app.getSharedPreferences("metrics", 0);
        prefs.edit().putBoolean("primes.memory.enabled", true).putInt("primes.memory.limit", limit)
                .putBoolean("primes.memory.record_all", recordAll).commit();
        return new AppComponent(app, () -> prefs, () -> prefs, new Configurations(),
                () -> new MetricsConfig(false), true);
    }

    /** What one of the component's providers hands out. */
    private static Object get(AppComponent component, String provider) throws Exception {
        // Throws NoSuchFieldException if AppComponent has no field of that name.
        Field field = AppComponent.class.getDeclaredField(provider);
        field.setAccessible(true);
        return ((Provider2) field.get(component)).get();
    }

    /** The memory metric service the component hands out, checked against its sampler and export set. */
    private static MemoryMetricService memoryService(AppComponent component) throws Exception {
        // The memory service must be the same instance the jank sampler yields, and the only
        // member of the export set.
        MemoryMetricService service = (MemoryMetricService) get(component, "jankProvider");
        assertSame(service, ((Maybe) get(component, "jankSamplerProvider")).get());
        assertEquals(Set.of(service), get(component, "exportProvider"));
        return service;
    }

    private static List<ClientMetric> stored(AppComponent component) throws Exception {
        return ((PreferenceConfigComponent) get(component, "storageProvider")).stored;
    }

    @Test
    public void memoryEventsAreRecordedWhileStartedAndThrottled() throws Exception {
        AppComponent component = component(2, false);
        // The configured limit of 2 comes back from the preferences through the component's config
        // option.
        assertEquals(2, ((MemoryConfig) ((ConfigOption) get(component, "threadSourceProvider")).get()).limit());
        MemoryMetricService service = memoryService(component);
        List<ClientMetric> stored = stored(component);

        service.start();
        // Each callback stores one metric, in call order, with its own event type.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        app.onLowMemory();
        assertEquals(2, stored.size());
        assertEquals(5, stored.get(0).processDetails.eventType);
        assertEquals(6, stored.get(1).processDetails.eventType);
        assertEquals(app.getPackageName(), stored.get(0).processDetails.processName);
        assertEquals(Application.getProcessName(), stored.get(0).processInfo.processName);
        // Free space is stored in whole kilobytes by integer division, for example 10000 bytes /
        // 1024 = 9.
        assertEquals(app.getDataDir().getFreeSpace() / 1024L, stored.get(0).storageInfo.freeSpaceKb);
        // the throttle's limit of two per second is reached
        app.onLowMemory();
        assertEquals(2, stored.size());

        // Once stopped, the service no longer records trim or low-memory callbacks.
        service.stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(2, stored.size());
    }

    @Test
    public void processMetricsRecordEveryRunningProcess() throws Exception {
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo("main", 11, null);
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo("remote", 12, null);
        // ProcessStates keeps the first manager it is given
        ShadowActivityManager shadow = Shadows.shadowOf(ProcessStates.getActivityManager(app));
        shadow.setProcesses(List.of(main, remote));
        // With a limit of 10 and record_all on, one low-memory call stores one metric for each of
        // the two running processes.
        AppComponent component = component(10, true);
        MemoryMetricService service = memoryService(component);
        List<ClientMetric> stored = stored(component);

        service.start();
        app.onLowMemory();
        assertEquals(2, stored.size());
        assertEquals("remote", stored.get(1).processDetails.processName);
        assertEquals(12, stored.get(1).processDetails.pid);
        service.stop();
        // with service settings absent, the process-metric binding gives the empty set
        assertTrue(((java.util.Set) new ProcessMetricProvider(
                ply.a(new MetricConfigurations(Absent.INSTANCE))).get()).isEmpty());
    }

    /**
     * Builds a HealthStats entry carrying only the user CPU time and hands it to the shadow
     * manager, so each call supplies a new sample for the next snapshot.
     */
    private static void healthStats(SystemHealthManager manager, long cpuTimeMs) throws Exception {
        // Robolectric's HealthStatsBuilder is package-private
        Class<?> type = Class.forName("org.robolectric.shadows.HealthStatsBuilder");
        java.lang.reflect.Method newBuilder = type.getDeclaredMethod("newBuilder");
        java.lang.reflect.Method add = type.getDeclaredMethod("addMeasurement", int.class, long.class);
        java.lang.reflect.Method build = type.getDeclaredMethod("build");
        newBuilder.setAccessible(true);
        add.setAccessible(true);
        build.setAccessible(true);
        Object builder = newBuilder.invoke(null);
        add.invoke(builder, UidHealthStats.MEASUREMENT_USER_CPU_TIME_MS, cpuTimeMs);
        Shadows.shadowOf(manager).addHealthStats((android.os.health.HealthStats) build.invoke(builder));
    }

    @Test
    public void batteryMetricComesFromTwoConsistentSnapshots() throws Exception {
        SystemHealthManager manager = (SystemHealthManager) app.getSystemService(Context.SYSTEM_HEALTH_SERVICE);
        List<ClientMetric> stored = new ArrayList<>();
        // With an Integer.MAX_VALUE limit, the throttle does not drop metrics in these tests.
        MetricRecorder recorder = recorders(stored).get().create(DirectExecutor.INSTANCE, new Throttle(Integer.MAX_VALUE));
        BatteryMetricService service = new BatteryMetricService(ply.a(DirectExecutor.INSTANCE),
                new PersistentStorageWrapper(new PersistentStorage(app.getSharedPreferences("battery", 0))),
                new BatteryCapture(new BatteryMetricConfig(app, entry -> entry)), recorder);
        healthStats(manager, 500);

        // the first snapshot has nothing to compare with
        new BatteryMetricFutureFactory(service, PowerState.ON_BATTERY).call().get();
        assertTrue(stored.isEmpty());
        // A one-minute step in the clock gives the 60000 ms duration and realtime checked below.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        new BatteryMetricFutureFactory(service, PowerState.CHARGING).call().get();

        assertEquals(1, stored.size());
        BatteryEventProto event = stored.get(0).batteryExtension.batteryEventProto;
        assertEquals(60_000, event.durationMs);
        assertEquals(60_000, event.batteryMetric.realtimeMs);
        // The start power state comes from the first snapshot and the end state from the second.
        assertEquals(PowerState.ON_BATTERY.number, event.startPowerState);
        assertEquals(PowerState.CHARGING.number, event.endPowerState);
    }

    @Test
    public void batterySnapshotsWithDifferentCpuTimeAreInconsistent() throws Exception {
        SystemHealthManager manager = (SystemHealthManager) app.getSystemService(Context.SYSTEM_HEALTH_SERVICE);
        List<ClientMetric> stored = new ArrayList<>();
        MetricRecorder recorder = recorders(stored).get().create(DirectExecutor.INSTANCE, new Throttle(Integer.MAX_VALUE));
        BatteryMetricService service = new BatteryMetricService(ply.a(DirectExecutor.INSTANCE),
                new PersistentStorageWrapper(new PersistentStorage(app.getSharedPreferences("battery", 0))),
                new BatteryCapture(new BatteryMetricConfig(app, entry -> entry)), recorder);
        healthStats(manager, 500);
        new BatteryMetricFutureFactory(service, PowerState.ON_BATTERY).call().get();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // User CPU time goes from 500 ms to 900 ms between the two snapshots, so the pair is
        // judged inconsistent and no metric is stored.
        healthStats(manager, 900);

        new BatteryMetricFutureFactory(service, PowerState.ON_BATTERY).call().get();
        assertTrue(stored.isEmpty());
        // the latest snapshot is kept, so an unchanged next sample gives a metric again
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        new BatteryMetricFutureFactory(service, PowerState.ON_BATTERY).call().get();
        assertEquals(1, stored.size());
    }
}
