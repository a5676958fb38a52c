/*
 * Immutable value holding a client version and the minimum host version that client needs;
 * DynamicLensViewClientImpl reads it in its compatibility check. Equality accepts any
 * ClientMetadata with the same two numbers, not only this class. hashCode mixes those same two
 * fields, so equal objects hash alike.
 */
package unnamed;

final class ClientMetadataImpl extends ClientMetadata {
    private final int version;
    private final int minHostVersion;

    public ClientMetadataImpl(int version, int minHostVersion) {
        this.version = version;
        this.minHostVersion = minHostVersion;
    }

    @Override
    public int version() {
        return version;
    }

    @Override
    public int minHostVersion() {
        return minHostVersion;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; otherwise the other object must be a ClientMetadata whose
        // version and minHostVersion both match.
        if (o != this) {
            if (o instanceof ClientMetadata) {
                ClientMetadata other = (ClientMetadata) o;
                if (version == other.version() && minHostVersion == other.minHostVersion()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (version ^ 0xf4243) * 1000003 ^ minHostVersion;
    }

    @Override
    public String toString() {
        // The capacity of 63 only sizes the buffer, and longer text still grows it; version 3 with
        // minHostVersion 2 gives ClientMetadata{version=3, minHostVersion=2}.
        return new StringBuilder(63).append("ClientMetadata{version=").append(version)
                .append(", minHostVersion=").append(minHostVersion)
                .append("}").toString();
    }
}
