// Stand-in for the host's timer metric configuration.
package unnamed;

public abstract class TimerConfigurations {

    public abstract boolean enabled();

    public abstract ProbabilitySampler probabilitySampler();

    public abstract int sampleRatePerSecond();

    public abstract OptionalValue perEventConfigFlags();
}
