/*
 * Immutable value holding trace settings: an enabled flag, a per-second sample rate, a dynamic
 * sampler and a flag that controls recording of timer durations. Equality and hashing cover all
 * four stored fields.
 */
package unnamed;

final class PrimesTikTokTraceConfigurations extends TikTokTraceConfigurations {
    private final boolean enabled;
    private final int sampleRatePerSecond;
    /**
     * Must be non-null, because equals and hashCode call methods on it directly.
     */
    private final DynamicSampler dynamicSampler;
    private final boolean recordTimerDuration;

    // The two trailing byte arrays are accepted but not stored.
    public PrimesTikTokTraceConfigurations(
            boolean enabled,
            int sampleRatePerSecond,
            DynamicSampler dynamicSampler,
            boolean recordTimerDuration, byte[] unusedBytes, byte[] moreUnusedBytes) {
        this.enabled = enabled;
        this.sampleRatePerSecond = sampleRatePerSecond;
        this.dynamicSampler = dynamicSampler;
        this.recordTimerDuration = recordTimerDuration;
    }

    @Override // unnamed.TikTokTraceConfigurations
    public final boolean enabled() {
        return this.enabled;
    }

    @Override // unnamed.TikTokTraceConfigurations
    public final int sampleRatePerSecond() {
        return this.sampleRatePerSecond;
    }

    @Override // unnamed.TikTokTraceConfigurations
    public final boolean recordTimerDuration() {
        return this.recordTimerDuration;
    }

    @Override // unnamed.TikTokTraceConfigurations
    public final DynamicSampler dynamicSampler() {
        return this.dynamicSampler;
    }

    /**
     * Compares against any TikTokTraceConfigurations through its getters, so an instance of
     * another subclass with equal values counts as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof TikTokTraceConfigurations) {
                TikTokTraceConfigurations other = (TikTokTraceConfigurations) o;
                if (this.enabled == other.enabled()
                        && this.sampleRatePerSecond == other.sampleRatePerSecond()
                        && this.dynamicSampler.equals(other.dynamicSampler())
                        && this.recordTimerDuration == other.recordTimerDuration()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in order by XOR and multiplication by 1000003. The booleans
        // contribute 1231 for true and 1237 for false, as Boolean.hashCode does.
        return (((((((this.enabled ? 1231 : 1237) ^ 1000003)
                                * 1000003)
                            ^ this.sampleRatePerSecond)
                        * 1000003)
                    ^ this.dynamicSampler.hashCode())
                * 1000003)
            ^ (this.recordTimerDuration ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean isEnabled = this.enabled;
        int sampleRate = this.sampleRatePerSecond;
        String sampler = String.valueOf(this.dynamicSampler);
        boolean recordDuration = this.recordTimerDuration;
        // The capacity is a sizing hint. Longer sampler text only makes the builder grow.
        StringBuilder sb =
                new StringBuilder(String.valueOf(sampler).length() + 123);
        sb.append("PrimesTikTokTraceConfigurations{enabled=");
        sb.append(isEnabled);
        sb.append(", sampleRatePerSecond=");
        sb.append(sampleRate);
        sb.append(", dynamicSampler=");
        sb.append(sampler);
        sb.append(", recordTimerDuration=");
        sb.append(recordDuration);
        sb.append("}");
        return sb.toString();
    }
}
