// Stand-in for the host's metrics config component, over the app's shared preferences: the thread
// config (which the memory metric providers read as their MemoryConfig) is present once
// "primes.memory.enabled" is kept, its other settings read beside it; every other config is absent.
// The metrics recorded through its path provider's store are kept in a list.
package unnamed;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.List;

public final class PreferenceConfigComponent implements ConfigComponent {

    public final List<ClientMetric> stored = new ArrayList<>();
    private final SharedPreferences preferences;

    public PreferenceConfigComponent(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public ConfigOption getThreadConfig() {
        if (!preferences.contains("primes.memory.enabled")) {
            return Absent.INSTANCE;
        }
        return (ConfigOption) Maybe.of(new MemoryConfig(preferences.getBoolean("primes.memory.enabled", false),
                preferences.getInt("primes.memory.limit", Integer.MAX_VALUE),
                preferences.getBoolean("primes.memory.force_gc", false),
                preferences.getBoolean("primes.memory.record_all", false), Absent.INSTANCE));
    }

    @Override
    public Provider2 getPathProvider() {
        return () -> (EventStore) stored::add;
    }

    @Override
    public ConfigOption getClockConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getDirConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getExecutorConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getHandlerConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getIdConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getLogConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getMainConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getMemoryConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getNetworkConfig() {
        return Absent.INSTANCE;
    }

    @Override
    public ConfigOption getSessionConfig() {
        return Absent.INSTANCE;
    }
}
