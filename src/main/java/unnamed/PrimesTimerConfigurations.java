/*
 * Immutable value holding timer settings: an enabled flag, a probability sampler, a per-second
 * sample rate and per-event configuration flags. Equality compares all four, and the hash folds in
 * the first three.
 */
package unnamed;

public final class PrimesTimerConfigurations extends TimerConfigurations {
    private final boolean enabled;
    private final ProbabilitySampler probabilitySampler;
    /**
     * Public as well as available through its getter, with the same value either way.
     */
    public final int sampleRatePerSecond;
    /**
     * Must be non-null, because equals calls equals on it directly.
     */
    private final OptionalValue perEventConfigFlags;

    public PrimesTimerConfigurations(
            boolean enabled,
            ProbabilitySampler probabilitySampler,
            int sampleRatePerSecond,
            OptionalValue perEventConfigFlags) {
        this.enabled = enabled;
        this.probabilitySampler = probabilitySampler;
        this.sampleRatePerSecond = sampleRatePerSecond;
        this.perEventConfigFlags = perEventConfigFlags;
    }

    @Override // unnamed.TimerConfigurations
    public final boolean enabled() {
        return this.enabled;
    }

    @Override // unnamed.TimerConfigurations
    public final ProbabilitySampler probabilitySampler() {
        return this.probabilitySampler;
    }

    @Override // unnamed.TimerConfigurations
    public final int sampleRatePerSecond() {
        return this.sampleRatePerSecond;
    }

    @Override // unnamed.TimerConfigurations
    public final OptionalValue perEventConfigFlags() {
        return this.perEventConfigFlags;
    }

    /**
     * Accepts any TimerConfigurations and compares through its getters. The probability sampler
     * must also be non-null.
     */
    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof TimerConfigurations) {
                TimerConfigurations other = (TimerConfigurations) o;
                if (this.enabled == other.enabled()
                        && this.probabilitySampler.equals(other.probabilitySampler())
                        && this.sampleRatePerSecond == other.sampleRatePerSecond()
                        && this.perEventConfigFlags.equals(other.perEventConfigFlags())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The enabled flag, sampler and rate are folded by XOR and multiplication by 1000003. The last
     * step XORs a fixed constant, so perEventConfigFlags does not change the hash, and objects
     * that equals treats as equal still hash alike.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        return (((((((this.enabled ? 1231 : 1237) ^ 1000003)
                                * 1000003)
                            ^ this.probabilitySampler.hashCode())
                        * 1000003)
                    ^ this.sampleRatePerSecond)
                * 1000003)
            ^ 0x79a31aac;
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean isEnabled = this.enabled;
        String sampler = String.valueOf(this.probabilitySampler);
        int sampleRate = this.sampleRatePerSecond;
        String configFlags = String.valueOf(this.perEventConfigFlags);
        int length = sampler.length();
        int configFlagsLength = configFlags.length();
        // The capacity is a sizing hint. The builder grows when the sampler or flag text is
        // longer.
        StringBuilder sb = new StringBuilder(length + 116 + configFlagsLength);
        sb.append("PrimesTimerConfigurations{enabled=");
        sb.append(isEnabled);
        sb.append(", probabilitySampler=");
        sb.append(sampler);
        sb.append(", sampleRatePerSecond=");
        sb.append(sampleRate);
        sb.append(", perEventConfigFlags=");
        sb.append(configFlags);
        sb.append("}");
        return sb.toString();
    }
}
