/*
 * Immutable value holding thread settings: an initialization priority, a metric executor priority
 * and pool size, a resume initializer, an activity callback and an early-timer flag. Both
 * executor-service getters always return null, and equals, hashCode and toString treat the two
 * executors as null.
 */
package unnamed;

final class PrimesThreadsConfigurations extends PrimesConfigurations {
    private final int primesInitializationPriority;
    private final int primesMetricExecutorPriority;
    /**
     * Public as well as exposed through its getter, with the same value either way.
     */
    public final int primesMetricExecutorPoolSize;
    private final ResumeInitializer initAfterResumed;
    private final ActivityCallback activityResumedCallback;
    private final boolean enableEarlyTimers;

    public PrimesThreadsConfigurations(
            int primesInitializationPriority,
            int primesMetricExecutorPriority,
            int primesMetricExecutorPoolSize,
            ResumeInitializer resumeInitializer,
            ActivityCallback activityCallback,
            boolean enableEarlyTimers) {
        this.primesInitializationPriority = primesInitializationPriority;
        this.primesMetricExecutorPriority = primesMetricExecutorPriority;
        this.primesMetricExecutorPoolSize = primesMetricExecutorPoolSize;
        this.initAfterResumed = resumeInitializer;
        this.activityResumedCallback = activityCallback;
        this.enableEarlyTimers = enableEarlyTimers;
    }

    /**
     * Always null. Equality below depends on this, because an instance is never equal to a
     * configuration that has a non-null executor.
     */
    @Override
    public final ListeningExecutor primesExecutorService() {
        return null;
    }

    @Override
    public final ListeningExecutor initExecutorService() {
        return null;
    }

    @Override
    public final int primesInitializationPriority() {
        return primesInitializationPriority;
    }

    @Override
    public final int primesMetricExecutorPriority() {
        return primesMetricExecutorPriority;
    }

    @Override
    public final int primesMetricExecutorPoolSize() {
        return primesMetricExecutorPoolSize;
    }

    /**
     * Accepts any PrimesConfigurations, not just this class, and compares only through the other
     * object's getters.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof PrimesConfigurations) {
                PrimesConfigurations other = (PrimesConfigurations) o;
                // A non-null executor on the other side, or any priority or pool size that
                // differs, ends the comparison early.
                if (other.primesExecutorService() != null
                        || other.initExecutorService() != null
                        || primesInitializationPriority != other.primesInitializationPriority()
                        || primesMetricExecutorPriority != other.primesMetricExecutorPriority()
                        || primesMetricExecutorPoolSize != other.primesMetricExecutorPoolSize()) {
                    return false;
                }
                // Null-safe comparison: two null initializers are equal, and one null and one
                // non-null are not.
                ResumeInitializer resumeInitializer = this.initAfterResumed;
                if (resumeInitializer != null
                        ? !resumeInitializer.equals(other.initAfterResumed())
                        : other.initAfterResumed() != null) {
                    return false;
                }
                ActivityCallback activityCallback = this.activityResumedCallback;
                // The callback uses the same null-safe rule, and the early-timer flag must also
                // match.
                return (activityCallback != null
                                ? activityCallback.equals(other.activityResumedCallback())
                                : other.activityResumedCallback() == null)
                            && this.enableEarlyTimers == other.enableEarlyTimers();
            }
            return false;
        }
        return true;
    }

    @Override
    public final ResumeInitializer initAfterResumed() {
        return this.initAfterResumed;
    }

    @Override
    public final boolean enableEarlyTimers() {
        return this.enableEarlyTimers;
    }

    @Override
    public final ActivityCallback activityResumedCallback() {
        return this.activityResumedCallback;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order by XOR and then multiplication by 1000003.
        // Equal objects hash equally because the same fields are compared in equals.
        int hashCode = ((((0x22cd8cdb ^ this.primesInitializationPriority) * 1000003)
                                ^ this.primesMetricExecutorPriority)
                            * 1000003
                        ^ this.primesMetricExecutorPoolSize)
                * 1000003;
        ResumeInitializer resumeInitializer = this.initAfterResumed;
        // A null initializer contributes 0 to the hash.
        int withResumeInitializer =
                (hashCode ^ (resumeInitializer == null ? 0 : resumeInitializer.hashCode())) * 1000003;
        ActivityCallback activityCallback = this.activityResumedCallback;
        int activityCallbackHash = 0;
        if (activityCallback != null) {
            activityCallbackHash = activityCallback.hashCode();
        }
        // The flag contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        return (withResumeInitializer ^ activityCallbackHash) * 1000003
                ^ (!this.enableEarlyTimers ? 1237 : 1231);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Both executors always print as "null".
        String executorService = String.valueOf((Object) null);
        String initExecutor = String.valueOf((Object) null);
        int initializationPriority = this.primesInitializationPriority;
        int metricExecutorPriority = this.primesMetricExecutorPriority;
        int metricExecutorPoolSize = this.primesMetricExecutorPoolSize;
        String resumeInitializer = String.valueOf(this.initAfterResumed);
        String activityCallback = String.valueOf(this.activityResumedCallback);
        boolean earlyTimers = this.enableEarlyTimers;
        int length = executorService.length();
        int initExecutorLength = initExecutor.length();
        int resumeInitializerLength = resumeInitializer.length();
        int activityCallbackLength = activityCallback.length();
        // The initial capacity is only a sizing hint. The builder grows if the final text turns
        // out longer.
        StringBuilder sb = new StringBuilder(
                length + 269 + initExecutorLength + resumeInitializerLength + activityCallbackLength);
        sb.append("PrimesThreadsConfigurations{primesExecutorService=");
        sb.append(executorService);
        sb.append(", initExecutorService=");
        sb.append(initExecutor);
        sb.append(", primesInitializationPriority=");
        sb.append(initializationPriority);
        sb.append(", primesMetricExecutorPriority=");
        sb.append(metricExecutorPriority);
        sb.append(", primesMetricExecutorPoolSize=");
        sb.append(metricExecutorPoolSize);
        sb.append(", initAfterResumed=");
        sb.append(resumeInitializer);
        sb.append(", activityResumedCallback=");
        sb.append(activityCallback);
        sb.append(", enableEarlyTimers=");
        sb.append(earlyTimers);
        sb.append("}");
        return sb.toString();
    }
}
