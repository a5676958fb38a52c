// Stand-in for the host's memory metric settings.
package unnamed;

public final class MemoryConfig {

    private final boolean enabled;
    private final int limit;
    private final boolean forceGc;
    private final boolean recordAll;
    private final Maybe extensionSupplier;

    public MemoryConfig(boolean enabled, int limit, boolean forceGc, boolean recordAll, Maybe extensionSupplier) {
        this.enabled = enabled;
        this.limit = limit;
        this.forceGc = forceGc;
        this.recordAll = recordAll;
        this.extensionSupplier = extensionSupplier;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int limit() {
        return limit;
    }

    public boolean shouldForceGc() {
        return forceGc;
    }

    public boolean shouldRecordAll() {
        return recordAll;
    }

    public Maybe extensionSupplier() {
        return extensionSupplier;
    }
}
