// Stand-in for the host's metrics thread configuration handed to the metrics graph.
package unnamed;

public abstract class PrimesConfigurations {

    public abstract ListeningExecutor primesExecutorService();

    public abstract ListeningExecutor initExecutorService();

    public abstract int primesInitializationPriority();

    public abstract int primesMetricExecutorPriority();

    public abstract int primesMetricExecutorPoolSize();

    public abstract ResumeInitializer initAfterResumed();

    public abstract boolean enableEarlyTimers();

    public abstract ActivityCallback activityResumedCallback();
}
