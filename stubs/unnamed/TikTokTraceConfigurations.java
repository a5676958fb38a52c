// Stand-in for the host's trace metric configuration.
package unnamed;

public abstract class TikTokTraceConfigurations {

    public abstract boolean enabled();

    public abstract int sampleRatePerSecond();

    public abstract boolean recordTimerDuration();

    public abstract DynamicSampler dynamicSampler();
}
